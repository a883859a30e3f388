/*
 * Shows unread counts for two message kinds and opens each kind's list when its row is tapped.
 * initView sets both rows to call onClick, creates a MsgCountP and registers this fragment as its
 * listener. Each onResume asks msgCountP for counts, and the answer comes back through
 * onGetMsgCountSuc, which passes each count to showCount. onResume only fetches once initView has
 * set msgCountP, because the safe call skips a null one.
 */
package com.draneria.message.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.draneria.base.bean.MsgCountBean
import com.draneria.base.presenter.MsgCountP
import com.draneria.message.R
import com.draneria.message.contract.Msg1Contract
import com.draneria.message.databinding.FragmentMsg1Binding
import com.draneria.message.presenter.Msg1Presenter
import com.draneria.message.view.activity.ShenFangMsgActivity
import com.draneria.message.view.activity.SystemMsgActivity
import com.draneria.mvp.BaseMVPFragment

/**
 * 消息页（首页第二个 tab）：审方消息、系统消息两类及各自的未读数，点击进入对应列表。
 */
class Msg1Fragment : BaseMVPFragment<Msg1Presenter, FragmentMsg1Binding>(), Msg1Contract.View,
    View.OnClickListener, MsgCountP.OnGetMsgCountListener {

    var msgCountP: MsgCountP? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.llayoutShenfangMsg.setOnClickListener(this)
        binding.llayoutSystemMsg.setOnClickListener(this)

        // Built with the host activity, so requireActivity throws IllegalStateException if the
        // fragment is not attached at this point.
        msgCountP = MsgCountP(requireActivity())
        msgCountP?.setOnGetMsgCountListener1(this)
    }

    override fun obtainData() {
    }

    /**
     * 每次回到本页都重新取未读数，看完消息返回时数字随之更新。
     */
    override fun onResume() {
        super.onResume()
        msgCountP?.getMsgCount()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A null view or an id matching neither row falls through the when and starts nothing.
            R.id.llayout_shenfang_msg -> startActivity(Intent(requireActivity(), ShenFangMsgActivity::class.java))
            R.id.llayout_system_msg -> startActivity(Intent(requireActivity(), SystemMsgActivity::class.java))
        }
    }

    override fun onGetMsgCountSuc(result: MsgCountBean) {
        // For example, sfCount 3 shows "3" and xtCount null hides the system badge.
        showCount(binding.tvShenfangCount, result.sfCount)
        showCount(binding.tvSystemCount, result.xtCount)
    }

    /**
     * 失败时保留已显示的数字。
     */
    override fun onGetMsgCountFailed(result: String?) {
    }

    /**
     * 未读数大于 0 时显示数字，否则隐藏。
     */
    private fun showCount(view: TextView, count: Int?) {
        // Negative counts take the hidden branch too, and the text is still set, so a hidden view
        // holds the last number.
        val num = count ?: 0
        view.text = num.toString()
        view.visibility = if (num > 0) View.VISIBLE else View.GONE
    }
}
