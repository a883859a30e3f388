/*
 * Lists messages page by page, with pull-to-refresh and load-more. initView builds an empty
 * adapter and an MsgListP that reports back to this activity, then requests page 1. Refresh resets
 * page to 1 and load-more increments it before each request. The shared page value then tells
 * onGetMsgListSuc whether to replace or append rows. Tapping a row opens MsgDetailsActivity with
 * that row's id.
 */
package com.draneria.message.view.activity

import android.content.Intent
import android.os.Bundle

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.message.R
import com.draneria.message.adapter.ShenFangMsgAdapter
import com.draneria.message.bean.MsgBean
import com.draneria.message.bean.MsgListBean
import com.draneria.message.contract.ShenFangMsgContract
import com.draneria.message.databinding.ActivityShenFangMsgBinding
import com.draneria.message.presenter.MsgListP
import com.draneria.message.presenter.ShenFangMsgPresenter
import com.draneria.mvp.BaseMVPActivity

/**
 * 类描述：审方消息
 */
class ShenFangMsgActivity : BaseMVPActivity<ShenFangMsgPresenter, ActivityShenFangMsgBinding>(), ShenFangMsgContract.View, MsgListP.OnGetMsgListListener {

    var msgListP: MsgListP? = null
    var myAdapter: ShenFangMsgAdapter? = null
    /**
     * Holds the page last requested, not the page last received; the refresh listeners and both
     * list callbacks read and change it.
     */
    var page = 1

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        //设置标题
        setTitleName(getString(R.string.msg_shenfang_news))
        //初始化adapter
        initAdapter()

        msgListP = MsgListP (getActivity())
        msgListP?.setOnGetMsgListListener1 (this)
        // Only the page argument differs between this call and the two in the listeners below; the
        // other two strings are repeated in each, so change them together.
        msgListP?.msglist ("10", page.toString(), "2")

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                msgListP?.msglist ("10", page.toString(), "2")
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                msgListP?.msglist ("10", page.toString(), "2")
            }
        })
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter(){
        myAdapter = ShenFangMsgAdapter (arrayListOf())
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
        // For example, after a refresh page is 1 and a non-empty result replaces every row; after
        // two load-mores page is 3 and a non-empty result is appended.
        if (page == 1) {
            if (result.getList()?.size!! > 0) myAdapter?.setNewInstance(result.getList())
        }else {
            if (result.getList()?.size!! > 0) myAdapter?.addData(result.getList()!!)
        }
        // Both finish calls run whichever gesture started the request, so the refresh and
        // load-more indicators stop.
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
