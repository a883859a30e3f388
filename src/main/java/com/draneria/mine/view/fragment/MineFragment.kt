/*
 * Profile tab that shows user details, prescription counts and a verification badge, and offers
 * settings, contact and signature entry. User info, counts and signature state reload on each
 * resume and on pull-to-refresh. Replies from the user-info presenter and the MVP presenter stop
 * the refresh spinner and fill the views. Tapping signature entry checks the last reported
 * signature state. If a signature exists, a confirm dialog is shown first; otherwise
 * SignInputActivity opens directly through a shared Intent.
 */
package com.draneria.mine.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.base.bean.UserInfo
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.presenter.GetUserInfoP
import com.draneria.mine.R
import com.draneria.mine.bean.PresCountBean
import com.draneria.mine.contract.MineContract
import com.draneria.mine.databinding.FragmentMineBinding
import com.draneria.mine.presenter.MinePresenter
import com.draneria.mine.view.activity.RelationUsActivity
import com.draneria.mine.view.activity.SetActivity
import com.draneria.mine.view.activity.SignInputActivity
import com.draneria.mine.view.dialog.isAgainSign
import com.draneria.mvp.BaseMVPFragment
import com.draneria.utils.GlideUtils
import org.greenrobot.eventbus.EventBus

class MineFragment : BaseMVPFragment<MinePresenter, FragmentMineBinding>(), MineContract.View,
    View.OnClickListener,GetUserInfoP.OnGetUserInfoListener {

    var getUserInfoP: GetUserInfoP?=null

    override fun onResume() {
        super.onResume()
        // Null until initView creates it, so a call made before that is skipped.
        getUserInfoP?.getUserInfo()
        presenter.getPresCount()
        presenter.getSignState()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initClick()

         getUserInfoP = GetUserInfoP(requireActivity())
        getUserInfoP?.setOnGetUserInfoListener1(this)

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getUserInfoP?.getUserInfo()
                presenter.getPresCount()
                presenter.getSignState()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })

        // Sets up the lazy dialog once; confirm opens the signature screen and then dismisses the
        // dialog itself, as isAgainSign requires.
        mIsAgainSignDialog.isAgainSign {
            activity?.let {
                // Reuses the single intent field; setClass replaces the target component each
                // time.
                intent.setClass(it,SignInputActivity::class.java)
                startActivity(intent)
            }
            mIsAgainSignDialog.dismiss()
        }
    }

    private fun initClick() {
        binding.flayoutSet.setOnClickListener(this)
        binding.llayoutSignInput.setOnClickListener(this)
        binding.llRelation.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.flayout_set -> startActivity(Intent(requireActivity(), SetActivity::class.java))
            R.id.llayout_sign_input -> {
                // Holds the latest onSignState value; it is false until the first reply, so the
                // screen opens without the re-sign prompt.
                if (signState){
                    mIsAgainSignDialog.show()
                }else{
                    activity?.let {
                        intent.setClass(it,SignInputActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            R.id.llRelation -> {
               startActivity(Intent(requireActivity(), RelationUsActivity::class.java))
            }
        }
    }

    override fun obtainData() {

    }
    private var signState = false
    val intent = Intent()

    override fun onSignState(state: Boolean) {
        signState = state
    }

    override fun success(entity: PresCountBean) {
        // Both finish calls are needed because either the user-info reply or the count reply may
        // arrive first.
        binding.refreshLayout.finishLoadMore()//if success
        binding.refreshLayout.finishRefresh()//if success

        binding.tvTodayCount.text = "${entity.today}"
        binding.tvAllCount.text = "${entity.all}"
    }

    /**
     * Created on first access with requireActivity, so it must not be touched before the fragment
     * is attached.
     */
    private val mIsAgainSignDialog: MaterialDialog by lazy {
        MaterialDialog(requireActivity())
    }

    override fun onGetUserInfoSuc(result: UserInfo) {
        binding.refreshLayout.finishLoadMore()//if success
        binding.refreshLayout.finishRefresh()//if success
        // Shares the user id as text with other EventBus subscribers.
        EventBus.getDefault().post(GetUserInfoSucEventbus("${result.id}", ))
        // Each field updates only when non-null; a null value leaves the previous text or image in
        // place.
        result.avatar?.run {
            GlideUtils.circleImg(binding.imgHead, R.drawable.default_img,"${result.avatar}")
        }
        result.name?.run {
            binding.tvName.text = this
        }
        result.mobile?.run {
            binding.tvPhone.text = this
        }

        result.authenticationStatus?.let {
            // Runs only when authenticationStatus is non-null; the badge then shows exactly when
            // authStatus, turned into text, equals "2".
            when ("${result.authStatus}") {
                "2" -> {
                    binding.imgAuth.visibility = View.VISIBLE

                }
                else -> {
                    binding.imgAuth.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A failure only stops the spinners and keeps the previously shown values.
     */
    override fun onGetUserInfoFailed(result: String) {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()

    }

}
