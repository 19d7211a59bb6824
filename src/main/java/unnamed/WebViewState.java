package unnamed;

/**
 * The state of a web ad as its page is told it.
 */
public enum WebViewState {
    LOADING, DEFAULT, HIDDEN;

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
