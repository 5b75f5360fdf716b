/*
 * Shows the member's glass-water claim card and lets them bind it, claim it or view details. Each
 * onResume re-queries the card list and the account's activation state. The results are stored in
 * list, isdeleted, tag and activation, and those fields decide the labels, whether tv_use is
 * enabled and which screen each click opens. Clicks pass through judgeState first, then card
 * checks, and every launched screen gets "5" as its freeCar extra. Only the first card in the list
 * is ever read.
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

public class BathOfGlassActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.rl_car_card)
    RelativeLayout rlCarCard;
    @BindView(R.id.rl_car_card_down)
    RelativeLayout rlCarCardDown;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;

    /**
     * Set only from the first card in getCarWashCard, where "1" marks the card as disabled. It
     * stays null until a non-empty card list arrives.
     */
    private String isdeleted;
    /**
     * True when the first card has a license plate. It decides whether tv_use books directly or
     * opens the binding screen.
     */
    private boolean tag;
    /**
     * False until the memberstate response arrives, so early clicks see the activation prompt.
     */
    private boolean activation;
    private String name;
    /**
     * Replaced by each query response. Only element 0 is read.
     */
    private List<CarWashCardBean> list = new ArrayList<>();

    /**
     * These hold tv_use's and rl_two's appearance as set in initLayout. Each card refresh restores
     * them before deciding whether to grey the button out.
     */
    private Drawable useBackground;
    private ColorStateList useTextColors;
    private Drawable twoBackground;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_free_car_wash);
        ButterKnife.bind(this);
        initLayout();
    }


    /**
     * Both requests run on every resume, so the screen is current after the user returns from the
     * recharge or binding screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCarWashCard();
        getActivationState();
    }

    private void initLayout() {
        title.setText("玻璃水领用卡");
        tvPrompt.setText("玻璃水领用卡信息");
        tvPrice.setText("兑换玻璃水6桶");

        // Reskins the activity_free_car_wash layout with this card's backgrounds and text colors.
        tvRenewal.setBackgroundResource(R.drawable.bath_of_glass_box);
        tvUse.setBackgroundResource(R.drawable.bath_of_glass_box);
        rlOne.setBackgroundResource(R.drawable.bath_of_glass_box_big);
        rlTwo.setBackgroundResource(R.drawable.bath_of_glass_box_big);
        rlCarCard.setBackgroundResource(R.drawable.bath_of_glass_up);
        rlCarCardDown.setBackgroundResource(R.drawable.bath_of_glass_down);

        tvPrice.setTextColor(0xFF23BE61);
        tvRule.setTextColor(0xFF23BE61);

        name = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()).getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
        // Captured after the backgrounds above are applied, so restoring them brings back the
        // glass-water look.
        useBackground = tvUse.getBackground();
        useTextColors = tvUse.getTextColors();
        twoBackground = rlTwo.getBackground();
    }


    private void getActivationState() {
        String url = "http://www.carservice.example//Api/Mobile/Account.ashx?Handle=memberstate" + "&mid=" + name;
        HttpClient.get(this, url, new CallBack<ReturnBean>() {

            @Override
            public void onSuccess(ReturnBean bean) {
                // The split is on a literal pipe, and a first field of "1" means inactive. For
                // example, "1|x" gives "1" and activation false, while "0|x" gives true. A
                // response with no pipe is compared whole.
                String result = bean.getReturns().split("\\|")[0];
                if (result.equals("1")) {
                    activation = false;
                } else {
                    activation = true;
                }
            }
        });
    }

    /**
     * Precondition: isdeleted must already be set from a loaded card, which the callers ensure by
     * checking that list is non-empty. If the card is disabled, it offers recharge and returns
     * false.
     */
    private boolean judgeCarState() {
        if (isdeleted.equals("1")) {
            new AlertDialog.Builder(this,
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示")
                    .setMessage("您当前未获得玻璃水领用卡,请充值获取!")
                    .setPositiveButton("是",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(
                                            getApplicationContext(),
                                            RechargeDepositActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("否",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create()
                    .show();
            return false;
        }
        return true;
    }


    /**
     * If the account is not activated, it shows a dialog offering recharge and returns false, so
     * the caller does nothing further.
     */
    private boolean judgeState() {
        if (!activation) {
            new AlertDialog.Builder(this,
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示")
                    .setMessage("当前账号未激活,请先充值激活账号!")
                    .setPositiveButton("是",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(
                                            getApplicationContext(),
                                            RechargeDepositActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("否",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create()
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Shows the same no-card recharge dialog as judgeCarState, but without a check; it is used
     * when the card list is empty.
     */
    private void Prompt() {
        new AlertDialog.Builder(this,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示")
                .setMessage("您当前未获得玻璃水领用卡,请充值获取!")
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        RechargeDepositActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create()
                .show();
    }

    /**
     * Asks for existing apply records of type 5 for this member to decide between the success
     * screen and a new booking.
     */
    private void getNewApplyData() {
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata"
                + "&mid=" + name + "&type=5";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {

            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                List<CarWashCardBean> data = new Gson().fromJson(response.toString(), listType);
                Intent intent;
                // A non-empty result means a booking already exists, so the booking-success screen
                // opens without further checks.
                if (data.size() != 0) {
                    intent = new Intent(
                            getApplicationContext(),
                            CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar", "5");
                } else {
                    // Each failed check shows a toast and returns before any screen starts.
                    if (isdeleted.equals("1")) {
                        Toast.makeText(getApplicationContext(),
                                "电子玻璃水兑换券被禁用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reads the first loaded card. For example, yuday "0" gives the expired toast.
                    if (list.get(0).getYuday().equals("0")) {
                        Toast.makeText(getApplicationContext(),
                                "电子玻璃水兑换券已过期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(
                            getApplicationContext(),
                            ReservedCarWashActivity.class);
                    intent.putExtra("freeCar", "5");
                    // The first card's guid identifies which card is being booked.
                    intent.putExtra("orderNumberGuid", list.get(0).getGuid());
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    private void getCarWashCard() {
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=query"
                + "&mid=" + name + "&type=5";
        HttpClient.getStr(this, url, new CallBack<String>() {

            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                list = new Gson().fromJson(response.toString(), listType);
                // The button is reset to its saved look and enabled before the new data is
                // checked, so a card that was blocked earlier becomes usable if the new data
                // allows it.
                tvUse.setBackgroundDrawable(useBackground);
                tvUse.setTextColor(useTextColors);
                rlTwo.setBackgroundDrawable(twoBackground);
                tvUse.setEnabled(true);
                if (list.size() != 0) {
                    isdeleted = list.get(0).getIsdeleted();
                    // A disabled card greys out tv_use but still fills in the labels below.
                    if (isdeleted.equals("1")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                    }
                    // A blank plate means the card still needs binding. A bound card shows the
                    // plate stored in preferences, not one from the card.
                    if (Null.isBlank(list.get(0).getLicenseplatenumber())) {
                        tag = false;
                        tvState.setText("待绑定");
                        tvRenewal.setText("绑定");
                    } else {
                        tag = true;
                        tvRenewal.setText("查看");
                        tvState.setText(PreferenceManager.getDefaultSharedPreferences(
                                getApplicationContext()).getString("LicensePlateNumber", ""));
                    }
                    tvSurplus.setText("剩余" + list.get(0).getYuday() + "天");
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");
                    // The button is blocked once the card has been used once or no days remain.
                    // For example, haveusetimes "1" with yuday "12" still disables it.
                    if (list.get(0).getHaveusetimes().equals("1") || list.get(0).getYuday().equals("0")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        rlTwo.setBackgroundResource(R.drawable.shape);
                        tvUse.setEnabled(false);
                    }

                } else {
                    // With no card, the labels show zeros and tag is cleared. isdeleted keeps
                    // whatever value it had before.
                    tag = false;
                    tvSurplus.setText("剩余0天");
                    tvUseNumber.setText("已使用0次");
                    tvRenewal.setText("绑定");
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure only resets the labels; list, tag and isdeleted keep their previous
                // values.
                super.onFailure(message);
                tvSurplus.setText("剩余0天");
                tvUseNumber.setText("已使用0次");
                tvRenewal.setText("绑定");
                tvState.setText(PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext()).getString("LicensePlateNumber", ""));
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_car_card, R.id.tv_renewal, R.id.tv_detailed, R.id.tv_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The card area and the renewal button share one flow: activation check, card
            // existence, card-disabled check, then the binding/detail screen with tag, guid and
            // type "5".
            case R.id.ll_car_card:
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    FreeTestNotActivatedActivity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("freeCar", "5");
                            startActivity(intent);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            case R.id.tv_renewal:
                if (judgeState()) {
                    if (list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    FreeTestNotActivatedActivity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("freeCar", "5");
                            startActivity(intent);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            case R.id.tv_use:
                if (judgeState()) {
                    // A bound card goes through the apply-record lookup. An unbound card opens the
                    // binding screen, or shows the no-card prompt if there is no card.
                    if (tag) {
                        getNewApplyData();
                    } else {
                        if (list.size() != 0) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    FreeTestNotActivatedActivity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("freeCar", "5");
                            startActivity(intent);
                        } else {
                            Prompt();
                        }
                    }
                }
                break;
            // The details screen opens without activation or card checks.
            case R.id.tv_detailed:
                Intent intent = new Intent(
                        getApplicationContext(),
                        CarWashDetailsActivity.class);
                intent.putExtra("freeCar", "5");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
