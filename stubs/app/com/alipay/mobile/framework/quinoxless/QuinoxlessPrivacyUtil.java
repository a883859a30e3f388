// Stand-in for mPaaS's QuinoxlessPrivacyUtil (com.alipay.mobile.framework.quinoxless).
// Not the vendor's code: a plain replacement written for this project. The privacy-agreed flag
// is kept on the device in SharedPreferences "mpaas_privacy", key "agreed".
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.SharedPreferences;

public final class QuinoxlessPrivacyUtil {

    private static final String PREFS = "mpaas_privacy";
    private static final String KEY_AGREED = "agreed";

    private QuinoxlessPrivacyUtil() {
    }

    /** Forgets the agreement; it has to be given again (sendPrivacyAgreedBroadcast). */
    public static void clearPrivacyState(Context context) {
        prefs(context).edit().remove(KEY_AGREED).commit();
    }

    /** Records that the user agreed to the privacy terms. */
    public static void sendPrivacyAgreedBroadcast(Context context) {
        prefs(context).edit().putBoolean(KEY_AGREED, true).commit();
    }

    public static boolean isUserAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
