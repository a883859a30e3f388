/*
 * Binds the item_presc_details_drugs layout: a LinearLayout root with two TextViews exposed as
 * final fields. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up tv_name and then tv_yongfa_yongliang, returning an instance only when both are found and
 * otherwise throwing with the missing id's name.
 */
package com.draneria.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.pharmacist.home.R;

public final class ItemPrescDetailsDrugsBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so the layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYongfaYongliang;

  private ItemPrescDetailsDrugsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvYongfaYongliang) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvYongfaYongliang = tvYongfaYongliang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrescDetailsDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescDetailsDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root afterwards, when requested, keeps
    // the returned view the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_presc_details_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescDetailsDrugsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out with id naming it. For example, if tv_name is absent,
    // tv_yongfa_yongliang is never looked up and the message reports tv_name.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_yongfa_yongliang;
      TextView tvYongfaYongliang = rootView.findViewById(id);
      if (tvYongfaYongliang == null) {
        break missingId;
      }

      return new ItemPrescDetailsDrugsBinding((LinearLayout) rootView, tvName, tvYongfaYongliang);
    }
    // The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
