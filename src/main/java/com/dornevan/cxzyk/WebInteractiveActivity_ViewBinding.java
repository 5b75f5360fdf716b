/*
 * Connects WebInteractiveActivity's webview and title fields to their views and routes clicks on
 * the back view to its onClick(); unbind reverses all of this and may run only once.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebInteractiveActivity_ViewBinding implements Unbinder {
  private WebInteractiveActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131230761;

  @UiThread
  public WebInteractiveActivity_ViewBinding(WebInteractiveActivity target) {
    // Uses the activity window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebInteractiveActivity_ViewBinding(final WebInteractiveActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the view runs, so
    // a fast double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebInteractiveActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.title = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
