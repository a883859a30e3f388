/*
 * Drives LoginActivity through its password and SMS modes against the backend. It checks the
 * validation toasts and the order they come in, the request parameters sent, the countdown on the
 * send-code buttons, and the tokens stored in SPUtil on success. Each test launches the screen,
 * fills binding fields and clicks. Outcomes decided on the main thread are read through submit.
 * Outcomes that need a network answer wait with idleUntil for a toast or for the activity to
 * finish, because answers arrive from io threads. The cleanup empties the static parameter list
 * that SMS login fills.
 */
package com.draneria.pharmacist

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.draneria.base.interceptor.ParameterInterceptor
import com.draneria.base.utils.SPUtil
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.draneria.pharmacist.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** LoginActivity: password login and SMS-code login against the backend stand-in. */
class LoginTest : AppTest() {
    /**
     * Eleven digits. The SMS-mode test shortens it to ten and to seven digits to reach the
     * phone-format checks.
     */
    private val phone = "13812345678"
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * matchEntire plus !! makes the test fail if the button shows anything other than the
     * countdown text, such as its idle label.
     */
    private fun secondsLeft(button: TextView): Int = Regex("(\\d+)秒后重新获取").matchEntire(button.text)!!.groupValues[1].toInt()

    /**
     * Runs only the work already posted to the main looper, so the toast it returns reflects
     * checks made on the main thread; a request's answer may not be back yet.
     */
    private fun LoginActivity.submit(): String? {
        binding.btnLogin.performClick()
        looper.idle()
        return toast()
    }

    /**
     * Reading nextStartedActivity consumes it, so this check can be made only once per test.
     */
    private fun assertLoggedInAndMainOpened() {
        assertFalse(SPUtil.token.isNullOrEmpty())
        assertEquals(SPUtil.token, SPUtil.Login.token)
        assertFalse(SPUtil.Login.refreshToken.isNullOrEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** loginSms registers its token lambda in ParameterInterceptor's static list, which outlives the test. */
    @After
    fun dropLoginParams() {
        // The list is a static field, hence get(null). Clearing it keeps one test's token lambda
        // from adding parameters to later tests' requests.
        val field = ParameterInterceptor::class.java.getDeclaredField("paramsList").apply { isAccessible = true }
        (field.get(null) as MutableList<*>).clear()
    }

    @Test
    fun passwordLoginWithSentCodeStoresTokenAndOpensMain() {
        backend.addAccount(phone, "pass1234")
        val login = launch(LoginActivity::class.java)
        with(login.binding) {
            editUsername.setText(phone)
            editPassword.setText("pass1234")
            // In password mode a code is also required, so it is requested from btnSendCode1
            // first.
            btnSendCode1.performClick()
            // The toast appears only after the backend answers, so a single idle is not enough.
            idleUntil { toast() == "验证码已发送" }
            // 59..60 because the countdown may already have ticked once by the time the wait ends.
            assertTrue(secondsLeft(btnSendCode1) in 59..60)
            assertFalse(btnSendCode1.isEnabled)
            editAutoCode.setText(backend.lastSmsCode(phone))
            cbPrivacy.isChecked = true
            btnLogin.performClick()
        }
        // The screen finishes on a successful login, which is the signal that the answer was
        // handled.
        idleUntil { login.isFinishing }
        val sent = backend.lastCall("/pharmacist/login")!!.params
        // Password mode sends phone, pwd and code together in one /pharmacist/login call.
        assertEquals(listOf(phone, "pass1234", backend.lastSmsCode(phone)), listOf(sent["phone"], sent["pwd"], sent["code"]))
        assertLoggedInAndMainOpened()
    }

    @Test
    fun passwordLoginChecksFieldsAndPrivacyThenShowsRefusal() {
        backend.addAccount(phone, "pass1234")
        backend.setSmsCode(phone, "123456")
        val login = launch(LoginActivity::class.java)
        val b = login.binding
        // Each submit fills one more field, so the toasts show the order of the checks: account,
        // password, code, then privacy consent.
        assertEquals("请输入账号", login.submit())
        b.editUsername.setText(phone)
        assertEquals("请输入密码", login.submit())
        b.editPassword.setText("wrong12")
        assertEquals("请输入验证码", login.submit())
        b.editAutoCode.setText("123456")
        assertEquals(app.getString(R.string.login_hint_privacy), login.submit())
        // None of these refusals reached the network.
        assertTrue(backend.calls("/pharmacist/login").isEmpty())

        b.cbPrivacy.isChecked = true
        b.btnLogin.performClick()
        // With a wrong password the backend refuses. The screen stays open, no token is stored and
        // no activity is started.
        idleUntil { toast() == "账号或密码错误" }
        assertFalse(login.isFinishing)
        assertTrue(SPUtil.token.isNullOrEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun smsLoginSendsCodeCountsDownAndLogsIn() {
        backend.addAccount(phone, "pass1234")
        val login = launch(LoginActivity::class.java)
        val b = login.binding
        // tvLoginType toggles the mode. In SMS mode the separate send-code button shows and the
        // code row hides.
        b.tvLoginType.performClick()
        assertEquals(View.VISIBLE, b.btnSendCode.visibility)
        assertEquals(View.GONE, b.clAutoCode.visibility)

        b.editUsername.setText(phone)
        b.btnSendCode.performClick()
        idleUntil { toast() == "验证码已发送" }
        val send = backend.lastCall("/system/m/sms/code")!!.params
        assertEquals(listOf(phone, "3", "1"), listOf(send["phone"], send["type"], send["scene"]))
        val first = secondsLeft(b.btnSendCode)
        assertTrue(first in 59..60)
        assertFalse(b.btnSendCode.isEnabled)
        // Advancing the looper clock by 30 s takes exactly 30 off the countdown.
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(first - 30, secondsLeft(b.btnSendCode))
        // Leave SMS mode while the countdown runs, let the remaining 30 s pass, then return. The
        // button is back to its send label and enabled.
        b.tvLoginType.performClick()
        looper.idleFor(Duration.ofSeconds(30))
        b.tvLoginType.performClick()
        assertEquals(app.getString(R.string.login_send_code), b.btnSendCode.text.toString())
        assertTrue(b.btnSendCode.isEnabled)

        // In SMS mode editPassword carries the code, and the request goes to /pharmacist/login-sms
        // instead.
        b.editPassword.setText(backend.lastSmsCode(phone))
        b.cbPrivacy.isChecked = true
        b.btnLogin.performClick()
        idleUntil { login.isFinishing }
        assertEquals(backend.lastSmsCode(phone), backend.lastCall("/pharmacist/login-sms")!!.params["code"])
        assertLoggedInAndMainOpened()
    }

    @Test
    fun smsModeRefusesBadPhoneEmptyOrWrongCode() {
        backend.addAccount(phone, "pass1234")
        backend.setSmsCode(phone, "123456")
        val login = launch(LoginActivity::class.java)
        val b = login.binding
        b.tvLoginType.performClick()
        b.cbPrivacy.isChecked = true
        // Ten digits are refused before the empty code is checked; no request is made.
        b.editUsername.setText("1381234567")
        assertEquals("请输入正确的手机号码", login.submit())
        b.editUsername.setText(phone)
        assertEquals("请输入验证码", login.submit())
        assertTrue(backend.calls("/pharmacist/login").isEmpty())

        // A wrong code does reach the backend, which refuses it, and the screen stays open.
        b.editPassword.setText("654321")
        b.btnLogin.performClick()
        idleUntil { toast() == "验证码错误" }
        assertFalse(login.isFinishing)

        // A seven-digit number on the send-code button is refused and no countdown starts, so the
        // button stays enabled.
        b.editUsername.setText("1381234")
        b.btnSendCode.performClick()
        idleUntil { toast() == "请输入正确的手机号" }
        assertTrue(b.btnSendCode.isEnabled)

        // Back in password mode, the retrieve-password link returns, send-code hides and the field
        // masks its text again.
        b.tvLoginType.performClick()
        assertEquals(View.VISIBLE, b.tvRetPassword.visibility)
        assertEquals(View.GONE, b.btnSendCode.visibility)
        assertTrue(b.editPassword.transformationMethod is PasswordTransformationMethod)
    }
}
