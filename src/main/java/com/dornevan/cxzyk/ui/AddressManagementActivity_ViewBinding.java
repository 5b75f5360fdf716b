/*
 * Connects the views of AddressManagementActivity's layout to its fields and sends clicks on four
 * views to its onViewClicked method, then undoes all of it in unbind. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set when it runs. Each
 * clickable view is kept in its own field so unbind can later remove its listener.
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

public class AddressManagementActivity_ViewBinding implements Unbinder {
    private AddressManagementActivity target;

    private View view2131230761;
    private View view2131231084;
    private View view2131231082;
    private View view2131231397;

    @UiThread
    public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // ll_no_address and ll_new_address are both fields and click targets, so each is looked up
        // once, cast for the field and then given a listener.
        view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onViewClicked'");
        target.llNoAddress = Utils.castView(view, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
        view2131231084 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // which guards against rapid repeated taps opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_address, "field 'llNewAddress' and method 'onViewClicked'");
        target.llNewAddress = Utils.castView(view, R.id.ll_new_address, "field 'llNewAddress'", LinearLayout.class);
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back and tv_add_address have no field in the activity, so only a listener is attached
        // and the view kept for unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
        view2131231397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagementActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call before anything else
        // is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled and every listener is removed, so the views and the
        // activity no longer refer to each other once the binding ends.
        target.title = null;
        target.recyclerView = null;
        target.llNoAddress = null;
        target.llNewAddress = null;

        view2131231084.setOnClickListener(null);
        view2131231084 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131231397.setOnClickListener(null);
        view2131231397 = null;
    }
}
