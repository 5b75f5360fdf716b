/*
 * Looks up the three views of a details layout inside the given root view and stores them in the
 * fragment's fields, then clears those fields when unbind is called. A binding serves one bind and
 * one unbind, because a second unbind throws.
 */
package com.dornevan.cxzyk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.view.CustWebView;

public class VerticalDetailsFragment_ViewBinding implements Unbinder {
  private VerticalDetailsFragment target;

  @UiThread
  public VerticalDetailsFragment_ViewBinding(VerticalDetailsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustWebView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the null check above and
    // fails instead of silently running again.
    this.target = null;

    target.webView = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
