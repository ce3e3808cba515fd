package com.mvvm.http;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on one OkHttp client, with Gson and RxJava2.
 */
public class HttpHelper {

    private static final HttpHelper INSTANCE = new HttpHelper();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private Retrofit mRetrofit;

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The service on the current Retrofit, built first if there is none for this base URL.
     */
    public synchronized <T> T create(String baseUrl, Class<T> service) {
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            return reCreate(baseUrl, service);
        }
        return mRetrofit.create(service);
    }

    public synchronized <T> T reCreate(String baseUrl, Class<T> service) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                // numbers stay as the server wrote them when a reply is turned back into JSON
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return mRetrofit.create(service);
    }
}
