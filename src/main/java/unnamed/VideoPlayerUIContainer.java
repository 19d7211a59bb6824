/*
 * Owns the video surface and relays clicks on it to registered listeners. The SurfaceView is
 * created lazily on first request, set to stay on top of the media and keep the screen on, and it
 * routes its clicks back to this object. Any exception from a listener is logged and reported
 * instead of being thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

@TargetApi(14)
public final class VideoPlayerUIContainer implements Releasable, View.OnClickListener {

    Context context = null;
    private AdData eventListener = null;

    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;

    /**
     * A HashSet, so adding the same listener twice keeps one copy, and the notification order is
     * not defined.
     */
    public Set<ClickListener> listeners = new HashSet<ClickListener>();

    // ---------------------------------------------------------------------------------------------

    public interface ClickListener {
        void onClick(View view);
    }

    // ---------------------------------------------------------------------------------------------

    public VideoPlayerUIContainer(Context context, AdData eventListener) {
        this.context = context;
        this.eventListener = eventListener;
    }

    // ---------------------------------------------------------------------------------------------

    public final SurfaceView getSurfaceView() {
        // Creates the surface once; later calls return the same view.
        if (this.surfaceView == null) {
            this.createSurface();
        }
        return this.surfaceView;
    }

    // ---------------------------------------------------------------------------------------------

    private void createSurface() {
        this.surfaceView = new SurfaceView(this.context);
        this.surfaceView.setZOrderMediaOverlay(true);
        // Sound effects must stay enabled for the click sound played by the listeners.
        this.surfaceView.setSoundEffectsEnabled(true);
        this.surfaceView.setOnClickListener(this);

        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setKeepScreenOn(true);
        // The surface buffer follows the size of the view layout.
        this.surfaceHolder.setSizeFromLayout();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public final void release() {
        // Does nothing when the surface was never created.
        if (this.surfaceHolder != null && this.surfaceHolder.getSurface() != null) {
            this.surfaceHolder.getSurface().release();
        }
    }

    @Override
    public final void onClick(View v) {

        try {

            // Clicks from any view other than the surface are ignored.
            if (v == this.surfaceView) {

                // notify the click to the listeners:
                for (ClickListener listener : this.listeners) {
                    listener.onClick(v);
                }

            }

        } catch (Throwable t) {
            SdkLog.error("VideoPlayerUIContainer.onClick", t);
            ErrorReporter.reportException("VideoPlayerUIContainer.onClick", this.eventListener, t);
        }
    }
}
