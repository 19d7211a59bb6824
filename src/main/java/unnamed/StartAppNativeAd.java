/*
 * Wraps StartApp's native ad for the AdClient native pipeline. load asks StartApp for one ad with
 * its bitmaps downloaded. When the ad arrives, its text, rating and two bitmaps are copied into
 * AdClient assets before the listener hears it loaded. registerView hands the container to
 * StartApp, whose display and click callbacks are forwarded as impression and click, while
 * unregisterViews and destroy detach it. Because adDetails is set only in onReceiveAd, the view
 * methods do nothing until an ad has arrived.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.util.AdClientLog;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdDisplayListener;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

/**
 * Loads one StartApp native ad, with its bitmaps, and maps it onto AdClient assets. StartApp counts
 * the impression and tracks clicks on the registered container.
 */
public class StartAppNativeAd extends NativeAdWrapper {

	/** StartApp native ad loader */
	private com.startapp.android.publish.ads.nativead.StartAppNativeAd startAppNativeAd;

	/** The loaded ad */
	private NativeAdDetails adDetails;

	public StartAppNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd) throws Exception {
		super(AdNetworkType.START_APP, context, nativeAd);
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		startAppNativeAd = new com.startapp.android.publish.ads.nativead.StartAppNativeAd(getContext());
		// Bitmaps are downloaded along with the ad, so onReceiveAd can read both image assets
		// straight from the details.
		NativeAdPreferences preferences = new NativeAdPreferences()
				.setAdsNumber(1)
				.setAutoBitmapDownload(true);
		startAppNativeAd.loadAd(preferences, new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				AdClientLog.d("AdClientSDK", "[START_APP] [NATIVE]: onReceiveAd");
				// The loader is null here if destroy ran before the callback, and that case is
				// reported as a failure, like an empty result.
				List<NativeAdDetails> ads = startAppNativeAd != null ? startAppNativeAd.getNativeAds() : null;
				if (ads == null || ads.isEmpty()) {
					abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "No StartApp native ad");
					return;
				}
				// Only the first ad is used, matching the single ad requested.
				adDetails = ads.get(0);
				addTextAsset(AssetType.TITLE_TEXT, adDetails.getTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, adDetails.getDescription());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, adDetails.getCallToAction());
				// The numeric rating becomes text, for example 4.5 becomes "4.5".
				addTextAsset(AssetType.RATING, String.valueOf(adDetails.getRating()));
				addImage(AssetType.ICON_IMAGE, adDetails.getImageBitmap());
				addImage(AssetType.MAIN_IMAGE, adDetails.getSecondaryImageBitmap());
				// All assets are added before the listener is told, so it sees a complete ad.
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				AdClientLog.d("AdClientSDK", "[START_APP] [NATIVE]: onFailedToReceiveAd: " + ad.getErrorMessage());
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), ad.getErrorMessage());
			}
		});
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// StartApp has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		if (adDetails != null) {
			adDetails.registerViewForInteraction(container, new NativeAdDisplayListener() {

				@Override
				public void adDisplayed(NativeAdDetails ad) {
					AdClientLog.d("AdClientSDK", "[START_APP] [NATIVE]: adDisplayed");
					// Both flags are set before the impression is forwarded, so they already hold
					// when the listener runs.
					setShowedMinimalTimeFromSupportNetwork(true);
					setImpressionsSentBySupportNetwork(true);
					abstractNativeAdListener.onAdImpression(getNativeAd());
				}

				@Override
				public void adClicked(NativeAdDetails ad) {
					AdClientLog.d("AdClientSDK", "[START_APP] [NATIVE]: adClicked");
					abstractNativeAdListener.onAdClicked(getNativeAd());
				}
			});
		}
	}

	@Override
	protected void unregisterViews() {
		if (adDetails != null) {
			adDetails.unregisterView();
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
		return false;
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		return true;
	}

	@Override
	protected void destroy() {
		if (adDetails != null) {
			// The container is unregistered before the reference is dropped; afterwards
			// registerView and unregisterViews do nothing.
			adDetails.unregisterView();
			adDetails = null;
		}
		startAppNativeAd = null;
	}
}
