/*
 * Turns a web ad's requests into intents started from the given activity. A URL click passes
 * through the click guard and tells the listener before the view intent starts. A video request
 * skips both and just asks for a video player.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Carries out what a web ad's page asks: open a URL (a click) or play a video, each in the app
 * that handles it.
 */
public class UrlActionHandler {
    private final Activity activity;
    private final AdScreenListener listener;
    private final ClickGuard clickGuard;

    public UrlActionHandler(Activity activity, AdScreenListener listener, ClickGuard clickGuard, TouchTracker touchTracker) {
        this.activity = activity;
        this.listener = listener;
        this.clickGuard = clickGuard;
    }

    public void openUrl(Uri url) {
        // If the guard is disabled or refuses the click, nothing happens at all, not even the
        // listener call.
        if (!clickGuard.isEnabled() || !clickGuard.tryClick()) {
            return;
        }
        // onClickStart and onClickEnd bracket both the listener call and the launch.
        clickGuard.onClickStart();
        listener.onClick(url);
        start(new Intent(Intent.ACTION_VIEW, url));
        clickGuard.onClickEnd();
    }

    public void playVideo(Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(url, "video/*");
        start(intent);
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkLog.log("No app opens " + intent.getData());
        }
    }
}
