/*
 * Lazily builds one Retrofit ApiService for all requests: getInstance creates it under
 * double-checked locking, and the constructor sets up an OkHttp client with 15-second timeouts and
 * NetworkInterceptor, returning bodies as raw strings inside RxJava 2 Observables. AppConfig's
 * base URL is read only in that constructor, so changing it later has no effect.
 */
package com.zalderix.common.network;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the Retrofit service. Built on first use, so AppConfig's base URL must be set before the
 * first request.
 */
public class HttpMethods {
    private static final int DEFAULT_TIMEOUT = 15;
    public static final Gson mGson = new Gson();

    /**
     * volatile so another thread never sees a partly built instance through the unlocked first
     * check.
     */
    private static volatile HttpMethods sInstance;

    public final ApiService mApi;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new NetworkInterceptor())
                .build();
        mApi = new Retrofit.Builder()
                .baseUrl(AppConfig.get().getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static HttpMethods getInstance() {
        if (sInstance == null) {
            synchronized (HttpMethods.class) {
                // Checked again under the lock, since two threads can pass the first check
                // together.
                if (sInstance == null) {
                    sInstance = new HttpMethods();
                }
            }
        }
        return sInstance;
    }
}
