/*
 * Connects ZoneDetailsActivity's annotated fields and its back-button handler to views in the
 * layout, and removes them on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor does the lookups and fails with the quoted field or method
 * name if a required view is missing.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZoneDetailsActivity_ViewBinding implements Unbinder {
  private ZoneDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131230761;

  @UiThread
  public ZoneDetailsActivity_ViewBinding(ZoneDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoneDetailsActivity_ViewBinding(final ZoneDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.igBanner = Utils.findRequiredViewAsType(source, R.id.ig_banner, "field 'igBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    // Forwards clicks to the activity's onClick, which routes the back press; the debouncing
    // wrapper filters out rapid repeated taps.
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
    ZoneDetailsActivity target = this.target;
    // unbind may run only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.igBanner = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
