/*
 * Maps the nickname layout to an EditText and a save TextView. inflate always goes through bind,
 * which checks each child in turn and stops at the first absent one. On success the root is cast
 * to LinearLayout and stored with the children.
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
 * Binds R.layout.activity_edt_nick (EdtNickActivity): the nickname field and the save button.
 */
public final class ActivityEdtNickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNick;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so the public inflate and bind methods are the only way to create an instance.
   */
  private ActivityEdtNickBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNick,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edtNick = edtNick;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdtNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdtNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edt_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdtNickBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // The nickname field is looked up before the save button, so if both are absent the error
      // names edt_nick.
      id = R.id.edt_nick;
      EditText edtNick = (EditText) rootView.findViewById(id);
      if (edtNick == null) {
        break missingId;
      }

      // Reached only after edt_nick was found, so a failure here names tv_save.
      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a wrong root type surfaces only once both children
      // exist.
      return new ActivityEdtNickBinding((LinearLayout) rootView, edtNick, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a Resources error, so callers see
    // one exception type for an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
