package com.draneria.utils

import android.content.res.Resources

/**
 * 屏幕尺寸换算
 */
object ScreenUtils {

    /**
     * dp to px with the device density, rounded to the nearest pixel.
     */
    fun dp2px(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
