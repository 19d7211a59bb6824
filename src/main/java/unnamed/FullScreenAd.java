package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.layout.AdLayout;

/**
 * Base of the full-screen ads: builds the AdLayout around the subclass's content view, lets the
 * close button close the ad, and reports the close to the listener.
 */
public abstract class FullScreenAd {
    protected Activity context;
    protected AdData adData;
    protected AdData.Config adConfig;
    protected AdData.Options adOptions;
    protected AdData.Gestures gestureConfig;
    protected AdLayout adView;
    protected AdScreenListener adListener;
    protected ClickGuard clickGuard;
    protected AdErrorHandler errorHandler;
    protected boolean ready = true;
    protected boolean playing = true;
    private boolean closed;

    /**
     * Told by the ad's trackers when it starts playing and when its result is known.
     */
    public interface Callback {
        void resetReadyFlag(boolean isPlaying);

        void onAdResult(AdData adData, Boolean show);
    }

    public View onCreateView(Activity activity, Bundle savedInstanceState, AdData adData, AdScreenListener listener) {
        ContextRegistry.register(activity);
        this.context = activity;
        this.adData = adData;
        this.adListener = listener;
        this.adConfig = adData.config;
        this.adOptions = adData.options;
        this.gestureConfig = adData.gestures;
        this.clickGuard = new ClickGuard();
        this.errorHandler = new AdErrorHandler(this);

        this.adView = getAdInfo();
        this.adView.addView(createContentView(), 0, createLayoutParams());
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return this.adView;
    }

    protected AdLayout getAdInfo() {
        AdLayout layout = new AdLayout(this.context);
        layout.setCloseListener(new AdLayout.CloseListener() {
            @Override
            public void onCloseClicked() {
                onCloseRequested();
                close();
            }
        });
        return layout;
    }

    protected abstract View createContentView();

    protected abstract ViewGroup.LayoutParams createLayoutParams();

    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The user asked to close the ad; subclasses track it before the ad closes.
     */
    protected void onCloseRequested() {
    }

    protected void onHide() {
        this.ready = false;
    }

    /**
     * A stopped ad may always be closed.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (!playing) {
            this.adView.setClosable(true);
        }
    }

    /**
     * Hides the ad and reports the close, once.
     */
    public void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        onHide();
        this.adListener.onClose(this.adData);
    }
}
