package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts Yandex for banners, interstitials and native ads using an API key, a block id and an
 * optional in-app flag. Banner and interstitial requests call initialize, which activates
 * YandexMetrica with a config built from the API key, before building a wrapper. The native path
 * passes the API key to its provider instead.
 */
public class YandexAdNetwork extends AbstractAdLoader {

    private String apiKey;
    private String blockId;
    private boolean inApp;

    private static AtomicBoolean initialize = new AtomicBoolean(false);

    public YandexAdNetwork(AdNetworkType network, JSONObject config) throws JSONException {
        super(network);
        apiKey = getAdNetworkParameter(config, AdNetworkParameter.API_KEY);
        blockId = getAdNetworkParameter(config, AdNetworkParameter.BLOCK_ID);
        // A missing IN_APP parameter yields false rather than throwing.
        inApp = config.optBoolean(AdNetworkParameter.IN_APP.getValue(), false);
    }

    /**
     * Activates on the application context, so the metrica setup is not tied to the Activity that
     * asked for the ad.
     */
    public static void initialize(Context applicationContext, String apiKey) {
        if (!initialize.get()) {
            final YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(apiKey).build();
            YandexMetrica.activate(applicationContext.getApplicationContext(), config);
        }
    }

    @Override
    public ViewWebAd getProvidedView(Context applicationContext, AdType adType, AbstractAdClientView adView, boolean webViewSupport) throws Exception {
        initialize(applicationContext, apiKey);
        return YandexAdapter.getWrapper(applicationContext, adView, adType, blockId, inApp);
    }

    @Override
    public InterstitialWebAd getProvidedInterstitial(Context applicationContext, AbstractAdClientView adView) throws Exception {
        initialize(applicationContext, apiKey);
        return YandexInterstitialWrapper.getWrapper(applicationContext, adView, blockId, inApp);
    }

    @Override
    public NativeAdWrapper getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        return new YandexNativeAdProvider(context, nativeAd, apiKey, blockId);
    }
}
