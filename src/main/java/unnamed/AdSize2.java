package unnamed;

public enum AdSize2 {
    BANNER("banner"),

    LARGE("large"),

    RECTANGLE("rectangle"),

    @Deprecated
    TABLET("tablet"),

    /**
     * Values come from declaration order: SMART is fifth, so getValue returns 5. Reordering
     * renumbers.
     */
    SMART("smart");

    private String mValue;

    AdSize2(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * One-based position of this size in the declaration order.
     */
    public int getValue() {
        return ordinal() + 1;
    }
}
