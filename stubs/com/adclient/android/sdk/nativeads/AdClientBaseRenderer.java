// Stand-in for the AdClient SDK's base native renderer (com.adclient.android.sdk.nativeads.AdClientBaseRenderer):
// finds the views its binder names inside an ad's layout.
package com.adclient.android.sdk.nativeads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdClientBaseRenderer {

    protected final AdClientNativeAdBinder binder;

    public AdClientBaseRenderer(AdClientNativeAdBinder binder) {
        this.binder = binder;
    }

    public boolean isViewBound(AdClientNativeAdBinder.ViewType type) {
        return binder != null && binder.getViewId(type) != null;
    }

    public View getViewByType(View container, AdClientNativeAdBinder.ViewType type) {
        Integer id = binder != null ? binder.getViewId(type) : null;
        return container != null && id != null ? container.findViewById(id) : null;
    }

    public boolean isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType type, Class<?> viewClass) {
        Class<? extends View> bound = binder != null ? binder.getViewClass(type) : null;
        return bound != null && viewClass.isAssignableFrom(bound);
    }

    public List<View> getClickableViews(View container) {
        List<View> views = new ArrayList<>();
        for (AdClientNativeAdBinder.ViewType type : AdClientNativeAdBinder.ViewType.values()) {
            View view = getViewByType(container, type);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    public void setOnClickListener(View container, View.OnClickListener listener) {
        for (View view : getClickableViews(container)) {
            view.setOnClickListener(listener);
        }
    }
}
