/*
 * Turns text into its MD5 digest, written as a hex string.
 */
package com.ixdatro.ystxshop.model.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能:签名算法
 */
public class Algorithm {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest(text.getBytes("UTF-8"))) {
                // The 0xff mask prints a negative byte as two hex digits, so -1 becomes ff and the
                // result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so these exceptions are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
