/*
 * Sends text to the Yandex translate API through Retrofit and reports the first returned string to
 * the callback. A single instance is created lazily under the shared mutex and reused. destroy
 * does nothing, so that instance stays alive after it is called.
 */
package aio.translate.translateaio.core.network;

import aio.translate.translateaio.core.api.YandexAPI;
import aio.translate.translateaio.core.api.model.YandexResponse;
import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.core.network.factory.ITranslator;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class YandexConnectorAPI extends BaseServerConnector<YandexAPI> implements ITranslator {

    private static volatile YandexConnectorAPI INSTANCE;

    private static final String API_KEY = "YOUR_YANDEX_API_KEY";

    private YandexConnectorAPI() {
        super(YandexAPI.class);
    }

    @Override
    public void destroy() {
    }

    @Override
    protected Retrofit getRetrofit() {
        if (mRetrofit == null)
            mRetrofit = getRetrofit(System.getProperty("yandex.base.url", "https://translate.yandex.net"), null);
        return mRetrofit;
    }

    @Override
    public synchronized void translate(String from, String to, String text, String json, String label, ICallBack callBack) {
        // The language pair is joined with a hyphen, so en and de give en-de. The call is queued
        // asynchronously and translate returns at once.
        getApi().translate(from + "-" + to, text, API_KEY).enqueue(new retrofit2.Callback<YandexResponse>() {
            @Override
            public void onResponse(Call<YandexResponse> call, Response<YandexResponse> response) {
                YandexResponse yandexResponse = response.body();
                String s;
                // A reply with no body or an empty text list still counts as success, with an
                // empty string. HTTP error replies also land here, since their body is null.
                if (yandexResponse != null && yandexResponse.getText() != null && yandexResponse.getText().size() > 0) {
                    s = yandexResponse.getText().get(0);
                    callBack.onSuccess(s, getSourceTag());
                } else
                    callBack.onSuccess("", getSourceTag());
            }

            @Override
            public void onFailure(Call<YandexResponse> call, Throwable t) {
                // Only transport-level failures, such as no connection or an unparsable reply,
                // reach onFailure.
                callBack.onFailure(getSourceTag());
            }
        });
    }

    public String getSourceTag() {
        return "Yandex Translate";
    }

    /**
     * Same double-checked pattern as the other singletons: the second read inside the lock
     * prevents a duplicate instance.
     */
    public static YandexConnectorAPI getINSTANCE() {
        YandexConnectorAPI ins = INSTANCE;
        if (ins == null) {
            synchronized (mutex) {
                ins = INSTANCE;
                if (ins == null)
                    INSTANCE = ins = new YandexConnectorAPI();
            }
        }
        return ins;
    }
}
