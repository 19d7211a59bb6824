package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of MoPub adapter. That adapter provides banners, interstitials, rewarded and native ads and performs initialization actions of MoPub SDK.
 */
public class MoPubAdNetwork extends AbstractAdLoader {

    private String adUnitId;
    /**
     * Set only in the completion callback, not when initialization starts.
     */
    private static AtomicBoolean initializeFired = new AtomicBoolean(false);

    /**
     * Creates core object that represents MoPub ad network from JSON parsed configuration.
     * That object sets the ad unit ID param.
     *
     * @param type    Ad network type represented by that adapter.
     * @param jsonObject JSON parsed configuration.
     */
    public MoPubAdNetwork(AdNetworkType type, JSONObject jsonObject) throws JSONException {
        super(type);
        adUnitId = getAdNetworkParameter(jsonObject, AdNetworkParameter.AD_UNIT_ID);
    }

    /**
     * Cached copy of MoPub.isSdkInitialized; the provider methods check this flag.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Checks if the MoPub SDK initialization has completed.
     *
     * @return Returns true if the SDK is initialized. Otherwise false.
     */
    public static boolean isInitializationCompleted() {
        return initialized.get();
    }

    /**
     * Initializes the SDK of MoPub if it is not initialized yet, otherwise updates the user consent.
     *
     * @param context any kind of context object - it should be an instance of Activity.
     * @throws Exception Thrown when context is not instance of Activity.
     */
    public static void initializeSdk(final Context context, String adUnitId) throws Exception {
        // The Activity check comes first, so a non-Activity context fails even when the SDK is
        // already initialized.
        if (!(context instanceof Activity)) {
            throw new ActivityContextException();
        }

        // Refreshes the cached flag from the SDK on each call. Using the current value as the
        // expected one means the update is skipped if another thread changed the flag in between.
        initialized.compareAndSet(initialized.get(), MoPub.isSdkInitialized());
        if(!MoPub.isSdkInitialized()){
            // Because initializeFired is set only once initialization completes, a request
            // arriving before then starts MoPub.initializeSdk again.
            if (!initializeFired.get()) {
                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
                MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {
                        try {
                            MoPubAdNetwork.setConsentInfoAboutUser(context);
                            initializeFired.compareAndSet(false, true);
                            initialized.compareAndSet(false, true);
                        } catch (Exception e) {
                            AdClientLog.e("AdClientSDK", "[MOPUB]: " + e.getMessage(), e);
                        }
                    }
                });
            }
        } else {
            // Once the SDK is initialized, each request refreshes the user's consent.
            setConsentInfoAboutUser(context);
        }
    }

    private static void setConsentInfoAboutUser(Context context) throws Exception {
        final PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        // Without a personal information manager, MoPub consent is left unchanged.
        if(manager != null) {
            if (ConsentHelper.isPersonalizedConsentGranted(context)) {
                manager.grantConsent();
            } else {
                manager.revokeConsent();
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
        initializeSdk(context, adUnitId);

        // Initialization completes asynchronously. Until the callback has run, requests fail with
        // MopubNotInitializedException; later requests pass this check.
        if (!isInitializationCompleted()) {
            throw new MopubNotInitializedException();
        }
        return MoPubAdapter.getWrapper(context, abstractAdClientView, adUnitId);
    }

    /**
     * Overriding {@link AbstractAdLoader#getProvidedInterstitial(Context, AbstractAdClientView)}
     *
     * <p>Initializes the SDK after all and returns proper {@link InterstitialWebAd}.</p>
     */
    @Override
    public InterstitialWebAd getProvidedInterstitial(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        initializeSdk(context, adUnitId);

        if (!isInitializationCompleted()) {
            throw new MopubNotInitializedException();
        }
        return MoPubInterstitialAdapter.getWrapper(context, abstractAdClientView, adUnitId);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        // Native ads neither initialize the SDK nor check whether initialization has completed.
        return new MoPubNativeAd(context,nativeAd, adUnitId);
    }

    /**
     * <p>Overriding {@link AbstractAdLoader#getProvidedRewarded(Context, AbstractAdClientView)}.</p>
     *
     * <p>Initializes the SDK after all and returns proper {@link RewardedWebAd}.</p>
     */
    @Override
    public RewardedWebAd getProvidedRewarded(Context context, AbstractAdClientView abstractAdClientView) throws Exception {
        initializeSdk(context, adUnitId);

        if (!isInitializationCompleted()) {
            throw new MopubNotInitializedException();
        }
        return MoPubRewardedWrapper.getWrapper(context, abstractAdClientView, adUnitId);
    }


}
