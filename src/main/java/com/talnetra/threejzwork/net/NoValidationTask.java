package com.talnetra.threejzwork.net;

import okhttp3.OkHttpClient;

/** The API without a token, for the calls that need none. */
public class NoValidationTask {
    public static ApiService getApiService() {
        return Task.create(new OkHttpClient());
    }
}
