/*
 * Wraps one Mintegral native request for the AdClient native pipeline. load first calls
 * MobvistaAdNetwork.initialize with the app id and key, then builds the handler for the ad unit,
 * attaches the listener and loads. Only the first campaign returned is mapped to assets and kept.
 * registerView, unregisterViews and destroy all act through the handler with that campaign.
 * Impressions come from the network callback, which sets both support-network flags.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.util.AdClientLog;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;

import java.util.List;

/**
 * Loads a Mintegral native ad for an ad unit and maps its first campaign onto AdClient assets. The
 * SDK is initialized here, as the native path of MobvistaAdNetwork does not. Mintegral counts the
 * impression and tracks clicks on the registered container.
 */
public class MobvistaNativeAd extends NativeAdWrapper {

	/**
	 * The application id and API key serve only the initialize call in load; adUnitId selects the
	 * native properties.
	 */
	private final String applicationId;
	private final String apiKey;
	private final String adUnitId;

	/** Mintegral native loader */
	private MtgNativeHandler nativeHandler;

	/** Loaded campaign */
	private Campaign campaign;

	/** Registered container */
	private View registeredView;

	public MobvistaNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			String applicationId,
			String apiKey,
			String adUnitId) throws Exception {
		super(AdNetworkType.MOBVISTA, context, nativeAd);
		this.applicationId = applicationId;
		this.apiKey = apiKey;
		this.adUnitId = adUnitId;
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		// Initialization runs on every load, before the handler is created.
		MobvistaAdNetwork.initialize(getContext(), applicationId, apiKey);
		nativeHandler = new MtgNativeHandler(MtgNativeHandler.getNativeProperties(adUnitId), getContext());
		nativeHandler.setAdListener(new NativeListener.NativeAdListener() {

			@Override
			public void onAdLoaded(List<Campaign> campaigns, int template) {
				AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdLoaded");
				// A null or empty list is reported as a failure rather than a load, and campaign
				// stays null, so registerView does nothing.
				if (campaigns == null || campaigns.isEmpty()) {
					abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "[MOBVISTA] [NATIVE]: no campaign");
					return;
				}
				// Only the first campaign is used; any others in the list are ignored.
				campaign = campaigns.get(0);
				addTextAsset(AssetType.TITLE_TEXT, campaign.getAppName());
				addTextAsset(AssetType.DESCRIPTION_TEXT, campaign.getAppDesc());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, campaign.getAdCall());
				// The rating is turned into text with String.valueOf before it becomes an asset.
				addTextAsset(AssetType.RATING, String.valueOf(campaign.getRating()));
				addImage(AssetType.ICON_IMAGE, campaign.getIcon());
				addImage(AssetType.MAIN_IMAGE, campaign.getImage());
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onAdLoadError(String error) {
				AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdLoadError: " + error);
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), error);
			}

			@Override
			public void onAdClick(Campaign clicked) {
				AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdClick");
				abstractNativeAdListener.onAdClicked(getNativeAd());
			}

			@Override
			public void onLoggingImpression(int adSourceType) {
				AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onLoggingImpression");
				// Both flags are set before the impression is forwarded; the minimal-time flag
				// pairs with waitForShowedMinimalTimeFromSupportNetwork answering true.
				setShowedMinimalTimeFromSupportNetwork(true);
				setImpressionsSentBySupportNetwork(true);
				abstractNativeAdListener.onAdImpression(getNativeAd());
			}
		});
		nativeHandler.load();
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// Mintegral has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		// Needs both the handler and a loaded campaign, so a register call before onAdLoaded or
		// after destroy is ignored.
		if (nativeHandler != null && campaign != null) {
			nativeHandler.registerView(container, campaign);
			registeredView = container;
		}
	}

	@Override
	protected void unregisterViews() {
		if (nativeHandler != null && registeredView != null) {
			// The campaign passed here is the one kept from onAdLoaded.
			nativeHandler.unregisterView(registeredView, campaign);
		}
		registeredView = null;
	}

	@Override
	protected void pause() {
	}

	@Override
	protected void resume() {
	}

	@Override
	public boolean isHasOwnMediaViewLogic() {
		return false;
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		return true;
	}

	@Override
	protected void destroy() {
		if (nativeHandler != null) {
			// Releasing the handler and clearing campaign leave registerView and unregisterViews
			// with nothing to act on; registeredView is not reset.
			nativeHandler.release();
			nativeHandler = null;
		}
		campaign = null;
	}
}
