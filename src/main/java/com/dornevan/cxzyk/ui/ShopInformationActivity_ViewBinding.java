/*
 * Connects ShopInformationActivity's annotated fields and click handler to the views of its
 * layout, and later disconnects them. The constructor looks up each required view by id in the
 * given root and assigns it to the matching field. For the four clickable views it also installs a
 * listener that forwards to target.onClick. A missing view, or one of the wrong type, makes the
 * lookup throw with the field or method named in the message. unbind reverses all of this exactly
 * once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ShopInformationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set by the constructor and nulled by unbind, which uses it to detect a
     * repeated call.
     */
    private ShopInformationActivity target;

    /**
     * Holds the back view so unbind can remove its listener.
     */
    private View view2131230761;
    /**
     * Holds the ig_phone view for listener removal in unbind.
     */
    private View view2131230969;
    /**
     * Holds the ig_address view for listener removal in unbind.
     */
    private View view2131230911;
    /**
     * Holds the tv_collection view for listener removal in unbind.
     */
    private View view2131231440;

    @UiThread
    public ShopInformationActivity_ViewBinding(ShopInformationActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInformationActivity_ViewBinding(final ShopInformationActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        target.igCredit = Utils.findRequiredViewAsType(source, R.id.ig_credit, "field 'igCredit'", ImageView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        // tvCollection is both a field and a click target. It is found once as a plain View, cast
        // for the field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view2131231440 = view;
        // The debouncing listener ignores repeat clicks that come before the main thread's next
        // pass. It forwards the clicked view, whose id selects the case in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvServiceQuality = Utils.findRequiredViewAsType(source, R.id.tv_service_quality, "field 'tvServiceQuality'", TextView.class);
        target.tvServiceAttitude = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude, "field 'tvServiceAttitude'", TextView.class);
        // Back, phone and address have no field, only the shared click handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_phone, "method 'onClick'");
        view2131230969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_address, "method 'onClick'");
        view2131230911 = view;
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
        ShopInformationActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity's view fields read null rather than pointing at views.
        target.title = null;
        target.igIcon = null;
        target.tvShopName = null;
        target.tvCredit = null;
        target.igCredit = null;
        target.tvPraise = null;
        target.tvCollection = null;
        target.tvAll = null;
        target.llAll = null;
        target.tvNew = null;
        target.llNew = null;
        target.tvRecommend = null;
        target.llRecommend = null;
        target.tvIntroduce = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvDescribe = null;
        target.tvServiceQuality = null;
        target.tvServiceAttitude = null;

        // Removing each listener drops the reference the forwarding listener holds back to the
        // activity.
        view2131231440.setOnClickListener(null);
        view2131231440 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131230969.setOnClickListener(null);
        view2131230969 = null;
        view2131230911.setOnClickListener(null);
        view2131230911 = null;
    }
}
