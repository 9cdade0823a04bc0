package com.caldatra.base.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Plain GET requests with OkHttp; the callback runs on OkHttp's thread. */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendOkHttpRequest(String address, Callback callback) {
        Request request = new Request.Builder().url(address).build();
        client.newCall(request).enqueue(callback);
    }
}
