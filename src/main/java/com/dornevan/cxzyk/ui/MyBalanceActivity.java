/*
 * Shows the member's balance screen: each time it resumes, it asks the server for the stored
 * member's account amounts and writes the total, recharged and gifted amounts, each formatted as a
 * price, into three text views. The member name is read from default shared preferences in
 * onCreate, which runs before the first onResume, so every request carries it. One click handler
 * routes the back, detail, recharge and withdrawal buttons.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.RechargeMoneyBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;

/**
 * 余额
 */

public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_give_money)
    TextView tvGiveMoney;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    /**
     * Member id read once from default preferences; it is the empty string when nothing was saved
     * under "name".
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        tvDetailed.setVisibility(View.VISIBLE);
        title.setText("余额");
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means coming back from the recharge or withdrawal
        // screens reloads the amounts.
        getData();
    }

    @OnClick({R.id.back, R.id.tv_detailed, R.id.tv_recharge, R.id.tv_withdrawals})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_detailed:
                Intent intent = new Intent(getApplicationContext(), BalanceDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge:
                intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_withdrawals:
                intent = new Intent(getApplicationContext(), WithdrawalsActivity.class);
                // Passes the displayed, already formatted recharge amount text, not a raw number;
                // before the first response arrives this is whatever text the layout holds.
                intent.putExtra("money", tvRechargeMoney.getText().toString());
                // This activity does not override onActivityResult, so the refresh after a
                // withdrawal comes from onResume.
                startActivityForResult(intent, 0);
                break;
        }
    }

    private void getData() {

        String url = "http://www.carcare.example//Api/Mobile/Account.ashx?Handle=getamount&mid=" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<RechargeMoneyBean>() {
            @Override
            public void onSuccess(RechargeMoneyBean bean) {
                // Each amount arrives as a string and goes through Double.parseDouble, so a
                // non-numeric value throws NumberFormatException inside the callback and leaves
                // the remaining views unchanged.
                tvMoney.setText(StringUtils.fomartPrice(Double.parseDouble(bean.getAllamount())));
                tvRechargeMoney.setText(StringUtils.fomartPrice(Double.parseDouble(bean.getAdvancePayment())));
                tvGiveMoney.setText(StringUtils.fomartPrice(Double.parseDouble(bean.getGiftAmount())));
            }
        });
    }

}
