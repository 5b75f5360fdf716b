/*
 * Binds the views of a UserInfoActivity layout to fields on that activity and sends clicks from
 * ten views to the activity's single onClick method. unbind later undoes all of it. The
 * constructor searches a root view by id, sets typed fields on the target, and keeps each
 * clickable view in a field of its own so unbind can later detach its listener. unbind may run
 * only once after construction, because a second call finds the target already cleared and throws.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only from construction until unbind. A null target means the bindings have
 * already been cleared.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each View field below keeps one clickable view found in the constructor, so unbind can remove
   * its listener and then drop the reference.
   */
  private View view2131230944;

  private View view2131230761;

  private View view2131231503;

  private View view2131231261;

  private View view2131231271;

  private View view2131231248;

  private View view2131231229;

  private View view2131231269;

  private View view2131231233;

  private View view2131231242;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so every id looked up below must already be in the
    // activity's content. The layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each click source, and is then copied into that source's own field.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view is not the requested type. A layout change therefore fails at bind time,
    // not later with a null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // ig_head is both a field and a click source, so it is looked up once, cast for the field,
    // stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ig_head, "field 'igHead' and method 'onClick'");
    target.igHead = Utils.castView(view, R.id.ig_head, "field 'igHead'", CircleImageView.class);
    view2131230944 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has moved on,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to the same target.onClick, which has to tell the sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // back and the rows that follow have no field on the activity. Only their listener is wired,
    // and the view is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modification, "method 'onClick'");
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClick'");
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binding_plate_number, "method 'onClick'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "method 'onClick'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClick'");
    view2131231242 = view;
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
    // Copies the target to a local and nulls the field first, so any later call hits the null
    // check and throws.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after unbinding.
    target.title = null;
    target.igHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvPlateNumber = null;
    target.tvPersonal = null;
    target.tvCarOwner = null;
    target.tvCompany = null;

    // Each listener is an anonymous class that references the target. Removing it keeps the views
    // from holding the activity after unbind.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
