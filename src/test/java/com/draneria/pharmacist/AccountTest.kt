/*
 * Drives the register and EditPasswordActivity screens under Robolectric by setting field text,
 * clicking buttons and running the main looper. It then checks toasts, started intents and what
 * backend recorded. Local validation cases assert that backend saw no calls, while server cases
 * wait with idleUntil for the expected toast or state. Intents are taken from the app's
 * started-activity queue and fed into new activity instances, so each screen-to-screen step is
 * checked explicitly.
 */
package com.draneria.pharmacist

import android.content.Intent
import android.os.Looper
import com.draneria.base.utils.SPUtil
import com.draneria.pharmacist.login.view.activity.EditPasswordActivity
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.draneria.pharmacist.login.view.activity.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Register screen, forgotten / new password and new phone (EditPasswordActivity types 2, 1, 3). */
class AccountTest : AppTest() {
    private val phone = "13812345678"
    /**
     * A getter, so each use fetches the shadow of the main looper afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Text of the most recent toast, or null if none was shown. It may still hold an earlier toast
     * if the last action showed none.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * nextStartedActivity removes the intent from the queue, so each call returns the next one.
     * peekNextStartedActivity, by contrast, leaves it queued.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun editPassword(intent: Intent): EditPasswordActivity =
        Robolectric.buildActivity(EditPasswordActivity::class.java, intent).setup().get()

    /**
     * Fills both fields, clicks submit and runs only the main-looper work already due, so answers
     * that arrive later need idleUntil instead.
     */
    private fun EditPasswordActivity.submit(first: String, second: String): String? {
        binding.editUsername.setText(first)
        binding.editPassword.setText(second)
        binding.btnLogin.performClick()
        looper.idle()
        return toast()
    }

    @Test
    fun newUserOpensRegisterWhichRequestsCodeCountsDownAndGoesBack() {
        val login = launch(LoginActivity::class.java)
        login.binding.editUsername.setText(phone)
        login.binding.tvNewUser.performClick()
        val intent = started()
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        val b = register.binding
        assertEquals(phone, b.editPhone.text.toString())

        // Before the privacy box is checked, the click only toasts, and backend records no call.
        b.btnSendCode.performClick()
        looper.idle()
        assertEquals("请输入验证码", toast())
        assertTrue(backend.calls().isEmpty())

        b.cbPrivacy.isChecked = true
        b.btnSendCode.performClick()
        idleUntil { !b.btnSendCode.isEnabled }
        val send = backend.lastCall("/system/m/sms/code")!!.params
        // The register code request sends type "3" and scene "1"; the forgotten-password request
        // later sends scene "5".
        assertEquals(listOf(phone, "3", "1"), listOf(send["phone"], send["type"], send["scene"]))
        assertTrue(backend.calls("/pharmacist/login").isEmpty())
        assertTrue(backend.lastSmsCode(phone) != null)
        // This is the countdown text after the first tick. Idling 60 seconds lets the countdown
        // finish and restores the button.
        assertEquals("59秒后重新获取", b.btnSendCode.text.toString())
        looper.idleFor(Duration.ofSeconds(60))
        assertTrue(b.btnSendCode.isEnabled)
        assertEquals(app.getString(R.string.login_send_code), b.btnSendCode.text.toString())

        b.tvUserGoLogin.performClick()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertTrue(register.isFinishing)
    }

    @Test
    fun registerRefusesEmptyPhoneAndShowsServerRefusal() {
        val intent = Intent().putExtra("phone", "")
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        val b = register.binding
        b.cbPrivacy.isChecked = true
        b.btnSendCode.performClick()
        looper.idle()
        assertEquals("请输入手机号码", toast())
        assertTrue(backend.calls().isEmpty())

        // A seven-digit number gets a toast the test waits for, and the button stays enabled.
        b.editPhone.setText("1381234")
        b.btnSendCode.performClick()
        idleUntil { toast() == "请输入正确的手机号" }
        assertTrue(b.btnSendCode.isEnabled)
    }

    @Test
    fun forgottenPasswordSendsCodeThenSetsNewPassword() {
        backend.addAccount(phone, "pass1234")
        launch(LoginActivity::class.java).binding.tvRetPassword.performClick()
        val reset = editPassword(started())
        assertEquals(app.getString(R.string.login_lose_password), reset.binding.tvTitle.text.toString())
        reset.binding.editUsername.setText(phone)
        reset.binding.btnSendCode.performClick()
        idleUntil { toast() == "验证码已发送" }
        val send = backend.lastCall("/system/m/sms/code")!!.params
        assertEquals(listOf(phone, "3", "5"), listOf(send["phone"], send["type"], send["scene"]))
        // Either value is accepted because the first countdown tick may or may not have run when
        // this is read.
        assertTrue(Regex("(59|60)秒后重新获取").matches(reset.binding.btnSendCode.text))

        assertEquals("请输入正确的验证码", reset.submit(phone, ""))
        reset.binding.editPassword.setText(backend.lastSmsCode(phone))
        reset.binding.btnLogin.performClick()
        // Peeks, so the intent stays queued for started() on the next line.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = started()
        assertEquals(1, next.getIntExtra("type", 0))
        val update = editPassword(next)
        update.binding.editUsername.setText("newpass1")
        update.binding.editPassword.setText("newpass1")
        update.binding.btnLogin.performClick()
        idleUntil { update.isFinishing }
        assertEquals("已修改", toast())
        val sent = backend.lastCall("/pharmacist/update-pwd")!!.params
        // The qcode extra handed to the type 1 screen is sent back unchanged with both password
        // fields.
        assertEquals(listOf("newpass1", "newpass1", next.getStringExtra("qcode")), listOf(sent["pwd"], sent["spwd"], sent["qcode"]))
        assertEquals("newpass1", backend.account(phone)!!.password)
    }

    @Test
    fun newPasswordChecksBothFieldsAndShowsFailure() {
        val update = editPassword(Intent().putExtras(EditPasswordActivity.params(1)))
        assertEquals("请输入新密码", update.submit("", "newpass1"))
        assertEquals("请输入确认密码", update.submit("newpass1", ""))
        assertEquals("两次密码不一致", update.submit("newpass1", "newpass2"))
        // None of the three local checks reaches backend.
        assertTrue(backend.calls().isEmpty())

        update.submit("newpass1", "newpass1")
        // No account was added in this test, so the request ends in an error toast and the screen
        // stays open.
        idleUntil { toast() == "账号不存在" }
        assertFalse(update.isFinishing)
    }

    @Test
    fun newPhoneChecksNumberAndCodeThenMovesAccount() {
        val account = logIn(phone)
        val newPhone = "13900001111"
        val change = editPassword(Intent().putExtras(EditPasswordActivity.params(3)))
        val b = change.binding
        // A ten-digit number fails the local phone check before the code is looked at.
        assertEquals("请输入正确的手机号", change.submit("1390000111", "123456"))
        assertEquals("请输入正确的验证码", change.submit(newPhone, ""))
        b.editUsername.setText("")
        b.btnSendCode.performClick()
        assertEquals("请输入正确的手机号码", toast())
        assertTrue(backend.calls().isEmpty())

        b.editUsername.setText(newPhone)
        b.btnSendCode.performClick()
        idleUntil { toast() == "验证码已发送" }
        change.submit(newPhone, "000000")
        idleUntil { toast() == "验证码错误" }
        assertFalse(change.isFinishing)

        change.submit(newPhone, backend.lastSmsCode(newPhone)!!)
        idleUntil { change.isFinishing }
        assertEquals("已修改", toast())
        assertEquals(newPhone, account.phone)
        // The change request carries the token held in SPUtil.
        assertEquals(SPUtil.token, backend.lastCall("/pharmacist/change-phone")!!.token)
    }
}
