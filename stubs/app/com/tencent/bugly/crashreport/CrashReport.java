// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport).
// Not the vendor's code: a plain replacement written for this project. It reports nothing
// anywhere; initCrashReport only notes in logcat that crash reporting was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "initCrashReport appId=" + appId + " debug=" + isDebug
                + " (stand-in: nothing is reported)");
    }
}
