/*
 * Immutable record of free memory, total memory, free disk and a foreground flag. The no-argument
 * constructor goes through the masked constructor, so it yields zeros and false.
 */
package unnamed;

public final class ResourceSnapshot {
    public static final Companion companion = new Companion((byte) 0);
    private final long diskFree;
    private final long freeMemory;
    private final boolean foreground;
    private final long totalMemory;

    /**
     * Values are stored as given with no range checks, so negative or inconsistent numbers are
     * kept.
     */
    public ResourceSnapshot(long freeMemory, long totalMemory, long diskFree, boolean foreground) {
        this.freeMemory = freeMemory;
        this.totalMemory = totalMemory;
        this.diskFree = diskFree;
        this.foreground = foreground;
    }

    public final long getFreeMemory() {
        return this.freeMemory;
    }

    public final long getTotalMemory() {
        return this.totalMemory;
    }

    public final long getDiskFree() {
        return this.diskFree;
    }

    public final boolean isForeground() {
        return this.foreground;
    }

    // Falls back to all defaults whatever the arguments are
    public ResourceSnapshot(long freeMemory, long totalMemory, long diskFree, boolean foreground, int mask) {
        this(0, 0, 0, false);
    }

    public ResourceSnapshot() {
        this(0, 0, 0, false, 15);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
