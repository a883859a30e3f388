/*
 * Binds the item_yaoshi_shenfang layout: a LinearLayout root, one ImageView, the root again as
 * llContent, and ten TextViews, all as final fields. The inflate overloads inflate the layout and
 * call bind, which resolves each id in a fixed order. The first id that findViewById cannot
 * resolve aborts with a NullPointerException naming it. A returned instance therefore has every
 * field non-null, and llContent refers to the same object as the root.
 */
package com.draneria.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.pharmacist.home.R;

public final class ItemYaoshiShenfangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  /**
   * Holds the same object as rootView: bind takes it from the root instead of looking up a child
   * id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvKaifangTime;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvZhenduan;

  @NonNull
  public final TextView txtDoctor;

  @NonNull
  public final TextView txtHuanzhe;

  @NonNull
  public final TextView txtZhenduan;

  private ItemYaoshiShenfangBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
      @NonNull LinearLayout llContent, @NonNull TextView tvCode, @NonNull TextView tvDoctorName,
      @NonNull TextView tvKaifangTime, @NonNull TextView tvLook, @NonNull TextView tvPatientName,
      @NonNull TextView tvStatus, @NonNull TextView tvZhenduan, @NonNull TextView txtDoctor,
      @NonNull TextView txtHuanzhe, @NonNull TextView txtZhenduan) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llContent = llContent;
    this.tvCode = tvCode;
    this.tvDoctorName = tvDoctorName;
    this.tvKaifangTime = tvKaifangTime;
    this.tvLook = tvLook;
    this.tvPatientName = tvPatientName;
    this.tvStatus = tvStatus;
    this.tvZhenduan = tvZhenduan;
    this.txtDoctor = txtDoctor;
    this.txtHuanzhe = txtHuanzhe;
    this.txtZhenduan = txtZhenduan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYaoshiShenfangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYaoshiShenfangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind and uses the parent
    // only for layout params. When attachToParent is true, the root is added manually, and a null
    // parent then throws at addView.
    View root = inflater.inflate(R.layout.item_yaoshi_shenfang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYaoshiShenfangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw below with id set to that lookup, skipping the
    // constructor. For example, if img_head and tv_code are found but tv_doctor_name is not, the
    // message names tv_doctor_name and the eight lookups after it never run.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      // No lookup or null check happens here. The root itself becomes llContent, and the cast
      // throws ClassCastException if the root is not a LinearLayout. id keeps the img_head value
      // until the next assignment.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = rootView.findViewById(id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_kaifang_time;
      TextView tvKaifangTime = rootView.findViewById(id);
      if (tvKaifangTime == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_zhenduan;
      TextView tvZhenduan = rootView.findViewById(id);
      if (tvZhenduan == null) {
        break missingId;
      }

      id = R.id.txt_doctor;
      TextView txtDoctor = rootView.findViewById(id);
      if (txtDoctor == null) {
        break missingId;
      }

      id = R.id.txt_huanzhe;
      TextView txtHuanzhe = rootView.findViewById(id);
      if (txtHuanzhe == null) {
        break missingId;
      }

      id = R.id.txt_zhenduan;
      TextView txtZhenduan = rootView.findViewById(id);
      if (txtZhenduan == null) {
        break missingId;
      }

      // Reaching this call means all eleven lookups returned non-null views, so every NonNull
      // field is set.
      return new ItemYaoshiShenfangBinding((LinearLayout) rootView, imgHead, llContent, tvCode,
          tvDoctorName, tvKaifangTime, tvLook, tvPatientName, tvStatus, tvZhenduan, txtDoctor,
          txtHuanzhe, txtZhenduan);
    }
    // getResourceName converts the failing id into its package:type/name form so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
