/*
 * Shows the change-password screen: initView sets an empty title and obtainData does nothing,
 * while the presenter and view binding come from the BaseMVPActivity type arguments.
 */
package com.draneria.mine.view.activity

import android.os.Bundle
import com.draneria.mine.contract.SetNewPasswordContract
import com.draneria.mine.databinding.ActivitySetNewPasswordBinding
import com.draneria.mine.presenter.SetNewPasswordPresenter
import com.draneria.mvp.BaseMVPActivity

/**
 * 修改密码
 */
class SetNewPasswordActivity : BaseMVPActivity<SetNewPasswordPresenter, ActivitySetNewPasswordBinding>(), SetNewPasswordContract.View{

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("")
    }

    override fun obtainData() {

    }

}
