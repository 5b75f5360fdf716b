/*
 * Connects CouponActivity's fields to views in its layout and routes clicks on five of those views
 * to the activity's onClick(View). The constructor looks up each view by ID under the source view
 * and casts it to the field's type. It also keeps each clickable view in a field of its own.
 * unbind later uses those fields to remove the listeners, then clears the activity's view fields.
 * Construct once after the layout is set, and call unbind at most once.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private CouponActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners; the activity's own view
     * fields are cleared separately.
     */
    private View backClick;
    private View receiveClick;
    private View notUsedClick;
    private View rollCenterClick;
    private View usageLogClick;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        // If the ID is missing, findRequiredView throws with this description naming the field and
        // method, rather than returning null.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backClick = view;
        // All five listeners call the same onClick(View), so the activity must tell clicks apart
        // by the view or its ID; the debouncing base class drops repeat clicks that arrive before
        // it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are looked up and type-checked in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ig_receive, "field 'igReceive' and method 'onClick'");
        target.igReceive = Utils.castView(view, R.id.ig_receive, "field 'igReceive'", ImageView.class);
        receiveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llNoCoupons = Utils.findRequiredViewAsType(source, R.id.ll_no_coupons, "field 'llNoCoupons'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_not_used, "field 'tvNotUsed' and method 'onClick'");
        target.tvNotUsed = Utils.castView(view, R.id.tv_not_used, "field 'tvNotUsed'", TextView.class);
        notUsedClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_roll_center, "field 'igRollCenter' and method 'onClick'");
        target.igRollCenter = Utils.castView(view, R.id.ig_roll_center, "field 'igRollCenter'", ImageView.class);
        rollCenterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llNoUse = Utils.findRequiredViewAsType(source, R.id.ll_no_use, "field 'llNoUse'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_usage_log, "field 'tvUsageLog' and method 'onClick'");
        target.tvUsageLog = Utils.castView(view, R.id.tv_usage_log, "field 'tvUsageLog'", TextView.class);
        usageLogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.igLeft = Utils.findRequiredViewAsType(source, R.id.ig_left, "field 'igLeft'", ImageView.class);
        target.igRight = Utils.findRequiredViewAsType(source, R.id.ig_right, "field 'igRight'", ImageView.class);
        target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // Clearing target before the resets below means a second unbind call throws here instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTop = null;
        target.igReceive = null;
        target.llNoCoupons = null;
        target.recyclerView = null;
        target.tvNotUsed = null;
        target.igRollCenter = null;
        target.llNoUse = null;
        target.tvUsageLog = null;
        target.igLeft = null;
        target.igRight = null;
        target.llPrompt = null;
        target.tvPrompt = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the activity.
        backClick.setOnClickListener(null);
        backClick = null;
        receiveClick.setOnClickListener(null);
        receiveClick = null;
        notUsedClick.setOnClickListener(null);
        notUsedClick = null;
        rollCenterClick.setOnClickListener(null);
        rollCenterClick = null;
        usageLogClick.setOnClickListener(null);
        usageLogClick = null;
    }
}
