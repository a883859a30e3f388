/*
 * Shows one system page, chosen by a type string, as the screen title plus HTML body. initView
 * passes the type extra to getSystemInfo, which defines an observer and sends the GET request. The
 * observer shows a loading state on start and clears it on finish. On success it sets the title
 * and renders the content into tvContent through RichText, and on failure it shows the message.
 */
package com.draneria.mine.view.activity

import android.os.Bundle
import com.draneria.base.Api
import com.draneria.base.bean.SystemInfoEntity
import com.draneria.base.utils.publicParams
import com.draneria.mine.contract.AboutUsContract
import com.draneria.mine.databinding.ActivityAboutUsBinding
import com.draneria.mine.presenter.AboutUsPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.show
import com.zzhoujay.richtext.RichText
import io.reactivex.rxjava3.disposables.Disposable

/**
 * /mine/aboutUsActivity：按字符串 extra "type"（"27" 关于我们，"21" 用户协议与隐私政策）显示系统页的标题和内容。
 */
class AboutUsActivity : BaseMVPActivity<AboutUsPresenter, ActivityAboutUsBinding>(), AboutUsContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        // Clears the title until the response supplies the page title.
        setTitleName("")
        // A missing extra is sent as an empty type rather than skipping the request.
        getSystemInfo(intent.getStringExtra("type") ?: "")
    }

    override fun obtainData() {
    }

    /**
     * GET Api.SystemAgreeInfo（"/cms/phar/news/info"），参数 type、device；
     * data 为 {id, title, content}，content 是 HTML。
     */
    private fun getSystemInfo(type: String) {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<SystemInfoEntity>(SystemInfoEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                beforeNetwork("加载中...")
            }

            override fun onFinishNetwork() {
                afterNetwork()
            }

            override fun onSuccess(entity: SystemInfoEntity) {
                // A null title leaves the title blank.
                setTitleName(entity.title ?: "")
                // RichText parses the HTML content and sets the resulting text on the TextView.
                RichText.from(entity.content).into(binding.tvContent)
            }

            // Only the single-object response renders anything; a list-shaped result leaves the
            // page empty.
            override fun onSuccess(entity: MutableList<SystemInfoEntity>) {
            }

            override fun onFailure(message: String) {
                show(message)
            }
        }
        val params = mutableMapOf<String, Any>("type" to type)
        // Its return value is not used, so the shared parameters it adds land in params itself
        // before the request.
        params.publicParams()
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.SystemAgreeInfo, params)
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }
}
