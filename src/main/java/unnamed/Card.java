/*
 * Stores one card: front and back texts with their notes and language codes, learned and favorite
 * flags, and a timestamp primary key. Both constructors set every field through the interface
 * setters and stamp the current millisecond as the key. The no-argument form uses empty strings,
 * so a blank card has no null strings. The accessors read and write the fields directly with no
 * checks.
 */
package unnamed;

import io.realm.annotations.PrimaryKey;

public class Card extends RealmObject implements HistoryModelInterface {
    private boolean learned;
    private boolean favorite;
    /**
     * The key comes from System.currentTimeMillis, so two cards created within the same
     * millisecond get the same key value.
     */
    @PrimaryKey
    private long timestamp;
    private String sourceLanguage;
    private String frontText;
    private String targetLanguage;
    private String backText;
    private String frontNote;
    private String backNote;

    /**
     * Blank card: both flags false, all six strings empty, and the timestamp set to now.
     */
    public Card() {
        setLearnedValue(false);
        setFavoriteValue(false);
        setSourceLanguageValue("");
        setFrontTextValue("");
        setFrontNoteValue("");
        setTargetLanguageValue("");
        setBackTextValue("");
        setBackNoteValue("");
        setTimestampValue(System.currentTimeMillis());
    }

    /**
     * Arguments are stored as given, with no null or empty check on the texts or language codes.
     */
    public Card(String sourceLanguage, String frontText, String frontNote, String targetLanguage, String backText, String backNote) {
        setLearnedValue(false);
        setFavoriteValue(false);
        setSourceLanguageValue(sourceLanguage);
        setFrontTextValue(frontText);
        setFrontNoteValue(frontNote);
        setTargetLanguageValue(targetLanguage);
        setBackTextValue(backText);
        setBackNoteValue(backNote);
        setTimestampValue(System.currentTimeMillis());
    }

    /**
     * Replaces the primary-key field with the current time, so the card's key value changes with
     * each call.
     */
    public void touchTimestamp() {
        setTimestampValue(System.currentTimeMillis());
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
    public String getSourceLanguageValue() {
        return this.sourceLanguage;
    }

    @Override
    public String getTargetLanguageValue() {
        return this.targetLanguage;
    }

    @Override
    public String getFrontTextValue() {
        return this.frontText;
    }

    @Override
    public String getBackTextValue() {
        return this.backText;
    }

    @Override
    public String getFrontNoteValue() {
        return this.frontNote;
    }

    @Override
    public String getBackNoteValue() {
        return this.backNote;
    }

    @Override
    public boolean isLearnedValue() {
        return this.learned;
    }

    @Override
    public boolean isFavoriteValue() {
        return this.favorite;
    }

    @Override
    public void setLearnedValue(boolean learned) {
        this.learned = learned;
    }

    @Override
    public void setFavoriteValue(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void setTargetLanguageValue(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void setFrontTextValue(String frontText) {
        this.frontText = frontText;
    }

    @Override
    public void setBackTextValue(String backText) {
        this.backText = backText;
    }

    @Override
    public void setFrontNoteValue(String frontNote) {
        this.frontNote = frontNote;
    }

    @Override
    public void setBackNoteValue(String backNote) {
        this.backNote = backNote;
    }

    @Override
    public void setSourceLanguageValue(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }
}
