/*
 * Callback that receives an error message as a string.
 */
package unnamed;

public interface ErrorListener {
    void onErrorMessage(String errorMessage);
}
