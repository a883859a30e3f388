/*
 * Same shape as the passed-list contract: the model fetches a page of prescriptions by limit, page
 * and status, and the view receives the list.
 */
package com.draneria.pharmacist.home.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.bean.PresListBean

interface HomeReturnContract {
    interface Model : IBaseModel {
        fun getListData(limit: String, page: String, status: String, baseResponse: BaseResponse<PresListBean>)
    }

    interface View : IBaseView {
        fun success(entity: MutableList<PresBean>)
    }
}
