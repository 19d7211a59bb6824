// Stand-in for the Smaato SDK's video (VAST) interstitial (renamed into unnamed as VideoAdHandle); see
// SmaatoAdHandle. The skip delay is dropped.
package unnamed;

import android.content.Context;

public class VideoAdHandle extends SmaatoAdHandle {

    private SmaatoVideoEventListener listener;

    public VideoAdHandle(Context context) {
        super(context);
    }

    public void setVastAdListener(SmaatoVideoEventListener listener) {
        this.listener = listener;
    }

    public void setSkipDelay(int skipDelay) {
    }

    @Override
    Events getEvents() {
        return listener;
    }
}
