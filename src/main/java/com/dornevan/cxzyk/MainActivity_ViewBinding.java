/*
 * Binds the main screen's views and click handlers to a MainActivity and releases them again. The
 * constructor looks up each view by id under a root view, stores it in the activity's fields, and
 * gives the clickable ones a listener that forwards to the activity's single onClick method. The
 * clickable views are also kept here, so that unbind can detach their listeners and drop every
 * view reference.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornevan.cxzyk.view.GradationScrollView;

/**
 * 主界面
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * Views that carry a click listener, kept so unbind can remove it; for ll_classify, ll_store,
   * ll_user, ll_city_name and ig_gift these are the only stored references, since the activity has
   * no field for them.
   */
  private View viewTvSearch;
  private View viewIgRechargeGive;
  private View viewIgDaikuan;
  private View viewLlClassify;
  private View viewLlStore;
  private View viewLlUser;
  private View viewLlCityName;
  private View viewIgGift;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window; the activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // tv_search needs both a field and a click handler, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession; every handler
    // calls the same target.onClick, which has to tell the views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", GradationScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerViewActivity = Utils.findRequiredViewAsType(source, R.id.recyclerView_activity, "field 'recyclerViewActivity'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ig_recharge_give, "field 'igRechargeGive' and method 'onClick'");
    target.igRechargeGive = Utils.castView(view, R.id.ig_recharge_give, "field 'igRechargeGive'", ImageView.class);
    viewIgRechargeGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_daikuan, "field 'ig_daikuan' and method 'onClick'");
    target.ig_daikuan = Utils.castView(view, R.id.ig_daikuan, "field 'ig_daikuan'", ImageView.class);
    viewIgDaikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onClick'");
    viewLlClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    viewLlStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_name, "method 'onClick'");
    viewLlCityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_gift, "method 'onClick'");
    viewIgGift = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object may still be alive.
    target.convenientBanner = null;
    target.llCity = null;
    target.tvCity = null;
    target.tvSearch = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.recyclerViewActivity = null;
    target.recyclerViewRecommend = null;
    target.igRechargeGive = null;
    target.ig_daikuan = null;

    // The listeners are cleared because each anonymous listener holds the activity, which would
    // otherwise stay reachable from the views.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIgRechargeGive.setOnClickListener(null);
    viewIgRechargeGive = null;
    viewIgDaikuan.setOnClickListener(null);
    viewIgDaikuan = null;
    viewLlClassify.setOnClickListener(null);
    viewLlClassify = null;
    viewLlStore.setOnClickListener(null);
    viewLlStore = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewLlCityName.setOnClickListener(null);
    viewLlCityName = null;
    viewIgGift.setOnClickListener(null);
    viewIgGift = null;
  }
}
