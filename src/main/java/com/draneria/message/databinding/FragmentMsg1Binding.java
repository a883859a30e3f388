/*
 * View binding for the message home layout. inflate builds fragment_msg1, optionally adds it to a
 * parent, and passes it to bind. bind finds the review and system message rows and their count
 * TextViews by ID. All four must be present or bind throws a NullPointerException naming the first
 * missing ID, so a built binding has no null fields.
 */
package com.draneria.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.message.R;

/**
 * Binds R.layout.fragment_msg1 (Msg1Fragment): the two message rows and their unread counts.
 */
public final class FragmentMsg1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llayoutShenfangMsg;

  @NonNull
  public final LinearLayout llayoutSystemMsg;

  @NonNull
  public final TextView tvShenfangCount;

  @NonNull
  public final TextView tvSystemCount;

  private FragmentMsg1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llayoutShenfangMsg, @NonNull LinearLayout llayoutSystemMsg,
      @NonNull TextView tvShenfangCount, @NonNull TextView tvSystemCount) {
    this.rootView = rootView;
    this.llayoutShenfangMsg = llayoutShenfangMsg;
    this.llayoutSystemMsg = llayoutSystemMsg;
    this.tvShenfangCount = tvShenfangCount;
    this.tvSystemCount = tvSystemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsg1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to apply to. Use the
    // three-argument form when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root rather than parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_msg1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsg1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      id = R.id.llayout_shenfang_msg;
      LinearLayout llayoutShenfangMsg = (LinearLayout) rootView.findViewById(id);
      if (llayoutShenfangMsg == null) {
        break missingId;
      }

      id = R.id.llayout_system_msg;
      LinearLayout llayoutSystemMsg = (LinearLayout) rootView.findViewById(id);
      if (llayoutSystemMsg == null) {
        break missingId;
      }

      id = R.id.tv_shenfang_count;
      TextView tvShenfangCount = (TextView) rootView.findViewById(id);
      if (tvShenfangCount == null) {
        break missingId;
      }

      id = R.id.tv_system_count;
      TextView tvSystemCount = (TextView) rootView.findViewById(id);
      if (tvSystemCount == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. Any other type throws
      // ClassCastException here.
      return new FragmentMsg1Binding((LinearLayout) rootView, llayoutShenfangMsg, llayoutSystemMsg, tvShenfangCount, tvSystemCount);
    }
    // getResourceName gives the full package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
