// Stand-in for the AdClient SDK's fullscreen video view (com.adclient.android.sdk.nativeads.AdClientNativeFullScreenVideoView):
// a texture view for the video, the last frame over it while no video shows, a progress bar, and plain play, close
// and call-to-action buttons.
package com.adclient.android.sdk.nativeads;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AdClientNativeFullScreenVideoView extends FrameLayout {

    public enum Mode {
        LOADING,
        PLAYING,
        PAUSED,
        FINISHED
    }

    private final TextureView textureView;
    private final ImageView frameView;
    private final ProgressBar loadingView;
    private final ProgressBar progressView;
    private final Button playButton;
    private final Button closeButton;
    private final Button ctaButton;
    private final LinearLayout controls;
    private Mode mode;

    public AdClientNativeFullScreenVideoView(Context context) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(frameView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        closeButton = new Button(context);
        closeButton.setText("Close");
        addView(closeButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        controls = new LinearLayout(context);
        playButton = new Button(context);
        playButton.setText("Play");
        controls.addView(playButton);
        ctaButton = new Button(context);
        controls.addView(ctaButton);
        addView(controls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOrientation(context.getResources().getConfiguration().orientation);
        setMode(Mode.LOADING);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        textureView.setSurfaceTextureListener(listener);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        loadingView.setVisibility(mode == Mode.LOADING ? VISIBLE : GONE);
        frameView.setVisibility(mode == Mode.PLAYING || frameView.getDrawable() == null ? GONE : VISIBLE);
        playButton.setVisibility(mode == Mode.PAUSED || mode == Mode.FINISHED ? VISIBLE : GONE);
        ctaButton.setVisibility(mode == Mode.FINISHED || mode == Mode.PAUSED ? VISIBLE : GONE);
    }

    public void updateProgress(long position, long duration) {
        progressView.setMax((int) duration);
        progressView.setProgress((int) position);
    }

    public void setCachedVideoFrame(Drawable frame) {
        frameView.setImageDrawable(frame);
        frameView.setVisibility(mode == Mode.PLAYING || frame == null ? GONE : VISIBLE);
    }

    public void setCtaText(String text) {
        ctaButton.setText(text);
    }

    public void setCtaClickListener(OnClickListener listener) {
        ctaButton.setOnClickListener(listener);
    }

    public void setCloseControlListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setPlayControlClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    /** Back to the controls of a fresh playback: no progress, no last frame. */
    public void resetControls() {
        updateProgress(0, 0);
        setCachedVideoFrame(null);
    }

    /** The controls stand in a row in landscape and in a column in portrait. */
    public void setOrientation(int orientation) {
        controls.setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }
}
