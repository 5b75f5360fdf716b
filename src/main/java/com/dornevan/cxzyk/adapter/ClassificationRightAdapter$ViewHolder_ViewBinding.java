/*
 * Copies the title, container and sub-category grid of one category block into
 * ClassificationRightAdapter.ViewHolder and clears them again. Each view is found by id in the row
 * view and cast to its field's type, the grid to the app's NoScrollGridView. A missing view makes
 * construction fail, and a second unbind throws because the first has already dropped the target.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.NoScrollGridView;

public class ClassificationRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationRightAdapter.ViewHolder target;

  @UiThread
  public ClassificationRightAdapter$ViewHolder_ViewBinding(ClassificationRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llClassification = Utils.findRequiredViewAsType(source, R.id.ll_classification, "field 'llClassification'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationRightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llClassification = null;
    target.gridView = null;
  }
}
