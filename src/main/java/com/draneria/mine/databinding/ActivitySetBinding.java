/*
 * Connects the settings layout to 14 typed child views plus a NestedScrollView root. inflate
 * builds the tree detached, attaches it to parent when asked, and passes the root to bind. bind
 * looks the children up one by one in field-name order and jumps to the shared error path at the
 * first absent one. When all are found, it casts the root and calls the private constructor, so no
 * instance exists unless every lookup succeeded.
 */
package com.draneria.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.draneria.mine.R;

/**
 * Holds the views of R.layout.activity_set, the settings page (SetActivity). bind finds every view
 * or throws, so the fields are non-null.
 */
public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a LinearLayout despite its name, so the layout must use a LinearLayout for
   * check_new or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout checkNew;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llayoutAboutUs;

  @NonNull
  public final LinearLayout llayoutClear;

  @NonNull
  public final LinearLayout llayoutEdtPassword;

  @NonNull
  public final LinearLayout llayoutEdtPhone;

  @NonNull
  public final LinearLayout llayoutNick;

  @NonNull
  public final LinearLayout llayoutNoticeSet;

  @NonNull
  public final LinearLayout llayoutUserAgreePermisson;

  @NonNull
  public final LinearLayout llayoutZhuxiaozhanghao;

  /**
   * Spelled as the layout id tv_cach_size spells it; renaming one side alone breaks the lookup.
   */
  @NonNull
  public final TextView tvCachSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutlogin;

  @NonNull
  public final TextView tvPhone;

  /**
   * Takes the root and the children in the same alphabetical order in which bind finds them, so a
   * new view needs a parameter, a field and a lookup in matching places.
   */
  private ActivitySetBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout checkNew,
      @NonNull ImageView imgHead, @NonNull LinearLayout llayoutAboutUs,
      @NonNull LinearLayout llayoutClear, @NonNull LinearLayout llayoutEdtPassword,
      @NonNull LinearLayout llayoutEdtPhone, @NonNull LinearLayout llayoutNick,
      @NonNull LinearLayout llayoutNoticeSet, @NonNull LinearLayout llayoutUserAgreePermisson,
      @NonNull LinearLayout llayoutZhuxiaozhanghao, @NonNull TextView tvCachSize,
      @NonNull TextView tvName, @NonNull TextView tvOutlogin, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.checkNew = checkNew;
    this.imgHead = imgHead;
    this.llayoutAboutUs = llayoutAboutUs;
    this.llayoutClear = llayoutClear;
    this.llayoutEdtPassword = llayoutEdtPassword;
    this.llayoutEdtPhone = llayoutEdtPhone;
    this.llayoutNick = llayoutNick;
    this.llayoutNoticeSet = llayoutNoticeSet;
    this.llayoutUserAgreePermisson = llayoutUserAgreePermisson;
    this.llayoutZhuxiaozhanghao = llayoutZhuxiaozhanghao;
    this.tvCachSize = tvCachSize;
    this.tvName = tvName;
    this.tvOutlogin = tvOutlogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView type, not View, so callers can use its scrolling methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false. Attaching with a null parent
    // would fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent. Attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // When attaching, the view is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so every path applies the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // check_new is checked first. If check_new and tv_name are both missing, the exception names
      // check_new.
      id = R.id.check_new;
      LinearLayout checkNew = (LinearLayout) rootView.findViewById(id);
      if (checkNew == null) {
        break missingId;
      }

      id = R.id.img_head;
      // Each cast assumes the layout's view type. A view with this id but of another type throws
      // ClassCastException, not the NullPointerException below.
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.llayout_about_us;
      LinearLayout llayoutAboutUs = (LinearLayout) rootView.findViewById(id);
      if (llayoutAboutUs == null) {
        break missingId;
      }

      id = R.id.llayout_clear;
      LinearLayout llayoutClear = (LinearLayout) rootView.findViewById(id);
      if (llayoutClear == null) {
        break missingId;
      }

      id = R.id.llayout_edt_password;
      LinearLayout llayoutEdtPassword = (LinearLayout) rootView.findViewById(id);
      if (llayoutEdtPassword == null) {
        break missingId;
      }

      id = R.id.llayout_edt_phone;
      LinearLayout llayoutEdtPhone = (LinearLayout) rootView.findViewById(id);
      if (llayoutEdtPhone == null) {
        break missingId;
      }

      id = R.id.llayout_nick;
      LinearLayout llayoutNick = (LinearLayout) rootView.findViewById(id);
      if (llayoutNick == null) {
        break missingId;
      }

      id = R.id.llayout_notice_set;
      LinearLayout llayoutNoticeSet = (LinearLayout) rootView.findViewById(id);
      if (llayoutNoticeSet == null) {
        break missingId;
      }

      id = R.id.llayout_user_agree_permisson;
      LinearLayout llayoutUserAgreePermisson = (LinearLayout) rootView.findViewById(id);
      if (llayoutUserAgreePermisson == null) {
        break missingId;
      }

      // Ten of the fourteen lookups are LinearLayouts, from check_new through
      // llayout_zhuxiaozhanghao except img_head. The last four are TextViews.
      id = R.id.llayout_zhuxiaozhanghao;
      LinearLayout llayoutZhuxiaozhanghao = (LinearLayout) rootView.findViewById(id);
      if (llayoutZhuxiaozhanghao == null) {
        break missingId;
      }

      id = R.id.tv_cach_size;
      TextView tvCachSize = (TextView) rootView.findViewById(id);
      if (tvCachSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_outlogin;
      TextView tvOutlogin = (TextView) rootView.findViewById(id);
      if (tvOutlogin == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor means all fourteen ids resolved under rootView.
      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so with a wrong root type and a missing child,
      // the missing-child exception wins.
      return new ActivitySetBinding((NestedScrollView) rootView, checkNew, imgHead, llayoutAboutUs,
          llayoutClear, llayoutEdtPassword, llayoutEdtPhone, llayoutNick, llayoutNoticeSet,
          llayoutUserAgreePermisson, llayoutZhuxiaozhanghao, tvCachSize, tvName, tvOutlogin,
          tvPhone);
    }
    // Reached only through a break, so id holds the first unresolved id from the sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
