package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.FrameLayout;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of Flurry SDK adapter. That adapter provides banners, interstitials and native ads.
 */
public class FlurryAdNetwork extends AbstractAdLoader {

    private String apiKey;
    private String adSpaceName;
    /**
     * Public flag set when the first Flurry session starts; nothing in this class resets it.
     */
    public static AtomicBoolean sessionStarted = new AtomicBoolean(false);
    private static AtomicBoolean initializeFired = new AtomicBoolean(false);
    /**
     * Creates core object that represents Flurry SDK ad network from JSON parsed configuration.
     * That object sets API key and ad space name config params.
     *
     * @param type    Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     */
    public FlurryAdNetwork(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        apiKey = getAdNetworkParameter(jsonObject, AdNetworkParameter.API_KEY);
        adSpaceName = getAdNetworkParameter(jsonObject, AdNetworkParameter.AD_SPACE_NAME);
    }

    /**
     * Initializes the SDK of Flurry once per application lifecycle.
     *
     * @param context any kind of context object - it should be an instance of Activity.
     * @throws Exception Thrown when context is not instance of Activity.
     */
    public static void init(final Context context, final AbstractAdClientView abstractAdClientView, final FrameLayout layout, final String apiKey, final String adSpaceName) throws Exception {
        // Flurry is built with an Activity context; other contexts are rejected before the
        // once-only check.
        if (!(context instanceof Activity)) {
            throw new ActivityContextException();
        }

        // Only the first call builds the agent. Its listener keeps that first call's context,
        // view, layout and ad space name, so later requests get no session callback from here.
        if (!initializeFired.get()) {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10000L)
                    .withLogLevel(Log.VERBOSE)
                    .withListener(new FlurryAgentListener(){

                        @Override
                        public void onSessionStarted() {
                            sessionStarted(context, abstractAdClientView, layout, adSpaceName);
                        }
                    })
                    .build(context, apiKey);
            initializeFired.compareAndSet(false, true);
        }
    }

    /**
     * Runs when a Flurry session starts and loads the first ad for the view that triggered
     * initialization, chosen by its ad type; any other ad type loads nothing here.
     */
    private static void sessionStarted(Context context, AbstractAdClientView abstractAdClientView, FrameLayout layout, String adSpaceName)
    {
        sessionStarted.compareAndSet(false, true);
        // With no view, only the flag is set.
        if(abstractAdClientView != null)
        {
            switch (abstractAdClientView.getAdType()) {
                case INTERSTITIAL: {
                    FlurryInterstitialAdapter.loadInt(context, adSpaceName);
                    break;
                }
                case BANNER_728X90:
                case BANNER_300X250:
                case BANNER_320X50: {
                    FlurryBannerAdapter.loadBanner(context, abstractAdClientView, layout, adSpaceName);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedView(Context, AdType, AbstractAdClientView, boolean)}
     *
     * <p>Initializes the SDK after all and returns proper {@link ViewWebAd}.</p>
     */
    @Override
    public ViewWebAd getProvidedView(Context context, AdType adType, AbstractAdClientView abstractAdClientView, boolean canBeClosed) throws Exception {
        // The layout is created before init so the session callback can load the banner into the
        // same layout the returned wrapper holds.
        FrameLayout layout = new FrameLayout(context);
        init(context, abstractAdClientView,layout, apiKey, adSpaceName);


        return FlurryBannerAdapter.getWrapper(context, abstractAdClientView, layout, adSpaceName);
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedInterstitial(Context, AbstractAdClientView)}
     *
     * <p>Initializes the SDK after all and returns proper {@link InterstitialWebAd}.</p>
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        // Interstitials pass no layout; the session callback uses a layout only for banner types.
        init(context, abstractAdClientView,null, apiKey, adSpaceName);
        return FlurryInterstitialAdapter.getWrapper(context, abstractAdClientView, adSpaceName);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull  AdClientNativeAd nativeAd) throws Exception {
        // The native path does not call init.
        return new FlurryNativeAd(context, nativeAd, apiKey, adSpaceName);
    }


}
