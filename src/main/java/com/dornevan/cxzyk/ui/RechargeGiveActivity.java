/*
 * Shows a promotional offer screen with two advertisement images fetched by ad id and a purchase
 * button that reacts to whether the member already holds a type 1 card. initLayout reads the
 * member id from the "name" preference before any request, because every URL embeds it as mid.
 * Each resume runs getRechargeTag, which greys the button and sets bugTag when the card query
 * returns any entries. onClick then checks the "login" preference and bugTag, and only when both
 * allow it calls BugActivityCard, which opens PaymentActivity with an order number and price or
 * shows the server's message.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserLogin;
import com.dornevan.cxzyk.model.ActivityRuleBean;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RechargeGiveActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ig_activity)
    ImageView igActivity;
    @BindView(R.id.ig_rule)
    ImageView igRule;
    @BindView(R.id.tv_bug)
    TextView tvBug;
    /**
     * Member id read from preferences, or an empty string when none is stored; sent as mid in
     * every request.
     */
    private String name;
    /**
     * Set to true when the card query returns a non-empty list and never set back to false here,
     * so once set it blocks purchases until the activity is recreated.
     */
    private boolean bugTag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_give);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the query on every resume re-checks the card state after returning from
        // UserLogin or PaymentActivity.
        getRechargeTag();
    }

    private void initLayout() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name","");
        title.setText("大礼包");
        // Two independent requests, each showing its own load dialog; the tag passed in decides
        // which image view the response fills.
        getRechargeGive(1066);
        getRechargeGive(1067);
    }

    private void getRechargeTag() {
        showLoadDialog();
        String url = "http://api.autocare.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid="+name+"&type=1";
        HttpClient.getStr(RechargeGiveActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CarWashCardBean>>(){}.getType();
                List<CarWashCardBean> list = new Gson().fromJson(s.toString(),type);
                // A non-empty list means a card of this type already exists, so the button turns
                // grey; an empty list leaves it unchanged.
                if (list.size() != 0){
                    tvBug.setBackgroundResource(R.drawable.my_recharge_give_gray);
                    bugTag = true;
                }
                // The dialog is hidden only after parsing, and only on the non-empty and empty
                // paths that reach this line.
                hideLoadDialog();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }

    private void getRechargeGive(final int tag){
        String url = "http://api.autocare.example//Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage&sub=all&adid="+tag;
        showLoadDialog();
        HttpClient.getStr(RechargeGiveActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadDialog();
                // Blank responses load nothing; otherwise only the first element's imgsrc is used,
                // appended to the host path.
                if (!Null.isBlank(result)){
                    Type type = new TypeToken<List<ActivityRuleBean>>() {}.getType();
                    List<ActivityRuleBean> list = new Gson().fromJson(result.toString(),type);
                    // Ad id 1066 fills igActivity and any other tag, here 1067, fills igRule;
                    // Glide shows pic1 if the image fails to load.
                    if (tag == 1066){
                        Glide.with(getApplicationContext()).load("http://api.autocare.example/" + list.get(0).getImgsrc())
                                .error(R.drawable.pic1).into(igActivity);
                    }else {
                        Glide.with(getApplicationContext()).load("http://api.autocare.example/" + list.get(0).getImgsrc())
                                .error(R.drawable.pic1).into(igRule);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_bug})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_bug:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                boolean login = preferences.getBoolean("login", false);
                // Without a stored login flag the user is sent to UserLogin and the purchase
                // stops; the next onResume re-queries the card state.
                if (!login){
                    startActivity(new Intent(getApplicationContext(), UserLogin.class));
                    return;
                }
                // A card already found by getRechargeTag blocks a second purchase with a toast.
                if (bugTag){
                    Toast.makeText(RechargeGiveActivity.this, "您已参加本活动,请勿重复参加！", Toast.LENGTH_SHORT).show();
                    return;
                }
                BugActivityCard();
                break;
        }
    }

    private void BugActivityCard() {
        showLoadDialog();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String cityName = preferences.getString("cityName", "");
        // An empty or missing city falls back to "all" for the sub parameter.
        if (cityName.equals("")){
            cityName = "all";
        }
        String url = "http://api.autocare.example//Api/Mobile/MemberServiceCard.ashx?Handle=add&type=1&mid="+name+"&lpn=&sub="+cityName;
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean result) {
                hideLoadDialog();
                // "-202": info holds "orderNumber|amount" for the payment screen
                if ("-202".equals(result.getState())){
                    // The pipe is escaped because split takes a regex, where a bare pipe means
                    // alternation; info "A12|25.5" gives orderNum "A12" and price 25.5.
                    String orderNum = result.getInfo().split("\\|")[0];
                    double price = Double.parseDouble(result.getInfo().split("\\|")[1]);
                    Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                    intent.putExtra("payNumber",StringUtils.fomartPrice(price));
                    intent.putExtra("OrderNumber",orderNum);
                    startActivity(intent);
                }else {
                    // Any other state shows the server's info text as the message.
                    Toast.makeText(getApplicationContext(),result.getInfo(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
            }
        });
    }
}
