/*
 * Applies the language saved in the "languageSettingPrefName" preferences to this activity's
 * resources and shows the splash layout. After one second it opens Dashboard and finishes itself.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Splash extends Activity {
    public Locale locale = null;
    public String selectedLanguage = null;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // With no saved choice the language falls back to "en".
        SharedPreferences languagePref = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
        selectedLanguage = languagePref.getString("selectedlang", "en");
        if(selectedLanguage != null){
            locale = new Locale(selectedLanguage);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            // Sets the locale on these Resources, so strings loaded through them use the chosen
            // language, e.g. "fr" picks French strings where they exist.
            res.updateConfiguration(conf, dm);
        }
        getResources().getConfiguration().locale.getDisplayCountry();
        // The Handler posts to the main thread's looper. Finishing after starting Dashboard keeps
        // the splash off the back stack, so Back from Dashboard doesn't return here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    Splash.this.startActivity(new Intent(Splash.this, Dashboard.class));
                    Splash.this.finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

}
