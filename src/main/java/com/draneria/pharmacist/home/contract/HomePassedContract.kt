/*
 * Pairs a model that fetches one page of prescriptions for a status through a BaseResponse
 * subscriber with a view that receives the resulting list.
 */
package com.draneria.pharmacist.home.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.bean.PresListBean

interface HomePassedContract {
    interface Model : IBaseModel {
        fun getListData(limit: String, page: String, status: String, baseResponse: BaseResponse<PresListBean>)
    }

    interface View : IBaseView {
        //请求成功
        fun success(entity: MutableList<PresBean>)
    }
}
