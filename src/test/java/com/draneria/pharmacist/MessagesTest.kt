/*
 * Tests the messages tab and the two message lists. Both lists page through
 * /user/phar/message/list ten rows at a time, filtered by type. Messages are seeded in the backend
 * before each screen opens. Screens are reached either by clicks, with open checking that the app
 * started the expected activity, or by building them directly. pull fakes a finger drag so that
 * SmartRefreshLayout runs its own refresh or load-more path. settle advances the looper clock
 * until the rows and the layout's state show the request was handled.
 */
package com.draneria.pharmacist

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draneria.message.bean.MsgBean
import com.draneria.message.view.activity.MsgDetailsActivity
import com.draneria.message.view.activity.ShenFangMsgActivity
import com.draneria.message.view.activity.SystemMsgActivity
import com.draneria.pharmacist.view.activity.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.draneria.message.R as MsgR

/** The messages tab: unread counts, the two message lists with paging, and the details. */
class MessagesTest : AppTest() {

    @Test
    fun tabShowsCountsAndOpensListThenDetails() {
        logIn()
        // The two type-2 messages feed the review list and its count of 2; the type-1 message
        // feeds the system list and its count of 1.
        val first = backend.addMessage(2, "处方待审核", "患者张三的处方等待审核", "2024-05-06 09:30:00")
        backend.addMessage(2, "处方已撤回", "患者李四的处方已被医生撤回")
        backend.addMessage(1, "系统升级通知", "今晚 22:00 系统升级")
        val main = launch(MainActivity::class.java)

        main.findViewById<View>(R.id.llayout_msg).performClick()
        val tab = main.msgFragment.binding
        // The counts become visible only once their request has answered.
        settle { tab.tvShenfangCount.visibility == View.VISIBLE && tab.tvSystemCount.visibility == View.VISIBLE }
        assertEquals("2", tab.tvShenfangCount.text.toString())
        assertEquals("1", tab.tvSystemCount.text.toString())

        tab.llayoutShenfangMsg.performClick()
        val list = open(ShenFangMsgActivity::class.java)
        // Waiting for the second row ensures both rows are bound before the first is read.
        settle { list.binding.recyclerview.findViewHolderForAdapterPosition(1) != null }
        val row = list.binding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("处方待审核", "处方已撤回"), list.binding.recyclerview.titles())
        assertEquals("处方待审核", row.findViewById<TextView>(MsgR.id.tv_msg_title).text.toString())
        assertEquals("2024-05-06 09:30:00", row.findViewById<TextView>(MsgR.id.tv_msg_time).text.toString())
        assertEquals("患者张三的处方等待审核", row.findViewById<TextView>(MsgR.id.tv_msg_content).text.toString())

        // Opening a row shows its details and marks that message read in the backend.
        row.performClick()
        val details = open(MsgDetailsActivity::class.java)
        settle { details.binding.tvTitle.text.isNotEmpty() }
        assertEquals("处方待审核", details.binding.tvTitle.text.toString())
        assertEquals("2024-05-06 09:30:00", details.binding.tvTime.text.toString())
        assertEquals("患者张三的处方等待审核", details.binding.tvContent.text.toString())
        assertTrue(backend.message(first.id)!!.read)
    }

    /** Ten a page of its own type; load more appends page 2, an empty page keeps the rows, refresh goes back to page 1. */
    @Test
    fun systemListPagesItsOwnType() {
        logIn()
        (1..12).forEach { backend.addMessage(1, "系统消息$it", "内容$it") }
        // The one type-2 message must never appear in the system list.
        backend.addMessage(2, "审方消息", "不属于系统消息")
        val list = Robolectric.buildActivity(SystemMsgActivity::class.java).setup().get()
        val rows = list.binding.recyclerview
        settle { rows.adapter!!.itemCount == 10 }
        val call = backend.lastCall("/user/phar/message/list")!!.params
        assertEquals(listOf("10", "1", "1"), listOf(call["limit"], call["page"], call["type"]))

        // Load more starts only at the list's bottom, so scroll there and wait until the list
        // cannot scroll further down.
        rows.scrollToPosition(9)
        settle { !rows.canScrollVertically(1) }
        list.binding.refreshLayout.pull(up = true)
        // Page 2 appends rows 11 and 12 after the first ten.
        settle { rows.adapter!!.itemCount == 12 && list.binding.refreshLayout.state == RefreshState.None }
        assertEquals((1..12).map { "系统消息$it" }, rows.titles())
        assertEquals("2", backend.lastCall("/user/phar/message/list")!!.params["page"])

        rows.scrollToPosition(11)
        settle { !rows.canScrollVertically(1) }
        list.binding.refreshLayout.pull(up = true)
        // The third call returns an empty page, and the twelve rows stay.
        settle { backend.calls("/user/phar/message/list").size == 3 && list.binding.refreshLayout.state == RefreshState.None }
        assertEquals(12, rows.adapter!!.itemCount)

        rows.scrollToPosition(0)
        settle { !rows.canScrollVertically(-1) }
        // A pull down reloads page 1, which replaces the twelve rows with the first ten.
        list.binding.refreshLayout.pull(up = false)
        settle { rows.adapter!!.itemCount == 10 && list.binding.refreshLayout.state == RefreshState.None }
        assertEquals("1", backend.lastCall("/user/phar/message/list")!!.params["page"])
        assertEquals((1..10).map { "系统消息$it" }, rows.titles())
    }

    /** A failed refresh or load more stops its indicator and keeps the rows shown. */
    @Test
    fun failedRequestStopsIndicatorsAndKeepsList() {
        logIn()
        (1..11).forEach { backend.addMessage(2, "审方消息$it", "内容$it") }
        val list = Robolectric.buildActivity(ShenFangMsgActivity::class.java).setup().get()
        val refresh: SmartRefreshLayout = list.binding.refreshLayout
        // Eleven messages mean page 1 is full, so a load more has one row left to fetch.
        settle { list.myAdapter!!.data.size == 10 }

        // A failed answer on refresh, then an HTTP 500 on load more. Each wait needs its call
        // count and the layout back at None, meaning the indicator stopped.
        backend.failNext(message = "服务繁忙", path = "/user/phar/message/list")
        refresh.pull(up = false)
        settle { backend.calls("/user/phar/message/list").size == 2 && refresh.state == RefreshState.None }
        backend.failNextHttp(500, path = "/user/phar/message/list")
        list.binding.recyclerview.scrollToPosition(9)
        settle { !list.binding.recyclerview.canScrollVertically(1) }
        refresh.pull(up = true)
        settle { backend.calls("/user/phar/message/list").size == 3 && refresh.state == RefreshState.None }
        // Neither failure changed the first page's rows.
        assertEquals((1..10).map { "审方消息$it" }, list.binding.recyclerview.titles())
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.titles() = (adapter as BaseQuickAdapter<MsgBean, *>).data.map { it.title }

    /** A finger dragged down (refresh) or up (load more) across the list. */
    private fun View.pull(up: Boolean) {
        // The drag covers 80% of the height: bottom to top for load more, top to bottom for
        // refresh. With a height of 1000, up runs from 900 to 100.
        val (from, to) = if (up) height * 0.9f to height * 0.1f else height * 0.1f to height * 0.9f
        // All events share downTime t. Event times step by 16 ms, so the eleven steps after the
        // down span 176 ms.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int, y: Float) =
            MotionEvent.obtain(t, t + i * 16L, action, width / 2f, y, 0).let { dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0, from)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it, from + (to - from) * it / 10) }
        send(MotionEvent.ACTION_UP, 11, to)
    }

}
