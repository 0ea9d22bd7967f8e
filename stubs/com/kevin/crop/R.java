/*
 * Stand-in for the kevin crop library's resources, which the registry does not serve: the one id
 * the code uses, as a View tag key. Its package byte (0x7e) keeps it apart from the app's own ids
 * (0x7f).
 */
package com.kevin.crop;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int image = 0x7e010001;
    }
}
