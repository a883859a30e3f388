package com.draneria.mvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal loading box: a spinner with a message. The dialog is built on the first show, so the
 * object may be created before the screen is ready. show does nothing once the hosting activity is
 * finishing, and close is safe after the activity's windows are gone.
 */
public class LoadingDialog {

  private final Context context;

  private Dialog dialog;

  private TextView tvMessage;

  public LoadingDialog(Context context) {
    this.context = context;
  }

  /** 显示加载框；已显示时只更新文字 */
  public void show(String message) {
    if (context instanceof Activity
        && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
      return;
    }
    if (dialog == null) {
      dialog = create();
    }
    tvMessage.setText(message);
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

  /** 关闭加载框 */
  public void close() {
    if (dialog != null && dialog.isShowing()) {
      try {
        dialog.dismiss();
      } catch (IllegalArgumentException windowAlreadyRemoved) {
        // A late callback after the activity's windows were removed: nothing left to close.
      }
    }
  }

  private Dialog create() {
    float density = context.getResources().getDisplayMetrics().density;
    int padding = (int) (20 * density);

    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER);
    content.setPadding(padding, padding, padding, padding);
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.parseColor("#CC000000"));
    background.setCornerRadius(8 * density);
    content.setBackground(background);

    ProgressBar progressBar = new ProgressBar(context);
    content.addView(progressBar);

    tvMessage = new TextView(context);
    tvMessage.setTextColor(Color.WHITE);
    tvMessage.setPadding(0, padding / 2, 0, 0);
    content.addView(tvMessage);

    Dialog loading = new Dialog(context);
    loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
    loading.setContentView(content);
    loading.setCanceledOnTouchOutside(false);
    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    return loading;
  }
}
