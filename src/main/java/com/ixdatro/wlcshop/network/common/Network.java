package com.ixdatro.wlcshop.network.common;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能:wlcshop 接口的Retrofit (index.php?m=Home&c=..&a=..). The base address is the system
 * property shop.url when it is set, else the shop's own address, as the app's Apiwork.
 */
public class Network {

    /** 商城接口地址 */
    public static final String BASE_URL = "http://www.shop.example/appserver/";

    private static Network instance;

    private final Retrofit retrofit;

    private Network(String baseUrl) {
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
     * Built again when the setting has changed since the last call.
     */
    public static synchronized Network getInstance() {
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl())) {
            instance = new Network(baseUrl());
        }
        return instance;
    }

    public Retrofit retrofit() {
        return retrofit;
    }
}
