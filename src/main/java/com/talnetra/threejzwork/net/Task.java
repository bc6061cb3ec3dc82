/*
 * Builds the ApiService against Constant.BASE_URL, with fastjson converting bodies to
 * PartBaseEntity. create is shared with NoValidationTask, which passes a plain client.
 * getApiService adds an interceptor that puts the stored Authorization preference on every
 * request.
 */
package com.talnetra.threejzwork.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.talnetra.threejzwork.App;
import com.talnetra.threejzwork.base.Constant;
import com.talnetra.threejzwork.utils.SPUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The API with the stored Authorization token sent as a header. */
public class Task {
    public static ApiService getApiService() {
        // The token is read inside the interceptor, so it is fetched again for each request and a
        // token saved after login applies without rebuilding the service.
        return create(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "" + SPUtils.get(App.getContext(), "Authorization", ""))
                        .build()))
                .build());
    }

    /**
     * Package-private so that NoValidationTask can reuse the same base URL and converter with its
     * own client.
     */
    static ApiService create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
