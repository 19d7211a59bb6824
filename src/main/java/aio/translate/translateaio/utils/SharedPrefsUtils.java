/*
 * Keeps the translator name and both language codes in one private preferences file. Each getter
 * falls back to a default when nothing is stored. Each setter writes with apply, so the file is
 * saved in the background while later reads in the process see the new value at once.
 */
package aio.translate.translateaio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the chosen translator name and the source and target ISO codes.
 */
public class SharedPrefsUtils {
    /**
     * These two keys are also the type argument of getSavedText; any other key reads its own entry
     * and falls back to "en" when unset.
     */
    public static final String TYPE_SOURCE = "source_language";
    public static final String TYPE_TARGET = "target_language";

    private static final String PREFS_NAME = "taio_prefs";
    private static final String KEY_TRANSLATOR = "translator";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getTranslator(Context context) {
        // Yandex is the default until a name is stored, the same service MainPresenter picks for
        // any name it does not know.
        return getPrefs(context).getString(KEY_TRANSLATOR, "Yandex Translate");
    }

    public static void setTranslator(Context context, String translator) {
        getPrefs(context).edit().putString(KEY_TRANSLATOR, translator).apply();
    }

    /**
     * The stored code of TYPE_SOURCE or TYPE_TARGET; English to Spanish until one is stored.
     */
    public static String getSavedText(Context context, String type) {
        return getPrefs(context).getString(type, TYPE_TARGET.equals(type) ? "es" : "en");
    }

    public static void setSourceText(Context context, String isoCode) {
        getPrefs(context).edit().putString(TYPE_SOURCE, isoCode).apply();
    }

    public static void setTargetText(Context context, String isoCode) {
        getPrefs(context).edit().putString(TYPE_TARGET, isoCode).apply();
    }
}
