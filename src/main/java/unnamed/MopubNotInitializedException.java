package unnamed;

/**
 * Thrown by a network loader that cannot serve the ad in the given state.
 */
public class MopubNotInitializedException extends Exception {

    public MopubNotInitializedException() {
        super();
    }
}
