/*
 * Wraps the title bar layout. inflate creates the layout and passes its root to bind, which looks
 * up the four bar views in turn. bind either returns a binding holding all four or throws, naming
 * the first ID it could not find. getRoot hands back the root FrameLayout so a screen can add it.
 */
package com.draneria.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.draneria.base.R;

/**
 * Holds the views of R.layout.global_title_layout, the shared title bar
 * (GlobalActivitySetting.customTitleLayout). bind finds every view or throws, so the fields are
 * non-null.
 */
public final class GlobalTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBarBack;

  @NonNull
  public final AppCompatImageButton ibBarRight;

  @NonNull
  public final AppCompatTextView tvBarRight;

  @NonNull
  public final AppCompatTextView tvBarTitle;

  /**
   * Private, so instances come only from bind after every view was found. The parameter order
   * follows the lookup order in bind.
   */
  private GlobalTitleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton ibBarBack, @NonNull AppCompatImageButton ibBarRight,
      @NonNull AppCompatTextView tvBarRight, @NonNull AppCompatTextView tvBarTitle) {
    this.rootView = rootView;
    this.ibBarBack = ibBarBack;
    this.ibBarRight = ibBarRight;
    this.tvBarRight = tvBarRight;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from.
    // The container that later adds the root decides its layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent. Attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.global_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      id = R.id.ib_bar_back;
      // findViewById searches rootView and all its descendants. A view with this ID but of another
      // class fails at the cast rather than at the null check.
      AppCompatImageButton ibBarBack = (AppCompatImageButton) rootView.findViewById(id);
      if (ibBarBack == null) {
        break missingId;
      }

      id = R.id.ib_bar_right;
      AppCompatImageButton ibBarRight = (AppCompatImageButton) rootView.findViewById(id);
      if (ibBarRight == null) {
        break missingId;
      }

      id = R.id.tv_bar_right;
      AppCompatTextView tvBarRight = (AppCompatTextView) rootView.findViewById(id);
      if (tvBarRight == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      AppCompatTextView tvBarTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout. A root of another type throws
      // ClassCastException here, not the NullPointerException below.
      return new GlobalTitleLayoutBinding((FrameLayout) rootView, ibBarBack, ibBarRight, tvBarRight,
          tvBarTitle);
    }
    // Turns the int ID into its package:type/entry name so the message names the view. For
    // example, when the title view is absent the message ends in id/tv_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
