/*
 * Connects CarWashDetailsActivity's annotated fields to views in its layout and routes clicks on
 * the back view to the activity's onClick. The one-argument constructor binds against the window's
 * decor view, so setContentView must already have run. unbind clears every field and the stored
 * click view. It may be called only once, and a second call throws IllegalStateException.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class CarWashDetailsActivity_ViewBinding implements Unbinder {
  private CarWashDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131230761;

  @UiThread
  public CarWashDetailsActivity_ViewBinding(CarWashDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarWashDetailsActivity_ViewBinding(final CarWashDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and this description of the
    // field and method goes into the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoCarWash = Utils.findRequiredViewAsType(source, R.id.ll_no_car_wash, "field 'llNoCarWash'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWashDetailsActivity target = this.target;
    // This check is what makes a second unbind fail after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvDetailed = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.llNoCarWash = null;
    target.scrollView = null;
    target.tvPrompt = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
