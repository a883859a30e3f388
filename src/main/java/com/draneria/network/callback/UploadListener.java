package com.draneria.network.callback;

import okhttp3.ResponseBody;

/**
 * Callbacks of RetrofitUtils.uploadFile, all on the main thread: onStartUpload, then onSuccess or
 * onFail, then onFinishUpload.
 */
public interface UploadListener {

  void onStartUpload();

  void onProgress(long progress, long total);

  void onSuccess(ResponseBody response);

  void onFail(String error);

  void onFinishUpload();
}
