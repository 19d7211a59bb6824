/*
 * Stores one translation history entry: source and target language codes, the original and
 * translated text, a display type number and a locale string, keyed by creation time. The
 * constructors set each field through the interface setters. getTimestamp and setTimestamp are
 * plain aliases for the interface timestamp accessors.
 */
package unnamed;

import io.realm.annotations.PrimaryKey;

public class HistoryItem extends RealmObject implements ItemMessageProxyInterface {
    /**
     * The key comes from System.currentTimeMillis at construction, so entries created in the same
     * millisecond share a key value.
     */
    @PrimaryKey
    private long timestamp;
    private String languageCode;
    private String targetLanguageCode;
    private String fromText;
    private String toText;
    /**
     * Numeric layout type; the value 1 equals TranslationHistoryAdapter's VIEW_TYPE_FROM constant.
     */
    private int viewType;
    private String locale;

    /**
     * Empty entry with viewType 1, empty strings, and the current time as its key.
     */
    public HistoryItem() {
        setLanguageCodeValue("");
        setTargetLanguageCodeValue("");
        setFromTextValue("");
        setToTextValue("");
        setViewTypeValue(1);
        setLocaleValue("");
        setTimestampValue(System.currentTimeMillis());
    }

    /**
     * Values are stored as given; viewType is not range-checked.
     */
    public HistoryItem(String languageCode, String targetLanguageCode, String fromText, String toText, int viewType, String locale) {
        setLanguageCodeValue(languageCode);
        setTargetLanguageCodeValue(targetLanguageCode);
        setFromTextValue(fromText);
        setToTextValue(toText);
        setViewTypeValue(viewType);
        setLocaleValue(locale);
        setTimestampValue(System.currentTimeMillis());
    }

    public long getTimestamp() {
        return getTimestampValue();
    }

    /**
     * Changing the timestamp changes the primary-key field.
     */
    public void setTimestamp(long timestamp) {
        setTimestampValue(timestamp);
    }

    @Override
    public void setTimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestampValue() {
        return this.timestamp;
    }

    @Override
    public String getLanguageCodeValue() {
        return this.languageCode;
    }

    @Override
    public String getTargetLanguageCodeValue() {
        return this.targetLanguageCode;
    }

    @Override
    public String getFromTextValue() {
        return this.fromText;
    }

    @Override
    public String getToTextValue() {
        return this.toText;
    }

    @Override
    public int getViewTypeValue() {
        return this.viewType;
    }

    @Override
    public String getLocaleValue() {
        return this.locale;
    }

    @Override
    public void setViewTypeValue(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void setTargetLanguageCodeValue(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public void setFromTextValue(String fromText) {
        this.fromText = fromText;
    }

    @Override
    public void setToTextValue(String toText) {
        this.toText = toText;
    }

    @Override
    public void setLocaleValue(String locale) {
        this.locale = locale;
    }

    @Override
    public void setLanguageCodeValue(String languageCode) {
        this.languageCode = languageCode;
    }

}
