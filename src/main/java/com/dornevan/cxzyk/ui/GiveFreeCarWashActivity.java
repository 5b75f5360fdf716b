/*
 * Shows the member's free car-wash card and sends taps to booking, binding, details or recharge
 * screens. Each onResume makes two HTTP requests using the member id that initLayout reads from
 * default SharedPreferences: one for the card list and one for the account state. Their callbacks
 * fill the shared fields list, isdeleted, tag and activation, and onClick reads those fields.
 * judgeState checks activation, judgeCarState checks isdeleted, and tag decides between looking up
 * pending bookings and opening the binding screen. The fields change only when a response arrives,
 * so a tap made earlier sees the previous values, or the defaults on the first load.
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
import java.util.List;

public class GiveFreeCarWashActivity extends BaseActivity {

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

    /**
     * Member id read from the preferences key "name"; each request URL appends it as mid.
     */
    private String name;
    /**
     * True when the first card has a licence plate. onClick uses it to choose between
     * getNewApplyData and the binding screen, and forwards it as the "tag" extra.
     */
    private boolean tag;
    /**
     * Forwarded as the "washCarPrice" extra to FreeTestNotActivatedActivity.
     */
    private String WashCarPrice;
    /**
     * Set only by getActivationState. It stays false until a response arrives, so judgeState shows
     * its dialog for any tap made before then.
     */
    private boolean activation;
    /**
     * tvUse's layout background and text colours, captured once so getCarWashCard can restore them
     * before it may grey the button out again.
     */
    private Drawable useBackground;
    private ColorStateList useTextColors;
    /**
     * Card list from the latest successful query; only element 0 is ever read. It is null until
     * the first query succeeds.
     */
    private List<CarWashCardBean> list;
    /**
     * isdeleted of the first card, where "1" means the card is disabled. It is set only when the
     * card list is non-empty.
     */
    private String isdeleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_car_wash);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initLayout reads tvUse and tvDetailed, which are
        // null before binding.
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate refreshes the card after the user returns from the
        // recharge or binding screens.
        getCarWashCard();
        getActivationState();
    }

    private void initLayout() {
        title.setText("免费洗车");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
        // Captured before getCarWashCard can change the style, so these hold the layout's
        // defaults.
        useBackground = tvUse.getBackground();
        useTextColors = tvUse.getTextColors();

    }


    private void getActivationState() {
        String url = "http://www.carservice.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name;
        // Only onSuccess is overridden, so activation changes only when a request succeeds.
        HttpClient.get(this, url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean response) {
                // A leading "1" in the returned state marks the account as not activated
                if (response.getReturns().split("\\|")[0].equals("1")) {
                    activation = false;
                } else {
                    // Any other first field, such as "2", counts as activated.
                    activation = true;
                }
            }
        });
    }

    /**
     * Returns false and offers recharge when the first card is disabled; otherwise returns true.
     * Callers first check that list is non-empty, because isdeleted is assigned only from a
     * non-empty list.
     */
    private boolean judgeCarState() {
        if (isdeleted.equals("1")) {
            // The positive button opens RechargeDepositActivity before dismissing; the negative
            // button only dismisses.
            new AlertDialog.Builder(this, 5).setTitle("温馨提示")
                    .setMessage("您当前未获得洗车卡,请充值获取!")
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
        } else {
            return true;
        }
    }

    /**
     * Uses the same dialog pattern as judgeCarState, keyed on activation instead of isdeleted.
     * Every action except back and details passes through this check first.
     */
    private boolean judgeState() {
        if (!activation) {
            new AlertDialog.Builder(this, 5).setTitle("温馨提示")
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
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shown when list is null or empty. Unlike the judge methods it has no condition and returns
     * nothing; callers decide when to show it.
     */
    private void Prompt() {
        new AlertDialog.Builder(this, 5).setTitle("温馨提示")
                .setMessage("当前账号未获得洗车卡,请先充值获取!")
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

    /**
     * Asks the server for pending applications on this member's card. A non-empty result means a
     * booking already exists and opens the success screen. An empty result leads to the
     * new-booking screen, but only after the disabled and expired checks pass.
     */
    private void getNewApplyData() {
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=1";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<CarWashCardBean> list2 = gson.fromJson(response.toString(), listType);
                Intent intent;
                // For example, one pending entry opens CarWashBookingSuccessActivity with the
                // plate text currently shown in tvState.
                if (list2.size() != 0) {
                    intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("carNumber", tvState.getText().toString());
                    intent.putExtra("freeCar", "1");
                } else {

                    // These checks read the card fields loaded by getCarWashCard, not list2.
                    if (isdeleted.equals("1")) {
                        Toast.makeText(getApplicationContext(),"洗车卡被禁用",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Zero days left counts as expired: the method shows a toast and returns
                    // without navigating.
                    if (list.get(0).getYuday().equals("0")) {
                        Toast.makeText(getApplicationContext(),"洗车卡已过期",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                    intent.putExtra("freeCar", "1");
                    intent.putExtra("carNumber", tvState.getText().toString());
                    // The first card's guid is passed as orderNumberGuid so the booking screen can
                    // refer to that card.
                    intent.putExtra("orderNumberGuid", list.get(0).getGuid());
                }
                // Both branches that reach this line have assigned intent; the early returns above
                // skip it.
                startActivity(intent);
            }

            @Override
            public void onFailure(String retMsg) {
                super.onFailure(retMsg);
            }
        });
    }

    /**
     * Fetches the member's cards, stores them in list, and redraws the card summary and the
     * enabled state of the use button.
     */
    private void getCarWashCard() {
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" + name + "&type=1";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(response.toString(), listType);
                // Resets tvUse to its enabled layout style first, so a card that has become usable
                // is not left grey from an earlier load.
                tvUse.setBackgroundDrawable(useBackground);
                tvUse.setTextColor(useTextColors);
                tvUse.setEnabled(true);
                if (list.size() != 0) {
                    isdeleted = list.get(0).getIsdeleted();

                    // A blank plate means the card is not bound yet: tag becomes false and the
                    // renewal button offers binding.
                    if (Null.isBlank(list.get(0).getLicenseplatenumber())) {
                        tag = false;
                        tvState.setText("待绑定");
                        tvRenewal.setText("绑定");
                        if (isdeleted.equals("1")) {
                            tvUse.setBackgroundResource(R.drawable.gray_box_big);
                            tvUse.setTextColor(getResources().getColor(R.color.nored));
                            tvUse.setEnabled(false);
                        }
                    } else {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // The plate shown comes from the preferences key LicensePlateNumber, not
                        // from the card data.
                        tvState.setText(preferences.getString("LicensePlateNumber", ""));
                        tag = true;
                        tvRenewal.setText("查看");
                        if (isdeleted.equals("1")) {
                            tvUse.setBackgroundResource(R.drawable.gray_box_big);
                            tvUse.setTextColor(getResources().getColor(R.color.nored));
                            tvUse.setEnabled(false);
                        }
                    }
                    tvSurplus.setText("剩余" + list.get(0).getYuday() + "天");
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");
                    // Greys the button only when both remaining uses and remaining days are "0".
                    // For example, uses "0" with days "5" leaves it enabled.
                    if (list.get(0).getAvailableusetimes().equals("0") && list.get(0).getYuday().equals("0")) {
                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                    }
                } else {
                    // With no cards, tvState and isdeleted keep their previous values, and tvUse
                    // stays enabled from the reset above.
                    tag = false;
                    tvSurplus.setText("剩余0天");
                    tvUseNumber.setText("已使用0次");
                    tvRenewal.setText("绑定");
                }
            }

            @Override
            public void onFailure(String retMsg) {
                super.onFailure(retMsg);
                tvSurplus.setText("剩余0天");
                tvUseNumber.setText("已使用0次");
                tvRenewal.setText("绑定");
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_car_card, R.id.tv_renewal, R.id.tv_detailed, R.id.tv_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_car_card:
                // ll_car_card and tv_renewal run the same chain: activation check, non-empty list,
                // card not disabled, then FreeTestNotActivatedActivity with the first card's guid.
                if (judgeState()) {
                    if (list != null && list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent.putExtra("carNumber", tvState.getText().toString());
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("washCarPrice", WashCarPrice);
                            intent.putExtra("freeCar", "1");
                            startActivity(intent);
                        }
                    } else {
                        Prompt();
                    }
                }

                break;
            case R.id.tv_renewal:
                if (judgeState()) {
                    if (list != null && list.size() != 0) {
                        if (judgeCarState()) {
                            Intent intent = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent.putExtra("carNumber", tvState.getText().toString());
                            intent.putExtra("tag", tag);
                            intent.putExtra("guid", list.get(0).getGuid());
                            intent.putExtra("washCarPrice", WashCarPrice);
                            intent.putExtra("freeCar", "1");
                            startActivity(intent);
                        }
                    } else {
                        Prompt();
                    }
                }
                break;
            case R.id.tv_detailed:
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar", "1");
                startActivity(intent);
                break;
            // A bound card goes to getNewApplyData. An unbound card opens the binding screen
            // directly, with no isdeleted dialog. A disabled tvUse does not deliver clicks,
            // because getCarWashCard sets it to not enabled.
            case R.id.tv_use:
                if (judgeState()) {
                    if (tag) {
                        getNewApplyData();
                    } else {
                        if (list != null && list.size() != 0) {
                            Intent intent2 = new Intent(getApplicationContext(), FreeTestNotActivatedActivity.class);
                            intent2.putExtra("carNumber", tvState.getText().toString());
                            intent2.putExtra("tag", tag);
                            intent2.putExtra("guid", list.get(0).getGuid());
                            intent2.putExtra("washCarPrice", WashCarPrice);
                            intent2.putExtra("freeCar", "1");
                            startActivity(intent2);
                        } else {
                            Prompt();
                        }
                    }
                }

                break;
        }
    }
}
