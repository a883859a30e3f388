/*
 * Shows a screen that only clears its title in initView; obtainData does nothing, so this class
 * adds no data loading or click handling of its own.
 */
package com.draneria.pharmacist.login.view.activity

import android.os.Bundle
import com.draneria.mvp.BaseMVPActivity
import com.draneria.pharmacist.login.contract.WeChatBindingContract
import com.draneria.pharmacist.login.databinding.ActivityWeChatBindingBinding
import com.draneria.pharmacist.login.presenter.WeChatBindingPresenter

class WeChatBindingActivity :
    BaseMVPActivity<WeChatBindingPresenter, ActivityWeChatBindingBinding>(),
    WeChatBindingContract.View {
    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("")
    }

    override fun obtainData() {
    }
}
