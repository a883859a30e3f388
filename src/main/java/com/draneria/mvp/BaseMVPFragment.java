/*
 * Base for fragments that have a presenter and a view binding. One LoadingDialog, built on the
 * activity, is shared by beforeNetwork, afterNetwork and onFailed, and onDestroy closes it. Unlike
 * the activity base, it adds no title bar, does no screen scaling and does not use AppManager.
 */
package com.draneria.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.draneria.mvp.base.IBaseView;
import com.draneria.mvp.dialog.LoadingDialog;

import java.lang.reflect.Type;

/**
 * MVP base fragment. onCreate creates P through its no-argument constructor and attaches this
 * fragment to it (the presenter observes the fragment's lifecycle); onCreateView inflates VB
 * through its static inflate(LayoutInflater, ViewGroup, boolean); onViewCreated calls initView and
 * then obtainData.
 */
public abstract class BaseMVPFragment<P extends BaseMVPPresenter<?, ?>, VB extends ViewBinding>
    extends Fragment implements IBaseView {

  public VB binding;

  public P presenter;

  private LoadingDialog loadingDialog;

  protected abstract void initView(View view, Bundle savedInstanceState);

  protected abstract void obtainData();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Type[] types = MVPReflect.typeArguments(getClass(), BaseMVPFragment.class);
    // Created once per fragment instance, while the binding is created again on every
    // onCreateView.
    presenter = MVPReflect.newInstance(types[0]);
    // In onCreate the fragment is attached, so requireActivity returns the host activity.
    presenter.attachView(this, requireActivity());
    getLifecycle().addObserver(presenter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Type[] types = MVPReflect.typeArguments(getClass(), BaseMVPFragment.class);
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = MVPReflect.inflate(types[1],
        new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs once the view exists; obtainData follows initView every time a view is created.
    initView(view, savedInstanceState);
    obtainData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes a loading dialog left open when the fragment is destroyed.
    afterNetwork();
  }

  @Override
  public void beforeNetwork(String msg) {
    if (loadingDialog == null) {
      // Built on the host activity, so the dialog follows that activity's finishing state.
      loadingDialog = new LoadingDialog(requireActivity());
    }
    loadingDialog.show(msg);
  }

  @Override
  public void afterNetwork() {
    if (loadingDialog != null) {
      loadingDialog.close();
    }
  }

  /** 请求失败：结束加载状态（需要提示的界面自行提示） */
  @Override
  public void onFailed(String errorMsg) {
    afterNetwork();
  }
}
