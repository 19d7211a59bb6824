/*
 * Declares what an ad controller does: binding to an activity and requesting ads by type and key,
 * optionally with keywords and an ad unit. It also forwards JSON config, user info, events and
 * logs, reports errors, checks whether an ad is available, and follows activity pause and resume.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

public interface AdController {
    void attach(final Activity activity);

    void loadAd(final String type, final String key, final AdLoadListener listener);

    void loadAd(final String type, final String key, final Map<String, String> keywords,
                final AdLoadListener listener);

    void loadAd(final String type, final String key, final String adUnit,
                final Map<String, String> keywords, final AdUnitLoadListener listener);

    /**
     * Differs from the overload above only in listener type, so the argument's static type selects
     * which one runs.
     */
    void loadAd(final String type, final String key, final String adUnit,
                final Map<String, String> keywords, final AdUnitEventListener listener);

    void sendConfig(final JSONObject clientConfig);

    void sendUserInfo(final JSONObject userInfo);

    void sendEvent(final JSONObject event);

    /**
     * @param logs log data
     */
    void sendLog(final JSONObject logs);

    void reportError(final String adType, final String errorMsg, int errorCode);

    boolean isAdAvailable(final String key);

    void onPause(final Activity activity);

    void onResume(final Activity activity);

    void setExtras(Map<String, String> extras);
}
