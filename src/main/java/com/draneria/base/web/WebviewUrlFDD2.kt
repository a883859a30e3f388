package com.draneria.base.web

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.draneria.common_ui.BaseWebActivity

/**
 * 法大大实名认证页：加载 Intent 的 "url"。
 * When the page navigates to the auth return address — any URL whose path contains
 * "/fdd/auth/return" (e.g. http://host/hospital/fdd/auth/return?status=1) — the screen sets result
 * 101 and finishes instead of loading it.
 */
class WebviewUrlFDD2 : BaseWebActivity() {
    override val url: String
        get() = intent.extras?.getString("url") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return authReturned(request.url)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return authReturned(Uri.parse(url))
            }
        }
    }

    private fun authReturned(uri: Uri): Boolean {
        if (uri.path?.contains("/fdd/auth/return") == true) {
            setResult(101)
            finish()
            return true
        }
        return false
    }
}
