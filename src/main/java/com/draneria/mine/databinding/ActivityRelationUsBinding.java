/*
 * Binds the contact page's layout to a single TextView. inflate creates the tree and passes it to
 * bind, and bind either returns a binding holding that TextView and the LinearLayout root or
 * throws. The missing view is reported by its resource name, and a wrong root type fails the cast.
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

import com.draneria.mine.R;

/**
 * Binds R.layout.activity_relation_us (RelationUsActivity): the contact text.
 */
public final class ActivityRelationUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRelationContent;

  /**
   * Both arguments have already been checked by bind before this private constructor runs.
   */
  private ActivityRelationUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRelationContent) {
    this.rootView = rootView;
    this.tvRelationContent = tvRelationContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params for the root
    // from it.
    View root = inflater.inflate(R.layout.activity_relation_us, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so bind searches this layout's root and not parent's other
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationUsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // findViewById also matches the root itself, so a root carrying this id would be returned
      // here.
      id = R.id.tv_relation_content;
      TextView tvRelationContent = (TextView) rootView.findViewById(id);
      if (tvRelationContent == null) {
        break missingId;
      }

      return new ActivityRelationUsBinding((LinearLayout) rootView, tvRelationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when tv_relation_content is absent, since that is the only lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
