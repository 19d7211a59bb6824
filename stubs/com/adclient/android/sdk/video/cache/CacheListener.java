// Stand-in for the AdClient SDK's video cache listener (com.adclient.android.sdk.video.cache.CacheListener).
package com.adclient.android.sdk.video.cache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
