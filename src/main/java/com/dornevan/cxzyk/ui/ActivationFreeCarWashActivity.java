/*
 * Screen for binding a licence plate and paying for it. The plate, the account name and the "tag"
 * extra decide whether the plate field and button are locked. On every creation a rule image is
 * loaded from the server. A valid plate is sent with the account name. A "-202" reply saves the
 * plate and opens PaymentActivity with an order number and amount split from the reply's info. If
 * payment returns result code 1, this screen closes too.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ActivityRuleBean;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ActivationFreeCarWashActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.er_car_number)
    EditText erCarNumber;
    @BindView(R.id.ig_rule)
    ImageView igRule;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    private String LicensePlateNumber;
    /**
     * Read from the launching intent's "tag" extra. When true, the screen opens read-only with the
     * stored plate.
     */
    private boolean tag;
    private String name;
    /**
     * Single progress dialog shared by getRule and getData. Each request shows it and dismisses it
     * in both callbacks.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_free_car_wash);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        dialog = new Dialog(this,R.style.dialog);
        dialog.setContentView(R.layout.progress);

        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        tag = getIntent().getBooleanExtra("tag", false);
        LicensePlateNumber = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LicensePlateNumber", "");
        // Bound case: removing the key listener makes the field read-only, and the button is
        // disabled and greyed out, so getData cannot be reached.
        if (tag) {
            erCarNumber.setText(LicensePlateNumber);
            erCarNumber.setKeyListener(null);
            tvRecharge.setEnabled(false);
            tvRecharge.setBackgroundResource(R.drawable.gray_box_big);
            tvRecharge.setTextColor(getResources().getColor(R.color.nored));
            title.setText("已绑定");
        } else {
            title.setText("待绑定");
            // Unbound, but a plate is already stored: the field is filled and locked, so only that
            // plate can be submitted.
            if (!Null.isBlank(LicensePlateNumber)) {
                erCarNumber.setText(LicensePlateNumber);
                erCarNumber.setKeyListener(null);
            }
        }

        // Runs regardless of tag, so the rule image is always requested.
        getRule();

    }

    private void getData() {
        dialog.show();
        // mid is the stored account name and lpn is the plate currently in the field.
        String url = "http://www.service-host.example//Api/Mobile/MemberServiceCard.ashx?Handle=add&type=1&mid=" + name + "&lpn=" + erCarNumber.getText().toString();
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean addBankCardBean) {
                dialog.dismiss();
                // Re-enables the button that onClick disabled before the request, on both
                // outcomes.
                tvRecharge.setEnabled(true);
                // Only state "-202" continues to payment. Any other state shows the server's info
                // text as a toast.
                if ("-202".equals(addBankCardBean.getState())) {
                    // The plate is saved before payment starts, so reopening this screen finds it
                    // and locks the field.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("LicensePlateNumber", erCarNumber.getText().toString());
                    editor.commit();
                    // info is split on "|": "A1|12.5" gives OrderNumber "A1" and payNumber 12.5.
                    // The amount is formatted by StringUtils.fomartPrice before it is passed on.
                    String OrderNumber = addBankCardBean.getInfo().split("\\|")[0];
                    double payNumber = Double.parseDouble(addBankCardBean.getInfo().split("\\|")[1]);

                    Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                    intent.putExtra("payNumber", StringUtils.fomartPrice(payNumber));
                    intent.putExtra("OrderNumber", OrderNumber);
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(getApplicationContext(), addBankCardBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                dialog.dismiss();
                tvRecharge.setEnabled(true);
            }
        });
    }

    private void getRule() {
        dialog.show();
        String url = "http://www.service-host.example//Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage&sub=all&adid=1063";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                dialog.dismiss();
                // The body is parsed as a JSON list of ActivityRuleBean. The first entry's imgsrc
                // is appended to the host URL, and pic1 is shown if loading fails.
                if(!Null.isBlank(s)){
                    Type type = new TypeToken<List<ActivityRuleBean>>(){}.getType();
                    List<ActivityRuleBean> list = new Gson().fromJson(s.toString(),type);
                    Glide.with(getApplicationContext()).load("http://www.service-host.example/"+list.get(0).getImgsrc()).error(R.drawable.pic1).into(igRule);
                }
            }

            @Override
            public void onFailure(String msg) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the payment screen closes this screen as well. Any other code returns
        // the user here.
        if (resultCode == 1) {
            finish();
        }
    }

    @OnClick({R.id.back, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_recharge:
                // The plate is checked for blankness first, then for format with
                // StringUtils.isCarNumberNO. Either failure shows a toast and sends nothing.
                String number = erCarNumber.getText().toString();
                if(Null.isBlank(number)){
                    Toast.makeText(getApplicationContext(),"请核对绑定车牌号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isCarNumberNO(number)){
                    Toast.makeText(getApplicationContext(),"请输入正确的车牌号，如:鄂A12345",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request to block double submission; getData's callbacks turn
                // it back on.
                tvRecharge.setEnabled(false);
                getData();
                break;
        }
    }
}
