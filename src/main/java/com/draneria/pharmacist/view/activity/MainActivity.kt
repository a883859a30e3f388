/*
 * Main screen that hosts three tab fragments in one container and switches between them by hiding
 * and showing, without replacing them. initView runs the real-name auth request, resets and
 * highlights the tabs, adds the fragments and wires the clicks, in that order. When auth succeeds,
 * a web page opens; a result code of 101 from it triggers the sign-info request, and a missing
 * autograph starts auth again. The activity also turns user-info events into push bind or unbind
 * calls, and sends the back key to exitUtil.
 */
package com.draneria.pharmacist.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.draneria.base.bean.SignInfoBean
import com.draneria.base.dialog.AuthTipsDialog
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.presenter.GetSignInfoPresenter
import com.draneria.base.presenter.PharRealNameAuthP
import com.draneria.base.utils.ExitUtil
import com.draneria.base.utils.SPUtil
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.doctor.task.refreshTokenTask
import com.draneria.message.view.fragment.Msg1Fragment
import com.draneria.mine.view.fragment.MineFragment
import com.draneria.mvp.BaseMVPActivity
import com.draneria.pharmacist.R
import com.draneria.pharmacist.contract.MainContract
import com.draneria.pharmacist.databinding.ActivityMainBinding
import com.draneria.pharmacist.home.view.fragment.HomeFragment
import com.draneria.pharmacist.presenter.MainPresenter
import com.draneria.pharmacist.push.PushMsgImpl
import com.draneria.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseMVPActivity<MainPresenter, ActivityMainBinding>(), MainContract.View {

    /**
     * Values 1, 2 and 3 stand for home, messages and mine. Starting at 1 makes initFragment show
     * home first; changeFragment ignores any other value.
     */
    var tabIndex = 1
    var exitUtil: ExitUtil ?= null
    var homeFragment = HomeFragment()
    var msgFragment = Msg1Fragment()
    var mineFragment = MineFragment()

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one instance, and EventBus throws if an object that is
        // already registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun titleLayoutView(): View? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        PharRealNameAuth()
        tabDefault()
        initTab()
        initFragment()
        initClick()
        exitUtil = ExitUtil(activity)
    }

    override fun obtainData() {
        //刷新accesstoken
        refreshTokenTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUserInfoSucEventbus(getUserInfoSucEventbus: GetUserInfoSucEventbus) {
        // A non-empty userid calls privacyAgree and an empty one calls unBind, so each user-info
        // event leaves push in line with the current login.
        if (getUserInfoSucEventbus.userid.isNotEmpty()) {
            PushMsgImpl.privacyAgree()
        } else {
            PushMsgImpl.unBind()
        }
    }

    /**
     * This only turns home on, so tabDefault must run first to turn the other tabs off.
     */
    fun initTab() {
        binding.rlayoutTabHomeTrue.visibility = View.VISIBLE
        binding.txtHome.setTextColor(Color.parseColor("#218DFF"))
    }

    /**
     * Every tab branch calls this first so that exactly one tab is highlighted after a click.
     */
    fun tabDefault() {
        binding.rlayoutTabHomeTrue.visibility = View.GONE
        binding.llayoutHome.visibility = View.VISIBLE
        binding.txtHome.setTextColor(Color.parseColor("#A2A2A2"))
        binding.imgTabMsg.isSelected = false
        binding.txtMsg.setTextColor(Color.parseColor("#A2A2A2"))
        binding.imgTabMine.isSelected = false
        binding.txtTabMine.setTextColor(Color.parseColor("#A2A2A2"))
    }

    private fun initClick() {
        //设置我页面 切换界面的点击事件
        binding.llayoutHome.setOnClickListener(myOnClickListener)
        binding.llayoutMsg.setOnClickListener(myOnClickListener)
        binding.llayoutMine.setOnClickListener(myOnClickListener)
    }

    /**
     * This is built as a property during construction, so it already exists when initClick
     * attaches it in initView.
     */
    private val myOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.llayout_home -> {
                tabDefault()
                binding.rlayoutTabHomeTrue.visibility = View.VISIBLE
                binding.llayoutHome.visibility = View.GONE
                binding.txtHome.setTextColor(Color.parseColor("#218DFF"))
                tabIndex = 1
                changeFragment(tabIndex)
            }
            R.id.llayout_msg -> {
                tabDefault()
                binding.imgTabMsg.isSelected = true
                binding.txtMsg.setTextColor(Color.parseColor("#218DFF"))
                tabIndex = 2
                changeFragment(tabIndex)
            }
            R.id.llayout_mine -> {
                tabDefault()
                binding.imgTabMine.isSelected = true
                binding.txtTabMine.setTextColor(Color.parseColor("#218DFF"))
                tabIndex = 3
                changeFragment(tabIndex)
            }
            else -> {}
        }
    }

    private fun initFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Tabs restored after a recreation are dropped, so only the new instances below are shown.
        listOf("HomeFragment", "MineFragment", "MsgFragment").mapNotNull { fragmentManager.findFragmentByTag(it) }.forEach { fragmentTransaction.remove(it) }
        // Transactions run in the order they were committed.
        if (!homeFragment.isAdded) {
            fragmentTransaction.add(R.id.fl_content, homeFragment, "HomeFragment")
        }
        fragmentTransaction.add(R.id.fl_content, mineFragment, "MineFragment")
        fragmentTransaction.add(R.id.fl_content, msgFragment, "MsgFragment")
        // commit only queues the transaction; the hide/show transaction from changeFragment is
        // queued after it, so it acts on fragments that are already added.
        fragmentTransaction.commit()
        changeFragment(tabIndex)
    }

    /**
     * Expects all three fragments to be added already. commitAllowingStateLoss keeps a tab switch
     * after state is saved from throwing, but that switch may be lost on restore.
     */
    private fun changeFragment(pageIndex: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        when (pageIndex) {
            1 -> {
                fragmentTransaction.hide(msgFragment)
                fragmentTransaction.hide(mineFragment)
                fragmentTransaction.show(homeFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
            2 -> {
                fragmentTransaction.show(msgFragment)
                fragmentTransaction.hide(mineFragment)
                fragmentTransaction.hide(homeFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
            3 -> {
                fragmentTransaction.hide(msgFragment)
                fragmentTransaction.show(mineFragment)
                fragmentTransaction.hide(homeFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
            else -> {}
        }
    }

    /**
     * A new presenter and listener are made on each GetSignInfo call.
     */
    var getSignInfoPre: GetSignInfoPresenter?=null
    fun GetSignInfo(){
        // A null or empty token shows a login toast and sends no request.
        if (SPUtil.token == null || SPUtil.token.equals("")) {
            ToastUtil.showShort(getString(R.string.txt_please_login))
            return
        }
        getSignInfoPre = GetSignInfoPresenter(this)//签名签章
        getSignInfoPre!!.setOnGetSignInfoListener1(object :
            GetSignInfoPresenter.OnGetSignInfoListener {
            override fun onGetSignInfoSuc(result: SignInfoBean) {
                // With no autograph, auth starts again, so the auth → web page → sign info cycle
                // repeats until an autograph exists or the page returns another code.
                if (result.autograph == null || result.autograph.isEmpty()||result.autograph == "") {
                    //判断是否可签名签章，不可先进行实名
                    PharRealNameAuth()
                }
            }

            override fun onGetSignInfoFailed(result: String) {
                ToastUtil.showShort(result)
            }
        })
        getSignInfoPre!!.getSignInfo()
    }


    /**
     * The back key is always consumed here and never reaches the default finish; exitUtil is only
     * set in initView.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
            exitUtil!!.exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs at startup and again when sign info has no autograph.
     */
    fun PharRealNameAuth() {
        val p = PharRealNameAuthP(this)
        p.setOnPharRealNameAuthListener1(object : PharRealNameAuthP.OnPharRealNameAuthListener {
            override fun onPharRealNameAuthSuc(result: String, code: Int) {
                // On success, result is used as the URL to load; any code other than 200 does
                // nothing.
                if(code == 200){
                    val authIntent = Intent(activity, WebviewUrlFDD2::class.java)
                    authIntent.putExtra("url", result)
                    startForResult.launch(authIntent)
                }
            }

            override fun onPharRealNameAuthFailed(result: String) {
                // The server message is shown with an extra suffix, and the dialog's click
                // callback does nothing.
                val dialog = AuthTipsDialog(activity,result + "请联系管理员")
                dialog.setOnClickListener1(object : AuthTipsDialog.OnClickListener {
                    override fun onClick(type: Int) {}
                })
                dialog.show(supportFragmentManager, "authTipsDialog")
            }
        })
        p.pharRealNameAuth()
    }

    /**
     * Registered as a property initializer, so it happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private val startForResult =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) {
                GetSignInfo()
            }
        }

    /**
     * Registration lasts from the first onStart until destroy, so events still arrive while the
     * activity is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the saved bundle already has the app class loader when
        // the base class and fragment restore read it.
        intercept(this, savedInstanceState)
        super.onCreate(savedInstanceState)
    }
    private fun intercept(context: Context?, bundle: Bundle?) {
        if (bundle == null) return
        if (context != null && isAndroidPOrQ()) {
            bundle.classLoader = context.classLoader
        }
    }

    private fun isAndroidPOrQ():Boolean{
        // True only on API 28 or 29, the values of P and Q; every other version leaves the bundle
        // as it is.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
    }
}
