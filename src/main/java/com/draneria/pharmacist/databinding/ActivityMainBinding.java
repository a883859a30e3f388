/*
 * Exposes the activity_main layout as typed final fields: a FrameLayout, four RelativeLayouts,
 * three ImageViews and three TextViews under a LinearLayout root. The inflate overloads inflate
 * the layout detached, optionally add it to a parent, and hand the result to bind. bind looks up
 * the eleven children by id one after another and constructs the binding only after every lookup
 * succeeds. On the first missing view it stops and throws NullPointerException naming that view's
 * resource.
 */
package com.draneria.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.pharmacist.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as LinearLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgTabHomeFalse;

  @NonNull
  public final ImageView imgTabMine;

  @NonNull
  public final ImageView imgTabMsg;

  @NonNull
  public final RelativeLayout llayoutHome;

  @NonNull
  public final RelativeLayout llayoutMine;

  @NonNull
  public final RelativeLayout llayoutMsg;

  @NonNull
  public final RelativeLayout rlayoutTabHomeTrue;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTabMine;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView imgTabHomeFalse, @NonNull ImageView imgTabMine,
      @NonNull ImageView imgTabMsg, @NonNull RelativeLayout llayoutHome,
      @NonNull RelativeLayout llayoutMine, @NonNull RelativeLayout llayoutMsg,
      @NonNull RelativeLayout rlayoutTabHomeTrue, @NonNull TextView txtHome,
      @NonNull TextView txtMsg, @NonNull TextView txtTabMine) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imgTabHomeFalse = imgTabHomeFalse;
    this.imgTabMine = imgTabMine;
    this.imgTabMsg = imgTabMsg;
    this.llayoutHome = llayoutHome;
    this.llayoutMine = llayoutMine;
    this.llayoutMsg = llayoutMsg;
    this.rlayoutTabHomeTrue = rlayoutTabHomeTrue;
    this.txtHome = txtHome;
    this.txtMsg = txtMsg;
    this.txtTabMine = txtTabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches; the addView below does it instead,
    // which means attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break jumps past the constructor call to the error path with id still
    // set to the failed lookup. For example, if llayout_mine is missing, flContent through
    // llayoutHome are found, id becomes R.id.llayout_mine, the lookup returns null and the break
    // reports llayout_mine.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_tab_home_false;
      ImageView imgTabHomeFalse = (ImageView) rootView.findViewById(id);
      if (imgTabHomeFalse == null) {
        break missingId;
      }

      id = R.id.img_tab_mine;
      ImageView imgTabMine = (ImageView) rootView.findViewById(id);
      if (imgTabMine == null) {
        break missingId;
      }

      id = R.id.img_tab_msg;
      ImageView imgTabMsg = (ImageView) rootView.findViewById(id);
      if (imgTabMsg == null) {
        break missingId;
      }

      id = R.id.llayout_home;
      RelativeLayout llayoutHome = (RelativeLayout) rootView.findViewById(id);
      if (llayoutHome == null) {
        break missingId;
      }

      id = R.id.llayout_mine;
      RelativeLayout llayoutMine = (RelativeLayout) rootView.findViewById(id);
      if (llayoutMine == null) {
        break missingId;
      }

      id = R.id.llayout_msg;
      RelativeLayout llayoutMsg = (RelativeLayout) rootView.findViewById(id);
      if (llayoutMsg == null) {
        break missingId;
      }

      id = R.id.rlayout_tab_home_true;
      RelativeLayout rlayoutTabHomeTrue = (RelativeLayout) rootView.findViewById(id);
      if (rlayoutTabHomeTrue == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = (TextView) rootView.findViewById(id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = (TextView) rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_tab_mine;
      TextView txtTabMine = (TextView) rootView.findViewById(id);
      if (txtTabMine == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a root that is not a LinearLayout raises
      // ClassCastException only once every child has been found.
      return new ActivityMainBinding((LinearLayout) rootView, flContent, imgTabHomeFalse, imgTabMine,
          imgTabMsg, llayoutHome, llayoutMine, llayoutMsg, rlayoutTabHomeTrue, txtHome, txtMsg,
          txtTabMine);
    }
    // getResourceName gives the id in package:type/entry form, which is what follows the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
