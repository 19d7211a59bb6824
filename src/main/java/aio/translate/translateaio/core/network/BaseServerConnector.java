/*
 * Builds a Retrofit service of type T for a subclass, which supplies its Retrofit through
 * getRetrofit and can build it with the two-argument helper from a base URL and optional headers.
 * The constructor calls that method and stores the created API. Building a Retrofit also records
 * the OkHttp client and Gson it uses, and cancelRequests relies on that client to cancel tagged
 * calls.
 */
package aio.translate.translateaio.core.network;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseServerConnector<T> {

    protected static final Object mutex = new Object();
    final String TAG = "BaseServerConnector";
    final String REQUEST_TAG = "TAIO";
    final String CONTENT_TYPE = "application/json; charset=utf-8";
    protected T mApi;
    protected Retrofit mRetrofit;
    protected Gson mGson;
    protected OkHttpClient mHttpClient;

    /**
     * getRetrofit runs here, before any subclass field initializers, so a subclass's getRetrofit
     * cannot rely on its own fields being set.
     */
    public BaseServerConnector(Class<T> apiClass) {
        setApi(getRetrofit().create(apiClass));
    }

    protected T getApi() {
        return mApi;
    }

    private void setApi(T api) {
        this.mApi = api;
    }

    protected Gson getGson() {
        return mGson;
    }

    protected abstract Retrofit getRetrofit();

    private OkHttpClient.Builder getClientWithHeaderInfo(@Nullable Map<String, String> hashMap) {
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .readTimeout(400, TimeUnit.SECONDS)
                .writeTimeout(400, TimeUnit.SECONDS);
        // With a header map, an interceptor adds every entry as a header to each outgoing request.
        // With null, requests go out unchanged.
        if (hashMap != null)
            builder.addInterceptor(chain -> {
                Request.Builder ongoing = chain.request().newBuilder();
                for (String key : hashMap.keySet()) {
                    ongoing.addHeader(key, hashMap.get(key));
                }
                return chain.proceed(ongoing.build());
            });
        return builder;
    }

    protected Retrofit getRetrofit(String baseUrl, @Nullable Map<String, String> headerInfo) {
        mHttpClient = getClientWithHeaderInfo(headerInfo).build();
        // Lenient Gson accepts slightly malformed JSON.
        mGson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .client(mHttpClient)
                .build();
    }

    /**
     * Cancels only queued and running calls whose request tag equals REQUEST_TAG. Before any
     * Retrofit has been built, this does nothing.
     */
    public void cancelRequests() {
        if (mHttpClient != null) {
            for (Call call : mHttpClient.dispatcher().queuedCalls()) {
                if (call.request() != null && call.request().tag() != null
                        && call.request().tag().equals(REQUEST_TAG))
                    call.cancel();
            }
            for (Call call : mHttpClient.dispatcher().runningCalls()) {
                if (call.request() != null && call.request().tag() != null
                        && call.request().tag().equals(REQUEST_TAG))
                    call.cancel();
            }
        }
    }
}
