package com.draneria.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draneria.message.R
import com.draneria.message.bean.MsgBean

/**
 * 系统消息列表：每行显示标题、时间和内容。
 */
class SystemMsgAdapter(data: ArrayList<MsgBean>) :
    BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_msg, data) {

    /**
     * Called once per bound row with that row's MsgBean. The setText calls are chained because
     * each one returns the same holder.
     */
    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        holder.setText(R.id.tv_msg_title, item.title)
            .setText(R.id.tv_msg_time, item.createTime)
            .setText(R.id.tv_msg_content, item.content)
    }
}
