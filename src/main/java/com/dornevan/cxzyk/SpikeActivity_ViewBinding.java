/*
 * Wires SpikeActivity's view fields and back-button listener from a view tree, and unbind clears
 * them again. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. unbind may run only once; a second call throws.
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

import com.dornevan.cxzyk.view.CountdownView;

public class SpikeActivity_ViewBinding implements Unbinder {
  private SpikeActivity target;

  private View view2131230761;

  @UiThread
  public SpikeActivity_ViewBinding(SpikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpikeActivity_ViewBinding(final SpikeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.igBanner = Utils.findRequiredViewAsType(source, R.id.ig_banner, "field 'igBanner'", ImageView.class);
    target.cvCountdownViewTest = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'", CountdownView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // The back view is kept only so unbind can remove its listener; SpikeActivity has no field for
    // it.
    view2131230761 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick.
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
    SpikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.title = null;
    target.igBanner = null;
    target.cvCountdownViewTest = null;
    target.recyclerView = null;
    target.tvTime = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
