/*
 * Binds the prescription details layout. bind looks up 26 views by ID under a NestedScrollView
 * root and hands them, with the root, to the private constructor; the two inflate overloads create
 * the view tree first and then delegate to bind. The lookups run in field declaration order and
 * stop at the first absent ID, which then names the exception. A view whose class in the layout no
 * longer matches its field fails with a ClassCastException at its cast instead. The finished
 * object only holds final references and does no work of its own.
 */
package com.draneria.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draneria.pharmacist.home.R;

/**
 * Holds the views of R.layout.activity_prescription_details, the prescription details page
 * (PrescriptionDetailsActivity). bind finds every view or throws, so the fields are non-null.
 */
public final class ActivityPrescriptionDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the view it is given to NestedScrollView, so
   * the layout's root element must be that class or a subclass.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only EditText among the bound views. If the layout changes its class, this field type, the
   * constructor parameter and the cast in bind must all change together.
   */
  @NonNull
  public final EditText edtBohuiResion;

  /**
   * Four ImageViews follow, found in this same order in bind.
   */
  @NonNull
  public final ImageView imgDoctorSignature;

  @NonNull
  public final ImageView imgPharSignature;

  @NonNull
  public final ImageView imgPresc;

  @NonNull
  public final ImageView imgYaodianYaoshi;

  /**
   * Six LinearLayouts follow. Holding them as LinearLayout means a layout switched to another
   * container class fails the cast in bind.
   */
  @NonNull
  public final LinearLayout llayoutBohuiReason;

  @NonNull
  public final LinearLayout llayoutChufangshenhe;

  @NonNull
  public final LinearLayout llayoutDoctor;

  @NonNull
  public final LinearLayout llayoutTips;

  @NonNull
  public final LinearLayout llayoutYaodianYaoshi;

  @NonNull
  public final LinearLayout llayoutYaoshiSign;

  /**
   * The only RecyclerView; bind just finds it and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDrugs;

  /**
   * Fourteen TextViews follow, from seeBigimg to tvYaoshiSign, in the same field order as the
   * lookups in bind.
   */
  @NonNull
  public final TextView seeBigimg;

  @NonNull
  public final TextView tvBohui;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvDoctorAdvice;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHistoryContent;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final TextView tvPharName;

  @NonNull
  public final TextView tvPrescCode;

  @NonNull
  public final TextView tvPrescOpenTime;

  @NonNull
  public final TextView tvShenhejieguo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTongguo;

  @NonNull
  public final TextView tvYaoshiSign;

  /**
   * Private, so instances come only through bind. The 27 arguments are positional, so adding a
   * view means inserting it at the same place here, in the field list and in the call at the end
   * of bind.
   */
  private ActivityPrescriptionDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtBohuiResion, @NonNull ImageView imgDoctorSignature,
      @NonNull ImageView imgPharSignature, @NonNull ImageView imgPresc,
      @NonNull ImageView imgYaodianYaoshi, @NonNull LinearLayout llayoutBohuiReason,
      @NonNull LinearLayout llayoutChufangshenhe, @NonNull LinearLayout llayoutDoctor,
      @NonNull LinearLayout llayoutTips, @NonNull LinearLayout llayoutYaodianYaoshi,
      @NonNull LinearLayout llayoutYaoshiSign, @NonNull RecyclerView rvDrugs,
      @NonNull TextView seeBigimg, @NonNull TextView tvBohui, @NonNull TextView tvDiagnosis,
      @NonNull TextView tvDoctorAdvice, @NonNull TextView tvDoctorName,
      @NonNull TextView tvHistoryContent, @NonNull TextView tvPatientInfo,
      @NonNull TextView tvPharName, @NonNull TextView tvPrescCode,
      @NonNull TextView tvPrescOpenTime, @NonNull TextView tvShenhejieguo,
      @NonNull TextView tvStatus, @NonNull TextView tvTongguo, @NonNull TextView tvYaoshiSign) {
    // Each parameter is stored as given, with no check here.
    this.rootView = rootView;
    this.edtBohuiResion = edtBohuiResion;
    this.imgDoctorSignature = imgDoctorSignature;
    this.imgPharSignature = imgPharSignature;
    this.imgPresc = imgPresc;
    this.imgYaodianYaoshi = imgYaodianYaoshi;
    this.llayoutBohuiReason = llayoutBohuiReason;
    this.llayoutChufangshenhe = llayoutChufangshenhe;
    this.llayoutDoctor = llayoutDoctor;
    this.llayoutTips = llayoutTips;
    this.llayoutYaodianYaoshi = llayoutYaodianYaoshi;
    this.llayoutYaoshiSign = llayoutYaoshiSign;
    this.rvDrugs = rvDrugs;
    this.seeBigimg = seeBigimg;
    this.tvBohui = tvBohui;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDoctorAdvice = tvDoctorAdvice;
    this.tvDoctorName = tvDoctorName;
    this.tvHistoryContent = tvHistoryContent;
    this.tvPatientInfo = tvPatientInfo;
    this.tvPharName = tvPharName;
    this.tvPrescCode = tvPrescCode;
    this.tvPrescOpenTime = tvPrescOpenTime;
    this.tvShenhejieguo = tvShenhejieguo;
    this.tvStatus = tvStatus;
    this.tvTongguo = tvTongguo;
    this.tvYaoshiSign = tvYaoshiSign;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get its scrolling API
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and the root
   * is left unattached.
   */
  @NonNull
  public static ActivityPrescriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root's layout_ attributes become LayoutParams of that parent's type, even
   * when attachToParent is false.
   */
  @NonNull
  public static ActivityPrescriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent. Attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prescription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so on a missing view the root may already sit in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * findViewById checks rootView itself and then its descendants. When an ID occurs twice, the
   * first match found is the one bound.
   */
  @NonNull
  public static ActivityPrescriptionDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is read after the block only when a lookup
    // failed.
    int id;
    // id is set before each lookup, so a break reports the first missing view's ID.
    missingId: {
      // If img_presc and rv_drugs are both absent, the message names img_presc, since it is looked
      // up first.
      id = R.id.edt_bohui_resion;
      EditText edtBohuiResion = (EditText) rootView.findViewById(id);
      if (edtBohuiResion == null) {
        break missingId;
      }

      id = R.id.img_doctor_signature;
      ImageView imgDoctorSignature = (ImageView) rootView.findViewById(id);
      if (imgDoctorSignature == null) {
        break missingId;
      }

      id = R.id.img_pharSignature;
      ImageView imgPharSignature = (ImageView) rootView.findViewById(id);
      if (imgPharSignature == null) {
        break missingId;
      }

      id = R.id.img_presc;
      ImageView imgPresc = (ImageView) rootView.findViewById(id);
      if (imgPresc == null) {
        break missingId;
      }

      id = R.id.img_yaodian_yaoshi;
      ImageView imgYaodianYaoshi = (ImageView) rootView.findViewById(id);
      if (imgYaodianYaoshi == null) {
        break missingId;
      }

      id = R.id.llayout_bohui_reason;
      LinearLayout llayoutBohuiReason = (LinearLayout) rootView.findViewById(id);
      if (llayoutBohuiReason == null) {
        break missingId;
      }

      id = R.id.llayout_chufangshenhe;
      LinearLayout llayoutChufangshenhe = (LinearLayout) rootView.findViewById(id);
      if (llayoutChufangshenhe == null) {
        break missingId;
      }

      id = R.id.llayout_doctor;
      LinearLayout llayoutDoctor = (LinearLayout) rootView.findViewById(id);
      if (llayoutDoctor == null) {
        break missingId;
      }

      id = R.id.llayout_tips;
      LinearLayout llayoutTips = (LinearLayout) rootView.findViewById(id);
      if (llayoutTips == null) {
        break missingId;
      }

      id = R.id.llayout_yaodian_yaoshi;
      LinearLayout llayoutYaodianYaoshi = (LinearLayout) rootView.findViewById(id);
      if (llayoutYaodianYaoshi == null) {
        break missingId;
      }

      id = R.id.llayout_yaoshi_sign;
      LinearLayout llayoutYaoshiSign = (LinearLayout) rootView.findViewById(id);
      if (llayoutYaoshiSign == null) {
        break missingId;
      }

      id = R.id.rv_drugs;
      RecyclerView rvDrugs = (RecyclerView) rootView.findViewById(id);
      if (rvDrugs == null) {
        break missingId;
      }

      id = R.id.see_bigimg;
      TextView seeBigimg = (TextView) rootView.findViewById(id);
      if (seeBigimg == null) {
        break missingId;
      }

      id = R.id.tv_bohui;
      TextView tvBohui = (TextView) rootView.findViewById(id);
      if (tvBohui == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = (TextView) rootView.findViewById(id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_doctor_advice;
      TextView tvDoctorAdvice = (TextView) rootView.findViewById(id);
      if (tvDoctorAdvice == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = (TextView) rootView.findViewById(id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_history_content;
      TextView tvHistoryContent = (TextView) rootView.findViewById(id);
      if (tvHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_patient_info;
      TextView tvPatientInfo = (TextView) rootView.findViewById(id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_phar_name;
      TextView tvPharName = (TextView) rootView.findViewById(id);
      if (tvPharName == null) {
        break missingId;
      }

      id = R.id.tv_presc_code;
      TextView tvPrescCode = (TextView) rootView.findViewById(id);
      if (tvPrescCode == null) {
        break missingId;
      }

      id = R.id.tv_presc_open_time;
      TextView tvPrescOpenTime = (TextView) rootView.findViewById(id);
      if (tvPrescOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_shenhejieguo;
      TextView tvShenhejieguo = (TextView) rootView.findViewById(id);
      if (tvShenhejieguo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tongguo;
      TextView tvTongguo = (TextView) rootView.findViewById(id);
      if (tvTongguo == null) {
        break missingId;
      }

      id = R.id.tv_yaoshi_sign;
      TextView tvYaoshiSign = (TextView) rootView.findViewById(id);
      if (tvYaoshiSign == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast throws ClassCastException if the root
      // is not a NestedScrollView, because that type is not checked earlier.
      return new ActivityPrescriptionDetailsBinding((NestedScrollView) rootView, edtBohuiResion,
          imgDoctorSignature, imgPharSignature, imgPresc, imgYaodianYaoshi, llayoutBohuiReason,
          llayoutChufangshenhe, llayoutDoctor, llayoutTips, llayoutYaodianYaoshi, llayoutYaoshiSign,
          rvDrugs, seeBigimg, tvBohui, tvDiagnosis, tvDoctorAdvice, tvDoctorName, tvHistoryContent,
          tvPatientInfo, tvPharName, tvPrescCode, tvPrescOpenTime, tvShenhejieguo, tvStatus,
          tvTongguo, tvYaoshiSign);
    }
    // getResourceName gives the package:type/entry form, ending for example in id/rv_drugs. It
    // throws Resources.NotFoundException for an ID absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
