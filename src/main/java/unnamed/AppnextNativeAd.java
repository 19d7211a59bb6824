/*
 * Adapts an Appnext native ad to the AdClient native ad model. load starts the Appnext SDK and
 * requests an ad; on success it copies the icon, wide image, texts and optional video into assets,
 * then reports the load to abstractNativeAdListener. renderView inserts an Appnext NativeAdView
 * into the AdClient layout, clears the icon, privacy and media slots, and sizes Appnext's privacy
 * icon to the AdClient slot. registerView hands the clickable views and that NativeAdView to the
 * loaded NativeAd, so it relies on both load and renderView having run; destroy drops both
 * references.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.appnext.nativeads.PrivacyIcon;

import java.util.ArrayList;
import java.util.List;

public class AppnextNativeAd extends NativeAdWrapper {

	/**
	 * The network type, context and AdClient native ad go to the superclass; only the placement id
	 * is kept here, for the NativeAd built in load.
	 */
	public AppnextNativeAd(
			@NonNull Context context,
			@NonNull AdClientNativeAd nativeAd,
			String placementId) throws Exception {
		super(AdNetworkType.APPNEXT, context, nativeAd);
		this.placementId = placementId;
	}

	/** Placement id */
	private String placementId;

	/** Appnext native ad view */
	private NativeAdView nativeAdView;

	@Override
	protected boolean loadInUiThread() {
		// load builds the Appnext NativeAd with the context, and this flag asks for it to run on
		// the UI thread.
		return true;
	}

	@Override
	protected void load() throws Exception {
		AppnextAdNetwork.initSDK(getContext());
		NativeAdListener listener = new NativeAdListener() {

			@Override
			public void onAdLoaded(final NativeAd nativeAd) {
				AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdLoaded");
				// Both images are registered with 0 by 0 dimensions, because only their URLs are
				// read from the Appnext ad.
				AppnextNativeAd.this.addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAd.getIconURL(), 0, 0));
				AppnextNativeAd.this.addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAd.getWideImageURL(), 0, 0));
				AppnextNativeAd.this.addTextAsset(AssetType.TITLE_TEXT, nativeAd.getAdTitle());
				// Appnext categories fill the subtitle slot, and the store rating is added as a
				// text asset rather than a number.
				AppnextNativeAd.this.addTextAsset(AssetType.SUBTITLE_TEXT,  nativeAd.getCategories());
				AppnextNativeAd.this.addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAd.getAdDescription());
				AppnextNativeAd.this.addTextAsset(AssetType.RATING, nativeAd.getStoreRating());
				AppnextNativeAd.this.addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAd.getCTAText());
				// A video asset is added only for a non-blank URL; a null, empty or
				// whitespace-only URL adds nothing.
				if (nativeAd.getVideoUrl() != null && ! nativeAd.getVideoUrl().trim().isEmpty()) {
					AppnextNativeAd.this.addVideoAsset(new VideoAsset(nativeAd.getVideoUrl(), 0, 0));
				}
				// Reported only after every asset has been added, so the listener sees the full
				// asset set.
				abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
			}

			@Override
			public void onError(final NativeAd nativeAd, final AppnextError error) {
				AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onError :  " + error + ", ErrorMessage: " +  error.getErrorMessage());
				// The Appnext error is only logged; the failure is passed on with a null second
				// argument.
				abstractNativeAdListener.onNativeAdFailed(getNativeAd(), null);
			}

			@Override
			public void onAdClicked(final NativeAd nativeAd) {
				AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdClicked");
				abstractNativeAdListener.onAdClicked(getNativeAd());

			}

			@Override
			public void adImpression(final NativeAd nativeAd) {
				AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: adImpression");
				// Both flags record that Appnext itself reported the impression and the minimal
				// shown time; they are set before the listener is told.
				setShowedMinimalTimeFromSupportNetwork(true);
				setImpressionsSentBySupportNetwork(true);
				abstractNativeAdListener.onAdImpression(getNativeAd());
			}

		};

		nativeAd = new NativeAd(getContext(), placementId);
		nativeAd.setPrivacyPolicyColor(1);
		nativeAd.setPrivacyPolicyPosition(1);
		nativeAd.setAdListener(listener);

		NativeAdRequest request = new NativeAdRequest();
		// Category targeting is added only with personalized-ads consent and when the AdClient
		// native ad has a param parser; otherwise the request carries no categories.
		if (ConsentHelper.canUsePersonalizedAds(getContext())) {
			if (getNativeAd() != null && getNativeAd().getParamParser() != null) {
				request.setCategories(getCategory(getNativeAd().getParamParser().getTargetingParams()));
			}
		}
		// Caching, creative type, video length and video quality are fixed for every request and
		// are not taken from targeting.
		request.setCachingPolicy(NativeAdRequest.CachingPolicy.ALL);
		request.setCreativeType(NativeAdRequest.CreativeType.ALL);
		request.setVideoLength(NativeAdRequest.VideoLength.LONG);
		request.setVideoQuality(NativeAdRequest.VideoQuality.HIGH);
		nativeAd.loadAd(request);

	}

	/**
	 * Returns the first category in the iteration order of params.getCategories(); for example, a
	 * collection holding games then sports gives games. Null params, null categories or an empty
	 * collection give null.
	 */
	private String getCategory(TargetingParams params) {
		if (params != null && params.getCategories() != null && params.getCategories().size() > 0) {
			List<String> categories = new ArrayList<>(params.getCategories());
			return categories.get(0);
		}
		return null;
	}

	@Override
	protected synchronized void renderView(
			@NonNull final View adClientView) throws Exception {
		// Create Appnext native ad view
		nativeAdView = new NativeAdView(adClientView.getContext());
		AdClientNativeAdRenderer.insertAdNetworkAdView(adClientView, nativeAdView, true);

		// Clear icon view
		View iconView = getNativeAd().getRenderer().getViewByType(adClientView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
		// The icon and privacy slots are cleared only when they are AdClientIconView instances; a
		// null lookup or any other view type is skipped.
		if (iconView instanceof AdClientIconView) {
			((AdClientIconView) iconView).clearIcon();
		}

		// Clear privacy icon view
		View privacyIconView = getNativeAd().getRenderer().getViewByType(adClientView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
		if (privacyIconView instanceof AdClientIconView) {
			((AdClientIconView) privacyIconView).clearIcon();
		}

		// Clear the media view's content if it has any
		View mediaView = getNativeAd().getRenderer().getViewByType(adClientView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
		// The media view is cleared only when it is an AdClientMediaView that reports content.
		if (mediaView instanceof AdClientMediaView) {
			AdClientMediaView adMediaView = (AdClientMediaView) mediaView;
			if (adMediaView.hasMediaContent()) {
				adMediaView.clearMediaContent();
			}
		}

		// Get privacy icon
		PrivacyIcon privacyIcon = findPrivacyIconView(nativeAdView);
		// The search runs over the newly created NativeAdView; if Appnext put no PrivacyIcon
		// there, no resizing happens.
		if (privacyIcon != null) {
			privacyIcon.setBackgroundColor(Color.TRANSPARENT);
			// Resize default Appnext PrivacyIcon in order to fit into Adclient height & width params
			if (privacyIconView != null) {
				ViewGroup.LayoutParams params = privacyIconView.getLayoutParams();
				// Size and padding are copied only when both views have layout params. For
				// example, a 24 by 24 slot with 4 padding on each side makes the Appnext icon 24
				// by 24 with the same padding.
				if (params != null && privacyIcon.getLayoutParams() != null) {
					privacyIcon.getLayoutParams().width = params.width;
					privacyIcon.getLayoutParams().height = params.height;
					privacyIcon.setPadding(
						privacyIconView.getPaddingLeft(),
						privacyIconView.getPaddingTop(),
						privacyIconView.getPaddingRight(),
						privacyIconView.getPaddingBottom());
				}
			}
		}
		// Set even when no PrivacyIcon was found in the Appnext view.
		setSupportNetworkHasPrivacyIcon(true);
	}

	/** Appnext ad instance */
	private NativeAd nativeAd;

	@Override
	protected void registerView(
			@NonNull View adClientView) {
		// Register view if exists
		if (nativeAd != null) {
			// nativeAd is non-null only between load and destroy, so a call before load or after
			// destroy registers nothing.
			if (getNativeAd() != null
					&& getNativeAd().getRenderer() != null) {
				List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(adClientView);
				if (clickableViews != null && clickableViews.size() > 0) {
					// A null or empty clickable list is skipped, leaving only the ad view
					// registration below.
					nativeAd.registerClickableViews(clickableViews);
				}
			}
			// nativeAdView comes from renderView; if renderView has not run, or destroy has
			// cleared it, null is passed here.
			nativeAd.setNativeAdView(nativeAdView);
		}
	}

	@Override
	protected void pause() {

	}

	@Override
	protected void resume() {

	}

	@Override
	protected void unregisterViews() {

	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		// Pairs with adImpression, where this network calls
		// setShowedMinimalTimeFromSupportNetwork(true).
		return true;
	}

	/**
	 * Recursively check if the view is instance of PrivacyIcon 
	 * @param root - View to deep search
	 * @return
	 */
	private PrivacyIcon findPrivacyIconView(ViewGroup root) {
		// Depth-first search in child order: each ViewGroup child is searched before its later
		// siblings. The first PrivacyIcon found at any depth is returned, or null when there is
		// none.
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof ViewGroup) {
				Object icon = findPrivacyIconView((ViewGroup)root.getChildAt(i));
				if (icon != null) {
					return (PrivacyIcon) icon;
				}
			} else if (root.getChildAt(i) instanceof PrivacyIcon) {
				return (PrivacyIcon) root.getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean isHasOwnMediaViewLogic() {
		return false;
	}

	@Override
	public void destroy() {
		// Clean Appnext ad view
		nativeAdView = null;
		// Destroy ad instamce if exists
		if (nativeAd != null) {
			// After the ad is destroyed and nulled, later registerView calls do nothing.
			nativeAd.destroy();
			nativeAd = null;
		}
	}

}
