/*
 * Looks up the view with id listView in the source tree and assigns it to UrbanFragment's listView
 * field, throwing during binding when the id is missing or the type does not match. unbind nulls
 * the field and drops the target, so any later unbind throws IllegalStateException.
 */
package com.dornevan.cxzyk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class UrbanFragment_ViewBinding implements Unbinder {
  private UrbanFragment target;

  @UiThread
  public UrbanFragment_ViewBinding(UrbanFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrbanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
