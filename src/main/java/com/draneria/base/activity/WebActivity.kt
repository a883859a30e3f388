/*
 * Shows a web page whose address arrives in the launch extras under the key url, written by params
 * and read back by the url getter, which falls back to an empty string.
 */
package com.draneria.base.activity

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.draneria.common_ui.BaseWebActivity

class WebActivity:BaseWebActivity() {
    companion object {
        fun params (url:String): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            return bundle
        }
    }
    override val url: String
        get() = intent.extras?.getString("url")?:""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).apply{
            titleBar(binding.flWebTitle.getChildAt(0))
            statusBarDarkFont(true)
            init()
        }.init()
    }
}
