// Stand-in for the AdClient SDK's native media view (com.adclient.android.sdk.nativeads.view.AdClientMediaView):
// shows the ad's main image, or a network's own media view in its place. For a video it holds a texture view with
// plain play, mute and call-to-action buttons and a progress bar; a MediaViewController (set by its id) drives it,
// and it tells its visibility listeners when at least half of it comes on or goes off screen.
package com.adclient.android.sdk.nativeads.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.VisibilityTracker;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdClientMediaView extends FrameLayout {

    /** Visibility listener: a() when the view comes on screen, b() when it goes off. */
    public interface e {
        void a(AdClientMediaView view);

        void b(AdClientMediaView view);
    }

    /** What the view shows. */
    public enum b {
        IMAGE,
        LOADING,
        NETWORK,
        BUFFERING,
        PAUSED,
        PLAYING,
        FINISHED
    }

    /** Sound state. */
    public enum c {
        MUTED,
        UNMUTED
    }

    private final ImageView mainImageView;
    private View thirdPartyMediaView;
    private TextureView textureView;
    private final ProgressBar loadingView;
    private final ProgressBar progressView;
    private final LinearLayout controls;
    private final Button playButton;
    private final Button muteButton;
    private final Button ctaButton;
    private final TextView stateView;
    private final Set<e> visibilityListeners = new CopyOnWriteArraySet<>();
    private final Set<TextureView.SurfaceTextureListener> surfaceListeners = new CopyOnWriteArraySet<>();
    private Long controllerId = 0L;
    private b mode = b.IMAGE;
    private boolean trackingPaused;
    private boolean onScreen;
    private View.OnClickListener videoClickListener;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkVisibility();
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkVisibility();
        }
    };
    private final TextureView.SurfaceTextureListener surfaceDispatcher = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                listener.onSurfaceTextureAvailable(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                listener.onSurfaceTextureSizeChanged(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            boolean release = true;
            for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                release &= listener.onSurfaceTextureDestroyed(surface);
            }
            return release;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            for (TextureView.SurfaceTextureListener listener : surfaceListeners) {
                listener.onSurfaceTextureUpdated(surface);
            }
        }
    };

    public AdClientMediaView(Context context) {
        this(context, null);
    }

    public AdClientMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainImageView = new ImageView(context);
        addView(mainImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        controls = new LinearLayout(context);
        playButton = new Button(context);
        playButton.setText("Play");
        controls.addView(playButton);
        muteButton = new Button(context);
        controls.addView(muteButton);
        ctaButton = new Button(context);
        controls.addView(ctaButton);
        addView(controls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        stateView = new TextView(context);
        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setMuteState(c.MUTED);
        g();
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

    /** The id of the MediaViewController that drives this view; 0 for none. */
    public Long gn() {
        return controllerId;
    }

    public void setCurrentControllerId(long controllerId) {
        this.controllerId = controllerId;
    }

    /** The video's texture view; null while the view holds no video. */
    public TextureView gm() {
        return textureView;
    }

    /** Shown: attached, and neither it nor a parent hidden. */
    public boolean a() {
        return isShown();
    }

    /** Some part of it is on screen. */
    public boolean b() {
        return getGlobalVisibleRect(new Rect());
    }

    /** At least half of it is on screen. */
    public boolean c() {
        return new VisibilityTracker.VisibilityChecker().isVisible(this, 50);
    }

    /** Host paused: visibility is no longer reported. */
    public void d() {
        trackingPaused = true;
    }

    /** Host resumed: visibility is reported again, starting with the current one. */
    public void e() {
        trackingPaused = false;
        onScreen = false;
        checkVisibility();
    }

    /** Shows the video controls. */
    public void f() {
        controls.setVisibility(VISIBLE);
        progressView.setVisibility(VISIBLE);
    }

    /** Takes the video out: texture view and controls go, the image stays. */
    public void g() {
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        controls.setVisibility(GONE);
        progressView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    /** Clears what an earlier video left: progress, state text, listeners of the controls. */
    public void h() {
        a(0, 0);
        setState(null);
        videoClickListener = null;
        playButton.setOnClickListener(null);
        muteButton.setOnClickListener(null);
        ctaButton.setOnClickListener(null);
    }

    /** Puts a texture view for the video under the controls, once. */
    public void i() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(surfaceDispatcher);
            textureView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoClickListener != null) {
                        videoClickListener.onClick(v);
                    }
                }
            });
            addView(textureView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /** Playback progress. */
    public void a(long position, long duration) {
        progressView.setMax((int) Math.max(duration, 0));
        progressView.setProgress((int) Math.max(position, 0));
    }

    public void a(TextureView.SurfaceTextureListener listener) {
        surfaceListeners.add(listener);
    }

    /** Removes the listener; null removes every listener. */
    public void b(TextureView.SurfaceTextureListener listener) {
        if (listener == null) {
            surfaceListeners.clear();
        } else {
            surfaceListeners.remove(listener);
        }
    }

    /** Adds a visibility listener; one added while the view is on screen hears so at once. */
    public void a(e listener) {
        visibilityListeners.add(listener);
        if (!trackingPaused && onScreen) {
            listener.a(this);
        }
    }

    public void b(e listener) {
        visibilityListeners.remove(listener);
    }

    public b getMode() {
        return mode;
    }

    public void setMode(b mode) {
        this.mode = mode;
        boolean video = mode == b.LOADING || mode == b.BUFFERING || mode == b.PAUSED || mode == b.PLAYING;
        if (textureView != null) {
            textureView.setVisibility(video ? VISIBLE : INVISIBLE);
        }
        mainImageView.setVisibility(mode == b.PLAYING || mode == b.NETWORK ? GONE : VISIBLE);
        loadingView.setVisibility(mode == b.LOADING || mode == b.BUFFERING ? VISIBLE : GONE);
        playButton.setVisibility(mode == b.PAUSED || mode == b.FINISHED ? VISIBLE : GONE);
    }

    public void setMuteState(c state) {
        muteButton.setText(state == c.MUTED ? "Sound on" : "Mute");
    }

    /** A debug line over the video. */
    public void setState(String state) {
        stateView.setText(state);
    }

    public void setCallToActionText(String text) {
        ctaButton.setText(text);
    }

    public void setCallToActionListener(OnClickListener listener) {
        ctaButton.setOnClickListener(listener);
    }

    public void setVideoClickListener(OnClickListener listener) {
        videoClickListener = listener;
    }

    public void setPlayButtonClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    public void setMuteControlClickListener(OnClickListener listener) {
        muteButton.setOnClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
        checkVisibility();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        checkVisibility();
    }

    private void checkVisibility() {
        boolean visible = isAttachedToWindow() && c();
        if (trackingPaused || visible == onScreen) {
            return;
        }
        onScreen = visible;
        for (e listener : visibilityListeners) {
            if (visible) {
                listener.a(this);
            } else {
                listener.b(this);
            }
        }
    }
}
