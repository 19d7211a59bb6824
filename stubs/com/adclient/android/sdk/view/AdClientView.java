// Stand-in for the AdClient SDK's banner view (com.adclient.android.sdk.view.AdClientView): a WebView that
// shows, in itself, the view of the first network of its placement's chain that fills.
package com.adclient.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.adclient.android.sdk.type.AdType;

import unnamed.AdLoader2;
import unnamed.ViewWebAd;
import unnamed.WebAd;

@SuppressWarnings("deprecation")
public class AdClientView extends AbstractAdClientView {

    public AdClientView(Context context) {
        super(context);
    }

    public AdClientView(Context context, AttributeSet attrs) {
        this(context);
    }

    @Override
    protected AdType getDefaultAdType() {
        return AdType.BANNER_320X50;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    protected WebAd requestAd(AdLoader2 loader, boolean isLoadingNextLoader) {
        ViewWebAd ad = loader.loadAd(this, isLoadingNextLoader);
        View adView = ad != null ? ad.getView() : null;
        if (adView != null && adView != this) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            addView(adView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        }
        return ad;
    }

    /** Unless the layout fixes it, the banner takes its ad type's size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdType adType = getAdType();
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(adType.getPxWidth(this), widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(adType.getPxHeight(this), heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    /** The network view shown now, or null. */
    public View getAdNetworkView() {
        WebAd ad = getCurrentAd();
        return ad instanceof ViewWebAd ? ((ViewWebAd) ad).getView() : null;
    }
}
