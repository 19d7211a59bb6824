/*
 * Base for full-screen video content: subclasses supply the texture view and the lifecycle
 * handling, while showContent wraps that view in a layout and hands it to the host. The host also
 * receives finish requests through ContentHost. releaseReferences drops the context and the host,
 * so showContent must run before it, and getHost and getContext return null afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class VideoContainer {

    private Long mediaDuration;

    private Context context;

    private ContentHost host;

    private final RelativeLayout container;

    protected VideoContainer(Context context, Long mediaDuration, ContentHost host) {
        this.context = context;
        this.mediaDuration = mediaDuration;
        this.host = host;
        container = new RelativeLayout(this.context);
    }

    public void showContent() {
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inserted at index 0, full width and wrapped height, centered, so views added to the
        // container later draw above it.
        container.addView(createTextureView(), 0, viewParams);
        host.onSetContentView(container);
    }

    public void releaseReferences() {
        context = null;
        host = null;
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean isFullScreen() {
        return true;
    }

    protected ContentHost getHost() {
        return host;
    }

    protected Context getContext() {
        return context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ignore by default
    }

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onDestroy();

    protected abstract TextureView createTextureView();

    public interface ContentHost {
        void onSetContentView(View view);

        void onFinish();
    }
}
