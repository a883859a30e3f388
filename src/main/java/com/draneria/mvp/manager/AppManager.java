package com.draneria.mvp.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open BaseMVPActivity screens: each adds itself in onCreate and removes itself in
 * onDestroy. Its methods are synchronized, so interceptors may read it from OkHttp threads.
 */
public final class AppManager {

  private static final AppManager instance = new AppManager();

  private final Stack<Activity> activityStack = new Stack<>();

  private AppManager() {
  }

  public static AppManager getInstance() {
    return instance;
  }

  public synchronized void addActivity(Activity activity) {
    activityStack.add(activity);
  }

  public synchronized void removeActivity(Activity activity) {
    activityStack.remove(activity);
  }

  /** 当前（最后打开的）Activity；没有时为 null */
  public synchronized Activity currentActivity() {
    return activityStack.isEmpty() ? null : activityStack.lastElement();
  }

  /** 关闭当前 Activity */
  public synchronized void finishActivity() {
    Activity activity = currentActivity();
    if (activity != null) {
      activityStack.remove(activity);
      activity.finish();
    }
  }
}
