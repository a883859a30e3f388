/*
 * Binds the fragment_home_examine layout: a LinearLayout root holding a SmartRefreshLayout, a
 * RecyclerView and a TextView, each reached as a final field. The inflate overloads inflate the
 * layout and pass its root to bind, which resolves the three ids in order. bind returns an
 * instance only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.draneria.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.draneria.pharmacist.home.R;

public final class FragmentHomeExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExamine;

  @NonNull
  public final TextView tvNotdata;

  private FragmentHomeExamineBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvExamine,
      @NonNull TextView tvNotdata) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvExamine = rvExamine;
    this.tvNotdata = tvNotdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the view carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflating, rather than passing attachToParent through, keeps root as
    // the inflated layout instead of the parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExamineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break bypasses the return, so control reaches the throw only when a
    // lookup came back null, and id then identifies that lookup.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_examine;
      RecyclerView rvExamine = rootView.findViewById(id);
      if (rvExamine == null) {
        break missingId;
      }

      id = R.id.tv_notdata;
      TextView tvNotdata = rootView.findViewById(id);
      if (tvNotdata == null) {
        break missingId;
      }

      return new FragmentHomeExamineBinding((LinearLayout) rootView, refreshLayout, rvExamine,
          tvNotdata);
    }
    // The id is turned into its resource name so the message shows a readable identifier rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
