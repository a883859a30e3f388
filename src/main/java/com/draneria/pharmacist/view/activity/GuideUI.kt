/*
 * Guide screen showing a full-screen pager of images fetched through OpenAppP. It moves on to the
 * login route or MainActivity when the list is null, empty or fails to load, when the enter button
 * is tapped, or when the user swipes left far enough on the last page. onCreate must find the
 * views before init and initdata, which dereference them with !!. currentPage and pageSize are set
 * by the page listener and the load callback, and they drive the position label, the button and
 * the swipe exit.
 */
package com.draneria.pharmacist.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.RoutePath
import com.gyf.immersionbar.ImmersionBar
import com.draneria.base.bean.BannerBean
import com.draneria.base.presenter.OpenAppP
import com.draneria.base.utils.SPUtil
import com.draneria.pharmacist.R
import com.draneria.utils.GlideUtils

class GuideUI : AppCompatActivity() {
    var mViewPager: ViewPager? = null
    var btn_enterApp: TextView? = null
    var tv_position: TextView? = null
    private var openAppP: OpenAppP? = null
    /**
     * Stays 0 until a non-empty list loads, so currentPage 0 never equals pageSize - 1 and the
     * swipe exit stays off before then.
     */
    private var pageSize = 0
    private var currentPage = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        ImmersionBar.with(this).run {
            fullScreen(true)
            init()
        }
        initView()
        init()
        initdata()
    }

    fun initView() {
        mViewPager = findViewById<View>(R.id.mViewPager) as ViewPager
        btn_enterApp = findViewById<View>(R.id.btn_enterApp) as TextView
        tv_position = findViewById<View>(R.id.tv_position) as TextView
    }


    fun initdata() {
        openAppP = OpenAppP(this)
        openAppP?.setOnOpenAppListener1(object : OpenAppP.OnOpenAppListener {
            // Builds one inflated page per banner image; a null or empty list goes straight on to
            // the main flow.
            override fun onOpenAppSuc(result: MutableList<BannerBean>?) {
                if(result!=null){
                    val views: MutableList<View> = mutableListOf()
                    if (result.size > 0) {
                        pageSize = result.size
                        for (i in 0 until result.size) {
                            val bean = result.get(i)
                            val view = layoutInflater.inflate(R.layout.layout_guide_indicator, null)//初始化引导图片列表
                            val iv_guideBg = view.findViewById<View>(R.id.iv_guideBg) as ImageView
                            GlideUtils.showImg(iv_guideBg, "${bean.imgUrl}", R.color.white)
                            views.add(view)
                        }
                        // With 3 images the label starts at 1/3 and the button stays hidden until
                        // the last page; with one image the button shows at once and the label
                        // hides.
                        mViewPager!!.adapter = ViewPagerAdatper(views)
                        tv_position!!.text = "1/${views.size}"
                        if (1 == views.size) {
                            btn_enterApp!!.visibility = View.VISIBLE
                            tv_position!!.visibility = View.GONE
                        } else {
                            btn_enterApp!!.visibility = View.GONE
                            tv_position!!.visibility = View.VISIBLE
                        }
                    }else{
                        startMainUI()
                    }

                }
                else{
                    startMainUI()
                }
            }

            // A load failure skips the guide instead of leaving an empty pager.
            override fun onOpenAppFailed(result: String) {
                startMainUI()
            }

            override fun onOpenAppSuc(result: String) {

            }
        })
        if (openAppP != null) {
            openAppP!!.openApp("6")
        }

    }

    fun init() {
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                // Position is zero-based, so page index 2 of 3 shows 3/3 and reveals the enter
                // button.
                tv_position!!.text = "${currentPage + 1}/${pageSize}"

                if (currentPage == pageSize - 1) {
                    btn_enterApp!!.visibility = View.VISIBLE
                } else {
                    btn_enterApp!!.visibility = View.GONE
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        //在最后一页设置左右滑动监听时间，记录X轴滑动的距离
        mViewPager!!.setOnTouchListener(object : View.OnTouchListener {
            // Kept on the listener object so the value from ACTION_DOWN is still there at
            // ACTION_UP.
            var startX = 0f

            var endX = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        endX = event.x
                        // Exit needs a leftward drag of at least a fifth of the screen width, e.g.
                        // 216 px on a 1080 px screen, and only on the last page.
                        val distance: Int = getScreenWidth(applicationContext) / 5
                        if (currentPage == pageSize - 1) {
                            if (startX - endX >= distance) {
                                startMainUI()
                            }
                        }
                    }
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works.
                return false
            }
        })
        /**
         * 点击按钮启动主页面
         */
        btn_enterApp!!.setOnClickListener { startMainUI() }


    }

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        // Reads the width in pixels from the default display's metrics.
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(dm)
        return dm.widthPixels


    }

    private fun startMainUI() {
        //改变app第一次启动状态
        SPUtil.isFirst = true
        // A null token or an empty string counts as logged out and routes to login; otherwise
        // MainActivity opens. In both cases finish removes the guide from the back stack.
        if(SPUtil.token==null||"${SPUtil.token}".length==0){
            ARouter.getInstance().build(RoutePath.loginPath).navigation()
        }else{
            startActivity(Intent(this, MainActivity::class.java), null)
        }
        finish()
    }

    /**
     * 引导页面viewpager适配器
     */
    inner class ViewPagerAdatper : PagerAdapter {
        /**
         * Holds the pre-inflated pages; they are added to and removed from the container but never
         * recreated.
         */
        private val mViewList: List<View>

        constructor(mViewList: List<View>) {
            this.mViewList = mViewList
        }

        override fun getCount(): Int {
            return mViewList.size
        }

        /**
         * Each page's view is its own key, which is why isViewFromObject compares by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(mViewList[position])
            return mViewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(mViewList[position])
        }

        override fun isViewFromObject(
            view: View,
            obj: Any
        ): Boolean {
            return view === obj
        }


    }

}
