/*
 * Preloads native ads one at a time and hands them out on request, keeping at most one ready ad
 * cached. start() creates the first ad and loads it. A successful load moves the ad into readyAds
 * and notifies the PreloadListener. A failed load schedules a retry through the Handler, with the
 * wait growing each time. takeReadyAd() returns a cached ad younger than the age limit and posts
 * loadRunnable so a replacement is fetched. Loads run only while a listener is set, and
 * loadRunnable also needs isPreloadEnabled() to be true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.RefreshType;
import com.adclient.android.sdk.type.ParamsType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdPreloader
{
    /**
     * Retry waits in milliseconds, indexed by retryIndex.
     */
    private static final int[] retryDelays = new int[] { 1000, 3000, 5000, 25000, 60000, 300000 };

    @Nullable
    private PreloadListener listener;

    /**
     * Weak reference to the ad whose load is in flight, so a failure or reset() can destroy it.
     */
    private WeakReference<AdClientNativeAd> pendingAdRef;

    private Context context;
    private HashMap<ParamsType, Object> params;
    private AdClientNativeAdRenderer renderer;
    private int loadCount;
    private int retryIndex;
    private boolean loading;
    private boolean refreshScheduled;
    private boolean pendingLoad;
    @NonNull
    private final Handler handler;
    @NonNull
    private final List<CachedAd<AdClientNativeAd>> readyAds;
    @NonNull
    private final Runnable loadRunnable;
    @NonNull
    private final ClientNativeAdListener adListener;

    public NativeAdPreloader()
    {
        // The no-argument Handler binds to the calling thread's Looper, so the preloader must be
        // built on a thread that has one, such as the main thread. Capacity 1 matches the
        // single-ad cap in requestLoad.
        this( new ArrayList<CachedAd<AdClientNativeAd>>( 1 ), new Handler() );
    }

    private NativeAdPreloader( @NonNull List<CachedAd<AdClientNativeAd>> readyAds,
                               @NonNull Handler handler )
    {
        super();
        this.readyAds = readyAds;
        this.handler = handler;
        // Runs from the handler queue. It re-checks the listener because it can run long after
        // being posted, and uses the context and params saved by start().
        this.loadRunnable = new Runnable() {
            @Override
            public void run()
            {
                refreshScheduled = false;
                if ( listener == null || !listener.isPreloadEnabled() )
                {
                    return;
                }
                AdClientNativeAd ad = createAd( context, params );
                requestLoad( ad );
            }
        };
        // Shared by every ad that createAd() builds. Only load success and failure are handled.
        this.adListener = new ClientNativeAdListener() {
            @Override
            public void onLoadingAd( AdClientNativeAd ad, boolean success, String error, boolean isDefaultPromotion )
            {
                if( ad == null )
                {
                    return;
                }
                if( success )
                {
                    // Detached before caching, so a later callback from the handed-out ad does not
                    // reach this preloader.
                    ad.removeClientNativeAdListener();
                    loading = false;
                    loadCount++;
                    resetRetryIndex();
                    NativeAdPreloader.this.readyAds.add( new CachedAd<>( ad ) );
                    pendingAdRef.clear();
                    pendingAdRef = null;
                    // Fires only when the cache goes from empty to one ad.
                    if ( NativeAdPreloader.this.readyAds.size() == 1 && listener != null )
                    {
                        listener.onAdReady();
                    }
                    if ( listener != null && listener.isPreloadEnabled() )
                    {
                        // While the new ad sits in readyAds, requestLoad refuses this follow-up.
                        // Refilling then waits for takeReadyAd() to empty the cache.
                        AdClientNativeAd ad2 = createAd( context, params );
                        requestLoad( ad2 );
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd( AdClientNativeAd ad, String error, boolean isDefaultPromotion )
            {
                if( pendingAdRef != null && pendingAdRef.get() != null )
                {
                    pendingAdRef.get().destroy();
                    pendingAdRef.clear();
                }

                // Clearing loading lets the next requestLoad, from a retry or from takeReadyAd(),
                // go ahead.
                loading = false;
                // once the longest delay is reached, stop retrying
                if ( retryIndex >= ( retryDelays.length - 1 ) )
                {
                    resetRetryIndex();
                }
                else
                {
                    // The index is advanced before the delay is read. The first failure moves 0 to
                    // 1 and waits 3000 ms, then 5000, 25000, 60000 and 300000. The sixth
                    // consecutive failure finds index 5, resets to 0 and posts nothing.
                    advanceRetryIndex();
                    refreshScheduled = false;
                    if ( listener != null && listener.isPreloadEnabled() )
                    {
                        handler.postDelayed( loadRunnable, getRetryDelay() );
                    }
                }
            }

            @Override
            public void onImpressionAd( AdClientNativeAd ad, boolean success )
            {
            }

            @Override
            public void onClickedAd( AdClientNativeAd ad, boolean success )
            {
            }

            @Override
            public void onRefreshedAd( AdClientNativeAd ad, RefreshType refreshType, String error, boolean isDefaultPromotion )
            {
            }
        };
        this.loadCount = 0;
        resetRetryIndex();
    }

    public AdClientNativeAdRenderer getRenderer()
    {
        return renderer;
    }

    public void setRenderer( AdClientNativeAdRenderer renderer )
    {
        this.renderer = renderer;
    }

    public void setListener( @Nullable PreloadListener listener )
    {
        this.listener = listener;
    }

    /**
     * onAdCreated loads only when a listener is present, so setListener() must be called before
     * start() or the first ad is never loaded.
     */
    public void start( @NonNull Activity context, @NonNull HashMap<ParamsType, Object> params2 )
    {
        this.context = context;
        params = params2;
        onAdCreated( context, createAd( context, params2 ) );
    }

    public void clearContext()
    {
        context = null;
    }

    /**
     * Matches the cap of one cached ad enforced in requestLoad.
     */
    public int getPreloadCount()
    {
        return 1;
    }

    private AdClientNativeAd createAd( Context context, HashMap<ParamsType, Object> params2 )
    {
        // Uses the renderer set at creation time; a later setRenderer() affects only ads created
        // afterwards.
        AdClientNativeAd adClientNativeAd = new AdClientNativeAd( context, params2, renderer );
        adClientNativeAd.setClientNativeAdListener( adListener );
        return adClientNativeAd;
    }

    private void onAdCreated( Context context, AdClientNativeAd adClientNativeAd )
    {
        if ( listener != null )
        {
            requestLoad( adClientNativeAd );
        }
    }

    /**
     * Destroys the in-flight ad and every cached ad, then clears the loading state and the retry
     * index so the next request starts from the first delay.
     */
    public void reset()
    {
        if( pendingAdRef != null && pendingAdRef.get() != null )
        {
            pendingAdRef.get().destroy();
            pendingAdRef = null;
        }
        for ( CachedAd<AdClientNativeAd> readyAd : readyAds )
        {
            readyAd.ad.destroy();
        }
        readyAds.clear();
        handler.removeMessages( 0 );
        loading = false;
        this.loadCount = 0;
        resetRetryIndex();
        pendingLoad = false;
    }

    @Nullable
    public AdClientNativeAd takeReadyAd()
    {
        long now = SystemClock.uptimeMillis();

        // The post is asynchronous, so loadRunnable runs after this method has removed the cached
        // entry. requestLoad's size check can then pass.
        if ( !loading && !refreshScheduled )
        {
            handler.post( loadRunnable );
        }
        // cached ads older than 15 minutes are dropped
        while ( !readyAds.isEmpty() )
        {
            CachedAd<AdClientNativeAd> nativeCachedAd = readyAds.remove( 0 );
            // uptimeMillis stops during deep sleep, so the age counts only awake time. Expired ads
            // are destroyed and the loop tries the next one.
            if ( now - nativeCachedAd.timestamp < 900_000L )
            {
                return nativeCachedAd.ad;
            }
            nativeCachedAd.ad.destroy();
        }
        return null;
    }

    private void advanceRetryIndex()
    {
        if ( retryIndex < ( retryDelays.length - 1 ) )
        {
            retryIndex++;
        }
    }

    private void resetRetryIndex()
    {
        retryIndex = 0;
    }

    private int getRetryDelay()
    {
        // Clamps an out-of-range index to the last, longest delay instead of indexing past the
        // array.
        if ( retryIndex >= retryDelays.length )
        {
            retryIndex = retryDelays.length - 1;
        }
        return retryDelays[retryIndex];
    }

    private void requestLoad( AdClientNativeAd ad )
    {
        // Only one load at a time, and none while an ad is already cached.
        if ( loading || ad == null || readyAds.size() >= 1 )
        {
            return;
        }
        pendingLoad = true;
        loading = true;
        pendingAdRef = new WeakReference<>(ad);
        ad.load();
    }

    public interface PreloadListener
    {
        void onAdReady();

        boolean isPreloadEnabled();
    }

    /**
     * Non-static inner class; timestamp records when the ad finished loading, and takeReadyAd()
     * measures age against it.
     */
    class CachedAd<T>
    {
        @NonNull
        final T ad;
        long timestamp;

        CachedAd( @NonNull T t )
        {
            this.ad = t;
            this.timestamp = SystemClock.uptimeMillis();
        }
    }
}
