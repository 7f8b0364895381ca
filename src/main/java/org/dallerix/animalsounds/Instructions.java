/*
 * First-run walkthrough that pages through four instruction images and then hands off to Splash.
 * onCreate reads the IsFirstTimeLaunch flag through WelcomePrefs: once it is false the activity
 * jumps straight to Splash, otherwise it resets two values in the Showmsg preferences and builds
 * the pager. SlidePagerAdapter shows one ImageView per entry of slideImages, and
 * pageChangeListener relabels Next as Start and hides Skip on the last page. Skip and the final
 * Next both go through openSplash, which clears the first-launch flag so the slides are not shown
 * again.
 */
package org.dallerix.animalsounds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.WelcomePrefs;

public class Instructions extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public WelcomePrefs prefManager;

    public Button btnSkip, btnNext;
    public FirebaseAnalytics analytics;
    public int[] slideImages;
    public SlidePagerAdapter slidePagerAdapter;
    /**
     * Only page selection matters here; scroll progress and scroll state changes are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            onPageChangedDots(Instructions.this, position);
            // With four images, index 3 is the last page; moving back from it restores the Next
            // label and the Skip button.
            if (position == slideImages.length - 1) {
                btnNext.setText(getString(R.string.start));
                btnSkip.setVisibility(View.GONE);
            } else {
                btnNext.setText(getString(R.string.next));
                btnSkip.setVisibility(View.VISIBLE);

            }
        }

        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Checking for first time launch - before calling setContentView()
        prefManager = new WelcomePrefs(this);
        // A missing key reads as true, so a fresh install sees the slides; later launches open
        // Splash and skip the setup below.
        if (!prefManager.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            openSplash();
            finish();
            return;

        } else {
            // Runs only on the path that shows the slides; commit writes both values
            // synchronously.
            SharedPreferences.Editor editor = getSharedPreferences("Showmsg", MODE_PRIVATE).edit();
            editor.putString("msg", "no");
            editor.putInt("imageSlideshowPrefName", 0);
            editor.commit();
        }

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets content draw behind the status bar, which is made transparent further down.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);
        getSupportActionBar().setTitle("Animal Sounds Instructions");

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);

        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnNext = (Button) findViewById(R.id.btn_next);

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("item_id", 1);
        params.putString("item_name", "Animal_Sounds_Instructions");
        analytics.logEvent("Animal_Sounds_Instructions", params);
        // images of all instruction slides
        slideImages = new int[]{
                R.drawable.manual1,
                R.drawable.manual2,
                R.drawable.manual3,
                R.drawable.manual4};

        // The dots layout is emptied here and on every page change; nothing in this file adds
        // views to it.
        clearDots();

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        slidePagerAdapter = new SlidePagerAdapter();
        // The adapter reads slideImages, so the array must be set before this point.
        viewPager.setAdapter(slidePagerAdapter);
        // register the page change listener
        viewPager.addOnPageChangeListener(pageChangeListener);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                skipIntro(Instructions.this); // skip instructions and launch splash screen
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // checking for last page
                // if last page the splash screen will be launched else move to next page
                int current = viewPager.getCurrentItem() + 1;
                if (current < slideImages.length) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {
                    openSplash();
                }
            }
        });
    }

    /**
     * The flag is written false and committed before Splash starts, so even if starting fails the
     * slides are not shown on the next launch.
     */
    public final void openSplash() {
        try {
            prefManager.editor.putBoolean("IsFirstTimeLaunch", false);
            prefManager.editor.commit();

            startActivity(new Intent(Instructions.this, Splash.class));
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void skipIntro(Instructions instructions){
        instructions.openSplash();
    }

    /**
     * The position is not used; each page change only empties the dots layout.
     */
    public static void onPageChangedDots(Instructions instructions, int position) {
        instructions.clearDots();
    }

    public final void clearDots() {
        dotsLayout.removeAllViews();
    }

    public class SlidePagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;

        @Override
        public int getCount() {
            // One page per slide image, so the page count follows slideImages.
            return slideImages.length;
        }

        // Each page is one slide image.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built each time a page is needed; the pager keeps a few nearby
            // pages and calls destroyItem for the others.
            ImageView slide = new ImageView(Instructions.this);
            slide.setImageResource(slideImages[position]);
            container.addView(slide);
            return slide;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a page matches only its
            // own view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }


    }
}
