/*
 * Connects a GiftDialogFragment to its inflated layout. The constructor looks up the pager and two
 * linear layouts by id and stores them in the fragment's fields. It also puts a debounced click
 * listener on the close view, which calls the fragment's onClick. unbind undoes this once by
 * clearing those fields and the listener; a second call throws.
 */
package com.dornevan.cxzyk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class GiftDialogFragment_ViewBinding implements Unbinder {
  private GiftDialogFragment target;

  /**
   * Held only so that unbind can detach the close view's listener and drop the reference.
   */
  private View view2131230927;

  @UiThread
  public GiftDialogFragment_ViewBinding(final GiftDialogFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    // A required lookup throws when the id is missing from source, so a layout without the close
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ig_close, "method 'onClick'");
    view2131230927 = view;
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
    GiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llCircle = null;
    target.llGift = null;

    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
