/*
 * Returns its argument unchanged, or throws NullPointerException when it is null.
 */
package com.brivitro.lib.aspectj.collection.log;

final class Utils {
    private Utils() {
    }

    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
