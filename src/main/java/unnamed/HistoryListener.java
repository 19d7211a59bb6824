/*
 * Callback that the history adapter fires once clearing the history has been committed.
 */
package unnamed;

public interface HistoryListener {
    public void onHistoryCleared();
}
