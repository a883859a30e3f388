package com.draneria.pharmacist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.backend.Account
import com.draneria.backend.BackendStandIn
import com.draneria.base.utils.SPUtil
import com.draneria.network.HttpManager
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Robolectric has created the real Application (its start-up task ran); each test then points the
 * network at its own backend stand-in, through the setting SynchronousTask uses.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val backend = BackendStandIn()
    protected val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtBackend() {
        HttpManager.getInstance().setBaseUrl(backend.start())
    }

    @After
    fun resetRouter() {
        backend.shutdown()
        // ARouter keeps its state in statics, which outlive one test's Application.
        LogisticsCenter.suspend()
        ARouter.getInstance().destroy()
        // So does EventBus: drop the subscribers of this test's screens.
        for (name in listOf("subscriptionsByEventType", "typesBySubscriber", "stickyEvents")) {
            val field = EventBus::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field.get(EventBus.getDefault()) as MutableMap<*, *>).clear()
        }
    }

    /** Runs the main looper until [done] holds; network answers arrive from io threads. */
    protected fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("condition not reached in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** A pharmacist the backend knows, logged in on the device the way LoginActivity leaves it. */
    protected fun logIn(phone: String = "13812345678", password: String = "pass1234", realNameAuthenticated: Boolean = true): Account {
        val account = backend.addAccount(phone, password, realNameAuthenticated = realNameAuthenticated)
        val (access, refresh) = backend.issueTokens(phone)
        SPUtil.Login.token = access
        SPUtil.Login.isLogin = true
        SPUtil.token = access
        SPUtil.Login.refreshToken = refresh
        return account
    }

    /** Advances the main looper's clock too (refresh animations, layout) until [done] holds. */
    protected fun settle(done: () -> Boolean) = idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done()
    }

    protected fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** Starts the screen the app asked for, as the system would. */
    protected fun <T : Activity> open(type: Class<T>, intent: Intent = shadowOf(app).nextStartedActivity): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
