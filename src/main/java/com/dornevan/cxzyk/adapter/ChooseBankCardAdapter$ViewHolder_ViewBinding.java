/*
 * Copies the views of one bank-card row into the fields of ChooseBankCardAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by id inside the given row view and casts
 * it to the field's type, failing at once if a required view is absent; unbind nulls the same five
 * fields.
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

public class ChooseBankCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseBankCardAdapter.ViewHolder target;

  @UiThread
  public ChooseBankCardAdapter$ViewHolder_ViewBinding(ChooseBankCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.igBankIcon = Utils.findRequiredViewAsType(source, R.id.ig_bank_icon, "field 'igBankIcon'", ImageView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
    target.tvBankEnd = Utils.findRequiredViewAsType(source, R.id.tv_bank_end, "field 'tvBankEnd'", TextView.class);
    target.igCheck = Utils.findRequiredViewAsType(source, R.id.ig_check, "field 'igCheck'", ImageView.class);
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankCardAdapter.ViewHolder target = this.target;
    // A binding can be released only once: the first unbind sets target to null, so any second
    // call finds nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igBankIcon = null;
    target.tvBankCode = null;
    target.tvBankEnd = null;
    target.igCheck = null;
    target.rlBankCard = null;
  }
}
