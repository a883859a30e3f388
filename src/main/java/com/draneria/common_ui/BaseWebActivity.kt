package com.draneria.common_ui

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.draneria.common_ui.databinding.ActivityBaseWebBinding

/**
 * Web page screen: the global title bar (child 0 of flWebTitle, its back button closes the
 * screen) above a WebView that opens [url] inside the app.
 */
abstract class BaseWebActivity : AppCompatActivity() {

    /**
     * The page to open.
     */
    abstract val url: String

    lateinit var binding: ActivityBaseWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.flWebTitle.findViewById<View>(R.id.ib_bar_back)?.setOnClickListener {
            finish()
        }
        binding.webView.settings.javaScriptEnabled = true
        // Links open in this WebView instead of the browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
    }
}
