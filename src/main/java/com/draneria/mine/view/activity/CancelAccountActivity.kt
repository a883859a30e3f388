/*
 * Cancels the logged-in account after confirmation. Tapping the apply button opens a
 * CancelAccountDialog, and only the confirm choice calls cancelAccount. cancelAccount posts the
 * shared parameters as JSON and judges the outcome from the raw response. Code 200 clears the
 * stored token, opens the login route and finishes this activity, while a failure shows the
 * message and stays. The typed onSuccess overloads are left empty, because the raw-JSON callback
 * decides.
 */
package com.draneria.mine.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.RoutePath
import com.draneria.base.bean.BaseEntity
import com.draneria.base.dialog.CancelAccountDialog
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.publicParams
import com.draneria.mine.R
import com.draneria.mine.contract.CancelAccountContract
import com.draneria.mine.databinding.ActivityCancelAccountBinding
import com.draneria.mine.presenter.CancelAccountPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.show
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 注销账号：申请注销 -> CancelAccountDialog 确认 -> 请求注销；成功后清除 token，打开登录页并关闭本页。
 */
class CancelAccountActivity : BaseMVPActivity<CancelAccountPresenter, ActivityCancelAccountBinding>(),
    CancelAccountContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.cancel_account_title))
        binding.tvCancelAccount.setOnClickListener {
            // A new dialog is created on each tap, so no choice carries over from an earlier one.
            val dialog = CancelAccountDialog()
            dialog.setOnClickListener1(object : CancelAccountDialog.OnClickListener {
                override fun onClick(type: Int) {
                    // 1 确认，2 取消
                    if (type == 1) cancelAccount()
                }
            })
            // The tag names the dialog inside supportFragmentManager.
            dialog.show(supportFragmentManager, "cancelAccountDialog")
        }
    }

    override fun obtainData() {
    }

    /**
     * 注销当前账号：POST Api.cancelAccount（"/system/api/pharmacist/cancel-account/"），
     * 账号由请求头 token 确定，JSON 体只有公共参数 {"device":1}；code 200 即注销成功，data 为空。
     * 其它 code 提示 message，账号保持登录。
     */
    private fun cancelAccount() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<BaseEntity>(BaseEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                beforeNetwork("正在注销...")
            }

            override fun onFinishNetwork() {
                afterNetwork()
            }

            // Empty on purpose: the data is empty on success, so the result is read from the raw
            // JSON below.
            override fun onSuccess(entity: BaseEntity) {
            }

            override fun onSuccess(entity: MutableList<BaseEntity>) {
            }

            override fun onSuccess(json: String) {
                // The base handling runs before the code check.
                super.onSuccess(json)
                // fastjson's getIntValue gives 0 for an absent code, so a reply without a code
                // counts as not cancelled.
                if (JSONObject.parseObject(json).getIntValue("code") == 200) {
                    // The token is cleared before navigating, so the login page starts with no
                    // stored token.
                    SPUtil.token = ""
                    ARouter.getInstance().build(RoutePath.loginPath).navigation()
                    // Closes this page after the login route has been requested, so the back
                    // button does not return to a cancelled account.
                    finish()
                }
            }

            override fun onFailure(message: String) {
                show(message)
            }
        }
        // Starts empty because the account comes from the token, and publicParams then adds the
        // shared fields.
        val params = mutableMapOf<String, Any>()
        params.publicParams()
        // The map is serialised with fastjson and sent as a UTF-8 JSON body, not as form fields.
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .post(
                Api.cancelAccount,
                JSONObject.toJSONString(params)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }
}
