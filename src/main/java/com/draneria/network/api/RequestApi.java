package com.draneria.network.api;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Generic requests: the path comes with each call (resolved against HttpManager's base URL) and
 * the raw body goes to a BaseResponse.
 */
public interface RequestApi {

  /** GET，参数拼在 URL 上 */
  @GET
  Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

  /** POST，请求体由调用方构建（如 JSON） */
  @POST
  Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

  /** POST，表单提交 */
  @FormUrlEncoded
  @POST
  Observable<ResponseBody> formPost(@Url String url, @FieldMap Map<String, Object> params);
}
