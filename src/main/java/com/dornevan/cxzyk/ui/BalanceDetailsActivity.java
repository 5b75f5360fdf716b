/*
 * Shows the logged-in member's balance history as a list. initLayout reads the member name from
 * default shared preferences, shows a progress dialog, calls getData and attaches an adapter to
 * the RecyclerView over the activity's data list. The request's success callback parses the JSON
 * array into that same list, then either shows the empty-state panel or refreshes the adapter. A
 * failed request also shows the empty panel. Each row's sign, labels and amount color depend on
 * its operate type code.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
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
import com.dornevan.cxzyk.model.BalanceDetailsBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细
 */
public class BalanceDetailsActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_no_recharge)
    LinearLayout llNoRecharge;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is given this exact list, not a copy. getData appends to it, so new rows only
     * show after notifyDataSetChanged.
     */
    private List<BalanceDetailsBean> data = new ArrayList<>();
    /**
     * Sent as the mid query parameter. It is the empty string when the "name" preference is unset.
     */
    private String name;
    /**
     * Shown before the request starts and dismissed in both the success and failure callbacks.
     */
    private Dialog pBar;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
        initLayout();
    }


    private void initLayout() {
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        name = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()).getString("name", "");
        title.setText("余额明细");
        // Shown before getData so it covers the whole request.
        pBar.show();
        getData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
        recyclerView.setAdapter(new BaseQuickAdapter<BalanceDetailsBean>(R.layout.item_recharge_record_new, data) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, BalanceDetailsBean bean) {
                TextView tvRecharge = baseViewHolder.getView(R.id.tv_recharge_money);
                // Default labels come from describe. Types "1" and "10" overwrite them with fixed
                // text below.
                baseViewHolder.setText(R.id.tv_recharge, bean.getDescribe());
                baseViewHolder.setText(R.id.tv_time, bean.getDate());
                // Type "1" and "10" rows get a plus sign and fixed labels. Type "8" gets a plus
                // sign and keeps describe. Any other code, for example "3", falls to the else
                // branch and gets a minus sign. operatemoney is parsed with Double.parseDouble, so
                // a non-numeric value throws NumberFormatException.
                if (bean.getOperatetype().equals("1")) {//充值
                    tvRecharge.setText("+" + StringUtils.fomartPrice(Double.parseDouble(
                            bean.getOperatemoney())));
                    baseViewHolder.setText(R.id.tv_recharge, "充值");
                    baseViewHolder.setText(R.id.tv_balance, "充值");
                    tvRecharge.setTextColor(0xFF008000);
                } else if (bean.getOperatetype().equals("8")) {
                    baseViewHolder.setText(R.id.tv_balance, bean.getDescribe());
                    tvRecharge.setText("+" + StringUtils.fomartPrice(Double.parseDouble(
                            bean.getOperatemoney())));
                    tvRecharge.setTextColor(0xFF3FCDF2);
                } else if (bean.getOperatetype().equals("10")) {//赠送金额
                    tvRecharge.setText("+" + StringUtils.fomartPrice(Double.parseDouble(
                            bean.getOperatemoney())));
                    tvRecharge.setTextColor(0xFF008000);
                    baseViewHolder.setText(R.id.tv_recharge, "赠送金额");
                    baseViewHolder.setText(R.id.tv_balance, "赠送金额");
                } else {
                    baseViewHolder.setText(R.id.tv_balance, bean.getDescribe());
                    tvRecharge.setText("-" + StringUtils.fomartPrice(Double.parseDouble(
                            bean.getOperatemoney())));
                    tvRecharge.setTextColor(getResources().getColor(R.color.text));
                }
            }
        });
    }

    private void getData() {
        // Requests operate types 1, 3, 8 and 10 for this member; convert branches on these codes.
        String url = "http://www.carservice.example//Api/Mobile/Account.ashx?Handle=getadvancepaymentmodifyLog"
                + "&mid=" + name + "&OperateType=1,3,8,10";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {

            @Override
            public void onSuccess(String response) {
                pBar.dismiss();
                Type listType = new TypeToken<List<BalanceDetailsBean>>() {
                }.getType();
                List<BalanceDetailsBean> list = new Gson().fromJson(response.toString(), listType);
                // Appends rather than replaces, then tests the combined size.
                data.addAll(list);
                // An empty array leaves the list empty and shows the no-records panel instead of
                // the list.
                if (data.size() == 0) {
                    llNoRecharge.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您还没有消费记录");
                } else {
                    llNoRecharge.setVisibility(View.GONE);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                pBar.dismiss();
                // A failure shows the same empty-state panel and prompt as an empty result.
                llNoRecharge.setVisibility(View.VISIBLE);
                tvPrompt.setText("您还没有消费记录");
            }
        });
    }

    /**
     * Only the back button is bound here, and it closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
