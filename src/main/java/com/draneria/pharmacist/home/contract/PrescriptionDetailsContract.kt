/*
 * Describes a prescription detail screen. The model loads one prescription by id, submits a review
 * with a reason and status, removes its mark and requests a pharmacist signature, each answering
 * through a BaseResponse subscriber. The view declares one callback per operation, receiving the
 * details bean, result strings or the unmark bean.
 */
package com.draneria.pharmacist.home.contract

import com.draneria.base.bean.CommonBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PrescDetailsBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean

interface PrescriptionDetailsContract {
    interface Model : IBaseModel {
        //获取详情
        fun GetPresDetail(id: String, baseResponse: BaseResponse<PrescDetailsBean>)
        //审核处方
        fun PresCheck(id:String,reason:String,status:String,baseResponse: BaseResponse<CommonBean>)
        //取消标记处方
        fun unMarkPrescription(id: String,baseResponse: BaseResponse<PrescriptionMarkBean>)
        //获取药师签名
        fun sign(prId:String,baseResponse: BaseResponse<CommonBean>)
    }

    interface View : IBaseView {
        //加载成功
        fun success(entity: PrescDetailsBean)
        //审核成功
        fun presCheckSuccess(result:String)
        //签名成功
        fun signSuccess(result:String)
        //取消标记成功
        fun unMarkPrescription(entity: PrescriptionMarkBean)
    }
}
