package com.draneria.pharmacist

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.backend.BackendStandIn
import com.draneria.network.HttpManager
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    protected fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
}
