/*
 * Drives the settings screen and each screen it opens against the test backend. Each test logs in
 * first, then checks the visible outcome and what the backend recorded: calls, request params,
 * stored account fields and uploaded files. openSet waits until the profile name is filled, so
 * rows are clicked only after the profile request has answered. clickDialog pumps the looper until
 * the latest dialog is showing with the wanted view. The logout test registers this test instance
 * on the default EventBus, so `events` fills only after that register.
 */
package com.draneria.pharmacist

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draneria.base.bean.SignInfoBean
import com.draneria.base.dialog.AuthTipsDialog
import com.draneria.base.dialog.AuthTipsFDDdialog
import com.draneria.base.dialog.LoginOutDialog
import com.draneria.base.dialog.TipsSignInputDialog
import com.draneria.base.dialog.VersionUpdateDialog
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.listener.CallBackListener
import com.draneria.base.presenter.GetSignInfoPresenter
import com.draneria.base.server.UpdateService
import com.draneria.base.utils.SPUtil
import com.draneria.mine.view.activity.AboutUsActivity
import com.draneria.mine.view.activity.CancelAccountActivity
import com.draneria.mine.view.activity.EdtNickActivity
import com.draneria.mine.view.activity.EdtPwdSendCodeActivity
import com.draneria.mine.view.activity.SetActivity
import com.draneria.pharmacist.login.view.activity.EditPasswordActivity
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings (SetActivity) and the screens it opens, logged in against the backend stand-in. */
class SettingsTest : AppTest() {
    /**
     * Read again on every access, so each check sees the most recent toast text. It is null when
     * no toast has been shown since the last reset.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    /**
     * A non-empty name marks the end of the profile load. Any row clicked afterwards sees the
     * loaded phone instead of an empty one.
     */
    private fun openSet(): SetActivity =
        launch(SetActivity::class.java).also { s -> idleUntil { s.binding.tvName.text.isNotEmpty() } }

    private fun clickDialog(id: Int) {
        // `?.run {...} == true` treats "no dialog yet" and "dialog without that view" as not
        // ready, so idleUntil keeps pumping until a showing dialog holds the button.
        idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<TextView>(id) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.performClick()
    }

    /** The profile shows masked; a picked, cropped image is uploaded and its key saved as the avatar. */
    @Test
    fun showsProfileAndSavesPickedAvatar() {
        logIn()
        val set = openSet()
        // Both fields come from the logged-in account. The name uses the last four digits, and the
        // phone keeps the first three and last four digits with a spaced mask between them.
        assertEquals("药师5678", set.binding.tvName.text.toString())
        assertEquals("138 **** 5678", set.binding.tvPhone.text.toString())

        set.binding.imgHead.performClick()
        // The avatar click only starts the picker. The result is then injected by calling the
        // picker's static listener with one LocalMedia whose path and cutPath both point at a
        // 4-byte file, as if a crop had finished.
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val image = File(app.cacheDir, "crop.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = image.path; cutPath = image.path }))
        // The toast marks the end of the edit request, so the upload and edit checks below see
        // settled backend state.
        idleUntil { toast == "已修改" }

        // single() also asserts that exactly one upload happened. The key it returns must match
        // the stored bytes, the avatar param of the edit call and the saved account field.
        val avatar = backend.uploads().single()
        assertArrayEquals(image.readBytes(), backend.file(avatar))
        assertEquals(avatar, backend.lastCall("/user/phar/doctor/edit")!!.params["avatar"])
        assertEquals(avatar, backend.account("13812345678")!!.avatar)
    }

    /** EdtNickActivity: empty name refused locally, a server refusal keeps it open, success returns 101 with the name. */
    @Test
    fun nicknameEditorSavesAndReturnsName() {
        logIn()
        val set = openSet()
        set.binding.llayoutNick.performClick()
        // The row starts the editor for a result, so the request intent is taken from
        // SetActivity's shadow. It is reused to open the editor and later to hand the result back.
        val request = shadowOf(set).nextStartedActivityForResult.intent
        val nick = open(EdtNickActivity::class.java, request)
        assertEquals("药师5678", nick.binding.edtNick.text.toString())

        // A single space counts as empty. The check right after proves the refusal happens before
        // any edit request reaches the backend.
        nick.binding.edtNick.setText(" ")
        nick.binding.tvSave.performClick()
        assertTrue(backend.calls("/user/phar/doctor/edit").isEmpty())
        // failNext makes only the next edit request fail. The following save with the same name
        // then succeeds without changing the input.
        backend.failNext(message = "昵称不可用", path = "/user/phar/doctor/edit")
        nick.binding.edtNick.setText("张药师")
        nick.binding.tvSave.performClick()
        idleUntil { toast == "昵称不可用" }
        assertFalse(nick.isFinishing)

        nick.binding.tvSave.performClick()
        idleUntil { nick.isFinishing }
        assertEquals(101, shadowOf(nick).resultCode)
        // The result is not delivered back on its own here. receiveResult feeds the editor's code
        // 101 and its result intent to SetActivity, which then shows the new name.
        shadowOf(set).receiveResult(request, 101, shadowOf(nick).resultIntent)
        idleUntil { set.binding.tvName.text.toString() == "张药师" }
        assertEquals("张药师", backend.account("13812345678")!!.name)
    }

    /** Password row: the code is checked (a wrong one refused), then EditPasswordActivity type 1; phone row: type 3 changes the phone with the qcode. */
    @Test
    fun codeCheckOpensPasswordAndPhoneChange() {
        logIn()
        val set = openSet()
        set.binding.llayoutEdtPassword.performClick()
        val pwd = open(EdtPwdSendCodeActivity::class.java)
        assertEquals("138****5678", pwd.binding.tvPhone.text.toString())
        pwd.binding.tvSendCode.performClick()
        idleUntil { backend.lastSmsCode("13812345678") != null }
        val code = backend.lastSmsCode("13812345678")!!
        // Picks a code that differs from the one sent: 654321 if the sent code is 123456,
        // otherwise 123456.
        pwd.binding.edtCode.setText(if (code == "123456") "654321" else "123456")
        pwd.binding.tvNext.performClick()
        idleUntil { toast == "验证码错误" }
        assertFalse(pwd.isFinishing)
        pwd.binding.edtCode.setText(code)
        pwd.binding.tvNext.performClick()
        idleUntil { pwd.isFinishing }
        // After a correct code, the next screen is started as a plain activity, not for a result.
        // It carries type 1 and a non-empty qcode.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EditPasswordActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("type", 0))
        assertTrue(next.getStringExtra("qcode")!!.isNotEmpty())

        set.binding.llayoutEdtPhone.performClick()
        val send = open(EdtPwdSendCodeActivity::class.java)
        send.binding.tvSendCode.performClick()
        // The second /sms/code call marks the phone row's send. lastSmsCode then returns the newer
        // code for the same number.
        idleUntil { backend.calls("/sms/code").size == 2 }
        send.binding.edtCode.setText(backend.lastSmsCode("13812345678"))
        send.binding.tvNext.performClick()
        idleUntil { send.isFinishing }
        // In type 3, the new number gets its own sms code. The qcode held by the editor is sent
        // with /change-phone, and afterwards the account is found under the new number.
        val edit = open(EditPasswordActivity::class.java)
        assertEquals(3, edit.intent.getIntExtra("type", 0))
        edit.binding.editUsername.setText("13900001111")
        edit.binding.btnSendCode.performClick()
        idleUntil { backend.lastSmsCode("13900001111") != null }
        edit.binding.editPassword.setText(backend.lastSmsCode("13900001111"))
        edit.binding.btnLogin.performClick()
        idleUntil { edit.isFinishing }
        assertTrue(edit.qcode.isNotEmpty())
        assertEquals(edit.qcode, backend.lastCall("/change-phone")!!.params["qcode"])
        assertEquals("13900001111", backend.account("13900001111")!!.phone)
    }

    /** No phone in the profile: the rows fetch it again and toast instead of opening. */
    @Test
    fun emptyPhoneRefetchesProfile() {
        // With an empty phone, the toast is already there right after the click, with no idling,
        // and no activity is queued. The profile request count reaching two shows that a second
        // fetch was sent.
        logIn(phone = "")
        val set = openSet()
        set.binding.llayoutEdtPassword.performClick()
        assertEquals("手机号码为空,正在为您重新获取", toast)
        assertNull(shadowOf(app).nextStartedActivity)
        idleUntil { backend.calls("/user/phar/doctor/info").size == 2 }
    }

    /** About us and the user agreement open /mine/aboutUsActivity, which shows that system page. */
    @Test
    fun aboutUsAndAgreementShowSystemPages() {
        // The page is seeded before login, so the about screen's /news/info request with type 27
        // returns this title and HTML. The content check uses contains because the markup is
        // rendered, not shown raw.
        backend.setSystemPage(27, "关于我们", "<p>小鹏药师 1.0</p>")
        logIn()
        val set = openSet()
        set.binding.llayoutAboutUs.performClick()
        val about = open(AboutUsActivity::class.java)
        idleUntil { about.findViewById<TextView>(R.id.tv_bar_title)!!.text.toString() == "关于我们" }
        assertTrue(about.binding.tvContent.text.contains("小鹏药师 1.0"))
        assertEquals("27", backend.lastCall("/news/info")!!.params["type"])

        // The agreement row's intent is only inspected, not opened. It targets the same activity,
        // with the type passed as the string "21".
        set.binding.llayoutUserAgreePermisson.performClick()
        val agree = shadowOf(app).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, agree.component!!.className)
        assertEquals("21", agree.getStringExtra("type"))
    }

    /** The cache label sums the cache folders; clearing empties them. */
    @Test
    fun cacheSizeShownAndCleared() {
        // Both cache folders are emptied first, so the label depends only on the file written
        // below: 1536 × 1024 bytes / 1024 / 1024 = 1.5, shown as "1.5M". The label reads "0.0M"
        // right after the clear click, with no idling in between.
        listOfNotNull(app.cacheDir, app.externalCacheDir).forEach { d -> d.listFiles()?.forEach { it.deleteRecursively() } }
        File(app.cacheDir, "img").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(1536 * 1024))
        logIn()
        val set = openSet()
        assertEquals("1.5M", set.binding.tvCachSize.text.toString())
        set.binding.llayoutClear.performClick()
        assertEquals("0.0M", set.binding.tvCachSize.text.toString())
        assertTrue(app.cacheDir.walkTopDown().none { it.isFile })
    }

    /** A newer version opens the update dialog; confirm binds UpdateService, which downloads with progress. */
    @Test
    fun newerVersionDownloadsThroughUpdateService() {
        // 200 000 bytes whose values wrap every 256. At this size the download must report
        // progress more than once.
        val apk = ByteArray(200_000) { it.toByte() }
        backend.setLatestVersion("1.0.8", "修复若干问题", apk)
        logIn()
        val set = openSet()
        val service = Robolectric.buildService(UpdateService::class.java).create().get()
        // bindService for UpdateService is routed to the instance created here. The test therefore
        // holds the same object the dialog binds to and can attach its own progress listener.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UpdateService::class.java), UpdateService.Binder(service))
        set.binding.checkNew.performClick()
        idleUntil { set.supportFragmentManager.findFragmentByTag("versionUpdateDialog") is VersionUpdateDialog }
        assertEquals("修复若干问题", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content)!!.text.toString())

        clickDialog(R.id.tv_yes)
        assertEquals("已在后台下载，请等待下载完成后安装", toast)
        // The started-service intent carries the apkUrl extra, and the backend file at that key
        // must be the seeded APK bytes.
        val bound = shadowOf(app).nextStartedService
        assertArrayEquals(apk, backend.file(bound.getStringExtra("apkUrl")!!))
        // Runs pending main-thread work from the confirm click before the listener is attached.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val reports = mutableListOf<Pair<Int, Int>>()
        service.setUpdateProgressListener(object : CallBackListener {
            override fun CallBack(code: Int, result: Int) { reports += code to result }
        })
        // onBind is called by hand with the started intent to begin the download. In the reports,
        // code 1 carries a percent and code 2 marks completion.
        service.onBind(bound)
        idleUntil { reports.lastOrNull()?.first == 2 }
        assertArrayEquals(apk, File(app.cacheDir, "update.apk").readBytes())
        val percents = reports.filter { it.first == 1 }.map { it.second }
        // Progress is reported more than once, never decreases and ends at 100.
        assertTrue(percents.size > 1 && percents == percents.sorted() && percents.last() == 100)
    }

    /** Same version or none: "已经是最新版本"; a newer one without downloadUrl shows nothing. */
    @Test
    fun versionCheckBranches() {
        logIn()
        val set = openSet()
        // null leaves no version seeded, and 1.0.7 is taken as the current one. Both must give the
        // up-to-date toast. Resetting toasts first keeps a toast from the previous round from
        // matching.
        for (v in listOf(null, "1.0.7")) {
            v?.let { backend.setLatestVersion(it) }
            ShadowToast.reset()
            set.binding.checkNew.performClick()
            idleUntil { toast == "已经是最新版本" }
        }
        backend.setLatestVersion("1.0.8", "新版", apk = null)
        ShadowToast.reset()
        set.binding.checkNew.performClick()
        // The third /version/latest call marks this round's answer. A newer version without an APK
        // must leave no update fragment and no toast.
        idleUntil { backend.calls("/version/latest").size == 3 && !ShadowDialog.getLatestDialog().isShowing }
        assertNull(set.supportFragmentManager.findFragmentByTag("versionUpdateDialog"))
        assertNull(toast)
    }

    /** The dialogs made with arguments come back with their text when the screen is recreated. */
    @Test
    fun dialogsSurviveRecreationWithTheirText() {
        logIn()
        val signListener = object : GetSignInfoPresenter.OnGetSignInfoListener {
            override fun onGetSignInfoFailed(result: String) {}
            override fun onGetSignInfoSuc(result: SignInfoBean) {}
        }
        // Each triple holds the dialog, the view id with its text and the expected text. An id of
        // 0 means only the class and the showing state are checked after recreation.
        for ((dialog, id, text) in listOf(Triple(VersionUpdateDialog(app, "修复若干问题"), R.id.content, "修复若干问题"),
                Triple(AuthTipsDialog(app, "未认证"), R.id.tv_content, "未认证"), Triple(LoginOutDialog(app), 0, ""),
                Triple(TipsSignInputDialog(signListener), 0, ""), Triple(AuthTipsFDDdialog(app, ""), 0, ""))) {
            val screen = Robolectric.buildActivity(SetActivity::class.java).setup()
            dialog.showNow(screen.get().supportFragmentManager, "dialog")
            // recreate destroys and rebuilds the activity, and the fragment manager restores the
            // dialog by its tag. The text check therefore needs each dialog's arguments to come
            // back with the restored instance.
            screen.recreate()
            val again = screen.get().supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
            assertTrue(again.javaClass == dialog.javaClass && again.dialog!!.isShowing)
            if (id != 0) assertEquals(text, again.dialog!!.findViewById<TextView>(id).text.toString())
        }
    }

    /** CancelAccountActivity: a refusal keeps the login; confirmed cancellation clears the token and opens login. */
    @Test
    fun cancelAccountClearsLoginAndBackendRefusesIt() {
        logIn()
        val set = openSet()
        set.binding.llayoutZhuxiaozhanghao.performClick()
        val cancel = open(CancelAccountActivity::class.java)
        // failNext affects only the first cancel request. The token must stay and the screen stay
        // open. The second confirm succeeds, sets the token to "" rather than null, and marks the
        // account cancelled.
        backend.failNext(message = "有未完成的处方", path = "/cancel-account")
        cancel.binding.tvCancelAccount.performClick()
        clickDialog(R.id.tv_yes)
        idleUntil { toast == "有未完成的处方" }
        assertTrue(SPUtil.token!!.isNotEmpty())
        assertFalse(cancel.isFinishing)

        cancel.binding.tvCancelAccount.performClick()
        clickDialog(R.id.tv_yes)
        idleUntil { cancel.isFinishing }
        assertEquals("", SPUtil.token)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(backend.account("13812345678")!!.cancelled)
    }

    /**
     * Filled by onUserEvent only while this test instance is registered on the default EventBus.
     * Only the logout test registers it.
     */
    private val events = mutableListOf<String>()

    @Subscribe
    fun onUserEvent(e: GetUserInfoSucEventbus) { events += e.userid }

    /** Log out: the server logs the token out, LoginOutDialog "yes" clears it, opens login and posts the empty user. */
    @Test
    fun logoutAsksThenLeavesForLogin() {
        logIn()
        val token = SPUtil.token
        val set = openSet()
        // Registered after openSet, so any user-info event from the profile load is not counted.
        // The assertion expects exactly one event, with an empty userid.
        EventBus.getDefault().register(this)
        set.binding.tvOutlogin.performClick()
        clickDialog(R.id.tv_yes)
        // Compared with the token saved before the click, because SPUtil.token is already "" once
        // "yes" is handled. All these checks run without idling.
        assertEquals(token, backend.lastCall("/pharmacist/logout")!!.token)
        assertEquals("", SPUtil.token)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(set.isFinishing)
        assertEquals(listOf(""), events)
    }
}
