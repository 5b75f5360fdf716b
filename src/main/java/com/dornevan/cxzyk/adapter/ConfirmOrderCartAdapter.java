/*
 * Builds one order-confirmation card per shop in a cart. It computes the item count and goods
 * total from that shop's product list and adds the shop's postage. Cards reuse their ViewHolder
 * through the view tag. Each bind rebuilds the nested product list, rewires the postage and coupon
 * rows, and hooks the message box to write into the shop entry. The postage and coupon callbacks
 * receive the card position, and the coupon text comes from each shop rather than from the first.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.util.NoScrollListView;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderCartAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShopCartBean.DATABean> data;
    private selectiveDeliveryCart deliveryCart;
    private UseCouponCart couponCart;

    public void setDeliveryCart(selectiveDeliveryCart deliveryCart) {
        this.deliveryCart = deliveryCart;
    }

    public void setCouponCart(UseCouponCart couponCart) {
        this.couponCart = couponCart;
    }

    public ConfirmOrderCartAdapter(Context context, ArrayList<ShopCartBean.DATABean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A blank or empty shop list gives zero cards.
        return Null.isBlank(this.data) || this.data.size() == 0 ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the shop entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = View.inflate(context, R.layout.item_confirm_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The shop's products feed both the nested list and the totals computed below.
        List<ShopCartBean.DATABean.DataBean> dataBeanList = data.get(i).getData();
        int number = 0;// 总数量
        double price = 0;
        // Sums quantity, and quantity times unit price. Products (2 at 10.5) and (1 at 4) give
        // number 3 and price 25.0. An empty product list leaves both at 0.
        for (ShopCartBean.DATABean.DataBean bean : dataBeanList) {
            number += bean.getBuyNumber();
            price += bean.getBuyNumber() * bean.getShopPrice();
        }
        holder.tvAllNumber.setText("共" + number + "件");
        holder.tvShopName.setText(data.get(i).getShop());
        holder.tvShopPhone.setText("电话："+data.get(i).getPhone());

        holder.lvProductList.setAdapter(new ConfirmOrderCartProductAdapter(context, dataBeanList));
        //配送方式
        double disPatch = 0.00;
        // Free postage hides the arrow, clears any click listener left from a reused card, and
        // adds nothing to the total.
        if ("包邮".equals(data.get(i).getPostage())) {
            holder.igNext.setVisibility(View.INVISIBLE);
            holder.tvDispatchType.setText("包邮");
            holder.rlDispatchType.setOnClickListener(null);
        } else {
            holder.igNext.setVisibility(View.VISIBLE);
            // No bare-number branch here: postage must be "￥" followed by a number. For example,
            // "￥6" gives 6.0, added to the goods total.
            disPatch = Double.parseDouble(data.get(i).getPostage().split("￥")[1]);// 运费
            holder.tvDispatchType.setText("￥" + StringUtils.fomartPrice(disPatch));
            //配送方式弹出框
            holder.rlDispatchType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured position so the listener knows which shop's delivery to
                    // change.
                    deliveryCart.deliveryCart(i);
                }
            });
        }


        // 合计计算
        holder.tvAllPrice.setText(StringUtils.fomartPrice(price + disPatch));

        // Voucher per shop. Blank shows "no coupon available"; otherwise the parsed amount is
        // shown as a deduction. The total above does not subtract it.
        if (Null.isBlank(data.get(i).getVoucherMoney())) {
            holder.tvCouponMoney.setText("暂无可用优惠券");
        } else {
            holder.tvCouponMoney.setText("-￥" + StringUtils.fomartPrice(Double.parseDouble(data.get(i).getVoucherMoney())));
        }
        //使用优惠券
        holder.rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用优惠券
                couponCart.couponCart(i);
            }
        });
        //卖家留言
        final ViewHolder viewHolder = holder;
        // Writes the typed message into this shop's entry on every focus change, gaining or
        // losing, so the final text is stored when focus leaves.
        holder.etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                data.get(i).setSellerMsg(viewHolder.etMessage.getText().toString());
            }
        });
        return view;
    }

    /**
     * Filled by ButterKnife.bind. The binding class assigns these fields directly, so they must
     * stay non-private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.lv_product_list)
        NoScrollListView lvProductList;
        @BindView(R.id.tv_coupon_money)
        TextView tvCouponMoney;
        @BindView(R.id.ig_coupon)
        ImageView igCoupon;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.tv_dispatchType)
        TextView tvDispatchType;
        @BindView(R.id.ig_next)
        ImageView igNext;
        @BindView(R.id.rl_dispatchType)
        RelativeLayout rlDispatchType;
        @BindView(R.id.et_message)
        EditText etMessage;
        @BindView(R.id.tv_all_number)
        TextView tvAllNumber;
        @BindView(R.id.tv_all_price)
        TextView tvAllPrice;
        @BindView(R.id.tv_shop_phone)
        TextView tvShopPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the card whose postage row was tapped.
     */
    public interface selectiveDeliveryCart {
        void deliveryCart(int pos);
    }

    /**
     * Receives the position of the card whose coupon row was tapped.
     */
    public interface UseCouponCart {
        void couponCart(int pos);
    }
}
