package com.ixdatro.ystxshop.adapter.other;

/**
 * 功能:参数检查
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Hands back reference, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
