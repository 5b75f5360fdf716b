/*
 * Shows the member's free car-wash card and sends the user on from it. Each time the screen
 * resumes it fires two separate requests. One fetches the card list for the stored member name,
 * fills the remaining-days and used-count texts and the button states, and sets tag, isdeleted and
 * orderNumberGuid. The other sets activation from the member state. The click handler reads those
 * fields, so what a tap does depends on which responses have already arrived. An unactivated
 * account only gets a dialog pointing to recharge. An activated one goes to the bind/buy screen
 * or, when it has a card, to a check of pending bookings.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 免费洗车
 */
public class FreeCarWashActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    /**
     * Member id read from default preferences in initLayout, or an empty string if absent; every
     * request URL puts it in as mid.
     */
    private String name;
    private String orderNumberGuid;
    /**
     * Card list from the last successful getCarWashCard response; only its first element is ever
     * read.
     */
    private List<CarWashCardBean> list;
    /**
     * Deletion flag of the first card; the value "1" greys out and disables the use button.
     */
    private String isdeleted;
    /**
     * Set only by getActivationState and false at first, so until the member-state response
     * arrives every guarded click shows the recharge dialog.
     */
    private boolean activation;
    /**
     * True when the last card query returned at least one card, false when it returned none or
     * failed. It is passed to the bind screen as the "tag" extra and decides whether 去使用 checks
     * bookings or opens binding.
     */
    private boolean tag;
    /**
     * Normal look of tvUse and rlTwo, captured in initLayout so getCarWashCard can restore it
     * before applying the disabled look again; without it, a card greyed out once would stay grey
     * after a later refresh.
     */
    private Drawable useBackground;
    private ColorStateList useTextColors;
    private Drawable twoBackground;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_car_wash);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because initLayout reads the bound views' backgrounds and
        // text colors.
        initLayout();
    }

    /**
     * Both requests run again whenever the screen comes back, for example after binding a plate or
     * recharging, so card and activation state are refreshed. Their responses may arrive in either
     * order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCarWashCard();
        getActivationState();
    }


    private void initLayout() {
        title.setText("免费洗车");
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
        useBackground = tvUse.getBackground();
        useTextColors = tvUse.getTextColors();
        twoBackground = rlTwo.getBackground();
    }

    /**
     * Called only from 去使用 when activation and tag are both true. It asks for the member's pending
     * type-1 wash applications. A non-empty list opens the booking-success page, and an empty one
     * opens the booking form with orderNumberGuid from the last card query; both intents carry
     * freeCar "1".
     */
    private void getNewApplyData() {
        String str = "http://www.carwash-app.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=1";

        HttpClient.getStr(getApplicationContext(), str, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                // This local list shadows the field, so the card list kept by getCarWashCard is
                // left untouched.
                List<CarWashCardBean> list = new Gson().fromJson(s.toString(), type);
                Intent intent;
                if (list.size() != 0) {
                    intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar", "1");

                } else {
                    intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                    intent.putExtra("freeCar", "1");
                    intent.putExtra("orderNumberGuid", orderNumberGuid);
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    /**
     * Queries the member's type-1 service cards and redraws the card panel from the first card
     * only.
     */
    private void getCarWashCard() {
        String url = "http://www.carwash-app.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" +
                name + "&type=1";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                list = new Gson().fromJson(s.toString(), type);
                if (list.size() != 0) {
                    isdeleted = list.get(0).getIsdeleted();
                    tag = true;

                    tvSurplus.setText("剩余" + list.get(0).getYuday() + "天");
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");
                    orderNumberGuid = list.get(0).getGuid();
                    tvRenewal.setText("查看");

                    // Resets to the captured normal look and enables the button first, so each
                    // refresh starts from the active state. The two checks below then disable it,
                    // both with the same grey look, so a deleted card and one with no days left
                    // look alike.
                    tvUse.setBackgroundDrawable(useBackground);
                    tvUse.setTextColor(useTextColors);
                    rlTwo.setBackgroundDrawable(twoBackground);
                    tvUse.setEnabled(true);
                    if (isdeleted.equals("1")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                        rlTwo.setBackgroundResource(R.drawable.shape);
                    }
                    // getYuday is compared as text: "0" disables use, while "12" shows 剩余12天 and
                    // leaves the button enabled.
                    if (list.get(0).getYuday().equals("0")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        rlTwo.setBackgroundResource(R.drawable.shape);
                        tvUse.setEnabled(false);
                    }
                    // The plate shown comes from the locally stored LicensePlateNumber, not from
                    // the card; it is set only when the card carries a non-blank plate.
                    if (!Null.isBlank(list.get(0).getLicenseplatenumber())) {
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        String plateNumber = settings.getString("LicensePlateNumber", "");
                        tvState.setText(plateNumber);
                    }
                } else {
                    // With no card, both counts show zero and the renewal label switches to 绑定;
                    // tvUse keeps whatever look it last had.
                    tag = false;
                    tvSurplus.setText("剩余0天");
                    tvUseNumber.setText("已使用0次");
                    tvRenewal.setText("绑定");
                }
            }

            // A failed request updates the screen exactly like an empty result.
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                tag = false;
                tvSurplus.setText("剩余0天");
                tvUseNumber.setText("已使用0次");
                tvRenewal.setText("绑定");
            }
        });
    }


    /**
     * 判断账号是否激活
     */
    private void getActivationState() {
        // The first |-separated field of the returned string decides the state: "1" means not
        // activated and anything else means activated, so "0|..." sets activation to true. Only
        // onSuccess is overridden here, so when the request fails activation keeps its last value.
        String string = "http://www.carwash-app.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name;
        HttpClient.get(this, string, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                if (returnBean.getReturns().split("\\|")[0].equals("1")) {
                    activation = false;
                } else {
                    activation = true;
                }
            }
        });
    }

    /**
     * 提示信息
     */
    private void showDialog() {
        // The positive button opens the recharge screen; either button dismisses the dialog.
        new AlertDialog.Builder(FreeCarWashActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示")
                .setMessage("当前账号未激活,请先充值激活账号!")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @OnClick({R.id.back, R.id.ll_car_card, R.id.tv_detailed, R.id.tv_renewal, R.id.tv_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // ll_car_card and tv_renewal behave the same way. When activated they open the
            // bind/buy screen with tag, so that screen knows whether a card is already bound;
            // otherwise they show the recharge prompt.
            case R.id.ll_car_card:  //购买
                if (activation) {
                    Intent intent = new Intent(getApplicationContext(), ActivationFreeCarWashActivity.class);
                    intent.putExtra("tag", tag);
                    startActivity(intent);
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_renewal:
                if (activation) {
                    Intent intent = new Intent(getApplicationContext(), ActivationFreeCarWashActivity.class);
                    intent.putExtra("tag", tag);
                    startActivity(intent);
                } else {
                    showDialog();
                }
                break;
            // The details screen opens without any activation check.
            case R.id.tv_detailed:
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar", "1");
                startActivity(intent);
                break;
            // Activated with a card it checks pending bookings; activated without one it opens
            // binding without the tag extra.
            case R.id.tv_use:   //去使用
                if (activation) {
                    if (tag) {
                        getNewApplyData();
                    } else {
                        startActivity(new Intent(getApplicationContext(), ActivationFreeCarWashActivity.class));
                    }
                } else {
                    showDialog();
                }
                break;
        }
    }
}
