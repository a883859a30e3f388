/*
 * Wraps the cancel-account layout. bind finds the single apply TextView and returns it with the
 * root cast to LinearLayout. Both inflate overloads end in bind, so every instance has passed the
 * same lookup.
 */
package com.draneria.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.mine.R;

/**
 * Binds R.layout.activity_cancel_account (CancelAccountActivity): the apply button.
 */
public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelAccount;

  private ActivityCancelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelAccount) {
    this.rootView = rootView;
    this.tvCancelAccount = tvCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without attaching it, which leaves the caller to place it, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    // The layout is always inflated detached first and added here afterwards, so bind receives the
    // layout root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      id = R.id.tv_cancel_account;
      TextView tvCancelAccount = (TextView) rootView.findViewById(id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCancelAccountBinding((LinearLayout) rootView, tvCancelAccount);
    }
    // Reached only through the break, so id still holds R.id.tv_cancel_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
