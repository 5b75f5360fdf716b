/*
 * Connects GiveFreeCarWashActivity's annotated fields and click handler to views under a root
 * view, using ButterKnife's binder form. The constructor looks up each required view and assigns
 * it to the activity field. For the five clickable ids it installs a listener that forwards the
 * tap to target.onClick. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears everything and works once; a second call throws.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class GiveFreeCarWashActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private GiveFreeCarWashActivity target;

    /**
     * Each holds one clickable view, kept only so unbind can remove its listener.
     */
    private View view2131231610;
    private View view2131231458;
    private View view2131231042;
    private View view2131230761;
    private View view2131231562;

    @UiThread
    public GiveFreeCarWashActivity_ViewBinding(GiveFreeCarWashActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveFreeCarWashActivity_ViewBinding(final GiveFreeCarWashActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        // tv_renewal is both a field and a click target, so it is found once as a View and then
        // cast, and the same reference serves both uses.
        view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal' and method 'onClick'");
        target.tvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
        view2131231562 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding, which keeps a
        // double tap from launching a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tvUseNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
        target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
        view2131231458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onClick'");
        target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
        view2131231610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back and ll_car_card have no field in the activity; only their click listeners are
        // bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_card, "method 'onClick'");
        view2131231042 = view;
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
        GiveFreeCarWashActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the listener fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvState = null;
        target.tvRenewal = null;
        target.tvUseNumber = null;
        target.tvDetailed = null;
        target.rlTop = null;
        target.tvSurplus = null;
        target.tvUse = null;

        // Removing the listeners drops the anonymous callbacks that capture target, so the views
        // no longer hold a reference to the activity.
        view2131231562.setOnClickListener(null);
        view2131231562 = null;
        view2131231458.setOnClickListener(null);
        view2131231458 = null;
        view2131231610.setOnClickListener(null);
        view2131231610 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131231042.setOnClickListener(null);
        view2131231042 = null;
    }
}
