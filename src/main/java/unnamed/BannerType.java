package unnamed;

/**
 * Kind of creative a response chain entry ("BANNER_TYPE") serves.
 */
public enum BannerType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE
}
