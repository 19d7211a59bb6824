/*
 * Maps each supported ad network to an integer API level and to a factory that builds that
 * network's adapter from a JSON configuration. Each constant overrides the abstract createAdapter
 * and passes itself and the JSON to an adapter constructor, so the returned adapter knows which
 * type created it. The last four constants build nothing and return null, so callers of
 * createAdapter must handle a null result. Any JSONException raised while an adapter reads the
 * JSON propagates to the caller.
 */
package unnamed;

import com.adclient.android.sdk.networks.adapters.SmaatoSupport;

import org.json.JSONException;
import org.json.JSONObject;

public enum AdNetworkType {

    /**
     * The number in parentheses is stored as apiLevel and returned unchanged by getApiLevel.
     * Values are not unique: several constants share 14, and several share 16.
     */
    ADCOLONY(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new AdColonyAdNetwork(this, json);
        }
    },
    AD_MOB(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new AdMobNetworkProvider(this, json);
        }
    },
    APPLOVIN(16) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new AppLovinNetworkProvider(this, json);
        }
    },
    APPNEXT(17) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new AppnextAdNetwork(this, json);
        }
    },
    CHARTBOOST(9) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new ChartboostAdapter(this, json);
        }
    },
    FACEBOOK(15) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new FacebookAdNetwork(this, json);
        }
    },
    FLURRY(16) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new FlurryAdNetwork(this, json);
        }
    },
    IN_LOCO_MEDIA(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new InLocoMediaAdapter(this, json);
        }
    },
    /**
     * This is a separate constant from IN_MOBI further down: this one builds an adapter, while
     * IN_MOBI returns null.
     */
    IN_MOBI_V3(19) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new InMobiAdNetwork(this, json);
        }
    },
    MOB_FOX_2(19) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new MobfoxAdNetwork(this, json);
        }
    },
    MOBVISTA(11) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new MobvistaAdNetwork(this, json);
        }
    },
    MO_PUB(16) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new MoPubAdNetwork(this, json);
        }
    },
    MY_TARGET(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new MyTargetAdNetwork(this, json);
        }
    },
    /**
     * Unlike the other constants, this one builds its adapter from a class in the
     * com.adclient.android.sdk.networks.adapters package, which is imported above.
     */
    SMAATO(5) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new SmaatoSupport(this, json);
        }
    },
    START_APP(16) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new StartAppAdNetwork(this, json);
        }
    },
    TAPJOY(9) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new TapjoyAdNetwork(this, json);
        }
    },
    TAPPX(16) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new TappxAdNetwork(this, json);
        }
    },
    UNITY_ADS(9) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new UnityAdsAdNetwork(this, json);
        }
    },
    VUNGLE(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new VungleAdNetwork(this, json);
        }
    },
    YANDEX(10) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new YandexAdNetwork(this, json);
        }
    },
    /**
     * The adapter class built here is named differently from the constant, so trace by constant
     * when finding which adapter a type produces.
     */
    OGURY(8) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return new PresageAdNetwork(this, json);
        }
    },
    /**
     * From here to the end, createAdapter returns null. These constants still carry an API level
     * and remain valid enum values.
     */
    IN_MOBI(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return null;
        }
    },
    INNERACTIVE(8) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return null;
        }
    },
    LEADBOLT(11) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return null;
        }
    },
    AIR_PUSH(14) {
        @Override
        public AdLoader2 createAdapter(JSONObject json) throws JSONException {
            return null;
        }
    };

    /**
     * Set once per constant in the constructor and never changed.
     */
    private final int apiLevel;

    private AdNetworkType(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    /**
     * Implemented by every constant body above. It returns a new adapter on each call rather than
     * caching one.
     */
    public abstract AdLoader2 createAdapter(JSONObject json) throws JSONException;
}
