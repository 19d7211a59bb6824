/*
 * Connects one Flurry native ad to the AdClient native pipeline. load builds the agent and a
 * FlurryAdNative for the ad space, then fetches. The listener copies the fetched assets into the
 * wrapper and forwards load, failure, click and impression events to abstractNativeAdListener.
 * registerView and unregisterViews attach and detach Flurry's tracking on the container, and
 * destroy releases the ad. All three check the field for null, so they do nothing before load or
 * after destroy.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.util.AdClientLog;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeListener;

/**
 * Loads a Flurry native ad for an ad space and maps its named assets onto AdClient assets. The
 * agent is started with the API key here, since the adapter's native path does not start it.
 */
public class FlurryNativeAd extends NativeAdWrapper {

	/** Flurry API key */
	private final String apiKey;

	/** Ad space name */
	private final String adSpaceName;

	/** Flurry ad instance */
	private FlurryAdNative flurryAdNative;

	public FlurryNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			String apiKey,
			String adSpaceName) throws Exception {
		super(AdNetworkType.FLURRY, context, nativeAd);
		this.apiKey = apiKey;
		this.adSpaceName = adSpaceName;
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		// A plain builder with default options is built again with this API key on every load.
		new FlurryAgent.Builder().build(getContext(), apiKey);
		// The field is set before fetching, so the tracking and destroy methods can reach the ad
		// while the fetch is still pending.
		flurryAdNative = new FlurryAdNative(getContext(), adSpaceName);
		flurryAdNative.setListener(new FlurryAdNativeListener() {

			@Override
			public void onFetched(FlurryAdNative ad) {
				AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onFetched");
				// An asset the ad lacks is passed on as null. For example, an ad with no
				// callToAction adds a null call-to-action text.
				addTextAsset(AssetType.TITLE_TEXT, value(ad, "headline"));
				addTextAsset(AssetType.DESCRIPTION_TEXT, value(ad, "summary"));
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, value(ad, "callToAction"));
				// secImage fills the icon and secHqImage the main image, and both get zero for the
				// two numeric fields.
				addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(value(ad, "secImage"), 0, 0));
				addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(value(ad, "secHqImage"), 0, 0));
				// The loaded callback fires only after all five assets have been added.
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onError(FlurryAdNative ad, FlurryAdErrorType adErrorType, int errorCode) {
				AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onError, Error type: " + adErrorType + " Code: " + errorCode);
				// The failure message carries both Flurry's error type and its numeric code.
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "Native ad error - Error type: " + adErrorType + " Code: " + errorCode);
			}

			@Override
			public void onClicked(FlurryAdNative ad) {
				AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onClicked");
				abstractNativeAdListener.onAdClicked(getNativeAd());
			}

			@Override
			public void onImpressionLogged(FlurryAdNative ad) {
				AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onImpressionLogged");
				// The flag is set before the listener hears of the impression, which records that
				// Flurry counted it itself.
				setImpressionsSentBySupportNetwork(true);
				abstractNativeAdListener.onAdImpression(getNativeAd());
			}
		});
		flurryAdNative.fetchAd();
	}

	/** The named asset's value, or null when the ad has no such asset. */
	private static String value(FlurryAdNative ad, String name) {
		FlurryAdNativeAsset asset = ad.getAsset(name);
		return asset != null ? asset.getValue() : null;
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// Flurry has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		if (flurryAdNative != null) {
			// Flurry tracks clicks and impressions on the whole container view.
			flurryAdNative.setTrackingView(container);
		}
	}

	@Override
	protected void unregisterViews() {
		if (flurryAdNative != null) {
			flurryAdNative.removeTrackingView();
		}
	}

	@Override
	protected void pause() {
	}

	@Override
	protected void resume() {
	}

	@Override
	public boolean isHasOwnMediaViewLogic() {
		// No media view of its own; images are shown through the image assets.
		return false;
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		return false;
	}

	@Override
	protected void destroy() {
		if (flurryAdNative != null) {
			flurryAdNative.destroy();
			// Clearing the field makes a second destroy, or any later tracking call, do nothing.
			flurryAdNative = null;
		}
	}
}
