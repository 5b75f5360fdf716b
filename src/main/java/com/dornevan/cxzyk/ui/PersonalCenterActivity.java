/*
 * Shows the signed-in user's personal center: profile name, avatar and balance, order-status
 * badges, an unread-message badge, a fixed grid of six shortcuts and a two-column list of
 * recommended goods. onCreate binds the views and builds the static parts once. Every onResume
 * reloads the stored login name and balance-visibility flag, then starts four network loads that
 * fill the screen independently. Pull-to-refresh reruns the same loads, and only the account
 * request stops the refresh spinner. Clicks on bound views open other screens, and the balance
 * checkbox saves the visibility flag that the next load reads.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.ClassificationActivity;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.MainActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.ShoppingCartActivity;
import com.dornevan.cxzyk.model.HotRecommendGoodsBean;
import com.dornevan.cxzyk.model.NewSystemMessageBean;
import com.dornevan.cxzyk.model.OrderNumberBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.SystemMessageBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.ig_head)
    CircleImageView igHead;
    @BindView(R.id.ig_message)
    ImageView igMessage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_member_grade)
    TextView tvMemberGrade;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_notPay_num)
    TextView tvNotPayNum;
    @BindView(R.id.tv_notSend_num)
    TextView tvNotSendNum;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_all_message_number)
    TextView tvAllMessageNumber;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.iv_notPay)
    ImageView ivNotPay;
    @BindView(R.id.iv_notSend)
    ImageView ivNotSend;
    @BindView(R.id.iv_notComment)
    ImageView ivNotComment;
    @BindView(R.id.recyclerView_project)
    RecyclerView recyclerViewProject;
    @BindView(R.id.rl_notSend)
    RelativeLayout rlNotSend;
    @BindView(R.id.rl_notComment)
    RelativeLayout rlNotComment;
    @BindView(R.id.tv_notComment_num)
    TextView tvNotCommentNum;
    @BindView(R.id.check_money)
    CheckBox checkMoney;
    /**
     * Whether the balance is shown in clear; read from default preferences in onResume and written
     * back when the balance checkbox is clicked.
     */
    private boolean showPassword;
    /**
     * Last balance from the account request, kept so the checkbox can reveal it without another
     * request.
     */
    private double money;
    /**
     * Login name from preferences; it is appended to every user-specific request URL, so it must
     * be loaded before getAllData runs.
     */
    private String name;
    @BindView(R.id.tv_notReceipt)
    TextView tvNotReceipt;
    @BindView(R.id.rl_user_center)
    RelativeLayout rl_user_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initLayout, because initLayout and getProject use the
        // bound views and would otherwise see null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both preference values are reread on every resume, so changes made on the settings or
        // profile screens take effect on return before the loads below use them.
        showPassword = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("showPassword", false);
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        // Runs after the preference reads because getData and the message and order loads build
        // their URLs and display from name and showPassword.
        getAllData();
    }

    /**
     * Builds the shortcut grid from six placeholder integers 0 to 5; each item's value picks both
     * its icon and its click target.
     */
    private void getProject() {
        List<Integer> list = new ArrayList<>();
        // Six items in three columns give two rows; changing the count also needs matching entries
        // in the icon array and switch below.
        for (int i = 0; i < 6; i++) {
            list.add(i);
        }
        // Nested scrolling is turned off so the grid scrolls together with the enclosing
        // ScrollView instead of on its own.
        recyclerViewProject.setNestedScrollingEnabled(false);
        recyclerViewProject.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerViewProject.setAdapter(new BaseQuickAdapter<Integer>(R.layout.item_presonal_project, list) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                // Items are the integers 0 to 5 in order, so indexOf returns the item's own value;
                // for item 4 the position is 4, giving the fifth icon and the customer-service
                // dialog.
                int position = list.indexOf(item);
                // Icon order must match the switch cases: index 0 cart, 1 wallet, 2 collection, 3
                // address, 4 customer service, 5 join.
                int[] icon = new int[]{R.drawable.my_shop_cart, R.drawable.my_wallet,
                        R.drawable.my_collection, R.drawable.my_address, R.drawable.my_contact_service, R.drawable.my_join};
                ImageView view = helper.getView(R.id.ig_icon);
                view.setBackgroundResource(icon[position]);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0:  //购物车
                                Intent intent = new Intent(getApplicationContext(), ShoppingCartActivity.class);
                                startActivity(intent);
                                break;
                            case 1:  //我的钱包
                                Intent intent1 = new Intent(getApplicationContext(), MyBalanceActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:  //我的收藏
                                Intent intent2 = new Intent(getApplicationContext(), MyCollectionActivity.class);
                                startActivity(intent2);
                                break;
                            case 3:  //收货地址
                                Intent intent3 = new Intent(getApplicationContext(), AddressManagementActivity.class);
                                // Tells the address screen it was opened from the personal center;
                                // the receiving screen decides what the flag changes.
                                intent3.putExtra("personalCenterTag", true);
                                startActivity(intent3);
                                break;
                            case 4: //联系客服
                                // The dialog uses this activity as its context because a dialog
                                // needs an activity window; the positive button opens the dialer
                                // with the number prefilled rather than calling directly.
                                AlertDialog alertDialog = new AlertDialog.Builder(PersonalCenterActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                        .setTitle("联系客服")
                                        .setMessage("4000000000")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                                startActivity(intent);

                                            }
                                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create();
                                alertDialog.show();
                                break;
                            case 5: //加盟我们
                                // Same dialer dialog as customer service, with a different title.
                                AlertDialog alertDialog1 = new AlertDialog.Builder(PersonalCenterActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                        .setTitle("加盟我们")
                                        .setMessage("4000000000")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                                startActivity(intent);

                                            }
                                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create();
                                alertDialog1.show();
                                break;
                        }
                    }
                });

            }
        });
    }

    /**
     * Shows a centered confirmation popup with the given text whose yes button opens the dialer;
     * the window behind is dimmed while the popup is up.
     */
    private void toJion(String text) {
        //设置屏幕的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity; the dismiss listener below restores full
        // opacity, so every way of closing the popup must go through dismiss.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Width wraps the content and height is fixed at 120 dp converted to pixels for the
        // current screen density.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, DipPxUtil.dip2px(this, 120));
        View view = View.inflate(PersonalCenterActivity.this, R.layout.layout_pop_writeoff, null);
        popupWindow.setContentView(view);
        // Focusable plus outside-touchable lets a touch outside the popup or the back key close
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because older Android versions only deliver outside touches
        // and back-key dismissal to a PopupWindow that has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // rl_user_center is used only as the window token anchor; Gravity.CENTER with zero offsets
        // places the popup in the screen center.
        popupWindow.showAtLocation(rl_user_center, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕的透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        TextView tvJion = (TextView) view.findViewById(R.id.tv_jion);
        tvJion.setText(text);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first so the dismiss listener restores window opacity
                // before the dialer opens.
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });


    }


    /**
     * One-time setup done in onCreate; data loading is left to onResume and onRefresh.
     */
    private void initLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        // The divider is added here rather than in getRecommend because that callback runs on
        // every resume and refresh, and each addItemDecoration call would add another divider.
        recyclerViewRecommend.addItemDecoration(new DividerItemDecoration(getApplicationContext(), R.drawable.divider_bg));
        getProject();
    }

    /**
     * Starts four independent requests; their callbacks can arrive in any order, and each one
     * updates only its own views.
     */
    private void getAllData() {
        getData();
        getOrderNumber();
        getSystemMessage();
        getRecommend();
    }

    /**
     * 热门推荐
     */
    private void getRecommend() {
        // The city name saved in preferences filters the recommendations; if none is saved the
        // parameter is sent empty. Only the first page of ten items is requested.
        String url = "http://api.shop.example//api/specialproduct/?type=2&pageIndex=1&pageCount=10&CityDomainName=" + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        HttpClient.get(getApplicationContext(), url, new CallBack<HotRecommendGoodsBean>() {
            @Override
            public void onSuccess(HotRecommendGoodsBean result) {
                // Each successful response replaces the layout manager and adapter, so the list
                // always shows only the latest page.
                final List<HotRecommendGoodsBean.Data> data = result.getData();
                recyclerViewRecommend.setNestedScrollingEnabled(false);
                recyclerViewRecommend.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                recyclerViewRecommend.setAdapter(new BaseQuickAdapter<HotRecommendGoodsBean.Data>(R.layout.item_zone_details_goods, data) {
                    @Override
                    protected void convert(BaseViewHolder helper, final HotRecommendGoodsBean.Data res) {
                        ImageView imageView = helper.getView(R.id.ig_icon);
                        // The product image path from the response is appended to the site host;
                        // when loading fails Glide shows the pic1 drawable.
                        Glide.with(getApplicationContext()).load("http://www.shop.example/" + res.getOriginalImage()).error(R.drawable.pic1).into(imageView);
                        helper.setText(R.id.tv_name, res.getName());
                        helper.setText(R.id.tv_shop_price, StringUtils.fomartPrice(res.getShopPrice()));
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The details screen receives the product guid and ProductSign
                                // extras, the two values it needs to load the product.
                                Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("guid", res.getGuid());
                                intent.putExtra("ProductSign", res.getProductSign());
                                startActivity(intent);
                            }
                        });

                    }
                });

            }

            // On failure nothing is changed, so the previous list stays on screen.
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });

    }

    /**
     * 获得用户数据
     */
    private void getData() {
        // Requests the account record for the stored login name; the response fills name, balance
        // and avatar.
        String url = "http://api.shop.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean bean) {
                // The balance is kept in the field even when hidden, so that the checkbox can show
                // it later without another request.
                money = bean.getAccoutInfo().getAdvancePayment();
                // Falls back to the stored login name when the account has no display name.
                if (Null.isBlank(bean.getAccoutInfo().getName())) {
                    tvName.setText(name);
                } else {
                    tvName.setText(bean.getAccoutInfo().getName());
                }
                // The checkbox state is set to match the saved flag so that the next click toggles
                // from the right state; for example with showPassword false the balance shows as
                // five asterisks and the box is unchecked.
                if (showPassword) {
                    tvMoney.setText("￥" + StringUtils.fomartPrice(money) + "");
                    checkMoney.setChecked(true);
                } else {
                    tvMoney.setText("*****");
                    checkMoney.setChecked(false);
                }
                Glide.with(getApplicationContext()).load(bean.getAccoutInfo().getPhoto()).error(R.drawable.pic1).into(igHead);
                // This request alone ends the pull-to-refresh spinner, on both success and
                // failure; the other loads may still be running when it stops.
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                tvName.setText("用户名未显示");
                swipeToLoadLayout.setRefreshing(false);

            }
        });

    }

    /**
     * 获得订单的所有数量
     */
    private void getOrderNumber() {
        // The order statistics come back as a JSON array of entries, each with a status index and
        // a count as strings, so the raw string is parsed here with Gson.
        String url = "http://api.shop.example//api/order/Statistics/" + name;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                Type type = new TypeToken<List<OrderNumberBean>>() {
                }.getType();
                List<OrderNumberBean> orderNumberBeanList = new Gson().fromJson(str.toString(), type);
                // Each entry updates the badge for its status index: 1 unpaid, 2 unsent, 3 not
                // received, 4 awaiting comment, 5 refund. Entries with other indexes are ignored.
                for (OrderNumberBean bean : orderNumberBeanList) {
                    // The count arrives as a string and is parsed to an int before the badge rules
                    // are applied.
                    int number = Integer.parseInt(bean.getOrdercount());
                    if ("1".equals(bean.getOrderindex())) {
                        // Badge rule used for all five statuses: zero hides the badge, 1 to 99
                        // shows the number, and above 99 shows "99+"; for example 99 shows "99"
                        // and 100 shows "99+".
                        if (number > 0) {
                            tvNotPayNum.setVisibility(View.VISIBLE);
                            if (number > 99) {
                                tvNotPayNum.setText("99+");
                            } else {
                                tvNotPayNum.setText(number + "");
                            }
                        } else {
                            tvNotPayNum.setVisibility(View.GONE);
                        }
                    }

                    if ("2".equals(bean.getOrderindex())) {
                        if (number > 0) {
                            tvNotSendNum.setVisibility(View.VISIBLE);
                            if (number > 99) {
                                tvNotSendNum.setText("99+");
                            } else {
                                tvNotSendNum.setText(number + "");
                            }
                        } else {
                            tvNotSendNum.setVisibility(View.GONE);
                        }
                    }
                    if ("3".equals(bean.getOrderindex())) {
                        if (number > 0) {
                            tvNotReceipt.setVisibility(View.VISIBLE);
                            if (number > 99) {
                                tvNotReceipt.setText("99+");
                            } else {
                                tvNotReceipt.setText(number + "");
                            }
                        } else {
                            tvNotReceipt.setVisibility(View.GONE);
                        }
                    }

                    if ("4".equals(bean.getOrderindex())) {
                        if (number > 0) {
                            tvNotCommentNum.setVisibility(View.VISIBLE);
                            if (number > 99) {
                                tvNotCommentNum.setText("99+");
                            } else {
                                tvNotCommentNum.setText(number + "");
                            }
                        } else {
                            tvNotCommentNum.setVisibility(View.GONE);
                        }
                    }
                    if ("5".equals(bean.getOrderindex())) {
                        if (number > 0) {
                            tvRefund.setVisibility(View.VISIBLE);
                            if (number > 99) {
                                tvRefund.setText("99+");
                            } else {
                                tvRefund.setText(number + "");
                            }
                        } else {
                            tvRefund.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });

    }

    /**
     * 获得系统消息
     */
    private void getSystemMessage() {
        // Collects unread system messages; it is created on each call, so counts from an earlier
        // load are not carried over.
        final List<NewSystemMessageBean> list1 = new ArrayList<>();
        // Asks for up to 100 system messages for the stored login name.
        String url = "http://www.shop.example//Api/Mobile/Message.ashx?Handle=getsysmessage&showcount=100&mid=" + name;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                Type type = new TypeToken<List<NewSystemMessageBean>>() {
                }.getType();
                List<NewSystemMessageBean> list = new Gson().fromJson(str.toString(), type);

                // An empty list passes a count of zero straight on to the member-message load.
                if (list.size() != 0) {
                    for (NewSystemMessageBean bean : list) {
                        // A system message counts as unread when its isread field is the string
                        // "0".
                        if (bean.getIsread().equals("0")) {
                            list1.add(bean);
                        }
                    }
                    // Below 99 unread, the count is handed to getMemberMessage, which adds
                    // member-message unreads and sets the badge; at 99 or more the badge shows
                    // "..." and member messages are not requested.
                    if (list1.size() < 99) {
                        getMemberMessage(list1.size());
                    } else {
                        tvAllMessageNumber.setText("...");
                        tvAllMessageNumber.setVisibility(View.VISIBLE);
                    }
                } else {
                    getMemberMessage(0);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // A failed system-message load still fetches member messages, starting the total
                // from zero.
                getMemberMessage(0);
            }
        });

    }

    /**
     * 会员资讯列表
     */
    private void getMemberMessage(final int i) {
        // Requests up to 100 member messages for the stored login name.
        String url = "http://api.shop.example//api/membermessage/tomember/list?pageIndex=1&pageSize=100&ReLoginID=" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<SystemMessageBean>() {
            @Override
            public void onSuccess(SystemMessageBean systemMessageBean) {
                // The badge is hidden first, so it stays hidden when the combined total is zero.
                tvAllMessageNumber.setVisibility(View.GONE);
                if (systemMessageBean.getData().size() != 0) {
                    List<SystemMessageBean.Data> list2 = new ArrayList<>();
                    for (SystemMessageBean.Data data : systemMessageBean.getData()) {
                        // Unlike system messages, member messages mark unread with the integer 0.
                        if (data.getIsRead() == 0) {
                            list2.add(data);
                        }
                    }
                    // The combined total decides the badge: for example 3 system plus 5 member
                    // unread shows "8", while 60 plus 40 reaches 100 and shows "...". A total of
                    // 98 still shows the number; 99 shows "...".
                    if (list2.size() + i < 99) {
                        if ((i + list2.size()) != 0) {
                            tvAllMessageNumber.setText((list2.size() + i) + "");
                            tvAllMessageNumber.setVisibility(View.VISIBLE);
                        }

                    } else {
                        tvAllMessageNumber.setText("...");
                        tvAllMessageNumber.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No member messages: only the system-message count is shown, and a count of
                    // zero leaves the badge hidden.
                    if (i != 0) {

                        tvAllMessageNumber.setText(i + "");
                        tvAllMessageNumber.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // On failure the badge falls back to the system-message count alone, or is hidden
                // when that count is zero.
                if (i != 0) {
                    tvAllMessageNumber.setText(i + "");
                    tvAllMessageNumber.setVisibility(View.VISIBLE);
                } else {
                    tvAllMessageNumber.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.ig_set, R.id.tv_name, R.id.ll_all, R.id.rl_notPay, R.id.rl_notReceipt,
            R.id.rl_notSend, R.id.rl_notComment, R.id.rl_refund, R.id.check_money,
            R.id.ll_home, R.id.ll_classify, R.id.ll_store, R.id.ll_message, R.id.ig_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                Intent intent3 = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent3);
                // The main tabs switch with a fade animation; the message tab, also in the bottom
                // bar, uses the default transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ll_store:
                Intent intent2 = new Intent(getApplicationContext(), ShopListActivity.class);
                startActivity(intent2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ll_message:
                Intent intent5 = new Intent(getApplicationContext(), MyMessageActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_classify:
                Intent intent4 = new Intent(getApplicationContext(), ClassificationActivity.class);
                startActivity(intent4);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ig_set:
                Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                // Started for a result so that onActivityResult can close this screen when the
                // settings screen returns result code 1.
                startActivityForResult(intent, 0);
                break;
            case R.id.ig_head:
                Intent intent1 = new Intent(getApplicationContext(), UserInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_name:
                Intent intent6 = new Intent(getApplicationContext(), UserInfoActivity.class);
                startActivity(intent6);
                break;
            case R.id.ll_all:
                Intent intent7 = new Intent(new Intent(getApplicationContext(), ServiceOrderActivity.class));
                // The order list screen takes a type extra: 0 for all orders, 1 unpaid, 2 unsent,
                // 3 not received, 8 awaiting comment. These values do not all match the status
                // indexes used by the badges.
                intent7.putExtra("type", 0);
                startActivity(intent7);
                break;
            case R.id.rl_refund:
                Intent intent8 = new Intent(getApplicationContext(), RefundOrderActivity.class);
                startActivity(intent8);
                break;
            case R.id.rl_notPay:
                Intent intent9 = new Intent(new Intent(getApplicationContext(), ServiceOrderActivity.class));
                intent9.putExtra("type", 1);
                startActivity(intent9);
                break;
            case R.id.rl_notReceipt:
                Intent intent11 = new Intent(new Intent(getApplicationContext(), ServiceOrderActivity.class));
                intent11.putExtra("type", 3);
                startActivity(intent11);
                break;
            case R.id.rl_notSend:
                Intent intent12 = new Intent(new Intent(getApplicationContext(), ServiceOrderActivity.class));
                intent12.putExtra("type", 2);
                startActivity(intent12);
                break;
            case R.id.rl_notComment:
                Intent intent13 = new Intent(new Intent(getApplicationContext(), ServiceOrderActivity.class));
                intent13.putExtra("type", 8);
                startActivity(intent13);
                break;
            case R.id.check_money:
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                // By the time the click is delivered the checkbox has already toggled, so
                // isChecked is the new state; checking it shows the stored balance, for example
                // money 12.5 shows "￥" plus the formatted 12.5.
                if (checkMoney.isChecked()) {
                    edit.putBoolean("showPassword", true);
                    tvMoney.setText("￥" + StringUtils.fomartPrice(money));
                } else {
                    edit.putBoolean("showPassword", false);
                    tvMoney.setText("*****");
                }
                // commit writes the flag synchronously, so onResume reads the new value on the
                // next return to this screen.
                edit.commit();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent4 = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent4);
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        getAllData();
    }
}
