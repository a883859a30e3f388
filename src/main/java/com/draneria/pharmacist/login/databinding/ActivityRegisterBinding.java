/*
 * Holds the registration layout's root NestedScrollView and ten child views so a screen can read
 * and update them through typed fields. Callers get an instance from an inflate overload, which
 * inflates the layout and passes its root on, or from bind on a view that is already inflated.
 * bind searches for the children one by one in a fixed order and stops at the first one missing
 * with a NullPointerException. Otherwise it passes them all to the private constructor, and
 * nothing is searched again afterwards.
 */
package com.draneria.pharmacist.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.draneria.pharmacist.login.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLButton btnLogin;

  @NonNull
  public final BLTextView btnSendCode;

  @NonNull
  public final AppCompatCheckBox cbPrivacy;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editPhoneCode;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserGoLogin;

  /**
   * Private, so bind is the only way in, and it checks every argument against null first; each
   * field is final and set once.
   */
  private ActivityRegisterBinding(@NonNull NestedScrollView rootView, @NonNull BLButton btnLogin,
      @NonNull BLTextView btnSendCode, @NonNull AppCompatCheckBox cbPrivacy,
      @NonNull AppCompatEditText editPassword, @NonNull AppCompatEditText editPhone,
      @NonNull AppCompatEditText editPhoneCode, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserGoLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbPrivacy = cbPrivacy;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.editPhoneCode = editPhoneCode;
    this.tvPrivacy = tvPrivacy;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUserGoLogin = tvUserGoLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for placing getRoot in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, even when attachToParent is true; parent only shapes
    // the root's layout params, and addView attaches it afterwards. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if the first five views are found and editPhoneCode is not, id is left at
    // R.id.editPhoneCode when the block is exited, the four later ids are skipped, and that name
    // goes into the exception. A view with the right id but a different type throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.btnLogin;
      BLButton btnLogin = (BLButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      BLTextView btnSendCode = (BLTextView) rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cbPrivacy;
      AppCompatCheckBox cbPrivacy = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.editPassword;
      AppCompatEditText editPassword = (AppCompatEditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPhone;
      AppCompatEditText editPhone = (AppCompatEditText) rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPhoneCode;
      AppCompatEditText editPhoneCode = (AppCompatEditText) rootView.findViewById(id);
      if (editPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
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

      id = R.id.tvUserGoLogin;
      AppCompatTextView tvUserGoLogin = (AppCompatTextView) rootView.findViewById(id);
      if (tvUserGoLogin == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root is cast here, so a top view other than
      // NestedScrollView throws ClassCastException.
      return new ActivityRegisterBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          cbPrivacy, editPassword, editPhone, editPhoneCode, tvPrivacy, tvSubTitle, tvTitle,
          tvUserGoLogin);
    }
    // The id is turned into its full resource name, package:type/entry, so the message shows which
    // view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
