package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import com.alvolor.me.TranslateApplication;
import com.alvolor.me.models.YandexLanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The language pair the screens show: the user's choice ("from"/"to") and the defaults Home seeds
 * at start ("first from"/"first to"), each as code and name. All instances read and write one
 * SharedPreferences file of the application, so a choice saved through any instance is seen by
 * every other. Each getter returns its argument when nothing is stored.
 */
public class SessionManager {
    private static final String PREFS_NAME = "language_session";
    private static final String FROM_CODE = "from_code";
    private static final String FROM_NAME = "from_name";
    private static final String TO_CODE = "to_code";
    private static final String TO_NAME = "to_name";
    private static final String FIRST_FROM_CODE = "first_from_code";
    private static final String FIRST_FROM_NAME = "first_from_name";
    private static final String FIRST_TO_CODE = "first_to_code";
    private static final String FIRST_TO_NAME = "first_to_name";

    private static SessionManager instance;

    public SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void saveFromLanguage(String code, String name) {
        save(FROM_CODE, code, FROM_NAME, name);
    }

    public void saveToLanguage(String code, String name) {
        save(TO_CODE, code, TO_NAME, name);
    }

    public void saveFirstFromLanguage(String code, String name) {
        save(FIRST_FROM_CODE, code, FIRST_FROM_NAME, name);
    }

    public void saveFirstToLanguage(String code, String name) {
        save(FIRST_TO_CODE, code, FIRST_TO_NAME, name);
    }

    public String getFromLanguageCode(String defaultValue) {
        return prefs().getString(FROM_CODE, defaultValue);
    }

    public String getFromLanguageText(String defaultValue) {
        return prefs().getString(FROM_NAME, defaultValue);
    }

    public String getToLanguageCode(String defaultValue) {
        return prefs().getString(TO_CODE, defaultValue);
    }

    public String getToLanguageText(String defaultValue) {
        return prefs().getString(TO_NAME, defaultValue);
    }

    public String getFirstFromLanguageCode(String defaultValue) {
        return prefs().getString(FIRST_FROM_CODE, defaultValue);
    }

    public String getFirstFromLanguageText(String defaultValue) {
        return prefs().getString(FIRST_FROM_NAME, defaultValue);
    }

    public String getFirstToLanguageCode(String defaultValue) {
        return prefs().getString(FIRST_TO_CODE, defaultValue);
    }

    public String getFirstToLanguageText(String defaultValue) {
        return prefs().getString(FIRST_TO_NAME, defaultValue);
    }

    /** One row a language name, with the code the adapter's language table gives it. */
    public List<YandexLanguageModel> toLanguageModels(List<String> languageNames, MainActivityAdapter adapter) {
        List<YandexLanguageModel> models = new ArrayList<>();
        for (String name : languageNames) {
            models.add(new YandexLanguageModel(adapter.getTAIOApplication().getLanguageCode(name), name));
        }
        return models;
    }

    private static SharedPreferences prefs() {
        return TranslateApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void save(String codeKey, String code, String nameKey, String name) {
        prefs().edit().putString(codeKey, code).putString(nameKey, name).apply();
    }
}
