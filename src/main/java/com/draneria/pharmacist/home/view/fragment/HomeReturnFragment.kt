/*
 * Shows a paged list of prescriptions in a refreshable recycler. Each page is loaded through the
 * presenter's getListData, passing the current page number between the constant arguments "10" and
 * "3". The page field is the shared state. Pull-to-refresh, updateData and a details result of 101
 * reset it to 1, load-more increments it, and success reads it to replace the list on page 1 or
 * append otherwise. Tapping a row opens PrescriptionDetailsActivity with that row's id through a
 * result launcher.
 */
package com.draneria.pharmacist.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.mvp.BaseMVPFragment
import com.draneria.pharmacist.home.adapter.PharmacistReviewerAdapter
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.contract.HomeReturnContract
import com.draneria.pharmacist.home.databinding.FragmentHomeReturnBinding
import com.draneria.pharmacist.home.presenter.HomeReturnPresenter
import com.draneria.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.utils.LogUtil

class HomeReturnFragment() : BaseMVPFragment<HomeReturnPresenter, FragmentHomeReturnBinding>(),
    HomeReturnContract.View {
    /**
     * Created in initAdapter during initView, so it is null before then, which is why later uses
     * go through safe calls.
     */
    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null

    /**
     * One-based page number that must be set before each request, because success and onFailed
     * read it to decide how to apply the response.
     */
    var page = 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()

    }

    fun updateData(){
        LogUtil.i("updateData==============")
        page = 1
        presenter.getListData("10","1","3");
    }

    /**
     * Loads the current page once, then installs the refresh listener, so loads started by
     * gestures begin only after this runs.
     */
    override fun obtainData() {
        presenter.getListData("10","${page}","3");

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so that success sees page > 1 and appends; for
                // example, page 1 becomes 2 and "2" is requested.
                page++
                presenter.getListData("10","${page}","3");
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.getListData("10","${page}","3");
            }

        })
    }

    private fun initAdapter() {
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(arrayListOf())

        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.onClickListener=object: PharmacistReviewerAdapter.OnClickListener {
            override fun onLook(id: String) {
                var intent = Intent(activity, PrescriptionDetailsActivity::class.java)
                intent.putExtra("id", id)
                launcher.launch(intent)
            }
        }
    }
    // 结果码 101：审核操作成功，刷新列表
    private val launcher: androidx.activity.result.ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            androidx.activity.result.ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == 101) {
                    // Resetting to 1 makes success replace the list with fresh data instead of
                    // appending it.
                    page = 1
                    presenter.getListData("10","${page}","3");
                }
            })
    override fun success(entity: MutableList<PresBean>) {
        // An empty first page empties the list and shows the empty-state text, while an empty later
        // page leaves the list unchanged.
        if(page==1){
            if (entity.size>0){
                pharmacistReviewerAdapter?.setNewInstance(entity)
                binding.tvNotdata.visibility=View.GONE
            }else{
                pharmacistReviewerAdapter?.setNewInstance(entity)
                binding.tvNotdata.visibility=View.VISIBLE
            }
        }else{
            if (entity.size>0){
                pharmacistReviewerAdapter?.addData(entity)
            }
        }
        // Both indicators are stopped whichever gesture started the request.
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    override fun onFailed(errorMsg: String) {
        super.onFailed(errorMsg)
        // A failed load-more steps back, so the next one asks for the same page again.
        if (binding.refreshLayout.isLoading) page--
        if(pharmacistReviewerAdapter?.data!=null){
            if(pharmacistReviewerAdapter?.data!!.size<=0){
                binding.tvNotdata.visibility=View.VISIBLE
                binding.tvNotdata.text=errorMsg
            }
        }else{
            binding.tvNotdata.visibility=View.VISIBLE
            binding.tvNotdata.text=errorMsg
        }

        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }
}
