/*
 * Copies the name label and indicator image of one category row into
 * ClassificationLeftAdapter.ViewHolder and clears them again. The constructor finds and casts each
 * by id within the row view, failing if either is missing, and unbind nulls both fields, throwing
 * if called a second time.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ClassificationLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationLeftAdapter.ViewHolder target;

  @UiThread
  public ClassificationLeftAdapter$ViewHolder_ViewBinding(ClassificationLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.igLine = Utils.findRequiredViewAsType(source, R.id.ig_line, "field 'igLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationLeftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.igLine = null;
  }
}
