/*
 * Fetches help articles and system documents over the shared Retrofit service and reports them
 * through plain callbacks. Each successful fetch also sends a fire-and-forget addCount call for
 * the same id, whose result is ignored. The network start and finish hooks are left empty, so
 * callers manage their own loading state.
 */
package com.draneria.base.activity.view.activity

import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.BaseEntity
import com.draneria.base.bean.SystemInfoEntity
import com.draneria.base.impl.IBaseService
import com.draneria.network.HttpManager
import com.draneria.network.response.BaseResponse

import io.reactivex.rxjava3.disposables.Disposable

object RichTextImpl {
    fun addCount(id:String) {
        HttpManager.instance.instanceRetrofit(IBaseService::class.java).addCount(id)
            .compose(HttpManager.rxUd())
            .subscribe { }
    }

    fun systemInfo(type:Int, info:(entity: SystemInfoEntity)->Unit, failed:(message:String)->Unit) {
        HttpManager.instance.instanceRetrofit(IBaseService::class.java).systemInfo(type)
            .compose(HttpManager.rxUd())
            .subscribe(object : BaseResponse<SystemInfoEntity>(SystemInfoEntity::class.java) {
                override fun onSuccess(entity: SystemInfoEntity) {
                    info.invoke(entity)
                    // Counting happens after the caller's callback and uses an empty id when the
                    // entity has none.
                    addCount(entity.id?:"")
                }

                override fun onFailure(message: String) {
                    failed.invoke(message)
                }

                override fun onFinishNetwork() {

                }

                override fun onStartNetwork(disposable: Disposable) {

                }

                override fun onSuccess(entity: List<SystemInfoEntity>) {

                }

            })
    }

    fun helpInfo(id:String, info:(name:String, content:String)->Unit, failed:(message:String)->Unit) {
        HttpManager.instance.instanceRetrofit(IBaseService::class.java).helpInfo(id)
            .compose(HttpManager.rxUd())
            .subscribe(object : BaseResponse<BaseEntity>(BaseEntity::class.java) {
                override fun onSuccess(entity: BaseEntity) {

                }


                override fun onFailure(message: String) {
                    failed.invoke(message)
                }

                override fun onFinishNetwork() {

                }

                override fun onStartNetwork(disposable: Disposable) {

                }

                override fun onSuccess(entity: List<BaseEntity>) {

                }

                // The typed onSuccess overrides are empty, so help data reaches the caller only
                // through this raw JSON handler.
                override fun onSuccess(json: String) {
                    super.onSuccess(json)
                    // The count is sent before the code check, so it goes out even when the body
                    // reports a non-200 code.
                    addCount(id)
                    val parseObject = JSONObject.parseObject(json)
                    // Only code 200 reads data.name and data.content; any other code calls neither
                    // info nor failed.
                    if (parseObject.getIntValue("code") == 200) {
                        val name = parseObject.getJSONObject("data").getString("name")
                        val content = parseObject.getJSONObject("data").getString("content")
                        info.invoke(name, content)
                    }
                }
            })
    }
}
