// Stand-in for the AdClient SDK's native icon view (com.adclient.android.sdk.nativeads.view.AdClientIconView): an
// image view for the ad's icon that a network may replace by its own icon view (e.g. an AdChoices view).
package com.adclient.android.sdk.nativeads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdClientIconView extends FrameLayout {

    private final ImageView imageView;
    private View thirdPartyIconView;

    public AdClientIconView(Context context) {
        this(context, null);
    }

    public AdClientIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The image view that shows the ad's own icon. */
    public ImageView gl() {
        return imageView;
    }

    /** Back to the plain icon: the network's icon view is taken out and the image shows again. */
    public void refresh() {
        removeThirdPartyIconView();
        imageView.setVisibility(VISIBLE);
    }

    public void a() {
        refresh();
    }

    public void clearIcon() {
        imageView.setImageDrawable(null);
    }

    public View getThirdPartyIconView() {
        return thirdPartyIconView;
    }

    public void setThirdPartyIconView(View view) {
        removeThirdPartyIconView();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thirdPartyIconView = view;
        imageView.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeThirdPartyIconView() {
        if (thirdPartyIconView != null) {
            removeView(thirdPartyIconView);
            thirdPartyIconView = null;
        }
    }
}
