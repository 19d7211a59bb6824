package aio.translate.translateaio.core.api;

import aio.translate.translateaio.core.api.model.YandexResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Yandex Translate API v1.5: lang is "from-to", e.g. "en-es".
 */
public interface YandexAPI {
    @GET("api/v1.5/tr.json/translate")
    Call<YandexResponse> translate(@Query("lang") String lang, @Query("text") String text, @Query("key") String key);
}
