/*
 * Wraps the fragment_mine layout so callers reach its ten child views through typed final fields
 * instead of repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which looks up every
 * child by id, stops at the first one absent, and only then calls the private constructor. The
 * root view stays private and is returned by getRoot as a FrameLayout.
 */
package com.draneria.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.draneria.mine.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flayoutSet;

  @NonNull
  public final ImageView imgAuth;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final LinearLayout llayoutSignInput;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTodayCount;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flayoutSet,
      @NonNull ImageView imgAuth, @NonNull ImageView imgHead, @NonNull LinearLayout llRelation,
      @NonNull LinearLayout llayoutSignInput, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAllCount, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTodayCount) {
    this.rootView = rootView;
    this.flayoutSet = flayoutSet;
    this.imgAuth = imgAuth;
    this.imgHead = imgHead;
    this.llRelation = llRelation;
    this.llayoutSignInput = llayoutSignInput;
    this.refreshLayout = refreshLayout;
    this.tvAllCount = tvAllCount;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTodayCount = tvTodayCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it; attaching
    // is always done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that came
    // back null; the checks run in this order, so only the first absent view is reported.
    missingId: {
      id = R.id.flayout_set;
      FrameLayout flayoutSet = (FrameLayout) rootView.findViewById(id);
      if (flayoutSet == null) {
        break missingId;
      }

      id = R.id.img_auth;
      ImageView imgAuth = (ImageView) rootView.findViewById(id);
      if (imgAuth == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.llRelation;
      LinearLayout llRelation = (LinearLayout) rootView.findViewById(id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.llayout_sign_input;
      LinearLayout llayoutSignInput = (LinearLayout) rootView.findViewById(id);
      if (llayoutSignInput == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = (TextView) rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      TextView tvTodayCount = (TextView) rootView.findViewById(id);
      if (tvTodayCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; a view found under one of these ids but of
      // another class fails its cast with ClassCastException rather than reaching the message
      // below.
      return new FragmentMineBinding((FrameLayout) rootView, flayoutSet, imgAuth, imgHead,
          llRelation, llayoutSignInput, refreshLayout, tvAllCount, tvName, tvPhone, tvTodayCount);
    }
    // Turns the numeric id into its resource name, so a missing img_auth gives a name ending in
    // id/img_auth, appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
