/*
 * Shows the user's card package: cards already obtained in the main list, and cards not yet
 * obtained in a sliding drawer. Each resume reloads the card list as a JSON string, splits it by
 * havecount and fills two RecyclerViews that use the same item layout. The two lists differ only
 * in the state label and in the obtained flag passed when an item opens MyCardDetailsActivity.
 * Alongside this, the account is fetched, and if it has no plate number a prompt offers to open
 * BindingPlateNumberActivity. initLayout reads name and cityName, which both request URLs use, so
 * it must run before the first request.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.MyCardPackageBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.view.WrappingSlidingDrawer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// 我的卡包
public class MyCardPackageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.slidingDrawer)
    WrappingSlidingDrawer slidingDrawer;
    @BindView(R.id.ig_down)
    ImageView igDown;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.ll_no_activity)
    LinearLayout llNoActivity;

    /**
     * Progress dialog shown while the card list request is in flight.
     */
    private Dialog dialog;

    /**
     * Read once in initLayout from default shared preferences; an empty string is used if the key
     * is missing.
     */
    private String name;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_package);
        ButterKnife.bind(this);

        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests rerun on every resume, so returning from the details or plate-binding
        // screen shows current data.
        getNotObtainedCard();
        getData();
    }

    private void initLayout() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.progress);

        title.setText("我的卡包");

        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");

        // Sets llView's height to DipPxUtil.getAppHeith minus 200 dp converted by dip2px. For
        // example, if those return 1920 and 600, the view is 1320 px tall.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llView.getLayoutParams();
        layoutParams.height = DipPxUtil.getAppHeith(this)-DipPxUtil.dip2px(getApplicationContext(), 200);
        llView.setLayoutParams(layoutParams);

        // The arrow image follows the drawer: the down drawable when it opens, the up drawable
        // when it closes.
        slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                igDown.setBackgroundResource(R.drawable.my_card_package_down);
            }
        });
        slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                igDown.setBackgroundResource(R.drawable.my_card_package_up);
            }
        });
    }

    /**
     * Plate prompt, kept so that a later response does not open a second prompt while this one is
     * still showing.
     */
    private Dialog MyDialog;

    private void getData() {
        String url = "http://api.autoshop.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean data) {
                if (MyDialog != null && MyDialog.isShowing()) {
                    return;
                }
                // The prompt appears only when the account's plate number is blank. OK opens the
                // binding screen, and Cancel only dismisses the prompt.
                if (Null.isBlank(data.getAccoutInfo().getLicensePlateNumber())) {
                    MyDialog = new AlertDialog.Builder(MyCardPackageActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                            .setTitle("温馨提示")
                            .setMessage("请绑定服务车牌号")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getApplicationContext(), BindingPlateNumberActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    MyDialog.show();
                }
            }

            @Override
            public void onFailure(String err) {
                super.onFailure(err);
            }
        });
    }

    // 获取卡包列表
    private void getNotObtainedCard() {
        // Shown before the request and dismissed in both onSuccess and onFailure.
        dialog.show();
        // The account name goes in as mid and the city name as sub.
        String url = "http://www.autoshop.example//Api/Mobile/CardPackage.ashx?Handle=getcardpackage&mid=" + name + "&sub=" + cityName;
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {

                // The TypeToken carries the generic List type, which Gson needs to build
                // MyCardPackageBean items.
                Type type = new TypeToken<List<MyCardPackageBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<MyCardPackageBean> listPerson = gson.fromJson(data, type);

                List<MyCardPackageBean> list1 = new ArrayList<>();      // 未获得的列表
                List<MyCardPackageBean> list2 = new ArrayList<>();      // 已获得的列表

                // A havecount of exactly "0" goes to list1 and anything else to list2. For
                // example, values "0", "2", "0" put two cards in the drawer list and one in the
                // obtained list.
                for (MyCardPackageBean bean : listPerson) {
                    if (bean.getHavecount().equals("0")) {
                        list1.add(bean);
                    } else {
                        list2.add(bean);
                    }
                }

                // Both hints are hidden first because the views persist across resumes, and an
                // earlier refresh may have shown them.
                llNoContent.setVisibility(View.GONE);
                llNoActivity.setVisibility(View.GONE);
                // With nothing obtained, the hint shows and the drawer opens so the unobtained
                // cards are in view. If both lists are empty, the second hint shows as well.
                if (list2.size() == 0) {
                    llNoContent.setVisibility(View.VISIBLE);
                    if (!slidingDrawer.isOpened()) {
                        slidingDrawer.animateOpen();
                    }

                    if (list1.size() == 0) {
                        llNoActivity.setVisibility(View.VISIBLE);
                    }
                }

                // A new adapter is set on every refresh, replacing the previous one with the fresh
                // list.
                recyclerViewContent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerViewContent.setAdapter(new BaseQuickAdapter<MyCardPackageBean>(R.layout.item_my_card_package, list1) {
                    @Override
                    protected void convert(BaseViewHolder helper, final MyCardPackageBean data) {
                        ImageView ig_background = helper.getView(R.id.ig_background);

                        helper.setText(R.id.tv_state, "未获得");
                        helper.setText(R.id.tv_name, data.getName());
                        // Keeps the text before the first space of each timestamp, so a start of
                        // "A B" and an end of "C D" show as "A至C".
                        helper.setText(R.id.tv_time, data.getStarttime().split(" ")[0] + "至" + data.getEndtime().split(" ")[0]);
                        // A circulation of "-1" is shown as unlimited; any other value follows 剩余,
                        // so "5" becomes 剩余5.
                        if (data.getCirculation().equals("-1")) {
                            helper.setText(R.id.tv_surplus, "无限制");
                        } else {
                            helper.setText(R.id.tv_surplus, "剩余" + data.getCirculation());
                        }

                        // The banner is a path joined to the site root, and pic1 shows until the
                        // image loads.
                        Glide.with(getApplicationContext()).load("http://www.autoshop.example/" + data.getBanner()).placeholder(R.drawable.pic1).into(ig_background);

                        // Set on every bind because rows are reused, so a tap opens the card bound
                        // to this row. "obtained" is "0" here and "1" in the other list.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), MyCardDetailsActivity.class);
                                intent.putExtra("type", data.getType());
                                intent.putExtra("title", data.getName());
                                intent.putExtra("obtained", "0");
                                startActivity(intent);
                            }
                        });
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // Same row binding as the drawer list except for the state label and the obtained
                // flag.
                recyclerView.setAdapter(new BaseQuickAdapter<MyCardPackageBean>(R.layout.item_my_card_package, list2) {
                    @Override
                    protected void convert(BaseViewHolder helper, final MyCardPackageBean data) {
                        ImageView ig_background = helper.getView(R.id.ig_background);

                        helper.setText(R.id.tv_state, "已获得");
                        helper.setText(R.id.tv_name, data.getName());
                        helper.setText(R.id.tv_time, data.getStarttime().split(" ")[0] + "至" + data.getEndtime().split(" ")[0]);
                        if (data.getCirculation().equals("-1")) {
                            helper.setText(R.id.tv_surplus, "无限制");
                        } else {
                            helper.setText(R.id.tv_surplus, "剩余" + data.getCirculation());
                        }

                        Glide.with(getApplicationContext()).load("http://www.autoshop.example/" + data.getBanner()).placeholder(R.drawable.pic1).into(ig_background);

                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), MyCardDetailsActivity.class);
                                intent.putExtra("type", data.getType());
                                intent.putExtra("title", data.getName());
                                intent.putExtra("obtained", "1");
                                startActivity(intent);
                            }
                        });
                    }
                });

                // The content container becomes visible only after a successful load.
                rlShow.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }

            @Override
            public void onFailure(String err) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A click on back closes the activity.
     */
    @OnClick({R.id.back, R.id.rl_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
