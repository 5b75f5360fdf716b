/*
 * Connects BrandChoiceActivity to its layout. The constructor looks up three views by id and
 * stores them in the activity's fields, and it routes taps on the back and detail views to the
 * activity's onClick through debouncing listeners. unbind clears those fields and listeners, and
 * it can run only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.locationselect.SideBar;

public class BrandChoiceActivity_ViewBinding implements Unbinder {
  private BrandChoiceActivity target;

  /**
   * The two clicked views are kept here so that unbind can remove their listeners.
   */
  private View view2131230761;

  private View view2131231458;

  @UiThread
  public BrandChoiceActivity_ViewBinding(BrandChoiceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandChoiceActivity_ViewBinding(final BrandChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.lvBrand = Utils.findRequiredViewAsType(source, R.id.lv_brand, "field 'lvBrand'", ListView.class);
    target.sideRight = Utils.findRequiredViewAsType(source, R.id.side_right, "field 'sideRight'", SideBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed, "method 'onClick'");
    view2131231458 = view;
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
    BrandChoiceActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBrand = null;
    target.sideRight = null;
    target.title = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
  }
}
