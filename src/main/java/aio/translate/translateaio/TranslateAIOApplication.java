package aio.translate.translateaio;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base that owns the language table: display name, ISO code and the code Baidu uses
 * for the same language.
 */
public class TranslateAIOApplication extends Application {

    /**
     * One row a language: name, ISO code, Baidu code. Rows are in the order the picker lists them.
     */
    private static final String[][] LANGUAGES = {
            {"Afrikaans", "af", "af"}, {"Albanian", "sq", "sq"}, {"Amharic", "am", "am"},
            {"Arabic", "ar", "ara"}, {"Armenian", "hy", "hy"}, {"Azerbaijani", "az", "az"},
            {"Basque", "eu", "eu"}, {"Belarusian", "be", "be"}, {"Bengali", "bn", "bn"},
            {"Bosnian", "bs", "bs"}, {"Bulgarian", "bg", "bul"}, {"Burmese", "my", "my"},
            {"Catalan", "ca", "ca"}, {"Cebuano", "ceb", "ceb"}, {"Chinese", "zh", "zh"},
            {"Croatian", "hr", "hr"}, {"Czech", "cs", "cs"}, {"Danish", "da", "dan"},
            {"Dutch", "nl", "nl"}, {"English", "en", "en"}, {"Esperanto", "eo", "eo"},
            {"Estonian", "et", "est"}, {"Finnish", "fi", "fin"}, {"French", "fr", "fra"},
            {"Galician", "gl", "gl"}, {"Georgian", "ka", "ka"}, {"German", "de", "de"},
            {"Greek", "el", "el"}, {"Gujarati", "gu", "gu"}, {"Haitian", "ht", "ht"},
            {"Hebrew", "he", "he"}, {"Hindi", "hi", "hi"}, {"Hungarian", "hu", "hu"},
            {"Icelandic", "is", "is"}, {"Indonesian", "id", "id"}, {"Irish", "ga", "ga"},
            {"Italian", "it", "it"}, {"Japanese", "ja", "jp"}, {"Javanese", "jv", "jv"},
            {"Kannada", "kn", "kn"}, {"Kazakh", "kk", "kk"}, {"Khmer", "km", "km"},
            {"Korean", "ko", "kor"}, {"Kyrgyz", "ky", "ky"}, {"Lao", "lo", "lo"},
            {"Latin", "la", "la"}, {"Latvian", "lv", "lv"}, {"Lithuanian", "lt", "lt"},
            {"Luxembourgish", "lb", "lb"}, {"Macedonian", "mk", "mk"}, {"Malagasy", "mg", "mg"},
            {"Malay", "ms", "ms"}, {"Malayalam", "ml", "ml"}, {"Maltese", "mt", "mt"},
            {"Maori", "mi", "mi"}, {"Marathi", "mr", "mr"}, {"Mongolian", "mn", "mn"},
            {"Nepali", "ne", "ne"}, {"Norwegian", "no", "no"}, {"Persian", "fa", "fa"},
            {"Polish", "pl", "pl"}, {"Portuguese", "pt", "pt"}, {"Punjabi", "pa", "pa"},
            {"Romanian", "ro", "rom"}, {"Russian", "ru", "ru"}, {"Scottish Gaelic", "gd", "gd"},
            {"Serbian", "sr", "sr"}, {"Sinhala", "si", "si"}, {"Slovak", "sk", "sk"},
            {"Slovenian", "sl", "slo"}, {"Spanish", "es", "spa"}, {"Sundanese", "su", "su"},
            {"Swahili", "sw", "sw"}, {"Swedish", "sv", "swe"}, {"Tagalog", "tl", "tl"},
            {"Tajik", "tg", "tg"}, {"Tamil", "ta", "ta"}, {"Tatar", "tt", "tt"},
            {"Telugu", "te", "te"}, {"Thai", "th", "th"}, {"Turkish", "tr", "tr"},
            {"Ukrainian", "uk", "uk"}, {"Urdu", "ur", "ur"}, {"Uzbek", "uz", "uz"},
            {"Vietnamese", "vi", "vie"}, {"Welsh", "cy", "cy"}, {"Xhosa", "xh", "xh"},
            {"Yiddish", "yi", "yi"}
    };

    private static final Map<String, String> codeByName = new HashMap<>();
    private static final Map<String, String> nameByCode = new HashMap<>();
    private static final Map<String, String> baiduCodeByName = new HashMap<>();

    static {
        for (String[] row : LANGUAGES) {
            codeByName.put(row[0], row[1]);
            nameByCode.put(row[1], row[0]);
            baiduCodeByName.put(row[0], row[2]);
        }
    }

    /**
     * ISO code of a language name, e.g. "Spanish" gives "es". A name not in the table is returned
     * as it is.
     */
    public String getLanguageCode(String languageName) {
        String code = codeByName.get(languageName);
        return code != null ? code : languageName;
    }

    /**
     * Display name of an ISO code, e.g. "es" gives "Spanish". A code not in the table is returned
     * as it is.
     */
    public String getLanguage(String isoCode) {
        String name = nameByCode.get(isoCode);
        return name != null ? name : isoCode;
    }

    /**
     * Baidu's code of a language name, e.g. "Spanish" gives "spa". A name not in the table is
     * returned as it is.
     */
    public String getLanguageCodeBaidu(String languageName) {
        String code = baiduCodeByName.get(languageName);
        return code != null ? code : languageName;
    }

    /**
     * Every language name, in table order.
     */
    public List<String> getLanguages() {
        List<String> names = new ArrayList<>();
        for (String[] row : LANGUAGES) {
            names.add(row[0]);
        }
        return names;
    }
}
