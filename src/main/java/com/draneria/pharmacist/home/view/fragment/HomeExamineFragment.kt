/*
 * Shows the pharmacist's prescriptions to review. It loads page 1 on start and again every minute,
 * with pull-to-refresh and load-more in between. Each successful load posts a count event, and
 * updateData can make the next one post 0 through the isRefresh flag. Tapping a row marks it
 * through the presenter, then markSuccess opens the details screen, and a return with code 101
 * reloads page 1. The fragment stays registered on EventBus from initView to onDestroy, and a user
 * event with an empty id stops polling.
 */
package com.draneria.pharmacist.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.events.HomeExamineChangeEventbus
import com.draneria.mvp.BaseMVPFragment
import com.draneria.pharmacist.home.adapter.PharmacistReviewerAdapter
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.contract.HomeExamineContract
import com.draneria.pharmacist.home.databinding.FragmentHomeExamineBinding
import com.draneria.pharmacist.home.presenter.HomeExaminePresenter
import com.draneria.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.utils.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class HomeExamineFragment : BaseMVPFragment<HomeExaminePresenter, FragmentHomeExamineBinding>(),HomeExamineContract.View {

    /**
     * Set only by updateData and cleared by the next success, so the next successful load posts 0
     * instead of total; a failure leaves it set.
     */
    var isRefresh = false

    var pharmacistReviewerAdapter: PharmacistReviewerAdapter? = null
    var page = 1
    var listData: MutableList<String> = ArrayList()
    /**
     * 60 000 ms. Observable.interval waits one full period before its first tick, so the first
     * poll comes a minute after obtainData.
     */
    val PERIOD_TIME: Long = 1 * 60 * 1000 //轮询间隔时间1分钟
    /**
     * Handle of the polling subscription, disposed by the empty-user event or by onDestroy.
     */
    var mDisposable: Disposable?=null

    fun updateData(){
        LogUtil.i("updateData==============")
        isRefresh = true
        page = 1
        // The literal "1" matches the page just set.
        presenter.getListData("10","1","1")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        // EventBus throws if the same subscriber registers twice, so the check prevents a second
        // registration if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun obtainData() {
        // Polling starts first, but its first tick comes a minute later; the request on the next
        // line loads page 1 at once.
        queryDataFormData()
        presenter.getListData("10",page.toString(),"1")
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.getListData("10",page.toString(),"1")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                presenter.getListData("10",page.toString(),"1")
            }
        })
    }

    /**
     * 循环查询数据
     */
    fun queryDataFormData(){
        // Ticks on an io scheduler but are observed on the main thread, so the presenter is always
        // called from the main thread. Each poll reloads the first page.
        mDisposable = Observable.interval(PERIOD_TIME, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogUtil.i("轮询查询数据中\u00b7\u00b7\u00b7\u00b7")
                // Resetting page means a poll after several load-mores replaces the appended rows;
                // with pages 1 to 3 shown, the next tick leaves only page 1.
                page = 1
                presenter.getListData("10",page.toString(),"1")
            }
    }

    private fun initAdapter() {
        pharmacistReviewerAdapter = PharmacistReviewerAdapter(ArrayList())
        binding.rvExamine.adapter = pharmacistReviewerAdapter
        pharmacistReviewerAdapter?.setOnClickListener1(object : PharmacistReviewerAdapter.OnClickListener {
            override fun onLook(id: String) {
                presenter.markPrescription(id)
            }
        })
    }

    override fun success(entity: MutableList<PresBean>,total:Int) {
        // Posted before the list changes, and also for load-more pages. For example, total 12
        // posts 12, but right after updateData it posts 0.
        EventBus.getDefault().post(HomeExamineChangeEventbus(if(isRefresh) 0 else total))
        isRefresh = false
        // On the first page, the list is replaced. An empty first page also shows the no-data text.
        if(page == 1){
            if(entity.size > 0){
                pharmacistReviewerAdapter?.setNewInstance(entity)
                binding.tvNotdata.visibility = View.GONE
            }else{
                pharmacistReviewerAdapter?.setNewInstance(entity)
                binding.tvNotdata.visibility = View.VISIBLE
            }
        }else{
            if(entity.size > 0){
                pharmacistReviewerAdapter?.addData(entity)
            }
        }
        // Both run whatever the result, so the refresh or load-more animation stops either way.
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    /**
     * Created as a property initializer, so it is registered before the fragment is created, as
     * the result API requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 101) {
                // Any result code other than 101 leaves the list unchanged.
                page = 1
                presenter.getListData("10",page.toString(),"1")
            }
        }

    override fun markSuccess(id: String) {
        val intent = Intent(activity, PrescriptionDetailsActivity::class.java)
        intent.putExtra("id", id)
        launcher.launch(intent)
    }

    override fun onFailed(errorMsg: String) {
        super.onFailed(errorMsg)
        // A failed load-more steps back, so the next one asks for the same page again.
        if (binding.refreshLayout.isLoading) page -= 1
        // Rows on screen keep the list as it is; only an empty list shows the error text in the
        // no-data view.
        if (pharmacistReviewerAdapter?.data != null&&pharmacistReviewerAdapter?.data!!.size > 0) {
        }else{
            binding.tvNotdata.visibility = View.VISIBLE
            binding.tvNotdata.text = errorMsg
        }
        binding.refreshLayout?.finishLoadMore()
        binding.refreshLayout?.finishRefresh()
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, the same thread the poll ticks are observed
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUserInfoSucEventbus(event: GetUserInfoSucEventbus){
        // Polling stops once the empty user event (the user left) arrives and is not restarted in
        // this class; MineFragment posts the pharmacist's id on every user-info load.
        if (event.userid.isEmpty() && mDisposable?.isDisposed == false) {
            mDisposable?.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends polling if the user event never stopped it, and unregistering ends
        // event delivery to this fragment.
        mDisposable?.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
