package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language (LanguageManager): the chosen one, "auto" for the system's, is kept in the
 * "language" preferences and applied by wrapping the base context of each activity.
 */
public final class as {
    public static final String PREFS = "language";
    public static final String KEY = "language";

    /** The chosen language: "auto", "en" or "zh". */
    public static String D(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "auto");
    }

    /** The context with its configuration's locale set to language; "auto" keeps the system's. */
    public static Context T(Context context, String language) {
        if ("auto".equals(language)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
