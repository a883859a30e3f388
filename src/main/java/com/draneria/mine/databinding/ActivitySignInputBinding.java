/*
 * Gives the signature input screen typed access to its drawing view and its clear and save
 * buttons. inflate builds the layout and passes the root to bind, which looks the three views up
 * in the order pathpointview, tv_clear, tv_save and stops at the first one that is absent. The
 * resulting holder keeps no state besides these final references.
 */
package com.draneria.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.mine.custom.PathPointView;
import com.draneria.mine.R;

/**
 * Holds the views of R.layout.activity_sign_input, the signature input page (SignInputActivity).
 * bind finds every view or throws, so the fields are non-null.
 */
public final class ActivitySignInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PathPointView pathpointview;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  private ActivitySignInputBinding(@NonNull LinearLayout rootView,
      @NonNull PathPointView pathpointview, @NonNull TextView tvClear, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.pathpointview = pathpointview;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below gives bind the same root in both cases;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      id = R.id.pathpointview;
      PathPointView pathpointview = (PathPointView) rootView.findViewById(id);
      if (pathpointview == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = (TextView) rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; a root other than a LinearLayout
      // throws ClassCastException in the cast.
      return new ActivitySignInputBinding((LinearLayout) rootView, pathpointview, tvClear, tvSave);
    }
    // If pathpointview and tv_clear are found but tv_save is not, id is R.id.tv_save, so the
    // message names that ID's package:id/tv_save entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
