/*
 * Presents a change log in a two-button dialog fragment, storing the text in the fragment
 * arguments and reporting the tapped button through one listener, 1 for tv_yes and 2 for tv_no.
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

class VersionUpdateDialog(context: Context? = null,changeLog: String = ""):DialogFragment() {
    /**
     * Read only when the dialog is built, so later changes do not update the shown text. Kept in
     * the arguments, so a dialog the system recreates shows it too.
     */
    var changeLog: String
        get() = requireArguments().getString("changeLog", "")
        set(value) = requireArguments().putString("changeLog", value)
    /**
     * This refers to the constructor parameter, which shadows the property, so the initial text
     * goes straight into a fresh arguments Bundle that the property accessors then read and write.
     */
    init { arguments = Bundle().apply { putString("changeLog", changeLog) } }
    var onClickListener:OnClickListener ? = null
    fun setOnClickListener1(onClickListener: OnClickListener){
        this.onClickListener = onClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogUtils.onCreateDialog(context as Activity, R.layout.dialog_version_update,false, Gravity.CENTER,0.5f, 0)
        val yesView = dialog.findViewById<TextView>(R.id.tv_yes)
        val noView = dialog.findViewById<TextView>(R.id.tv_no)
        dialog.findViewById<TextView>(R.id.content).text = changeLog
        yesView.setOnClickListener {
            // Both buttons dismiss before calling the listener, which is read at click time and
            // may be null.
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
        fun onClick(type: Int)
    }
}
