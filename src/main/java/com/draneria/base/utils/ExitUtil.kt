package com.draneria.base.utils

import android.app.Activity
import android.os.SystemClock
import android.widget.Toast

/**
 * 双击返回键退出：第一次提示，2 秒内再按一次结束 activity
 */
class ExitUtil(private val activity: Activity) {
    // Time of the last Back that showed the hint; 0 before the first one.
    private var lastTime = 0L

    fun exit() {
        val now = SystemClock.elapsedRealtime()
        if (lastTime == 0L || now - lastTime > 2000) {
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastTime = now
        } else {
            activity.finish()
        }
    }
}
