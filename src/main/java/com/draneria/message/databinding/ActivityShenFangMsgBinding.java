/*
 * Turns the review message list layout into a typed holder: inflate builds the view tree and
 * passes its root to bind, which finds the list and the pull-to-refresh container and wraps them
 * with the root. MVPReflect.inflate finds the inflate methods through reflection by name and
 * parameter types, so their signatures must stay as they are.
 */
package com.draneria.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.draneria.message.R;

/**
 * Holds the views of R.layout.activity_shen_fang_msg, the review message list
 * (ShenFangMsgActivity). bind finds every view or throws, so the fields are non-null.
 */
public final class ActivityShenFangMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityShenFangMsgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShenFangMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShenFangMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it, while attaching is done
    // separately below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shen_fang_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShenFangMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityShenFangMsgBinding((LinearLayout) rootView, recyclerview, refreshLayout);
    }
    // If the list exists but refresh_layout does not, id still holds R.id.refresh_layout, so the
    // message ends with its package:id/refresh_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
