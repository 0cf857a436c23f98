/*
 * Declares Retrofit GET calls whose full address comes from the url argument on each call, with
 * the key and paging values added as query parameters; each returns a raw Gson JsonObject for the
 * caller to parse.
 */
package com.braretro.androidbreakdown.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * Retrofit omits a query parameter whose value is null, so a first page can pass a null token.
     */
    @GET
    Call<JsonObject> getNewsList(@Url String url, @Query("key") String apiKey, @Query("maxResults") int maxResult, @Query("nextPageToken") String nextPageToken);

    @GET
    Call<JsonObject> getNewsDetail(@Url String url, @Query("key") String apiKey);

    @GET
    Call<JsonObject> getLessonList(@Url String url, @Query("key") String apiKey, @Query("startDate") String startDate, @Query("maxResults") int maxResult, @Query("nextPageToken") String nextPageToken);

    @GET
    Call<JsonObject> getVideoDetail(@Url String url, @Query("key") String apiKey, @Query("id") String id);

    @GET
    Call<JsonObject> getPlaylist(@Url String url, @Query("key") String apiKey, @Query("playlistId") String playlistId, @Query("maxResults") int maxResult, @Query("pageToken") String pageToken);

}
