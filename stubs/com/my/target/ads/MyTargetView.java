package com.my.target.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;

import standin.Placeholder;

/**
 * Stand-in for myTarget's banner view (no real SDK): once init has given it a slot, a load fills it
 * with a placeholder box with the word "Ad" and reports onLoad on the main looper. Only a test's
 * call to setFailLoads makes loads report onNoAd instead.
 */
public class MyTargetView extends FrameLayout {
    private static boolean failLoads;

    private final CustomParams customParams = new CustomParams();
    private int slotId;
    private MyTargetViewListener listener;
    private boolean destroyed;

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }

    public MyTargetView(Context context) {
        super(context);
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void init(int slotId, int adSize, boolean refreshAd) {
        this.slotId = slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            if (fail || slotId <= 0) {
                listener.onNoAd("No ad for slot " + slotId, this);
                return;
            }
            removeAllViews();
            addView(Placeholder.box(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setOnClickListener(v -> listener.onClick(this));
            listener.onLoad(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
