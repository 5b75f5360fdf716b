/*
 * Lets the logged-in user choose or type a top-up amount and then starts payment for it. onCreate
 * calls getData once, which loads the server's top-up tiers and uses the same list twice. gridView
 * shows the tiers as tappable amounts that copy their amount into etMoney, and recyclerView shows
 * the bonus text for each tier. The recharge button sends whatever etMoney holds, and when the
 * server answers with an order, PaymentActivity opens with that order's number and formatted
 * amount.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.RechargeMoneyBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户充值：选择或输入充值金额，下单后去支付
 */
public class RechargeDepositActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//充值优惠说明
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.gridView)
    GridView gridView;//可选的充值金额
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    /**
     * Login name from default preferences, sent as mid when a top-up order is created; an empty
     * string when none is stored.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_deposit);
        ButterKnife.bind(this);
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        title.setText("账户充值");
        getData();
    }

    private void getData() {
        showLoadDialog();
        // getStr hands back the raw body, which is parsed below as a JSON array of tiers.
        String url = "http://api.autocare.example//Api/Mobile/AdvancePaymentApplyLog.ashx?Handle=getrechargemoney";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadDialog();
                // The anonymous TypeToken keeps the element type, so Gson builds RechargeMoneyBean
                // items. list is final because the grid click listener reads it later.
                final List<RechargeMoneyBean> list = new Gson().fromJson(s, new TypeToken<List<RechargeMoneyBean>>(){}.getType());
                List<String> money = new ArrayList<>();
                for (RechargeMoneyBean bean : list) {
                    // Labels are built in the same order as list, so a grid position indexes list
                    // directly.
                    money.add(bean.getAdvancePayment() + "元");
                }
                gridView.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.item_recharge_money, money));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The raw amount, without the currency suffix, goes into etMoney, so the
                        // user can still edit it before recharging.
                        etMoney.setText(list.get(position).getAdvancePayment());
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // Each row is built by plain concatenation: amount 100, gift 20 and total 120 give
                // 充100元送20元，共得120元. The total comes from the server and is not computed from the
                // other two.
                recyclerView.setAdapter(new BaseQuickAdapter<RechargeMoneyBean>(R.layout.item_recharge_money, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, RechargeMoneyBean item) {
                        helper.setText(R.id.tv_money, "充" + item.getAdvancePayment() + "元送" + item.getGiftAmount() + "元，共得" + item.getAllamount() + "元");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // On failure the grid and the list stay empty and no message is shown; a typed
                // amount can still be submitted.
                hideLoadDialog();
            }
        });
    }

    private void recharge(String money) {
        showLoadDialog();
        // The amount is placed in the query as typed, after the trim in onClick; the server
        // answers through state and info.
        String url = "http://api.autocare.example//Api/Mobile/AdvancePaymentApplyLog.ashx?Handle=add&mid=" + name + "&money=" + money;
        HttpClient.get(this, url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean result) {
                hideLoadDialog();
                // "-202": info holds "orderNumber|amount" for the payment screen
                if ("-202".equals(result.getState())) {
                    // split takes a regex, so the bar is escaped. For example, info R123|100 gives
                    // order number R123 and amount 100, which fomartPrice formats. parseDouble
                    // throws if the part after the bar is not a number.
                    String[] order = result.getInfo().split("\\|");
                    Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                    intent.putExtra("payNumber", StringUtils.fomartPrice(Double.parseDouble(order[1])));
                    intent.putExtra("OrderNumber", order[0]);
                    // Started without waiting for a result, so this screen stays underneath and
                    // the user returns here after paying.
                    startActivity(intent);
                } else {
                    // Any other state shows the server's info text as is, and no payment screen
                    // opens.
                    Toast.makeText(getApplicationContext(), result.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.tv_detailed, R.id.back, R.id.tv_recharge, R.id.tv_recharge_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_detailed:
                startActivity(new Intent(getApplicationContext(), RechargeRecordActivity.class));
                break;
            case R.id.tv_recharge_protocol:
                // Opens the agreement with the boolean extra tag set; the settings screen opens
                // the same activity without it.
                startActivity(new Intent(getApplicationContext(), UserAgreement.class).putExtra("tag", true));
                break;
            case R.id.tv_recharge:
                String money = etMoney.getText().toString().trim();
                // Only an empty field is rejected here; a tapped tier always fills the field, so
                // it passes.
                if (money.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                recharge(money);
                break;
        }
    }
}
