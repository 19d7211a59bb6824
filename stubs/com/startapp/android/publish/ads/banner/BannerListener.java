// Stand-in for the StartApp SDK's banner listener (com.startapp.android.publish.ads.banner.BannerListener).
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
