package com.draneria.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * 弹窗工具
 */
object DialogUtils {

    /**
     * Builds (does not show) a dialog holding [layoutRes]: no title, transparent window background
     * so the layout's own background shows, placed at [gravity].
     *
     * @param dimAmount  dimming of what lies behind, 0 (none) to 1 (black)
     * @param animStyle  window animation style resource; 0 keeps the default
     */
    fun onCreateDialog(
        activity: Activity,
        layoutRes: Int,
        cancelable: Boolean,
        gravity: Int,
        dimAmount: Float,
        animStyle: Int
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutRes)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(gravity)
            setDimAmount(dimAmount)
            if (animStyle != 0) {
                setWindowAnimations(animStyle)
            }
        }
        return dialog
    }
}
