/*
 * Turns the message-details layout into a typed holder: each inflate overload inflates the layout
 * and calls bind, the only caller of the private constructor, which looks up the title, time and
 * content TextViews and keeps the root; code that already has an inflated view uses bind directly.
 */
package com.draneria.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.message.R;

/**
 * Holds the views of R.layout.activity_msg_details, the message details page (MsgDetailsActivity).
 * bind finds every view or throws, so the fields are non-null.
 */
public final class ActivityMsgDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityMsgDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with a parent still gives the root layout params from that
    // parent; adding it afterwards keeps the returned view the inflated root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // Lookups run content, then time, then title; when several are missing only the first is
      // reported, e.g. with tv_content and tv_title both absent the message names tv_content.
      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMsgDetailsBinding((LinearLayout) rootView, tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
