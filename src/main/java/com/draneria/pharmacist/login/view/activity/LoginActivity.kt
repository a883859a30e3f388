/*
 * Drives a login screen that switches between two modes: account, password and captcha, or phone
 * number and SMS code. The current mode is kept as a Boolean tag on tvLoginType. It is false for
 * password mode and true for SMS mode, and the mode switchers, loginP and the SMS countdown all
 * read it. loginP checks the fields and hands them to LoginPresenter, which answers through
 * success or onFailed. SendSmsPresenter answers through OnSendSmsSuc, which starts the resend
 * countdown driven by timer.
 */
package com.draneria.pharmacist.login.view.activity

import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.activity.view.activity.RichTextActivity
import com.draneria.base.bean.SignInfoBean
import com.draneria.base.dialog.TipsSignInputDialog
import com.draneria.base.presenter.GetSignInfoPresenter
import com.draneria.base.presenter.SendSmsPresenter
import com.draneria.base.utils.AnimationUtil
import com.draneria.base.utils.ExitUtil
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.intent
import com.draneria.login_export.service.LoginService
import com.draneria.mvp.BaseMVPActivity
import com.draneria.pharmacist.login.R
import com.draneria.pharmacist.login.contract.LoginContract
import com.draneria.pharmacist.login.databinding.ActivityLoginBinding
import com.draneria.pharmacist.login.entity.UserInfoEntity
import com.draneria.pharmacist.login.presenter.LoginPresenter
import com.draneria.pharmacist.login.utils.TimerUtil
import com.draneria.utils.ToastUtil
import com.draneria.utils.show

/**
 * Acts as the LoginContract.View that receives login results and as the SendSmsPresenter listener
 * that receives SMS-send results.
 */
class LoginActivity : BaseMVPActivity<LoginPresenter, ActivityLoginBinding>(), LoginContract.View,
    SendSmsPresenter.OnSendSmsListener {

    var exitUtil: ExitUtil? = null
    var sendSmsP: SendSmsPresenter? = null
    var getSignInfoPre: GetSignInfoPresenter? = null
     var pageType = 0
    var backClick = 0
    /**
     * Runs the resend countdown. onDestroy cancels it so no tick writes to the views of a
     * destroyed screen.
     */
    private val timer = TimerUtil()

    companion object {
        var loginListener: LoginService.LoginListener? = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Blanks the stored token each time the screen is built, so GetSignInfo refuses to run
        // until success stores a new one.
        SPUtil.token = ""
        setTitleName("")
        titleLayoutView()?.visibility = View.GONE
        initPrivacy()
        binding.editUsername.setText("")
        binding.editPassword.setText("")
        sendSmsP = SendSmsPresenter(this, activity)
        exitUtil = ExitUtil(activity)
    }

    override fun obtainData() {
        // Starts in password mode. Every reader compares the tag with == false, so any other
        // value, including null when the tag is unset, counts as SMS mode.
        binding.tvLoginType.setTag(R.id.tag_select_login_type, false);
        binding.tvLoginType.setOnClickListener {
            if (binding.tvLoginType.getTag(R.id.tag_select_login_type) == false) {
                //手机验证码登录
                phoneCodeLogin()
            } else {
                //普通密码登录
                usernameLogin()
            }
        }
        // The keyboard's Done action submits the form like btnLogin. Returning true consumes only
        // that action, and every other action falls through.
        binding.editPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override
            fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginP()
                    return true
                }
                return false
            }
        })
        binding.tvRetPassword.setOnClickListener {
            startActivity(EditPasswordActivity::class.java,
                EditPasswordActivity.params(2))
        }
        // Both send buttons do the same thing. Which one the user sees depends on the mode, and
        // the countdown updates the one that matches the mode at each tick.
        binding.btnSendCode1.setOnClickListener {
            sendSmsP()
        }
        binding.btnSendCode.setOnClickListener {
            sendSmsP()
        }
        binding.btnLogin.setOnClickListener {
            loginP()
        }
        binding.tvNewUser.setOnClickListener {
            // Passes the typed username on as the "phone" extra, so the register screen can start
            // with the same number.
            ARouter.getInstance().build("/login/registerActivity")
                .withString("phone", binding.editUsername.text.toString()).navigation(this)
        }
    }

    /**
     * Switches to SMS mode. The password field is reused to hold the SMS code, so it is cleared
     * and its hint changes. The tag is set last, after the views have been rearranged.
     */
    private fun phoneCodeLogin() {
        binding.btnSendCode.visibility = View.VISIBLE;
        binding.tvRetPassword.visibility = View.GONE;
        binding.clAutoCode.visibility = View.GONE;
        AnimationUtil.showAlphaAnimation(binding.tvTitle, getString(R.string.login_phone_code_login))
        binding.editPassword.setText("")
        AnimationUtil.showHintAlphaAnimation(binding.editPassword,
            getString(R.string.login_hint_phone_code))
        // A plain number class has no password variation, so the code the user types is shown
        // unmasked.
        binding.editPassword.setInputType(InputType.TYPE_CLASS_NUMBER)
        AnimationUtil.showAlphaAnimation(binding.tvLoginType,
            getString(R.string.login_username_password_title))
        binding.tvLoginType.setTag(R.id.tag_select_login_type, true)
    }

    /**
     * Switches back to password mode. It undoes every visibility, hint, input type and tag change
     * made by phoneCodeLogin, and it also clears the field.
     */
    private fun usernameLogin() {
        binding.tvRetPassword.visibility = View.VISIBLE;
        binding.btnSendCode.visibility = View.GONE;
        binding.clAutoCode.visibility = View.VISIBLE;
        AnimationUtil.showAlphaAnimation(binding.tvTitle,
            getString(R.string.login_username_password_title))
        binding.editPassword.setText("")
        AnimationUtil.showHintAlphaAnimation(binding.editPassword,
            getString(R.string.login_hint_password))
        // The password variation brings masking back to the field.
        binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        AnimationUtil.showAlphaAnimation(binding.tvLoginType,
            getString(R.string.login_phone_code_login))
        binding.tvLoginType.setTag(R.id.tag_select_login_type, false)
    }

    /**
     * Checks fields in a fixed order and shows the first problem as a toast. The privacy checkbox
     * is checked only after the fields, so field errors take priority.
     */
    private fun loginP() {
        val username: String = binding.editUsername.text.toString()
        val password: String = binding.editPassword.text.toString()
        val autoCode: String = binding.editAutoCode.text.toString()
        var selectLoginType: Any? = binding.tvLoginType.getTag(R.id.tag_select_login_type);
        if (selectLoginType == false) {
            //普通密码登录
            //判断是否输入用户名
            if (username.isEmpty()) {
                ToastUtil.showShort("请输入账号")
                return
            }
            //判断密码是否为空
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入密码")
                return
            }
            if (autoCode.isEmpty()) {
                ToastUtil.showShort("请输入验证码")
                return
            }
        } else {
            //手机验证码登录
            if (username.isEmpty() || username.length != 11) {
                ToastUtil.showShort("请输入正确的手机号码")
                return
            }
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入验证码")
                return
            }
        }
        if (!binding.cbPrivacy.isChecked) {
            ToastUtil.showShort(getString(R.string.login_hint_privacy))
            return
        }
        // Password mode sends username, password and captcha. SMS mode sends the phone number and
        // the code taken from the password field.
        if (selectLoginType == false) {
            presenter.login(username, password, autoCode)
        } else {
            presenter.loginSms(username, password)
        }
    }

    private fun sendSmsP() {
        val username: String = binding.editUsername.text.toString()
        // Sends whatever is in the username field, with none of the checks that loginP applies.
        sendSmsP?.SendSms(username, "3", "1")
    }

    /**
     * Builds the agreement text with two tappable ranges at fixed character offsets, 13 to 19 and
     * 20 to 26, of login_check_privacy. If that string is reworded or translated, the links land
     * on the wrong characters. If it becomes shorter than 26 characters, setSpan throws
     * IndexOutOfBoundsException.
     */
    private fun initPrivacy() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.login_check_privacy))
        val privacyClick1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(intent(RichTextActivity::class.java) {
                    putExtras(RichTextActivity.getParams(23));
                });
            }

            // Overrides the default link style, which would use the theme's link color with an
            // underline, so the range is drawn in color_218DFF without an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.color_218DFF
                )
                ds.isUnderlineText = false
            }
        }
        val privacyClick2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(intent(RichTextActivity::class.java) {
                    putExtras(RichTextActivity.getParams(21));
                });
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_218DFF)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(privacyClick1,
            13,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(privacyClick2,
            20,
            26,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPrivacy.setText(spannableStringBuilder)
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod. Without it,
        // both ranges are drawn as links but do nothing.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        binding.tvPrivacy.setText(spannableStringBuilder)
    }

    /**
     * Stores the access token in both SPUtil.Login.token and SPUtil.token, marks the user as
     * logged in and keeps the refresh token. It then opens the main route and finishes, so Back
     * does not return to this screen.
     */
    override fun success(entity: UserInfoEntity) {
        SPUtil.Login.token = entity.access_token
        SPUtil.Login.isLogin = true
        SPUtil.token = entity.access_token
        SPUtil.Login.refreshToken = entity.refresh_token
        ARouter.getInstance().build("/app/mainActivity").navigation()
        finish()
    }

    /**
     * Runs the base handling first, then shows the error text as a toast.
     */
    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        ToastUtil.showShort(errorMsg)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancelTimer()
    }

    override fun OnSendSmsSuc() {
        show("验证码已发送")
        // Counts down 60 000 ms in 1000 ms steps. Each tick re-reads the mode tag, so the button
        // it updates follows the mode at that moment, not the mode when the code was sent. A mode
        // switch can leave either button disabled, so the end re-enables both.
        timer.timerClick(60 * 1000.toLong(), 1000) { sec, _, finish ->
            var selectLoginType: Any? = binding.tvLoginType.getTag(R.id.tag_select_login_type);
            if (finish) {
                binding.btnSendCode1.isEnabled = true;
                binding.btnSendCode1.text = getString(R.string.login_send_code)
                binding.btnSendCode.isEnabled = true;
                binding.btnSendCode.text = getString(R.string.login_send_code)
            } else {
                if (selectLoginType == false) {
                    binding.btnSendCode1.isEnabled = false;
                    val time = String.format(getString(R.string.login_seconds_code),
                        sec)
                    binding.btnSendCode1.text = time
                } else {
                    binding.btnSendCode.isEnabled = false;
                    val time = String.format(getString(R.string.login_seconds_code),
                        sec)
                    binding.btnSendCode.text = time
                }

            }
        }
    }

    override fun OnSendSmsFailed(result: String) {
        show(result)
    }

    /**
     * Builds a fresh GetSignInfoPresenter and listener on every call. The request is skipped when
     * no token is stored, and because initView blanks the token, that holds until a login
     * succeeds.
     */
    fun GetSignInfo() {
        if (SPUtil.token == null || SPUtil.token.equals("")) {
            ToastUtil.showShort(getString(R.string.txt_please_login))
            return
        }
        getSignInfoPre = GetSignInfoPresenter(this)
        getSignInfoPre?.setOnGetSignInfoListener1(object :
            GetSignInfoPresenter.OnGetSignInfoListener {
            override fun onGetSignInfoSuc(result: SignInfoBean) {
                // A missing or empty autograph opens the signature input dialog. A signature that
                // is already set produces no visible result.
                if (result.autograph == null || result.autograph.isEmpty() || result.autograph == "") {
                    //没有设置签名，出对话框
                    val tipsSignInputDialog = TipsSignInputDialog(this)
                    tipsSignInputDialog.setOnClickListener(object: TipsSignInputDialog.OnClickListener{
                        override fun onClick() {
                        }
                    })
                    tipsSignInputDialog.show(supportFragmentManager, "tipsSignInputDialog")

                }
            }

            override fun onGetSignInfoFailed(result: String) {
                ToastUtil.showShort(result)
            }
        })
        getSignInfoPre?.getSignInfo()

    }

    /**
     * Returns true for every key, so this activity consumes all key-down events, not only Back.
     * Back goes to exitUtil, and the non-null assertion throws if initView has not created it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitUtil!!.exit()
        }
        return true
    }
}
