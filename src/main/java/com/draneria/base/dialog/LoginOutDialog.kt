/*
 * Confirms logging out in a centered dialog whose yes and no buttons close it and report 1 or 2 to
 * an optional listener.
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
 * 退出登录弹窗
 */
class LoginOutDialog(context: Context? = null) : DialogFragment() {
    var onClickListener: OnClickListener? = null
    fun setOnClickListener1(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an Activity here, because its context is cast to one
        // before DialogUtils builds the dialog from dialog_loginout.
        val dialog = DialogUtils.onCreateDialog(context as Activity, R.layout.dialog_loginout, false, Gravity.CENTER, 0.5f, 0)
        val yesView = dialog.findViewById<TextView>(R.id.tv_yes)
        val noView= dialog.findViewById<TextView>(R.id.tv_no)

        yesView.setOnClickListener {
            dismiss()
            onClickListener?.onClick(1)
        }

        noView.setOnClickListener {
            dismiss()
            // The listener receives only an Int and not the clicked view, so 2 is the only way
            // callers can tell that the no button was pressed.
            onClickListener?.onClick(2)
        }

        return dialog
    }

    interface OnClickListener {
        fun onClick(type:Int)
    }

}
