/*
 * Shows the details of one message: initView reads the message id from the launching intent,
 * creates an MsgDetailsP for this activity, registers this activity as its listener before asking
 * for the details, and onGetMsgDetailsSuc then fills the time, title and content views.
 */
package com.draneria.message.view.activity

import android.os.Bundle

import com.draneria.message.R
import com.draneria.message.bean.MsgBean
import com.draneria.message.contract.MsgDetailsContract
import com.draneria.message.databinding.ActivityMsgDetailsBinding
import com.draneria.message.presenter.MsgDetailsP
import com.draneria.message.presenter.MsgDetailsPresenter
import com.draneria.mvp.BaseMVPActivity

/**
 * 类描述：消息详情
 */
class MsgDetailsActivity : BaseMVPActivity<MsgDetailsPresenter, ActivityMsgDetailsBinding>(), MsgDetailsContract.View, MsgDetailsP.OnGetMsgDetailsListener {

    var msgdetailsP: MsgDetailsP? = null
    /**
     * Keeps its initial value when the intent has no "id" extra; if the extra is present but null,
     * toString() turns it into the text "null", and msgDetails is still called either way.
     */
    var id: String = ""

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        //设置标题
        setTitleName(getString(R.string.msg_txt_details))
        //获取信息ID
        if (intent.hasExtra("id"))id = intent.getStringExtra("id").toString()

        msgdetailsP = MsgDetailsP (getActivity())
        msgdetailsP?.setOnGetMsgDetailsListener1 (this)
        msgdetailsP?.msgDetails (id)
    }

    override fun obtainData() {}

    override fun onGetMsgDetailsSuc(result: MsgBean) {
        binding.tvTime.text = result.getCreateTime().toString()
        binding.tvTitle.text = result.getTitle().toString()
        binding.tvContent.text = result.getContent().toString()
    }

    override fun onGetMsgDetailsFailed(result: String) {}
}
