/*
 * Displays the contact page. NullObjectPresenter fills the base's presenter slot, initView only
 * sets the title, and obtainData loads nothing.
 */
package com.draneria.mine.view.activity

import android.os.Bundle
import com.draneria.mine.R
import com.draneria.mine.databinding.ActivityRelationUsBinding
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.NullObjectPresenter

/**
 * 联系我们：标题和资源里的联系方式，不请求网络。
 */
class RelationUsActivity : BaseMVPActivity<NullObjectPresenter, ActivityRelationUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.relation_us_title))
    }

    override fun obtainData() {
    }
}
