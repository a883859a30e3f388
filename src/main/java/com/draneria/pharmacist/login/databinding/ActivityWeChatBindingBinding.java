/*
 * Gives a screen typed access to a layout's root NestedScrollView and five child views: a
 * BLButton, an image view and three text views. An inflate overload inflates the layout and passes
 * the root to bind, or a caller calls bind on an existing view. bind searches for the five
 * children in a fixed order and throws on the first absent one. When all are found, the private
 * constructor stores them in public final fields, which are never refreshed afterwards.
 */
package com.draneria.pharmacist.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLButton;
import com.draneria.pharmacist.login.R;

public final class ActivityWeChatBindingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLButton btnLogin;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * Private, so instances exist only after bind has found all five views; each field is final and
   * set once.
   */
  private ActivityWeChatBindingBinding(@NonNull NestedScrollView rootView,
      @NonNull BLButton btnLogin, @NonNull AppCompatImageView ivUser,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivUser = ivUser;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeChatBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeChatBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only sets up the root's layout params, and
    // addView below does the attach, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_we_chat_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeChatBindingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If btnLogin and ivUser are found but tvSubTitle is missing, id is left at R.id.tvSubTitle,
    // tvTitle and tvUser are never searched, and the exception names tvSubTitle. A view with a
    // matching id but another type throws ClassCastException at its cast.
    missingId: {
      id = R.id.btnLogin;
      BLButton btnLogin = (BLButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivUser;
      AppCompatImageView ivUser = (AppCompatImageView) rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      AppCompatTextView tvUser = (AppCompatTextView) rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a NestedScrollView.
      return new ActivityWeChatBindingBinding((NestedScrollView) rootView, btnLogin, ivUser,
          tvSubTitle, tvTitle, tvUser);
    }
    // getResourceName maps the id to its package:type/entry name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
