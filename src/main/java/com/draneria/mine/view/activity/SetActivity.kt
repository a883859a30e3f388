/*
 * Runs the settings screen: it shows the user's avatar, name and masked phone number, and sends
 * each row tap to another screen, a dialog or a presenter. User info is fetched on the first
 * resume and kept in userInfo, which the nickname and phone rows read. An avatar change goes from
 * the picker to an OSS upload, then to an edit-user-info request with the returned key. Version
 * checks, logout confirmation and nickname results come back through listener callbacks and the
 * activity result launcher. ossService stays null until the ARouter injection in initView has run.
 */
package com.draneria.mine.view.activity

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.RoutePath
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.UserInfo
import com.draneria.base.bean.VersionBean
import com.draneria.base.dialog.LoginOutDialog
import com.draneria.base.dialog.VersionUpdateDialog
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.listener.CallBackListener
import com.draneria.base.presenter.CheckVersionP
import com.draneria.base.presenter.EdtUserInfoP
import com.draneria.base.presenter.GetUserInfoP
import com.draneria.base.server.UpdateService
import com.draneria.base.utils.CacheDataManager
import com.draneria.base.utils.SPUtil
import com.draneria.base.utils.takePhoto
import com.draneria.image_glide.GlideUtil
import com.draneria.login_export.service.OSSService
import com.draneria.mine.R
import com.draneria.mine.contract.SetContract
import com.draneria.mine.databinding.ActivitySetBinding
import com.draneria.mine.presenter.SetPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.GlideUtils
import com.draneria.utils.ScreenUtils
import com.draneria.utils.ToastUtil
import com.draneria.utils.show
import java.io.File
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus

/**
 * 设置
 */
class SetActivity : BaseMVPActivity<SetPresenter, ActivitySetBinding>(), SetContract.View,
    View.OnClickListener,GetUserInfoP.OnGetUserInfoListener,EdtUserInfoP.OnEdtUserInfoListener,CheckVersionP.OnCheckVersionListener{

    /**
     * Result code the launcher callback checks before it copies a returned name into tvName.
     */
    private val JUMP_EDT_NICK:Int=101

    var checkVersionP:CheckVersionP? =null
    var getUserInfoP: GetUserInfoP? = null
    @JvmField
    @Autowired
    var ossService: OSSService? = null

    //用户信息
    var userInfo:UserInfo ? = null

    /**
     * Holds the key parsed from the last successful avatar upload response.
     */
    var imgUrl:String =""

    private val localPath: MutableMap<Int, List<LocalMedia>> = LinkedHashMap()

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before clickHead can upload, because ossService is only set here; if no
        // provider is injected, ossService?.upload is skipped without any message.
        ARouter.getInstance().inject(this)
        setTitleName(getString(R.string.mine_title_set))
        initClick()
        checkVersionP= CheckVersionP(this, activity)
    }

    override fun obtainData() {
        // The cache size is read once when data is obtained and is not refreshed afterwards,
        // except by the clear-cache handler.
        binding.tvCachSize.text = CacheDataManager.getTotalCacheSize(activity)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is created and asked for user info only on the first resume, so returning
        // to this screen does not fetch again; only a phone or password tap with no mobile number
        // fetches again.
        if(getUserInfoP==null){
            getUserInfoP = GetUserInfoP(this)
            getUserInfoP?.getUserInfo()
        }

        // The listener is set again on every resume, including after the first fetch has started.
        getUserInfoP?.setOnGetUserInfoListener1(this)
    }

    private fun initClick() {
        binding.llayoutNick.setOnClickListener(this)
        binding.llayoutEdtPhone.setOnClickListener(this)
        binding.llayoutEdtPassword.setOnClickListener(this)
        binding.llayoutAboutUs.setOnClickListener(this)
        binding.llayoutNoticeSet.setOnClickListener(this)
        binding.imgHead.setOnClickListener(this)
        binding.tvOutlogin.setOnClickListener(this)
        binding.llayoutClear.setOnClickListener(this)
        binding.checkNew.setOnClickListener(this)

        binding.llayoutZhuxiaozhanghao.setOnClickListener(this)
        binding.llayoutUserAgreePermisson.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.llayout_user_agree_permisson->{
                ARouter.getInstance().build("/mine/aboutUsActivity").withString("type","21").navigation()
            }
            R.id.llayout_zhuxiaozhanghao->{
                startActivity(Intent(activity,CancelAccountActivity::class.java))
            }

            R.id.img_head->{
                clickHead()
            }
            R.id.llayout_nick ->{
                // When userInfo or its name is still null, the tap does nothing.
                userInfo?.name?.let {
                    val intent = Intent(activity, EdtNickActivity::class.java).putExtra("name", it)
                    launcher.launch(intent)
                }

            }
            R.id.llayout_edt_phone ->{
                var phone= userInfo?.mobile
                // Null and empty mobile are handled the same way: the user info is fetched again
                // and the tap ends with a toast instead of opening the next screen.
                if(phone==null || phone == ""){
                    getUserInfoP?.getUserInfo()
                    ToastUtil.showShort("手机号码为空,正在为您重新获取")
                    return
                }
                val intent = Intent(this, EdtPwdSendCodeActivity::class.java)
                // fromPage 1 here and 2 in the password branch is the only difference between the
                // two flows that open EdtPwdSendCodeActivity.
                startActivity(intent.putExtra("phone", phone).putExtra("fromPage", 1))
            }
            R.id.llayout_edt_password ->{
                var phone= userInfo?.mobile
                if(phone==null || phone == ""){
                    getUserInfoP?.getUserInfo()
                    ToastUtil.showShort("手机号码为空,正在为您重新获取")
                    return
                }
                val intent = Intent(this, EdtPwdSendCodeActivity::class.java)
                startActivity(intent.putExtra("phone", phone).putExtra("fromPage", 2))
            }
            R.id.llayout_about_us ->{
                    ARouter.getInstance().build("/mine/aboutUsActivity").withString("type","27").navigation()
            }
            R.id.llayout_notice_set ->{

            }
            R.id.tv_outlogin ->{
                presenter.logout()
            }
            R.id.llayout_clear->{
                CacheDataManager.clearAllCache(activity)
                // The label is set to a fixed text instead of calling getTotalCacheSize again.
                binding.tvCachSize.text = "0.0M"
            }
            R.id.check_new->{
                checkVersionP?.CheckVersion("prod", "小鹏药师安卓")

            }
        }
    }

    private fun clickHead(){
        // Only the first picked item is used; a null or empty result returns before any upload.
        takePhoto(this, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                if(result== null || result.isEmpty()){
                    return
                }
                // The cropped file is uploaded under "avatar"; onSubscribe and onError/onSuccess
                // bracket the request with beforeNetwork and afterNetwork.
                ossService?.upload(File(result[0].cutPath), "avatar", "0", object :
                    OSSService.Callback {
                    override fun onError(error: String) {
                        show(error)
                        afterNetwork()
                    }

                    override fun onSubscribe() {
                        super.onSubscribe()
                        beforeNetwork()
                    }

                    override fun onSuccess(url: String) {
                        // The callback's string is parsed as JSON into CommonBean, and its key
                        // becomes the avatar value sent to postInfo.
                        var bean = Gson().fromJson<CommonBean>(url,CommonBean::class.java)
                        imgUrl = bean.key.toString()
                        postInfo(imgUrl)
                        afterNetwork()
                    }

                })
                // The preview loads from the local cropped path right away, without waiting for
                // the upload to succeed.
                GlideUtil.loadImageCircle(binding.imgHead, result[0].cutPath?:"",ScreenUtils.dp2px(8f),null)
            }

            override fun onCancel() {

            }
        }, null, false, false, 1, 0, false, true)

    }
    fun postInfo(img:String){
        // A new EdtUserInfoP is made for each call, with this activity as its listener, so the
        // result arrives in onEdtUserInfoSuc or onEdtUserInfoFailed.
        var p = EdtUserInfoP(this)
        p.setOnEdtUserInfoListener1(this)
        p.edtUserInfo("",img)
    }
    override  fun onGetUserInfoSuc(result: UserInfo) {
        // Caching the result here is what lets the nickname and phone handlers act; a null avatar,
        // name or mobile leaves that view unchanged.
        userInfo=result
        result.avatar?.let { GlideUtils.circleImg(binding.imgHead,R.drawable.default_img, it) }
        result.name?.let { binding.tvName.text = it }
        result.mobile?.let { binding.tvPhone.text = dealPhoneNumber(it) }
    }

    override   fun onGetUserInfoFailed(result: String) {

    }

    override fun onEdtUserInfoSuc(result: String) {
        show("已修改")
    }

    override fun onEdtUserInfoFailed(result: String) {
        show(result)
    }

    /**
     * Masks indexes 3 to 6 and adds a space after indexes 2 and 6 unless that index is the last
     * one. For example, 13812345678 becomes "138 **** 5678", and the 7-digit 1234567 becomes "123
     * ****" with no space at the end.
     */
    private  fun dealPhoneNumber(phoneNumber: String): String {
        val length = phoneNumber.length
        val returnBuffer = StringBuilder()
        for (i in 0 until length) {
            if (i > 2 && i < 7)
                returnBuffer.append("*") else
                returnBuffer.append(phoneNumber[i])
            if (i == 2 || i == 6)
                if (i != length - 1)
                    returnBuffer.append(" ")
        }
        return returnBuffer.toString()
    }

    override fun OnCheckVersiongSuc(result: VersionBean?) {//显示更新
        // A null result and a version equal to the installed versionName both mean no update; a
        // differing version with a null or empty downloadUrl shows nothing.
        if(result==null){//已经是最新版本
            show("已经是最新版本")
        }else{
            if(result?.version==getVersionName()){
                show("已经是最新版本")
            }else if(result?.downloadUrl!=null && result?.downloadUrl.toString().isNotEmpty()){
                var dialog= VersionUpdateDialog(this,result.changeLog.toString())
                dialog.setOnClickListener1(object : VersionUpdateDialog.OnClickListener{
                    override fun onClick(type: Int) {
                        // Only dialog type 1 starts the download: it binds UpdateService with the
                        // apk URL, and BIND_AUTO_CREATE creates the service if it is not running.
                        if(type==1){
                            show("已在后台下载，请等待下载完成后安装")
                            val conn = object : ServiceConnection {
                                override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                                    val binder = iBinder as UpdateService.Binder
                                    binder.service?.setUpdateProgressListener(object : CallBackListener {
                                        override fun CallBack(code: Int, result: Int) {

                                        }
                                    })
                                }

                                override fun onServiceDisconnected(componentName: ComponentName) {

                                }


                            }
                            val intent = Intent(context, UpdateService::class.java)
                            intent.putExtra("apkUrl", result?.downloadUrl)
                            context.bindService(intent, conn, Context.BIND_AUTO_CREATE)// 绑定服务
                        }
                    }
                })
                dialog.show(supportFragmentManager,"versionUpdateDialog")
            }
        }
    }

    override  fun OnCheckVersiongFailed(result: String) {

    }
    private fun getVersionName():String{
        val pm = packageManager
        val pi = pm.getPackageInfo(packageName, 0)
        // Returns the installed versionName, which is compared with the server version as an exact
        // string.
        return pi.versionName
    }

    override fun logout() {
        var dialog = LoginOutDialog(this)
        dialog.setOnClickListener1(object : LoginOutDialog.OnClickListener{
            override fun onClick(type: Int) {
                // On confirm, the token is cleared before routing to login and finishing, and an
                // event is then posted so that other subscribers can react to the logout.
                if(type==1){
                    SPUtil.token=""
                    ARouter.getInstance().build(RoutePath.loginPath).navigation()
                    finish()
                    EventBus.getDefault().post(GetUserInfoSucEventbus(""))
                }
            }
        })
        dialog.show(supportFragmentManager,"loginOutDialog")
    }

    /**
     * Registering in a property initializer runs during construction, which meets the rule that
     * result launchers are registered before the activity is started.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == JUMP_EDT_NICK){
                val data: Intent? = result.data
                // If the extra is missing, name is null and the displayed name is cleared.
                val name = if (data?.hasExtra("name") == true) data?.getStringExtra("name") else null
                binding.tvName.text = name
            }

        }
}
