package com.draneria.mvp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.draneria.mvp.base.IBaseModel;
import com.draneria.mvp.base.IBaseView;

/**
 * Presenter base. BaseMVPActivity / BaseMVPFragment create it through its no-argument
 * constructor, attach the view and context, and register it on their lifecycle, so
 * detachView(owner) runs on ON_DESTROY.
 */
public abstract class BaseMVPPresenter<V extends IBaseView, M extends IBaseModel>
    implements LifecycleEventObserver {

  private V view;

  private M model;

  private Context context;

  /** 创建 Model；在 attach 时调用一次 */
  protected abstract M createModel();

  /** Called by the base activity / fragment before initView. */
  @SuppressWarnings("unchecked")
  void attachView(IBaseView view, Context context) {
    this.view = (V) view;
    this.context = context;
    this.model = createModel();
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      detachView(source);
    }
  }

  /**
   * Runs once when the owner is destroyed: releases the model and stops observing the owner.
   */
  public void detachView(LifecycleOwner owner) {
    if (model != null) {
      model.detachView();
    }
    owner.getLifecycle().removeObserver(this);
  }

  public V getView() {
    return view;
  }

  public M getModel() {
    return model;
  }

  public Context getContext() {
    return context;
  }
}
