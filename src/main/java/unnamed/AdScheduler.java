package unnamed;

import android.app.Activity;
import android.app.Application;

import com.alvolor.me.TranslateApplication;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs the app's interstitial waterfall: the units of the shipped AdConfig, loaded in the
 * background and shown by priority when the app's pacing allows an ad.
 */
public final class AdScheduler {
    private static AdWaterfall waterfall = new AdWaterfall();

    private AdScheduler() {
    }

    /** Builds the units from the AdConfig shipped with the app, replacing any built before. */
    public static void setupAdProviders() {
        Application app = TranslateApplication.getInstance();
        ContextHolder.init(app);
        AdConfig config = AdConfig.load(app);
        MobileAds.initialize(app, config.getAppId());

        for (BaseAd unit : waterfall.units()) {
            waterfall.remove(unit);
            unit.destroy();
        }
        waterfall = new AdWaterfall();
        JSONArray units = config.getInterstitials();
        for (int i = 0; i < units.length(); i++) {
            JSONObject entry = units.optJSONObject(i);
            final BaseAd unit = create(config, i, entry.optString("category"), entry.optString("placement"));
            if (unit == null) continue;
            unit.limit = entry.optInt("limit");
            unit.closeListener = () -> unit.showing = false;
            waterfall.add(unit);
        }
    }

    private static BaseAd create(AdConfig config, int priority, String category, String placement) {
        switch (category) {
            case "dfp":
                return new DfpInterstitialAd(config, priority, placement);
            case "facebook":
                return new FacebookInterstitial(config, priority, placement);
            case "aerserv":
                return new AerServInterstitialAdapter(config, priority, placement);
            case "epom":
                return new EpomInterstitialAd(config, priority, placement);
            default:
                return null;
        }
    }

    /** Starts loading every unit; each then reloads itself as it needs. */
    public static void load() {
        for (BaseAd unit : waterfall.units()) {
            unit.load();
        }
    }

    /** Shows the first ready unit when TranslateApplication's pacing allows an ad now. */
    public static void showInterstitial(Activity activity) {
        for (BaseAd unit : waterfall.units()) {
            if (!unit.ready()) continue;
            if (TranslateApplication.tryShowAd()) unit.show(activity);
            return;
        }
    }
}
