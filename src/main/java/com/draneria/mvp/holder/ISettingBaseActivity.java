package com.draneria.mvp.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * App-wide settings of BaseMVPActivity, registered through GlobalMVPBuilder.initSetting.
 */
public interface ISettingBaseActivity {

  /** 标题栏布局 */
  ViewBinding customTitleLayout(LayoutInflater inflater);

  /** 标题栏视图属性（返回键等）；找不到的控件传 null */
  void setTitleLayoutView(Activity activity, AppCompatImageButton ibBarBack,
      AppCompatTextView tvBarTitle, AppCompatTextView tvBarRight, AppCompatImageButton ibBarRight);

  /** 状态栏字体是否深色 */
  boolean barLight();

  /** 标题栏根视图创建后的自定义处理 */
  void setCustomTitleLayoutView(Activity activity, View view);

  /** 界面适配的设计稿宽度 */
  int screenDesignWidth();

  /** 界面适配的设计稿高度 */
  int screenDesignHeight();
}
