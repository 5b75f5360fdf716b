/*
 * Binds NewGoodsActivity2's views for ButterKnife. The constructor fills the title, list and
 * empty-panel fields with required lookups and attaches a debounced click on back that calls
 * target.onClick. unbind nulls those fields and removes the listener, and a second call throws.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewGoodsActivity2_ViewBinding implements Unbinder {
  private NewGoodsActivity2 target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131230761;

  @UiThread
  public NewGoodsActivity2_ViewBinding(NewGoodsActivity2 target) {
    // With no source view given, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsActivity2_ViewBinding(final NewGoodsActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type fails here, at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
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
    NewGoodsActivity2 target = this.target;
    // The target is cleared on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.llNoContent = null;

    // Removing the listener drops its reference to the activity.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
