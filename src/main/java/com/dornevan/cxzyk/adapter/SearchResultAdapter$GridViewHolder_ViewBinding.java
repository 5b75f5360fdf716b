/*
 * Connects each widget field of a grid-style search result holder to its view inside a row layout,
 * and clears those references again. The constructor looks up seven views by resource id in the
 * given source view, checks that each is present and of the expected type, and stores each one on
 * the target holder. unbind drops the target and nulls the same seven fields, and it can succeed
 * only once per binding object.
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

public class SearchResultAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. Setting it to null in unbind is what marks the binding
   * as already cleared.
   */
  private SearchResultAdapter.GridViewHolder target;

  @UiThread
  public SearchResultAdapter$GridViewHolder_ViewBinding(SearchResultAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when a view is missing or has the wrong
    // type.
    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rlSearchResultBig = Utils.findRequiredViewAsType(source, R.id.rl_search_result_big, "field 'rlSearchResultBig'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.GridViewHolder target = this.target;
    // A second unbind finds the target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igIcon = null;
    target.tvName = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.tvSaleNumber = null;
    target.tvDistance = null;
    target.rlSearchResultBig = null;
  }
}
