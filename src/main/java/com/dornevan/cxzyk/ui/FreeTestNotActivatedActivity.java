/*
 * Binds a license plate to the member for one of several service cards, chosen by the freeCar
 * extra ("1", "2", "5", "6" or "7"), and styles the card and loads its rule image. initLayout
 * reads the stored plate and member name, locks the plate field and the bind button when the tag
 * extra says a card is already bound, and picks colors and backgrounds by card type. It then calls
 * getRule, which shows a progress dialog until the rule image URL arrives. Tapping the bind button
 * checks the plate, disables the button and calls getData. The button is enabled again on any
 * error, and a success stores the plate locally and closes the screen.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 未激活免费报检
 */
public class FreeTestNotActivatedActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_car_card)
    RelativeLayout rlCarCard;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ig_rule)
    ImageView igRule;
    @BindView(R.id.rl_car_card_down)
    RelativeLayout rlCarCardDown;
    @BindView(R.id.er_car_number)
    EditText erCarNumber;
    @BindView(R.id.tv_annual_fee)
    TextView tvAnnualFee;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Member id from default preferences, sent as mid.
     */
    private String name;
    /**
     * Taken from the "tag" extra, false when absent; true means a card is already bound.
     */
    private boolean tag;
    /**
     * Can be null when the extra is missing; every comparison is written "x".equals(freeCar), so
     * null matches no case.
     */
    private String freeCar;
    /**
     * Plate stored under LicensePlateNumber in default preferences, or empty if none.
     */
    private String LicensePlateNumber;
    /**
     * Progress dialog shown and dismissed by getRule.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_activation_free_car_wash);
        ButterKnife.bind(this);

        initLayout();
    }

    private void initLayout() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        LicensePlateNumber = settings.getString("LicensePlateNumber", "");

        // Built before getRule, which runs at the end of initLayout and shows it.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.progress);

        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        tag = getIntent().getBooleanExtra("tag", false);
        freeCar = getIntent().getStringExtra("freeCar");

        // Already bound: the stored plate is shown read-only, since a null key listener blocks
        // typing, and the bind button is greyed out and disabled.
        if (tag) {
            erCarNumber.setText(LicensePlateNumber);
            erCarNumber.setKeyListener(null);
            tvRecharge.setEnabled(false);
            title.setText("已绑定");
            tvRecharge.setBackgroundResource(R.drawable.gray_box_big);
            tvRecharge.setTextColor(getResources().getColor(R.color.nored));
        } else {
            title.setText("待绑定");
            // Not bound but a plate is stored: the plate is prefilled and locked, and the bind
            // button stays enabled.
            if (!Null.isBlank(LicensePlateNumber)) {
                erCarNumber.setText(LicensePlateNumber);
                erCarNumber.setKeyListener(null);
            }

            // Card types 5 to 7 recolor the bind button only while unbound; other types keep the
            // layout's look.
            if ("5".equals(freeCar)) {
                tvRecharge.setBackgroundResource(R.drawable.bath_of_glass_box);
                tvRecharge.setTextColor(getResources().getColor(R.color.white));
            } else if ("6".equals(freeCar)) {
                tvRecharge.setBackgroundResource(R.drawable.paint_box);
                tvRecharge.setTextColor(getResources().getColor(R.color.white));
            } else if ("7".equals(freeCar)) {
                tvRecharge.setBackgroundResource(R.drawable.road_rescure_glass_box);
                tvRecharge.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // Applied whether bound or not. Types 1 and 2 change only the top background, while 5 to 7
        // also set the lower panel, the fee text and the rule text color as ARGB ints with full
        // alpha (0xff).
        if ("1".equals(freeCar)) {
            rlCarCard.setBackgroundResource(R.drawable.car_wash_card_up);
        } else if ("2".equals(freeCar)) {
            rlCarCard.setBackgroundResource(R.drawable.free_testing_up);
        } else if ("5".equals(freeCar)) {
            rlCarCard.setBackgroundResource(R.drawable.bath_of_glass_up);
            rlCarCardDown.setBackgroundResource(R.drawable.bath_of_glass_down);
            tvAnnualFee.setTextColor(0xff23be61);
            tvAnnualFee.setText("兑换玻璃水6桶");
            tvRule.setTextColor(0xff23be61);
        } else if ("6".equals(freeCar)) {
            rlCarCard.setBackgroundResource(R.drawable.paint_up);
            rlCarCardDown.setBackgroundResource(R.drawable.paint_down);
            tvAnnualFee.setTextColor(0xffed8d65);
            tvAnnualFee.setText("喷漆抵用服务卡100元");
            tvRule.setTextColor(0xffed8d65);
        } else if ("7".equals(freeCar)) {
            rlCarCard.setBackgroundResource(R.drawable.road_rescue_up);
            rlCarCardDown.setBackgroundResource(R.drawable.road_rescue_down);
            tvAnnualFee.setTextColor(0xfff7ab1c);
            tvAnnualFee.setText("道路救援服务卡100元");
            tvRule.setTextColor(0xfff7ab1c);
        }


        getRule();
    }

    /**
     * 获得规则
     */
    private void getRule() {
        dialog.show();
        // Maps the card type to an ad id; for any other freeCar the id stays null and the URL ends
        // in the text "null".
        String identification = null;
        if ("1".equals(freeCar)) {
            identification = "1063";
        } else if ("2".equals(freeCar)) {
            identification = "1061";
        } else if ("5".equals(freeCar)) {
            identification = "1065";
        } else if ("6".equals(freeCar)) {
            identification = "1066";
        } else if ("7".equals(freeCar)) {
            identification = "1067";
        }
        String url = "http://www.carwash-app.example//Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage&sub=all&adid=" + identification;
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                dialog.dismiss();
                // Only the first entry's image path is used, appended to the site root; if the
                // image fails to load, pic1 is shown.
                if (!Null.isBlank(s)) {
                    Type type = new TypeToken<List<ActivityRuleBean>>() {
                    }.getType();
                    List<ActivityRuleBean> list = new Gson().fromJson(s.toString(), type);
                    Glide.with(getApplicationContext()).load("http://www.carwash-app.example/" + list.get(0).getImgsrc()).error(R.drawable.pic1).into(igRule);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // The dialog is dismissed on both paths so it cannot stay over the screen.
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the plate typed in the edit field for this member. A state of "-202" is handled as
     * success: the plate is saved to preferences, where FreeCarWashActivity reads it for display,
     * a toast confirms, and the screen closes. Any other state shows the server's info text and
     * enables the button again.
     */
    private void getData() {
        String str = "http://www.carwash-app.example//Api/Mobile/Account.ashx?Handle=updatalicenseplatenumber&mid=" +
                name + "&lpn=" + erCarNumber.getText().toString();

        HttpClient.get(getApplicationContext(), str, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean addBankCardBean) {
                if ("-202".equals(addBankCardBean.getState())) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("LicensePlateNumber", erCarNumber.getText().toString());
                    // commit writes synchronously, so the plate is stored before finish closes the
                    // screen.
                    editor.commit();
                    Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    tvRecharge.setEnabled(true);
                    Toast.makeText(getApplicationContext(), addBankCardBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A network failure also enables the button again so the user can retry.
                tvRecharge.setEnabled(true);
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick({R.id.back, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_recharge:   //绑定车牌号
                // phone holds the plate text from the edit field.
                String phone = erCarNumber.getText().toString();
                if (Null.isBlank(phone)) {
                    Toast.makeText(getApplicationContext(), "请核对绑定车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Blank input or a plate failing StringUtils.isCarNumberNO each stop with a toast
                // before any request is sent.
                if (!StringUtils.isCarNumberNO(phone)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的车牌号，如:鄂A12345", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request so repeated taps send only one; getData's callbacks
                // enable it again on failure.
                tvRecharge.setEnabled(false);
                getData();
                break;
        }
    }
}
