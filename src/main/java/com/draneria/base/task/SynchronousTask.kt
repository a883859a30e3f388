package com.draneria.base.task

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.draneria.base.BaseApplication
import com.draneria.base.interceptor.ParameterInterceptor
import com.draneria.base.interceptor.ResponseInterceptor
import com.draneria.base.setting.BaseFragmentSetting
import com.draneria.base.setting.GlobalActivitySetting
import com.draneria.launchstarter.MainTask
import com.draneria.mvp.holder.GlobalMVPBuilder
import com.draneria.network.HttpManager
import com.draneria.preferences_mmkv.SPUtil
import java.util.concurrent.TimeUnit

class SynchronousTask : MainTask() {
    override fun run() {
        //这是主线程中需要处理的任务
        val application = BaseApplication.application
        //MVP 设置
         GlobalMVPBuilder.initSetting(GlobalActivitySetting(), BaseFragmentSetting())
        //优先初始化 SPUtil
        SPUtil.getInstance().init(application)
        //设置网络基本信息
        HttpManager.init(application,"code","message","data",200)
        HttpManager.getInstance().apply {
            // The timeout values that follow are in this unit, so both timeouts are 30 seconds.
            setTimeUnit(TimeUnit.SECONDS)
            setWriteTimeout(30)
            setConnectTimeout(30)
            setBaseUrl("https://api.backend.example/")
            //响应拦截
            addInterceptorList(ResponseInterceptor())
            //请求参数拦截
            addInterceptorList(ParameterInterceptor())
        }

        // The router is initialised last, after storage and network are configured. Its route
        // tables are handed over in its cache, as no dex file can be scanned for them.
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, ROUTE_TABLES.map { "${Consts.ROUTE_ROOT_PAKCAGE}.ARouter\$\$$it" }.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode).commit()
        ARouter.init(application)
    }
}

private val ROUTE_TABLES = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
