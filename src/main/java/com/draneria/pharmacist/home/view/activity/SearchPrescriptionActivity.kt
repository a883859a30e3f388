/*
 * Lets the user search prescriptions by the text in the search box and page through the results,
 * using the home examine presenter and its view callbacks. A search click, pull-to-refresh and a
 * return from the details screen each set page to 1 before querying with the trimmed text, while
 * load-more raises page first. success and onFailed then read page to choose between replacing and
 * appending rows. Tapping a row asks the presenter to mark it, and only markSuccess opens the
 * details screen.
 */
package com.draneria.pharmacist.home.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.mvp.BaseMVPActivity
import com.draneria.pharmacist.home.adapter.PharmacistReviewerAdapter
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.contract.HomeExamineContract
import com.draneria.pharmacist.home.databinding.ActivitySearchPrescriptionBinding
import com.draneria.pharmacist.home.presenter.HomeExaminePresenter

class SearchPrescriptionActivity :BaseMVPActivity<HomeExaminePresenter, ActivitySearchPrescriptionBinding>(),HomeExamineContract.View  {
    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null
    /**
     * The page of the last request; success and onFailed read it, so it must be set before each
     * presenter call.
     */
    var page = 1
    var listData: MutableList<String> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initListener()
    }

    private fun initListener(){
        binding.tvSearch.setOnClickListener {
            page = 1
            // The keyword is read again on every request, so refresh and load-more use whatever is
            // in the box at that moment, not the text of the last search.
            presenter.getSearchResult("10", page.toString(), "1",binding.edSearch.text.trim().toString())
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initAdapter() {
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(ArrayList(),true)
        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.setOnClickListener1(object : PharmacistReviewerAdapter.OnClickListener {
            override fun onLook(id: String) {
                // Opening details takes two steps: the presenter marks the id first, and on
                // success markSuccess launches the details screen.
                presenter.markPrescription(id)
            }
        })
    }

    override fun success(entity: MutableList<PresBean>,totalPage:Int) {
        if(page == 1){
            pharmacistReviewerAdapter?.setNewInstance(entity)
            if (entity.size > 0) {
                binding.llEmptyData.visibility = View.GONE
            } else {
                binding.llEmptyData.visibility = View.VISIBLE
            }
        }else{
            // A later page that comes back empty adds nothing, and page keeps its raised value.
            if(entity.size > 0){
                pharmacistReviewerAdapter?.addData(entity)
            }
        }
        // Both run whatever the result, so the refresh or load-more animation stops either way.
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) {
                // Only result code 101 from the details screen reloads the first page.
                page = 1
                presenter.getSearchResult("10",page.toString(),"1",binding.edSearch.text.trim().toString())
            }
        }

    override fun markSuccess(id:String) {
        val intent = Intent(activity, PrescriptionDetailsActivity::class.java)
        intent.putExtra("id",id)
        launcher.launch(intent)
    }

    override fun onFailed(errorMsg: String) {
        super.onFailed(errorMsg)
        // A failed load-more steps back, so the next one asks for the same page again.
        if (binding.refreshLayout.isLoading) page -= 1
        // When rows are already shown the list stays as it is; only an empty list shows the empty
        // view with the message.
        if (pharmacistReviewerAdapter?.data != null&& pharmacistReviewerAdapter?.data!!.size > 0) {
        }else{
            binding.llEmptyData.visibility = View.VISIBLE
            binding.tvEmptyData.text = errorMsg
        }
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    override fun obtainData() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.getSearchResult("10",page.toString(),"1",binding.edSearch.text.trim().toString())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                presenter.getSearchResult("10",page.toString(),"1",binding.edSearch.text.trim().toString())
            }
        })
    }

    override fun titleLayoutView(): View? {
        return null
    }
}
