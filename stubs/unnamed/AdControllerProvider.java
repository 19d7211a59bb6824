// Stand-in for the ad service behind the AdController facade that AdClientFactory hands out: a load is answered
// on the main looper with the request itself (AdLoader); what is sent (config, user info, events, logs, errors)
// is logged.
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdControllerProvider {
    private static final String TAG = "AdController";

    public static AdController createDefault(Activity activity) throws Exception {
        return create(activity, AdClientSettings.Mode.DEFAULT.getValue());
    }

    public static AdController create(Activity activity, int mode) throws Exception {
        if (activity == null) {
            throw new Exception("AdController needs an activity");
        }
        if (AdClientSettings.Mode.fromValue(mode) == null) {
            throw new Exception("Unknown AdController mode " + mode);
        }
        Controller controller = new Controller();
        controller.attach(activity);
        return controller;
    }

    static class Controller implements AdController {
        final Set<String> availableKeys = new HashSet<>();
        Activity activity;
        boolean paused;

        @Override
        public void attach(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void loadAd(String type, String key, AdLoadListener listener) {
            loadAd(type, key, (Map<String, String>) null, listener);
        }

        @Override
        public void loadAd(String type, String key, Map<String, String> keywords, AdLoadListener listener) {
            MainThread.post(() -> {
                if (activity == null) {
                    listener.onError("no_activity");
                    return;
                }
                listener.onSuccess(load(type, key, keywords));
            });
        }

        @Override
        public void loadAd(String type, String key, String adUnit, Map<String, String> keywords, AdUnitLoadListener listener) {
            MainThread.post(() -> {
                if (activity == null) {
                    listener.onAdUnitFailed(adUnit, "no_activity");
                    return;
                }
                listener.onAdUnitLoaded(adUnit, load(type, key, keywords));
            });
        }

        /** The answer to one request; its key is available from then on. */
        private AdLoader.Response.Data load(String type, String key, Map<String, String> keywords) {
            AdLoader.Response response = new AdLoader(type, key, keywords).load();
            availableKeys.add(key);
            return response.getData();
        }

        @Override
        public void loadAd(String type, String key, String adUnit, Map<String, String> keywords, AdUnitEventListener listener) {
            loadAd(type, key, adUnit, keywords, (AdUnitLoadListener) listener);
        }

        @Override
        public void sendConfig(JSONObject clientConfig) {
            log("config", clientConfig);
        }

        @Override
        public void sendUserInfo(JSONObject userInfo) {
            log("userInfo", userInfo);
        }

        @Override
        public void sendEvent(JSONObject event) {
            log("event", event);
        }

        @Override
        public void sendLog(JSONObject logs) {
            log("log", logs);
        }

        @Override
        public void reportError(String adType, String errorMsg, int errorCode) {
            try {
                log("error", new JSONObject().put("adType", adType).put("message", errorMsg).put("code", errorCode));
            } catch (org.json.JSONException e) {
                Log.w(TAG, e);
            }
        }

        private void log(String kind, JSONObject data) {
            Log.i(TAG, kind + ": " + data);
        }

        @Override
        public boolean isAdAvailable(String key) {
            return !paused && availableKeys.contains(key);
        }

        @Override
        public void onPause(Activity activity) {
            paused = true;
        }

        @Override
        public void onResume(Activity activity) {
            this.activity = activity;
            paused = false;
        }

        @Override
        public void setExtras(Map<String, String> extras) {
        }
    }
}
