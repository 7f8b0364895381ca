package compat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the slideshow, quiz, video and ad-free screens.
 */
public class CompatActivity extends AppCompatActivity {

    /**
     * The support action bar; null when the theme has none.
     */
    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }
}
