/*
 * Keeps a process-wide count for each of four ad types, shared through a lazily created singleton.
 */
package unnamed;

public class AdCounter {
    public final static int NONE = -1;
    public final static int TYPE_ZERO = 0;
    public final static int TYPE_ONE = 1;
    public final static int INTERSTITIAL = 2;
    public final static int BANNER = 3;
    private static AdCounter instance;

    /**
     * All counters start at 1, so getCount returns 1 for a type before any increment has happened.
     */
    private int typeOneCount = 1;
    private int interstitialCount = 1;
    private int typeZeroCount = 1;
    private int bannerCount = 1;

    /**
     * Synchronized on the class so concurrent first calls still create a single instance.
     */
    public synchronized static AdCounter getInstance() {
        if (instance == null)
            instance = new AdCounter();

        return instance;
    }

    /**
     * Unknown sources, including NONE, match no case and change nothing.
     */
    synchronized public void incrementCount(int source) {
        switch (source) {
            case TYPE_ZERO: {
                ++typeZeroCount;
                break;
            }
            case TYPE_ONE: {
                ++typeOneCount;
                break;
            }
            case BANNER: {
                ++bannerCount;
                break;
            }
            case INTERSTITIAL: {
                ++interstitialCount;
                break;
            }
        }
    }

    synchronized public int getCount(int source) {
        switch (source) {
            case TYPE_ZERO:
                return typeZeroCount;
            case TYPE_ONE:
                return typeOneCount;
            case BANNER:
                return bannerCount;
            case INTERSTITIAL:
                return interstitialCount;
        }
        // Any source outside the four types ends here, e.g. getCount(NONE) gives -1, the same
        // value as NONE itself.
        return -1;
    }
}
