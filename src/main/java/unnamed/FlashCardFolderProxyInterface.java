package unnamed;

/**
 * Field accessors of a flash card folder.
 */
public interface FlashCardFolderProxyInterface {
    int getIdValue();

    void setIdValue(int value);

    String getTitleValue();

    void setTitleValue(String value);

    RealmList getCardsValue();

    void setCardsValue(RealmList value);
}
