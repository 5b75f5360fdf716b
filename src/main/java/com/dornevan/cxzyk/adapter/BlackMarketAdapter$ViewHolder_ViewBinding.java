/*
 * Fills a BlackMarketAdapter.ViewHolder's five fields from a row view and clears them again on
 * unbind. A lookup that finds a view missing or of the wrong type throws, quoting the field name.
 * Because the constructor does all five lookups at once, a row layout lacking any of these ids
 * fails as soon as the holder is built, not on first use. unbind nulls target first, so a second
 * call throws IllegalStateException instead of clearing fields twice.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class BlackMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackMarketAdapter.ViewHolder target;

  @UiThread
  public BlackMarketAdapter$ViewHolder_ViewBinding(BlackMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.igClassification = Utils.findRequiredViewAsType(source, R.id.ig_classification, "field 'igClassification'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.igMore = Utils.findRequiredViewAsType(source, R.id.ig_more, "field 'igMore'", ImageView.class);
    target.llClassification = Utils.findRequiredViewAsType(source, R.id.ll_classification, "field 'llClassification'", RelativeLayout.class);
    target.recyclerViewClassification = Utils.findRequiredViewAsType(source, R.id.recyclerView_classification, "field 'recyclerViewClassification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackMarketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igClassification = null;
    target.tvName = null;
    target.igMore = null;
    target.llClassification = null;
    target.recyclerViewClassification = null;
  }
}
