/*
 * Runs one screen in three modes, chosen by the integer "type" extra: 2 recovers a lost password
 * with a phone and an SMS code, 3 binds a phone with a code, and any other value sets a new
 * password, entered twice. initView reads the extras and sets hints, keyboard types and button
 * labels for the mode, and obtainData installs a submit handler that checks the two fields for
 * that mode. When mode 2 verifies a code, it relaunches this screen as mode 1 with the server's
 * qcode, which modes 1 and 3 send along with their requests.
 */
package com.draneria.pharmacist.login.view.activity

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.presenter.ChangePhoneP
import com.draneria.base.presenter.SendSmsPresenter
import com.draneria.base.presenter.UpdatepwdP
import com.draneria.base.presenter.requestForCode
import com.draneria.base.utils.TimerUtil
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.pharmacist.login.R
import com.draneria.pharmacist.login.contract.EditPasswordContract
import com.draneria.pharmacist.login.databinding.ActivityEditPasswordBinding
import com.draneria.pharmacist.login.presenter.EditPasswordPresenter
import com.draneria.utils.ScreenUtils
import com.draneria.utils.show
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class EditPasswordActivity : BaseMVPActivity<EditPasswordPresenter, ActivityEditPasswordBinding>(),
    EditPasswordContract.View, View.OnClickListener, SendSmsPresenter.OnSendSmsListener {
    /**
     * Created in initPasswordView with this activity as listener, so OnSendSmsSuc and
     * OnSendSmsFailed get its results; while it is still null, the safe call in sendSmsP sends
     * nothing.
     */
    var sendSmsP: SendSmsPresenter? = null
    val timer = TimerUtil()
    /**
     * Mode selector; 1 is the fallback only when the screen opens with no extras at all.
     */
    private var type = 1
    private var beforeType = 2

    /**
     * Filled from the "qcode" extra when initView calls inject; stays empty when that extra is
     * absent and is passed unchanged to postChangePhone and postUpdatePwd.
     */
    @Autowired
    @JvmField
    var qcode: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitleName("")
        // getInt on non-null extras returns 0 for a missing key, so a bundle without "type" gives
        // 0 and the default (new password) branches apply.
        type = intent.extras?.getInt("type") ?: 1
        beforeType = intent.extras?.getInt("beforeType") ?: 2
        initPasswordView()
        initClick()
    }

    fun initClick() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnSendCode.setOnClickListener(this)
    }

    private fun initPasswordView() {
        sendSmsP = SendSmsPresenter(this, activity)
        when (type) {
            2 -> {
                binding.tvTitle.text = getString(R.string.login_lose_password)
                binding.btnSendCode.visibility = View.VISIBLE
                binding.editUsername.setHint(getString(R.string.login_hint_phone))
                binding.editUsername.inputType = InputType.TYPE_CLASS_PHONE
                binding.editPassword.setHint(getString(R.string.login_hint_phone_code))
                binding.editPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.editPassword.setPadding(0, binding.editPassword.paddingTop, ScreenUtils.dp2px(65f), binding.editPassword.paddingBottom);
                binding.btnLogin.text = getString(R.string.login_next)
                // This later assignment overrides the TYPE_CLASS_TEXT set above, so in mode 2 the
                // code field gets a numeric keyboard.
                binding.editPassword.inputType = InputType.TYPE_CLASS_NUMBER
            }
            3 -> {
                binding.tvTitle.text = getString(R.string.login_bind_phone)
                binding.btnSendCode.visibility = View.VISIBLE
                binding.editUsername.setHint(getString(R.string.login_hint_phone))
                binding.editUsername.inputType = InputType.TYPE_CLASS_PHONE
                binding.editPassword.setHint(getString(R.string.login_hint_phone_code))
                binding.editPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.editPassword.setPadding(0, binding.editPassword.paddingTop, 0, binding.editPassword.paddingBottom);
                binding.btnLogin.text = getString(R.string.login_next)
            }
            else -> {
                binding.tvTitle.text = getString(R.string.login_update_password)
                binding.btnSendCode.visibility = View.GONE
                binding.editUsername.setHint(getString(R.string.login_hint_update_password))
                binding.editUsername.inputType = InputType.TYPE_CLASS_TEXT
                binding.editPassword.setHint(getString(R.string.login_hint_update_password_2))
                binding.editPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.editPassword.setPadding(0, binding.editPassword.paddingTop, 0, binding.editPassword.paddingBottom);
                binding.btnLogin.text = getString(R.string.login_confirm)
            }
        }
        // The keyboard's Done key on the second field goes through btnLogin, so it runs the same
        // mode checks as a tap; returning true consumes the action.
        binding.editPassword.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnLogin.performClick()
                    return true
                }
                return false
            }
        })
    }

    /**
     * setOnClickListener replaces any earlier listener on btnLogin; each branch validates before
     * any network call and stops at the first failing check with a toast.
     */
    override fun obtainData() {
        binding.btnLogin.setOnClickListener {
            when (type) {
                2 -> {
                    var code = binding.editPassword.text.toString()
                    var phone = binding.editUsername.text.toString()
                    // The phone must be exactly 11 characters, so 10 or 12 digits are rejected;
                    // the code only has to be non-empty.
                    if (phone.isNullOrEmpty() || phone.length != 11) {
                        show("请输入正确的手机号")
                    } else if (code.isNullOrEmpty()) {
                        show("请输入正确的验证码")
                    } else {
                        // The server checks the code, as EdtPwdSendCodeActivity does, and answers
                        // with the qcode that type 1 sends with the new password.
                        requestForCode(LoadingDialog(this), "加载中...", { path, body -> post(path,
                            JSONObject.toJSONString(body).toRequestBody("application/json; charset=utf-8".toMediaType())) },
                            Api.checkSmsCode, mapOf("phone" to phone, "code" to code),
                            { startActivity(EditPasswordActivity::class.java, params(1, type).apply { putString("qcode", it) }) },
                            { show(it) })
                    }
                }
                3 -> {
                    var code = binding.editPassword.text.toString()
                    var phone = binding.editUsername.text.toString()
                    if (type == 3) {
                        if (phone.isNullOrEmpty() || phone.length != 11) {
                            show("请输入正确的手机号")
                        } else if (code.isNullOrEmpty()) {
                            show("请输入正确的验证码")
                        } else {
                            postChangePhone(code, phone, qcode)
                        }
                    }
                }
                else -> {
                    // In the default mode editUsername holds the new password and editPassword its
                    // confirmation; "abc" against "abd" stops at the mismatch message and never
                    // calls postUpdatePwd.
                    var oldPwd = binding.editPassword.text.toString()
                    var newPwd = binding.editUsername.text.toString()
                    if (newPwd.isNullOrEmpty()) {
                        show("请输入新密码")
                    } else if (oldPwd.isNullOrEmpty()) {
                        show("请输入确认密码")
                    } else if (oldPwd != newPwd) {
                        show("两次密码不一致")
                    } else {
                        postUpdatePwd(newPwd, oldPwd, qcode)
                    }
                }
            }
        }
    }

    /**
     * Only btnSendCode has a case here; it checks only that the phone field is non-empty, with no
     * 11-character check as on submit.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSendCode -> {
                if (binding.editUsername.text.toString().isNullOrEmpty() || binding.editUsername.text.toString() == "") {
                    show("请输入正确的手机号码")
                } else {
                    sendSmsP(binding.editUsername.text.toString())
                }
            }
        }
    }

    private fun sendSmsP(phone: String) {
        sendSmsP?.SendSms(phone, "3", "5")
    }

    /**
     * For the 60000 ms countdown in 1000 ms steps, the send button stays disabled and shows the
     * remaining seconds, then is re-enabled with its label restored, so no new code can be
     * requested while it runs.
     */
    override fun OnSendSmsSuc() {
        show("验证码已发送")
        timer.timerClick(60000, 1000) { sec, _, over ->
            if (over) {
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = getString(R.string.login_send_code)
            } else {
                binding.btnSendCode.isEnabled = false
                binding.btnSendCode.text = getString(R.string.login_seconds_code).format(sec)
            }
        }
    }

    override fun OnSendSmsFailed(result: String) {
        show(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancelTimer()
    }

    /**
     * A new ChangePhoneP is made for each submit; success closes the screen, and failure shows the
     * returned message and keeps the input.
     */
    fun postChangePhone(code: String, phone: String, qcode: String) {
        val presenter = ChangePhoneP(this)
        presenter.changePhone(code, phone, qcode)
        presenter.setOnChangePhoneListener1(object : ChangePhoneP.OnChangePhoneListener {
            override fun onChangePhoneSuc(result: String) {
                show("已修改")
                finish()
            }

            override fun onChangePhoneFailed(result: String) {
                show(result)
            }

        })
    }

    /**
     * pwd and spwd were already checked as equal by obtainData; only success finishes the screen.
     */
    fun postUpdatePwd(pwd: String, spwd: String, qcode: String) {
        val presenter = UpdatepwdP(this)
        presenter.updatePwd(pwd, spwd, qcode)
        presenter.setOnUpdatePwdListener1(object : UpdatepwdP.OnUpdatePwdListener {
            override fun onUpdatePwdSuc(result: String) {
                show("已修改")
                finish()
            }

            override fun onUpdatePwdFailed(result: String) {
                show(result)
            }
        })
    }

    companion object {
        /**
         * Builds the extras that initView reads; mode 2 calls params(1, type), so the relaunched
         * screen gets type 1 and beforeType 2.
         */
        fun params(type: Int, beforeType: Int = 2): Bundle {
            var bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("beforeType", beforeType)
            return bundle
        }
    }
}
