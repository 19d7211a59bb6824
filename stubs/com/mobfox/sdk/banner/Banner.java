package com.mobfox.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.mobfox.sdk.networking.MobfoxRequestParams;

import standin.Placeholder;

/**
 * Stand-in for MobFox's Banner (no real SDK): load() fills it with a placeholder box with the word
 * "Ad" and reports onBannerLoaded on the main looper; a tap on the box reports onBannerClicked. Only
 * a test's call to setFailLoads makes loads report onNoFill instead.
 */
public class Banner extends FrameLayout {
    private static boolean failLoads;

    private final int width;
    private final int height;
    private final Listener listener;

    public interface Listener {
        void onBannerError(Banner banner, Exception e);

        void onBannerLoaded(Banner banner);

        void onBannerClosed(Banner banner);

        void onBannerFinished();

        void onBannerClicked(Banner banner);

        void onNoFill(Banner banner);
    }

    public Banner(Context context, int width, int height, String inventoryHash, Listener listener) {
        super(context);
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void addParams(MobfoxRequestParams params) {
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) {
                listener.onNoFill(this);
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.box(getContext()), new LayoutParams((int) (width * density), (int) (height * density)));
            getChildAt(0).setOnClickListener(v -> listener.onBannerClicked(this));
            listener.onBannerLoaded(this);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
