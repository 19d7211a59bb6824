// Stand-in for the AdClient SDK's native media view (com.adclient.android.sdk.nativeads.view.AdClientMediaView):
// shows the ad's main image, or a network's own media view in its place. Video playback is hosted by the native
// video part of the stand-in.
package com.adclient.android.sdk.nativeads.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdClientMediaView extends FrameLayout {

    private final ImageView mainImageView;
    private View thirdPartyMediaView;

    public AdClientMediaView(Context context) {
        this(context, null);
    }

    public AdClientMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainImageView = new ImageView(context);
        addView(mainImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The image view that shows the ad's main image. */
    public ImageView go() {
        return mainImageView;
    }

    public void setMainImageDrawable(Drawable drawable) {
        mainImageView.setImageDrawable(drawable);
    }

    public boolean hasMediaContent() {
        return mainImageView.getDrawable() != null;
    }

    public void clearMediaContent() {
        mainImageView.setImageDrawable(null);
    }

    public boolean hasThirdPartyMediaView() {
        return thirdPartyMediaView != null;
    }

    public boolean n() {
        return hasThirdPartyMediaView();
    }

    public View getThirdPartyMediaView() {
        return thirdPartyMediaView;
    }

    public void setUpThirdPartyMediaView(View view) {
        removeThirdPartyMediaView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thirdPartyMediaView = view;
        mainImageView.setVisibility(GONE);
        addView(view);
    }

    public void removeThirdPartyMediaView() {
        if (thirdPartyMediaView != null) {
            removeView(thirdPartyMediaView);
            thirdPartyMediaView = null;
        }
        mainImageView.setVisibility(VISIBLE);
    }

    /** Takes the network's media view out and clears what it showed. */
    public void clearThirdPartyMediaView() {
        removeThirdPartyMediaView();
        clearMediaContent();
    }

    public void o() {
        clearThirdPartyMediaView();
    }
}
