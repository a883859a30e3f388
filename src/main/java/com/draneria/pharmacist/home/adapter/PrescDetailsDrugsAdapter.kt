/*
 * Fills a drug row in the prescription details with two lines. The first is the name with its
 * total quantity. The second is usage text built from frequency, per-dose amount, usage and days.
 * Each optional part is appended only when its field is non-null.
 */
package com.draneria.pharmacist.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.pharmacist.home.R
import com.draneria.pharmacist.home.bean.PrescDetailsBean

/**
 *  描述：处方详情列表药品适配器
 */
class PrescDetailsDrugsAdapter(data: MutableList<PrescDetailsBean.Child>) : BaseQuickAdapter<PrescDetailsBean.Child, BaseViewHolder>(R.layout.item_presc_details_drugs, data) {
    override fun convert(holder: BaseViewHolder, item: PrescDetailsBean.Child) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvYongfaYongliang = holder.getView<TextView>(R.id.tv_yongfa_yongliang)

        val nameSpan = StringBuilder()
        if (item.name != null){
            nameSpan.append(item.name)
        }
        if (item.total != null){
            // For example, a name of "A" with a total of 2 gives "A*2，"; a null name with a total
            // still shows "*2，".
            nameSpan.append("*${item.total}，")
        }

        tvName.text = nameSpan.toString()

        val usageSpan = StringBuilder()

        if (item.frequency != null){
            usageSpan.append(item.frequency)
        }

        // Only the unit is checked here, and the dose amount is interpolated as it stands.
        if (item.sgDosageUnit != null){
            usageSpan.append("每次${item.sgDosage}${item.sgDosageUnit}，")
        }

        if (item.usaged != null){
            usageSpan.append(item.usaged)
        }

        // The days part is appended on every bind, whichever optional parts were skipped above.
        usageSpan.append(";  用药天数：${item.days}")

        tvYongfaYongliang.text = "用法用量：$usageSpan"
    }
}
