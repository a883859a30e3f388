// Stand-in for mPaaS's push API MPPush (com.mpaas.mps.adapter.api).
// Not the vendor's code: a plain replacement written for this project; nothing leaves the
// device. State is kept in SharedPreferences "mpaas_push":
//   token             this device's push token (made once by init)
//   bound_user_id,
//   bound_token       the current binding (bind sets it, unbind removes it)
//   badge_activity, badge_auto_clear, badges_cleared   the badge settings
package com.mpaas.mps.adapter.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;

import java.util.UUID;

public final class MPPush {

    private static final String PREFS = "mpaas_push";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_BOUND_USER = "bound_user_id";
    private static final String KEY_BOUND_TOKEN = "bound_token";

    private MPPush() {
    }

    /**
     * Gives this device a push token (made once, then kept) and starts the app's declared
     * MPPushMsgServiceAdapter subclass with it, which hands it to onTokenReceive.
     */
    @SuppressWarnings("deprecation")
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        PackageInfo info;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            Class<?> serviceClass;
            try {
                serviceClass = Class.forName(service.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (MPPushMsgServiceAdapter.class.isAssignableFrom(serviceClass)) {
                context.startService(new Intent(context, serviceClass)
                        .putExtra(MPPushMsgServiceAdapter.EXTRA_TOKEN, token));
                return;
            }
        }
    }

    public static void setBadgeActivityClassName(Context context, String className) {
        prefs(context).edit().putString("badge_activity", className).commit();
    }

    public static void setBadgeAutoClearEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("badge_auto_clear", enabled).commit();
    }

    public static void clearBadges(Context context) {
        prefs(context).edit().putBoolean("badges_cleared", true).commit();
    }

    /** Binds the user to this device's token; fails for a token init did not give out. */
    public static PushResult bind(Context context, String userId, String token) {
        SharedPreferences prefs = prefs(context);
        if (!token.equals(prefs.getString(KEY_TOKEN, null))) {
            return new PushResult(false);
        }
        prefs.edit().putString(KEY_BOUND_USER, userId).putString(KEY_BOUND_TOKEN, token).commit();
        return new PushResult(true);
    }

    /** Removes the binding of this user and token; succeeds when there was one. */
    public static PushResult unbind(Context context, String userId, String token) {
        SharedPreferences prefs = prefs(context);
        if (!userId.equals(prefs.getString(KEY_BOUND_USER, null))) {
            return new PushResult(false);
        }
        return unbind(context, token);
    }

    /** Removes the binding of this token; succeeds when there was one. */
    public static PushResult unbind(Context context, String token) {
        SharedPreferences prefs = prefs(context);
        if (!token.equals(prefs.getString(KEY_BOUND_TOKEN, null))) {
            return new PushResult(false);
        }
        prefs.edit().remove(KEY_BOUND_USER).remove(KEY_BOUND_TOKEN).commit();
        return new PushResult(true);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
