/*
 * Assigns a BrandChoiceAdapter.ViewHolder's title, icon, content text and click area from a row
 * view, and nulls them on unbind. A lookup throws, quoting the field name, if a view is missing or
 * of another type. All four lookups run in the constructor, once per inflated row. A second unbind
 * throws IllegalStateException because the first has already cleared target.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class BrandChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandChoiceAdapter.ViewHolder target;

  @UiThread
  public BrandChoiceAdapter$ViewHolder_ViewBinding(BrandChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.igIcon = null;
    target.tvContent = null;
    target.llContent = null;
  }
}
