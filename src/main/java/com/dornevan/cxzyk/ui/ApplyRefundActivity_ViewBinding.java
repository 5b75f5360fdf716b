/*
 * Binds ApplyRefundActivity's eight view fields from its layout and sends clicks on the submit
 * button and the back view to its onClick method, then undoes both in unbind. The one-argument
 * constructor uses the activity window's decor view as the search root, so it must run after
 * setContentView. Its listeners ignore extra clicks until the current one has been handled, which
 * adds to the button disabling done in getData.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    private ApplyRefundActivity target;

    private View view2131230761;
    private View view2131231592;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.igGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ig_goods_icon, "field 'igGoodsIcon'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.etCause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", EditText.class);
        // tv_submit is both a field and a click target, so one lookup is cast to Button and also
        // given a listener; the view is kept so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
        view2131231592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back has no field in the activity; only its listener is wired, and its view is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230761 = view;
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
        ApplyRefundActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first, and then each stored view loses its listener, so the views
        // no longer refer to the activity after unbinding.
        target.title = null;
        target.igGoodsIcon = null;
        target.tvGoodsName = null;
        target.tvNumber = null;
        target.tvSpecification = null;
        target.tvPrice = null;
        target.etCause = null;
        target.tvSubmit = null;

        view2131231592.setOnClickListener(null);
        view2131231592 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
    }
}
