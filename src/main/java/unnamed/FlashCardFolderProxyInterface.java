package unnamed;

/**
 * Field accessors of a flash card folder.
 */
public interface FlashCardFolderProxyInterface {
    int getIdValue();

    void setIdValue(int value);

    String getTitleValue();

    void setTitleValue(String value);

    dyx getCardsValue();

    void setCardsValue(dyx value);
}
