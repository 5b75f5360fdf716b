/*
 * Binds QualificationCertificationActivity to its layout. The constructor fills thirty-one
 * activity fields from the view tree and attaches debounced click listeners to nine views, each
 * forwarding the clicked view to the activity's onClick(View). Eight of those nine are also
 * activity fields; the ninth, the view at R.id.back, is kept only in backView. unbind reverses the
 * work once, clearing fields and detaching listeners, and throws if it runs again.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class QualificationCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private QualificationCertificationActivity target;

  /**
   * Each of these holds a view that got a listener and is kept so unbind can remove it. All are
   * assigned in the constructor, so unbind dereferences them without checks.
   */
  private View view2131230948;

  private View view2131230949;

  private View view2131230937;

  private View view2131230938;

  private View view2131231416;

  private View view2131231528;

  private View view2131231533;

  private View view2131231458;

  /**
   * Holds the R.id.back view, which has a listener but no activity field, so this is the only
   * reference through which unbind can detach it.
   */
  private View backView;

  /**
   * Searches from the decor view, so the activity's content must be set before this runs; any id
   * absent from the window makes construction throw.
   */
  @UiThread
  public QualificationCertificationActivity_ViewBinding(QualificationCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listener captures the final target, so the activity stays reachable from these views
   * until unbind clears the listeners.
   */
  @UiThread
  public QualificationCertificationActivity_ViewBinding(final QualificationCertificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type. The lookups run in order, so a throw leaves everything bound before it in
    // place.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Lookup and cast are split because the same view is needed typed for the activity field and
    // raw for the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.ig_id_positive, "field 'igIdPositive' and method 'onClick'");
    target.igIdPositive = Utils.castView(view, R.id.ig_id_positive, "field 'igIdPositive'", ImageView.class);
    view2131230948 = view;
    // A debounced click reaches onClick with the clicked view. All nine listeners call the same
    // method, so onClick can only tell them apart through that view; for example, a tap on
    // R.id.ig_id_positive arrives with v being igIdPositive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_id_positive_side, "field 'igIdPositiveSide' and method 'onClick'");
    target.igIdPositiveSide = Utils.castView(view, R.id.ig_id_positive_side, "field 'igIdPositiveSide'", ImageView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_driving_positive, "field 'igDrivingPositive' and method 'onClick'");
    target.igDrivingPositive = Utils.castView(view, R.id.ig_driving_positive, "field 'igDrivingPositive'", ImageView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_driving_side, "field 'igDrivingSide' and method 'onClick'");
    target.igDrivingSide = Utils.castView(view, R.id.ig_driving_side, "field 'igDrivingSide'", ImageView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from here to the next listener are fields only and get no click handling from this
    // class, so changes to the EditTexts produce no call from this binding.
    target.llPersonalAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_personal_authentication, "field 'llPersonalAuthentication'", LinearLayout.class);
    target.llCarOwnerAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_car_owner_authentication, "field 'llCarOwnerAuthentication'", LinearLayout.class);
    target.llCompanyAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_company_authentication, "field 'llCompanyAuthentication'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ascription, "field 'tvAscription' and method 'onClick'");
    target.tvAscription = Utils.castView(view, R.id.tv_ascription, "field 'tvAscription'", TextView.class);
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber' and method 'onClick'");
    target.tvPlateNumber = Utils.castView(view, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    view2131231528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCarOwnerName = Utils.findRequiredViewAsType(source, R.id.et_car_owner_name, "field 'etCarOwnerName'", EditText.class);
    target.etCarOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_car_owner_phone, "field 'etCarOwnerPhone'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    target.etCorporationName = Utils.findRequiredViewAsType(source, R.id.et_corporation_name, "field 'etCorporationName'", EditText.class);
    target.tvIdPositive = Utils.findRequiredViewAsType(source, R.id.tv_id_positive, "field 'tvIdPositive'", TextView.class);
    target.tvDrivingPositive = Utils.findRequiredViewAsType(source, R.id.tv_driving_positive, "field 'tvDrivingPositive'", TextView.class);
    target.tvDrivingSide = Utils.findRequiredViewAsType(source, R.id.tv_driving_side, "field 'tvDrivingSide'", TextView.class);
    target.tvIdPositiveSide = Utils.findRequiredViewAsType(source, R.id.tv_id_positive_side, "field 'tvIdPositiveSide'", TextView.class);
    target.igAuthentication = Utils.findRequiredViewAsType(source, R.id.ig_authentication, "field 'igAuthentication'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tvPreservation' and method 'onClick'");
    target.tvPreservation = Utils.castView(view, R.id.tv_preservation, "field 'tvPreservation'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAuthenticationFailure = Utils.findRequiredViewAsType(source, R.id.tv_authentication_failure, "field 'tvAuthenticationFailure'", TextView.class);
    target.llAuthenticationFailure = Utils.findRequiredViewAsType(source, R.id.ll_authentication_failure, "field 'llAuthenticationFailure'", LinearLayout.class);
    target.tvIdPositivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_id_positive_prompt, "field 'tvIdPositivePrompt'", TextView.class);
    target.tvIdPositiveSidePrompt = Utils.findRequiredViewAsType(source, R.id.tv_id_positive_side_prompt, "field 'tvIdPositiveSidePrompt'", TextView.class);
    target.tvDrivingPositivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_driving_positive_prompt, "field 'tvDrivingPositivePrompt'", TextView.class);
    target.tvDrivingSidePrompt = Utils.findRequiredViewAsType(source, R.id.tv_driving_side_prompt, "field 'tvDrivingSidePrompt'", TextView.class);
    // The back view is bound last and only as a click source; the description names no field
    // because nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationCertificationActivity target = this.target;
    // A second unbind finds target already null and throws, since the field is cleared right below
    // before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all thirty-one fields releases the activity's hold on the views; after this, any
    // access to them from the activity yields null.
    target.title = null;
    target.igIdPositive = null;
    target.igIdPositiveSide = null;
    target.igDrivingPositive = null;
    target.igDrivingSide = null;
    target.llPersonalAuthentication = null;
    target.llCarOwnerAuthentication = null;
    target.llCompanyAuthentication = null;
    target.etName = null;
    target.etIdCard = null;
    target.tvAscription = null;
    target.tvPlateNumber = null;
    target.etCarOwnerName = null;
    target.etCarOwnerPhone = null;
    target.etCarNumber = null;
    target.etCompanyName = null;
    target.etCompanyPhone = null;
    target.etCorporationName = null;
    target.tvIdPositive = null;
    target.tvDrivingPositive = null;
    target.tvDrivingSide = null;
    target.tvIdPositiveSide = null;
    target.igAuthentication = null;
    target.tvPreservation = null;
    target.tvDetailed = null;
    target.tvAuthenticationFailure = null;
    target.llAuthenticationFailure = null;
    target.tvIdPositivePrompt = null;
    target.tvIdPositiveSidePrompt = null;
    target.tvDrivingPositivePrompt = null;
    target.tvDrivingSidePrompt = null;

    // Listeners are removed in the order they were attached. Each is removed before its reference
    // is nulled, since the reference is needed for the call, and removing it breaks the link from
    // view to activity.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231528.setOnClickListener(null);
    view2131231528 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    // backView is cleared like the others even though it has no matching activity field.
    backView.setOnClickListener(null);
    backView = null;
  }
}
