/*
 * Stand-in for the UnionPay NFC tag SDK (com.fm.unionpaysdk), which the registry does not serve:
 * the NFC card reader is a device that is absent here, so every call answers "105", which the
 * caller (YotoPzFragment) reads as "no NFC / no card". Nothing is read or written.
 */
package com.fm.unionpaysdk;

import android.app.Activity;

public class UnionpayTag {

    private static final String NO_NFC = "105";

    public void initNFC(Activity activity) {
    }

    public String readTagData() {
        return NO_NFC;
    }

    public String getTagId() {
        return NO_NFC;
    }

    public String writeDataToTag(String data) {
        return NO_NFC;
    }
}
