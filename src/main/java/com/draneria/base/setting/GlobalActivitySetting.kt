/*
 * Supplies the app-wide Activity settings that the MVP layer reads: a custom title bar inflated
 * from GlobalTitleLayoutBinding, the status bar text colour choice, and a 375 by 640 design size
 * for screen adaptation. SynchronousTask registers an instance through
 * GlobalMVPBuilder.initSetting before any Activity is shown.
 */
package com.draneria.base.setting

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.draneria.base.databinding.GlobalTitleLayoutBinding
import com.draneria.mvp.holder.ISettingBaseActivity

/**
 * Activity 设置项
 */
class GlobalActivitySetting : ISettingBaseActivity {

    /**
     * 使用自定义的TitleLayout布局
     * @param inflater
     */
    override fun customTitleLayout(inflater: LayoutInflater): ViewBinding {
        return GlobalTitleLayoutBinding.inflate(inflater)
    }

    /**
     * 设置TitleLayout视图属性，返回按钮关闭当前 Activity
     */
    override fun setTitleLayoutView(activity: Activity, ibBarBack: AppCompatImageButton?, tvBarTitle: AppCompatTextView?, tvBarRight: AppCompatTextView?, ibBarRight: AppCompatImageButton?) {
        // Only the back button is wired here; the title and both right-side views are received but
        // left untouched, and a null back button leaves nothing set.
        ibBarBack?.setOnClickListener {
            activity.finish()
        }
    }

    /**
     * 状态栏，字体颜色是否显示成深色
     * @return
     */
    override fun barLight(): Boolean {
        return false
    }

    override fun setCustomTitleLayoutView(activity: Activity, view: View) {
    }

    /**
     * 界面适配的设计稿宽度
     */
    override fun screenDesignWidth(): Int {
        // This width matches the fragment setting's 375f, so activities and fragments adapt
        // against the same design width.
        return 375
    }

    /**
     * 界面适配的设计稿高度
     */
    override fun screenDesignHeight(): Int {
        return 640
    }
}
