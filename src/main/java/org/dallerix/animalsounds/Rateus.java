/*
 * Shows a rating prompt. Changing the rating bar or pressing the rate button opens the app's Play
 * Store page and records "Rated" as true in the "languageSettingPrefName" preferences shared with
 * Langsettings. The not-now button and the back key just close the activity. The activity stays
 * open after the store page is launched.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

/**
 * Rate Us page.. link to app page on google playstore.
 */

public class Rateus extends Activity {

    public SharedPreferences prefs;
    public RatingBar ratingBar;
    public Button rateUsButton, notNowButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rateus);

        // Portrait is requested only below API 26; at 26 and above, no orientation is requested
        // here.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ratingBar=(RatingBar)findViewById(R.id.ratingBar);
        rateUsButton=(Button)findViewById(R.id.rateus);

        notNowButton=(Button)findViewById(R.id.notnow);

        // Fires for any change to the rating, whatever the star value v and whether the user or
        // code set it (b), so one tap on any star opens the store; both values are ignored.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "org.dallerix.animalsounds")));
                    //Get SharedPreference
                    prefs = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // The flag is written only after startActivity returns, so if that call
                    // throws, nothing is recorded.
                    editor.putBoolean("Rated",true);
                    editor.commit();

                }catch(IllegalStateException e){

                }
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Same store launch and flag write as the rating listener, so tapping the
                    // button after rating writes the same true value again.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "org.dallerix.animalsounds")));
                    //Get SharedPreference
                    prefs = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("Rated",true);
                    editor.commit();

                }catch(IllegalStateException e){

                }
            }
        });

        // Closes without touching preferences, so "Rated" keeps whatever value it already had.
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    finish();

                }catch(IllegalStateException e){

                }
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();

        }
        return super.onKeyDown(keyCode, event);

    }
}
