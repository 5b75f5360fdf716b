/*
 * Shows the logged-in user's withdrawal history. onCreate binds the views and calls getData, which
 * fetches the records as raw JSON for the stored login name. With records it fills swipeTarget
 * with one row each, and with an empty list it shows llNoRecharge with a prompt instead. Back is
 * the only click handled.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.WithdrawalsRecordBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalsRecordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ll_no_recharge)
    LinearLayout llNoRecharge;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Login name from default preferences; empty when none is stored, and sent as mid either way.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawaks_record);
        ButterKnife.bind(this);
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        title.setText("提现记录");
        getData();
    }

    private void getData() {
        showLoadDialog();
        String url = "http://www.service.example//Api/Mobile/CashForwardInterface.ashx?Handle=getwithdrawalslist&mid=" + name;
        // getStr returns the body unparsed; below, Gson turns it into a typed list.
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadDialog();
                Type type = new TypeToken<List<WithdrawalsRecordBean>>(){}.getType();
                List<WithdrawalsRecordBean> list = new Gson().fromJson(s, type);
                // The layout manager, divider and adapter are set only when there are records;
                // with none, the list gets no adapter and the empty-state layout is shown.
                if (list.size() != 0) {
                    swipeTarget.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    swipeTarget.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
                    // Reuses the recharge-record row layout: tv_recharge shows the bank,
                    // tv_recharge_money the amount with a leading minus, and tv_balance the
                    // currentadvancepayment value.
                    swipeTarget.setAdapter(new BaseQuickAdapter<WithdrawalsRecordBean>(R.layout.item_recharge_record_new, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, WithdrawalsRecordBean item) {
                            helper.setText(R.id.tv_recharge, "提现到" + item.getBank());
                            // Both amounts arrive as strings and are parsed to double before
                            // formatting. For example, operatemoney 50 becomes a minus followed by
                            // fomartPrice(50.0). A non-numeric value throws NumberFormatException
                            // while the row binds.
                            helper.setText(R.id.tv_recharge_money, "-" + StringUtils.fomartPrice(Double.parseDouble(item.getOperatemoney())));
                            helper.setText(R.id.tv_balance, StringUtils.fomartPrice(Double.parseDouble(item.getCurrentadvancepayment())));
                            helper.setText(R.id.tv_time, item.getDate());
                        }
                    });
                } else {
                    llNoRecharge.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您当前无提现记录");
                }
            }

            @Override
            public void onFailure(String msg) {
                // super.onFailure keeps CallBack's default failure handling; on failure the screen
                // shows neither the list nor the empty prompt.
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // back is the only id bound to this method, so this check always matches.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
