// Stand-in for the ad service behind the AdController facade that AdClientFactory hands out: a load is answered
// on the main looper with the request itself (AdLoader); what is sent (config, user info, events, logs, errors)
// is kept and logged.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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
        AdClientSettings.Mode runMode = AdClientSettings.Mode.fromValue(mode);
        if (runMode == null) {
            throw new Exception("Unknown AdController mode " + mode);
        }
        Controller controller = new Controller(runMode);
        controller.attach(activity);
        return controller;
    }

    static class Controller implements AdController {
        final AdClientSettings.Mode mode;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Set<String> availableKeys = new HashSet<>();
        final List<JSONObject> sent = new ArrayList<>();
        final Map<String, String> extras = new HashMap<>();
        Activity activity;
        boolean paused;

        Controller(AdClientSettings.Mode mode) {
            this.mode = mode;
        }

        @Override
        public void attach(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void loadAd(String type, String key, AdLoadListener listener) {
            loadAd(type, key, (Map<String, String>) null, listener);
        }

        @Override
        public void loadAd(final String type, final String key, final Map<String, String> keywords, final AdLoadListener listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        listener.onError("no_activity");
                        return;
                    }
                    AdLoader.Response response = new AdLoader(type, key, keywords).load();
                    availableKeys.add(key);
                    listener.onSuccess(response.getData());
                }
            });
        }

        @Override
        public void loadAd(final String type, final String key, final String adUnit, final Map<String, String> keywords, final AdUnitLoadListener listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        listener.onAdUnitFailed(adUnit, "no_activity");
                        return;
                    }
                    AdLoader.Response response = new AdLoader(type, key, keywords).load();
                    availableKeys.add(key);
                    listener.onAdUnitLoaded(adUnit, response.getData());
                }
            });
        }

        @Override
        public void loadAd(String type, String key, String adUnit, Map<String, String> keywords, AdUnitEventListener listener) {
            loadAd(type, key, adUnit, keywords, (AdUnitLoadListener) listener);
        }

        @Override
        public void sendConfig(JSONObject clientConfig) {
            keep("config", clientConfig);
        }

        @Override
        public void sendUserInfo(JSONObject userInfo) {
            keep("userInfo", userInfo);
        }

        @Override
        public void sendEvent(JSONObject event) {
            keep("event", event);
        }

        @Override
        public void sendLog(JSONObject logs) {
            keep("log", logs);
        }

        @Override
        public void reportError(String adType, String errorMsg, int errorCode) {
            try {
                keep("error", new JSONObject().put("adType", adType).put("message", errorMsg).put("code", errorCode));
            } catch (org.json.JSONException e) {
                Log.w(TAG, e);
            }
        }

        private synchronized void keep(String kind, JSONObject data) {
            sent.add(data);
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
            this.extras.clear();
            if (extras != null) {
                this.extras.putAll(extras);
            }
        }
    }
}
