/*
 * Hosts a three-page ViewPager of list fragments linked to a tab strip; it changes the header
 * background for each page and reloads whichever page becomes current. initView builds the child
 * fragments and the pager adapter, then registers with EventBus, whose main-thread handler updates
 * a count badge. Both the tab callbacks and the page callbacks come to this same object. Pages are
 * served from mFragments in the order they were added, so page positions line up with the entries
 * of tabTitleLis.
 */
package com.draneria.pharmacist.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.draneria.base.events.HomeExamineChangeEventbus
import com.draneria.mvp.BaseMVPFragment
import com.draneria.pharmacist.home.R
import com.draneria.pharmacist.home.contract.HomeContract
import com.draneria.pharmacist.home.databinding.FragmentHomeBinding
import com.draneria.pharmacist.home.presenter.HomePresenter
import com.draneria.pharmacist.home.view.activity.SearchPrescriptionActivity
import com.draneria.utils.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment :
    BaseMVPFragment<HomePresenter, FragmentHomeBinding>(),
    HomeContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {

    override fun obtainData() {
    }

    var examine: HomeExamineFragment? = null
    var passed: HomePassedFragment? = null
    var returnf: HomeReturnFragment? = null
    var mFragments = ArrayList<Fragment>()
    /**
     * getPageTitle looks titles up by page position, so this order must match the order fragments
     * are added to mFragments.
     */
    val tabTitleLis = listOf("待审核", "已通过", "已驳回")

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initFragment()
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice, which EventBus refuses by throwing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun initFragment() {
        examine = HomeExamineFragment()
        passed = HomePassedFragment()
        returnf = HomeReturnFragment()
        if (examine?.isAdded == false) {
            examine?.let { mFragments.add(it) }
        }
        passed?.let { mFragments.add(it) }
        returnf?.let { mFragments.add(it) }
        binding.mTabLayout.setOnTabSelectListener(this)
        binding.mViewPager.addOnPageChangeListener(this)
        // A limit equal to the tab count keeps every page attached, instead of destroying pages
        // more than one step away from the current one.
        binding.mViewPager.offscreenPageLimit = tabTitleLis.size
        val adapter = MyPagerAdapter(childFragmentManager)
        binding.mViewPager.adapter = adapter
        // The tab layout takes its titles and tab count from the pager's adapter, so it is linked
        // only after the adapter has been set.
        binding.mTabLayout.setViewPager(binding.mViewPager)
        binding.mViewPager.setCanScroll(true)
        binding.mViewPager.currentItem = 0
        binding.ivSearch.setOnClickListener { startActivity(Intent(activity, SearchPrescriptionActivity::class.java)) }
    }

    override fun onTabSelect(position: Int) {
        LogUtil.i("onTabSelect======position==" + position)
    }

    override fun onTabReselect(position: Int) {
        LogUtil.i("onTabReselect======position==$position")
        // Only the first page reloads when its tab is tapped again; the other pages reload only
        // through onPageSelected.
        if (position == 0) {
            examine?.updateData()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Runs whenever the current page changes, by swipe or tab tap. For example, position 1 sets
     * the green background and reloads the passed list.
     */
    override fun onPageSelected(position: Int) {
        LogUtil.i("onPageSelected============position=====$position")
        when (position) {
            0 -> {
                binding.imgTitlebg.setImageResource(R.mipmap.home_bg_blue_1)
                examine?.updateData()
            }
            1 -> {
                binding.imgTitlebg.setImageResource(R.mipmap.homg_bg_green_1)
                passed?.updateData()
            }
            2 -> {
                binding.imgTitlebg.setImageResource(R.mipmap.home_bg_yellow_1)
                returnf?.updateData()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        LogUtil.i("onPageScrollStateChanged============position=====$state")
    }

    /**
     * getItem returns the instances built in initFragment rather than creating new ones, and
     * getCount follows mFragments. Adding a page therefore needs an entry in both mFragments and
     * tabTitleLis.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitleLis[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * Declared for the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeExamineChangeEventbus(event: HomeExamineChangeEventbus) {
        binding.tvPharmacistNum.isVisible = event.itemNum != 0
        // For example, itemNum 0 hides the badge, 5 shows "5" on the circle drawable, and 150
        // shows "99+" on the bg_tab_num background.
        binding.tvPharmacistNum.setBackgroundResource(if (event.itemNum > 99) R.mipmap.bg_tab_num else R.drawable.bg_circle_num)
        binding.tvPharmacistNum.text = if (event.itemNum > 99) "99+" else event.itemNum.toString()
    }
}
