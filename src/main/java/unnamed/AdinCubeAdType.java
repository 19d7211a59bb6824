package unnamed;

/**
 * The kinds of AdinCube ads an error report may be about.
 */
public enum AdinCubeAdType {
    INTERSTITIAL, NATIVE
}
