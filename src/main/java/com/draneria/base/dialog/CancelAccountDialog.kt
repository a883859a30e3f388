/*
 * Asks the user to confirm cancelling the account, and after dismissing it reports 1 for tv_yes or
 * 2 for tv_no.
 */
package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draneria.base.R
import com.draneria.utils.DialogUtils

/**
 * 注销账号弹窗
 */
class CancelAccountDialog: DialogFragment() {
    var onClickListener: OnClickListener? = null
    fun setOnClickListener1(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an Activity here, because its context is cast to one.
        val dialog = DialogUtils.onCreateDialog(context as Activity, R.layout.dialog_cancel_account, false, Gravity.CENTER, 0.5f, 0)
        val yesView = dialog.findViewById<TextView>(R.id.tv_yes)
        val noView= dialog.findViewById<TextView>(R.id.tv_no)

        yesView.setOnClickListener {
            dismiss()
            // onClickListener is read at click time, so a listener set after the dialog is shown
            // still gets the result.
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
