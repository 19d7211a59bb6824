/*
 * Holds one process-wide caching proxy server and turns media URLs into URLs the player can stream
 * from. Existing local files pass through unchanged. Remote URLs are mapped to proxy URLs, and an
 * uncached URL gets a cache listener that removes itself once the file is fully cached.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.video.cache.CacheListener;
import com.adclient.android.sdk.video.cache.HttpProxyCacheServer;

import java.io.File;

class ProxyCacheManager {

    private static ProxyCacheManager instance;

    private HttpProxyCacheServer proxyServer;

    private ProxyCacheManager(Context context) {
        proxyServer = new HttpProxyCacheServer.Builder(context).maxCacheFilesCount(10).build();
    }

    public static ProxyCacheManager getInstance(Context context) {
        if (instance == null) {
            // Built from the application context so the shared instance does not keep the caller's
            // context, such as an activity, alive.
            instance = new ProxyCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    String getPlayableUrl(String url) {
        if (isLocalFile(url)) {
            return url;
        }
        if (!proxyServer.isCached(url)) {
            // Each call for a still-uncached URL registers another listener.
            registerCacheCallback(url);
        }
        return proxyServer.getProxyUrl(url);
    }

    private void registerCacheCallback(String url) {
        proxyServer.registerCacheListener(new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                if (percentsAvailable == 100) {
                    unregisterCacheCallback(this, url);
                }
            }
        }, url);
    }

    private void unregisterCacheCallback(CacheListener cacheListener, String url) {
        if (proxyServer != null) {
            proxyServer.unregisterCacheListener(cacheListener, url);
        }
    }

    private boolean isLocalFile(String url) {
        return new File(url).exists();
    }
}
