/*
 * Contract for loaders that return one ad per call for each format: interstitial, rewarded,
 * view-based and native; AbstractAdLoader implements it and returns null when no ad is produced.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.view.AbstractAdClientView;


public interface AdLoader2 {
    InterstitialWebAd loadInterstitial(final Context context, final AbstractAdClientView adView);

    RewardedWebAd loadRewarded(final Context context, final AbstractAdClientView adView);

    ViewWebAd loadAd(AbstractAdClientView adView, boolean mraidCall);

    NativeAdWrapper initNativeAdWrapper(@NonNull Context context, AdClientNativeAd adData) throws Exception;
}
