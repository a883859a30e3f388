/*
 * Fills a list row with a prescription's patient, doctor, diagnosis, time, code and status, and
 * passes taps on the row's look button to a listener. The listener can be set through the property
 * or through setOnClickListener1. When no listener is set, taps do nothing. isPharmacistSearch
 * starts from the constructor flag and only changes the row background.
 */
package com.draneria.pharmacist.home.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.pharmacist.home.R
import com.draneria.pharmacist.home.bean.PresBean

/**
 *  描述：药师审方
 */
class PharmacistReviewerAdapter(data: MutableList<PresBean>, isSearch: Boolean = false) : BaseQuickAdapter<PresBean, BaseViewHolder>(R.layout.item_yaoshi_shenfang, data) {

    var onClickListener: OnClickListener? = null

    var isPharmacistSearch = isSearch

    fun setOnClickListener1(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun convert(holder: BaseViewHolder, item: PresBean) {
        val tvLook = holder.getView<TextView>(R.id.tv_look)
        val imgAvatar = holder.getView<ImageView>(R.id.img_head)
        val tvPatientName = holder.getView<TextView>(R.id.tv_patient_name)
        val tvDoctorName = holder.getView<TextView>(R.id.tv_doctor_name)
        val tvDiagnosed = holder.getView<TextView>(R.id.tv_zhenduan)
        val tvPrescribingTime = holder.getView<TextView>(R.id.tv_kaifang_time)
        val tvPresCode = holder.getView<TextView>(R.id.tv_code)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val llContent = holder.getView<LinearLayout>(R.id.ll_content)

        // Set on every bind so a recycled row never keeps the other background: search rows get
        // the rounded drawable, other rows plain white.
        llContent.setBackgroundResource(if (isPharmacistSearch) R.drawable.bg_ffffff_radius_8 else R.color.white)

        tvPatientName.text = item.patientName
        tvDoctorName.text = item.doctorName
        tvDiagnosed.text = item.diagnosis
        tvPrescribingTime.text = "处方开具时间：${item.openTime}"
        tvPresCode.text = "处方编号：${item.code}"

        // Maps 1, 2 and 3 to pending, passed and not passed; other values set no text.
        when(item.status){
            1 -> {
                tvStatus.text = "待审核"
            }
            2 -> {
                tvStatus.text = "通过"
            }
            3 -> {
                tvStatus.text = "不通过"
            }
        }


        // The lambda captures this item, so a tap reports the id of the item last bound to the
        // row.
        tvLook.setOnClickListener {
            onClickListener?.onLook(item.id)
        }
    }

    interface OnClickListener {
        fun onLook(id:String)
    }

}
