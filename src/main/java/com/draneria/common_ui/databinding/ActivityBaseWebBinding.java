/*
 * View binding for the web page layout. inflate builds the layout, optionally adds it to a parent,
 * and passes it to bind. bind looks up the title frame and the WebView by ID and wraps them with
 * the root. The root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.draneria.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.common_ui.R;

/**
 * Binds R.layout.activity_base_web. bind either finds both views or throws, so the fields are
 * never null.
 */
public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebTitle;

  @NonNull
  public final WebView webView;

  private ActivityBaseWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWebTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.flWebTitle = flWebTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself. Attaching happens on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the exception names the first view that was not found.
      id = R.id.fl_web_title;
      FrameLayout flWebTitle = (FrameLayout) rootView.findViewById(id);
      if (flWebTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBaseWebBinding((LinearLayout) rootView, flWebTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
