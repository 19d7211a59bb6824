/*
 * Wraps one MoPub native request for the AdClient native pipeline. load builds the MoPubNative
 * loader and fires the request. The load callback keeps the MoPub ad, copies its texts, images and
 * click URL into assets, and hooks impression and click events. registerView and unregisterViews
 * pass the container to that ad, and destroy drops both the ad and the loader.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.util.AdClientLog;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

/**
 * Loads a MoPub native ad and maps its static fields onto AdClient assets. MoPub brings no view of
 * its own: the AdClient renderer shows the assets, and MoPub tracks the container it is given.
 */
public class MoPubNativeAd extends NativeAdWrapper {

	/** Ad unit id */
	private final String adUnitId;

	/** MoPub loader */
	private MoPubNative moPubNative;

	/** Loaded MoPub ad */
	private NativeAd nativeAd;

	/** Container given to MoPub for tracking */
	private View registeredView;

	public MoPubNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			String adUnitId) throws Exception {
		super(AdNetworkType.MO_PUB, context, nativeAd);
		this.adUnitId = adUnitId;
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {
		// The listener goes to the constructor, so it is in place before makeRequest at the end of
		// this method.
		moPubNative = new MoPubNative(getContext(), adUnitId, new MoPubNative.MoPubNativeNetworkListener() {

			@Override
			public void onNativeLoad(NativeAd ad) {
				AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onNativeLoad");
				// Kept so registerView, unregisterViews and destroy can reach the ad; until this
				// runs, those methods do nothing with it.
				nativeAd = ad;
				StaticNativeAd staticAd = ad.getBaseNativeAd();
				addTextAsset(AssetType.TITLE_TEXT, staticAd.getTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, staticAd.getText());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, staticAd.getCallToAction());
				// Image assets carry only URLs; width and height are passed as 0.
				addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(staticAd.getIconImageUrl(), 0, 0));
				addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(staticAd.getMainImageUrl(), 0, 0));
				setClickUrl(staticAd.getClickDestinationUrl());
				// The event listener is attached before the loaded call below, so impressions and
				// clicks after the ad is reported are forwarded.
				ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {

					@Override
					public void onImpression(View view) {
						AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onImpression");
						// Only the impression flag is set here and the minimal-time flag is not,
						// which matches waitForShowedMinimalTimeFromSupportNetwork answering
						// false.
						setImpressionsSentBySupportNetwork(true);
						abstractNativeAdListener.onAdImpression(getNativeAd());
					}

					@Override
					public void onClick(View view) {
						AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onClick");
						abstractNativeAdListener.onAdClicked(getNativeAd());
					}
				});
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onNativeFail(NativeErrorCode errorCode) {
				AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onNativeFail: " + errorCode);
				// The failure text puts the error code's string form in brackets after "Mopub: ".
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "Mopub: [" + errorCode + "]");
			}
		});
		moPubNative.makeRequest();
	}

	@Override
	protected void renderView(@NonNull View container) throws Exception {
		// MoPub has no view of its own to insert.
	}

	@Override
	protected void registerView(@NonNull View container) {
		// Before the ad loads, or after destroy, nothing is registered and registeredView keeps
		// its old value.
		if (nativeAd != null) {
			nativeAd.prepare(container);
			registeredView = container;
		}
	}

	@Override
	protected void unregisterViews() {
		if (nativeAd != null && registeredView != null) {
			// Clears the same container that was prepared; registeredView is reset even when the
			// ad is gone.
			nativeAd.clear(registeredView);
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
		// The ad is destroyed before its loader; registeredView is not reset here.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		if (moPubNative != null) {
			moPubNative.destroy();
			moPubNative = null;
		}
	}
}
