/*
 * Wires PersonalCenterActivity to its layout. The constructor finds twenty-two widgets by resource
 * id and stores them in the activity's fields. It also gives fourteen views debounced click
 * listeners, and each listener forwards to the activity's onClick(View). Every clicked view is
 * also kept in a field of this object, because unbind needs it to detach the listener.
 * Construction must happen once the activity's views exist; unbind may then be called once, and it
 * clears the activity's fields, the listeners and this object's own references.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Fields from here down hold the views that received listeners. Five of them are also activity
   * fields, while the other nine are kept only here, so dropping one of these fields would leave
   * its listener impossible to remove in unbind.
   */
  private View view2131230944;

  private View view2131231508;

  private View view2131230803;

  private View view2131231265;

  private View view2131231262;

  private View view2131230983;

  private View view2131231264;

  private View view2131231032;

  private View view2131231069;

  private View view2131231051;

  private View view2131231116;

  private View view2131231077;

  private View view2131231263;

  private View view2131231275;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window; the
   * content view must already be set or the first required lookup throws.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that holds these ids. The target is final because every anonymous listener
   * below captures it, which ties each clickable view to the activity until unbind.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this call throw with the quoted field name, so
    // a layout mismatch fails here rather than as a null later. Nothing is rolled back, so a throw
    // leaves earlier fields and listeners in place.
    target.igMessage = Utils.findRequiredViewAsType(source, R.id.ig_message, "field 'igMessage'", ImageView.class);
    target.tvAllMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_message_number, "field 'tvAllMessageNumber'", TextView.class);
    // Lookup and cast are separate steps here because the same view must serve both as a typed
    // activity field and as the raw View that keeps its listener for unbind.
    view = Utils.findRequiredView(source, R.id.ig_head, "field 'igHead' and method 'onClick'");
    target.igHead = Utils.castView(view, R.id.ig_head, "field 'igHead'", CircleImageView.class);
    view2131230944 = view;
    // The debouncing wrapper drops a click that arrives while an earlier debounced click is still
    // pending, then passes the clicked view to onClick. That view argument is onClick's only way
    // to tell the fourteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMemberGrade = Utils.findRequiredViewAsType(source, R.id.tv_member_grade, "field 'tvMemberGrade'", TextView.class);
    // A CheckBox flips its checked state before its click listener runs, so onClick sees the new
    // state, and the flip still happens when the debounced call is dropped.
    view = Utils.findRequiredView(source, R.id.check_money, "field 'checkMoney' and method 'onClick'");
    target.checkMoney = Utils.castView(view, R.id.check_money, "field 'checkMoney'", CheckBox.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivNotPay = Utils.findRequiredViewAsType(source, R.id.iv_notPay, "field 'ivNotPay'", ImageView.class);
    target.tvNotPayNum = Utils.findRequiredViewAsType(source, R.id.tv_notPay_num, "field 'tvNotPayNum'", TextView.class);
    target.ivNotSend = Utils.findRequiredViewAsType(source, R.id.iv_notSend, "field 'ivNotSend'", ImageView.class);
    target.tvNotSendNum = Utils.findRequiredViewAsType(source, R.id.tv_notSend_num, "field 'tvNotSendNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notSend, "field 'rlNotSend' and method 'onClick'");
    target.rlNotSend = Utils.castView(view, R.id.rl_notSend, "field 'rlNotSend'", RelativeLayout.class);
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNotReceipt = Utils.findRequiredViewAsType(source, R.id.tv_notReceipt, "field 'tvNotReceipt'", TextView.class);
    target.ivNotComment = Utils.findRequiredViewAsType(source, R.id.iv_notComment, "field 'ivNotComment'", ImageView.class);
    target.tvNotCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_notComment_num, "field 'tvNotCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notComment, "field 'rlNotComment' and method 'onClick'");
    target.rlNotComment = Utils.castView(view, R.id.rl_notComment, "field 'rlNotComment'", RelativeLayout.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewProject = Utils.findRequiredViewAsType(source, R.id.recyclerView_project, "field 'recyclerViewProject'", RecyclerView.class);
    target.rl_user_center = Utils.findRequiredViewAsType(source, R.id.rl_user_center, "field 'rl_user_center'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    // The remaining nine views are click sources with no activity field, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.ig_set, "method 'onClick'");
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notReceipt, "method 'onClick'");
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Example: tapping the view with id R.id.ll_home calls doClick with that view as v, and
    // onClick receives the same object, so checking v's id against R.id.ll_home selects this case.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onClick'");
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notPay, "method 'onClick'");
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund, "method 'onClick'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a second unbind
    // finds null and throws instead of running twice.
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on; code that reads these fields after unbind gets null.
    target.igMessage = null;
    target.tvAllMessageNumber = null;
    target.igHead = null;
    target.tvName = null;
    target.tvMemberGrade = null;
    target.checkMoney = null;
    target.tvMoney = null;
    target.ivNotPay = null;
    target.tvNotPayNum = null;
    target.ivNotSend = null;
    target.tvNotSendNum = null;
    target.rlNotSend = null;
    target.tvNotReceipt = null;
    target.ivNotComment = null;
    target.tvNotCommentNum = null;
    target.rlNotComment = null;
    target.recyclerViewProject = null;
    target.rl_user_center = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.recyclerViewRecommend = null;
    target.tvRefund = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener,
    // and then the view reference itself is dropped. These calls assume the constructor finished,
    // since every listener field is assigned there.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
  }
}
