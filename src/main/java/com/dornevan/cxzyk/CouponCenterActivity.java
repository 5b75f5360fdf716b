/*
 * Lists coupons fetched from the server, shows each one's claim state, and lets the user claim a
 * coupon or open the shop or search results for one already claimed. initLayout builds the
 * progress dialog, reads the user name from default preferences, and attaches an adapter over the
 * shared result list before calling getData. getData replaces that list's contents and refreshes
 * the adapter. getReceive sends a claim request and, on a success status, calls getData again so
 * the row redraws in its new state. The progress dialog is shown before each request and dismissed
 * in both callbacks.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.CouponReceiveBean;
import com.dornevan.cxzyk.model.StoreHomeCouponBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.CountdownView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    List<StoreHomeCouponBean> result = new ArrayList<>();

    private String name;
    private Dialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        initLayout();

    }

    private void initLayout() {
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        // Empty when no name has been stored; the value is sent as the mid parameter of both
        // requests.
        name = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()).getString("name", "");
        title.setText("领券中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Rows are recycled, so every branch in convert sets the visibility of all six state views
        // explicitly; leaving one out would show a view left over from another coupon.
        recyclerView.setAdapter(new BaseQuickAdapter<StoreHomeCouponBean>(R.layout.item_platform_coupon, result) {
            @Override
            protected void convert(BaseViewHolder helper, final StoreHomeCouponBean item) {

                final ImageView ig_icon = (ImageView) helper.getView(R.id.ig_icon);
                final TextView tv_start = (TextView) helper.getView(R.id.tv_start);
                final CountdownView countdownView = (CountdownView) helper.getView(R.id.countdownView);
                final ImageView ig_receive = (ImageView) helper.getView(R.id.ig_receive);
                final LinearLayout ll_surplus = (LinearLayout) helper.getView(R.id.ll_surplus);
                final RelativeLayout ll_already_received = (RelativeLayout) helper.getView(R.id.ll_already_received);
                final ImageView ig_end = (ImageView) helper.getView(R.id.ig_end);

                Glide.with(getApplicationContext()).load("http://www.coupon-shop.example/" + item.getSkinImage()).error(R.drawable.pic1).into(ig_icon);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_money, item.getParValue());
                helper.setText(R.id.tv_condition, "满" + item.getConditionsMoney() + "元可用");
                helper.setText(R.id.tv_time, item.getValidity());
                helper.setText(R.id.tv_range_of_use, item.getUseRange());
                // The two StringUtils.Time results are only compared and subtracted, so both must
                // come back in the same unit.
                String format = StringUtils.getTime(true);
                String startTime = item.getStartTime();
                long today = 0;
                long time = 0;
                try {
                    today = StringUtils.Time(format.replace("/", "-"));
                    time = StringUtils.Time(startTime.replace("/", "-"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //是否被领取
                if ("0".equals(item.getIsGet())) {

                    // Not yet open: the countdown gets the difference, and the gray button's
                    // listener is cleared because a recycled row may still carry one from a
                    // claimable coupon.
                    if (today < time) {
                        tv_start.setText("距开抢还剩");
                        tv_start.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.VISIBLE);
                        countdownView.start((time - today));
                        ig_receive.setVisibility(View.VISIBLE);
                        ig_receive.setBackgroundResource(R.drawable.coupon_center_receive_gray);
                        ig_receive.setOnClickListener(null);
                        ig_end.setVisibility(View.GONE);
                        ll_already_received.setVisibility(View.GONE);
                        ll_surplus.setVisibility(View.GONE);
                    } else {
                        //剩余数量不为0
                        if ("0".equals(item.getCirculation()) == false) {
                            ig_end.setVisibility(View.GONE);
                            countdownView.setVisibility(View.GONE);
                            tv_start.setVisibility(View.VISIBLE);
                            tv_start.setText("剩余数量");
                            ll_surplus.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_number, item.getCirculation());
                            ig_receive.setVisibility(View.VISIBLE);
                            ig_receive.setBackgroundResource(R.drawable.coupon_center_receive_blue);
                            ll_already_received.setVisibility(View.GONE);
                            ig_receive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Claims using the shop and coupon identifiers captured for
                                    // this row.
                                    getReceive(item.getShopMemLoginID(),item.getGuid());
                                }
                            });
                        } else {
                            ig_end.setVisibility(View.VISIBLE);
                            ll_surplus.setVisibility(View.GONE);
                            tv_start.setVisibility(View.GONE);
                            ig_receive.setVisibility(View.GONE);
                            ll_already_received.setVisibility(View.GONE);
                            countdownView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    tv_start.setVisibility(View.GONE);
                    ig_receive.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.GONE);
                    ll_already_received.setVisibility(View.VISIBLE);
                    countdownView.setVisibility(View.GONE);
                    ig_end.setVisibility(View.GONE);

                    ll_already_received.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // An isSys of "0" opens the coupon's shop. Any other value opens
                            // search results, filtered by category code when one is set, and
                            // otherwise an empty search flagged with searchTag.
                            if ("0".equals(item.getIsSys())) {
                                intent = new Intent(getApplicationContext(), StoreHomeActivity.class);
                                intent.putExtra("shopId", item.getShopID());
                            } else {
                                String productCategoryCode = item.getProductCategoryCode();
                                if (Null.isBlank(productCategoryCode)){
                                    productCategoryCode = "";
                                }
                                intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                                if (!Null.isBlank(productCategoryCode)) {
                                    intent.putExtra("code", productCategoryCode);
                                } else {
                                    intent.putExtra("search", "");
                                    intent.putExtra("searchTag", true);
                                }
                            }
                            startActivity(intent);
                        }
                    });
                }

            }
        });
        getData();
    }

    private void getData() {
        // Shown before the request; both callbacks below dismiss it.
        pBar.show();
        // The stored name is appended as-is as the mid parameter.
        String url = "http://www.coupon-shop.example//Api/Main/Voucher.ashx?Handle=SysShopVoucherList&sub=&mid=" + name;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String content) {
                pBar.dismiss();
                result.clear();
                Type type = new TypeToken<List<StoreHomeCouponBean>>() {
                }.getType();
                // The response body is parsed as a JSON array of StoreHomeCouponBean.
                List<StoreHomeCouponBean> list = new Gson().fromJson(content.toString(), type);
                result.addAll(list);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(String err) {
                // The base callback handles the error first; the dialog is dismissed afterwards.
                super.onFailure(err);
                pBar.dismiss();
            }
        });
    }

    private void getReceive(String shopMid, String guid) {
        pBar.show();
        String url = "http://www.coupon-shop.example//Api/Main/Voucher.ashx?Handle=GetVoucher&shopmid=" + shopMid + "&mid=" + name + "&vguid=" + guid;
        HttpClient.get(getApplicationContext(), url, new CallBack<CouponReceiveBean>() {
            @Override
            public void onSuccess(CouponReceiveBean item) {
                pBar.dismiss();
                // goon and nogetnew both count as success and reload the list; nocount and noget
                // only show a message, and any other status just closes the dialog.
                if ("goon".equals(item.getStatu())) {
                    Toast.makeText(getApplicationContext(),"领取成功",Toast.LENGTH_SHORT).show();
                    //刷新
                    getData();
                } else if ("nogetnew".equals(item.getStatu())) {
                    Toast.makeText(getApplicationContext(),"领取成功",Toast.LENGTH_SHORT).show();
                    //刷新
                    getData();
                }else if ("nocount".equals(item.getStatu())) {
                    Toast.makeText(getApplicationContext(),"领取失败,已经被抢光了",Toast.LENGTH_SHORT).show();
                }else if ("noget".equals(item.getStatu())) {
                    Toast.makeText(getApplicationContext(),"已领取，不能重复领取",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String err) {
                super.onFailure(err);
                pBar.dismiss();
                Toast.makeText(getApplicationContext(),"领取失败",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Bound to the back view; closes the activity.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
