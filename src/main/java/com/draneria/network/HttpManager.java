package com.draneria.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network settings and the Retrofit factory. init names the envelope keys of every answer
 * ({code, message, data}) and the success code; the setters configure the shared OkHttpClient.
 * Changing a setting drops the built client and Retrofit, so the next instanceRetrofit uses the
 * current base URL, timeouts and interceptors.
 */
public class HttpManager {

  public static final HttpManager instance = new HttpManager();

  private String codeKey;

  private String messageKey;

  private String dataKey;

  private int successCode;

  private String baseUrl;

  private TimeUnit timeUnit = TimeUnit.SECONDS;

  private long writeTimeout = 30;

  private long connectTimeout = 30;

  private final List<Interceptor> interceptors = new ArrayList<>();

  private OkHttpClient okHttpClient;

  private Retrofit retrofit;

  private HttpManager() {
  }

  public static HttpManager getInstance() {
    return instance;
  }

  /**
   * 初始化：响应体的 code / message / data 字段名与成功码。
   * Starts a fresh configuration: interceptors added before are dropped, so running the start-up
   * task again does not stack them.
   */
  public static void init(Context context, String codeKey, String messageKey, String dataKey,
      int successCode) {
    instance.codeKey = codeKey;
    instance.messageKey = messageKey;
    instance.dataKey = dataKey;
    instance.successCode = successCode;
    instance.interceptors.clear();
    instance.reset();
  }

  /** 订阅在 io 线程，回调在主线程 */
  public static <T> ObservableTransformer<T, T> rxUd() {
    return upstream -> upstream.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public synchronized <T> T instanceRetrofit(Class<T> service) {
    if (retrofit == null) {
      retrofit = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(getOkHttpClient())
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .build();
    }
    return retrofit.create(service);
  }

  public synchronized OkHttpClient getOkHttpClient() {
    if (okHttpClient == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
          .connectTimeout(connectTimeout, timeUnit)
          .writeTimeout(writeTimeout, timeUnit);
      for (Interceptor interceptor : interceptors) {
        builder.addInterceptor(interceptor);
      }
      okHttpClient = builder.build();
    }
    return okHttpClient;
  }

  public synchronized void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    reset();
  }

  public synchronized void setTimeUnit(TimeUnit timeUnit) {
    this.timeUnit = timeUnit;
    reset();
  }

  public synchronized void setWriteTimeout(long writeTimeout) {
    this.writeTimeout = writeTimeout;
    reset();
  }

  public synchronized void setConnectTimeout(long connectTimeout) {
    this.connectTimeout = connectTimeout;
    reset();
  }

  public synchronized void addInterceptorList(Interceptor interceptor) {
    interceptors.add(interceptor);
    reset();
  }

  public synchronized String getBaseUrl() {
    return baseUrl;
  }

  public String getCodeKey() {
    return codeKey;
  }

  public String getMessageKey() {
    return messageKey;
  }

  public String getDataKey() {
    return dataKey;
  }

  public int getSuccessCode() {
    return successCode;
  }

  private void reset() {
    okHttpClient = null;
    retrofit = null;
  }
}
