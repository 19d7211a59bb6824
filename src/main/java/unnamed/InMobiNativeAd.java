/*
 * Creates an InMobi native ad for a numeric placement, with a listener that copies its title,
 * description, call-to-action text, icon URL and landing-page URL into AdClient assets and then
 * reports the load. registerView sets a click listener on the container that asks InMobi to report
 * the click and open the landing page, and unregisterViews clears that listener. The inMobiNative
 * field is shared by the click listener and destroy.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.util.AdClientLog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

/**
 * Loads an InMobi native ad and maps its fields onto AdClient assets. A click on the registered
 * container is reported to InMobi, which opens the landing page and reports the click back.
 */
public class InMobiNativeAd extends NativeAdWrapper {

	/** Placement id */
	private final long placementId;

	/** InMobi ad instance */
	private InMobiNative inMobiNative;

	/** Registered container */
	private View registeredView;

	public InMobiNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			long placementId) throws Exception {
		// Registers the wrapper under the IN_MOBI_V3 network type.
		super(AdNetworkType.IN_MOBI_V3, context, nativeAd);
		this.placementId = placementId;
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		inMobiNative = new InMobiNative(getContext(), placementId, new InMobiNative.NativeAdListener() {

			@Override
			public void onAdLoadSucceeded(InMobiNative ad) {
				AdClientLog.d("AdClientSDK", "[InMobi] [NATIVE]: onAdLoadSucceeded");
				addTextAsset(AssetType.TITLE_TEXT, ad.getAdTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getAdDescription());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getAdCtaText());
				// Only an icon image is added; no main image is mapped. Width and height are
				// passed as 0.
				addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(ad.getAdIconUrl(), 0, 0));
				// The landing-page URL is also stored as the ad's click URL.
				setClickUrl(ad.getAdLandingPageUrl());
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
				AdClientLog.d("AdClientSDK", "[InMobi] [NATIVE]: onAdLoadFailed: " + status.getMessage());
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), status.getMessage());
			}

			@Override
			public void onAdClicked(InMobiNative ad) {
				AdClientLog.d("AdClientSDK", "[InMobi] [NATIVE]: onAdClicked");
				abstractNativeAdListener.onAdClicked(getNativeAd());
			}
		});
		inMobiNative.load();
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// InMobi has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		// The container is kept so unregisterViews can remove the listener set next.
		registeredView = container;
		// Replaces any click listener the container already had.
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After destroy the field is null, so a click on a still-registered container does
				// nothing.
				if (inMobiNative != null) {
					inMobiNative.reportAdClickAndOpenLandingPage();
				}
			}
		});
	}

	@Override
	protected void unregisterViews() {
		if (registeredView != null) {
			registeredView.setOnClickListener(null);
			registeredView = null;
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
		// False: this wrapper has no network impression callback to wait for, so neither
		// support-network flag is set.
		return false;
	}

	@Override
	protected void destroy() {
		if (inMobiNative != null) {
			inMobiNative.destroy();
			// Nulling the field makes repeated destroy calls harmless.
			inMobiNative = null;
		}
	}
}
