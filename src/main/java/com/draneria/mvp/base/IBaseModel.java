package com.draneria.mvp.base;

/**
 * Model side of every MVP contract; detachView runs when the presenter detaches.
 */
public interface IBaseModel {

  void detachView();
}
