/*
 * Fills ConsumptionGiftFragment's recyclerView and llNoOrder fields from its inflated view and
 * clears them in unbind. Both lookups are required, so a layout missing either id makes the
 * constructor throw.
 */
package com.dornevan.cxzyk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ConsumptionGiftFragment_ViewBinding implements Unbinder {
  private ConsumptionGiftFragment target;

  @UiThread
  public ConsumptionGiftFragment_ViewBinding(ConsumptionGiftFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionGiftFragment target = this.target;
    // Clearing target makes any later unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoOrder = null;
  }
}
