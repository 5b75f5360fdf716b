/*
 * Connects OilChangeServiceActivity's annotated fields to views found under a source view, and
 * sends clicks from five of those views to its onClick. Every lookup is required, so a missing or
 * wrongly typed view fails at bind time with a message naming the field. unbind undoes all of
 * this: it nulls the target's fields and detaches each listener. It may be called only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class OilChangeServiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OilChangeServiceActivity target;

  /**
   * This field and the four after it keep the clickable views, so unbind can remove their
   * listeners.
   */
  private View view2131230761;

  private View view2131231425;

  private View view2131231238;

  private View view2131231458;

  private View view2131231249;

  @UiThread
  public OilChangeServiceActivity_ViewBinding(OilChangeServiceActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilChangeServiceActivity_ViewBinding(final OilChangeServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A view that is both a field and a click source is looked up once, cast into its field, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    view2131231458 = view;
    // DebouncingOnClickListener passes a click on through doClick and filters out rapid repeat
    // taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimePrice = Utils.findRequiredViewAsType(source, R.id.tv_time_price, "field 'tvTimePrice'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChooseCar = Utils.findRequiredViewAsType(source, R.id.tv_choose_car, "field 'tvChooseCar'", TextView.class);
    target.igNext = Utils.findRequiredViewAsType(source, R.id.ig_next, "field 'igNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_car, "field 'rlChooseCar' and method 'onClick'");
    target.rlChooseCar = Utils.castView(view, R.id.rl_choose_car, "field 'rlChooseCar'", RelativeLayout.class);
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.tvEngineOilClean = Utils.findRequiredViewAsType(source, R.id.tv_engine_oil_clean, "field 'tvEngineOilClean'", TextView.class);
    target.tvEngineOilCleanPrice = Utils.findRequiredViewAsType(source, R.id.tv_engine_oil_clean_price, "field 'tvEngineOilCleanPrice'", TextView.class);
    target.tvEngineOil = Utils.findRequiredViewAsType(source, R.id.tv_engine_oil, "field 'tvEngineOil'", TextView.class);
    target.tvEngineOilName = Utils.findRequiredViewAsType(source, R.id.tv_engine_oil_name, "field 'tvEngineOilName'", TextView.class);
    target.tvEngineOilPrice = Utils.findRequiredViewAsType(source, R.id.tv_engine_oil_price, "field 'tvEngineOilPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_engine_oil, "field 'rlEngineOil' and method 'onClick'");
    target.rlEngineOil = Utils.castView(view, R.id.rl_engine_oil, "field 'rlEngineOil'", RelativeLayout.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBugTime = Utils.findRequiredViewAsType(source, R.id.tv_bug_time, "field 'tvBugTime'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // tv_bug is bound only for its click; there is no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_bug, "method 'onClick'");
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilChangeServiceActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbind.
    target.title = null;
    target.tvDetailed = null;
    target.tvTimePrice = null;
    target.tvCar = null;
    target.back = null;
    target.tvChooseCar = null;
    target.igNext = null;
    target.rlChooseCar = null;
    target.tvClean = null;
    target.tvEngineOilClean = null;
    target.tvEngineOilCleanPrice = null;
    target.tvEngineOil = null;
    target.tvEngineOilName = null;
    target.tvEngineOilPrice = null;
    target.rlEngineOil = null;
    target.tvBugTime = null;
    target.tvUseTime = null;
    target.etCarNum = null;
    target.tvTotal = null;

    // Removing the listeners from the stored views also drops the listeners' references to the
    // activity.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
  }
}
