package unnamed;

/**
 * How Facebook native ads fill the title and body of an AdinCube native ad.
 */
public class FacebookNativeConfig {
    public enum TitleMode {
        ADVERTISER_NAME, HEADLINE, ADVERTISER_NAME_AND_HEADLINE, ADVERTISER_NAME_AND_HEADLINE_IN_BODY
    }

    public final TitleMode titleMode;

    public FacebookNativeConfig(TitleMode titleMode) {
        this.titleMode = titleMode;
    }
}
