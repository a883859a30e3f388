/*
 * Runs a registration screen that prefills the phone passed by route, asks RegisterPresenter for
 * an SMS code and runs a countdown on the send button after success. initView must inject first,
 * since it reads the injected phone right away; obtainData wires the login link, the send button
 * and the keyboard's Done key, and the last two both lead to the same code request.
 */
package com.draneria.pharmacist.login.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.RoutePath
import com.draneria.mvp.BaseMVPActivity
import com.draneria.pharmacist.login.R
import com.draneria.pharmacist.login.contract.RegisterContract
import com.draneria.pharmacist.login.databinding.ActivityRegisterBinding
import com.draneria.pharmacist.login.entity.PhoneCodeEntity
import com.draneria.pharmacist.login.presenter.RegisterPresenter
import com.draneria.pharmacist.login.utils.TimerUtil
import com.draneria.utils.show

class RegisterActivity : BaseMVPActivity<RegisterPresenter, ActivityRegisterBinding>(),
    RegisterContract.View {
    /**
     * Set only by the injector from the "phone" extra, so callers must supply it; initView reads
     * it right after inject.
     */
    @Autowired
    lateinit var phone: String
    private val timer = TimerUtil()

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitleName("")
        binding.editPhone.setText(phone)
    }

    override fun obtainData() {
        binding.tvUserGoLogin.setOnClickListener {
            // finish removes this screen, so going back from login does not return here.
            ARouter.getInstance().build(RoutePath.loginPath).navigation()
            finish()
        }
        binding.btnSendCode.setOnClickListener {
            getPhoneCode()
        }
        binding.editPassword.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the password field requests a code rather than submitting a form,
                    // unless the countdown still holds the send button disabled.
                    if (binding.btnSendCode.isEnabled) getPhoneCode()
                    return true
                }
                return false
            }
        })
    }

    /**
     * The privacy box must be checked first; the phone is sent as typed, with no length check
     * here.
     */
    private fun getPhoneCode() {
        if (!binding.cbPrivacy.isChecked) {
            show(getString(R.string.login_hint_phone_code))
        } else {
            val mobile = binding.editPhone.text.toString()
            presenter.getPhoneCode(mobile)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancelTimer()
    }

    /**
     * The 59999 ms countdown in 1000 ms steps keeps the send button disabled, which also blocks
     * the Done key path, until it ends.
     */
    override fun success(entity: PhoneCodeEntity) {
        timer.timerClick(59999, 1000) { sec, _, over ->
            if (over) {
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = getString(R.string.login_send_code)
            } else {
                binding.btnSendCode.isEnabled = false
                binding.btnSendCode.text = getString(R.string.login_seconds_code).format(sec)
            }
        }
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        errorMsg?.let { show(it) }
    }
}
