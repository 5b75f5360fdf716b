/*
 * Shows a bottom-anchored dialog listing one shop's coupons and lets the user claim them. When the
 * view is created, it reads the user name from the default shared preferences and the shop id from
 * the arguments, then requests the shop's coupon list. The JSON reply is parsed with Gson and
 * bound to the RecyclerView through a BaseQuickAdapter. Each row is drawn as claimed or claimable
 * from its IsGet flag, and tapping a claimable row sends a second request whose status is reported
 * in a toast. onStart sizes the window to full width and two thirds of the app height, and the
 * close text dismisses the dialog.
 */
package com.dornevan.cxzyk.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.CouponReceiveBean;
import com.dornevan.cxzyk.model.StoreHomeCouponBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CartCouponDialogFragment extends DialogFragment {

    /**
     * Bound to tv_close by CartCouponDialogFragment_ViewBinding, which wraps the call in a
     * debouncing listener.
     */
    @OnClick(R.id.tv_close)
    public void onClick() {
        getDialog().dismiss();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            // Integer arithmetic divides before it multiplies, so an app height of 1000 gives 1000
            // / 3 = 333, then 666, slightly under the exact two thirds.
            int height = DipPxUtil.getAppHeith(getActivity()) / 3 * 2;
            // Sets the window to full screen width with that height, after super.onStart() has
            // run.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here, before the dialog's content view is set, which is when window features
        // must be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        // Anchors the dialog to the bottom of the screen; onStart then stretches it across the
        // full width.
        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        View view = inflater.inflate(R.layout.fragment_cart_coupon, container);
        // Starts the coupon request; its reply is handled in a callback that uses recyclerView, a
        // field set by ButterKnife.bind on the next line.
        initLayout();
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * User name read from the "name" preference; it is sent as mid in both requests and compared
     * with the shop id before a claim.
     */
    private String name;
    /**
     * Shop id from the "MemLoginID" argument; it is sent as shopmid in both requests.
     */
    private String MemLoginID;
    private void initLayout() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        name = sp.getString("name", "");
        // Needs an arguments Bundle; getArguments() returns null when none was set, and this line
        // would then throw.
        MemLoginID=getArguments().getString("MemLoginID");
        getData();
    }
    private void getData() {
        // Asks for the coupons of shop shopmid for user mid; each parsed row carries the IsGet
        // flag used in convert.
        String url = "http://www.shop-api.example//Api/Main/Voucher.ashx?Handle=ShopVoucherList&shopmid=" + MemLoginID + "&mid=" + name;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<List<StoreHomeCouponBean>>() {
                }.getType();
                // The TypeToken supplies the generic List<StoreHomeCouponBean> type, which
                // List.class alone could not give Gson.
                List<StoreHomeCouponBean> list = new Gson().fromJson(result.toString(), type);
                // The layout manager and adapter are set only when the reply arrives, so the list
                // stays empty until then.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                recyclerView.setAdapter(new BaseQuickAdapter<StoreHomeCouponBean>(R.layout.item_cart_coupon, list) {
                    @Override
                    protected void convert(BaseViewHolder holder, StoreHomeCouponBean bean) {
                        // 金额 到期时间
                        LinearLayout llLeft = (LinearLayout) holder.getView(R.id.ll_left);
                        RelativeLayout rlRight = (RelativeLayout) holder.getView(R.id.rl_right);
                        ImageView tvReceive = (ImageView) holder.getView(R.id.tv_receive);
                        // Only the string "1" marks a coupon as already claimed. Any other value,
                        // including null, takes the claimable branch, because the constant is the
                        // receiver of equals.
                        if ("1".equals(bean.getIsGet())) {
                            llLeft.setBackgroundResource(R.drawable.cart_coupon_already_receive);
                            rlRight.setBackgroundResource(R.drawable.cart_coupon_alreday_recrive_frame);
                            tvReceive.setBackgroundResource(R.drawable.cart_already_received);
                            // Rows are recycled, so a holder that last showed a claimable coupon
                            // would keep its click listener; clearing it makes the claimed badge
                            // inert.
                            tvReceive.setOnClickListener(null);
                        } else {
                            llLeft.setBackgroundResource(R.drawable.cart_coupon_receive);
                            rlRight.setBackgroundResource(R.drawable.cart_coupon_frame);
                            tvReceive.setBackgroundResource(R.drawable.cart_receive_immediately);
                            // The listener is set on every bind and captures this row's bean, so
                            // the claim carries this coupon's guid.
                            holder.setOnClickListener(R.id.tv_receive, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 领取优惠券
                                    if (MemLoginID.equals(name)){
                                        // Matches the toast: when the shop id equals the user
                                        // name, claiming is refused and no request is sent.
                                        Toast.makeText(getActivity(), "不能领用自家优惠券", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Same endpoint as the list request, with Handle=GetVoucher
                                    // and the coupon's guid added as vguid.
                                    String url = "http://www.shop-api.example//Api/Main/Voucher.ashx?Handle=GetVoucher&shopmid=" + MemLoginID + "&mid=" + name + "&vguid=" + bean.getGuid();
                                    HttpClient.get(getActivity(), url, new CallBack<CouponReceiveBean>() {

                                        @Override
                                        public void onSuccess(CouponReceiveBean result) {
                                            // "goon" reports success, "nocount" says the coupons
                                            // are all gone, and "noget" says this coupon was
                                            // already claimed; any other status shows no toast.
                                            if ("goon".equals(result.getStatu())) {
                                                Toast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                                            } else if ("nocount".equals(result.getStatu())) {
                                                Toast.makeText(getActivity(), "领取失败,已经被抢光了", Toast.LENGTH_SHORT).show();

                                            } else if ("noget".equals(result.getStatu())) {
                                                Toast.makeText(getActivity(), "已领取，不能重复领取", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        holder.setText(R.id.tv_money, bean.getParValue());
                        // Builds the threshold text, so a ConditionsMoney of 100 reads 满100使用,
                        // meaning usable on orders of at least 100.
                        holder.setText(R.id.tv_condition, "满" + bean.getConditionsMoney() + "使用");
                        holder.setText(R.id.tv_coupon_name, bean.getName());
                        // Appends 到期 ("expires") to the validity string exactly as the server sent
                        // it.
                        holder.setText(R.id.tv_coupon_time, bean.getValidity() + "到期");

                    }
                });
            }
        });

    }
}
