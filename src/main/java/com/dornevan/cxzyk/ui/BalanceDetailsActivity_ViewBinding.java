/*
 * Connects BalanceDetailsActivity's annotated fields and its back-button handler to views in the
 * inflated layout. Constructing it looks up each view by id, assigns it to the matching activity
 * field and routes back-view clicks to the activity's onClick. unbind reverses this exactly once,
 * nulling the fields and removing the listener.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class BalanceDetailsActivity_ViewBinding implements Unbinder {
    private BalanceDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View view7f090029;

    @UiThread
    public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceDetailsActivity_ViewBinding(final BalanceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is missing or the view has
        // a different type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.llNoRecharge = Utils.findRequiredViewAsType(source, R.id.ll_no_recharge, "field 'llNoRecharge'", LinearLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f090029 = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding to
        // onClick.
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
        BalanceDetailsActivity target = this.target;
        // target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.llNoRecharge = null;
        target.tvPrompt = null;
        target.recyclerView = null;

        view7f090029.setOnClickListener(null);
        view7f090029 = null;
    }
}
