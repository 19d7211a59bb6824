/*
 * Callbacks for page changes, card selection, and confirm or cancel actions.
 */
package unnamed;

public interface ActionListener {
    void onPageChanged(int position);

    void onItemSelected(Card card);

    void onConfirm();

    void onCancel();
}
