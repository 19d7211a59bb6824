/*
 * Base for ad loaders that each produce ads from one network. Each public load method logs the
 * request and delegates to an overridable getProvided hook. Any error thrown by that hook is
 * logged and turned into a null result. Subclasses must implement the view hook. The interstitial,
 * rewarded and native hooks return null by default, so a loader that does not override one yields
 * no ad of that kind. Callers must treat null as "no ad", whether it comes from failure or from
 * lack of support.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class implementation of ad loader.
 */

public abstract class AbstractAdLoader implements AdLoader2 {

    /**
     * The network this loader serves, set by the subclass through the constructor and readable by
     * subclasses.
     */
    protected AdNetworkType adNetwork;

    protected AbstractAdLoader(final AdNetworkType adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * Reads the string stored under the parameter's key; org.json throws JSONException when the
     * key is absent, and this helper passes it on to the caller.
     */
    protected static String getAdNetworkParameter(final JSONObject jsonResponse, final AdNetworkParameter adParameter) throws JSONException {
        return jsonResponse.getString(adParameter.getValue());
    }

    @Override
    public InterstitialWebAd loadInterstitial(final Context context, final AbstractAdClientView adView) {
        AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new interstitial...");

        InterstitialWebAd ad = null;
        // NoClassDefFoundError is caught separately so a missing or mismatched network library
        // gets its own log message instead of crashing the app; any other failure also leaves ad
        // as null.
        try {
            ad = getProvidedInterstitial(context, adView);
        } catch (NoClassDefFoundError e) {
            AdClientLog.e("AdClientSDK", "Not found required library class for displaying ad response: check your libraries configuration and their respective versions.", e);
        } catch (Throwable e) {
            AdClientLog.e("AdClientSDK", "Error while preparing native ad.", e);
        }

        return ad;
    }

    @Override
    public RewardedWebAd loadRewarded(final Context context, final AbstractAdClientView adView) {
        AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new rewarded video...");

        RewardedWebAd ad = null;
        try {
            ad = getProvidedRewarded(context, adView);
        } catch (NoClassDefFoundError e) {
            AdClientLog.e("AdClientSDK", "Not found required library class for displaying ad response: check your libraries configuration and their respective versions.", e);
        } catch (Throwable e) {
            AdClientLog.e("AdClientSDK", "Error while preparing native ad.", e);
        }

        return ad;
    }

    @Override
    public ViewWebAd loadAd(final AbstractAdClientView adView, final boolean isLoadingNextLoader) {

        // Context and ad type are read from the view itself, so the hook receives the same values
        // the view was set up with.
        final Context context = adView.getContext();
        final AdType adType = adView.getAdType();

        AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new ad...");

        ViewWebAd ad = null;
        try {
            // The flag is passed through unchanged; what it changes is left to each subclass.
            ad = getProvidedView(context, adType, adView, isLoadingNextLoader);
        } catch (NoClassDefFoundError e) {
            AdClientLog.e("AdClientSDK", "Not found required library class for displaying ad response: check your libraries configuration and their respective versions.", e);
        } catch (Throwable e) {
            AdClientLog.e("AdClientSDK", "Error while preparing native ad.", e);
        }

        return ad;
    }

    @Override
    public NativeAdWrapper initNativeAdWrapper(@NonNull Context context, AdClientNativeAd adData) throws Exception {
        AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new native ad...");

        NativeAdWrapper ad = null;
        // Because Throwable is caught here, a hook failure comes back as null rather than reaching
        // the caller through the declared throws Exception.
        try {
            ad = getProvidedNativeAd(context, adData);

        } catch (NoClassDefFoundError e) {
            AdClientLog.e("AdClientSDK", "Not found required library class for displaying ad response: check your libraries configuration and their respective versions.", e);
        } catch (Throwable e) {
            AdClientLog.e("AdClientSDK", "Error while preparing native ad.", e);
        }

        return ad;
    }

    /**
     * The only hook subclasses must implement; loadAd returns whatever this gives, or null if it
     * throws.
     */
    public abstract ViewWebAd getProvidedView(
            final Context context,
            final AdType adType,
            final AbstractAdClientView adView,
            final boolean isLoadingNextLoader) throws Exception;

    /**
     * Returns null by default, so loadInterstitial yields no ad unless a subclass overrides this.
     */
    public InterstitialWebAd getProvidedInterstitial(
            final Context context,
            final AbstractAdClientView adView) throws Exception {
        return null;
    }

    public RewardedWebAd getProvidedRewarded(
            final Context context,
            final AbstractAdClientView adView) throws Exception {
        return null;
    }

    public NativeAdWrapper getProvidedNativeAd(@NonNull final Context context, @NonNull final AdClientNativeAd adData) throws Exception {
        return null;
    }
}
