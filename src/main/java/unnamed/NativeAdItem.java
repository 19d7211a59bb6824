package unnamed;

/**
 * A loaded native ad as the app shows it: its texts.
 */
public interface NativeAdItem {
    String getTitle();

    String getBody();

    String getCallToAction();
}
