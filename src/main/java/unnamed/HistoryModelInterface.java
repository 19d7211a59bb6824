/*
 * Declares, for each stored history field (timestamp, source and target language, front and back
 * text and note, learned and favorite flags), a pair of ...Value accessors, plus default
 * plain-named getters and setters that only delegate to them. An implementer supplies just the
 * ...Value methods. Callers use the plain names, so whatever an implementation does in its
 * ...Value methods applies to every read and write made through the model.
 */
package unnamed;

/**
 * Field accessors of the "HistoryModel" table, shared by Card (fields) and HistoryModelProxy (rows).
 */
public interface HistoryModelInterface {
    /**
     * The timestamp is a raw long; nothing here fixes its unit or range.
     */
    long getTimestampValue();

    void setTimestampValue(long value);

    String getSourceLanguageValue();

    void setSourceLanguageValue(String value);

    String getTargetLanguageValue();

    void setTargetLanguageValue(String value);

    String getFrontTextValue();

    void setFrontTextValue(String value);

    String getBackTextValue();

    void setBackTextValue(String value);

    String getFrontNoteValue();

    void setFrontNoteValue(String value);

    String getBackNoteValue();

    void setBackNoteValue(String value);

    /**
     * The flags use the is... prefix for their getters, both in the ...Value pair and in the plain
     * accessor.
     */
    boolean isLearnedValue();

    void setLearnedValue(boolean value);

    boolean isFavoriteValue();

    void setFavoriteValue(boolean value);

    // The model's own accessors. They go through the ...Value methods, which a stored object's
    // proxy overrides to read and write its row.
    default boolean isLearned() {
        return isLearnedValue();
    }

    default void setLearned(boolean learned) {
        setLearnedValue(learned);
    }

    default boolean isFavorite() {
        return isFavoriteValue();
    }

    default void setFavorite(boolean favorite) {
        setFavoriteValue(favorite);
    }

    /**
     * None of the defaults checks its input: null strings and any long value pass straight to the
     * ...Value methods.
     */
    default long getTimestamp() {
        return getTimestampValue();
    }

    default void setTimestamp(long timestamp) {
        setTimestampValue(timestamp);
    }

    default String getSourceLanguage() {
        return getSourceLanguageValue();
    }

    default void setSourceLanguage(String sourceLanguage) {
        setSourceLanguageValue(sourceLanguage);
    }

    default String getFrontText() {
        return getFrontTextValue();
    }

    default void setFrontText(String frontText) {
        setFrontTextValue(frontText);
    }

    default String getTargetLanguage() {
        return getTargetLanguageValue();
    }

    default void setTargetLanguage(String targetLanguage) {
        setTargetLanguageValue(targetLanguage);
    }

    default String getBackText() {
        return getBackTextValue();
    }

    default void setBackText(String backText) {
        setBackTextValue(backText);
    }

    default String getFrontNote() {
        return getFrontNoteValue();
    }

    default void setFrontNote(String frontNote) {
        setFrontNoteValue(frontNote);
    }

    default String getBackNote() {
        return getBackNoteValue();
    }

    default void setBackNote(String backNote) {
        setBackNoteValue(backNote);
    }
}
