package com.draneria.mvp.holder;

/**
 * Holds the settings the base activity and fragment read. initSetting runs once at start-up,
 * before the first screen is created.
 */
public final class GlobalMVPBuilder {

  private static ISettingBaseActivity settingBaseActivity;

  private static ISettingBaseFragment settingBaseFragment;

  private GlobalMVPBuilder() {
  }

  public static void initSetting(ISettingBaseActivity activitySetting,
      ISettingBaseFragment fragmentSetting) {
    settingBaseActivity = activitySetting;
    settingBaseFragment = fragmentSetting;
  }

  public static ISettingBaseActivity getSettingBaseActivity() {
    return settingBaseActivity;
  }

  public static ISettingBaseFragment getSettingBaseFragment() {
    return settingBaseFragment;
  }
}
