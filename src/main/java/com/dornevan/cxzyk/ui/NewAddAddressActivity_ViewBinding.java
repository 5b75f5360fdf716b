/*
 * Binds NewAddAddressActivity's form views into its fields and sends clicks on the area text, back
 * and save views to onViewClicked, which switches on the view id. The area view is both a field
 * and a click target, while back and save are click targets only and are kept here for unbinding.
 * unbind may run once; it nulls the activity fields and detaches the three listeners.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class NewAddAddressActivity_ViewBinding implements Unbinder {
    private NewAddAddressActivity target;

    /**
     * Holds the back view only so that unbind can remove its listener.
     */
    private View view2131230761;
    private View viewTvArea;
    private View viewTvSave;

    @UiThread
    public NewAddAddressActivity_ViewBinding(NewAddAddressActivity target) {
        // Searches the activity's whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewAddAddressActivity_ViewBinding(final NewAddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // One lookup serves both the field and the click binding. castView checks that the view is
        // a TextView and fails with the quoted description if it is not.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        // Debounced: further clicks are ignored until the main thread has handled the current one,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etPostalcode = Utils.findRequiredViewAsType(source, R.id.et_postalcode, "field 'etPostalcode'", EditText.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewTvSave = view;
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
        NewAddAddressActivity target = this.target;
        // target marks whether the binding is still live; a second call to unbind throws instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etName = null;
        target.etPhone = null;
        target.tvArea = null;
        target.etAddress = null;
        target.etPostalcode = null;
        target.llArea = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity.
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
