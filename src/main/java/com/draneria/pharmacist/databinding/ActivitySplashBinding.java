/*
 * Binds the activity_splash layout, a FrameLayout root holding an ImageView and a TextView. The
 * inflate overloads inflate the layout detached and delegate to bind, which finds both children by
 * id and constructs the binding, or throws naming the first one absent.
 */
package com.draneria.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.pharmacist.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWelcomeBg;

  @NonNull
  public final TextView tvTg;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWelcomeBg,
      @NonNull TextView tvTg) {
    this.rootView = rootView;
    this.ivWelcomeBg = ivWelcomeBg;
    this.tvTg = tvTg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching is done with addView, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // iv_welcomeBg is checked before tv_tg; if both are missing, only iv_welcomeBg appears in the
    // exception because the first break ends the block.
    missingId: {
      id = R.id.iv_welcomeBg;
      ImageView ivWelcomeBg = (ImageView) rootView.findViewById(id);
      if (ivWelcomeBg == null) {
        break missingId;
      }

      id = R.id.tv_tg;
      TextView tvTg = (TextView) rootView.findViewById(id);
      if (tvTg == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, ivWelcomeBg, tvTg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
