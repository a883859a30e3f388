/*
 * Binds the send-code step of the password change: the code input, the phone text, the send button
 * and the next button. inflate feeds the detached root to bind, which checks four ids in order and
 * throws on the first one absent. The root must be a LinearLayout, because the final cast enforces
 * it.
 */
package com.draneria.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.mine.R;

/**
 * Binds R.layout.activity_edt_pwd_send_code (EdtPwdSendCodeActivity): the masked phone, the code
 * field, the send-code button and the next button.
 */
public final class ActivityEdtPwdSendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Private, so inflate and bind are the only entry points, and every field has passed its lookup.
   */
  private ActivityEdtPwdSendCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText edtCode,
      @NonNull TextView tvNext, @NonNull TextView tvPhone, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.tvNext = tvNext;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdtPwdSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdtPwdSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is this layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.activity_edt_pwd_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdtPwdSendCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // Lookups follow field-name order, not the on-screen order: edt_code, tv_next, tv_phone,
      // tv_send_code. If tv_next and tv_send_code are both absent, the message names tv_next.
      id = R.id.edt_code;
      EditText edtCode = (EditText) rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // tv_phone is checked before tv_send_code, so both must exist before the binding is built.
      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = (TextView) rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Built only after all four lookups pass. A root of another type fails this cast with
      // ClassCastException.
      return new ActivityEdtPwdSendCodeBinding((LinearLayout) rootView, edtCode, tvNext, tvPhone, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name that getResourceName returns
    // for id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
