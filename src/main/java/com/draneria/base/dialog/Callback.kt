package com.draneria.base.dialog

import android.view.View

/**
 * Click on the spanIndex-th link span of a text (see spannable in PrivacyDialog.kt).
 */
interface Callback {
    fun onClick(widget: View, spanIndex: Int)
}
