/*
 * Shows the user's add-on service orders for one pay-state tab and, every three seconds, checks
 * for a pending unpaid order to show in a dialog that cannot be cancelled. initLayout reads the
 * user name, starts the polling Runnable, builds the dialog and loads the list. checkState and
 * getData both build their URLs from name; getData also reads payState and refills data. The
 * dialog's cancel button goes through cancelList, which restarts polling when it succeeds. Its pay
 * button opens PaymentActivity for a result, and onActivityResult reloads the list when resultCode
 * is 1. The tag flag, together with removing run from the handler, stops all polling once the
 * screen is left.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.IncreaseOfListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IncreaseOfListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_line_one)
    ImageView igLineOne;
    @BindView(R.id.ig_line_two)
    ImageView igLineTwo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_list)
    LinearLayout llNoList;
    @BindView(R.id.tv_already_pay)
    TextView tvAlreadyPay;
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;
    /**
     * The current tab's filter, sent as PayState by getData: "1" for the already-paid tab and "2"
     * for the other. Row clicks open details only while it is "1".
     */
    private String payState;
    /**
     * Becomes true once the screen is being left, so checkState and any response still in flight
     * return without touching the dialog.
     */
    private boolean tag;
    /**
     * Read from default SharedPreferences under "name" (an empty string if absent) and sent as mid
     * in every request.
     */
    private String name;
    private Handler handler = new Handler();
    /**
     * The adapter holds this same list instance, so getData changes its contents in place rather
     * than replacing it.
     */
    private List<IncreaseOfListBean> data = new ArrayList<>();
    /**
     * One dialog is reused across every poll; its text and button listeners are reset on each
     * non-empty response.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_of_list);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        payState = "1"; //付款状态
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = sp.getString("name", "");

        title.setText("增项订单");
        // A zero delay still queues the first check on the looper, so it runs after this method
        // returns and the dialog below already exists.
        handler.postDelayed(run, 0);
        dialog = new Dialog(IncreaseOfListActivity.this, R.style.dialog_delete);
        dialog.setContentView(R.layout.dialog_increase_of_list);
        dialog.setCancelable(false);
        getData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Adds a 10dp white divider between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getApplicationContext(), LinearLayoutManager.HORIZONTAL,
                DipPxUtil.dip2px(getApplicationContext(), 10), getResources().getColor(R.color.white)));
        recyclerView.setAdapter(new BaseQuickAdapter<IncreaseOfListBean>(R.layout.item_increase_of_list, data) {

            @Override
            protected void convert(BaseViewHolder helper, IncreaseOfListBean res) {
                helper.setText(R.id.tv_orderNumber, res.getBindingnumber());
                helper.setText(R.id.tv_project, res.getServicename());
                helper.setText(R.id.tv_shop_name, res.getShopname());
                helper.setText(R.id.tv_money, res.getAmount());
                helper.setText(R.id.tv_time, res.getCreatetime());
                // Routes by order-number prefix. "WX..." opens RepairDetailsActivity with the
                // number as guid, and "CJ", "XC" and "BY" open nothing. Any other number opens
                // OrderDetailsActivity with special "true". For example, "WX123" goes to repair
                // details, but only while the paid tab is selected.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //进入订单详情
                        if (payState.equals("1")) {
                            if (res.getBindingnumber().startsWith("WX")) {
                                Intent i = new Intent(getApplicationContext(), RepairDetailsActivity.class);
                                i.putExtra("guid", res.getBindingnumber());
                                startActivity(i);
                            } else if (res.getBindingnumber().startsWith("CJ") || res.getBindingnumber().startsWith("XC") ||
                                    res.getBindingnumber().startsWith("BY") ) {
                                // these order types open no detail screen here
                            } else {
                                Intent intent = new Intent(getApplicationContext(), OrderDetailsActivity.class);
                                intent.putExtra("orderNumber", res.getBindingnumber());
                                intent.putExtra("special", "true");
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Each pass checks, then reposts itself 3000 ms later. The chain runs until
     * handler.removeCallbacks(run) is called, so every exit path pairs that call with tag = true.
     */
    Runnable run = new Runnable() {

        @Override
        public void run() {
            checkState();
            handler.postDelayed(this, 3000);
        }

    };

    //查未付款列表  若有弹出dialog
    private void checkState() {
        if (tag == true) {
            return;
        }
        // Polling always queries PayState=0 for this user, whatever tab is selected.
        String url = "http://www.carservice.example//Api/Mobile/AdditionalService.ashx?Handle=getnewnopayservicedata&mid=" + name + "&PayState=0";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                // Checked again because the response can arrive after the user has already left
                // the screen.
                if (tag) {
                    return;
                }
                Type listType = new TypeToken<List<IncreaseOfListBean>>() {
                }.getType();
                final List<IncreaseOfListBean> list = new Gson().fromJson(res.toString(), listType);
                // Only the first pending order is shown. The listeners are re-attached on every
                // poll and capture the latest list, so the buttons always act on the order
                // currently displayed.
                if (list.size() != 0) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    TextView tv_orderNumber = (TextView) dialog.findViewById(R.id.tv_orderNumber);
                    TextView tv_project = (TextView) dialog.findViewById(R.id.tv_project);
                    TextView tv_money = (TextView) dialog.findViewById(R.id.tv_money);
                    TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    TextView tv_pay = (TextView) dialog.findViewById(R.id.tv_pay);

                    tv_orderNumber.setText(list.get(0).getOrdernumber());
                    tv_project.setText(list.get(0).getServicename());
                    tv_money.setText(list.get(0).getAmount());

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelList(list.get(0).getOrdernumber());
                        }
                    });
                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getApplicationContext(), PaymentActivity.class);
                            i.putExtra("OrderNumber", list.get(0).getOrdernumber());
                            i.putExtra("payNumber", list.get(0).getAmount());
                            startActivityForResult(i, 0);
                        }
                    });
                } else {
                    // With nothing pending, a dialog left open from an earlier poll is closed.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(String resId) {
                super.onFailure(resId);
            }
        });

    }

    //取消 订单
    private void cancelList(String orderNumber) {
        // Asks the server to set this order's paystate to 2.
        String url = "http://www.carservice.example//Api/Mobile/AdditionalService.ashx?Handle=updateservicestate&mid=" + name + "&orderid=" + orderNumber + "&paystate=2";
        HttpClient.get(IncreaseOfListActivity.this, url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean res) {
                // Only the "-202" state counts as success. Then the poll restarts at once, so the
                // next pending order (if any) replaces the dialog. Any other state shows the
                // server's info text and leaves the dialog open.
                if ("-202".equals(res.getState())) {
                    Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                    //重新查询
                    handler.removeCallbacks(run);
                    handler.postDelayed(run, 0);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), res.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //获取 增项列表
    private void getData() {
        // The tab value is captured at request time so a late response for a tab the user has
        // since left can be dropped.
        final String requestState = payState;
        String url = "http://www.carservice.example//Api/Mobile/AdditionalService.ashx?Handle=getservicedata&mid=" + name + "&PayState=" + payState + "&showcount=1000";
        HttpClient.getStr(IncreaseOfListActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type listType = new TypeToken<List<IncreaseOfListBean>>() {
                }.getType();
                List<IncreaseOfListBean> list = new Gson().fromJson(s.toString(), listType);
                // For example, the user taps the second tab while the "1" request is still
                // pending. When it returns, requestState is "1" but payState is "2", so it is
                // ignored.
                if (!requestState.equals(payState)) {
                    return;
                }
                data.clear();
                data.addAll(list);
                // An empty result hides the list and shows the placeholder without notifying the
                // adapter.
                if (data.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoList.setVisibility(View.GONE);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PaymentActivity reports a completed payment with resultCode 1. The dialog is closed and
        // the current tab reloaded; requestCode is not checked.
        if (resultCode == 1) {
            dialog.dismiss();
            this.data.clear();
            getData();
        }
    }

    @OnClick({R.id.back, R.id.tv_already_pay, R.id.tv_no_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Polling is stopped before finishing so no check fires on a closing activity.
                tag = true;
                handler.removeCallbacks(run);
                finish();
                break;
            case R.id.tv_already_pay:
                // Each tab clears the list before fetching, so old rows vanish at once. It then
                // moves the underline and swaps the two tab colours.
                payState = "1";
                data.clear();
                getData();
                igLineOne.setVisibility(View.VISIBLE);
                igLineTwo.setVisibility(View.INVISIBLE);
                tvAlreadyPay.setTextColor(getResources().getColor(R.color.couponBlue));
                tvNoPay.setTextColor(getResources().getColor(R.color.nored));
                break;
            case R.id.tv_no_pay:
                payState = "2";
                data.clear();
                getData();
                igLineOne.setVisibility(View.INVISIBLE);
                igLineTwo.setVisibility(View.VISIBLE);
                tvAlreadyPay.setTextColor(getResources().getColor(R.color.nored));
                tvNoPay.setTextColor(getResources().getColor(R.color.couponBlue));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Same stop sequence as the back button, plus closing the dialog so it is not left
        // attached to a destroyed window.
        tag = true;
        handler.removeCallbacks(run);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() has already begun finishing the activity; it stops
        // polling just as the back button does.
        tag = true;
        handler.removeCallbacks(run);
        finish();
    }
}
