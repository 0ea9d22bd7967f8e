/*
 * Stand-in for the Umeng share SDK (4.x API), which the registry does not serve: hands out the
 * share service.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
