/*
 * Wraps one MobFox native request for the AdClient native pipeline. load creates the Native
 * loader, attaches a listener and then loads by inventory hash. The ready callback keeps the ad
 * and copies its texts, images and click URL into assets. registerView and unregisterViews pass
 * the container to that ad, and destroy releases the loader.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.util.AdClientLog;
import com.mobfox.sdk.nativeads.Native;
import com.mobfox.sdk.nativeads.NativeAd;
import com.mobfox.sdk.nativeads.NativeListener;

/**
 * Loads a MobFox native ad for an inventory hash and maps its fields onto AdClient assets. MobFox
 * tracks clicks on the registered container.
 */
public class MobfoxNativeAd extends NativeAdWrapper {

	/** Inventory hash */
	private final String inventoryHash;

	/** MobFox loader */
	private Native mobfoxNative;

	/** Loaded MobFox ad */
	private NativeAd nativeAd;

	/** Registered container */
	private View registeredView;

	public MobfoxNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			String inventoryHash) throws Exception {
		super(AdNetworkType.MOB_FOX_2, context, nativeAd);
		this.inventoryHash = inventoryHash;
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		mobfoxNative = new Native(getContext());
		// The listener is set before load, so the ready, error and click callbacks are all in
		// place for the request.
		mobfoxNative.setListener(new NativeListener() {

			@Override
			public void onNativeReady(Native nativeLoader, NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MOB_FOX] [NATIVE]: onNativeReady");
				nativeAd = ad;
				addTextAsset(AssetType.TITLE_TEXT, ad.getTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getDescription());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getCallToAction());
				// Image assets carry only URLs, with 0 for width and height.
				addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(ad.getIconUrl(), 0, 0));
				addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(ad.getMainImageUrl(), 0, 0));
				setClickUrl(ad.getClickUrl());
				// No impression callback is handled, so neither support-network flag is set, and
				// waitForShowedMinimalTimeFromSupportNetwork answers false.
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onNativeError(Exception e) {
				AdClientLog.d("AdClientSDK", "[MOB_FOX] [NATIVE]: onNativeError: " + e.getMessage());
				// The exception message can be null and is passed on as it is.
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), e.getMessage());
			}

			@Override
			public void onNativeClick(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MOB_FOX] [NATIVE]: onNativeClick");
				abstractNativeAdListener.onAdClicked(getNativeAd());
			}
		});
		mobfoxNative.load(inventoryHash);
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// MobFox has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		// Registration needs a loaded ad, so a call before onNativeReady or after destroy is
		// ignored.
		if (nativeAd != null) {
			nativeAd.registerViewForInteraction(container);
			registeredView = container;
		}
	}

	@Override
	protected void unregisterViews() {
		if (nativeAd != null && registeredView != null) {
			// Unregisters the same container that was registered; the stored container is cleared
			// in every case.
			nativeAd.unregisterView(registeredView);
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
		return false;
	}

	@Override
	protected void destroy() {
		// Only the loader is destroyed; the ad is just dropped, so later register calls do
		// nothing.
		if (mobfoxNative != null) {
			mobfoxNative.destroy();
			mobfoxNative = null;
		}
		nativeAd = null;
	}
}
