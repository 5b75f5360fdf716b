/*
 * Binds ZoneActivity's recyclerView and title fields and sends clicks on the back view to onClick
 * with that view, so its id check matches. unbind clears both fields and the listener and may be
 * called only once.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZoneActivity_ViewBinding implements Unbinder {
  private ZoneActivity target;

  /**
   * Held so unbind can remove the back view's listener.
   */
  private View view2131230761;

  @UiThread
  public ZoneActivity_ViewBinding(ZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoneActivity_ViewBinding(final ZoneActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the view runs, so
    // a fast double tap finishes the activity once.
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
    ZoneActivity target = this.target;
    // A second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
