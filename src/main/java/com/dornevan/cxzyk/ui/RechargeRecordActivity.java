/*
 * Shows the logged-in member's recharge history in a list. onCreate binds views and calls
 * initLayout, which hides the title and line rows, reads the member id from the "name" preference
 * and calls getData once. getData fetches the records as JSON and either attaches a list adapter
 * that renders each RechargeRecordBean or reveals an empty-state panel with a prompt. The loading
 * dialog is shown before the request and hidden in both the success and failure callbacks.
 */
package com.dornevan.cxzyk.ui;

import android.content.SharedPreferences;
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
import com.dornevan.cxzyk.model.RechargeRecordBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.ll_no_recharge)
    LinearLayout llNoRecharge;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.ll_line)
    LinearLayout llLine;
    /**
     * Member id from preferences, empty when none is stored; used as mid in the request.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawaks_record);
        ButterKnife.bind(this);
        initLayout();
    }


    private void initLayout() {
        // This screen uses the shared record layout but hides its title and separator rows.
        llTitle.setVisibility(View.GONE);
        llLine.setVisibility(View.GONE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name","");
        title.setText("充值明细");
        getData();
    }

    private void getData() {
        showLoadDialog();
        // The request is built once, with the member id read in initLayout.
        String url = "http://api.autocare.example//Api/Mobile/AdvancePaymentApplyLog.ashx?Handle=getchongzhilist&type=1&mid="+name+"&ostatus= 1";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadDialog();
                Type type = new TypeToken<List<RechargeRecordBean>>(){}.getType();
                List<RechargeRecordBean> list = new Gson().fromJson(s.toString(),type);
                // Layout manager, divider and adapter are set only when records exist; an empty
                // list shows the prompt panel instead.
                if (list.size() != 0){
                    swipeTarget.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    swipeTarget.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1,getResources().getColor(R.color.background_gray)));
                    swipeTarget.setAdapter(new BaseQuickAdapter<RechargeRecordBean>(R.layout.item_recharge_record_new, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
                            helper.setText(R.id.tv_recharge,item.getOperatename());
                            // Amounts are parsed as doubles before formatting, so operatemoney
                            // "100" becomes 100.0 and is shown with a leading plus; a non-numeric
                            // value throws NumberFormatException during binding.
                            helper.setText(R.id.tv_recharge_money ,"+" + StringUtils.fomartPrice(Double.parseDouble(item.getOperatemoney())));
                            // The balance after this recharge is formatted the same way, without a
                            // sign.
                            helper.setText(R.id.tv_balance, StringUtils.fomartPrice(Double.parseDouble(item.getCurrentadvancepayment())));
                            helper.setText(R.id.tv_time,item.getDate());
                        }
                    });
                }else {
                    // Empty results make the no-recharge panel visible and set its text.
                    llNoRecharge.setVisibility(View.VISIBLE);
                    tvPrompt.setText("您当前无充值记录");
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back view is bound to this handler, so the check always matches and closes the
        // screen.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

}
