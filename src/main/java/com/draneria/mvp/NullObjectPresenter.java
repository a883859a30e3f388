package com.draneria.mvp;

import com.draneria.mvp.base.IBaseModel;
import com.draneria.mvp.base.IBaseView;

/**
 * Presenter for screens that have no presenter logic of their own.
 */
public class NullObjectPresenter extends BaseMVPPresenter<IBaseView, IBaseModel> {

  @Override
  protected IBaseModel createModel() {
    return () -> {
    };
  }
}
