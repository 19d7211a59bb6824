/*
 * Builds an In Loco ad request for one ad unit, copies the SDK's targeting parameters onto it and
 * starts a native load. When the ad is ready, its title, description, call to action, icon and
 * main image become AdClient assets, and the listener is told the ad loaded. The container passed
 * to registerView is handed to In Loco. The network's impression callback sets both
 * support-network flags, and waitForShowedMinimalTimeFromSupportNetwork returns true. nativeAd
 * holds the live instance from load until destroy.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.util.AdClientLog;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.nativeads.NativeAd;
import com.inlocomedia.android.ads.nativeads.NativeAdListener;

/**
 * Loads an In Loco Media native ad for an ad unit and maps its fields onto AdClient assets. In Loco
 * counts the impression and tracks clicks on the registered container.
 */
public class InLocoMediaNativeAd extends NativeAdWrapper {

	/** Application id (the SDK's ads key) */
	private final String appId;

	/** Ad unit id */
	private final String adUnitId;

	/** In Loco native ad */
	private NativeAd nativeAd;

	public InLocoMediaNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			String appId,
			String adUnitId) throws Exception {
		// Registers the wrapper under the IN_LOCO_MEDIA network type with the base class.
		super(AdNetworkType.IN_LOCO_MEDIA, context, nativeAd);
		this.appId = appId;
		this.adUnitId = adUnitId;
	}

	@Override
	protected boolean loadInUiThread() {
		// Reports that load has to run on the UI thread.
		return true;
	}

	@Override
	protected void load() throws Exception {
		AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [NATIVE]: loading unit " + adUnitId + " of app " + appId);
		AdRequest request = new AdRequest();
		request.setAdUnitId(adUnitId);
		// Targeting from the native ad's parameter parser is written onto the request before
		// loadAd sends it.
		InlocomediaTargeting.setUpCustomParams(getContext(), getNativeAd().getParamParser().getTargetingParams(), request);

		// A new NativeAd replaces the field on every load, so registerView, unregisterViews and
		// destroy act on the latest one.
		nativeAd = new NativeAd(getContext());
		nativeAd.setNativeAdListener(new NativeAdListener() {

			@Override
			public void onNativeAdReady(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [NATIVE]: onNativeAdReady");
				// All assets are added before onNativeAdLoaded is called, so the listener sees
				// them filled in.
				addTextAsset(AssetType.TITLE_TEXT, ad.getTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getDescription());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getCallToAction());
				addImage(AssetType.ICON_IMAGE, ad.getIcon());
				addImage(AssetType.MAIN_IMAGE, ad.getMainImage());
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onNativeAdError(NativeAd ad, AdError error) {
				AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [NATIVE]: onNativeAdError: " + error.name());
				// The error enum's name becomes the failure reason string.
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), error.name());
			}

			@Override
			public void onNativeAdImpression(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [NATIVE]: onNativeAdImpression");
				// Both flags are set from the network's own impression callback; together with the
				// true returned from waitForShowedMinimalTimeFromSupportNetwork, the impression is
				// taken from In Loco.
				setShowedMinimalTimeFromSupportNetwork(true);
				setImpressionsSentBySupportNetwork(true);
				abstractNativeAdListener.onAdImpression(getNativeAd());
			}

			@Override
			public void onNativeAdClicked(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [NATIVE]: onNativeAdClicked");
				abstractNativeAdListener.onAdClicked(getNativeAd());
			}
		});
		nativeAd.loadAd(request);
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// In Loco has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		// nativeAd is null before load and after destroy; registration is then skipped.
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
			nativeAd.destroy();
			// Clearing the field makes a second destroy, and any later register or unregister, do
			// nothing.
			nativeAd = null;
		}
	}
}
