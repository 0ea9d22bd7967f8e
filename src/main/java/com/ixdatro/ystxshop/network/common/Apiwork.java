package com.ixdatro.ystxshop.network.common;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能:商城接口的Retrofit. The base address is the system property shop.url when it is set,
 * else the shop's own address.
 */
public class Apiwork {

    /** 商城接口地址 */
    public static final String BASE_URL = "http://www.shop.example/api/";

    private static Apiwork instance;

    private final Retrofit retrofit;

    private Apiwork(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The setting shop.url, else BASE_URL.
     */
    public static String baseUrl() {
        return System.getProperty("shop.url", BASE_URL);
    }

    /**
     * A full address the code names under the shop's own host (with or without www.), moved to
     * the host of baseUrl().
     */
    public static String url(String address) {
        String root = BASE_URL.substring(0, BASE_URL.indexOf('/', "http://".length()) + 1);
        String bare = "http://" + root.substring("http://www.".length());
        if (address.startsWith(bare)) address = root + address.substring(bare.length());
        String local = baseUrl();
        String localRoot = local.substring(0, local.indexOf('/', local.indexOf("//") + 2) + 1);
        return address.startsWith(root) ? localRoot + address.substring(root.length()) : address;
    }

    /**
     * Built again when the setting has changed since the last call.
     */
    public static synchronized Apiwork getInstance() {
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl())) {
            instance = new Apiwork(baseUrl());
        }
        return instance;
    }

    public Retrofit retrofit() {
        return retrofit;
    }
}
