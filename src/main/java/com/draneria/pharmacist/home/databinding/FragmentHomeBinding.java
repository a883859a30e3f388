/*
 * Wraps the view tree inflated from the fragment_home layout and exposes its root FrameLayout and
 * five child views as fields. Both inflate methods end in bind, which looks each view up once and
 * either returns a complete instance or throws, naming the first id it could not find. The
 * constructor is private and every field is final, so an instance exists only after all five
 * lookups succeeded.
 */
package com.draneria.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.draneria.base.utils.ViewPagerUtil;
import com.draneria.pharmacist.home.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTitlebg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SlidingTabLayout mTabLayout;

  @NonNull
  public final ViewPagerUtil mViewPager;

  @NonNull
  public final TextView tvPharmacistNum;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgTitlebg,
      @NonNull ImageView ivSearch, @NonNull SlidingTabLayout mTabLayout,
      @NonNull ViewPagerUtil mViewPager, @NonNull TextView tvPharmacistNum) {
    this.rootView = rootView;
    this.imgTitlebg = imgTitlebg;
    this.ivSearch = ivSearch;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.tvPharmacistNum = tvPharmacistNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs, while still using the parent to build layout params. Attaching is done by hand
    // afterwards, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the constructor call and jumps to the throw with id still holding the failed
    // lookup. For example, if img_titlebg and iv_search are found but mTabLayout is not, the
    // message names mTabLayout and the last two views are never searched.
    missingId: {
      id = R.id.img_titlebg;
      ImageView imgTitlebg = rootView.findViewById(id);
      if (imgTitlebg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      SlidingTabLayout mTabLayout = rootView.findViewById(id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPagerUtil mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_pharmacist_num;
      TextView tvPharmacistNum = rootView.findViewById(id);
      if (tvPharmacistNum == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, imgTitlebg, ivSearch, mTabLayout,
          mViewPager, tvPharmacistNum);
    }
    // getResourceName expands the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
