/*
 * Opens the private SharedPreferences file named sampleapps-welcome and keeps it in a public field
 * together with one editor on it. A counter starts at zero.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase que guarda las preferencias de bienvenida
 */
public class WelcomePrefs {

    
    public  Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public int counter;
     public WelcomePrefs(Context context) {
        counter = 0;
         this.context = context;
        prefs = this.context.getSharedPreferences("sampleapps-welcome",
                Context.MODE_PRIVATE);

        // The editor is created once in the constructor and kept for later use.
        editor = prefs.edit();
    }


}
