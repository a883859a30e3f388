/*
 * Gives typed access to the activity_guide layout's TextView, ViewPager and second TextView under
 * a LinearLayout root. Both inflate overloads inflate the layout detached and pass the root to
 * bind. bind resolves the three children by id and builds the instance only when all are found,
 * otherwise it throws with the missing id's name.
 */
package com.draneria.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draneria.pharmacist.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnterApp;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView tvPosition;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnterApp,
      @NonNull ViewPager mViewPager, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.btnEnterApp = btnEnterApp;
    this.mViewPager = mViewPager;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView, so a true value needs a non-null parent; the
    // inflater gets the parent only to build layout params.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the three lookups, so on break it holds the id that returned
    // null; btn_enterApp is checked first, then mViewPager, then tv_position.
    missingId: {
      id = R.id.btn_enterApp;
      TextView btnEnterApp = (TextView) rootView.findViewById(id);
      if (btnEnterApp == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = (ViewPager) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = (TextView) rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ActivityGuideBinding((LinearLayout) rootView, btnEnterApp, mViewPager,
          tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
