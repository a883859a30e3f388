/*
 * Shows a paged list of prescriptions requested with status 2, and appends the next page on
 * load-more. It reloads from page 1 on pull-to-refresh, when the parent pager selects it, and when
 * the details screen returns result 101. The page counter is shared by every request site and by
 * success and onFailed, which read it to choose between replacing and appending, or to step back
 * after a failed load. Both presenter callbacks end the refresh and load-more animations.
 */
package com.draneria.pharmacist.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.mvp.BaseMVPFragment
import com.draneria.pharmacist.home.adapter.PharmacistReviewerAdapter
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.contract.HomePassedContract
import com.draneria.pharmacist.home.databinding.FragmentHomePassedBinding
import com.draneria.pharmacist.home.presenter.HomePassedPresenter
import com.draneria.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.utils.LogUtil

class HomePassedFragment :
    BaseMVPFragment<HomePassedPresenter, FragmentHomePassedBinding>(),
    HomePassedContract.View {

    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null
    /**
     * Page number of the most recent request; success replaces the list only when this is 1.
     */
    var page = 1
    /**
     * registerForActivityResult has to be called before the fragment is created, which is why it
     * sits in a property initializer.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 101: the prescription was passed or returned in the details screen, so reload
            if (result.resultCode == 101) {
                page = 1
                // status: -1 all, 1 under review, 2 passed, 3 not passed
                presenter.getListData("10", page.toString(), "2")
            }
        }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
    }

    /**
     * Called by the parent HomeFragment when this page is selected. Resetting page to 1 makes the
     * following success replace the list instead of appending.
     */
    fun updateData() {
        LogUtil.i("updateData==============")
        page = 1
        presenter.getListData("10", "1", "2")
    }

    /**
     * Requests the current page first, then attaches the refresh and load-more listeners.
     */
    override fun obtainData() {
        presenter.getListData("10", page.toString(), "2")
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.getListData("10", page.toString(), "2")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after pages 1 and 2 have loaded, page becomes 3 and "3" is
                // requested. If that request fails, onFailed puts page back to 2.
                ++page
                presenter.getListData("10", page.toString(), "2")
            }
        })
    }

    private fun initAdapter() {
        // Starts with an empty mutable list, so later addData calls have a list to append to.
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(mutableListOf<PresBean>())
        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.setOnClickListener1(object : PharmacistReviewerAdapter.OnClickListener {
            // The row id travels as the "id" extra. Opening the screen through launcher is what
            // lets result 101 trigger a reload.
            override fun onLook(id: String) {
                val intent = Intent(activity, PrescriptionDetailsActivity::class.java)
                intent.putExtra("id", id)
                launcher.launch(intent)
            }
        })
    }

    override fun success(entity: MutableList<PresBean>) {
        // An empty first page empties the list; an empty later page leaves it as it is.
        if (page == 1) {
            if (entity.size > 0) {
                pharmacistReviewerAdapter?.setNewInstance(entity)
                binding.tvNotdata.visibility = View.GONE
            } else {
                pharmacistReviewerAdapter?.setNewInstance(entity)
                binding.tvNotdata.visibility = View.VISIBLE
            }
        } else if (entity.size > 0) {
            pharmacistReviewerAdapter?.addData(entity)
        }
        // Both finish calls run whichever gesture started the request, so neither indicator is
        // left spinning.
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        // A failed load-more steps back, so the next one asks for the same page again.
        if (binding.refreshLayout.isLoading) --page
        // The error text is shown only when the list is empty, so a failed refresh leaves the rows
        // already loaded in view.
        if (pharmacistReviewerAdapter?.data != null) {
            if (pharmacistReviewerAdapter?.data?.size!! <= 0) {
                binding.tvNotdata.visibility = View.VISIBLE
                binding.tvNotdata.text = errorMsg
            }
        } else {
            binding.tvNotdata.visibility = View.VISIBLE
            binding.tvNotdata.text = errorMsg
        }
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }
}
