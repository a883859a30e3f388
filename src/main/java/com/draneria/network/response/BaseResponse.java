package com.draneria.network.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.draneria.network.HttpManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Observer of a raw answer. Order of the callbacks: onStartNetwork at subscribe; onSuccess(json)
 * with the whole body, which reads the envelope named in HttpManager.init: on the success code
 * an object in data gives onSuccess(T), an array onSuccess(List<T>), a value of type T (such as a
 * String) onSuccess(T), and null or any other value no typed callback; another code gives
 * onFailure(message). Transport errors (no connection, HTTP 401/500...) give onFailure; the
 * request ends with onFinishNetwork.
 *
 * @param <T> the type data is parsed into (with fastjson)
 */
public abstract class BaseResponse<T> implements Observer<ResponseBody> {

  private final Class<T> clazz;

  public BaseResponse(Class<T> clazz) {
    this.clazz = clazz;
  }

  public abstract void onStartNetwork(Disposable disposable);

  public abstract void onSuccess(T entity);

  public abstract void onSuccess(List<T> entity);

  public abstract void onFailure(String message);

  public abstract void onFinishNetwork();

  @Override
  public void onSubscribe(Disposable d) {
    onStartNetwork(d);
  }

  @Override
  public void onNext(ResponseBody body) {
    String json;
    try {
      json = body.string();
    } catch (IOException e) {
      onFailure(String.valueOf(e.getMessage()));
      return;
    }
    onSuccess(json);
  }

  /**
   * 收到响应体：按包装结构分发。Subclasses that override it call super.onSuccess(json) first.
   */
  public void onSuccess(String json) {
    HttpManager http = HttpManager.getInstance();
    Object data;
    try {
      JSONObject envelope = JSON.parseObject(json);
      if (envelope.getIntValue(http.getCodeKey()) != http.getSuccessCode()) {
        String message = envelope.getString(http.getMessageKey());
        onFailure(message == null ? "" : message);
        return;
      }
      data = envelope.get(http.getDataKey());
      if (data instanceof JSONObject) {
        data = parseObject(((JSONObject) data).toJSONString());
      } else if (data instanceof JSONArray) {
        data = JSON.parseArray(((JSONArray) data).toJSONString(), clazz);
      } else if (clazz == String.class && data != null) {
        data = data.toString();
      }
    } catch (RuntimeException e) {
      // Not JSON, or data does not fit T.
      onFailure(String.valueOf(e.getMessage()));
      return;
    }
    if (data instanceof List) {
      onSuccess(castList(data));
    } else if (clazz.isInstance(data)) {
      onSuccess(clazz.cast(data));
    }
  }

  /**
   * fastjson builds a Kotlin class that has several constructors through the first one, in
   * reflection order (which varies between runs), with as many parameters as the primary one: for
   * a one-field Parcelable that may be its Parcel constructor. Such a class is built with Gson.
   */
  private T parseObject(String json) {
    try {
      return JSON.parseObject(json, clazz);
    } catch (JSONException e) {
      return new Gson().fromJson(json, clazz);
    }
  }

  @SuppressWarnings("unchecked")
  private List<T> castList(Object list) {
    return (List<T>) list;
  }

  @Override
  public void onError(Throwable e) {
    onFailure(String.valueOf(e.getMessage()));
    onFinishNetwork();
  }

  @Override
  public void onComplete() {
    onFinishNetwork();
  }
}
