/*
 * Shows a full-screen splash screen. While SPUtil.isFirst is false, it shows a privacy consent
 * bottom sheet; otherwise initdata asks OpenAppP for launch data. A successful reply may load the
 * first banner image and starts a 5-second countdown in tv_tg. When the countdown ends, or when
 * tv_tg is tapped, the user goes to the login route if there is no token, and to MainActivity if
 * there is one. A failed reply routes at once. The single timer is shared state and is cancelled
 * in startHome and onDestroy.
 */
package com.draneria.pharmacist.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.RoutePath
import com.draneria.base.bean.BannerBean
import com.draneria.base.dialog.Callback
import com.draneria.base.dialog.initPrivacy
import com.draneria.base.dialog.spannable
import com.draneria.base.presenter.OpenAppP
import com.draneria.base.utils.SPUtil
import com.draneria.pharmacist.R
import com.draneria.pharmacist.login.utils.TimerUtil
import com.draneria.pharmacist.push.PushMsgImpl
import com.draneria.utils.GlideUtils

class SplashActivity : AppCompatActivity() {
    /**
     * Countdown label that also acts as the skip button; it is null until onCreate looks it up, so
     * every use goes through a safe call.
     */
    var tv_tg: TextView? = null
    /**
     * Shared by both success callbacks so startHome and onDestroy can stop whichever countdown is
     * running.
     */
    private val timer = TimerUtil()
    private var openAppP: OpenAppP? = null

    /**
     * Lazy, so the sheet is only built when onCreate finds consent missing, and only after the
     * activity exists as its context.
     */
    private val privacyDialog by lazy {
        MaterialDialog(this@SplashActivity, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            initPrivacy(
                context.getString(R.string.base_hint),
                spannable(
                    String.format(context.getString(R.string.base_privacy), "示例药房"),
                    intArrayOf(18, 29),
                    ContextCompat.getColor(
                        context,
                        R.color.color_218DFF
                    ),
                    object : Callback {
                        override fun onClick(widget: View, spanIndex: Int) {
                            // Only the span at index 0 opens a page; a tap on any other span index
                            // does nothing.
                            if (spanIndex == 0) ARouter.getInstance().build("/mine/aboutUsActivity")
                                .withString("type", "21").navigation()
                        }
                    }),
                { view ->
                    when (view?.id) {
                        // Declining closes the sheet and the activity without touching push or
                        // SPUtil.isFirst, so the sheet appears again on the next launch.
                        R.id.tvCancel -> {
                            dismiss()
                            this@SplashActivity.finish()
                        }
                        R.id.tvConfirm -> {
                            // Push setup and privacyAgree run only after consent. Setting isFirst
                            // makes later launches skip the sheet and call initdata, while this
                            // launch goes straight to GuideUI.
                            PushMsgImpl.init()
                            PushMsgImpl.privacyAgree()
                            SPUtil.isFirst = true
                            dismiss()
                            startActivity(Intent(this@SplashActivity, GuideUI::class.java))
                            this@SplashActivity.finish()
                        }

                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        tv_tg = findViewById<View>(R.id.tv_tg) as TextView?
        if (!SPUtil.isFirst)
            privacyDialog.show()
        else initdata()
    }

    fun initdata() {
        openAppP = OpenAppP(this)
        openAppP?.setOnOpenAppListener1(object : OpenAppP.OnOpenAppListener {

            override fun onOpenAppSuc(result: String) {
                // Counts down 5000 ms in 1000 ms steps. Each tick writes t into the tiaoguo text,
                // and the final call with end true runs startHome.
                if (result.isEmpty()) timer.timerClick(5 * 1000, 1000) { t, _, end ->
                    if (end) startHome()
                    else tv_tg?.run { text = String.format(getString(R.string.tiaoguo), t) }
                }
            }

            override fun onOpenAppSuc(result: MutableList<BannerBean>?) {
                // Only the first banner's image is shown; a null or empty list keeps the layout
                // background, and the countdown starts either way.
                if (result != null && result.isNotEmpty()) {
                    val ima = findViewById<ImageView>(R.id.iv_welcomeBg)
                    GlideUtils.showImg(ima, result[0].imgUrl.toString(), R.color.white)
                }
                timer.timerClick(5 * 1000, 1000) { t, _, end ->
                    if (end) startHome()
                    else tv_tg?.run { text = String.format(getString(R.string.tiaoguo), t) }
                }
            }

            override fun onOpenAppFailed(result: String) {
                // Both a null token and one whose string form is empty count as logged out; the
                // tap handler and startHome apply the same rule.
                if (SPUtil.token == null || SPUtil.token
                        .toString().isEmpty()
                ) {
                    ARouter.getInstance().build(RoutePath.loginPath).navigation()
                    this@SplashActivity.finish()
                } else {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    this@SplashActivity.finish()
                }

            }
        })
        openAppP?.openApp("3")

        // Tapping skips the countdown without cancelling it here; the finish call leads to
        // onDestroy, which stops the timer.
        tv_tg?.setOnClickListener {
            if (SPUtil.token == null || SPUtil.token.toString()
                    .isEmpty()
            ) {
                ARouter.getInstance().build(RoutePath.loginPath).navigation()
                this@SplashActivity.finish()
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                this@SplashActivity.finish()
            }
        }
    }

    fun startHome() {
        // Stops any remaining ticks so nothing updates tv_tg or routes again while the activity
        // finishes.
        timer.cancelTimer()
        if (SPUtil.token == null || SPUtil.token
                .toString().isEmpty()
        ) {
            ARouter.getInstance().build(RoutePath.loginPath).navigation()
            this@SplashActivity.finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            this@SplashActivity.finish()
        }
    }

    override fun onDestroy() {
        // Runs before super so a countdown still pending after a skip tap or a back press cannot
        // call startHome on a destroyed activity.
        timer.cancelTimer()
        super.onDestroy()
    }

}
