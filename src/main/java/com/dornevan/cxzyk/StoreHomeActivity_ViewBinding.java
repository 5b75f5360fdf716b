/*
 * Connects StoreHomeActivity's views to its fields and routes clicks from ten views to its single
 * onClick method; unbind undoes both. The two-argument constructor does the work. It looks up each
 * view by id and casts it where a field needs a narrower type. It also keeps every clickable view
 * in its own field and sets a DebouncingOnClickListener on it. unbind nulls the target's fields,
 * then removes each stored listener and drops the stored reference, and it throws if called a
 * second time.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class StoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, which is how a repeat call is detected.
   */
  private StoreHomeActivity target;

  /**
   * Each of these ten fields holds one clickable view, whether or not the activity also keeps it,
   * so unbind can detach its listener.
   */
  private View view2131231032;

  private View view2131231081;

  private View view2131231104;

  private View view2131231437;

  private View view2131231580;

  private View view2131230761;

  private View view2131230929;

  private View view2131231569;

  private View view2131230961;

  private View view2131230962;

  @UiThread
  public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreHomeActivity_ViewBinding(final StoreHomeActivity target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are found and cast in one step. A missing id or wrong type
    // throws, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.igSearch = Utils.findRequiredViewAsType(source, R.id.ig_search, "field 'igSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerView_coupon, "field 'recyclerViewCoupon'", RecyclerView.class);
    target.igShopIcon = Utils.findRequiredViewAsType(source, R.id.ig_shop_icon, "field 'igShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'tvPraiseRate'", TextView.class);
    target.igCredit = Utils.findRequiredViewAsType(source, R.id.ig_credit, "field 'igCredit'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // For views that are both a field and a click target, the view is first found as a plain View.
    // castView then narrows it for the field, while the uncast reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131231032 = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onClick'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onClick'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_Recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_info, "field 'tvShopInfo' and method 'onClick'");
    target.tvShopInfo = Utils.castView(view, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // back is cast to LinearLayout here, so this layout's back view must be a LinearLayout or
    // binding throws. SpikeActivity, by contrast, binds its back view without a field.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recyclerView_new, "field 'recyclerViewNew'", RecyclerView.class);
    target.RecyclerViewTags = Utils.findRequiredViewAsType(source, R.id.RecyclerView_tags, "field 'RecyclerViewTags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ig_collect, "field 'igCollect' and method 'onClick'");
    target.igCollect = Utils.castView(view, R.id.ig_collect, "field 'igCollect'", ImageView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search, ig_more_Recommend and ig_more_new get listeners but no activity field; their
    // stored references exist only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_more_Recommend, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_more_new, "method 'onClick'");
    view2131230962 = view;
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
    StoreHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call always hits the check above.
    this.target = null;

    // Once these fields are nulled, any later use of them by the activity throws instead of
    // touching detached views.
    target.title = null;
    target.igSearch = null;
    target.etSearch = null;
    target.convenientBanner = null;
    target.recyclerViewCoupon = null;
    target.igShopIcon = null;
    target.tvShopName = null;
    target.tvPraiseRate = null;
    target.igCredit = null;
    target.tvAll = null;
    target.llAll = null;
    target.tvNew = null;
    target.llNew = null;
    target.tvRecommend = null;
    target.llRecommend = null;
    target.recyclerViewRecommend = null;
    target.tvClassify = null;
    target.tvShopInfo = null;
    target.back = null;
    target.rlTop = null;
    target.recyclerViewNew = null;
    target.RecyclerViewTags = null;
    target.igCollect = null;

    // Each listener is removed before its reference is dropped. The order across views does not
    // matter, since each step touches only its own view.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
  }
}
