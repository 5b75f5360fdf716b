/*
 * Connects RechargeGiveActivity's fields title, igActivity, igRule and tvBug to views found under
 * a source view, and sends clicks on tv_bug and back to the activity's onClick. The two clickable
 * views are kept in fields so unbind can detach their listeners after clearing the activity's
 * references.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class RechargeGiveActivity_ViewBinding implements Unbinder {
  private RechargeGiveActivity target;

  private View view2131230761;

  private View view2131231425;

  @UiThread
  public RechargeGiveActivity_ViewBinding(RechargeGiveActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeGiveActivity_ViewBinding(final RechargeGiveActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.igActivity = Utils.findRequiredViewAsType(source, R.id.ig_activity, "field 'igActivity'", ImageView.class);
    target.igRule = Utils.findRequiredViewAsType(source, R.id.ig_rule, "field 'igRule'", ImageView.class);
    // A single lookup of tv_bug serves both the tvBug field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_bug, "field 'tvBug' and method 'onClick'");
    target.tvBug = Utils.castView(view, R.id.tv_bug, "field 'tvBug'", TextView.class);
    view2131231425 = view;
    // DebouncingOnClickListener collapses rapid repeated taps so onClick is not run twice for one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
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
    RechargeGiveActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.igActivity = null;
    target.igRule = null;
    target.tvBug = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
