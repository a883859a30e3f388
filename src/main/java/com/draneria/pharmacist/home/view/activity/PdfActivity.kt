/*
 * Shows a PDF from a URL passed in the intent extra "url", which companion params builds. initView
 * sets the title and reads the URL. obtainData asks for storage permissions, and the permission
 * result either starts loadPDF or closes the screen. loadPDF downloads the file on a worker thread
 * and renders it into pdfView on the UI thread, using the url that initBundle set.
 */
package com.draneria.pharmacist.home.view.activity

import android.Manifest
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import com.download.library.DownloadImpl
import com.draneria.base.BaseApplication
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.NullObjectPresenter
import com.draneria.pharmacist.home.databinding.ActivityPdfBinding
import com.draneria.utils.show

@Suppress("DEPRECATION")
class PdfActivity : BaseMVPActivity<NullObjectPresenter, ActivityPdfBinding>() {

    private var url: String? = null

    /**
     * 动态权限申请
     * 文件读写
     */
    private val sdLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Loads only when the result map holds an entry for both storage permissions.
            // Otherwise it shows a toast and finishes the activity.
            if(it[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null && it[Manifest.permission.READ_EXTERNAL_STORAGE] != null){
                loadPDF()
            }else{
                "请授权存储权限后查看PDF".show()
                finish()
            }
        }

    override fun obtainData() {
        sdLauncher.launch( arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleName("电子处方")
        initBundle()
    }

    private fun loadPDF(){
        // A null or empty URL shows a toast and finishes the activity. The return stops any
        // download from starting.
        if (url.isNullOrEmpty()) {
            "无法获取加载地址".show()
            finish()
            return
        }
        loading("加载中")
        // get() hands back the downloaded File directly, so it runs off the main thread. Rendering
        // and afterNetwork, which ends the loading("加载中") state, go back through runOnUiThread
        // because views must be touched there.
        Thread {
            val downloadImpl = DownloadImpl.getInstance(BaseApplication.application)
            val file = downloadImpl.url(url ?: "").get()
            runOnUiThread {
                binding.pdfView.fromFile(file)
                    .enableAnnotationRendering(true).load()
                afterNetwork()
            }
        }.start()
    }

    private fun initBundle(){
        url = intent.getStringExtra("url")
    }

    @Suppress("SameParameterValue")
    companion object{
        /**
         * The key "url" must match the one initBundle reads, or url stays null and loadPDF closes
         * the screen.
         */
        fun params(url: String): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            return bundle
        }
    }

}
