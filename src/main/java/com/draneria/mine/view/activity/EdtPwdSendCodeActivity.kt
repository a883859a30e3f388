/*
 * Verifies the current phone number by SMS before the phone-change or password-change flow. If the
 * number is missing it is fetched again through GetUserInfoP. A successful send starts a countdown
 * on the send button. "Next" posts the entered code, and the qcode from a successful check goes to
 * EditPasswordActivity. This screen then closes.
 */
package com.draneria.mine.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.BaseEntity
import com.draneria.base.bean.UserInfo
import com.draneria.base.presenter.GetUserInfoP
import com.draneria.base.presenter.SendSmsPresenter
import com.draneria.base.utils.TimerUtil
import com.draneria.base.utils.publicParams
import com.draneria.mine.R
import com.draneria.mine.contract.EdtPwdSendCodeContract
import com.draneria.mine.databinding.ActivityEdtPwdSendCodeBinding
import com.draneria.mine.presenter.EdtPwdSendCodePresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.login.view.activity.EditPasswordActivity
import com.draneria.utils.ToastUtil
import com.draneria.utils.show
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 修改手机号 / 修改密码前先验证当前手机号：给 "phone" 发验证码，校验通过后打开 EditPasswordActivity，
 * "fromPage" 1（修改手机号）为 type 3，2（修改密码）为 type 1，并带上校验返回的 "qcode"。
 */
class EdtPwdSendCodeActivity : BaseMVPActivity<EdtPwdSendCodePresenter, ActivityEdtPwdSendCodeBinding>(),
    EdtPwdSendCodeContract.View, View.OnClickListener, SendSmsPresenter.OnSendSmsListener,
    GetUserInfoP.OnGetUserInfoListener {

    /**
     * Created in initView; GetUserInfoP below is only created on the first reload.
     */
    var sendSmsP: SendSmsPresenter? = null
    var getUserInfoP: GetUserInfoP? = null
    /**
     * A single timer per screen; onDestroy cancels it so no tick reaches the binding afterwards.
     */
    val timer = TimerUtil()

    private var phone = ""
    /**
     * Defaults to 1 when the extra is missing. Any value other than 1 takes the password branch,
     * both in the title and in toEditPassword.
     */
    private var fromPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone") ?: ""
        fromPage = intent.getIntExtra("fromPage", 1)
        setTitleName(getString(if (fromPage == 1) R.string.edt_pwd_send_code_title_phone else R.string.edt_pwd_send_code_title_pwd))
        binding.tvPhone.text = maskPhone(phone)
        sendSmsP = SendSmsPresenter(this, activity)
        binding.tvSendCode.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        // Only a missing number triggers an automatic fetch; otherwise the page waits for a tap.
        if (phone.isEmpty()) reloadPhone()
    }

    override fun obtainData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_send_code -> {
                // Both buttons re-fetch instead of proceeding while the number is empty, so the
                // user taps again once the reload has filled it in.
                if (phone.isEmpty()) {
                    reloadPhone()
                    return
                }
                // 与 EditPasswordActivity 发送验证码的 type、scene 相同
                sendSmsP?.SendSms(phone, "3", "5")
            }
            R.id.tv_next -> {
                if (phone.isEmpty()) {
                    reloadPhone()
                    return
                }
                // Only emptiness is checked here; the code is sent untrimmed and the server
                // decides if it is right.
                val code = binding.edtCode.text.toString()
                if (code.isEmpty()) {
                    show("请输入正确的验证码")
                    return
                }
                checkSmsCode(code)
            }
        }
    }

    /**
     * 手机号为空：重新获取药师信息，并提示。
     */
    private fun reloadPhone() {
        // Created once and then reused, so repeated reloads register the listener only once.
        if (getUserInfoP == null) {
            getUserInfoP = GetUserInfoP(this)
            getUserInfoP?.setOnGetUserInfoListener1(this)
        }
        getUserInfoP?.getUserInfo()
        ToastUtil.showShort("手机号码为空,正在为您重新获取")
    }

    override fun onGetUserInfoSuc(result: UserInfo) {
        // A null mobile leaves the number empty, so the next tap reloads again.
        phone = result.mobile ?: ""
        binding.tvPhone.text = maskPhone(phone)
    }

    /**
     * On failure the number stays as it was; an empty one makes the next tap try again.
     */
    override fun onGetUserInfoFailed(result: String) {
    }

    override fun OnSendSmsSuc() {
        show("验证码已发送")
        // 60 s 倒计时，期间按钮不可点
        timer.timerClick(60000, 1000) { sec, _, over ->
            if (over) {
                // When the countdown ends, the button is enabled again and shows the send text.
                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.text = getString(R.string.edt_pwd_send_code_send)
            } else {
                binding.tvSendCode.isEnabled = false
                // Each 1000 ms tick of the 60000 ms countdown disables the button and formats sec
                // into the seconds string.
                binding.tvSendCode.text = getString(R.string.edt_pwd_send_code_seconds, sec)
            }
        }
    }

    override fun OnSendSmsFailed(result: String) {
        show(result)
    }

    /**
     * 校验验证码：POST Api.checkSmsCode（"/system/api/pharmacist/check-sms-code"），
     * JSON 体 {"phone", "code", "device":1}；code 200 时 data 为 qcode 字符串，交给 EditPasswordActivity。
     * 其它 code 提示 message。
     */
    private fun checkSmsCode(code: String) {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<BaseEntity>(BaseEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                beforeNetwork("加载中...")
            }

            override fun onFinishNetwork() {
                afterNetwork()
            }

            override fun onSuccess(entity: BaseEntity) {
            }

            override fun onSuccess(entity: MutableList<BaseEntity>) {
            }

            // super runs first. With a failing envelope it calls onFailure, which shows the
            // message. This override then reads "code" itself and moves on only when it is 200.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                val bean = JSONObject.parseObject(json)
                if (bean.getIntValue("code") == 200) {
                    // A missing data field still opens the next screen, with an empty qcode.
                    toEditPassword(bean.getString("data") ?: "")
                }
            }

            override fun onFailure(message: String) {
                show(message)
            }
        }
        val params = mutableMapOf<String, Any>("phone" to phone, "code" to code)
        // Runs before toJSONString, so whatever it changes in the map ends up in the JSON body.
        params.publicParams()
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post(
                Api.checkSmsCode,
                JSONObject.toJSONString(params)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }

    /**
     * fromPage 1 换绑手机号 -> type 3；fromPage 2 修改密码 -> type 1。本页随即关闭。
     */
    private fun toEditPassword(qcode: String) {
        val bundle = EditPasswordActivity.params(if (fromPage == 1) 3 else 1)
        bundle.putString("qcode", qcode)
        startActivity(Intent(this, EditPasswordActivity::class.java).putExtras(bundle))
        // Closing here means that going back from EditPasswordActivity skips this verification
        // page.
        finish()
    }

    /**
     * 中间四位打码，例如 "13812345678" 显示为 "138****5678"；不足 7 位原样显示。
     */
    private fun maskPhone(phone: String): String {
        // replaceRange(3, 7) replaces indices 3 to 6. For example, "1234567" becomes "123****",
        // while a 6-character string is shown unchanged.
        return if (phone.length >= 7) phone.replaceRange(3, 7, "****") else phone
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancelTimer()
    }
}
