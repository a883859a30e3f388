/*
 * Builds a centered two-button dialog around an Activity and reports the tapped button through a
 * single listener, using 1 for tv_yes and 2 for tv_no.
 */
package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView

import com.draneria.base.R
import com.draneria.utils.DialogUtils

class LoginTipsDialog {
    /**
     * The listener is read when a button is clicked, not when the dialog is built, so it can be
     * set before or after onCreateDialog.
     */
    var onClickListener: OnClickListener? = null


    fun setOnClickListener1(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun onCreateDialog(context: Activity?): Dialog? {
        if (context == null) return null
        val dialog = DialogUtils.onCreateDialog(context, R.layout.dialog_to_login_tips, false, Gravity.CENTER, 0.5f, 0)
        val yesView = dialog.findViewById<TextView>(R.id.tv_yes)
        val noView = dialog.findViewById<TextView>(R.id.tv_no)
        yesView.setOnClickListener {
            dialog.dismiss()
            onClickListener?.onClick(1)

        }
        noView.setOnClickListener {
            dialog.dismiss()
            onClickListener?.onClick(2)
        }
        return dialog
    }

    interface OnClickListener {
        fun onClick(type: Int)
    }
}
