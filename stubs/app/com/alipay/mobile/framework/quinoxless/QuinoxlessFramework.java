// Stand-in for mPaaS's QuinoxlessFramework (com.alipay.mobile.framework.quinoxless).
// Not the vendor's code: a plain replacement written for this project. setup() only keeps the
// callback; init() runs it.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

public final class QuinoxlessFramework {

    /** What setup() is given; run once the framework is ready (in init()). */
    public interface SetupCallback {
        void onReady();
    }

    private static SetupCallback callback;

    private QuinoxlessFramework() {
    }

    /** Keeps the callback until init() runs it. */
    public static void setup(Application application, SetupCallback setupCallback) {
        callback = setupCallback;
    }

    /** Runs the callback that setup() kept. */
    public static void init() {
        if (callback != null) {
            callback.onReady();
        }
    }
}
