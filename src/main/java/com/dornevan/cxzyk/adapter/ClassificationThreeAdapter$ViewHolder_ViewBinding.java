/*
 * Copies the image, name label and clickable container of one product cell into
 * ClassificationThreeAdapter.ViewHolder and clears them again. The constructor finds and casts
 * each view by id inside the cell view, failing if one is missing; unbind nulls all three fields
 * and throws when the binding has already been cleared.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ClassificationThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationThreeAdapter.ViewHolder target;

  @UiThread
  public ClassificationThreeAdapter$ViewHolder_ViewBinding(ClassificationThreeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationThreeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igIcon = null;
    target.tvName = null;
    target.llGoods = null;
  }
}
