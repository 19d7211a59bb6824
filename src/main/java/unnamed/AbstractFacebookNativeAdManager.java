/*
 * Loads a batch of native ads from a subclass-supplied factory and reports the batch outcome to
 * one listener. loadAds creates adCount ads, attaches the shared adListener, starts each load and
 * records the ad in pendingAds. Each callback removes its ad; successes are wrapped by wrapAd into
 * loadedAds, and when pendingAds empties the listener hears onAdsLoaded if anything loaded,
 * otherwise the last error. loadAds and the callbacks lock the manager, so a callback from another
 * thread waits until the batch is registered. registerView later passes a loaded wrapper's ad and
 * its views to the subclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.AdChoicesView;
import com.adincube.sdk.NativeAdIconView;
import com.adincube.sdk.NativeAdMediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractFacebookNativeAdManager<T extends NativeAdBase> {
    /**
     * Read under the lock when the last pending ad settles; if it is still null at that moment the
     * batch result is never reported.
     */
    public AdLoadListener listener;
    /**
     * Ads whose load has started but not yet called back; guarded by the manager's lock.
     */
    List<T> pendingAds;
    /**
     * Wrappers of ads that loaded, in callback order; whether it is empty decides between the
     * success and failure reports.
     */
    public List<AdinCubeNativeAdWrapper<T>> loadedAds;
    AdinCubeFacebookAdapter adFactory;
    Placement placement;
    private Context context;
    private NativeAdRequest adRequest;
    /**
     * Size of each batch started by loadAds; with zero no ad is created, no callback fires and the
     * listener is never called.
     */
    private int adCount;
    private final NativeAdListener adListener;

    protected abstract T createFacebookAd(Context context, NativeAdRequest adRequest);

    public interface AdLoadListener {
        void onAdsLoaded();

        void onAdsFailed(AdLoadError error);

        /**
         * Called with the error of the last ad to settle when every ad in the batch failed;
         * earlier errors are not passed on. Example: with adCount 2 and both loads failing, only
         * the second AdError arrives here.
         */
        void onAdError(AdError error);

        /**
         * Called through handleLoadingFailure when a callback throws and loadedAds is still empty.
         */
        void onAdLoadFailed(Throwable e);
    }

    protected abstract void registerViewForInteraction(T ad, View content, NativeAdIconView iconView, NativeAdMediaView mediaView, List<View> clickableViews) throws AdViewException;

    public AbstractFacebookNativeAdManager(Context context, AdinCubeFacebookAdapter adFactory, NativeAdRequest adRequest, int adCount, Placement placement) {
        pendingAds = new ArrayList();
        loadedAds = new ArrayList();
        listener = null;
        // Built before the fields are assigned; it reads them only from callbacks, which start
        // after loadAds.
        adListener = new NativeAdListener() {
            @Override
            public final void onMediaDownloaded(Ad ad) {
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                try {
                    // The listener is attached only to ads from createFacebookAd, so the cast to T
                    // below holds.
                    NativeAdBase nativeAd = (NativeAdBase) ad;
                    synchronized (AbstractFacebookNativeAdManager.this) {
                        AbstractFacebookNativeAdManager.this.pendingAds.remove(nativeAd);
                        // If wrapping throws, the ad is already out of pendingAds but never
                        // reaches loadedAds, and the catch below reports at once through
                        // handleLoadingFailure whether or not other ads are still pending.
                        AdinCubeNativeAdWrapper<T> adWrapper = AbstractFacebookNativeAdManager.this.wrapAd((T) nativeAd);
                        AbstractFacebookNativeAdManager.this.loadedAds.add(adWrapper);
                        // Reports only when this ad settles the last pending one. For example,
                        // with adCount 3, if two ads load and the error arrives last, the error
                        // callback reports onAdsLoaded, since loadedAds holds 2.
                        if (AbstractFacebookNativeAdManager.this.listener != null && AbstractFacebookNativeAdManager.this.pendingAds.isEmpty()) {
                            AbstractFacebookNativeAdManager.this.listener.onAdsLoaded();
                        }
                    }
                } catch (Throwable t) {
                    SdkLog.error("AbstractFacebookNativeAdManager#nativeAdListener.onAdLoaded", t);
                    ErrorReporter.reportAdException("AbstractFacebookNativeAdManager#nativeAdListener.onAdLoaded", AdinCubeAdType.NATIVE, t);
                    handleLoadingFailure(t);
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                try {
                    NativeAdBase nativeAd = (NativeAdBase) ad;
                    synchronized (AbstractFacebookNativeAdManager.this) {
                        AbstractFacebookNativeAdManager.this.pendingAds.remove(nativeAd);
                        if (AbstractFacebookNativeAdManager.this.listener != null && AbstractFacebookNativeAdManager.this.pendingAds.isEmpty()) {
                            if (AbstractFacebookNativeAdManager.this.loadedAds.isEmpty()) {
                                AbstractFacebookNativeAdManager.this.listener.onAdError(error);
                            } else {
                                AbstractFacebookNativeAdManager.this.listener.onAdsLoaded();
                            }
                        }
                    }
                } catch (Throwable t) {
                    SdkLog.error("AbstractFacebookNativeAdManager#nativeAdListener.onError", t);
                    ErrorReporter.reportAdException("AbstractFacebookNativeAdManager#nativeAdListener.onError", AdinCubeAdType.NATIVE, t);
                    handleLoadingFailure(t);
                }
            }

            @Override
            public final void onAdClicked(Ad ad) {
            }

            // Reports the ads already loaded, or the failure when there are none.
            private void handleLoadingFailure(Throwable t) {
                try {
                    if (AbstractFacebookNativeAdManager.this.listener != null) {
                        if (AbstractFacebookNativeAdManager.this.loadedAds.isEmpty()) {
                            AbstractFacebookNativeAdManager.this.listener.onAdLoadFailed(t);
                        } else {
                            AbstractFacebookNativeAdManager.this.listener.onAdsLoaded();
                        }
                    }
                } catch (Throwable t2) {
                    SdkLog.error("AbstractFacebookNativeAdManager#nativeAdListener.notifyAdLoadingFailed", t2);
                    ErrorReporter.reportAdException("AbstractFacebookNativeAdManager#nativeAdListener.notifyAdLoadingFailed", AdinCubeAdType.NATIVE, t2);
                }
            }
        };
        this.context = context;
        this.adFactory = adFactory;
        this.adRequest = adRequest;
        this.adCount = adCount;
        this.placement = placement;
    }

    /**
     * Each call adds a further batch of adCount ads to the same pendingAds and loadedAds, so a
     * later report also includes ads loaded by earlier batches.
     */
    public void loadAds() {
        synchronized (this) {
            for (int i = 0; i < this.adCount; i++) {
                T nativeAd = createFacebookAd(this.context, this.adRequest);
                nativeAd.setAdListener(this.adListener);
                nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
                // The ad is recorded after loadAd returns; the lock held here keeps a callback
                // from another thread from checking pendingAds before the add.
                this.pendingAds.add(nativeAd);
            }
        }
    }

    /**
     * ad must be an AdinCubeNativeAdWrapper, or the cast throws. It is bound to the container before the
     * views are looked up.
     */
    public final void registerView(NativeAdItem ad, ViewGroup container) throws AdViewException {
        AdinCubeNativeAdWrapper<T> adWrapper = (AdinCubeNativeAdWrapper) ad;
        adWrapper.bind(container, false);
        NativeAdIconView nativeAdIconView = ViewFinder.findView(container, NativeAdIconView.class);
        NativeAdMediaView nativeAdMediaView = ViewFinder.findView(container, NativeAdMediaView.class);
        // Collects the container's children through ViewFinder using two class lists, both naming
        // the icon, media and AdChoices views and the second also ViewGroup; the result is the
        // clickable list given to the subclass.
        List<View> uniqueChildrenOf = ViewFinder.collectChildren(container,
                Arrays.asList(new Class[]{NativeAdMediaView.class, NativeAdIconView.class, AdChoicesView.class}),
                Arrays.asList(new Class[]{ViewGroup.class, NativeAdIconView.class, NativeAdMediaView.class,
                        AdChoicesView.class}));
        registerViewForInteraction(adWrapper.ad, container, nativeAdIconView, nativeAdMediaView, uniqueChildrenOf);
    }

    protected AdinCubeNativeAdWrapper<T> wrapAd(T abstractAd) {
        // The adapter's network config must be a FacebookNativeConfig; otherwise the cast throws,
        // which onAdLoaded's catch turns into handleLoadingFailure.
        FacebookNativeConfig param = (FacebookNativeConfig) this.adFactory.getSettings().getNetworkConfig();
        AdinCubeNativeAdWrapper<T> adWrapper = new AdinCubeNativeAdWrapper<>(this.adFactory, abstractAd);
        adWrapper.setCallToAction(abstractAd.getAdCallToAction());
        // The four titleMode checks compare against distinct values, so at most one applies; if
        // none matches, title and body stay unset and only the call to action is set.
        if (param.titleMode == FacebookNativeConfig.TitleMode.ADVERTISER_NAME) {
            adWrapper.setTitle(abstractAd.getAdvertiserName());
            adWrapper.setBody(abstractAd.getAdBodyText());
        }
        if (param.titleMode == FacebookNativeConfig.TitleMode.HEADLINE) {
            adWrapper.setTitle(abstractAd.getAdHeadline());
            adWrapper.setBody(abstractAd.getAdBodyText());
        }
        if (param.titleMode == FacebookNativeConfig.TitleMode.ADVERTISER_NAME_AND_HEADLINE) {
            adWrapper.setTitle(TextUtil.join(" - ", abstractAd.getAdvertiserName(), abstractAd.getAdHeadline()));
            adWrapper.setBody(abstractAd.getAdBodyText());
        }
        // In this mode the headline is joined with the body text instead of the title.
        if (param.titleMode == FacebookNativeConfig.TitleMode.ADVERTISER_NAME_AND_HEADLINE_IN_BODY) {
            adWrapper.setTitle(abstractAd.getAdvertiserName());
            adWrapper.setBody(TextUtil.join(" - ", abstractAd.getAdHeadline(), abstractAd.getAdBodyText()));
        }
        adWrapper.extras = new AdinCubeNativeAdWrapper.Extras();
        return adWrapper;
    }
}
