package com.torvatro.cobank.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services, one Retrofit a base URL, over one OkHttp client; callbacks run on
 * the main thread. An answer with an HTTP error status has no body for the callbacks to read, so it
 * reaches onFailure as a failed call does, never onResponse with a null body.
 */
public class RestApi {

    private static final RestApi INSTANCE = new RestApi();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                return response;
            })
            .build();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RestApi getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T create(String baseUrl, Class<T> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
