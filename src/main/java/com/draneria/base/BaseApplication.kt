package com.draneria.base

import android.app.Application
import android.content.Context
import com.draneria.base.task.SynchronousTask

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
        SynchronousTask().run()
    }
}
