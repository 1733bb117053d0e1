/*
 * Stand-in for the JWS kiosk ROM's Wi-Fi helper; nothing calls into it.
 */
package com.android.jws;

import android.content.Context;

public class WifiUtils {
    public WifiUtils(Context context) {
    }
}
