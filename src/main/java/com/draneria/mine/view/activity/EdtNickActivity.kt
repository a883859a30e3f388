/*
 * Lets the user change their nickname. save trims the input and refuses an empty value. It then
 * sends the name through EdtUserInfoP with an empty avatar argument. On success the activity
 * returns the stored name and closes; on failure it shows the message and stays open, so the user
 * can edit and save again.
 */
package com.draneria.mine.view.activity

import android.content.Intent
import android.os.Bundle
import com.draneria.base.presenter.EdtUserInfoP
import com.draneria.mine.R
import com.draneria.mine.contract.EdtNickContract
import com.draneria.mine.databinding.ActivityEdtNickBinding
import com.draneria.mine.presenter.EdtNickPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.show

/**
 * 修改昵称：输入框预填 "name"，保存成功后以结果码 101 带回新昵称（"name"）并关闭。
 */
class EdtNickActivity : BaseMVPActivity<EdtNickPresenter, ActivityEdtNickBinding>(),
    EdtNickContract.View, EdtUserInfoP.OnEdtUserInfoListener {

    /**
     * SetActivity 只认 101。
     */
    private val RESULT_EDT_NICK: Int = 101

    /**
     * Set in save and read in onEdtUserInfoSuc, so the result carries the value that was sent, not
     * whatever the field holds by then.
     */
    private var newName = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.edt_nick_title))
        binding.edtNick.setText(intent.getStringExtra("name") ?: "")
        binding.tvSave.setOnClickListener { save() }
    }

    override fun obtainData() {
    }

    private fun save() {
        // Trimming turns "  Tom " into "Tom" and makes a whitespace-only entry count as empty.
        newName = binding.edtNick.text.toString().trim()
        if (newName.isEmpty()) {
            show(getString(R.string.edt_nick_hint))
            return
        }
        // Each tap builds a fresh presenter and registers this screen as its listener before the
        // request starts.
        val p = EdtUserInfoP(this)
        p.setOnEdtUserInfoListener1(this)
        // 参数顺序同 SetActivity.postInfo：(昵称, 头像)；只改昵称，头像留空
        p.edtUserInfo(newName, "")
    }

    override fun onEdtUserInfoSuc(result: String) {
        // The server's result string is ignored; the caller only gets the name.
        setResult(RESULT_EDT_NICK, Intent().putExtra("name", newName))
        finish()
    }

    override fun onEdtUserInfoFailed(result: String) {
        show(result)
    }
}
