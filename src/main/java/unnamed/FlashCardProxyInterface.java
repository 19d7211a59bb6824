package unnamed;

/**
 * Field accessors of the "FlashCardModel" table, shared by FlashCard (fields) and FlashCardModel
 * (rows): the history model accessors plus the folder backlink.
 */
public interface FlashCardProxyInterface extends HistoryModelInterface {
    RealmResults getFolderValue();
}
