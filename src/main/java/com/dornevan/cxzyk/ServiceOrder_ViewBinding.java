/*
 * Wires a ServiceOrder screen to its layout. The constructor looks up each view by id and stores
 * it into the activity's fields, and it gives eight clickable views one shared debouncing listener
 * that hands the clicked view to target.onClick. It also keeps its own reference to each clickable
 * view so that unbind can later detach the listeners, including those on back and confirm, which
 * have no field on the activity. The constructor runs on the UI thread after the layout is set,
 * and unbind may run only once; a second call throws.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceOrder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ServiceOrder target;

  /**
   * This and the following view fields hold the clickable views only so that unbind can clear
   * their listeners.
   */
  private View view2131230761;

  private View viewRlShopAddress;

  private View viewRlAddressTwo;

  private View viewRlAddress;

  private View viewRlLifting;

  private View viewRlToDoor;

  private View viewTvAppointment;

  private View viewConfirm;

  @UiThread
  public ServiceOrder_ViewBinding(ServiceOrder target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrder_ViewBinding(final ServiceOrder target, View source) {
    this.target = target;

    View view;
    // A single listener instance serves every clickable view; the view passed to doClick tells the
    // activity which one was tapped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from the layout or the view has another type, so a layout change surfaces at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvToDoor = Utils.findRequiredViewAsType(source, R.id.tv_to_door, "field 'tvToDoor'", TextView.class);
    target.tvLifting = Utils.findRequiredViewAsType(source, R.id.tv_lifting, "field 'tvLifting'", TextView.class);
    target.tv_to_door_number = Utils.findRequiredViewAsType(source, R.id.tv_to_door_number, "field 'tv_to_door_number'", TextView.class);
    target.tvLiftingPrice = Utils.findRequiredViewAsType(source, R.id.tv_lifting_price, "field 'tvLiftingPrice'", TextView.class);
    target.tvToDoorPrice = Utils.findRequiredViewAsType(source, R.id.tv_to_door_price, "field 'tvToDoorPrice'", TextView.class);
    // A view that is both a field and a click source is found once, cast into the field,
    // remembered for unbind, and then given the shared listener.
    view = Utils.findRequiredView(source, R.id.rl_to_door, "field 'rl_to_door' and method 'onClick'");
    target.rl_to_door = Utils.castView(view, R.id.rl_to_door, "field 'rl_to_door'", RelativeLayout.class);
    viewRlToDoor = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_lifting, "field 'rl_lifting' and method 'onClick'");
    target.rl_lifting = Utils.castView(view, R.id.rl_lifting, "field 'rl_lifting'", RelativeLayout.class);
    viewRlLifting = view;
    view.setOnClickListener(click);
    target.checkBoxToDoor = Utils.findRequiredViewAsType(source, R.id.checkBox_to_door, "field 'checkBoxToDoor'", CheckBox.class);
    target.checkBoxLifting = Utils.findRequiredViewAsType(source, R.id.checkBox_lifting, "field 'checkBoxLifting'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneTwo = Utils.findRequiredViewAsType(source, R.id.tv_phone_two, "field 'tvPhoneTwo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llNoAddressTwo = Utils.findRequiredViewAsType(source, R.id.ll_no_address_two, "field 'llNoAddressTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address_two, "field 'rlAddressTwo' and method 'onClick'");
    target.rlAddressTwo = Utils.castView(view, R.id.rl_address_two, "field 'rlAddressTwo'", RelativeLayout.class);
    viewRlAddressTwo = view;
    view.setOnClickListener(click);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.igAddress = Utils.findRequiredViewAsType(source, R.id.ig_address, "field 'igAddress'", ImageView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(click);
    target.tvGoodsAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_all_number, "field 'tvGoodsAllNumber'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvDistributionModePrice = Utils.findRequiredViewAsType(source, R.id.tv_distribution_mode_price, "field 'tvDistributionModePrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvDistributionMode = Utils.findRequiredViewAsType(source, R.id.tv_distribution_mode, "field 'tvDistributionMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_address, "field 'rlShopAddress' and method 'onClick'");
    target.rlShopAddress = Utils.castView(view, R.id.rl_shop_address, "field 'rlShopAddress'", RelativeLayout.class);
    viewRlShopAddress = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClick'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    viewTvAppointment = view;
    view.setOnClickListener(click);
    // Back and confirm only receive clicks, so nothing is assigned on the activity for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrder target = this.target;
    // Clearing target first means any later unbind sees null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any use of them after
    // unbind meets null.
    target.title = null;
    target.tvShopAddress = null;
    target.tvShopPhone = null;
    target.tvDistance = null;
    target.tvToDoor = null;
    target.tvLifting = null;
    target.tv_to_door_number = null;
    target.tvLiftingPrice = null;
    target.tvToDoorPrice = null;
    target.rl_to_door = null;
    target.rl_lifting = null;
    target.checkBoxToDoor = null;
    target.checkBoxLifting = null;
    target.tvName = null;
    target.tvPhoneTwo = null;
    target.tvAddress = null;
    target.llNoAddressTwo = null;
    target.rlAddressTwo = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.igAddress = null;
    target.llNoAddress = null;
    target.rlAddress = null;
    target.tvGoodsAllNumber = null;
    target.tvGoodsPrice = null;
    target.tvDistributionModePrice = null;
    target.tvTotal = null;
    target.tvDistributionMode = null;
    target.rlShopAddress = null;
    target.tvAppointment = null;

    // Each remembered view has its listener removed before the reference is dropped, so a tap
    // after unbind no longer reaches the activity.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    viewRlShopAddress.setOnClickListener(null);
    viewRlShopAddress = null;
    viewRlAddressTwo.setOnClickListener(null);
    viewRlAddressTwo = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlLifting.setOnClickListener(null);
    viewRlLifting = null;
    viewRlToDoor.setOnClickListener(null);
    viewRlToDoor = null;
    viewTvAppointment.setOnClickListener(null);
    viewTvAppointment = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
