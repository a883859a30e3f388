/*
 * Binds the prescription search layout. bind looks up seven views by ID under a LinearLayout root,
 * in field order, and passes them to the private constructor; both inflate overloads build the
 * tree and then call bind. The first absent ID stops the lookups and is named in the thrown
 * exception.
 */
package com.draneria.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.draneria.pharmacist.home.R;

/**
 * Holds the views of R.layout.activity_search_prescription, the prescription search page
 * (SearchPrescriptionActivity). bind finds every view or throws, so the fields are non-null.
 */
public final class ActivitySearchPrescriptionBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root element must be a LinearLayout or a
   * subclass, or bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmptyData;

  /**
   * A SmartRefreshLayout from the refresh library; a view of another class under refresh_layout
   * fails the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExamine;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvSearch;

  /**
   * Arguments are positional and match the field order. A new view must be added here, to the
   * fields and to the call in bind alike.
   */
  private ActivitySearchPrescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edSearch, @NonNull ImageView ivBack, @NonNull LinearLayout llEmptyData,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvExamine,
      @NonNull TextView tvEmptyData, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivBack = ivBack;
    this.llEmptyData = llEmptyData;
    this.refreshLayout = refreshLayout;
    this.rvExamine = rvExamine;
    this.tvEmptyData = tvEmptyData;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root's layout_ attributes become LayoutParams of that parent, even
   * when the root is not attached.
   */
  @NonNull
  public static ActivitySearchPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent. Attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPrescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // If ed_search and tv_search are both absent, the message names ed_search, since it is
      // looked up first.
      id = R.id.ed_search;
      EditText edSearch = (EditText) rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_empty_data;
      LinearLayout llEmptyData = (LinearLayout) rootView.findViewById(id);
      if (llEmptyData == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_examine;
      RecyclerView rvExamine = (RecyclerView) rootView.findViewById(id);
      if (rvExamine == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = (TextView) rootView.findViewById(id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // All seven lookups succeeded; only the root cast can still fail here.
      return new ActivitySearchPrescriptionBinding((LinearLayout) rootView, edSearch, ivBack,
          llEmptyData, refreshLayout, rvExamine, tvEmptyData, tvSearch);
    }
    // getResourceName yields the package:type/entry form, ending for example in id/rv_examine. It
    // throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
