/*
 * Feeds BaseWebActivity the Intent extra "url", or an empty string without one.
 */
package com.draneria.base.web

import com.draneria.common_ui.BaseWebActivity

/**
 * 法大大签署页：加载 Intent 的 "url"
 */
class FdadaSignWeb2 : BaseWebActivity() {
    override val url: String
        get() = intent.extras?.getString("url") ?: ""
}
