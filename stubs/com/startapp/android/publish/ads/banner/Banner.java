// Stand-in for the StartApp SDK's banner view (com.startapp.android.publish.ads.banner.Banner), no real SDK: it
// loads as soon as it is made, then shows a placeholder box with the word "Ad" and reports onReceiveAd on the main
// looper (after StartAppSDK.setFailLoads(true): onFailedToReceiveAd); a tap on the box reports onClick.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import standin.Placeholder;

public class Banner extends FrameLayout {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        final boolean fail = StartAppSDK.loadError() != null;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) {
                listener.onFailedToReceiveAd(this);
                return;
            }
            View box = Placeholder.box(getContext());
            box.setOnClickListener(v -> listener.onClick(this));
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onReceiveAd(this);
        });
    }
}
