package com.brivitro.tinyset;

/**
 * Wrapper class for app resources
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0e001b;
        private string() {}
    }
}
