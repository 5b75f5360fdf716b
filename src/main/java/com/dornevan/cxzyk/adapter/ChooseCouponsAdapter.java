/*
 * Lists coupons in a RecyclerView, showing each coupon's face value, spending threshold and
 * expiry, with a checked icon on at most one row. The selected row is the position stored by
 * setTag, and taps report a row's position to the Onclick listener, which must be set before any
 * tap. setTag does not notify the adapter, so the caller has to refresh the list for a new
 * selection to appear.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ChooseCouponsBean;
import com.dornevan.cxzyk.util.Null;

import java.util.List;

public class ChooseCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ChooseCouponsBean> list;
    private LayoutInflater inflater;
    private Onclick onclick;
    /**
     * Value returned as the view type of every row.
     */
    private int type = 0;
    /**
     * Position of the chosen coupon; -1, the start value, matches no row so none is checked.
     */
    private int tag = -1;

    public ChooseCouponsAdapter(Context context, List<ChooseCouponsBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_coupons, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // With tag 2, row 2 gets the checked drawable and every other bound row gets checkno; with
        // -1 all rows show checkno.
        if (position == tag) {
            viewHolder.igIcon.setBackgroundResource(R.drawable.checked);
        } else {
            viewHolder.igIcon.setBackgroundResource(R.drawable.checkno);
        }
        viewHolder.tvPrice.setText(list.get(position).getParValue());
        viewHolder.tvCondition.setText("满" + list.get(position).getConditionsMoney() + "使用");
        // Name and condition lines get the same text, so a coupon with a threshold of 100 reads
        // 满100使用 in both places.
        viewHolder.tvCouponName.setText("满" + list.get(position).getConditionsMoney() + "使用");
        viewHolder.tvCouponTime.setText(list.get(position).getValidity() + "到期");
        viewHolder.llChooseCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        if (!Null.isBlank(list)){
            return list.size();
        }else{
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share this one type, and onCreateViewHolder inflates the same layout whatever
        // type it receives.
        return type;
    }

    public interface Onclick {
        void click(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ig_icon)
        ImageView igIcon;
        @BindView(R.id.tv_yuan)
        TextView tvYuan;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.ll_choose_coupons)
        LinearLayout llChooseCoupons;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
