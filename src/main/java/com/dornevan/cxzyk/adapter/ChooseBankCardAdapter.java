/*
 * Lists bank cards in a RecyclerView, showing each card's bank name and the last digits of its
 * number. A check icon marks the card whose id equals the bankId given at construction. Row taps
 * and long presses are passed on with the row's position to the Onclick and OnLongClick listeners,
 * so both setters must be called before the user can touch a row.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.BankCardBean;
import com.dornevan.cxzyk.util.Null;

import java.util.List;

public class ChooseBankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BankCardBean> list;
    private LayoutInflater inflater;
    private Onclick onclick;
    private OnLongClick onLongClick;
    /**
     * Id of the card to show as chosen; it is the receiver of equals during binding, so it must
     * not be null.
     */
    private String bankId;

    public ChooseBankCardAdapter(Context context, List<BankCardBean> list,String bankId) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.bankId = bankId;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public void setOnLongClick(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bank_card, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (bankId.equals(list.get(position).getId())){
            viewHolder.igCheck.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the check icon's space, so marked and unmarked rows
            // keep the same layout.
            viewHolder.igCheck.setVisibility(View.INVISIBLE);
        }
        //银行名称
        viewHolder.tvBankCode.setText(list.get(position).getBankname());
        //银行卡号
        String bankcardid = list.get(position).getBankcardid();
        // Only the last four characters are kept: a number of length 9 such as 123456789 gives
        // substring(5, 9), shown as 尾号6789; four or fewer characters are shown whole.
        if (bankcardid.length() > 4) {
            viewHolder.tvBankEnd.setText("尾号" + bankcardid.substring(bankcardid.length() - 4, bankcardid.length()));
        } else {
            viewHolder.tvBankEnd.setText("尾号" + bankcardid);
        }
        viewHolder.rlBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound, not one looked up at
                // click time.
                onclick.click(position);
            }
        });
        viewHolder.rlBankCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClick.OnLongClick(position);
                // Returning false passes the long press on to the list's context menu (删除).
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {

        // A list that Null.isBlank treats as blank gives an empty list instead of calling size on
        // it.
        if (!Null.isBlank(list)) {
            return list.size();
        } else {
            return 0;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ig_bank_icon)
        ImageView igBankIcon;
        @BindView(R.id.tv_bank_code)
        TextView tvBankCode;
        @BindView(R.id.tv_bank_end)
        TextView tvBankEnd;
        @BindView(R.id.ig_check)
        ImageView igCheck;
        @BindView(R.id.rl_bank_card)
        RelativeLayout rlBankCard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Onclick {
        void click(int position);
    }

    public interface OnLongClick {
        void OnLongClick(int position);
    }

}
