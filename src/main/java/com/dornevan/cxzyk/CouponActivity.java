/*
 * Shows the member's coupons on two tabs, unused and usage log, and uses the `use` flag to switch
 * between them. onResume and each tab tap clear the shown list and call getData. getData downloads
 * the member's whole voucher list and keeps the items whose IsUse matches the tab. It then updates
 * the two tab counts and the empty-state views. The adapter made in initLayout shares that same
 * list and reads `use` at bind time, both to style each row and to decide whether the row's button
 * leads somewhere to spend the coupon.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.StoreHomeCouponBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_not_used)
    TextView tvNotUsed;
    @BindView(R.id.ig_left)
    ImageView igLeft;
    @BindView(R.id.tv_usage_log)
    TextView tvUsageLog;
    @BindView(R.id.ig_right)
    ImageView igRight;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_no_coupons)
    LinearLayout llNoCoupons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ig_receive)
    ImageView igReceive;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_roll_center)
    ImageView igRollCenter;
    @BindView(R.id.ll_no_use)
    LinearLayout llNoUse;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    /**
     * The adapter displays this very list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<StoreHomeCouponBean> result = new ArrayList<>();
    /**
     * Progress dialog shown while a request is running; it is created in initLayout.
     */
    private Dialog pBar;
    /**
     * false means the unused tab and true means the usage-log tab; both getData's filter and the
     * row binding read it.
     */
    private boolean use = false;
    /**
     * Member name read from default SharedPreferences (empty when none is saved) and sent as the
     * mid query parameter.
     */
    String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // Must run before onResume, which relies on the dialog and adapter created here.
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the rows before refetching so that old rows do not stay visible while the request
        // runs.
        result.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        pBar.show();
        // The name is appended as it is, with no encoding.
        String url = "http://shop.example//Api/Main/Voucher.ashx?Handle=MemberVoucherList&sub=&mid=" + name;

        HttpClient.getStr(getApplicationContext(), url,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String retObj) {
                        pBar.dismiss();
                        // Clears again before adding, so if two requests overlap the list holds
                        // only the rows of the last response.
                        result.clear();
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<StoreHomeCouponBean>>() {
                        }.getType();
                        List<StoreHomeCouponBean> o = gson.fromJson(retObj.toString(), type);
                        // Example: 5 coupons come back and 2 have IsUse "1". The usage-log tab
                        // then shows 2 rows and "使用记录(2)", and the other label reads "未使用(3)".
                        for (int i = 0; i < o.size(); i++) {
                            if (use) {
                                if ("1".equals(o.get(i).getIsUse())) {
                                    result.add(o.get(i));
                                }
                            } else {
                                if ("0".equals(o.get(i).getIsUse())) {
                                    result.add(o.get(i));
                                }
                            }
                        }
                        if (use) {
                            igRollCenter.setVisibility(View.GONE);        // 使用 转盘图片隐藏
                            tvUsageLog.setText("使用记录(" + result.size() + ")");
                            // The other tab's count is total minus kept, so any item whose IsUse
                            // is neither "0" nor "1" is counted there too.
                            tvNotUsed.setText("未使用(" + (o.size() - result.size()) + ")");
                        } else {
                            igRollCenter.setVisibility(View.VISIBLE);       // 未使用显示转盘
                            tvNotUsed.setText("未使用(" + result.size() + ")");
                            tvUsageLog.setText("使用记录(" + (o.size() - result.size()) + ")");
                        }

                        // Empty state: the prompt text depends on the tab, and the list, the wheel
                        // image and the bottom prompt are hidden.
                        if (result.size() == 0) {
                            llNoCoupons.setVisibility(View.VISIBLE);
                            if (use) {
                                tvPrompt.setText("您暂时无使用记录");
                            } else {
                                tvPrompt.setText("您暂时无优惠券,赶快去领取吧!");
                            }

                            recyclerView.setVisibility(View.GONE);
                            // Hides the wheel image even on the unused tab, which overrides the
                            // VISIBLE set just above.
                            igRollCenter.setVisibility(View.GONE);
                            llPrompt.setVisibility(View.GONE);
                        } else {
                            llNoCoupons.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (use) {
                                // The bottom prompt appears only on the usage-log tab when it has
                                // rows.
                                llPrompt.setVisibility(View.VISIBLE);
                            } else {
                                llPrompt.setVisibility(View.GONE);
                            }
                            // Only the non-empty branch refreshes the adapter; in the empty branch
                            // the list is hidden anyway.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        pBar.dismiss();
                        // A failure shows the same empty state as zero results, but the tab count
                        // labels keep their previous text.
                        llNoCoupons.setVisibility(View.VISIBLE);
                        if (use) {
                            tvPrompt.setText("您暂时无使用记录");
                        } else {
                            tvPrompt.setText("您暂时无优惠券,赶快去领取吧!");
                        }
                        recyclerView.setVisibility(View.GONE);
                        igRollCenter.setVisibility(View.GONE);
                        llPrompt.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Built once here and reused by every getData call.
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        title.setText("优惠券");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name", "");
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is handed the result list itself, so clearing or filling result changes what
        // it shows.
        recyclerView.setAdapter(new BaseQuickAdapter<StoreHomeCouponBean>(R.layout.item_cart_coupon, result) {
            @Override
            protected void convert(BaseViewHolder helper, final StoreHomeCouponBean item) {
                LinearLayout llLeft = helper.getView(R.id.ll_left);
                RelativeLayout rlRight = helper.getView(R.id.rl_right);
                ImageView tvReceive = helper.getView(R.id.tv_receive);
                TextView tvCouponName = helper.getView(R.id.tv_coupon_name);
                TextView tvCouponTime = helper.getView(R.id.tv_coupon_time);
                TextView tvType = helper.getView(R.id.tv_type);
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("使用范围: " + item.getUseRange());

                // `use` is read at bind time, so after a tab switch and a notify every row is
                // restyled for the new tab.
                if (use) {
                    llLeft.setBackgroundResource(R.drawable.coupon_already_receive);
                    rlRight.setBackgroundResource(R.drawable.cart_coupon_alreday_recrive_frame);
                    tvCouponName.setTextColor(getResources().getColor(R.color.white));
                    tvCouponTime.setTextColor(getResources().getColor(R.color.white));
                    tvReceive.setBackgroundResource(R.drawable.coupon_already_use);
                    // The listener is cleared because row holders are recycled; otherwise a
                    // listener set while the row was bound on the unused tab would survive here.
                    tvReceive.setOnClickListener(null);
                } else {
                    llLeft.setBackgroundResource(R.drawable.cart_coupon_receive);
                    rlRight.setBackgroundResource(R.drawable.cart_coupon_frame);
                    tvReceive.setBackgroundResource(R.drawable.immediate_use);
                    tvCouponName.setTextColor(getResources().getColor(R.color.nored));
                    tvCouponTime.setTextColor(getResources().getColor(R.color.nored));

                    // 立即使用
                    tvReceive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // IsSys "0" opens StoreHomeActivity with the item's ShopID; any other
                            // value routes by product category code.
                            if ("0".equals(item.getIsSys())) {
                                Intent intent = new Intent(getApplicationContext(), StoreHomeActivity.class);
                                intent.putExtra("shopId", item.getShopID());
                                startActivity(intent);
                            } else {
                                String xString = item.getProductCategoryCode();
                                Intent intent;
                                // A blank category code opens ClassificationActivity; otherwise
                                // SearchResultActivity receives the code under "code".
                                if (Null.isBlank(xString)) {             // 通用
                                    intent = new Intent(getApplicationContext(), ClassificationActivity.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                                    intent.putExtra("code", xString);
                                }
                                startActivity(intent);
                            }
                        }
                    });
                }

                helper.setText(R.id.tv_money, item.getParValue());    // 面额
                // For example, ConditionsMoney "100" displays as "满100使用".
                helper.setText(R.id.tv_condition, "满" + item.getConditionsMoney() + "使用");
                helper.setText(R.id.tv_coupon_name, item.getName());
                helper.setText(R.id.tv_coupon_time, item.getValidity() + "到期");
            }
        });
    }

    /**
     * One handler serves all five ids and dispatches on the view id.
     */
    @OnClick({R.id.back, R.id.ig_receive, R.id.ig_roll_center, R.id.tv_not_used, R.id.tv_usage_log})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_usage_log:
                // The flag is set before getData so that the response is filtered, and the rows
                // styled, for the usage-log tab.
                use = true;
                result.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                getData();
                igLeft.setVisibility(View.INVISIBLE);
                igRight.setVisibility(View.VISIBLE);
                // 0xFF55CEDC is an opaque ARGB colour marking the selected tab; the other tab goes
                // back to the nored colour.
                tvUsageLog.setTextColor(0xFF55CEDC);
                tvNotUsed.setTextColor(getResources().getColor(R.color.nored));
                break;
            case R.id.tv_not_used:
                // Mirrors the usage-log case for the unused tab: flag, refetch, then indicator and
                // colours.
                use = false;
                result.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                getData();
                igLeft.setVisibility(View.VISIBLE);
                igRight.setVisibility(View.INVISIBLE);
                tvNotUsed.setTextColor(0xFF55CEDC);
                tvUsageLog.setTextColor(getResources().getColor(R.color.nored));
                break;
            case R.id.back:
                finish();
                break;
            // The wheel image and the receive image both open CouponCenterActivity.
            case R.id.ig_roll_center:
                startActivity(new Intent(getApplicationContext(), CouponCenterActivity.class));
                break;
            case R.id.ig_receive:
                startActivity(new Intent(getApplicationContext(), CouponCenterActivity.class));
                break;

        }
    }
}
