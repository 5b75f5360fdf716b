/*
 * Binds ChooseCityActivity's title, list, letter label, side bar and search box, and routes clicks
 * on the back view to the activity's no-argument onClick. Each required lookup throws when its id
 * is absent from the layout. unbind nulls each field, removes the back listener and refuses a
 * second call with IllegalStateException.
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
import com.dornevan.cxzyk.locationselect.ClearEditText;
import com.dornevan.cxzyk.locationselect.SideBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  private View view2131230761;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The field has the same name as the SideBar type, so it is assigned through target.
    target.SideBar = Utils.findRequiredViewAsType(source, R.id.SideBar, "field 'SideBar'", SideBar.class);
    target.editFilter = Utils.findRequiredViewAsType(source, R.id.edit_filter, "field 'editFilter'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the activity's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.tvContent = null;
    target.SideBar = null;
    target.editFilter = null;

    // The stored view is needed here because the activity keeps no field for back.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
