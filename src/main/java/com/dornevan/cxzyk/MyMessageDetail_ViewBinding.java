/*
 * Binds MyMessageDetail's views for ButterKnife. The constructor finds the required title view and
 * attaches a debounced click listener on back that calls target.onClick. unbind reverses both
 * steps and may run only once.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyMessageDetail_ViewBinding implements Unbinder {
  private MyMessageDetail target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131230761;

  @UiThread
  public MyMessageDetail_ViewBinding(MyMessageDetail target) {
    // With no source view given, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageDetail_ViewBinding(final MyMessageDetail target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageDetail target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listener drops its reference to the target activity.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
