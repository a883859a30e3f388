/*
 * Shows a paged list of messages with pull-to-refresh and load-more. After initView sets up an
 * empty adapter, it creates an MsgListP with this activity as its listener and loads page 1.
 * Refresh sets page back to 1, and load-more raises it by one before asking again. The page value
 * then decides whether onGetMsgListSuc swaps in new rows or adds them at the end. A tap on a row
 * opens MsgDetailsActivity with that message's id.
 */
package com.draneria.message.view.activity

import android.content.Intent
import android.os.Bundle

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.message.R
import com.draneria.message.adapter.SystemMsgAdapter
import com.draneria.message.bean.MsgBean
import com.draneria.message.bean.MsgListBean
import com.draneria.message.contract.SystemMsgContract
import com.draneria.message.databinding.ActivitySystemMsgBinding
import com.draneria.message.presenter.MsgListP
import com.draneria.message.presenter.SystemMsgPresenter
import com.draneria.mvp.BaseMVPActivity

/**
 * 类描述：系统消息
 */
class SystemMsgActivity : BaseMVPActivity<SystemMsgPresenter, ActivitySystemMsgBinding>(), SystemMsgContract.View, MsgListP.OnGetMsgListListener {

    var msgListP: MsgListP? = null
    private var myAdapter: SystemMsgAdapter? = null
    /**
     * Counts the page last asked for; it goes up before load-more receives any result, and
     * onGetMsgListFailed steps it back.
     */
    var page = 1

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        //设置标题
        setTitleName(getString(R.string.msg_system_msg))
        //初始化adapter
        initAdapter()

        msgListP = MsgListP (getActivity())
        msgListP?.setOnGetMsgListListener1 (this)
        // The page number is the only argument that changes between this call and the two in the
        // listeners below, so the fixed strings must be edited in all three places.
        msgListP?.msglist ("10", page.toString(), "1")

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                msgListP?.msglist ("10", page.toString(), "1")
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                msgListP?.msglist ("10", page.toString(), "1")
            }
        })
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter(){
        myAdapter = SystemMsgAdapter (arrayListOf())
        binding.recyclerview.adapter = myAdapter

        myAdapter?.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data[position] as MsgBean
            startActivity(Intent (getActivity(), MsgDetailsActivity::class.java).putExtra("id", bean.getId().toString()))
        }
    }

    override fun obtainData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a list request still in flight, so it no longer reaches this screen.
        msgListP?.compositeDisposable?.clear()
    }

    override fun onGetMsgListSuc(result: MsgListBean) {
        // Page 1 means a first load or refresh, so rows are replaced; for page 2 or higher a
        // non-empty list is added after the rows already shown.
        if (page == 1) {
            if (result.getList()?.size!! > 0) myAdapter?.setNewInstance(result.getList())
        }else {
            if (result.getList()?.size!! > 0) myAdapter?.addData(result.getList()!!)
        }
        // Both finish calls run for either gesture, so the spinner that started the request stops
        // after a success.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onGetMsgListFailed(result: String) {
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (page > 1) page--
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
