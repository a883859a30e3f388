/*
 * Shows a single-action dialog fragment whose tv_input button opens the sign input route through
 * ARouter, closes the dialog and then notifies an optional listener.
 */
package com.draneria.base.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.R
import com.draneria.base.presenter.GetSignInfoPresenter
import com.draneria.utils.DialogUtils

class TipsSignInputDialog(listener:GetSignInfoPresenter.OnGetSignInfoListener? = null) :DialogFragment() {
    var onClickLvistener:OnClickListener? = null

    fun setOnClickListener(onClickLvistener: OnClickListener){
        this.onClickLvistener = onClickLvistener
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an Activity here, because the context is cast to one.
        val dialog = DialogUtils.onCreateDialog(context as Activity, R.layout.dialog_tips_sign_input, false, Gravity.CENTER, 0.5f, 0)
        dialog.findViewById<TextView>(R.id.tv_input).setOnClickListener {
            // Navigation is requested before dismiss and the listener call, so the callback runs
            // after the route request.
            ARouter.getInstance().build("/mine/signInputActivity").navigation()
            dismiss()
            onClickLvistener?.onClick()
        }
        return dialog
    }

    interface OnClickListener {
        fun onClick()
    }

}
