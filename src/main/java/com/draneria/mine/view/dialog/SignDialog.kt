/*
 * Extension that turns a MaterialDialog into a non-cancelable confirm prompt built from a custom
 * layout. Cancel dismisses it, while confirm only runs the given listener, which must dismiss the
 * dialog itself.
 */
package com.draneria.mine.view.dialog

import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.draneria.mine.R

fun MaterialDialog.isAgainSign(
    onClickListener: View.OnClickListener,
): MaterialDialog {
    customView(
        R.layout.dialog_isagin_sign, noVerticalPadding = true
    )
    cornerRadius(0f)
    cancelable(false)
    findViewById<TextView>(R.id.tv_cancel).apply {
        setOnClickListener {
            this@isAgainSign.dismiss()
        }
    }
    findViewById<TextView>(R.id.tv_confirm).run {
        setOnClickListener(onClickListener)
    }
    return this
}
