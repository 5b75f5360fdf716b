/*
 * Connects ClassificationActivity's annotated fields and its onClick method to the views of a
 * layout, and undoes that link in unbind. The constructor looks up each required view under the
 * given root, assigns the four widget fields, and gives the three bottom tabs
 * DebouncingOnClickListener instances that forward to target.onClick. Those tab views are kept in
 * fields so unbind can detach their listeners. unbind may run only once: it nulls target first, so
 * a second call throws.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.util.NoScrollListView;

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  private View view2131231069;

  private View view2131231116;

  private View view2131231123;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout and these fields must agree.
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.igBanner = Utils.findRequiredViewAsType(source, R.id.ig_banner, "field 'igBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view2131231123 = view;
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
    ClassificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;
    target.scrollView = null;
    target.igBanner = null;

    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
  }
}
