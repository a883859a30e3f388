/*
 * Screen where the user draws a signature, shrinks it and saves it as a PNG, then uploads it and
 * registers it. On save, the drawn view becomes a bitmap that is scaled to 128 pixels wide and
 * written under the app's external files directory. The file then goes to the ARouter-injected
 * OSSService. Its callback parses the reply, passes the returned key to the presenter, and toggles
 * the network state around the call. On data load, a separate real-name-auth presenter runs a
 * check. When it returns code 200, the returned URL opens in a web page through the result
 * launcher; when it fails, a tips dialog appears.
 */
package com.draneria.mine.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.draneria.base.bean.CommonBean
import com.draneria.base.dialog.AuthTipsDialog
import com.draneria.base.presenter.PharRealNameAuthP
import com.draneria.base.web.WebviewUrlFDD2
import com.draneria.doctor.mine.utils.AreaAveragingScale
import com.draneria.login_export.service.OSSService
import com.draneria.mine.R
import com.draneria.mine.contract.SignInputContract
import com.draneria.mine.databinding.ActivitySignInputBinding
import com.draneria.mine.presenter.SignInputPresenter
import com.draneria.mvp.BaseMVPActivity
import com.draneria.utils.LogUtil
import com.draneria.utils.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SignInputActivity :
    BaseMVPActivity<SignInputPresenter, ActivitySignInputBinding>(), SignInputContract.View,
    View.OnClickListener {
    override fun screenDesignWidth(): Int = 812


    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the save button is used, since it is what fills ossService; until then
        // the upload branch is skipped.
        ARouter.getInstance().inject(this)
        setTitleName("签名录入")
        setClick()

    }

    override fun obtainData() {
        PharRealNameAuth()

    }

    fun setClick() {
        binding.tvClear.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
    }

    // injected by SignInputActivity$$ARouter$$Autowired
    @JvmField
    var ossService: OSSService? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_clear -> {
                // Clears the drawn strokes so the user can start the signature again.
                binding.pathpointview.reset()


            }
            R.id.tv_save -> {
                val bitmap: Bitmap =
                    com.blankj.utilcode.util.ConvertUtils.view2Bitmap(binding.pathpointview)
                // scale the signature down to a width of 128 while keeping the aspect ratio
                val scale = bitmap.width / 128f

                // For example, an 812×400 capture gives a scale of 812/128 = 6.34375, so the
                // target height is (400/6.34375).toInt() = 63.
                val picPath = savePic(
                    AreaAveragingScale(
                        bitmap
                    )
                        .getScaledBitmap(128, (bitmap.height / scale).toInt())
                )
                // If injection left ossService null, the PNG is still written to disk, but nothing
                // is uploaded and no feedback is shown.
                ossService?.let {
                    val fileByPath = FileUtils.getFileByPath(picPath)
                    it.upload(
                        fileByPath,
                        "other", "0",
                        object : OSSService.Callback {
                            override fun onSubscribe() {
                                super.onSubscribe()
                                // Starts the busy state; both onSuccess and onError end it with
                                // afterNetwork.
                                beforeNetwork()
                            }

                            override fun onSuccess(url: String) {
                                // The success payload is a JSON string, not a bare URL, and only
                                // its key field is kept as imgUrl.
                                val bean = Gson().fromJson(url, CommonBean::class.java)
                                imgUrl = "${bean.key}"
                                // Registers the uploaded key with an empty second argument; the
                                // outcome returns through success or onFailed.
                                presenter.signAddEdt(imgUrl, "")
                                afterNetwork()
                            }

                            override fun onError(error: String) {
                                ToastUtil.showShort(error)
                                afterNetwork()
                            }
                        })
                }

            }
        }
    }

    /**
     * 保存图片 Bitmap到手机本地
     *
     * @return 图片文件路径
     */
    fun savePic(b: Bitmap?): String {
        // The name only has one-second precision, so two saves within the same second write to the
        // same file.
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
        val dirPath =
            "${getExternalFilesDir(null)}${File.separator}jec${File.separator}image"
        val fileDirectory = File(dirPath)
        // Creates the jec/image folder chain only when it is missing; a failure is only logged,
        // and the later open then throws FileNotFoundException.
        if (!fileDirectory.isDirectory) {
            try {
                fileDirectory.mkdirs() //创建文件夹
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val absolutePath: String = fileDirectory.absolutePath

        val fileName = "${File.separator}${sdf.format(Date())}.png"
        val fpath = "${absolutePath}${fileName}"
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(fpath)
            // With a null bitmap nothing is written, but the file is still created empty.
            b?.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // A second close after the one in the try block; runCatching swallows any error from
            // closing twice or from a null stream.
            runCatching { fos?.close() }
        }
        // The path is returned even when writing failed, so the caller uploads whatever file is at
        // that path.
        return fpath
    }

    override fun onFailed(errorMsg: String?) {
        super.onFailed(errorMsg)
    }

    var imgUrl: String = ""

    /**
     * On a successful registration, goes to the main route, closes this screen and confirms with a
     * toast.
     */
    override fun success(requestId: String?) {
        ARouter.getInstance().build("/app/mainActivity").navigation()
        finish()
        ToastUtil.showShort("签名录入成功")
    }


    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * result API requires; the returned result code is not acted on.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {

            }
        }

    fun PharRealNameAuth() {
        // This local presenter shadows the screen's MVP presenter and only serves the real-name
        // check.
        val presenter = PharRealNameAuthP(this)
        presenter.setOnPharRealNameAuthListener1(object :
            PharRealNameAuthP.OnPharRealNameAuthListener {
            override fun onPharRealNameAuthSuc(result: String, code: Int) {
                // Any code other than 200 is ignored without a message.
                if (code == 200) {
                    val intent = Intent(activity, WebviewUrlFDD2::class.java)
                    intent.putExtra("url", result)
                    launcher.launch(intent)
                }


            }

            override fun onPharRealNameAuthFailed(result: String) {

                // The server message is shown with a contact-admin suffix; the dialog's click
                // handler does nothing.
                val dialog = AuthTipsDialog(activity, result + "请联系管理员")
                dialog.setOnClickListener1(object : AuthTipsDialog.OnClickListener {
                    override fun onClick(type: Int) {

                    }


                })
                dialog.show(supportFragmentManager, "authTipsDialog")
            }

        })
        presenter.pharRealNameAuth()
    }


    /**
     * @param bitmap
     * @desc 缩放图片
     */

    private fun scaleCreateBitmap(bitmap: Bitmap): Bitmap {
        val w: Int = bitmap.getWidth()
        val h: Int = bitmap.getHeight()
        LogUtil.i("oldwith===" + bitmap.getWidth() + "oldheight===" + bitmap.getHeight())
        val scaleWidth: Float = w / 128f
        val scaleHeight: Int = h / h
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight.toFloat())
        // Produces the same 128-wide, aspect-kept size as the save path, with filtering on.
        val newBM: Bitmap = Bitmap.createScaledBitmap(
            bitmap, 128,
            (h / scaleWidth).toInt(), true
        )
        LogUtil.i("newwith===" + newBM.getWidth() + "height===" + newBM.getHeight())
        return newBM
    }

}
