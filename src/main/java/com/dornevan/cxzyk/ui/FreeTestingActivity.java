/*
 * Shows the member's vehicle-inspection service card and lets the user bind a plate, book a check
 * or recharge. Each onResume sends two asynchronous requests: one sets the activation flag, and
 * one loads the card list. The card list sets the plate state, remaining days, use count and
 * whether the use button is enabled. onClick gates every action except back and details. It checks
 * the activation flag first, then the card list and its disabled flag, before it opens the
 * binding, booking, booking-success or recharge screens. Every screen it opens gets freeCar "2".
 * Until the callbacks arrive, clicks read values from the previous response or the defaults, so
 * activation starts false and an early click shows the activation prompt.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.List;

public class FreeTestingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.ll_car_card)
    LinearLayout llCarCard;
    @BindView(R.id.rl_car_card)
    RelativeLayout rlCarCard;
    /**
     * True only when the first card carries a licence plate; tv_use then books directly instead of
     * sending the user to bind a plate.
     */
    private boolean tag;
    /**
     * Replaced wholesale by each successful card query; only index 0 is ever read.
     */
    private List<CarWashCardBean> list = new ArrayList<>();
    private String name;
    /**
     * Stays false until the first activation response arrives; it becomes false again whenever the
     * server's first field is "1".
     */
    private boolean activation;
    /**
     * Disabled flag of the first card, "1" meaning disabled; it is null until a non-empty card
     * list has been received, and callers reach it only after seeing a non-empty list.
     */
    private String isdeleted;
    /**
     * The three values below capture the use button's and second row's initial look, so each
     * refresh can restore it before it decides whether to grey them out again.
     */
    private Drawable useBackground;
    private ColorStateList useTextColors;
    private Drawable twoBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_car_wash);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取激活状态
        getActivationState();
        // 查询所有的服务卡
        getCarWashCard();
    }

    /**
     * Must run before onResume, because name is read here and appended to both request URLs; a
     * missing preference yields an empty string.
     */
    private void initLayout() {
        title.setText("车辆检测服务卡");
        tvPrice.setText("会员专属");
        tvPrompt.setText("车辆检测服务卡信息");
        rlCarCard.setBackgroundResource(R.drawable.free_testing_up);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
        useBackground = tvUse.getBackground();
        useTextColors = tvUse.getTextColors();
        twoBackground = rlTwo.getBackground();
    }

    private void getActivationState() {
        // Only the first pipe-separated field is inspected; there is no failure override, so
        // activation keeps its previous value when this request fails.
        HttpClient.get(this, "http://www.autocare.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean result) {
                // The pipe is escaped because split takes a regular expression; "1|abc" gives "1",
                // so activation is false, while any other first field, such as "0", counts as
                // activated.
                String[] split = result.getReturns().split("\\|");
                String s = split[0];
                if (s.equals("1")) {
                    activation = false;
                } else {
                    activation = true;
                }
            }
        });
    }

    //  查询车辆检测服务卡信息
    private void getCarWashCard() {
        String url1 = "http://www.autocare.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" + name + "&type=2";
        HttpClient.getStr(this, url1, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the generic element type that a plain List class would lose,
                // so Gson builds CarWashCardBean objects.
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(result.toString(), type);
                // Resetting the look before the checks stops a grey, disabled button from an
                // earlier resume lingering after the server has re-enabled the card.
                tvUse.setBackgroundDrawable(useBackground);
                tvUse.setTextColor(useTextColors);
                rlTwo.setBackgroundDrawable(twoBackground);
                tvUse.setEnabled(true);
                // An empty array is the no-card case handled in the else branch.
                if (list.size() != 0) {
                    isdeleted = list.get(0).getIsdeleted();
                    // A disabled card greys out the use button and turns off its clicks, the same
                    // treatment an expired card gets below.
                    if (isdeleted.equals("1")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                        rlTwo.setBackgroundResource(R.drawable.shape);
                    }
                    // 判断车牌号是否为空
                    if (Null.isBlank(list.get(0).getLicenseplatenumber())) {
                        tag = false;
                        tvState.setText("待绑定");
                        tvRenewal.setText("绑定");
                    } else {
                        tag = true;
                        tvRenewal.setText("查看");
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // The displayed plate comes from stored preferences, not from the card,
                        // and later becomes the carNumber extra sent to other screens.
                        tvState.setText(preferences.getString("LicensePlateNumber", ""));
                    }
                    tvSurplus.setText("剩余" + list.get(0).getYuday() + "天");
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");
                    // Zero remaining days is compared as the string "0" and disables the use
                    // button in the same way as a disabled card.
                    if (list.get(0).getYuday().equals("0")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                        rlTwo.setBackgroundResource(R.drawable.shape);
                    }
                } else {
                    // With no card, tag is forced false so tv_use falls through to the no-card
                    // prompt, and the counters show zero.
                    tag = false;
                    tvRenewal.setText("绑定");
                    tvSurplus.setText("剩余0天");
                    tvUseNumber.setText("已使用0次");
                }
            }

            @Override
            public void onFailure(String error) {
                // Only the base behaviour runs, so list and the visible texts keep whatever the
                // last successful response set.
                super.onFailure(error);
            }
        });
    }

    // 判断是否已经激活
    private boolean judgeState() {
        // 判断激活
        if (!activation) {
            // Returns false as soon as the dialog is shown, because show does not block; the
            // caller stops, and the dialog's positive button opens the recharge screen.
            new AlertDialog.Builder(this, 5)
                    .setTitle("温馨提示").setMessage("当前账号未激活,请先充值激活账号!")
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
            return false;
        }
        return true;
    }

    // 判断车辆检测服务卡是否被禁用
    private boolean judgeCarState() {
        // 判断车辆检测服务卡是否被禁用
        if (isdeleted.equals("1")) {
            // Calls isdeleted.equals, so callers must first confirm the card list is non-empty,
            // which guarantees getCarWashCard has assigned it.
            new AlertDialog.Builder(this, 5)
                    .setTitle("温馨提示").setMessage("您当前未获得车辆检测服务卡,请充值获取!")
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
            return false;
        }
        return true;
    }

    // 提示
    private void Prompt() {
        // Shown when the account is active but holds no card at all, offering the recharge screen.
        new AlertDialog.Builder(this, 5)
                .setTitle("温馨提示").setMessage("您当前未获得检测卡,请充值获取!")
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

    // 获取预约返回值
    private void getNewApplyData() {
        // Asks whether a booking already exists; a non-empty answer opens the booking-success
        // screen instead of starting another booking.
        String url = "http://www.autocare.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=2";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<CarWashCardBean> beans = gson.fromJson(result.toString(), listType);
                if (beans.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar","2");
                    startActivity(intent);
                } else {
                    // tag is only true after a non-empty card list, so list.get(0) and isdeleted
                    // are set here; disabled and expired cards are refused with a toast before any
                    // booking screen opens.
                    if (isdeleted.equals("1")) {
                        Toast.makeText(getApplicationContext(), "检测卡被禁用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (list.get(0).getYuday().equals("0")) {
                        Toast.makeText(getApplicationContext(), "检测卡已过期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                    intent.putExtra("orderNumberGuid", list.get(0).getGuid());
                    // When tag is true, tvState holds the stored plate, so that plate is what the
                    // booking screen receives.
                    intent.putExtra("carNumber", tvState.getText().toString());
                    intent.putExtra("freeCar","2");
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * The switch handles five ids: back, use, renewal, details and the card row.
     */
    @OnClick({R.id.back, R.id.tv_use, R.id.tv_renewal, R.id.tv_detailed, R.id.ll_car_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_renewal:
                // 判断激活
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent.putExtra("carNumber", tvState.getText().toString());
                            // tag tells the binding screen whether a plate is already bound.
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("freeCar","2");
                            startActivity(intent);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            case R.id.tv_use:
                // 判断激活
                if (judgeState()) {
                    // A bound plate goes to the booking check; an unbound one goes to the binding
                    // screen. This path skips the disabled-card check, which the greyed button
                    // covers when the card is disabled.
                    if (tag) {
                        getNewApplyData();
                    } else {
                        if (list.size() != 0) {
                            Intent intent = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent.putExtra("carNumber", tvState.getText().toString());
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("freeCar","2");
                            startActivity(intent);
                        } else {
                            Prompt();
                        }
                    }
                }
                break;
            case R.id.tv_detailed:
                // Details opens without the activation or card checks.
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar","2");
                startActivity(intent);
                break;
            case R.id.ll_car_card:
                // The card row follows exactly the same activation, card-exists and disabled
                // checks as the renewal button.
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent advance = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            advance.putExtra("carNumber", tvState.getText().toString());
                            advance.putExtra("tag", tag);
                            advance.putExtra("guid", list.get(0).getGuid());
                            advance.putExtra("freeCar","2");
                            startActivity(advance);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
        }
    }
}
