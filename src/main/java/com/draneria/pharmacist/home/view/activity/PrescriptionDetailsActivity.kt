/*
 * Shows one prescription for a pharmacist to review and lets them approve or reject it. The id
 * comes from the "id" intent extra, and every onResume asks the presenter for details, which
 * success renders, switching the review section by status 1, 2 or 3. The approve and reject
 * buttons call PresCheck. On presCheckSuccess the screen reloads the details and requests a
 * signing URL, which signSuccess opens in a web activity. isActionSuc is shared by these callbacks
 * and the back handlers to choose whether the caller receives result code 101 or 0.
 */
package com.draneria.pharmacist.home.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draneria.base.view.MyLayoutManager
import com.draneria.base.web.FdadaSignWeb2
import com.draneria.mvp.BaseMVPActivity
import com.draneria.pharmacist.home.R
import com.draneria.pharmacist.home.adapter.PrescDetailsDrugsAdapter
import com.draneria.pharmacist.home.bean.PrescDetailsBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean
import com.draneria.pharmacist.home.contract.PrescriptionDetailsContract
import com.draneria.pharmacist.home.databinding.ActivityPrescriptionDetailsBinding
import com.draneria.pharmacist.home.dialog.PharmacistSignDialog
import com.draneria.pharmacist.home.presenter.PrescriptionDetailsPresenter
import com.draneria.utils.GlideUtils
import com.draneria.utils.LogUtil
import com.draneria.utils.ToastUtil

/**
 * 处方详情
 */
class PrescriptionDetailsActivity : BaseMVPActivity<PrescriptionDetailsPresenter, ActivityPrescriptionDetailsBinding>(), PrescriptionDetailsContract.View, View.OnClickListener {


    /**
     * Filled by init from the "id" extra; a missing extra becomes the text "null" through toString
     * and is still sent to the presenter.
     */
    var id = ""
    /**
     * Image path returned by the pharmacist sign dialog and previewed in imgPharSignature.
     */
    var signPath = ""
    /**
     * Prescription file URL copied from entity.imgUrl in success; stays empty until a load returns
     * a non-null imgUrl.
     */
    var url = ""
    /**
     * Set to 3 before a reject request and 2 before an approve request.
     */
    var status: Int = 3

    /**
     * 判断是点击了返回按钮，
     * 还是通过审核或者驳回。
     * **/
    var isActionSuc = false

    /**
     * init must fill id here, since onResume, the click handlers and onBackPressed all send id to
     * the presenter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitleName(getString(R.string.home_txt_chufang_details))
        initClick()
        init()
        // The toolbar arrow returns 101 after a successful review or sign call, and 0 otherwise;
        // unlike the system back key it does not ask the presenter to unmark the prescription.
        ibBarBack.setOnClickListener {
            if (isActionSuc) {
                setResult(101, intent)
                finish()
            } else {
                setResult(0, intent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super has started finishing, so the unmark request is fired without waiting
        // for the screen.
        presenter.unMarkPrescription(id)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the PDF or signing web screen shows the
        // latest status.
        presenter.getPresDetails(id)
    }

    /**
     *  init params
     *
     */
    fun init() {
        id = intent.getStringExtra("id").toString()
    }

    private fun initClick() {
        binding.tvYaoshiSign.setOnClickListener(this)
        binding.tvBohui.setOnClickListener(this)
        binding.tvTongguo.setOnClickListener(this)
        binding.seeBigimg.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_yaoshi_sign -> {
                // The dialog hands back the signature image path in onDismiss, which is stored and
                // shown at once.
                val dialog = PharmacistSignDialog(activity)
                dialog.setOnClickListener1(object : PharmacistSignDialog.OnClickListener {
                    override fun onDismiss(result: String) {
                        signPath = result
                        GlideUtils.showImg(binding.imgPharSignature, result, R.drawable.default_img)
                    }
                })
                dialog.show()
            }

            R.id.tv_bohui -> {
                val resion: String = binding.edtBohuiResion.text.toString()
                status = 3
                // A reject needs a non-empty reason: blank input only shows a toast and sends
                // nothing.
                if (resion.isEmpty()) {
                    ToastUtil.showShort("请输入驳回原因")
                    return
                }
                // Arguments are id, reason text and the status code as a string, here "3" for
                // rejected.
                presenter.PresCheck(id, resion, "3")
            }

            R.id.tv_tongguo -> {
                status = 2
                // An approve sends an empty reason and status "2".
                presenter.PresCheck(id, "", "2")
            }

            R.id.see_bigimg -> {
                // URL stays empty until success has seen a non-null imgUrl, so a tap before the
                // details load only toasts.
                if (url.isNotEmpty()) {
                    startActivity(Intent(activity, PdfActivity::class.java).putExtra("url", url))
                } else {
                    ToastUtil.showShort("后台返回的url为null")
                }
            }

        }
    }


    /**
     * status: 1：审核中 2：通过 3：不通过
     * **/
    @SuppressLint("SetTextI18n")
    override fun success(entity: PrescDetailsBean) {

        // A null imgUrl leaves the previous url in place rather than clearing it.
        entity.imgUrl?.let { url = it }
        // Status 1 leaves the approve and reject buttons as they are and hides the pharmacist name
        // and result. Statuses 2 and 3 hide both buttons and show the name and result. Any other
        // value changes none of these views.
        when (entity.status) {
            //审核中
            1 -> {
                binding.tvStatus.text = "审核中"
                binding.llayoutChufangshenhe.visibility = View.VISIBLE
                binding.llayoutTips.visibility = View.GONE
                binding.tvPharName.visibility = View.GONE
                binding.tvShenhejieguo.visibility = View.GONE
            }
            //通过
            2 -> {
                binding.tvStatus.text = "通过"
                // The same signature check runs again after the when for every status, so that
                // later block has the final say on this layout.
                if (!entity.pharSignature.isNullOrEmpty()) {
                    GlideUtils.showImg(binding.imgPharSignature, entity.pharSignature, R.drawable.default_img)
                    binding.llayoutYaoshiSign.visibility = View.VISIBLE
                } else {
                    binding.llayoutYaoshiSign.visibility = View.GONE
                }


                binding.llayoutChufangshenhe.visibility = View.VISIBLE
                binding.llayoutBohuiReason.visibility = View.GONE
                binding.tvShenhejieguo.text = "审核结果：通过"
                binding.tvPharName.text = "审核药师：${entity.pharName}"

                binding.tvBohui.visibility = View.GONE
                binding.tvTongguo.visibility = View.GONE
                binding.tvPharName.visibility = View.VISIBLE
                binding.tvShenhejieguo.visibility = View.VISIBLE


            }
            //不通过
            3 -> {
                binding.tvStatus.text = "不通过"
                binding.llayoutChufangshenhe.visibility = View.VISIBLE
                binding.tvShenhejieguo.text = "审核结果：不通过"
                // A reject shows its reason in the reason field, with a trailing space, and
                // disables the field so it cannot be edited.
                binding.edtBohuiResion.setText(entity.reason + " ")
                binding.edtBohuiResion.isEnabled = false

                binding.tvBohui.visibility = View.GONE
                binding.tvPharName.text = "审核药师：${entity.pharName}"

                binding.tvTongguo.visibility = View.GONE
                binding.tvPharName.visibility = View.VISIBLE
                binding.tvShenhejieguo.visibility = View.VISIBLE

            }

        }
        if (!entity.pharSignature.isNullOrEmpty()) {
            GlideUtils.showImg(binding.imgPharSignature, entity.pharSignature, R.drawable.default_img)
            binding.llayoutYaoshiSign.visibility = View.VISIBLE
        } else {
            binding.llayoutYaoshiSign.visibility = View.GONE
        }


        if (!entity.plfPharSignature.isNullOrEmpty()) {
            binding.llayoutYaodianYaoshi.visibility = View.VISIBLE
            GlideUtils.showImg(binding.imgYaodianYaoshi, entity.plfPharSignature, R.drawable.default_img)
        } else {
            binding.llayoutYaodianYaoshi.visibility = View.GONE
        }

        //得到审核药师的姓名
        if (entity.status == 2 || entity.status == 1) {
            if (!entity.pharName.isNullOrEmpty()) {
                binding.tvPharName.text = "审核药师： ${entity.pharName}"
            }
        }

        //处方图片
        if (entity.imgUrl != null) {
            GlideUtils.showImg(binding.imgPresc, entity.imgUrl, R.drawable.default_img)
        }
        //医生姓名
        binding.tvDoctorName.text = entity.doctorName.toString()

        //处方开具时间
        if (entity.openTime != null) {
            binding.tvPrescOpenTime.text = "处方开具时间：" + entity.openTime
        }

        //处方号
        if (entity.code != null) {
            binding.tvPrescCode.text = "处方编号：" + entity.code
        }

        // Example: patientName "A", patientSex "1", age 30, phone "123" gives "A  男   30岁   123".
        // Any sex value other than "1" is shown as 女.
        val sb: StringBuilder = StringBuilder()
        //患者基本信息：
        if (entity.patientName != null) {
            sb.append(entity.patientName)
        }
        if (entity.patientSex != null) {
            if (entity.patientSex.equals("1")) {
                sb.append("  男")
            } else {
                sb.append("  女")
            }
        }
        if (entity.patientAge != null) {
            sb.append("   " + entity.patientAge + "岁")
        }
        if (entity.patientPhone != null) {
            sb.append("   " + entity.patientPhone)
        }
        binding.tvPatientInfo.text = sb.toString()

        //患者病史
        val historySb = StringBuilder()

        //过往病史
        if (!entity.historyContent.isNullOrEmpty()) {
            // Set here, but overwritten at the end because historySb is then non-empty.
            binding.tvHistoryContent.text = entity.historyContent
            historySb.append("过往病史：" + entity.historyContent + "\n")
        }
        //过敏史
        if (!entity.allergicHistory.isNullOrEmpty()) {
            historySb.append("过敏史：" + entity.allergicHistory + "\n")
        }

        //是否吸烟
        if (entity.isSmoking != null) {
            if (!entity.isSmoking) {
                historySb.append("是否吸烟：否\n")
            } else {
                historySb.append("是否吸烟：是\n")
            }
        }

        //是否喝酒
        if (entity.isDrink != null) {
            if (!entity.isDrink) {
                historySb.append("是否喝酒：否\n")
            } else {
                historySb.append("是否喝酒：是\n")
            }
        }

        //是否血脂异常
        if (entity.isDislipidemia != null) {
            if (!entity.isDislipidemia) {
                historySb.append("是否血脂异常：否\n")
            } else {
                historySb.append("是否血脂异常：是\n")
            }
        }

        //是否高血压
        if (entity.isFeritin != null) {
            if (!entity.isFeritin) {
                historySb.append("是否高血压：否\n")
            } else {
                historySb.append("是否高血压：是\n")
            }
        }

        //是否有糖尿病
        if (entity.isDiabetes != null) {
            if (!entity.isDiabetes) {
                historySb.append("是否有糖尿病：否\n")
            } else {
                historySb.append("是否有糖尿病：是\n")
            }
        }

        //疾病家族史
        if (!entity.familyhis.isNullOrEmpty()) {
            historySb.append("疾病家族史：" + entity.familyhis + "\n")
        }
        //生育状态及计划
        if (!entity.fpFertility.isNullOrEmpty()) {
            historySb.append("生育状态及计划：" + entity.fpFertility + "\n")
        }
        // If no history field was present, the text falls back to 暂无.
        if (historySb.isNotEmpty()) {
            binding.tvHistoryContent.text = historySb.toString()
        } else {
            binding.tvHistoryContent.text = "暂无"
        }

        //初步诊断信息
        if (!entity.diagnosis.isNullOrEmpty()) {
            binding.tvDiagnosis.text = entity.diagnosis
        } else {
            binding.tvDiagnosis.text = "暂无"
        }

        //中西药信息
        if (entity.child != null && entity.child.size > 0) {
            val adapter = PrescDetailsDrugsAdapter(entity.child)
            val layoutManager = MyLayoutManager(activity)
            layoutManager.setScrollEnabled(false)
            binding.rvDrugs.layoutManager = layoutManager
            binding.rvDrugs.adapter = adapter

        }
        //医嘱
        if (!entity.doctorAdvice.isNullOrEmpty()) {
            binding.tvDoctorAdvice.visibility = View.VISIBLE
            binding.tvDoctorAdvice.text = entity.doctorAdvice
        } else {
            binding.tvDoctorAdvice.visibility = View.GONE
        }

        //医生签名
        if (!entity.doctorSignature.isNullOrEmpty()) {
            binding.llayoutDoctor.visibility = View.VISIBLE
            GlideUtils.showImg(binding.imgDoctorSignature, entity.doctorSignature, R.drawable.default_img)
        } else {
            binding.llayoutDoctor.visibility = View.GONE
        }

    }


    /**
     * Any failed request clears isActionSuc, so a failure after a successful check makes the back
     * arrow return 0.
     */
    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
        ToastUtil.showShort(errorMsg)
        isActionSuc = false
    }

    /**
     * Sets 101 at once so the result is already in place however the screen is left, then reloads
     * the details and asks for the signing URL.
     */
    override fun presCheckSuccess(result: String) {
        isActionSuc = true
        setResult(101, intent)
        ToastUtil.showShort("已提交")
        presenter.getPresDetails(id)
        //获取签名url
        presenter.sign(id)
    }

    override fun signSuccess(result: String) {
        isActionSuc = true
        // Only a non-empty URL opens the signing web page; an empty one shows a toast.
        if (result.isNotEmpty()) {
            startActivity(Intent(activity,
                    FdadaSignWeb2::class.java).putExtra("url", result))
        }else{
            ToastUtil.showShort("返回的签名url为空")
        }

    }

    override fun unMarkPrescription(entity: PrescriptionMarkBean) {
        // The unmark response is only logged; the bean is not read.
        LogUtil.i("解除绑定")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets 101 again on destroy when a review or sign call succeeded and none failed
        // afterwards.
        if (isActionSuc) {
            setResult(101, intent)
        }
    }

    /**
     * Loading happens in onResume, so this hook is left empty.
     */
    override fun obtainData() {}
}
