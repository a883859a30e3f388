/*
 * Checks MainActivity after a logged-in start. It covers tab switching and the double-Back exit,
 * the real-name check and its auth page, token refresh, push token binding, and what server errors
 * and expired sessions do. Tests that must know when all network work is over call enqueueOnCaller
 * first. RxJava's io work then runs on the calling thread, so every request is already in OkHttp's
 * dispatcher when settle counts running and queued calls. resetRx undoes that hook after each
 * test. The other tests poll with idleUntil for the state they expect.
 */
package com.draneria.pharmacist

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil
import com.alipay.pushsdk.content.MPPushMsgServiceAdapter
import com.draneria.base.dialog.AuthTipsDialog
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.utils.SPUtil
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.doctor.task.refreshTokenTask
import com.draneria.network.HttpManager
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.draneria.pharmacist.push.MyPushMsgService
import com.draneria.pharmacist.push.PushMsgImpl
import com.draneria.pharmacist.view.activity.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen: tabs, Back, real-name check, token refresh, push and session expiry. */
class MainScreenTest : AppTest() {
    /**
     * Text colour of the selected tab, then of the unselected ones.
     */
    private val blue = Color.parseColor("#218DFF")
    private val grey = Color.parseColor("#A2A2A2")

    /** Records the user events posted on EventBus. */
    class UserEvents {
        // Holds the userid of every GetUserInfoSucEventbus posted while registered. AppTest's
        // cleanup clears EventBus's maps, so the registration does not reach other tests.
        val ids = mutableListOf<String>()
        @Subscribe fun on(event: GetUserInfoSucEventbus) { ids += event.userid }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /** Requests are then enqueued by the caller itself (not from an io thread), so [settle] sees them at once. */
    private fun enqueueOnCaller() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /** Runs the main looper until no request is in flight and every answer has been handled. */
    private fun settle() = idleUntil {
        // Work counts as over only when OkHttp neither runs nor queues a call and the main looper
        // has nothing pending for the answer. Without enqueueOnCaller, a request still on an io
        // thread would be in neither count, and settle could stop too early.
        val calls = HttpManager.getInstance().okHttpClient.dispatcher
        calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle
    }

    private fun back(activity: MainActivity) {
        // The screen sees a full Back press only when both the down and the up event are sent.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabsShowTheirFragmentsAndBackTwiceQuicklyExits() {
        logIn()
        val main = launch(MainActivity::class.java)
        val b = main.binding
        // Home shows first with its tab in blue; the other two fragments exist but are hidden.
        assertFalse(main.homeFragment.isHidden)
        assertTrue(main.msgFragment.isHidden && main.mineFragment.isHidden)
        assertEquals(blue, b.txtHome.currentTextColor)

        b.llayoutMsg.performClick(); idle()
        assertFalse(main.msgFragment.isHidden)
        assertTrue(main.homeFragment.isHidden && main.mineFragment.isHidden)
        assertEquals(listOf(grey, blue, grey), listOf(b.txtHome, b.txtMsg, b.txtTabMine).map { it.currentTextColor })
        assertTrue(b.imgTabMsg.isSelected)

        b.llayoutMine.performClick(); idle()
        assertFalse(main.mineFragment.isHidden)
        assertTrue(main.homeFragment.isHidden && main.msgFragment.isHidden)
        assertEquals(listOf(grey, grey, blue), listOf(b.txtHome, b.txtMsg, b.txtTabMine).map { it.currentTextColor })

        b.llayoutHome.performClick(); idle()
        assertFalse(main.homeFragment.isHidden)
        assertEquals(listOf(blue, grey, grey), listOf(b.txtHome, b.txtMsg, b.txtTabMine).map { it.currentTextColor })

        // Keys other than Back are not consumed.
        assertFalse(main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        back(main)
        // The first Back only shows a toast. After 3 s of looper time the next Back counts as a
        // first press again, and only the third press, right after it, finishes the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        back(main)
        assertFalse(main.isFinishing)
        back(main)
        assertTrue(main.isFinishing)
    }

    @Test
    fun unauthenticatedAccountOpensAuthPageAndIsCheckedAgainAfter101() {
        // Without real-name auth, the screen starts WebviewUrlFDD2 for a result. The page URL is
        // built from the backend base URL and the account id.
        val account = logIn(realNameAuthenticated = false)
        val main = launch(MainActivity::class.java)
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(WebviewUrlFDD2::class.java.name, request.component!!.className)
        val pageUrl = request.getStringExtra("url")!!
        assertEquals("${backend.url}fdd/auth/page/${account.id}", pageUrl)

        // The page is built from the very intent the main screen sent.
        val web = Robolectric.buildActivity(WebviewUrlFDD2::class.java, request).setup().get()
        val client = shadowOf(web.binding.webView).webViewClient
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(web.binding.webView, pageUrl))
        assertFalse(web.isFinishing)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(web.binding.webView, "${backend.url}fdd/auth/return?accountId=${account.id}"))
        assertTrue(web.isFinishing)
        assertEquals(101, shadowOf(web).resultCode)

        // Handing 101 back makes the main screen check again. pharRealNameAuth is called a second
        // time, autograph/info once in total, and the same auth page is requested again.
        shadowOf(main).receiveResult(request, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        assertEquals(1, backend.calls("/hospital/doctor/autograph/info").size)
        assertEquals(2, backend.calls("/hospital/fdd/auth/pharRealNameAuth").size)
        assertEquals(pageUrl, shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("url"))
    }

    @Test
    fun authenticatedAccountOpensNothingAndRefusalShowsAuthTips() {
        // Needed so that settle sees the start-up requests.
        enqueueOnCaller()
        logIn(realNameAuthenticated = true)
        val main = launch(MainActivity::class.java)
        settle()
        assertEquals(1, backend.calls("/hospital/fdd/auth/pharRealNameAuth").size)
        assertNull(shadowOf(main).peekNextStartedActivityForResult())
        assertNull(main.supportFragmentManager.findFragmentByTag("authTipsDialog"))

        // The next check is refused with code 403 and a message. This shows AuthTipsDialog, whose
        // content is that message followed by fixed text, and no auth page is opened.
        backend.failNext(code = 403, message = "药师资质未审核", path = "/hospital/fdd/auth/pharRealNameAuth")
        // A second MainActivity runs the check again, now against the refusal.
        val again = launch(MainActivity::class.java)
        settle()
        val tips = again.supportFragmentManager.findFragmentByTag("authTipsDialog") as AuthTipsDialog
        assertTrue(tips.dialog!!.isShowing)
        assertEquals("药师资质未审核请联系管理员", tips.requireDialog().findViewById<TextView>(R.id.tv_content)!!.text.toString())
        assertNull(shadowOf(again).peekNextStartedActivityForResult())
    }

    @Test
    fun startRefreshesTheTokenAndARefusedRefreshKeepsTheStoredOnes() {
        logIn()
        // Captured before the launch, because MainActivity refreshes the token when it starts.
        val old = SPUtil.token
        val oldRefresh = SPUtil.Login.refreshToken!!
        launch(MainActivity::class.java)
        // A change in the stored token is the sign that the refresh answer was handled.
        idleUntil { SPUtil.token != old }
        val call = backend.lastCall("/system/api/pharmacist/refresh")!!
        // The refresh is a PUT carrying the stored refresh token. The new pair uses the at- and
        // rt- prefixes, and both access-token keys agree.
        assertEquals("PUT", call.method)
        assertEquals(oldRefresh, call.params["refreshToken"])
        assertTrue(SPUtil.token!!.startsWith("at-"))
        assertEquals(SPUtil.token, SPUtil.Login.token)
        assertTrue(SPUtil.Login.refreshToken!!.startsWith("rt-") && SPUtil.Login.refreshToken != oldRefresh)

        enqueueOnCaller()
        val current = SPUtil.token
        // Puts back the refresh token already spent above, which the test expects the backend to
        // refuse.
        SPUtil.Login.refreshToken = oldRefresh
        refreshTokenTask()
        settle()
        assertEquals(2, backend.calls("/system/api/pharmacist/refresh").size)
        // A refused refresh leaves both the access token and the restored refresh token as they
        // were.
        assertEquals(current, SPUtil.token)
        assertEquals(oldRefresh, SPUtil.Login.refreshToken)
    }

    @Test
    fun pushTokenIsStoredBoundToTheUserAndUnboundOnTheEmptyUserEvent() {
        val account = logIn()
        // init starts the push service. Running that same intent through MyPushMsgService stores
        // the token the intent carries.
        PushMsgImpl.init()
        val start = shadowOf(app).nextStartedService
        val token = start.getStringExtra(MPPushMsgServiceAdapter.EXTRA_TOKEN)!!
        Robolectric.buildService(MyPushMsgService::class.java, start).create().startCommand(0, 1)
        assertEquals(token, SPUtil.pushToken)

        // Consent is not yet recorded. MainActivity's start records it and loads the user info.
        assertFalse(QuinoxlessPrivacyUtil.isUserAgreed(app))
        launch(MainActivity::class.java)
        idleUntil { QuinoxlessPrivacyUtil.isUserAgreed(app) }
        assertEquals(account.id, SPUtil.userInfo!!.id)

        val push = app.getSharedPreferences("mpaas_push", Context.MODE_PRIVATE)
        // Once the framework starts, the push token is bound to the logged-in user's id in the
        // mpaas_push preferences.
        QuinoxlessFramework.init()
        idleUntil { push.getString("bound_user_id", null) == account.id }
        assertEquals(token, push.getString("bound_token", null))

        // An event with an empty userid unbinds the push token.
        EventBus.getDefault().post(GetUserInfoSucEventbus(""))
        idleUntil { push.getString("bound_token", null) == null }
    }

    @Test
    fun serverErrorToastsAndExpiredTokenSendsToLogin() {
        enqueueOnCaller()
        logIn()
        val main = launch(MainActivity::class.java)
        settle()
        // Registered after the first settle, so only the events caused by the expiry below are
        // recorded.
        val events = UserEvents().also { EventBus.getDefault().register(it) }
        val token = SPUtil.token
        val pages = main.homeFragment.binding.mViewPager

        // An HTTP 500 on the second page's list load only shows a toast. The token and the screen
        // stay.
        backend.failNextHttp(500, path = "/hospital/pharmacist/pres/list")
        pages.currentItem = 1
        settle()
        assertTrue(ShadowToast.showedToast("请稍后再试"))
        assertEquals(token, SPUtil.token)
        assertFalse(main.isFinishing)

        // With every token expired, the third page's list request, sent with status 3, is refused.
        // The app then clears the token, finishes, opens LoginActivity and posts exactly one user
        // event with an empty id.
        backend.expireTokens()
        pages.currentItem = 2
        settle()
        assertEquals("3", backend.lastCall("/hospital/pharmacist/pres/list")!!.params["status"])
        assertEquals("", SPUtil.token)
        assertTrue(main.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf(""), events.ids)
    }
}
