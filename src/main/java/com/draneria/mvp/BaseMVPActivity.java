/*
 * Base for screens that have a presenter and a view binding. Each screen sits in AppManager's
 * stack from onCreate until onDestroy. Display metrics are rescaled to the design width before the
 * layout is inflated. One lazily built LoadingDialog is driven by loading, beforeNetwork,
 * afterNetwork and onFailed, and onDestroy closes it.
 */
package com.draneria.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.draneria.mvp.base.IBaseView;
import com.draneria.mvp.dialog.LoadingDialog;
import com.draneria.mvp.holder.GlobalMVPBuilder;
import com.draneria.mvp.holder.ISettingBaseActivity;
import com.draneria.mvp.manager.AppManager;

import java.lang.reflect.Type;

/**
 * MVP base activity. onCreate creates VB through its static inflate(LayoutInflater) and P through
 * its no-argument constructor (both read from the type arguments), attaches this screen to the
 * presenter, which then observes the lifecycle, puts the title bar of the global setting above the
 * binding's root, and then calls initView and obtainData.
 */
public abstract class BaseMVPActivity<P extends BaseMVPPresenter<?, ?>, VB extends ViewBinding>
    extends AppCompatActivity implements IBaseView {

  /**
   * Assigned in onCreate before initView, so subclasses can use it from initView onwards.
   */
  public VB binding;

  public P presenter;

  /** 标题栏返回键 */
  public AppCompatImageButton ibBarBack;

  protected AppCompatTextView tvBarTitle;

  protected AppCompatTextView tvBarRight;

  protected AppCompatImageButton ibBarRight;

  /**
   * Root of the global title layout. titleLayoutView returns it, so a subclass that returns null
   * from that method gets no bar.
   */
  private View titleView;

  /**
   * Built on the first loading call and reused afterwards.
   */
  private LoadingDialog loadingDialog;

  protected abstract void initView(Bundle savedInstanceState);

  protected abstract void obtainData();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppManager.getInstance().addActivity(this);
    // GlobalMVPBuilder.initSetting must already have run, because this setting supplies the title
    // layout below.
    ISettingBaseActivity setting = GlobalMVPBuilder.getSettingBaseActivity();
    // Runs before the binding is inflated, so the layout measures with the rescaled density.
    adaptScreen();

    // Index 0 is P and index 1 is VB, in declaration order. For example, EdtNickActivity yields
    // EdtNickPresenter and ActivityEdtNickBinding.
    Type[] types = MVPReflect.typeArguments(getClass(), BaseMVPActivity.class);
    binding = MVPReflect.inflate(types[1], new Class<?>[]{LayoutInflater.class},
        getLayoutInflater());
    presenter = MVPReflect.newInstance(types[0]);
    // Attached before the lifecycle observer is added and before initView, so the presenter
    // already has its view, context and model when the subclass first uses it.
    presenter.attachView(this, this);
    getLifecycle().addObserver(presenter);

    titleView = setting.customTitleLayout(getLayoutInflater()).getRoot();
    ibBarBack = titleView.findViewById(R.id.ib_bar_back);
    tvBarTitle = titleView.findViewById(R.id.tv_bar_title);
    tvBarRight = titleView.findViewById(R.id.tv_bar_right);
    ibBarRight = titleView.findViewById(R.id.ib_bar_right);

    // With a bar, the title takes its wrap_content height and the content gets height 0 with
    // weight 1, so it fills the rest of the screen.
    View title = titleLayoutView();
    if (title == null) {
      setContentView(binding.getRoot());
    } else {
      LinearLayout content = new LinearLayout(this);
      content.setOrientation(LinearLayout.VERTICAL);
      content.addView(title, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      content.addView(binding.getRoot(), new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
      setContentView(content);
      // The setting's hooks run only when a bar is actually added.
      setting.setTitleLayoutView(this, ibBarBack, tvBarTitle, tvBarRight, ibBarRight);
      setting.setCustomTitleLayoutView(this, title);
    }

    // Runs after setContentView, so the views exist, and obtainData always runs after initView.
    initView(savedInstanceState);
    obtainData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog that may still be showing when the screen goes away.
    dismissLoading();
    AppManager.getInstance().removeActivity(this);
  }

  /**
   * 标题栏视图；返回 null 时不添加标题栏
   */
  public View titleLayoutView() {
    return titleView;
  }

  /**
   * 界面适配的设计稿宽度（dp），默认取全局设置
   */
  public int screenDesignWidth() {
    return GlobalMVPBuilder.getSettingBaseActivity().screenDesignWidth();
  }

  /** Scales the density so the screen width equals screenDesignWidth() dp. */
  private void adaptScreen() {
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // The ratio keeps the user's font scale. For example, density 2.75 with scaledDensity 3.025
    // gives 1.1. Then 1080 px over a width of 360 gives density 3.0, scaledDensity 3.3 and
    // densityDpi 480.
    float fontScale = metrics.scaledDensity / metrics.density;
    metrics.density = metrics.widthPixels / (float) screenDesignWidth();
    metrics.scaledDensity = metrics.density * fontScale;
    metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
  }

  public void setTitleName(String title) {
    // Needs the tv_bar_title view from the title layout.
    tvBarTitle.setText(title);
  }

  public Activity getActivity() {
    return this;
  }

  public Context getContext() {
    return this;
  }

  public void startActivity(Class<?> clazz, Bundle bundle) {
    Intent intent = new Intent(this, clazz);
    // The bundle's entries become the intent's extras.
    intent.putExtras(bundle);
    startActivity(intent);
  }

  public void loading() {
    loading("加载中...");
  }

  public void loading(String msg) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    // When the dialog is already showing, a second call only replaces its text.
    loadingDialog.show(msg);
  }

  public void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.close();
    }
  }

  public void beforeNetwork() {
    loading();
  }

  @Override
  public void beforeNetwork(String msg) {
    loading(msg);
  }

  @Override
  public void afterNetwork() {
    dismissLoading();
  }

  /** 请求失败：结束加载状态（需要提示的界面自行提示） */
  @Override
  public void onFailed(String errorMsg) {
    // errorMsg is not shown here; only the dialog is closed.
    dismissLoading();
  }
}
