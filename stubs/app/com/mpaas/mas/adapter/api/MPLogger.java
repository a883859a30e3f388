// Stand-in for mPaaS's analytics logger MPLogger (com.mpaas.mas.adapter.api).
// Not the vendor's code: a plain replacement written for this project; it only keeps the user
// id and writes it to logcat, nothing leaves the device.
package com.mpaas.mas.adapter.api;

import android.util.Log;

public final class MPLogger {

    private static String userId;

    private MPLogger() {
    }

    public static void setUserId(String id) {
        userId = id;
        Log.i("MPLogger", "userId = " + userId);
    }
}
