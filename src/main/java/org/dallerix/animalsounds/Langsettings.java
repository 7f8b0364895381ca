/*
 * Lets the user pick an app language from a list, saves the choice and switches the resource
 * locale, then opens Dashboard. onCreate loads the labels from a string array into a ListView and
 * logs an analytics event. A row click reads the row's text and checks it against a fixed chain of
 * labels; on a match it shows a toast and calls setLanguage with a language code. setLanguage
 * writes that code under "selectedlang" in the "languageSettingPrefName" preferences file, which
 * Rateus also uses for its "Rated" flag, and then updates the Resources configuration to the new
 * Locale. The back key closes the activity.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Class for application Level Settings
 */

public class Langsettings extends Activity {

    /**
     * Display labels from R.array.languages, filled in onCreate. Any label the click handler must
     * recognise has to equal one of these strings exactly, including the native-script text after
     * the dash.
     */
    public String[] languages;
    /**
     * Text of the most recently clicked row. It is null until the first click and is overwritten
     * on every click, whether or not the text matches a label.
     */
    public String selectedLanguage=null;
    /**
     * Locale last applied by setLanguage; stays null until a recognised row is clicked in this
     * instance.
     */
    public Locale locale;
    public ListView listView;
    /**
     * Analytics instance obtained in onCreate and used there to log the screen-open event.
     */
    public FirebaseAnalytics analytics;

    /**
     * Static helper that takes the activity explicitly, so the anonymous click listener can pass
     * Langsettings.this. The toast text is the fixed prefix followed by the label, e.g. "You have
     * selected Danish - Dansk".
     */
    public static void showSelectedToast(Langsettings langsettings, String selected) {
        Toast.makeText(langsettings.getApplicationContext(), "You have selected " + selected, Toast.LENGTH_SHORT).show();
    }

    /**
     * Persists and applies one language code such as "en" or "fil". The code goes straight into
     * new Locale, so any string passed here is saved and applied as given.
     */
    public void setLanguage(String lang)
    {
        // Same preference file name as Rateus, so both activities read and write one shared file.
        // The key "selectedlang" holds the last code passed in, replacing any earlier value.
        SharedPreferences.Editor editor = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).edit();
        editor.putString("selectedlang", lang);
        // commit writes synchronously on the calling thread and returns a success flag that is not
        // checked here, so the write has finished before the locale switch below starts.
        editor.commit();

        // A bare language code with no country, so new Locale("pt") gives plain Portuguese rather
        // than a regional variant.
        locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The resources' current configuration is changed in place and then passed back through
        // updateConfiguration with the unchanged display metrics. Later lookups through this
        // Resources then resolve against the new locale.
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added; here it even precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.langs);
        getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
        languages = getResources().getStringArray(R.array.languages);
       listView = (ListView) findViewById(R.id.grid);

        // Each label is bound into R.layout.language_row. onItemClick later looks up R.id.language
        // inside that row to read the text back, so the row layout must hold a TextView with that
        // id.
        listView.setAdapter(new ArrayAdapter(this, R.layout.language_row,languages ));

        // Logs one "Animal_Sounds_Langsettings" event each time onCreate runs. The event carries a
        // fixed item id of 1 and the same string as the item name.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Langsettings");
        analytics.logEvent("Animal_Sounds_Langsettings", bundle);

        // All branching is on the visible text of the clicked row, not on its position. Reordering
        // the string array therefore changes nothing, but editing a label's text breaks its match.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The view passed in is the row inflated from language_row; its language TextView
                // carries the label the adapter bound to it.
                TextView language=(TextView)view.findViewById(R.id.language);

               selectedLanguage = language.getText().toString();

                // Exact, case-sensitive comparison. The chain is tested in order and stops at the
                // first equal label, and each matched branch does the same two steps: a toast with
                // the label, then setLanguage with its code. For example, "German - Deutsche"
                // gives the toast "You have selected German - Deutsche" and the locale "de".
                if(selectedLanguage.equals("English")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("en");

                }
                else if(selectedLanguage.equals("Afrikaans")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("af");

                }
                else if(selectedLanguage.equals("Amharic - አማርኛ")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("am");

                }
                else if(selectedLanguage.equals("Arabic - عربى")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ar");

                }
                else if(selectedLanguage.equals("Bangla - বাংলা")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("bn");

                }
                else if(selectedLanguage.equals("Azerbaijani - Azerbaycan")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("az");

                }
                else if(selectedLanguage.equals("Belarusian - Беларус")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("be");


                }
                else if(selectedLanguage.equals("Bulgarian - български")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("bg");

                }
                else if(selectedLanguage.equals("Catalan - Català")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ca");

                }
                else if(selectedLanguage.equals("Chinese - 中文")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("zh");

                }
                else if(selectedLanguage.equals("Croatian - Hrvatski")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("hr");

                }
                else if(selectedLanguage.equals("Czech - čeština")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("cs");
                }
                else if(selectedLanguage.equals("Danish - Dansk")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("da");

                }
                else if(selectedLanguage.equals("Dutch - Nederlands")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("nl");

                }
                else if(selectedLanguage.equals("Estonian - Eesti keel")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("et");

                }
                else if(selectedLanguage.equals("Finnish - Suomalainen")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("fi");

                }
                else if(selectedLanguage.equals("Filipino")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    // Three-letter code; it is saved and passed to Locale unchanged, just like the
                    // two-letter ones.
                    setLanguage("fil");

                }
                else if(selectedLanguage.equals("French - français")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("fr");

                }
                else if(selectedLanguage.equals("German - Deutsche")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("de");

                }
                else if(selectedLanguage.equals("Greek - Ελληνικά")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("el");

                }
                else if(selectedLanguage.equals("Gujarati - ગુજરાત")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("gu");

                }
                else if(selectedLanguage.equals("Hindi - हिंदी")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("hi");

                }
                else if(selectedLanguage.equals("Hungarian - Magyar")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("hu");

                }
                else if(selectedLanguage.equals("Hebrew - עברית")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    // Hebrew is stored under the code "iw", so anything that reads "selectedlang"
                    // back has to expect that exact string.
                    setLanguage("iw");

                }
                else if(selectedLanguage.equals("Indonesian - Bahasa Indonesia")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("id");

                }
                else if(selectedLanguage.equals("Italian - Italiano")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("it");

                }
                else if(selectedLanguage.equals("Japanese - 日本人")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ja");

                }
                else if(selectedLanguage.equals("Kannada - ಲಿಪ್ಯಂತರಣ")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("kn");

                }
                else if(selectedLanguage.equals("Korean - 한국어")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ko");

                }
                else if(selectedLanguage.equals("Latvian - Latviešu")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("lv");

                }
                else if(selectedLanguage.equals("Malay - Melayu")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ms");

                }
                else if(selectedLanguage.equals("Malayalam - മലയാളം")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ml");

                }
                else if(selectedLanguage.equals("Norwegian - norsk")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("no");

                }
                else if(selectedLanguage.equals("Punjabi - ਪੰਜਾਬੀ")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("pa");

                }
                else if(selectedLanguage.equals("Persian - فارسی")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("fa");

                }
                else if(selectedLanguage.equals("Polish - Polskie")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("pl");

                }
                else if(selectedLanguage.equals("Portuguese - Português")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("pt");

                }
                else if(selectedLanguage.equals("Romanian - Română")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ro");

                }
                else if(selectedLanguage.equals("Russian - русский")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ru");

                }
                else if(selectedLanguage.equals("Serbian - Српски")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("sr");

                }
                else if(selectedLanguage.equals("Slovenian - Slovenščina")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("sl");

                }
                else if(selectedLanguage.equals("Slovak - Slovenský")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("sk");

                }
                else if(selectedLanguage.equals("Spanish - Español")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("es");

                }
                else if(selectedLanguage.equals("Swedish - svenska")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("sv");

                }
                else if(selectedLanguage.equals("Swahili - Kiswahili")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("sw");
                }
                else if(selectedLanguage.equals("Tamil - தமிழ்")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("ta");

                }
                else if(selectedLanguage.equals("Telugu - తెలుగు")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("te");

                }
                else if(selectedLanguage.equals("Thai - ไทย")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("th");

                }
                else if(selectedLanguage.equals("Turkish - Türk")){
                    showSelectedToast(Langsettings.this, selectedLanguage);

                    setLanguage("tr");

                }
                else if(selectedLanguage.equals("Ukrainian - Українська")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("uk");
                }
                else if(selectedLanguage.equals("Vietnamese - Tiếng Việt")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    setLanguage("vi");
                }
                else if(selectedLanguage.equals("Zulu")){
                    showSelectedToast(Langsettings.this, selectedLanguage);
                    // Zulu is the last label tested. Text that matches none of the labels falls
                    // through with no toast, no saved value and no locale change.
                    setLanguage("zu");
                }


                // Runs for every click, matched or not, so the user always moves on to Dashboard;
                // this activity is not finished here.
                Intent i = new Intent(getApplicationContext(),Dashboard.class);
                startActivity(i);

            }
        });

    }
    /**
     * On the back key the activity finishes itself and still passes the event to the superclass,
     * whose result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try{
                finish();
            }catch(ActivityNotFoundException e){
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);

    }
}
