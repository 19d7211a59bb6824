/*
 * Declares an ad network agent whose sole method, initialize, is deprecated.
 */
package unnamed;

import android.content.Context;

public interface AdvertiserAgent {
    @Deprecated
    void initialize(Context mContext);
}
