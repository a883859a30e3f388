/*
 * Uploads files through RetrofitUtils and reports to an OSSService.Callback. Both overloads map
 * start to onSubscribe, parse the response body as JSON, and turn code 200 into onSuccess and
 * other codes or transport failures into onError.
 */
package com.draneria.pharmacist.login.service_impl

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.login_export.service.OSSService
import com.draneria.network.callback.UploadListener
import com.draneria.network.utils.RetrofitUtils
import com.draneria.utils.show
import okhttp3.ResponseBody
import java.io.File

class UploadFileOne :OSSService {

    /**
     * Sends the list to Api.uploadFileMore under the "files" part name, and the callback receives
     * the returned paths as a single string.
     */
    override fun upload(file: List<File>, dir: String, callback: OSSService.Callback) {
        RetrofitUtils.getInstance().uploadFile(Api.uploadFileMore, file, object :
            UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onProgress(progress: Long, total: Long) {
            }

            override fun onSuccess(response: ResponseBody) {
                val result = JSONObject.parseObject(response.string())
                // The callback gets onSuccess when code is 200; any other code calls onError with
                // the message.
                if (200 == result.getIntValue("code")) {
                    // On success, a non-null message is shown through the show extension before
                    // the callback runs.
                    result.getString("message")?.show()
                    val list = result.getJSONArray("data")
                    // Each element of data is cast to String and joined with commas, so returned
                    // entries a and b arrive as "a,b".
                    callback.onSuccess(list.joinToString(",") { it as String })
                } else {
                    // A missing message becomes an empty string, so onError gets a value even when
                    // the server omits one.
                    callback.onError(result.getString("message") ?: "")
                }
            }

            // Transport-level failures reach the same onError as server-side error codes.
            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onFinishUpload() {

            }
        },"files"){
            // The trailing lambda adds dir as an extra form field next to the files.
            it["dir"] = dir
        }

    }

    override fun init(context: Context?) {
    }

    /**
     * Sends one file to Api.uploadFileOne with both dir and type as form fields.
     */
    override fun upload(file: File, dir: String, type: String,callback: OSSService.Callback) {
        RetrofitUtils.getInstance().uploadFile(Api.uploadFileOne, file, object :
            UploadListener {
            override fun onStartUpload() {
                callback.onSubscribe()
            }

            override fun onProgress(progress: Long, total: Long) {
            }

            override fun onSuccess(response: ResponseBody) {
                val result = JSONObject.parseObject(response.string())
                if (200 == result.getIntValue("code")) {
                    result.getString("message")?.show()
                   // Unlike the list overload, data is read as a plain string and passed on
                   // unchanged.
                   val data = result.getString("data")
                    callback.onSuccess(data)
                } else {
                    callback.onError(result.getString("message") ?: "")
                }
            }

            override fun onFail(error: String) {
                callback.onError(error)
            }

            override fun onFinishUpload() {

            }
        }){
            it["dir"] = dir
            it["type"] = type
        }

    }


}
