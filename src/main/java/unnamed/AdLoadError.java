package unnamed;

/**
 * Why an ad request failed: its kind and the network's message.
 */
public class AdLoadError {
    public enum Kind {
        NETWORK, NO_MORE_INVENTORY, INTEGRATION, UNKNOWN
    }

    public final AdRequest request;
    public final Kind kind;
    public final String message;

    public AdLoadError(AdRequest request, Kind kind, String message) {
        this.request = request;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public String toString() {
        return kind + ": " + message;
    }
}
