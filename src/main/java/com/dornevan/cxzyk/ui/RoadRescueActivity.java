/*
 * Shows the signed-in member's road rescue service card (service type "7") and sends taps on it to
 * the recharge, binding, details or booking screens. Each time the screen resumes, it asks the
 * backend for the card list and for the account activation state, then repaints the remaining
 * days, use count, plate and use button. The callbacks fill the shared fields `list`, `isdeleted`,
 * `tag` and `activation`, and `onClick` reads them, so a tap made before a response arrives sees
 * the previous or default values. `initLayout` styles the reused layout and then snapshots the use
 * button's look, and each refresh restores that look before deciding whether to grey the button
 * out.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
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

/**
 * Reuses the free car wash layout and its booking screens, passing "7" as `freeCar` so those
 * screens work on the road rescue card.
 */
public class RoadRescueActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.rl_car_card_down)
    RelativeLayout rlCarCardDown;
    @BindView(R.id.rl_car_card)
    RelativeLayout rlCarCard;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    /**
     * Replaced whole by each card query; only element 0 is ever read. It starts empty, so taps
     * before the first response take the `Prompt()` branch.
     */
    private List<CarWashCardBean> list = new ArrayList<>();
    /**
     * True when the first card has a non-blank licence plate. It is sent as the `tag` extra and
     * chooses which way `tv_use` goes.
     */
    private boolean tag;
    /**
     * Member id read from the default preferences key "name" (default empty) and appended as `mid`
     * to every request.
     */
    private String name;
    /**
     * Stays false until an activation response arrives whose first field is not "1", so
     * `judgeState()` blocks every action before then.
     */
    private boolean activation;
    /**
     * Copied from the first card on each non-empty query; "1" marks the card as disabled.
     */
    private String isdeleted;
    /**
     * These three snapshots are taken after the rescue styling is applied and are put back at the
     * start of each card refresh.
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
        // Both requests run on every resume, so returning from recharge or binding shows fresh
        // data; their callbacks may finish in either order.
        getCarWashCard();
        getActivationState();
    }

    private void initLayout() {
        title.setText("道路救援服务卡");
        tvPrompt.setText("道路救援服务卡信息");
        tvPrice.setText("道路救援服务卡100元");
        tvRenewal.setBackgroundResource(R.drawable.road_rescure_glass_box);
        tvUse.setBackgroundResource(R.drawable.road_rescure_glass_box);
        rlOne.setBackgroundResource(R.drawable.road_rescure_box_big);
        rlTwo.setBackgroundResource(R.drawable.road_rescure_box_big);
        rlCarCard.setBackgroundResource(R.drawable.road_rescue_up);
        rlCarCardDown.setBackgroundResource(R.drawable.road_rescue_down);
        tvPrice.setTextColor(0xfff7ab1c);
        tvRule.setTextColor(0xfff7ab1c);
        // Read only once here, so a later change to the stored name takes effect only when the
        // activity is recreated.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
        // Captured after `setBackgroundResource` above, so the snapshot holds the rescue
        // drawables, not the layout defaults.
        useBackground = tvUse.getBackground();
        useTextColors = tvUse.getTextColors();
        twoBackground = rlTwo.getBackground();
    }

    /**
     * 获取激活接口
     */
    private void getActivationState() {
        // The `returns` field is split on '|' and only its first part is checked: "1|…" sets
        // `activation` false, while "0|…" or any other value sets it true. No failure handler is
        // given, so a failed call leaves the old value.
        HttpClient.get(this, "http://www.app-backend.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean infoState) {
                if (infoState.getReturns().split("\\|")[0].equals("1")) {
                    activation = false;
                } else {
                    activation = true;
                }
            }
        });
    }

    /**
     * 判断是否取消
     */
    private boolean judgeCarState() {
        // When the value is "1", it offers recharge and returns false so the caller skips
        // navigation; any other value returns true.
        if (isdeleted.equals("1")) {
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("您当前未获得道路救援服务卡,请充值获取!").setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create().show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * 判断当前账户是否激活
     */
    private boolean judgeState() {
        // Reads whatever `getActivationState` last stored; a "是" tap opens the recharge screen,
        // and either button closes the dialog.
        if (!activation) {
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("当前账号未激活,请先充值激活账号!").setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create().show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * 提示充值
     **/
    private void Prompt() {
        // Same dialog as in `judgeCarState`, used here when the card list is empty.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("您当前未获得道路救援服务卡,请充值获取!").setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 查询最新申请记录,有则进入预约成功页,否则检查服务卡后进入预约页
     */
    private void getNewApplyData() {
        // Asks the backend for the member's latest apply record for service type 7.
        String url = "http://www.app-backend.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=7";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                // This local list hides the field; the card data is reached through
                // `RoadRescueActivity.this.list` below.
                List<CarWashCardBean> list = new Gson().fromJson(json.toString(), type);
                Intent intent;
                // A non-empty result means a booking already exists, so it opens the success page.
                // Otherwise it checks the card first: "1" in `isdeleted` shows "disabled" and
                // `yuday` "0" shows "expired", and either one stops navigation. Only then does it
                // open the booking screen with the first card's guid.
                if (list.size() != 0) {
                    intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar", "7");
                } else {
                    if (isdeleted.equals("1")) {
                        Toast.makeText(getApplicationContext(), "道路救援服务卡被禁用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (RoadRescueActivity.this.list.get(0).getYuday().equals("0")) {
                        Toast.makeText(getApplicationContext(), "道路救援服务卡已过期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                    intent.putExtra("freeCar", "7");
                    intent.putExtra("orderNumberGuid", RoadRescueActivity.this.list.get(0).getGuid());
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String reason) {
                // Defers only to the `CallBack` default, so a failed lookup changes nothing on
                // screen and opens nothing.
                super.onFailure(reason);
            }
        });
    }

    /***
     * 获取洗车卡
     */
    private void getCarWashCard() {
        String url = "http://www.app-backend.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" + name + "&type=7";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                // Replaces the field that `onClick` and `getNewApplyData` read.
                list = new Gson().fromJson(json.toString(), type);
                // Resets the button to its enabled snapshot, so a button greyed out by an earlier
                // refresh comes back unless this data disables it again.
                tvUse.setBackgroundDrawable(useBackground);
                tvUse.setTextColor(useTextColors);
                rlTwo.setBackgroundDrawable(twoBackground);
                tvUse.setEnabled(true);
                if (list.size() != 0) {
                    isdeleted = list.get(0).getIsdeleted();
                    // 是否被禁用
                    if (isdeleted.equals("1")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                    }
                    // A blank plate means not bound yet, so the screen shows "待绑定" and a "绑定"
                    // button. Otherwise the plate shown comes from the "LicensePlateNumber"
                    // preference, not from the card.
                    if (Null.isBlank(list.get(0).getLicenseplatenumber())) {
                        tag = false;
                        tvState.setText("待绑定");
                        tvRenewal.setText("绑定");
                    } else {
                        tag = true;
                        tvRenewal.setText("查看");
                        tvState.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LicensePlateNumber", ""));
                    }
                    tvSurplus.setText("剩余" + list.get(0).getYuday() + "天");
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");

                    // The button is greyed out and disabled after one use or at zero days left.
                    // For example, `haveusetimes` "1" with `yuday` "30" disables it. These are
                    // exact string matches, so a value like "2" does not.
                    if (list.get(0).getHaveusetimes().equals("1") || list.get(0).getYuday().equals("0")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        rlTwo.setBackgroundResource(R.drawable.shape);
                        tvUse.setEnabled(false);
                    }

                } else {
                    // With no card it shows zero counts and a bind button; `tvState` and
                    // `isdeleted` keep their earlier values.
                    tag = false;
                    tvSurplus.setText("剩余" + 0 + "天");
                    tvUseNumber.setText("已使用" + 0 + "次");
                    tvRenewal.setText("绑定");
                }
            }

            @Override
            public void onFailure(String reason) {
                super.onFailure(reason);
                // A failed query shows zeros but leaves `list`, `tag` and `isdeleted` as they
                // were, so taps still act on the last data received.
                tvSurplus.setText("剩余" + 0 + "天");
                tvUseNumber.setText("已使用" + 0 + "次");
                tvRenewal.setText("绑定");
                tvState.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LicensePlateNumber", ""));
            }
        });
    }

    /**
     * One handler serves five views; `ll_car_card` and `tv_renewal` run the same steps.
     */
    @OnClick({R.id.back, R.id.ll_car_card, R.id.tv_detailed, R.id.tv_renewal, R.id.tv_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_car_card:
                // The checks run in a fixed order: activation, then whether a card exists, then
                // disabled state. Each failing step shows its own dialog and stops there.
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("freeCar", "7");
                            startActivity(intent);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            case R.id.tv_detailed:
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar", "7");
                startActivity(intent);
                break;
            case R.id.tv_renewal:
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent1 = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent1.putExtra("tag", tag);
                            intent1.putExtra("guid", list.get(0).getGuid());
                            intent1.putExtra("freeCar", "7");
                            startActivity(intent1);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            case R.id.tv_use:
                if (judgeState()) {
                    // A bound plate leads to the server booking check. With no plate, it opens the
                    // binding screen for the first card, or shows the recharge prompt when there
                    // is no card.
                    if (tag) {
                        getNewApplyData();
                    } else {
                        if (list.size() != 0) {
                            Intent intent2 = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent2.putExtra("tag", tag);
                            intent2.putExtra("guid", list.get(0).getGuid());
                            intent2.putExtra("freeCar", "7");
                            startActivity(intent2);
                        } else {
                            Prompt();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }
}
