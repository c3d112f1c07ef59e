/*
 * Builds the single RetrofitApi lazily on the first call, with Gson for bodies and RxJava2 call
 * adapters.
 */
package com.raldenor.sss.distribution.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInit {

    private static RetrofitApi api;

    /**
     * 服务器地址可由系统属性 delivery.baseUrl 指定
     */
    public static synchronized RetrofitApi getApi() {
        // Synchronized, so racing first calls still build only once. The property is read only
        // then, and later changes to it have no effect.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("delivery.baseUrl", RetrofitUrl.BASE_URL_TEST1))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitApi.class);
        }
        return api;
    }
}
