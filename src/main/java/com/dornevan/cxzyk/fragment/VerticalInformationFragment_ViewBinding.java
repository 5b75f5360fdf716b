/*
 * Connects a product information layout to its fragment. The constructor looks up each required
 * view in the root, writes 37 of them into the fragment's fields, and hooks 12 clickable views to
 * the fragment's single onClick method. Three of those clickable views (ll_all, ll_all_comment,
 * rl_address) are both stored in a field and wired for clicks, and the other nine are only wired.
 * The binding keeps its own references to all 12 click views so that unbind can detach their
 * listeners. The constructor runs on the UI thread with an inflated root, and unbind may be called
 * only once.
 */
package com.dornevan.cxzyk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.view.CountdownView;

public class VerticalInformationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets it to null, and that null is the marker that
   * the bindings were already cleared.
   */
  private VerticalInformationFragment target;

  /**
   * Each of these 12 fields holds a view that was given a click listener. They are kept only so
   * unbind can remove that listener, and they are never handed to the fragment.
   */
  private View llAllView;
  private View llAllCommentView;
  private View rlAddressView;
  private View llMoreView;
  private View llRecommendView;
  private View llNewView;
  private View rlGraphicDetailsView;
  private View llNavigationView;
  private View rlCouponView;
  private View shopPhoneView;
  private View llIntoView;
  private View rlCommentView;

  @UiThread
  public VerticalInformationFragment_ViewBinding(final VerticalInformationFragment target,
      View source) {
    this.target = target;

    // A reused scratch variable for each click target, so the same found view can be cast into a
    // field and also given a listener.
    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so a layout missing any of these ids cannot be bound at all.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.igShopIcon = Utils.findRequiredViewAsType(source, R.id.ig_shop_icon, "field 'igShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'tvPraiseRate'", TextView.class);
    target.igCredit = Utils.findRequiredViewAsType(source, R.id.ig_credit, "field 'igCredit'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.recyclerViewRelevant = Utils.findRequiredViewAsType(source, R.id.recyclerView_relevant, "field 'recyclerViewRelevant'", RecyclerView.class);
    target.tvRobShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_rob_shop_price, "field 'tvRobShopPrice'", TextView.class);
    target.tvRobMarkerPrice = Utils.findRequiredViewAsType(source, R.id.tv_rob_marker_price, "field 'tvRobMarkerPrice'", TextView.class);
    target.tvAlreadyBug = Utils.findRequiredViewAsType(source, R.id.tv_already_bug, "field 'tvAlreadyBug'", TextView.class);
    target.llRob = Utils.findRequiredViewAsType(source, R.id.ll_rob, "field 'llRob'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // The view is found as a plain View first because the description covers both the field and
    // the onClick method. castView then checks that it is a LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // ButterKnife's debouncing listener ignores a click, on this or any other such view, until the
    // main thread has posted back after the previous one, and then calls doClick. All 12 click
    // views forward to the same target.onClick, so the passed view is the only thing that tells
    // the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class, so the
        // listener holds the fragment until unbind removes it.
        target.onClick(v);
      }
    });
    target.cvCountdownViewTest = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'", CountdownView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_comment, "field 'llAllComment' and method 'onClick'");
    target.llAllComment = Utils.castView(view, R.id.ll_all_comment, "field 'llAllComment'", LinearLayout.class);
    llAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.linearLayout_fuwu = Utils.findRequiredViewAsType(source, R.id.linearLayout_fuwu, "field 'linearLayout_fuwu'", LinearLayout.class);
    target.linearLayout_shiwu = Utils.findRequiredViewAsType(source, R.id.linearLayout_shiwu, "field 'linearLayout_shiwu'", LinearLayout.class);
    target.iv_shopImg = Utils.findRequiredViewAsType(source, R.id.iv_shopImg, "field 'iv_shopImg'", ImageView.class);
    target.tv_shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopAddress, "field 'tv_shopAddress'", TextView.class);
    target.tv_Distance = Utils.findRequiredViewAsType(source, R.id.tv_Distance, "field 'tv_Distance'", TextView.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.igAddressNext = Utils.findRequiredViewAsType(source, R.id.ig_address_next, "field 'igAddressNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Only a listener is attached here, and no fragment field receives ll_more. The same holds for
    // the eight click views after it.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onClick'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_graphic_details, "method 'onClick'");
    rlGraphicDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onClick'");
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_phone, "method 'onClick'");
    shopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_into, "method 'onClick'");
    llIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the 12 click views. Adding another needs a field above, a lookup and
    // listener here, and a detach step in unbind, or its listener stays attached after unbinding.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    rlCommentView = view;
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
    // Copying target locally and nulling the field first means a second unbind throws "Bindings
    // already cleared." before touching anything, including the click view fields that are already
    // null.
    VerticalInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls the same 37 fields that the constructor set, so the fragment no longer holds
    // these views. The three fields also used for clicks (llAll, llAllComment, rlAddress) are
    // cleared here, and their listeners are removed below through the binding's own references.
    target.convenientBanner = null;
    target.tvName = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.tvSales = null;
    target.tvAddress = null;
    target.igIcon = null;
    target.recyclerView = null;
    target.igShopIcon = null;
    target.tvShopName = null;
    target.tvPraiseRate = null;
    target.igCredit = null;
    target.tvAll = null;
    target.tvNew = null;
    target.tvRecommend = null;
    target.recyclerViewRelevant = null;
    target.tvRobShopPrice = null;
    target.tvRobMarkerPrice = null;
    target.tvAlreadyBug = null;
    target.llRob = null;
    target.llPrice = null;
    target.llAll = null;
    target.cvCountdownViewTest = null;
    target.tvComment = null;
    target.llAllComment = null;
    target.tvState = null;
    target.tvPostage = null;
    target.linearLayout_fuwu = null;
    target.linearLayout_shiwu = null;
    target.iv_shopImg = null;
    target.tv_shopAddress = null;
    target.tv_Distance = null;
    target.tv_shopName = null;
    target.igAddressNext = null;
    target.rlAddress = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // Removing each listener breaks the link from the view back to the fragment captured in the
    // anonymous class, and the binding's own reference is dropped right after. A null field here
    // would make setOnClickListener throw, but the constructor sets all 12 and only this method
    // clears them, after the single-use check above.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llAllCommentView.setOnClickListener(null);
    llAllCommentView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    rlGraphicDetailsView.setOnClickListener(null);
    rlGraphicDetailsView = null;
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    shopPhoneView.setOnClickListener(null);
    shopPhoneView = null;
    llIntoView.setOnClickListener(null);
    llIntoView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
  }
}
