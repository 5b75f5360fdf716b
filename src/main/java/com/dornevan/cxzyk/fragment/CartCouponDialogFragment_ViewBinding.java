/*
 * Connects CartCouponDialogFragment to its inflated view. The constructor looks up the list and
 * close views, stores them in the fragment's fields and routes close clicks to the fragment's
 * onClick. unbind reverses this once and refuses a second call.
 */
package com.dornevan.cxzyk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class CartCouponDialogFragment_ViewBinding implements Unbinder {
  private CartCouponDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener from the close view.
   */
  private View view2131231439;

  @UiThread
  public CartCouponDialogFragment_ViewBinding(final CartCouponDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without this id makes the constructor throw instead of
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131231439 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCouponDialogFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvClose = null;

    view2131231439.setOnClickListener(null);
    view2131231439 = null;
  }
}
