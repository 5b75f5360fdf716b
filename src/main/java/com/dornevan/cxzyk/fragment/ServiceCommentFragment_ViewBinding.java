/*
 * Connects a ServiceCommentFragment to its layout. Three views are looked up by id into the
 * fragment's fields, and four filter buttons are wired to the fragment's onClick. Each button
 * reference is kept so unbind can detach its listener as well as null the fields. The target field
 * records whether the binding is live, and unbind may run only once.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.R;

public class ServiceCommentFragment_ViewBinding implements Unbinder {
  private ServiceCommentFragment target;

  /**
   * Kept only so unbind can clear the click listeners set in the constructor.
   */
  private View rbtAllView;
  private View rtnPraiseView;
  private View rtnCommentsView;
  private View rtnBadView;

  @UiThread
  public ServiceCommentFragment_ViewBinding(final ServiceCommentFragment target, View source) {
    this.target = target;

    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    View view;
    // A required lookup fails when the id is missing, so all four buttons must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.rbt_all, "method 'onClick'");
    rbtAllView = view;
    // The debouncing wrapper suppresses clicks that repeat in quick succession. It then passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtn_praise, "method 'onClick'");
    rtnPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtn_comments, "method 'onClick'");
    rtnCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtn_bad, "method 'onClick'");
    rtnBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoComment = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // Removing each listener drops the reference from the button back to this binding and the
    // fragment.
    rbtAllView.setOnClickListener(null);
    rbtAllView = null;
    rtnPraiseView.setOnClickListener(null);
    rtnPraiseView = null;
    rtnCommentsView.setOnClickListener(null);
    rtnCommentsView = null;
    rtnBadView.setOnClickListener(null);
    rtnBadView = null;
  }
}
