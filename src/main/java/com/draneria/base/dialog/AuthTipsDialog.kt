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
class AuthTipsDialog(
    context: Context? = null,
    content: String = "",
) : DialogFragment() {
    var onClickListener: OnClickListener? = null
    /**
     * This text is put into tv_content only when the dialog is built, so later changes are not
     * shown. Kept in the arguments, so a dialog the system recreates shows it too.
     */
    var tipsStr: String
        get() = requireArguments().getString("tipsStr", "")
        set(value) = requireArguments().putString("tipsStr", value)
    init { arguments = Bundle().apply { putString("tipsStr", content) } }
    fun setOnClickListener1(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is the fragment's context, not the constructor argument. The host must be an
        // Activity or the cast fails.
        val dialog = DialogUtils.onCreateDialog(context as Activity, R.layout.dialog_auth_tips, false, Gravity.CENTER, 0.5f, 0)
        val yesView = dialog.findViewById<TextView>(R.id.tv_yes)
        val noView= dialog.findViewById<TextView>(R.id.tv_no)
        dialog.findViewById<TextView>(R.id.tv_content).text=tipsStr

        // Dismisses before notifying. Yes reports 1 and no reports 2.
        yesView.setOnClickListener {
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
