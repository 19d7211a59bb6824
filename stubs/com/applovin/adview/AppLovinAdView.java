/*
 * Listeners are read only when a load result arrives, so one set after loadNextAd still hears it;
 * destroy drops any result still pending.
 */
package com.applovin.adview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import standin.Placeholder;

/**
 * Stand-in for AppLovin's banner view (no real SDK): loadNextAd reports adReceived on the main
 * looper, then shows a placeholder box with the word "Ad" and reports adDisplayed; a tap on the box
 * reports adClicked. Only AppLovinSdk.setFailLoads(true) (a test's call) makes it report
 * failedToReceiveAd instead.
 */
public class AppLovinAdView extends FrameLayout {
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdViewEventListener adViewEventListener;
    private boolean destroyed;

    /**
     * Ignores the SDK, size and zone, which the real view uses to pick its ad.
     */
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.adLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.adClickListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        this.adViewEventListener = listener;
    }

    public void loadNextAd() {
        AppLovinAdService.load(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                if (destroyed) return;
                if (adLoadListener != null) adLoadListener.adReceived(ad);
                removeAllViews();
                View box = Placeholder.box(getContext());
                box.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adClickListener != null) adClickListener.adClicked(ad);
                        if (adViewEventListener != null) adViewEventListener.adLeftApplication(ad, AppLovinAdView.this);
                    }
                });
                addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (adDisplayListener != null) adDisplayListener.adDisplayed(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (!destroyed && adLoadListener != null) adLoadListener.failedToReceiveAd(errorCode);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
