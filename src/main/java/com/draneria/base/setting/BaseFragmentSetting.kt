/*
 * Supplies the fragment-side screen setting: a design width of 375, as a Float.
 */
package com.draneria.base.setting

import com.draneria.mvp.holder.ISettingBaseFragment

/**
 * Fragment 设置项
 */
class BaseFragmentSetting : ISettingBaseFragment{
    /**
     * 界面适配的设计稿宽度
     */
    override fun screenDesignWidth(): Float {
        return 375f
    }
}
