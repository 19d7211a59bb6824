/*
 * Starts the SDK's in-app activity on a URL, passing the link target as the "target" extra, and
 * returns whether the activity could be started.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AdClientSdkActivity;

/**
 * Opens an ad's link inside the app, in the SDK's own activity, with the link's target frame.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static boolean openUrl(Context context, String url, String target) {
        Intent intent = new Intent(context, AdClientSdkActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("target", target);
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AdClientLog.e("AdClientSDK", "Cannot open " + url, e);
            return false;
        }
    }
}
