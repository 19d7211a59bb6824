package unnamed;

import android.support.annotation.NonNull;

/**
 * Verifies that a pooled item is accessed only between acquire and release calls.
 */
public abstract class ReleaseVerifier {
    /**
     * Fixed to false, so createVerifier always returns a FlagVerifier.
     */
    private static final boolean DEBUG = false;

    /**
     * The constructor is private, so only the nested verifiers can extend this class.
     */
    private ReleaseVerifier() {
    }

    /**
     * Set released status to the object.
     *
     * @param released new state
     */
    abstract void setReleased(boolean released);

    /**
     * Throw exception if object was already released.
     */
    public abstract void ensureNotReleased();

    /**
     * If in DEBUG, return a {@link ExceptionTrackingVerifier} that can annotate when and where an
     * instance was released to the pool if the instance was accessed when it was supposed to be in
     * the pool. If not in DEBUG, returns a less expensive {@link FlagVerifier}.
     */
    @NonNull public static ReleaseVerifier createVerifier() {
        return DEBUG ? new ExceptionTrackingVerifier() : new FlagVerifier();
    }

    /**
     * A flag based verifier that works by setting a flag when an object is released and clearing
     * the flag when it is
     * acquired. Performs no allocations.
     */
    static class FlagVerifier extends ReleaseVerifier {
        /**
         * Volatile, so a release on one thread is seen by ensureNotReleased on another.
         */
        private volatile boolean released;

        @Override public void ensureNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override public void setReleased(boolean released) {
            this.released = released;
        }
    }

    /**
     * Allocates a {@link RuntimeException} to annotate when and where  instance was released
     * to the pool if the instance is accessed when it was expected to be in the pool.
     */
    static class ExceptionTrackingVerifier extends ReleaseVerifier {
        /**
         * Null means acquired. Non-null holds the exception created at release time.
         */
        private volatile RuntimeException releaseException;

        @Override public void ensureNotReleased() {
            if (releaseException != null) {
                throw new IllegalStateException("Already released", releaseException);
            }
        }

        @Override void setReleased(boolean released) {
            if (released) {
                // Created at release so its stack trace records where the release happened. It
                // becomes the cause of the later IllegalStateException.
                releaseException = new RuntimeException("Released");
            } else {
                releaseException = null;
            }
        }
    }
}
