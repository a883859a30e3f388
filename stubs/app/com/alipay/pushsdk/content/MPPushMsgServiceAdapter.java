// Stand-in for mPaaS's push message service base class MPPushMsgServiceAdapter
// (com.alipay.pushsdk.content). Not the vendor's code: a plain replacement written for this
// project. MPPush.init starts the app's subclass with the push token in EXTRA_TOKEN; the
// service hands it to onTokenReceive.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MPPushMsgServiceAdapter extends Service {

    /** Intent extra holding the push token (String). */
    public static final String EXTRA_TOKEN = "com.alipay.pushsdk.content.extra.TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TOKEN)) {
            onTokenReceive(intent.getStringExtra(EXTRA_TOKEN));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with this device's push token. */
    public void onTokenReceive(String token) {
    }
}
