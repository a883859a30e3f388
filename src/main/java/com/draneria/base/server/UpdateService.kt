package com.draneria.base.server

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.draneria.base.listener.CallBackListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * 下载新版本安装包的服务（bindService 启动，Intent 带 "apkUrl"）。
 * On bind it downloads apkUrl with OkHttp into cacheDir/update.apk on its own thread and reports
 * through the listener, on the main thread: CallBack(1, percent 0..100) while downloading (only
 * when the size is known), CallBack(2, 100) when the file is complete, CallBack(-1, 0) on failure.
 */
class UpdateService : Service() {
    private var listener: CallBackListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setUpdateProgressListener(listener: CallBackListener) {
        this.listener = listener
    }

    override fun onBind(intent: Intent): IBinder {
        val apkUrl = intent.getStringExtra("apkUrl") ?: ""
        Thread { download(apkUrl) }.start()
        return Binder(this)
    }

    private fun download(apkUrl: String) {
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(apkUrl).build()).execute()
            response.use {
                if (!it.isSuccessful) {
                    report(-1, 0)
                    return
                }
                val body = it.body!!
                val total = body.contentLength()
                val file = File(cacheDir, "update.apk")
                body.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var lastPercent = -1
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    report(1, percent)
                                }
                            }
                            read = input.read(buffer)
                        }
                    }
                }
                report(2, 100)
            }
        } catch (e: Exception) {
            report(-1, 0)
        }
    }

    private fun report(code: Int, result: Int) {
        handler.post { listener?.CallBack(code, result) }
    }

    /**
     * Handed to the bound client; service is the running UpdateService.
     */
    class Binder(val service: UpdateService?) : android.os.Binder()
}
