/*
 * Defines both sides of a prescription list screen that pages results, searches by patient name
 * and marks prescriptions. Model calls return nothing and deliver their results through the
 * BaseResponse subscriber passed in.
 */
package com.draneria.pharmacist.home.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PresBean
import com.draneria.pharmacist.home.bean.PresListBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean

interface HomeExamineContract {
    interface Model : IBaseModel {
        //请求列表数据
        fun getListData(limit: String, page: String, status: String, baseResponse: BaseResponse<PresListBean>)

        //搜索
        fun getSearchResult(limit: String, page: String, status: String, patientName: String, baseResponse: BaseResponse<PresListBean>)

        //标记处方
        fun markPrescription(id: String, baseResponse: BaseResponse<PrescriptionMarkBean>)
    }

    /**
     * success sets totalPage to 0 when a caller leaves it out.
     */
    interface View : IBaseView {
        //请求成功
        fun success(entity: MutableList<PresBean>, totalPage: Int = 0)

        //标记成功
        fun markSuccess(id: String)
    }
}
