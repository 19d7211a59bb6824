package unnamed;

/**
 * Field accessors of the "ItemMessage" table, shared by HistoryItem (fields) and
 * ItemMessageRealmProxy (rows).
 */
public interface ItemMessageProxyInterface {
    long getTimestampValue();

    void setTimestampValue(long value);

    String getLanguageCodeValue();

    void setLanguageCodeValue(String value);

    String getTargetLanguageCodeValue();

    void setTargetLanguageCodeValue(String value);

    String getFromTextValue();

    void setFromTextValue(String value);

    String getToTextValue();

    void setToTextValue(String value);

    int getViewTypeValue();

    void setViewTypeValue(int value);

    String getLocaleValue();

    void setLocaleValue(String value);

    // The model's own accessors. They go through the ...Value methods, which a stored object's
    // proxy overrides to read and write its row.
    default String getLanguageCode() {
        return getLanguageCodeValue();
    }

    default void setLanguageCode(String languageCode) {
        setLanguageCodeValue(languageCode);
    }

    default String getTargetLanguageCode() {
        return getTargetLanguageCodeValue();
    }

    default void setTargetLanguageCode(String targetLanguageCode) {
        setTargetLanguageCodeValue(targetLanguageCode);
    }

    default String getFromText() {
        return getFromTextValue();
    }

    default void setFromText(String fromText) {
        setFromTextValue(fromText);
    }

    default String getToText() {
        return getToTextValue();
    }

    default void setToText(String toText) {
        setToTextValue(toText);
    }

    default int getViewType() {
        return getViewTypeValue();
    }

    default void setViewType(int viewType) {
        setViewTypeValue(viewType);
    }

    default String getLocale() {
        return getLocaleValue();
    }

    default void setLocale(String locale) {
        setLocaleValue(locale);
    }
}
