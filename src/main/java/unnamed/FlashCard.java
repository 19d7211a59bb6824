/*
 * Stores one flash card: front and back texts with notes and language codes, learned and favorite
 * flags, and a timestamp primary key set at construction. It also holds a back-link to the folders
 * that reference it, and getFolder reads the first folder in that set. The constructors fill every
 * field through the interface setters and clear the back-link to null. The no-argument form uses
 * empty strings.
 */
package unnamed;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class FlashCard extends RealmObject implements FlashCardProxyInterface {
    private boolean learned;
    private boolean favorite;
    @PrimaryKey
    private long timestamp;
    /**
     * Inverse relation that Realm fills from the folders' flashCardList links; it is derived from
     * those folders and not written by this class.
     */
    @LinkingObjects("flashCardList")
    private RealmResults<FlashCardFolder> folder;
    private String sourceLanguage;
    private String frontText;
    private String targetLanguage;
    private String backText;
    private String frontNote;
    private String backNote;

    /**
     * Blank card: flags false, folder null, strings empty, and the timestamp set to now.
     */
    public FlashCard() {
        setLearnedValue(false);
        setFavoriteValue(false);
        setFolder(null);
        setSourceLanguageValue("");
        setFrontTextValue("");
        setFrontNoteValue("");
        setTargetLanguageValue("");
        setBackTextValue("");
        setBackNoteValue("");
        setTimestampValue(System.currentTimeMillis());
    }

    /**
     * Stores the arguments as given and stamps the current millisecond, so two cards made in the
     * same millisecond share one key value.
     */
    public FlashCard(String sourceLanguage, String frontText, String frontNote, String targetLanguage, String backText, String backNote) {
        setLearnedValue(false);
        setFavoriteValue(false);
        setFolder(null);
        setSourceLanguageValue(sourceLanguage);
        setFrontTextValue(frontText);
        setFrontNoteValue(frontNote);
        setTargetLanguageValue(targetLanguage);
        setBackTextValue(backText);
        setBackNoteValue(backNote);
        setTimestampValue(System.currentTimeMillis());
    }

    /**
     * Overwrites the primary-key field with the current time.
     */
    public void touchTimestamp() { setTimestampValue(System.currentTimeMillis()); }

    /**
     * Returns the first folder in the back-link results, so a card held by several folders still
     * yields only one.
     */
    public FlashCardFolder getFolder() { return (FlashCardFolder) getFolderValue().first(); }

    public void setFolder(RealmResults folder) {
        this.folder = folder;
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

    /**
     * Raw back-link results, unlike getFolder, which unwraps the first element.
     */
    @Override
    public RealmResults getFolderValue() {
        return this.folder;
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
