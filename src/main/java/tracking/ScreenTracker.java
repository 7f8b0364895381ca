package tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.dallerix.animalsounds.R;

/**
 * Opening screens, the category titles, the in-app purchase flag and screen-view analytics.
 */
public final class ScreenTracker {

    public static void openScreen(Context context, Class<?> screen) {
        // Started with no extras, so the screen begins fresh.
        context.startActivity(new Intent(context, screen));
    }

    /**
     * The title a category screen shows; a category with no title of its own shows its key.
     */
    public static String getCategoryTitle(Context context, String category) {
        // The keys match those in LoadCategoryRunnable; "dinosaurs" maps to the singular string
        // R.string.dinosaur.
        switch (category) {
            case "farm":
                return context.getString(R.string.farmanimals);
            case "mammals":
                return context.getString(R.string.mammals);
            case "wateranimals":
                return context.getString(R.string.wateranimals);
            case "dinosaurs":
                return context.getString(R.string.dinosaur);
            case "pets":
                return context.getString(R.string.pets);
            case "reptiles":
                return context.getString(R.string.reptiles);
            case "insects":
                return context.getString(R.string.insects);
            case "carnivorous":
                return context.getString(R.string.carnivores);
            case "omnivorous":
                return context.getString(R.string.omnivores);
            case "herbivorous":
                return context.getString(R.string.herbivores);
            default:
                // An unlisted key such as "birds" is shown as "birds".
                return category;
        }
    }

    /**
     * The flag the ad-free purchase sets: "inapppurchased" in the "Showmsg" preferences.
     */
    public static boolean hasInAppPurchase(Context context) {
        // False when never set, so ads show by default.
        return context.getSharedPreferences("Showmsg", Context.MODE_PRIVATE).getBoolean("inapppurchased", false);
    }

    /**
     * The saved language code, "en" when none is saved.
     */
    public static String getSelectedLanguage(Context context) {
        return context.getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE).getString("selectedlang", "en");
    }

    /**
     * The screen name is also the event name, for example "FarmQuiz". Firebase limits event names
     * to 40 letters, digits or underscores, starting with a letter.
     */
    public static void logScreenView(Context context, String screen, String language) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);
        params.putString("language", language);
        FirebaseAnalytics.getInstance(context).logEvent(screen, params);
    }
}
