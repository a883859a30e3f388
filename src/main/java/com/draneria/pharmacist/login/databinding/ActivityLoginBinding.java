/*
 * Gives the login screen typed access to its root NestedScrollView and nineteen child views held
 * in public final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * searches for each child in a fixed order and throws on the first one that is absent. Only after
 * every lookup succeeds does it call the private constructor, which just stores the results.
 * Nothing is looked up again later, so each field refers to the view found when the binding was
 * made.
 */
package com.draneria.pharmacist.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.draneria.pharmacist.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLButton btnLogin;

  @NonNull
  public final BLTextView btnSendCode;

  @NonNull
  public final BLTextView btnSendCode1;

  @NonNull
  public final AppCompatCheckBox cbPrivacy;

  /**
   * Typed as a ConstraintLayout, a container rather than an input; its resource id is
   * cl_auto_code, not the field name.
   */
  @NonNull
  public final ConstraintLayout clAutoCode;

  @NonNull
  public final AppCompatEditText editAutoCode;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatEditText editUsername;

  @NonNull
  public final AppCompatImageView ivWeChat;

  @NonNull
  public final LinearLayout llUserEd;

  @NonNull
  public final AppCompatTextView tvLoginType;

  @NonNull
  public final AppCompatTextView tvNewUser;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  /**
   * Typed as AppCompatButton, unlike the AppCompatTextView fields with the same tv prefix; bind
   * casts to this type, so the matching view in the layout must be one.
   */
  @NonNull
  public final AppCompatButton tvRetPassword;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechatTitle;

  /**
   * viewDis1 and viewDis2 are plain View fields, so bind stores them without a cast and any view
   * type with these ids is accepted.
   */
  @NonNull
  public final View viewDis1;

  @NonNull
  public final View viewDis2;

  /**
   * Private, so instances come only from bind, which passes the nineteen views in the same order
   * it looked them up; all fields are final and set once here.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull BLButton btnLogin,
      @NonNull BLTextView btnSendCode, @NonNull BLTextView btnSendCode1,
      @NonNull AppCompatCheckBox cbPrivacy, @NonNull ConstraintLayout clAutoCode,
      @NonNull AppCompatEditText editAutoCode, @NonNull AppCompatEditText editPassword,
      @NonNull AppCompatEditText editUsername, @NonNull AppCompatImageView ivWeChat,
      @NonNull LinearLayout llUserEd, @NonNull AppCompatTextView tvLoginType,
      @NonNull AppCompatTextView tvNewUser, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatButton tvRetPassword, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWechatTitle,
      @NonNull View viewDis1, @NonNull View viewDis2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.btnSendCode1 = btnSendCode1;
    this.cbPrivacy = cbPrivacy;
    this.clAutoCode = clAutoCode;
    this.editAutoCode = editAutoCode;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.ivWeChat = ivWeChat;
    this.llUserEd = llUserEd;
    this.tvLoginType = tvLoginType;
    this.tvNewUser = tvNewUser;
    this.tvPrivacy = tvPrivacy;
    this.tvRetPassword = tvRetPassword;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWechatTitle = tvWechatTitle;
    this.viewDis1 = viewDis1;
    this.viewDis2 = viewDis2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached nowhere and gets no layout params from a container;
    // the caller adds getRoot to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is passed only so the root's layout params
    // suit it, and addView below does the attach. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in constructor-argument order. If the first eight views are found and ivWeChat
    // is not, id still holds R.id.ivWeChat at the break and that is the name reported; the ten ids
    // after it are never searched. A view whose type differs from its cast throws
    // ClassCastException rather than reaching the break.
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

      id = R.id.btnSendCode1;
      BLTextView btnSendCode1 = (BLTextView) rootView.findViewById(id);
      if (btnSendCode1 == null) {
        break missingId;
      }

      id = R.id.cbPrivacy;
      AppCompatCheckBox cbPrivacy = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      // This id, edit_auto_code and ll_user_ed use underscores while their fields are camelCase,
      // so renaming one of them in the layout must be matched at its lookup here.
      id = R.id.cl_auto_code;
      ConstraintLayout clAutoCode = (ConstraintLayout) rootView.findViewById(id);
      if (clAutoCode == null) {
        break missingId;
      }

      id = R.id.edit_auto_code;
      AppCompatEditText editAutoCode = (AppCompatEditText) rootView.findViewById(id);
      if (editAutoCode == null) {
        break missingId;
      }

      id = R.id.editPassword;
      AppCompatEditText editPassword = (AppCompatEditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editUsername;
      AppCompatEditText editUsername = (AppCompatEditText) rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      AppCompatImageView ivWeChat = (AppCompatImageView) rootView.findViewById(id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.ll_user_ed;
      LinearLayout llUserEd = (LinearLayout) rootView.findViewById(id);
      if (llUserEd == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      AppCompatTextView tvLoginType = (AppCompatTextView) rootView.findViewById(id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvNewUser;
      AppCompatTextView tvNewUser = (AppCompatTextView) rootView.findViewById(id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRetPassword;
      AppCompatButton tvRetPassword = (AppCompatButton) rootView.findViewById(id);
      if (tvRetPassword == null) {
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

      id = R.id.tvWechatTitle;
      AppCompatTextView tvWechatTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.viewDis1;
      // No cast is needed because the field type is View, which findViewById already returns.
      View viewDis1 = rootView.findViewById(id);
      if (viewDis1 == null) {
        break missingId;
      }

      id = R.id.viewDis2;
      View viewDis2 = rootView.findViewById(id);
      if (viewDis2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root cast here throws
      // ClassCastException if the top view of the layout is not a NestedScrollView.
      return new ActivityLoginBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          btnSendCode1, cbPrivacy, clAutoCode, editAutoCode, editPassword, editUsername, ivWeChat,
          llUserEd, tvLoginType, tvNewUser, tvPrivacy, tvRetPassword, tvSubTitle, tvTitle,
          tvWechatTitle, viewDis1, viewDis2);
    }
    // getResourceName converts the id into its package:type/entry name so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
