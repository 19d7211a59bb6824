/*
 * Base for per-network native ad adapters. Subclasses load the network's ad and render and
 * register views. The base checks before most calls that the source ad still exists and forwards
 * assets, the click URL and flags to it. The context is held weakly. destroyWrapper unregisters
 * views, removes the network view and calls destroy, then drops the context and the ad reference,
 * after which calls that need a live ad do nothing. A flag makes registerSupportView and
 * unregisterSupportViews run the subclass hooks once per registration.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.util.AdClientLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class NativeAdWrapper
{
    private WeakReference<Context> context;
    /**
     * Starts false and changes only through setImpressionsSentBySupportNetwork.
     */
    private AtomicBoolean impressionsSent = new AtomicBoolean(false);
    private AtomicReference<AdClientNativeAd> nativeAdRef =
            new AtomicReference<AdClientNativeAd>();
    private boolean hasPrivacyIcon = false;
    /**
     * True between a registerView call and the next unregisterViews call.
     */
    private AtomicBoolean isViewsRegistered = new AtomicBoolean();
    
    /**
     * Built once per wrapper as an empty anonymous subclass for the given network type.
     */
    protected final AbstractNativeAdListener abstractNativeAdListener;

    /**
     * Rejects a null context and a missing or already destroyed ad, so a new wrapper starts with a
     * live ad.
     */
    public NativeAdWrapper(AdNetworkType adNetworkType, Context context, AdClientNativeAd ad)
        throws Exception
    {
        if (context == null) throw new Exception("Context is null");
        if (ad == null || ad.isDestroyed()) throw new Exception("No source ad found");

        this.context = new WeakReference<>(context);
        this.abstractNativeAdListener = new AbstractNativeAdListener(adNetworkType)
        {
            
        };
        this.nativeAdRef.set(ad);
    }

    private boolean isNativeAdAlive()
    {
        return nativeAdRef.get() != null && !nativeAdRef.get().isDestroyed();
    }

    protected Context getContext()
    {
        return context != null ? context.get() : null;
    }

    public AdClientNativeAd getNativeAd()
    {
        return nativeAdRef != null ? nativeAdRef.get() : null;
    }

    protected View getAdView()
    {
        // The source ad's fC(), or null once destroyWrapper has dropped the ad.
        return getNativeAd() != null ? getNativeAd().fC() : null;
    }

    /**
     * Started loading adapter native ad
     *
     * @throws Exception
     */
    void loadAd() throws Exception
    {
        // Returns without loading once the ad is destroyed.
        if(isNativeAdAlive()) {
            load();
        }
    }

    protected abstract void load() throws Exception;
    
    /**
     * The base always returns true; NativeAdLoadTask rejects a wrapper that returns false.
     */
    public boolean isRequiredViewsPresent()
    {
        return true;
    }

    /**
     * If you need run loading adapter native ad in UI thread.
     *
     * @return TRUE if must run in UI thread. FALSE if SDK can run in WorkerThread
     */
    protected abstract boolean loadInUiThread();

    protected abstract void registerView(@NonNull View view);
    
    protected abstract void unregisterViews();

    protected abstract void renderView(@NonNull View container) throws Exception;
    
    /**
     * Clears any earlier registration and the previously added network view before the subclass
     * renders; if the ad is gone, rendering is skipped.
     */
    public void renderSupportView(@NonNull View container) throws Exception
    {
        unregisterSupportViews();
        AdClientNativeAdRenderer.removeAdNetworkAdView(getAdView(), true);
        if (isNativeAdAlive()) renderView(container);
    }

    public void registerSupportView(@NonNull View container)
    {
        // Because of the flag, a second register without an unregister in between is ignored.
        if (isNativeAdAlive() && !isViewsRegistered.get()) {
            registerView(container);
            isViewsRegistered.compareAndSet(isViewsRegistered.get(), true);
        }
    }

    public void unregisterSupportViews()
    {
        if (isViewsRegistered.get()) {
            unregisterViews();
            isViewsRegistered.compareAndSet(isViewsRegistered.get(), false);
        }
    }
    
    protected abstract void destroy();
    
    /**
     * Errors from the subclass cleanup are only logged. The finally block still drops the context,
     * the ad reference and the privacy-icon flag, so later calls see no live ad.
     */
    public void destroyWrapper()
    {
        try {
            unregisterSupportViews();
            AdClientNativeAdRenderer.removeAdNetworkAdView(this.getAdView(), true);
            destroy();
        } catch (Throwable th) {
            AdClientLog.d("AdClientSDK", th.getMessage(), th);
        } finally {
            if (context != null) {
                context.clear();
                context = null;
            }
            nativeAdRef.set(null);
            hasPrivacyIcon = false;
        }
    }

    protected abstract void resume();
    
    protected abstract void pause();

    public void addTextAsset(AssetType type, String string)
    {
        if (isNativeAdAlive()) nativeAdRef.get().a(type, string);
    }

    public void addImageAsset(AssetType type, ImageAsset image)
    {
        if (isNativeAdAlive()) nativeAdRef.get().a(type, image);
    }

    /** A network's bitmap as an image asset of its own size; a missing bitmap adds nothing. */
    protected void addImage(AssetType type, Bitmap bitmap)
    {
        if (bitmap != null) addImageAsset(type, new ImageAsset(bitmap, bitmap.getWidth(), bitmap.getHeight()));
    }

    public void addVideoAsset(VideoAsset video)
    {
        if(isNativeAdAlive()) nativeAdRef.get().a(video);
    }

    protected void setClickUrl(String url)
    {
        if (isNativeAdAlive()) nativeAdRef.get().a(url);
    }
    
    /**
     * Does nothing in the base class.
     */
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View container)
    {
    }
    
    public void setShowedMinimalTimeFromSupportNetwork(boolean value)
    {
        if (isNativeAdAlive()) nativeAdRef.get().a(value);
    }
    
    public boolean isImpressionsSentBySupportNetwork()
    {
        return impressionsSent.get();
    }
    
    public void setImpressionsSentBySupportNetwork(boolean value)
    {
        impressionsSent.set(value);
    }

    public void onMediaStarted(boolean isInitialStart, int playPosition)
    {
    }

    public void onMediaStopped(boolean isFinal, int position)
    {
    }
    
    public abstract boolean isHasOwnMediaViewLogic();

    public abstract boolean waitForShowedMinimalTimeFromSupportNetwork();

    protected void setSupportNetworkHasPrivacyIcon(boolean hasPrivacyIcon)
    {
        this.hasPrivacyIcon = hasPrivacyIcon;
    }

    public boolean isHasSupportNetworkPrivacyIcon()
    {
        return hasPrivacyIcon;
    }

    protected NativeAdMediaControllerCallback getNativeAdMediaControllerCallback()
    {
        // Null while the ad is destroyed or missing.
        return isNativeAdAlive() ? nativeAdRef.get().fG() : null;
    }
}
