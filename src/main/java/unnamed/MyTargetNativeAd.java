/*
 * Wraps one myTarget native request for the AdClient native pipeline. load builds the NativeAd for
 * the slot, copies targeting parameters into its custom params, attaches the listener and loads.
 * The load callback maps the banner's texts and images into assets. registerView and
 * unregisterViews act on the same NativeAd, and destroy unregisters it and drops it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.util.AdClientLog;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativePromoBanner;

/**
 * Loads a myTarget native ad for a slot and maps its banner onto AdClient assets. myTarget counts
 * the impression and tracks clicks on the registered container.
 */
public class MyTargetNativeAd extends NativeAdWrapper {

	/** Slot id */
	private final int slotId;

	/** myTarget native ad */
	private NativeAd nativeAd;

	public MyTargetNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			int slotId) throws Exception {
		super(AdNetworkType.MY_TARGET, context, nativeAd);
		this.slotId = slotId;
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		nativeAd = new NativeAd(slotId, getContext());
		// Targeting goes into the custom params before load is called, so it is part of the
		// request.
		MyTargetTargeting.setUpCustomParams(getContext(), nativeAd.getCustomParams(),
				getNativeAd().getParamParser().getTargetingParams());
		nativeAd.setListener(new NativeAd.NativeAdListener() {

			@Override
			public void onLoad(NativePromoBanner banner, NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MYTARGET] [NATIVE]: onLoad");
				addTextAsset(AssetType.TITLE_TEXT, banner.getTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, banner.getDescription());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, banner.getCtaText());
				// Besides the common texts, myTarget supplies an advertising label and an age
				// restriction, which map to the sponsored and age assets.
				addTextAsset(AssetType.SPONSORED_TEXT, banner.getAdvertisingLabel());
				addTextAsset(AssetType.AGE_TEXT, banner.getAgeRestrictions());
				addImage(AssetType.ICON_IMAGE, banner.getIcon());
				addImage(AssetType.MAIN_IMAGE, banner.getImage());
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onNoAd(String reason, NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MYTARGET] [NATIVE]: onNoAd: " + reason);
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), reason);
			}

			@Override
			public void onClick(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MYTARGET] [NATIVE]: onClick");
				abstractNativeAdListener.onAdClicked(getNativeAd());
			}

			@Override
			public void onShow(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MYTARGET] [NATIVE]: onShow");
				// Both flags are set before the impression is forwarded, which pairs with
				// waitForShowedMinimalTimeFromSupportNetwork answering true.
				setShowedMinimalTimeFromSupportNetwork(true);
				setImpressionsSentBySupportNetwork(true);
				abstractNativeAdListener.onAdImpression(getNativeAd());
			}
		});
		nativeAd.load();
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// myTarget has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		// No container is stored here, because the unregisterView call used later takes no
		// argument.
		if (nativeAd != null) {
			nativeAd.registerView(container);
		}
	}

	@Override
	protected void unregisterViews() {
		if (nativeAd != null) {
			nativeAd.unregisterView();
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
		if (nativeAd != null) {
			// Teardown only unregisters the view and drops the ad; later register and unregister
			// calls then do nothing.
			nativeAd.unregisterView();
			nativeAd = null;
		}
	}
}
