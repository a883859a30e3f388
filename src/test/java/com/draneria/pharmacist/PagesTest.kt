/*
 * Checks pages reached from links or extras against the fake backend. These are rich-text system
 * and help pages, web pages, the real-name auth WebView, the OSSService upload provider looked up
 * through ARouter, and two screens opened directly. Small helpers read a screen's title-bar text
 * and trimmed body, or build a RichTextActivity from extras. Network answers arrive later, so each
 * test builds a screen and then waits with idleUntil for its text, toast or callback before
 * asserting. Upload callbacks are captured by the Recorder class. A private open helper also
 * checks that an activity is declared and starts with an empty title.
 */
package com.draneria.pharmacist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.draneria.base.activity.WebActivity
import com.draneria.base.activity.view.activity.RichTextActivity
import com.draneria.base.web.FdadaSignWeb2
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.common_ui.BaseWebActivity
import com.draneria.login_export.service.OSSService
import com.draneria.mine.view.activity.SetNewPasswordActivity
import com.draneria.mvp.BaseMVPActivity
import com.draneria.network.HttpManager
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.draneria.pharmacist.login.view.activity.WeChatBindingActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Rich-text pages, web pages, the upload provider, the screens nothing opens yet. */
class PagesTest : AppTest() {
    /**
     * The title bar shared by the screens has the id tv_bar_title in the mvp module's resources.
     */
    private fun title(a: Activity) = a.findViewById<TextView>(com.draneria.mvp.R.id.tv_bar_title).text.toString()
    /**
     * The body is trimmed so that line breaks added around paragraph markup do not count.
     */
    private fun content(a: RichTextActivity) = a.binding.tvContent.text.toString().trim()
    /**
     * setup() takes the activity through create, start and resume, so its first load has already
     * been requested when this returns.
     */
    private fun richText(extras: android.os.Bundle) =
        Robolectric.buildActivity(RichTextActivity::class.java, Intent(app, RichTextActivity::class.java).putExtras(extras)).setup().get()

    @Test
    fun loginPrivacyLinksOpenSystemPagesAndCountAView() {
        // setSystemPage returns the page's id, which is later used to count views; type 23 is the
        // agreement and 21 the privacy policy.
        val agreement = backend.setSystemPage(23, "用户协议", "<p>协议<b>正文</b></p>")
        val privacy = backend.setSystemPage(21, "隐私政策", "<p>隐私正文</p>")
        val login = launch(LoginActivity::class.java)
        val text = login.binding.tvPrivacy.text as Spanned
        // The spans are sorted by start position so they pair with the expected list: agreement
        // first, then privacy.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        for ((link, expected) in links.zip(listOf(Triple(agreement, "用户协议", "协议正文"), Triple(privacy, "隐私政策", "隐私正文")))) {
            // Each clickable span covers just the page name wrapped in 《》.
            assertEquals("《${expected.second}》", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
            link.onClick(login.binding.tvPrivacy)
            // The span's click only queues an intent; the test builds the RichTextActivity from it
            // itself.
            val page = Robolectric.buildActivity(RichTextActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            idleUntil { title(page) == expected.second }
            assertEquals(expected.third, content(page))
            idleUntil { backend.views(expected.first) == 1 }
        }
        // Both pages were fetched from news/info with their type, in click order.
        assertEquals(listOf("23", "21"), backend.calls("/cms/doctor/news/info").map { it.params["type"] })
    }

    @Test
    fun helpArticleByIdAndPlainPageFromExtras() {
        backend.addHelp("h7", "如何审方", "<p>先看<i>诊断</i></p>")
        // A help article is fetched by its id and not through news/info, yet opening it still
        // counts one view.
        val help = richText(RichTextActivity.getParams(RichTextActivity.RICH_TYPE_HELP, "h7"))
        idleUntil { title(help) == "如何审方" }
        assertEquals("先看诊断", content(help))
        idleUntil { backend.views("h7") == 1 }
        assertTrue(backend.calls("/cms/doctor/news/info").isEmpty())

        // A page given its title and HTML in the extras makes no backend call at all: the call
        // count is the same before and after.
        val before = backend.calls().size
        val plain = richText(RichTextActivity.getParams("公告", "<b>停机维护</b>"))
        assertEquals("公告", title(plain))
        assertEquals("停机维护", content(plain))
        assertEquals(before, backend.calls().size)
    }

    @Test
    fun missingSystemPageOrHelpEndsLoadingAndSaysSo() {
        // The about page was never configured and help id h0 was never added, so both loads end
        // with the "内容不存在" toast and a closed loading dialog.
        for (extras in listOf(RichTextActivity.getParams(RichTextActivity.RICH_TYPE_ABOUT), RichTextActivity.getParams(RichTextActivity.RICH_TYPE_HELP, "h0"))) {
            // Resetting keeps the first loop's toast from satisfying the second loop's wait.
            ShadowToast.reset()
            richText(extras)
            idleUntil { ShadowToast.getTextOfLatestToast() == "内容不存在" }
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun webPagesLoadTheirUrlUnderTheTitleBar() {
        // Both activity types take the same extras and share the BaseWebActivity binding.
        for (type in listOf(WebActivity::class.java, FdadaSignWeb2::class.java)) {
            val url = backend.url + "fdd/sign/page/42"
            val web: BaseWebActivity = Robolectric.buildActivity(type, Intent(app, type).putExtras(WebActivity.params(url))).setup().get()
            assertEquals(url, shadowOf(web.binding.webView).lastLoadedUrl)
            // The back button lives inside the first child of flWebTitle, the title bar placed
            // over the WebView.
            web.binding.flWebTitle.getChildAt(0).findViewById<View>(com.draneria.common_ui.R.id.ib_bar_back).performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun realNameAuthPageEndsWith101AtTheReturnAddress() {
        val pageUrl = backend.url + "fdd/auth/page/" + backend.addAccount("13900001111", "pw").id
        val web = Robolectric.buildActivity(WebviewUrlFDD2::class.java,
            Intent(app, WebviewUrlFDD2::class.java).putExtra("url", pageUrl)).setup().get()
        assertEquals(pageUrl, shadowOf(web.binding.webView).lastLoadedUrl)
        val http = OkHttpClient()
        // A separate OkHttpClient fetches the page HTML directly; the first href in it is the
        // completion link.
        val html = http.newCall(Request.Builder().url(pageUrl).build()).execute().body!!.string()
        val complete = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // OkHttp follows redirects by default, so the final request URL of the completion link is
        // the return address.
        val returnUrl = http.newCall(Request.Builder().url(complete).build()).execute().request.url.toString()
        val client = web.binding.webView.webViewClient
        // Calls the screen's WebViewClient directly with a minimal main-frame GET request, in
        // place of a real navigation.
        fun go(url: String) = client.shouldOverrideUrlLoading(web.binding.webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // The completion link is left to the WebView (false) and the screen stays open. Only the
        // return address is intercepted (true); it sets result 101 and finishes.
        assertFalse(go(complete))
        assertFalse(web.isFinishing)
        assertTrue(go(returnUrl))
        assertEquals(101, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
    }

    /**
     * Counts onSubscribe calls and keeps the last success and error, so a test can check that
     * exactly one outcome arrived.
     */
    private class Recorder : OSSService.Callback {
        var subscribed = 0
        var success: String? = null
        var error: String? = null
        override fun onSubscribe() { subscribed++ }
        override fun onSuccess(url: String) { success = url }
        override fun onError(error: String) { this.error = error }
    }

    private fun file(name: String, text: String) = File(app.cacheDir, name).apply { writeText(text) }

    @Test
    fun uploadProviderPostsSingleAndBatchFiles() {
        logIn()
        val oss = ARouter.getInstance().navigation(OSSService::class.java)
        val single = Recorder()
        // onSubscribe has already run once when upload returns, before any answer arrives.
        oss.upload(file("sign.png", "SIGN"), "autograph", "2", single)
        assertEquals(1, single.subscribed)
        idleUntil { single.success != null }
        val call = backend.lastCall("/system/m/ct/oss/upload")!!
        assertEquals(listOf("sign.png"), call.files)
        assertEquals("autograph", call.params["dir"])
        assertEquals("2", call.params["type"])
        // A single upload reports a JSON string whose url field is the stored file's address.
        val url = JSON.parseObject(single.success).getString("url")
        assertEquals(backend.uploads(), listOf(url))
        assertEquals("SIGN", String(backend.file(url)!!))

        val batch = Recorder()
        // A batch goes to a different endpoint, takes no type, and reports the stored URLs joined
        // by commas, in file order.
        oss.upload(listOf(file("a.png", "A"), file("b.png", "B")), "pres", batch)
        idleUntil { batch.success != null }
        val call2 = backend.lastCall("/system/m/oss/upload-batch")!!
        assertEquals(listOf("a.png", "b.png"), call2.files)
        assertEquals("pres", call2.params["dir"])
        // drop(1) skips the single upload stored first, leaving the batch's two URLs.
        assertEquals(backend.uploads().drop(1).joinToString(","), batch.success)
        assertEquals(listOf("A", "B"), backend.uploads().drop(1).map { String(backend.file(it)!!) })
        assertNull(single.error ?: batch.error)
    }

    @Test
    fun uploadRefusedOrHttpErrorCallsOnError() {
        logIn()
        val oss = ARouter.getInstance().navigation(OSSService::class.java)
        val dispatcher = HttpManager.getInstance().okHttpClient.dispatcher
        val refused = Recorder()
        // A refusal with a message passes that message to onError.
        backend.failNext(path = "/system/m/ct/oss/upload", message = "文件过大")
        oss.upload(file("big.png", "X"), "autograph", "2", refused)
        idleUntil { dispatcher.runningCallsCount() == 0 && backend.calls("/ct/oss/upload").size == 1 }
        val batch = Recorder()
        // A batch refusal without a message is expected to reach onError as "服务异常".
        backend.failNext(path = "/system/m/oss/upload-batch")
        oss.upload(listOf(file("a.png", "A")), "pres", batch)
        idleUntil { dispatcher.runningCallsCount() == 0 && backend.calls("upload-batch").size == 1 }
        // The network threads are done by now; idling the main looper delivers the callbacks they
        // posted.
        shadowOf(Looper.getMainLooper()).idle()
        for ((r, message) in listOf(refused to "文件过大", batch to "服务异常")) {
            assertEquals(1, r.subscribed)
            assertEquals(null to message, r.success to r.error)
        }
        assertTrue(backend.uploads().isEmpty())

        val broken = Recorder()
        // An HTTP 500, unlike a refusal in the body, gives an error text that contains the status
        // code.
        backend.failNextHttp(500, path = "/system/m/ct/oss/upload")
        oss.upload(file("c.png", "C"), "autograph", "2", broken)
        idleUntil { broken.error != null }
        assertTrue(broken.error!!.contains("500"))
        assertNull(broken.success)
    }

    private fun <T : BaseMVPActivity<*, *>> open(type: Class<T>): T {
        val intent = Intent(app, type)
        // resolveActivity returns non-null only for an activity the app's manifest declares.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(type, intent).setup().get().also {
            assertTrue(it.binding.root.isAttachedToWindow)
            // The screen must be attached to its window and show an empty title-bar text.
            assertEquals("", title(it))
        }
    }

    @Test
    fun weChatBindingAndSetNewPasswordOpenWithTheirLayouts() {
        val weChat = open(WeChatBindingActivity::class.java)
        assertEquals("绑定微信", weChat.findViewById<TextView>(R.id.tvTitle).text.toString())
        val password = open(SetNewPasswordActivity::class.java)
        // The first child of the new-password layout is a TextView whose hint is the
        // update-password prompt.
        assertEquals(app.getString(R.string.login_hint_update_password),
            ((password.binding.root as ViewGroup).getChildAt(0) as TextView).hint.toString())
    }
}
