/*
 * Connects each widget field of a list-style search result holder to its view inside a row layout,
 * and clears those references again. The constructor looks up eight views by resource id in the
 * given source view, including the address text and the root relative layout. Each lookup checks
 * that the view exists and has the expected class before it is stored on the target. unbind nulls
 * the same eight fields and works only once per binding object.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is kept only until unbind, which nulls it and marks the binding as
   * cleared.
   */
  private SearchResultAdapter.ViewHolder target;

  @UiThread
  public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at bind time if the row layout lacks the id, instead of leaving a
    // null field for later code.
    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igIcon = null;
    target.tvName = null;
    target.tvSaleNumber = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.rlSearchResult = null;
  }
}
