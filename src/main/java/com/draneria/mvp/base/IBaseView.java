package com.draneria.mvp.base;

/**
 * View side of every MVP contract. BaseMVPActivity and BaseMVPFragment implement these members;
 * the parameters are left unannotated so Kotlin views may override them with String or String?.
 */
public interface IBaseView {

  /** 请求失败 */
  void onFailed(String errorMsg);

  /** 请求开始：显示加载框 */
  void beforeNetwork(String msg);

  /** 请求结束：关闭加载框 */
  void afterNetwork();
}
