/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which the registry does not serve: the
 * sign-in request is the served opensdk's, whose public fields (scope, state) the code fills.
 */
package com.tencent.mm.sdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends com.tencent.mm.opensdk.modelmsg.SendAuth.Req {
    }
}
