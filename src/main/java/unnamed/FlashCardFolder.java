/*
 * Stores a named folder with an ordered list of flash cards, keyed by an integer id. Lombok adds
 * plain getters and setters over the same fields the interface accessors use.
 */
package unnamed;

import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

public class FlashCardFolder extends RealmObject implements FlashCardFolderProxyInterface {
    @PrimaryKey
    @Getter
    @Setter
    private int id;
    @Getter
    @Setter
    private String title;
    @Getter
    @Setter
    private RealmList<FlashCard> cards;

    /**
     * The default folder has id 0 and a placeholder title; the card list is left unset.
     */
    public FlashCardFolder() {
        setIdValue(0);
        setTitleValue("Untitled Folder");
    }

    public FlashCardFolder(int id, String title) {
        setIdValue(id);
        setTitleValue(title);
    }

    /**
     * Appends to the list returned by getCardsValue, so a list must be set first.
     */
    public void addCard(FlashCard card) {
        getCardsValue().add(card);
    }

    @Override
    public int getIdValue() {
        return this.id;
    }

    @Override
    public String getTitleValue() {
        return this.title;
    }

    @Override
    public RealmList getCardsValue() {
        return this.cards;
    }

    @Override
    public void setCardsValue(RealmList cards) {

        this.cards = cards;
    }

    @Override
    public void setIdValue(int id) {
        this.id = id;
    }

    @Override
    public void setTitleValue(String title) {
        this.title = title;
    }
}
