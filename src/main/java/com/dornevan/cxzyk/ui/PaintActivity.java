/*
 * Drives a screen for the type 6 service card that shows the user's card, its remaining days and
 * its use count, and sends taps to binding, renewal, details or booking screens. onCreate sets up
 * the layout and the stored user name once. Each onResume reloads the card list and the account
 * activation flag over HTTP, and the replies fill list, isdeleted, tag and activation, which the
 * click handler later reads. A tap first passes judgeState, which shows a recharge dialog when the
 * account is not active, then branches on whether a card exists and whether it has a plate bound.
 * Booking makes one more request to choose between the booked screen and the new-booking screen.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
 * 喷漆抵用服务卡
 */
public class PaintActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from the layout set there, so each of these ids has
     * to exist in that layout.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_car_card)
    RelativeLayout rlCarCard;
    @BindView(R.id.rl_car_card_down)
    RelativeLayout rlCarCardDown;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    //用户名称
    private String name;
    //判断是否激活
    private boolean activation;
    //判断是绑定还是续期
    private boolean tag;
    //判断服务卡是否被停用
    private String isdeleted;
    //集合
    private List<CarWashCardBean> list = new ArrayList<>();
    //使用按钮原始文字颜色
    private ColorStateList useTextColors;


    /**
     * The order here is fixed: binding needs the content view to exist, and initLayout needs the
     * bound fields.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_free_car_wash);
        ButterKnife.bind(this);
        initLayout();
    }

    /**
     * Both requests run on every resume, so coming back from the recharge or binding screens
     * refreshes the card and activation state. The replies arrive asynchronously in no set order,
     * and until each one lands its fields keep their earlier values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取车卡信息
        getCarWashCard();
        //获取激活状态
        getActivationState();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Restyles the shared views with this card's title, price text and drawables; the use and
        // renewal buttons get the same box drawable.
        tvPrompt.setText("喷漆抵用服务卡信息");
        title.setText("喷漆抵用服务卡");
        tvPrice.setText("喷漆抵用服务卡100元");
        rlCarCard.setBackgroundResource(R.drawable.paint_up);
        rlCarCardDown.setBackgroundResource(R.drawable.paint_down);
        rlOne.setBackgroundResource(R.drawable.paint_box_big);
        rlTwo.setBackgroundResource(R.drawable.paint_box_big);
        tvRenewal.setBackgroundResource(R.drawable.paint_box);
        tvUse.setBackgroundResource(R.drawable.paint_box);
        // Saves the use button's original colors before any reply can gray it out, so that
        // getCarWashCard can restore them on a later refresh.
        useTextColors = tvUse.getTextColors();
        tvPrice.setTextColor(0xffed8d65);
        tvRule.setTextColor(0xffed8d65);
        //获取用户名称
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The stored name is read once and used as the mid query value in every request this
        // activity sends.
        name = mySharedPreferences.getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
    }

    /**
     * 获取激活状态
     */
    private void getActivationState() {
        String url = "http://www.app-backend.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name;
        HttpClient.get(this, url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                // Split takes a regex, so the pipe must be escaped; an unescaped pipe would be
                // alternation between empty patterns.
                String[] split = returnBean.getReturns().split("\\|");
                // Only the first field decides: for example, a reply of 1|x sets activation to
                // false, while 0|x or any other first field sets it to true.
                if (split[0].equals("1")) {
                    //未激活
                    activation = false;
                } else {
                    //已激活
                    activation = true;
                }
            }
        });
    }

    /**
     * 判断车卡状态
     */
    private boolean judgeCarState() {
        //判断车卡状态
        if (isdeleted.equals("1")) {
            //车卡被停用
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle("温馨提示")
                    .setMessage("您当前未获得喷漆抵用卡,请充值获取!")
                    //顺序1
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons close the dialog, and only the positive one opens the
                            // recharge screen. The method returns false right after show, so the
                            // caller skips its navigation while the dialog is still open.
                            Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    //顺序2
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 判断是否激活
     */
    private boolean judgeState() {
        //未激活
        if (!activation) {
            // Shown whenever activation is false, which also holds before the first activation
            // reply arrives. The caller gets false and does nothing further.
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle("温馨提示")
                    .setMessage("当前账号未激活,请先充值激活账号!")
                    //顺序1
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    //顺序2
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 点击是否充值
     */
    private void Prompt() {
        // Called when the card list is empty, meaning the user holds no card of this type. Unlike
        // judgeCarState, it checks nothing and returns nothing, and only offers the recharge
        // screen.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("温馨提示")
                .setMessage("您当前未获得喷漆抵用卡,请充值获取!")
                //顺序1
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                //顺序2
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 获取预约状态
     */
    private void getNewApplyData() {
        String url = "http://www.app-backend.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=6";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass captures the full generic list type, so Gson
                // builds CarWashCardBean items rather than plain maps.
                Type tp = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                Intent intent;
                List<CarWashCardBean> carWashCardBeanList = new Gson().fromJson(result.toString(), tp);
                // A non-empty reply means a booking is already open, so the user goes to the
                // booking-success screen with the plate shown in tvState instead of booking again.
                if (carWashCardBeanList.size() != 0) {
                    intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("carNumber", tvState.getText().toString());
                    intent.putExtra("freeCar", "6");
                } else {
                    //判断车卡状态
                    if (isdeleted.equals("1")) {
                        // With no open booking, a stopped card or one with zero remaining days
                        // ends here with a toast and no navigation. Both checks read state left by
                        // the last getCarWashCard reply.
                        Toast.makeText(getApplicationContext(), "喷漆抵用卡被禁用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (list.get(0).getYuday().equals("0")) {
                        Toast.makeText(getApplicationContext(), "喷漆抵用卡已过期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Otherwise the new-booking screen gets the card type, the shown plate and the
                    // first card's guid.
                    intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                    intent.putExtra("freeCar", "6");
                    intent.putExtra("carNumber", tvState.getText().toString());
                    intent.putExtra("orderNumberGuid", list.get(0).getGuid());
                }
                // Reached only from the two navigation branches, since the blocked cases return
                // early.
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 获取车卡信息
     */
    private void getCarWashCard() {
        String url = "http://www.app-backend.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" + name + "&type=6";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Type tp = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                // Replaces list with the reply as a whole, and the click handlers always act on
                // its first entry.
                list = new Gson().fromJson(result.toString(), tp);
                //恢复使用按钮状态
                tvUse.setBackgroundResource(R.drawable.paint_box);
                tvUse.setTextColor(useTextColors);
                rlTwo.setBackgroundResource(R.drawable.paint_box_big);
                tvUse.setEnabled(true);
                if (list.size() != 0) {
                    // Only the first card is inspected. isdeleted is set only on this non-empty
                    // path, so after an empty reply it keeps its earlier value.
                    isdeleted = list.get(0).getIsdeleted();
                    //停用服务卡
                    if (isdeleted.equals("1")) {
                        // A stopped card grays out and disables the use button. The used-up check
                        // below is independent, so either condition alone disables it.
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        rlTwo.setBackgroundResource(R.drawable.shape);
                        tvUse.setEnabled(false);
                    }
                    if (Null.isBlank(list.get(0).getLicenseplatenumber())) {
                        //待绑定车卡
                        tag = false;
                        // No plate on the card means it still needs binding, and tag false makes a
                        // use tap go to the binding screen instead of booking.
                        tvState.setText("待绑定");
                        tvRenewal.setText("绑定");
                    } else {
                        //车卡信息
                        tag = true;
                        // When a plate is bound, the plate shown comes from the stored
                        // LicensePlateNumber preference, not from the card reply.
                        tvRenewal.setText("查看");
                        tvState.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LicensePlateNumber", ""));
                    }
                    //剩余天数
                    tvSurplus.setText("剩余" + list.get(0).getYuday() + "天");
                    //使用次数
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");
                    //次数使用完或已过期变为灰色
                    if (list.get(0).getHaveusetimes().equals("1") || list.get(0).getYuday().equals("0")) {
                        // The counts are compared as text. For example, a use count of 1 with 30
                        // days left disables the button, and 0 uses with 5 days left keeps it
                        // enabled.
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        rlTwo.setBackgroundResource(R.drawable.shape);
                        tvUse.setEnabled(false);
                    }
                } else {
                    // With no card, tag becomes false and the counters read zero; tvState and the
                    // button look stay as the reset above left them.
                    tag = false;
                    tvSurplus.setText("剩余0天");
                    tvUseNumber.setText("已使用0次");
                    tvRenewal.setText("绑定");
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // On failure, only the counters and the renewal label are reset. list, tag,
                // isdeleted and the use button keep their earlier values, since the reset in
                // onSuccess did not run.
                tvSurplus.setText("剩余0天");
                tvUseNumber.setText("已使用0次");
                tvRenewal.setText("绑定");
            }
        });
    }

    /**
     * One handler serves five ids; ButterKnife routes each listed view's click here, and the
     * switch tells them apart by id.
     */
    @OnClick({R.id.back, R.id.ll_car_card, R.id.tv_detailed, R.id.tv_renewal, R.id.tv_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //详情
            case R.id.tv_detailed:
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar", "6");
                startActivity(intent);
                break;
            //续期或绑定卡
            case R.id.tv_renewal:
                // Passes three gates in turn: an active account, an existing card, and a card that
                // is not stopped. The binding screen then gets tag, the shown plate and the first
                // card's guid.
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent1 = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent1.putExtra("carNumber", tvState.getText().toString());
                            intent1.putExtra("tag", tag);
                            intent1.putExtra("guid", list.get(0).getGuid());
                            intent1.putExtra("freeCar", "6");
                            startActivity(intent1);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            //预约
            case R.id.tv_use:
                if (judgeState()) {
                    // With a plate bound, the tap goes to the booking check. Without one, it sends
                    // the user to bind the card, and unlike the renewal path it does not call
                    // judgeCarState.
                    if (tag) {
                        getNewApplyData();
                    } else {
                        if (list.size() != 0) {
                            Intent intent2 = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent2.putExtra("carNumber", tvState.getText().toString());
                            intent2.putExtra("tag", tag);
                            intent2.putExtra("guid", list.get(0).getGuid());
                            intent2.putExtra("freeCar", "6");
                            startActivity(intent2);
                        } else {
                            Prompt();
                        }
                    }
                }
                break;
            //去绑定或者去续期
            case R.id.ll_car_card:
                // The card area follows exactly the same gates and extras as the renewal button.
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent1 = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent1.putExtra("carNumber", tvState.getText().toString());
                            intent1.putExtra("tag", tag);
                            intent1.putExtra("guid", list.get(0).getGuid());
                            intent1.putExtra("freeCar", "6");
                            startActivity(intent1);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
        }
    }
}
