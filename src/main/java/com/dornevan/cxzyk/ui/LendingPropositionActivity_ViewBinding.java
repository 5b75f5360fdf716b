/*
 * Binds LendingPropositionActivity's views and click handling to a view tree. The constructor
 * looks up each required view by id, assigns typed references into the activity's fields, and
 * routes clicks on six views to onViewClicked, keeping those six views in its own fields. unbind
 * may run once; it clears the activity fields and detaches the listeners. The one-argument
 * constructor searches the activity window's decor view, so it needs the layout to be set first.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class LendingPropositionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private LendingPropositionActivity target;

  /**
   * The clickable views are held here, apart from the activity fields, so unbind can detach their
   * listeners even for a view that has no matching field.
   */
  private View backView;
  private View rlPersonalView;
  private View rlCarView;
  private View rlCompanyView;
  private View tvPreservationView;
  private View rlApplyTypeView;

  @UiThread
  public LendingPropositionActivity_ViewBinding(LendingPropositionActivity target) {
    // Uses the decor view as the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LendingPropositionActivity_ViewBinding(final LendingPropositionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with the quoted description when the id is absent from the
    // layout. A layout that drops an id therefore fails at bind time rather than leaving a null
    // field to fail later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, which has to tell them apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tv_preservation' and method 'onViewClicked'");
    target.tv_preservation = Utils.castView(view, R.id.tv_preservation, "field 'tv_preservation'", TextView.class);
    tvPreservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_apply_type = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tv_apply_type'", TextView.class);
    // rl_apply_type is clickable but has no activity field, so only its listener and the reference
    // in rlApplyTypeView are kept.
    view = Utils.findRequiredView(source, R.id.rl_apply_type, "method 'onViewClicked'");
    rlApplyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LendingPropositionActivity target = this.target;
    // A second call throws instead of running again, because the fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is cleared, so the binding counts as released from this
    // point on.
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTop = null;
    target.llUserInfo = null;
    target.tvPersonal = null;
    target.rlPersonal = null;
    target.tvCarOwner = null;
    target.rlCar = null;
    target.tvCompany = null;
    target.rlCompany = null;
    target.tv_preservation = null;
    target.tv_reason = null;
    target.tv_apply_type = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the target
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    tvPreservationView.setOnClickListener(null);
    tvPreservationView = null;
    rlApplyTypeView.setOnClickListener(null);
    rlApplyTypeView = null;
  }
}
