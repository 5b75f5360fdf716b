/*
 * Connects MyCardDetailsActivity's view fields to views in its layout and sends clicks on three
 * views to the activity's onClick, then undoes both in unbind. The one-argument constructor
 * searches the activity's decor view, and the two-argument one does the lookups. Each lookup casts
 * the view to the field's declared type and passes a description used in error messages. Views
 * that get listeners are also held here so unbind can detach them. unbind can run only once after
 * construction.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class MyCardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and the null value is how a second unbind call
   * is detected.
   */
  private MyCardDetailsActivity target;

  /**
   * This field and the two below keep the tv_detailed, tv_recharge and back views, only so unbind
   * can remove their click listeners.
   */
  private View view2131231458;

  private View view2131231548;

  private View view2131230761;

  @UiThread
  public MyCardDetailsActivity_ViewBinding(MyCardDetailsActivity target) {
    // The decor view is the window's root, so any id in the activity's content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardDetailsActivity_ViewBinding(final MyCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_detailed is looked up once and used twice: it is cast into the tvDetailed field and kept
    // as a click target.
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    view2131231458 = view;
    // The debouncing listener drops further clicks that arrive in quick succession after one is
    // delivered, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.igCarCard = Utils.findRequiredViewAsType(source, R.id.ig_car_card, "field 'igCarCard'", ImageView.class);
    target.igRule = Utils.findRequiredViewAsType(source, R.id.ig_rule, "field 'igRule'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tvUseNumber'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);
    target.tvRemainingNumber = Utils.findRequiredViewAsType(source, R.id.tv_remaining_number, "field 'tvRemainingNumber'", TextView.class);
    target.rlUseNumber = Utils.findRequiredViewAsType(source, R.id.rl_use_number, "field 'rlUseNumber'", RelativeLayout.class);
    target.rlRemainingNumber = Utils.findRequiredViewAsType(source, R.id.rl_remaining_number, "field 'rlRemainingNumber'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back has no field in the activity; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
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
    MyCardDetailsActivity target = this.target;
    // A repeated call throws instead of clearing twice, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvDetailed = null;
    target.igCarCard = null;
    target.igRule = null;
    target.tvTime = null;
    target.tvPlateNumber = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvChannel = null;
    target.tvUseNumber = null;
    target.tvServiceContent = null;
    target.tvRemainingNumber = null;
    target.rlUseNumber = null;
    target.rlRemainingNumber = null;
    target.tvState = null;
    target.tvRecharge = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners once bindings are cleared.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
