/*
 * Binds CouponCenterActivity's title and list views and sends clicks on the back view to its
 * no-argument onClick. The back view is remembered only so unbind can remove its listener; unbind
 * throws if called a second time.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponCenterActivity_ViewBinding implements Unbinder {
    private CouponCenterActivity target;

    private View backClick;

    @UiThread
    public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The back view gets no field on the activity, and the description names only the method;
        // the lookup still throws if the ID is missing.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;

        backClick.setOnClickListener(null);
        backClick = null;
    }
}
