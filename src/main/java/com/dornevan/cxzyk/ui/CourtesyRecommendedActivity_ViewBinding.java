/*
 * Connects CourtesyRecommendedActivity's annotated fields to views found by id under a root view.
 * It routes taps on tv_register, tv_activation, tv_recommend, back and rl_activity_rules to
 * target.onClick through ButterKnife's DebouncingOnClickListener. The views that carry listeners
 * are kept in fields so unbind can detach those listeners, and unbind then nulls every bound field
 * in the activity. A binding can be released only once: a second unbind throws
 * IllegalStateException.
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
import com.dornevan.cxzyk.util.MyListView;
import com.dornevan.cxzyk.view.MarqueeView;

public class CourtesyRecommendedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already released.
   */
  private CourtesyRecommendedActivity target;

  private View tvRegisterView;
  private View tvActivationView;
  private View tvRecommendView;
  private View backView;
  private View rlActivityRulesView;

  /**
   * Uses the activity window's decor view as the root, so every id is searched for across the
   * whole window content.
   */
  @UiThread
  public CourtesyRecommendedActivity_ViewBinding(CourtesyRecommendedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourtesyRecommendedActivity_ViewBinding(final CourtesyRecommendedActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups fail if an id is missing from the layout, and the description
    // string names the field or method that needed it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activation, "field 'tvActivation' and method 'onClick'");
    target.tvActivation = Utils.castView(view, R.id.tv_activation, "field 'tvActivation'", TextView.class);
    tvActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.rlInvitation = Utils.findRequiredViewAsType(source, R.id.rl_invitation, "field 'rlInvitation'", RelativeLayout.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MarqueeView.class);
    // back and rl_activity_rules only need click handling, so no activity field receives them; the
    // saved view exists only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_rules, "method 'onClick'");
    rlActivityRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourtesyRecommendedActivity target = this.target;
    // A second unbind stops here, before touching the listener views that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRegister = null;
    target.tvActivation = null;
    target.listView = null;
    target.llContent = null;
    target.llNumber = null;
    target.rlInvitation = null;
    target.tvSurplus = null;
    target.tvRecommend = null;
    target.tvName = null;

    // Detaching the listeners drops their references to target, which each anonymous listener
    // holds in order to forward clicks.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvActivationView.setOnClickListener(null);
    tvActivationView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlActivityRulesView.setOnClickListener(null);
    rlActivityRulesView = null;
  }
}
