/*
 * Builds the order-confirmation cards for a list of shopping-cart entries, one card per entry.
 * Each card shows the shop name, phone, products, postage, a message box, an optional oil-card
 * field, a coupon line, the item count and the total. getView reuses a card's ViewHolder through
 * the view tag and fills it from the entry at that position. When the message and oil-card fields
 * change focus, their text is written back into that entry. Postage and coupon taps go to
 * callbacks set with setDelivery and setUseCoupon, which must be set before those rows can be
 * tapped.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.util.NoScrollListView;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.ArrayList;

/**
 * One card per entry of list_data, but the coupon and tag rows read entry 0, so only a
 * single-entry list shows consistent figures there.
 */
public class ConfirmOrderAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShoppingCartBean.ShoppingCart> list_data;
    private selectiveDelivery delivery;
    private UseCoupon useCoupon;
    /**
     * The same phone text is shown on every card; it comes from the constructor, not from the
     * entries.
     */
    private String phone;

    public void setUseCoupon(UseCoupon useCoupon) {
        this.useCoupon = useCoupon;
    }

    public ConfirmOrderAdapter(Context context, ArrayList<ShoppingCartBean.ShoppingCart> list_data, String phone) {
        this.context = context;
        this.list_data = list_data;
        this.phone = phone;
    }

    public void setDelivery(selectiveDelivery delivery) {
        this.delivery = delivery;
    }

    @Override
    public int getCount() {
        // A blank or empty list gives zero cards, so no card is requested in that case.
        return Null.isBlank(list_data) || list_data.size() == 0 ? 0 : list_data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the cart entry, so callers must read list_data to get
        // the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled card already carries its holder in the tag, so inflation and view lookup
        // happen only once per card view.
        if (null == view) {
            view = View.inflate(context, R.layout.item_confirm_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Stays 0 when postage is free, so the total equals the buy price alone.
        double dispatch = 0.00;
        holder.tvShopName.setText("店铺名：" + list_data.get(i).getShopName());
        holder.tvShopPhone.setText("电话：" + phone);
        // A new product adapter is built on every bind, and it is given the whole entry list
        // rather than only the entry at i.
        holder.lvProductList.setAdapter(new ConfirmOrderProductAdapter(context, list_data));
        //设置配送方式
        if ("包邮".equals(list_data.get(i).getPostage())) {
            holder.igNext.setVisibility(View.INVISIBLE);
            holder.rlDispatchType.setOnClickListener(null);
            holder.tvDispatchType.setText("包邮");
        } else {
            // Postage text may carry a currency sign. For "￥8.00" only the part after the sign
            // (8.00) is parsed, while a bare "8.00" is parsed whole. Any other text makes
            // parseDouble throw.
            if (list_data.get(i).getPostage().contains("￥")) {
                dispatch = Double.parseDouble(list_data.get(i).getPostage().split("￥")[1]);// 运费
            } else {
                dispatch = Double.parseDouble(list_data.get(i).getPostage());// 运费
            }
            holder.igNext.setVisibility(View.VISIBLE);
            holder.tvDispatchType.setText("￥" + StringUtils.fomartPrice(dispatch));
            // Only non-free postage gets a click handler; free rows clear it and hide the icon.
            holder.rlDispatchType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the callback passed to setDelivery. It gets no position, so the
                    // listener cannot tell which card was tapped.
                    delivery.delivery();
                }
            });

        }
        // 合计计算

        holder.tvAllPrice.setText(StringUtils.fomartPrice(list_data.get(i).getBuyPrice() + dispatch));

        //卖家留言
        final ViewHolder viewHolder = holder;
        // The message is copied into the entry on every focus change, both gaining and losing.
        // This keeps the last edit once the field loses focus.
        holder.etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                list_data.get(i).setSellerMsg(viewHolder.etMessage.getText().toString());
            }
        });

        //如果是油卡充值
        if ("油卡充值".equals(list_data.get(0).getProductTag())) {
            // The oil-card row is only ever made visible here, driven by entry 0's tag. Otherwise
            // its visibility is whatever the layout or an earlier bind left.
            holder.llOilCard.setVisibility(View.VISIBLE);
        }
        //输入油卡号
        holder.etOilCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Same focus-driven write-back as the seller message, storing the typed oil-card
            // number in the entry at i.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                list_data.get(i).setOilCard(viewHolder.etOilCard.getText().toString());
            }
        });
        //使用优惠券
        if (Null.isBlank(list_data.get(0).getVoucherMoney())) {
            // A blank voucher amount shows "no coupon available". Otherwise the amount is parsed
            // and shown as a deduction: "5" becomes "-￥" followed by fomartPrice(5.0). The total
            // above does not subtract it.
            holder.tvCouponMoney.setText("暂无可用优惠券");
        } else {
            holder.tvCouponMoney.setText("-￥" + StringUtils.fomartPrice(Double.parseDouble(list_data.get(0).getVoucherMoney())));
        }
        //商品数量
        holder.tvAllNumber.setText("共" + list_data.get(i).getBuyNumber() + "件");


        holder.rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the callback from setUseCoupon. The coupon row stays clickable even when no
                // voucher exists.
                useCoupon.coupon();
            }
        });


        return view;
    }

    /**
     * Filled by ButterKnife.bind. The binding class writes these fields directly, so they must
     * stay non-private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.lv_product_list)
        NoScrollListView lvProductList;
        @BindView(R.id.tv_dispatchType)
        TextView tvDispatchType;
        @BindView(R.id.rl_dispatchType)
        RelativeLayout rlDispatchType;
        @BindView(R.id.et_message)
        EditText etMessage;
        @BindView(R.id.ig_next)
        ImageView igNext;
        @BindView(R.id.et_oil_card)
        EditText etOilCard;
        @BindView(R.id.ll_oil_card)
        LinearLayout llOilCard;
        @BindView(R.id.tv_coupon_money)
        TextView tvCouponMoney;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.tv_all_price)
        TextView tvAllPrice;
        @BindView(R.id.tv_all_number)
        TextView tvAllNumber;
        @BindView(R.id.tv_shop_phone)
        TextView tvShopPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback run when a card whose postage is not free has its postage row tapped.
     */
    public interface selectiveDelivery {
        void delivery();
    }

    /**
     * Callback run when any card's coupon row is tapped.
     */
    public interface UseCoupon {
        void coupon();
    }
}
