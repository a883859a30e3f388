package com.draneria.base

import android.app.Application
import android.content.Context
import android.widget.ProgressBar
import com.draneria.base.task.SynchronousTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

/**
 * Holds the running Application in [application] (set as soon as the base context is attached)
 * and runs the main-thread start-up work of [SynchronousTask] in onCreate.
 */
open class BaseApplication : Application() {
    companion object {
        lateinit var application: Application
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        application = this
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // The 2.x kernel brings no header or footer (1.x had defaults): without them a pull never finishes.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeaderWrapper(ProgressBar(context)) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshFooterWrapper(ProgressBar(context)) }
        SynchronousTask().run()
    }
}
