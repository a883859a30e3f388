/*
 * Tests the three status tabs of the home screen and the patient-name search against the fake
 * backend. It covers which rows each tab shows, paging with load-more and refresh, the no-data and
 * error texts, the pending badge and header image, recreation, and the one-minute poll of the
 * pending tab. Rows are read by laying out each RecyclerView at a fixed size and collecting
 * patient names. Pulls are simulated by calling the SmartRefreshLayout's listener, fetched by
 * reflection. answered waits for the loading dialog an action shows to close before assertions
 * run. The poll test swaps in a TestScheduler for RxJava's computation scheduler, and resetRx
 * undoes that after every test.
 */
package com.draneria.pharmacist

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draneria.backend.Account
import com.draneria.backend.Prescription
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.mvp.BaseMVPFragment
import com.draneria.message.view.fragment.Msg1Fragment
import com.draneria.mine.view.fragment.MineFragment
import com.draneria.pharmacist.home.view.activity.SearchPrescriptionActivity
import com.draneria.pharmacist.home.view.fragment.HomeFragment
import com.draneria.pharmacist.view.activity.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The prescription lists of the home tab and the search by patient name. */
class PrescriptionListTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var me: Account
    /**
     * home and tabs are read on every use, so they follow main after openMain or a recreation.
     */
    private val home get() = main.homeFragment
    /**
     * The tab order is pending (examine), passed, rejected (returnf), matching the statuses 1, 2
     * and 3.
     */
    private val tabs get() = listOf(home.examine!!, home.passed!!, home.returnf!!)

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun seed(name: String, status: Int = 1) = backend.addPrescription(
        Prescription(status = status, patientName = name, doctorName = "王医生", diagnosis = "上呼吸道感染"))

    /**
     * Counts list requests for one status; the status is sent as a string parameter.
     */
    private fun listCalls(status: Int) = backend.calls("/pres/list").count { it.params["status"] == "$status" }

    private fun openMain(): MainActivity {
        me = logIn()
        main = launch(MainActivity::class.java)
        // A tab has answered once it shows either its no-data text or at least one row.
        idleUntil { tabs.all { it.answered() } }
        return main
    }

    private fun BaseMVPFragment<*, *>.view(id: Int): View = requireView().findViewById<View>(id)!!
    private fun BaseMVPFragment<*, *>.notData() = view(R.id.tv_notdata) as TextView

    /** Patient names of the rows the list shows, read from its laid-out rows. */
    private fun RecyclerView.names(): List<String> {
        // The height of 100000 pixels is large enough to bind every row the tests create (at most
        // 14), so no position is missing.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 100000)
        return (0 until adapter!!.itemCount).map {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_patient_name)!!.text.toString()
        }
    }

    private fun BaseMVPFragment<*, *>.names() = (view(R.id.rv_examine) as RecyclerView).names()
    private fun BaseMVPFragment<*, *>.answered() =
        notData().visibility == View.VISIBLE || (view(R.id.rv_examine) as RecyclerView).adapter!!.itemCount > 0

    /**
     * Returns the resource id the header image was created from, which identifies the colour of
     * the current tab.
     */
    private fun headerRes() = shadowOf(home.requireView().findViewById<ImageView>(R.id.img_titlebg)!!.drawable).createdFromResId

    private fun clickTab(i: Int) {
        (home.binding.mTabLayout.getTitleView(i).parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the screen gave its SmartRefreshLayout to call when the user pulls down or up. */
    private fun SmartRefreshLayout.pulled() = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        .apply { isAccessible = true }.get(this) as OnRefreshLoadMoreListener

    /** Runs [action] and waits until the loading dialog it showed has closed: its answer was handled. */
    private fun answered(action: () -> Unit) {
        action()
        // The latest dialog after the action is taken to be its loading dialog. If the action
        // showed none, an older closed dialog is found and the wait ends at once.
        val loading = ShadowDialog.getLatestDialog()
        idleUntil { !loading.isShowing }
    }

    private fun BaseMVPFragment<*, *>.refreshLayout() = view(R.id.refresh_layout) as SmartRefreshLayout

    private fun badge() = home.requireView().findViewById<TextView>(R.id.tv_pharmacist_num)!!

    @Test
    fun tabsListPrescriptionsByStatusAndChangingTabReloadsIt() {
        seed("张三"); seed("李四", 2); seed("王五", 3)
        openMain()

        assertEquals(listOf("待审核", "已通过", "已驳回"), (0..2).map { home.binding.mTabLayout.getTitleView(it).text.toString() })
        assertEquals(listOf(listOf("张三"), listOf("李四"), listOf("王五")), tabs.map { it.names() })
        // The badge counts pending prescriptions: one here, and the header starts blue for tab 0.
        assertEquals("1", badge().text.toString())
        assertEquals(View.VISIBLE, badge().visibility)
        assertEquals(R.mipmap.home_bg_blue_1, headerRes())

        // Choosing the passed tab reloads its list once and switches the header to green; the
        // rejected tab makes it yellow.
        val passedLoads = listCalls(2)
        clickTab(1)
        assertEquals(1, home.binding.mViewPager.currentItem)
        assertEquals(R.mipmap.homg_bg_green_1, headerRes())
        idleUntil { listCalls(2) == passedLoads + 1 }
        clickTab(2)
        assertEquals(R.mipmap.home_bg_yellow_1, headerRes())
    }

    @Test
    fun loadMoreAppendsTheNextPageAndRefreshReloadsTheFirst() {
        (1..12).forEach { seed("患者$it") }
        openMain()
        val examine = home.examine!!
        // With 12 pending rows, the first page shows 10. Load-more asks for page 2 and appends the
        // other 2, and refresh asks for page 1 and goes back to 10.
        assertEquals((1..10).map { "患者$it" }, examine.names())

        val layout = examine.view(R.id.refresh_layout) as SmartRefreshLayout
        answered { layout.pulled().onLoadMore(layout) }
        assertEquals((1..12).map { "患者$it" }, examine.names())
        assertEquals("2", backend.lastCall("/pres/list")!!.params["page"])

        answered { layout.pulled().onRefresh(layout) }
        assertEquals((1..10).map { "患者$it" }, examine.names())
        assertEquals("1", backend.lastCall("/pres/list")!!.params["page"])
    }

    @Test
    fun tabReloadAfterLoadMoreShowsEachPrescriptionOnce() {
        (1..14).forEach { seed("患者$it") }
        (1..12).forEach { seed("驳回$it", 3) }
        openMain()
        // Reselecting 待审核 reloads it; 已驳回 reloads when it is chosen again from another tab.
        for ((tab, name) in listOf(0 to "患者", 2 to "驳回")) {
            val layout = tabs[tab].view(R.id.refresh_layout) as SmartRefreshLayout
            answered { layout.pulled().onLoadMore(layout) }
            answered { clickTab(tab) }
            // For example, the tab's 14 rows after load-more drop back to the first 10 after the
            // reload, with no row repeated.
            assertEquals((1..10).map { "$name$it" }, tabs[tab].names())
        }
    }

    /** A failed load-more (pulled up, as a user does) asks for the same page again next time. */
    @Test
    fun failedLoadMoreAsksForTheSamePageAgain() {
        (1..14).forEach { seed("患者$it") }
        (1..12).forEach { seed("驳回$it", 3) }
        openMain()
        val search = launch(SearchPrescriptionActivity::class.java)
        search.binding.edSearch.setText("患者")
        answered { search.binding.tvSearch.performClick() }
        // Each entry holds a layout to pull, a way to read its rows, and the full list it should
        // show once both pages have loaded.
        val lists = listOf(
            Triple(tabs[0].view(R.id.refresh_layout), { tabs[0].names() }, (1..14).map { "患者$it" }),
            Triple(tabs[2].view(R.id.refresh_layout), { tabs[2].names() }, (1..12).map { "驳回$it" }),
            Triple(search.binding.refreshLayout, { search.binding.rvExamine.names() }, (1..14).map { "患者$it" }))
        for ((layout, names, all) in lists) {
            // The refused load-more still asks for page 2. The second autoLoadMore must ask for
            // page 2 again and, this time, append the rest.
            backend.failNext(message = "服务繁忙", path = "/pres/list")
            (layout as SmartRefreshLayout).autoLoadMore()
            settle { backend.lastCall("/pres/list")!!.params["page"] == "2" && layout.state == RefreshState.None }
            layout.autoLoadMore()
            settle { names().size > 10 }
            assertEquals("2", backend.lastCall("/pres/list")!!.params["page"])
            assertEquals(all, names())
        }
    }

    /** A recreated main screen (a rotation) keeps one of each tab, and its home pages still load. */
    @Test
    fun recreatedMainScreenKeepsOneOfEachTabWhosePagesStillLoad() {
        seed("张三"); seed("李四", 2)
        me = logIn()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // recreate() rebuilds the activity as a configuration change would; afterwards exactly one
        // fragment of each kind should be attached.
        screen.recreate()
        main = screen.get()
        val fragments = main.supportFragmentManager.fragments
        assertEquals(listOf(main.homeFragment, main.msgFragment, main.mineFragment),
            listOf(HomeFragment::class.java, Msg1Fragment::class.java, MineFragment::class.java).flatMap { fragments.filterIsInstance(it) })
        idleUntil { tabs.all { it.answered() } }
        answered { clickTab(1) }
        assertEquals(listOf("李四"), tabs[1].names())
    }

    @Test
    fun emptyListShowsNoDataAndFailureShowsItsMessageOnlyWhenEmpty() {
        openMain()
        // Each empty tab shows 暂无数据 in its no-data text.
        assertEquals(List(3) { View.VISIBLE to "暂无数据" }, tabs.map { it.notData().visibility to it.notData().text.toString() })

        backend.failNext(message = "服务繁忙", path = "/pres/list")
        answered { clickTab(2) }
        // A refused load on an empty list shows the refusal's message in the no-data text.
        assertEquals("服务繁忙", tabs[2].notData().text.toString())

        val li = seed("李四", 2)
        answered { clickTab(1) }
        assertEquals(View.GONE, tabs[1].notData().visibility)
        assertEquals(listOf("李四"), tabs[1].names())

        // Once a list has rows, a refused reload keeps the rows and the no-data text stays hidden.
        answered { clickTab(2) }
        backend.failNext(message = "服务繁忙", path = "/pres/list")
        answered { clickTab(1) }
        assertEquals(View.GONE, tabs[1].notData().visibility)
        assertEquals(listOf("李四"), tabs[1].names())

        // Once the shown prescriptions leave a list, its reload shows no rows, only the no-data text.
        val shown = listOf(seed("张三"), li, seed("王五", 3))
        tabs.forEach { tab -> answered { tab.refreshLayout().pulled().onRefresh(tab.refreshLayout()) } }
        assertEquals(listOf(listOf("张三"), listOf("李四"), listOf("王五")), tabs.map { it.names() })
        // Status 0 belongs to no tab, so each refresh returns nothing and every list ends with
        // zero rows and the no-data text.
        shown.forEach { it.status = 0 }
        tabs.forEach { tab -> answered { tab.refreshLayout().pulled().onRefresh(tab.refreshLayout()) } }
        assertEquals(List(3) { View.VISIBLE to emptyList<String>() }, tabs.map { it.notData().visibility to it.names() })
    }

    @Test
    fun badgeCountsNewPendingAndReselectingTheFirstTabReloadsIt() {
        (1..120).forEach { seed("患者$it") }
        openMain()
        // With 120 pending rows, the badge is capped at "99+".
        assertEquals("99+", badge().text.toString())

        val before = listCalls(1)
        clickTab(0)
        // Choosing the pending tab again reloads it and hides the badge.
        idleUntil { listCalls(1) > before && badge().visibility == View.GONE }
    }

    /** Each poll reloads the first page, also after a load more; it ends with the empty user event or the screen. */
    @Test
    fun pendingTabPollsEveryMinuteUntilTheEmptyUserEventOrTheScreenCloses() {
        val clock = TestScheduler()
        // All computation-scheduler timers now run on the virtual clock, so the one-minute poll
        // fires only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        (1..10).forEach { seed("患者$it") }
        openMain()
        EventBus.getDefault().post(GetUserInfoSucEventbus(me.id))
        // 患者11 is added before load-more, so the list holds 11 rows; 患者12 is added only
        // afterwards.
        seed("患者11")
        val layout = home.examine!!.refreshLayout()
        answered { layout.pulled().onLoadMore(layout) }
        seed("患者12")

        val polls = listCalls(1)
        // Each round of the wait moves the virtual clock one minute, until a new pending-list
        // request has gone out and its loading dialog has closed.
        idleUntil { clock.advanceTimeBy(1, TimeUnit.MINUTES); listCalls(1) > polls && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("1", backend.lastCall("/pres/list")!!.params["page"])
        // The poll asked for page 1, so the list is back to the first 10 rows, not 11 or 12.
        assertEquals((1..10).map { "患者$it" }, home.examine!!.names())
        EventBus.getDefault().post(GetUserInfoSucEventbus(""))
        // An event with an empty user id disposes the pending tab's poll subscription.
        assertTrue(home.examine!!.mDisposable!!.isDisposed)

        val closed = Robolectric.buildActivity(MainActivity::class.java).setup()
        closed.destroy()
        // Destroying a main screen disposes its pending tab's subscription too.
        assertTrue(closed.get().homeFragment.examine!!.mDisposable!!.isDisposed)
    }

    @Test
    fun searchFindsPendingPrescriptionsByPatientName() {
        // 张三丰 is a passed prescription and 李四 does not match, so the search is expected to find
        // only the pending 张三.
        seed("张三"); seed("张三丰", 2); seed("李四")
        logIn()
        val search = launch(SearchPrescriptionActivity::class.java)
        search.binding.edSearch.setText("张三")
        search.binding.tvSearch.performClick()
        idleUntil { search.binding.rvExamine.adapter!!.itemCount > 0 }
        assertEquals(listOf("张三"), search.binding.rvExamine.names())
        assertEquals("张三", backend.lastCall("/pres/list")!!.params["patientName"])
        assertEquals(View.GONE, search.binding.llEmptyData.visibility)

        // A name with no match shows the empty-data layout and no rows.
        search.binding.edSearch.setText("钱八")
        search.binding.tvSearch.performClick()
        idleUntil { search.binding.llEmptyData.visibility == View.VISIBLE }
        assertEquals(0, search.binding.rvExamine.adapter!!.itemCount)
    }
}
