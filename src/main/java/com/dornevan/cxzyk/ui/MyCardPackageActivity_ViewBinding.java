/*
 * Binds MyCardPackageActivity's nine view fields to views found under a root view, and sends
 * clicks on back and rl_bottom to the activity's onClick(View). The one-argument constructor uses
 * the window's decor view as that root. unbind sets the fields to null, detaches both listeners
 * and throws if called a second time.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.view.WrappingSlidingDrawer;

public class MyCardPackageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private MyCardPackageActivity target;

  /**
   * This field and the next keep the back and rl_bottom views, only so unbind can detach their
   * listeners.
   */
  private View view2131230761;

  private View view2131231230;

  @UiThread
  public MyCardPackageActivity_ViewBinding(MyCardPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardPackageActivity_ViewBinding(final MyCardPackageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Cast to WrappingSlidingDrawer, so the layout's slidingDrawer view must be of that type.
    target.slidingDrawer = Utils.findRequiredViewAsType(source, R.id.slidingDrawer, "field 'slidingDrawer'", WrappingSlidingDrawer.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_activity, "field 'llNoActivity'", LinearLayout.class);
    target.igDown = Utils.findRequiredViewAsType(source, R.id.ig_down, "field 'igDown'", ImageView.class);
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    // back and rl_bottom have no fields. Both handlers pass the clicked view, and the activity
    // tells them apart by getId.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onClick'");
    view2131231230 = view;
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
    MyCardPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeated call hits the check above.
    this.target = null;

    target.title = null;
    target.slidingDrawer = null;
    target.llView = null;
    target.recyclerViewContent = null;
    target.llNoContent = null;
    target.recyclerView = null;
    target.llNoActivity = null;
    target.igDown = null;
    target.rlShow = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
