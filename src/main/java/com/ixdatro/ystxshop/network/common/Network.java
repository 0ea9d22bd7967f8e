package com.ixdatro.ystxshop.network.common;

import retrofit2.Retrofit;

/**
 * 功能:钱包等接口的Retrofit (WlcService). Its calls use the same paths as ApiService, so it
 * shares the base address and the Retrofit of {@link Apiwork}.
 */
public class Network {

    private static final Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    public Retrofit retrofit() {
        return Apiwork.getInstance().retrofit();
    }
}
