/*
 * Shows one service card's details and drives the open, use or pay flow from its action button.
 * initLayout reads the card type from the "type" extra and the member name, city name and city
 * from preferences, then starts three independent requests. One loads account info, which sets the
 * plate number and boundState. One loads card details into the views and list. One checks for an
 * existing card, which sets the button label and orderNumberGuid. The responses can finish in any
 * order, so onClick works from whatever state has already arrived. A payment result of 1 closes
 * the screen, and every other return reloads the bound state.
 */
package com.dornevan.cxzyk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.model.MyCardDetailsBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 服务卡详情
 */

public class MyCardDetailsActivity extends Activity {

    @BindView(R.id.ig_car_card)
    ImageView igCarCard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_remaining_number)
    TextView tvRemainingNumber;
    @BindView(R.id.ig_rule)
    ImageView igRule;
    @BindView(R.id.tv_service_content)
    TextView tvServiceContent;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rl_remaining_number)
    RelativeLayout rlRemainingNumber;
    @BindView(R.id.rl_use_number)
    RelativeLayout rlUseNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    private String name;
    /**
     * False until getBoundState succeeds with a non-blank plate, so a click before that response
     * shows the binding prompt.
     */
    private boolean boundState;
    /**
     * Null until getData succeeds; onClick checks this before reading the mode type.
     */
    private List<MyCardDetailsBean> list;
    private String myType;
    private String cityName;
    private Dialog dialog;
    private String city;
    /**
     * Guid of the first existing card; it stays null when the query returned no card.
     */
    private String orderNumberGuid;
    /**
     * Kept so the add request can send the plate number.
     */
    private PersonalCenterBean.AccoutInfo getAccoutInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_details);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        // Progress dialog shown only while the add request runs.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.progress);
        myType = getIntent().getStringExtra("type");
        tvDetailed.setVisibility(View.VISIBLE);
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        city = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("city", "");
        // The three requests are not chained; each callback updates only its own views and fields.
        getBoundState();
        getData();
        getCarWashCard();
        title.setText(getIntent().getStringExtra("title") + "详情");
        // Any value of the "obtained" extra other than "0" is shown as obtained.
        if (getIntent().getStringExtra("obtained").equals("0")) {
            tvState.setText("未获得");
        } else {
            tvState.setText("已获得");
        }
    }

    /**
     * Checks for a pending application on this card type; a non-empty result opens the booking
     * success screen, otherwise the reservation screen with title, type and card guid.
     */
    private void getNewApplyData() {

        String url = "http://www.carcare.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name
                + "&type=" + myType;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {}.getType();
                // The response is parsed as a JSON array; "[]" gives size 0 and leads to the
                // reservation branch.
                List<CarWashCardBean> setBeans = new Gson().fromJson(response.toString(), listType);
                Intent intent;
                if (setBeans.size() != 0) {
                    intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar", myType);
                } else {
                    intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    intent.putExtra("freeCar", myType);
                    intent.putExtra("orderNumberGuid", orderNumberGuid);
                }

                startActivity(intent);
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);

            }
        });
    }

    private void getCarWashCard() {
        String url = "http://www.carcare.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" + name
                + "&type=" + myType;
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {}.getType();
                List<CarWashCardBean> setBeans = new Gson().fromJson(response.toString(), listType);
                // The label set here also serves as state: onClick compares it with "立即使用" to
                // choose the use path.
                if (setBeans.size() != 0) {
                    tvRecharge.setText("立即使用");
                    orderNumberGuid = setBeans.get(0).getGuid();
                } else {
                    tvRecharge.setText("立即开通");
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);

            }
        });
    }

    private void getData() {
        String url = "http://www.carcare.example//Api/Mobile/MemberServiceCard.ashx?Handle=getmembercarddetailed&mid="
                + name + "&type=" + myType + "&sub=" + cityName;
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<MyCardDetailsBean>>() {}.getType();
                list = new Gson().fromJson(response.toString(), listType);
                // Banner and rule image paths are relative and are appended to the site root; pic1
                // shows while loading.
                Glide.with(getApplicationContext()).load("http://www.carcare.example/" +
                        list.get(0).getBanner()).placeholder(R.drawable.pic1).into(igCarCard);
                Glide.with(getApplicationContext()).load("http://www.carcare.example/" +
                        list.get(0).getActivityimage()).placeholder(R.drawable.pic1).into(igRule);
                tvName.setText(list.get(0).getName());
                // Keeps only the text before the first space, so a value like "D T" shows as "D".
                tvTime.setText("有效期至：" + list.get(0).getEndtime().split(" ")[0]);
                tvAddress.setText("仅限" + city + "地区使用");
                tvChannel.setText(list.get(0).getFromname());
                tvUseNumber.setText(list.get(0).getHaveusetimes() + "次");
                // "-1" means unlimited uses: the remaining count reads 无限制 and both count rows are
                // hidden.
                if (list.get(0).getAvailableusetimes().equals("-1")) {
                    tvRemainingNumber.setText("无限制");
                    rlUseNumber.setVisibility(View.GONE);
                    rlRemainingNumber.setVisibility(View.GONE);
                } else {
                    tvRemainingNumber.setText(list.get(0).getAvailableusetimes() + "次");
                }
                tvServiceContent.setText(list.get(0).getInstructions());
            }
        });
    }

    private void getBoundState() {
        String url = "http://api.carcare.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean bean) {
                getAccoutInfo = bean.getAccoutInfo();
                tvPlateNumber.setText("车牌号：" + getAccoutInfo.getLicensePlateNumber());
                // boundState depends only on whether the plate is blank as judged by Null.isBlank;
                // the plate text is set either way.
                if (!Null.isBlank(bean.getAccoutInfo().getLicensePlateNumber())) {
                    boundState = true;
                } else {
                    boundState = false;
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_detailed, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_detailed:
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar", myType);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
                break;
            case R.id.tv_recharge:
                // The plate check comes first, so the use, recharge and add paths all need a bound
                // plate.
                if (!boundState) {
                    new AlertDialog.Builder(this, 5)
                            .setTitle("温馨提示")//设置对话框标题
                            .setMessage("请绑定服务车牌号")//设置显示的内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    Intent intent = new Intent(getApplicationContext(), BindingPlateNumberActivity.class);
                                    // Request code 1 falls into the else branch of
                                    // onActivityResult, which reloads the bound state after
                                    // binding.
                                    startActivityForResult(intent, 1);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (tvRecharge.getText().toString().equals("立即使用")) {
                    getNewApplyData();
                } else if (list == null || list.isEmpty()) {//详情还未取到
                } else if (list.get(0).getModetype().equals("1")) {
                    intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                    startActivity(intent);
                } else {
                    dialog.show();
                    String url = "http://www.carcare.example//Api/Mobile/MemberServiceCard.ashx?Handle=add&type="
                            + myType + "&mid=" + name + "&lpn=" + getAccoutInfo.getLicensePlateNumber();
                    HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
                        @Override
                        public void onSuccess(AddBankCardBean bean) {
                            dialog.dismiss();
                            tvRecharge.setEnabled(true);
                            // State "-202" means info holds "orderId|price"; for "A1|12.5" the
                            // order is "A1" and the price 12.5 is formatted for the payment
                            // screen. Any other state shows info as a toast.
                            if ("-202".equals(bean.getState())) {
                                String amoutOrderID = bean.getInfo().split("\\|")[0];
                                double price = Double.parseDouble(bean.getInfo().split("\\|")[1]);
                                Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                                intent.putExtra("payNumber", StringUtils.fomartPrice(price));
                                intent.putExtra("OrderNumber", amoutOrderID);
                                // Request code 0 lets onActivityResult close this screen when
                                // payment reports result 1.
                                startActivityForResult(intent, 0);
                            }else{
                                Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            super.onFailure(s);
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with result 1 closes the screen; every other return, including a
        // cancelled payment, refreshes the plate and bound state.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        } else {
            getBoundState();
        }
    }
}
