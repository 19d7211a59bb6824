package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps a language code to the country whose flag stands for it. A language with no such country
 * (Esperanto, Latin, ...) is shown with its code instead of a flag.
 */
public final class CountryCodes {
    private static final Map<String, String> COUNTRIES = new HashMap<>();

    static {
        String[] pairs = {
                "af", "za", "am", "et", "ar", "sa", "az", "az", "be", "by", "bg", "bg", "bn", "bd",
                "bs", "ba", "cs", "cz", "cy", "gb", "da", "dk", "de", "de", "el", "gr", "en", "gb",
                "es", "es", "et", "ee", "fa", "ir", "fi", "fi", "fil", "ph", "fr", "fr", "ga", "ie",
                "gu", "in", "he", "il", "hi", "in", "hr", "hr", "ht", "ht", "hu", "hu", "hy", "am",
                "id", "id", "is", "is", "it", "it", "iw", "il", "ja", "jp", "jv", "id", "ka", "ge",
                "kk", "kz", "km", "kh", "kn", "in", "ko", "kr", "ky", "kg", "lb", "lu", "lo", "la",
                "lt", "lt", "lv", "lv", "mg", "mg", "mi", "nz", "mk", "mk", "ml", "in", "mn", "mn",
                "mr", "in", "ms", "my", "mt", "mt", "my", "mm", "ne", "np", "nl", "nl", "no", "no",
                "pa", "in", "pl", "pl", "pt", "pt", "ro", "ro", "ru", "ru", "si", "lk", "sk", "sk",
                "sl", "si", "sq", "al", "sr", "rs", "su", "id", "sv", "se", "sw", "tz", "ta", "in",
                "te", "in", "tg", "tj", "th", "th", "tl", "ph", "tr", "tr", "tt", "ru", "uk", "ua",
                "ur", "pk", "uz", "uz", "vi", "vn", "xh", "za", "yi", "il", "zh", "cn", "zu", "za",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            COUNTRIES.put(pairs[i], pairs[i + 1]);
        }
    }

    private CountryCodes() {
    }

    public static boolean hasCountryCode(String langCode) {
        return getCountryCode(langCode) != null;
    }

    /** The country for langCode ("en", "pt-BR" and "zh_TW" use their first part), or null. */
    public static String getCountryCode(String langCode) {
        if (langCode == null) {
            return null;
        }
        String language = langCode.toLowerCase(Locale.US).split("[-_]")[0];
        return COUNTRIES.get(language);
    }
}
