/*
 * Provides a lazily created singleton AdvertiserAgent whose initialize does nothing.
 */
package unnamed;

import android.content.Context;

public class IronSourceAgent implements AdvertiserAgent {
    private static final String TAG = "IronSourceAdsAdvertiserAgent";
    /**
     * Package-visible, so code in this package can read or replace it without going through the
     * synchronized getInstance.
     */
    static IronSourceAgent instance;

    private IronSourceAgent() {
    }

    /**
     * @return instance
     */
    public static synchronized IronSourceAgent getInstance() {
        if (instance == null) {
            instance = new IronSourceAgent();
        }

        return instance;
    }

    @Override
    @Deprecated
    public void initialize(Context mContext) {

    }
}
