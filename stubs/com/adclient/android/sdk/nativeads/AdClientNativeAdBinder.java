// Stand-in for the AdClient SDK's native layout binder (com.adclient.android.sdk.nativeads.AdClientNativeAdBinder):
// which view id shows which part of a native ad.
package com.adclient.android.sdk.nativeads;

import android.view.View;

import java.util.EnumMap;
import java.util.Map;

public class AdClientNativeAdBinder {

    public enum ViewType {
        ICON_VIEW,
        PRIVACY_ICON_VIEW,
        MEDIA_VIEW,
        TITLE_TEXT_VIEW,
        DESCRIPTION_TEXT_VIEW,
        CALL_TO_ACTION_VIEW,
        RATING_VIEW,
        AGE_TEXT_VIEW,
        SPONSORED_TEXT_VIEW,
        WARNING_TEXT_VIEW
    }

    private final int layoutId;
    private final Map<ViewType, Integer> viewIds = new EnumMap<>(ViewType.class);
    private final Map<ViewType, Class<? extends View>> viewClasses = new EnumMap<>(ViewType.class);

    public AdClientNativeAdBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void bind(ViewType type, int viewId) {
        viewIds.put(type, viewId);
    }

    /** Binds a view id and the class of the view the layout has under it. */
    public void bind(ViewType type, int viewId, Class<? extends View> viewClass) {
        viewIds.put(type, viewId);
        viewClasses.put(type, viewClass);
    }

    public Class<? extends View> getViewClass(ViewType type) {
        return viewClasses.get(type);
    }

    public Integer getViewId(ViewType type) {
        return viewIds.get(type);
    }
}
