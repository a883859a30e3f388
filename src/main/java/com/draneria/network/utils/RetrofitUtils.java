/*
 * Builds a multipart form from fields the caller fills in and from files, enqueues it on OkHttp,
 * and reports the outcome through finish. onStartUpload runs on the calling thread before the
 * request is enqueued. Afterwards onSuccess or onFail, then onFinishUpload, run together in one
 * main-thread message. The class keeps no mutable state, only one shared instance and one constant
 * media type.
 */
package com.draneria.network.utils;

import android.os.Handler;
import android.os.Looper;

import com.draneria.network.HttpManager;
import com.draneria.network.callback.UploadListener;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File uploads: a multipart POST to HttpManager's base URL + url, sent through HttpManager's
 * OkHttpClient (so its interceptors add the token). The listener is called on the main thread.
 */
public class RetrofitUtils {

  /**
   * Created eagerly; getInstance returns this same object.
   */
  public static final RetrofitUtils instance = new RetrofitUtils();

  /**
   * Every file part is sent with this type, whatever the file's extension.
   */
  private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

  private RetrofitUtils() {
  }

  public static RetrofitUtils getInstance() {
    return instance;
  }

  /**
   * 多文件上传：每个文件放在 partName 下，params 往表单里加其它字段
   */
  public void uploadFile(String url, List<File> files, UploadListener listener, String partName,
      Function1<Map<String, Object>, Unit> params) {
    // Each file becomes its own part under partName, so three files give three parts with the same
    // name.
    upload(url, files, partName, listener, params);
  }

  /**
   * 单文件上传：文件放在 "file" 下，params 往表单里加其它字段
   */
  public void uploadFile(String url, File file, UploadListener listener,
      Function1<Map<String, Object>, Unit> params) {
    upload(url, Collections.singletonList(file), "file", listener, params);
  }

  private void upload(String url, List<File> files, String partName, UploadListener listener,
      Function1<Map<String, Object>, Unit> params) {
    Map<String, Object> fields = new LinkedHashMap<>();
    params.invoke(fields);
    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    for (Map.Entry<String, Object> field : fields.entrySet()) {
      // String.valueOf sends a null value as the text "null". The fields are written before any
      // file part, in the order params put them.
      body.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
    }
    for (File file : files) {
      body.addFormDataPart(partName, file.getName(), RequestBody.create(file, FILE_TYPE));
    }
    // resolve follows URL reference rules. With a base path /api/, "upload" lands on /api/upload,
    // while "/upload" replaces the whole path; a base path /api without the trailing slash would
    // send "upload" to /upload.
    HttpUrl target = HttpUrl.get(HttpManager.getInstance().getBaseUrl()).resolve(url);
    Request request = new Request.Builder().url(target).post(body.build()).build();

    listener.onStartUpload();
    HttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // A null exception message becomes the text "null".
        finish(listener, null, String.valueOf(e.getMessage()));
      }

      @Override
      public void onResponse(Call call, Response response) {
        try (Response answer = response) {
          if (answer.isSuccessful()) {
            // Read here, off the main thread; the listener gets a buffered copy.
            ResponseBody buffered =
                ResponseBody.create(answer.body().bytes(), answer.body().contentType());
            finish(listener, buffered, null);
          } else {
            // For a 404 with message Not Found, the error is "HTTP 404 Not Found", and the
            // response body is not passed on.
            finish(listener, null, "HTTP " + answer.code() + " " + answer.message());
          }
        } catch (IOException e) {
          finish(listener, null, String.valueOf(e.getMessage()));
        }
      }
    });
  }

  private void finish(UploadListener listener, ResponseBody body, String error) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (body != null) {
        listener.onSuccess(body);
      } else {
        listener.onFail(error);
      }
      listener.onFinishUpload();
    });
  }
}
