/*
 * Binds layout_guide_indicator, a LinearLayout root with one ImageView reached by id. inflate
 * delegates to bind, which either returns the binding or throws NullPointerException naming
 * iv_guideBg when that view is absent.
 */
package com.draneria.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.pharmacist.R;

public final class LayoutGuideIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuideBg;

  private LayoutGuideIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGuideBg) {
    this.rootView = rootView;
    this.ivGuideBg = ivGuideBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added to parent by hand,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_guide_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guideBg;
      ImageView ivGuideBg = (ImageView) rootView.findViewById(id);
      if (ivGuideBg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the single lookup succeeds, so a root of
      // another class fails here with ClassCastException.
      return new LayoutGuideIndicatorBinding((LinearLayout) rootView, ivGuideBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
