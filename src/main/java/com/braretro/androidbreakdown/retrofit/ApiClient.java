/*
 * Caches one Retrofit instance and rebuilds it whenever the base-URL property differs from the URL
 * the cache was built with, so setting the property takes effect on the next call. getClient is
 * synchronized, reads the property every time and falls back to a local address on port 8080.
 */
package com.braretro.androidbreakdown.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. Its base URL is the setting "content.base.url" (a system property),
 * so requests whose URL comes back empty from SecretApis go to the base URL with their query.
 */
public class ApiClient {

    public static final String BASE_URL_SETTING = "content.base.url";

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        String url = System.getProperty(BASE_URL_SETTING, "http://localhost:8080/");
        // Retrofit's builder rejects a base URL that does not end in a slash, so any value set for
        // the property needs one.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit gives them on Android (its check
                    // for Android fails on the JVM that Robolectric runs on).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
