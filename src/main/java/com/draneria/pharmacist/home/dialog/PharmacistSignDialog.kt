/*
 * Shows a signature dialog. Its sign button fetches the pharmacist's signature and loads it into
 * an image. Its cancel and confirm buttons both close the dialog and report the stored signature
 * to the registered listener.
 */
package com.draneria.pharmacist.home.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import com.draneria.base.bean.SignInfoBean
import com.draneria.base.presenter.GetSignInfoPresenter
import com.draneria.pharmacist.home.R
import com.draneria.utils.DialogUtils
import com.draneria.utils.GlideUtils
import com.draneria.utils.ToastUtil

class PharmacistSignDialog(mContext: Context) {

    var mContext: Context? = mContext

    var dialog: Dialog? = null
    /**
     * Holds the autograph from the latest successful fetch. It is overwritten only on success and
     * keeps its value across later show calls on the same instance.
     */
    var imgSign: String = ""

    /**
     * 确认按钮监听
     */
    var onClickListener: OnClickListener? = null

    fun setOnClickListener1(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun show() {
        // Each call builds a new Dialog and replaces the field. mContext must be an Activity, or
        // the cast throws.
        dialog = DialogUtils.onCreateDialog(
            mContext as Activity,
            R.layout.dialog_pharmacist_sign,
            false, Gravity.CENTER, 0.5f, 0
        )
        val tvCancel = dialog?.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = dialog?.findViewById<TextView>(R.id.tv_sure)
        val tvSign = dialog?.findViewById<TextView>(R.id.tv_sign)
        val imgPharSignature = dialog?.findViewById<ImageView>(R.id.img_pharSignature)
        tvSign?.setOnClickListener {
            // Every tap creates a new presenter and sends a new request. A failure only shows a
            // toast and leaves imgSign unchanged.
            val getSignInfoPresenter = GetSignInfoPresenter(mContext as Activity)
            getSignInfoPresenter.setOnGetSignInfoListener1(object : GetSignInfoPresenter.OnGetSignInfoListener {
                override fun onGetSignInfoSuc(result: SignInfoBean) {
                    imgSign = result.autograph
                    imgPharSignature?.let {
                        GlideUtils.showImg(it, result.autograph, R.drawable.default_img)
                    }

                }

                override fun onGetSignInfoFailed(result: String) {
                    ToastUtil.showShort(result)
                }

            })
            getSignInfoPresenter.getSignInfo()

        }
        // Cancel and confirm run the same steps, so the listener receives the same value from
        // either one: the initial value, unless a fetch has already succeeded.
        tvCancel?.setOnClickListener {
            dialog?.dismiss()
            if (onClickListener != null) {
                onClickListener!!.onDismiss(imgSign)
            }
        }
        tvSure?.setOnClickListener {
            dialog?.dismiss()
            if (onClickListener != null) {
                onClickListener!!.onDismiss(imgSign)
            }
        }

        dialog?.show()
    }

    interface OnClickListener {
        fun onDismiss(result: String)
    }
}
