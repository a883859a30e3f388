/*
 * Shows a centered permission prompt with yes and no buttons, and each button closes it and then
 * passes 1 or 2 to the listener set through setOnClickListener1.
 */
package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draneria.base.R
import com.draneria.utils.DialogUtils

/**
 * 判断权限弹出框
 */
class AuthTipsFDDdialog(
    context: Context? = null,
    content: String = "",
) : DialogFragment() {
    var onClickListener: AuthTipsFDDdialog.OnClickListener? = null
    var tipsStr: String = content
    fun setOnClickListener1(onClickListener: AuthTipsFDDdialog.OnClickListener) {
        this.onClickListener = onClickListener
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's context is cast to Activity, so the fragment must be attached to one when
        // the dialog is built.
        val dialog = DialogUtils.onCreateDialog(context as Activity, R.layout.dialog_auth_tips_fdd, false, Gravity.CENTER, 0.5f, 0)
        val yesView = dialog.findViewById<TextView>(R.id.tv_yes)
        val noView= dialog.findViewById<TextView>(R.id.tv_no)

        yesView.setOnClickListener {
            // The dialog is dismissed before the callback runs, and with no listener set a click
            // only closes it.
            dismiss()
            onClickListener?.onClick(1)
        }

        noView.setOnClickListener {
            dismiss()
            onClickListener?.onClick(2)
        }

        return dialog
    }

    interface OnClickListener {
        fun onClick(type:Int)
    }
}
