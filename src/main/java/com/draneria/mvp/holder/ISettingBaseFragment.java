package com.draneria.mvp.holder;

/**
 * App-wide settings of BaseMVPFragment, registered through GlobalMVPBuilder.initSetting.
 */
public interface ISettingBaseFragment {

  /** 界面适配的设计稿宽度 */
  float screenDesignWidth();
}
