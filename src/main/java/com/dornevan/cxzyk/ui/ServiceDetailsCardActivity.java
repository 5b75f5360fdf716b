/*
 * Shows the user's oil-change service card (type 3). Each time the activity resumes, it queries
 * the card list and the pending-appointment list for the member id stored in default preferences.
 * It then fills the plate, instruction and usage texts from the first card and sets which buttons
 * are enabled. The click handler reads the results of both requests: `list` decides whether tv_use
 * acts at all, the label on tvUse picks purchase over use, and `tag` picks the booking-success
 * screen over the booking screen. A refund goes through a confirm dialog and then sends the first
 * card's guid.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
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
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 换油服务详情卡
 *
 */
public class ServiceDetailsCardActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_service_plate)
    TextView tvServicePlate;
    @BindView(R.id.tv_engine_oil)
    TextView tvEngineOil;
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    /**
     * Member id read from the preferences key "name", or an empty string when unset; it is sent as
     * mid in both query URLs.
     */
    private String name;
    /**
     * Progress dialog built once in initLayout; getData and refund show it and dismiss it in both
     * callbacks.
     */
    private Dialog dialog;
    /**
     * Cards from the last successful query, null until the first response arrives; only element 0
     * is ever read.
     */
    private List<CarWashCardBean> list;
    /**
     * 是否已有预约
     */
    private boolean tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details_card);
        // Must follow setContentView, because the bound ids are looked up in the inflated layout.
        ButterKnife.bind(this);

        initLayout();

    }

    private void initLayout() {
        // Built in onCreate so that it already exists when the first onResume calls getData.
        dialog = new Dialog(ServiceDetailsCardActivity.this, R.style.dialog);
        dialog.setContentView(R.layout.progress);

        title.setText("换油详情");
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("name", "");
        tvDetailed.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so the counts and the appointment flag are refreshed
        // whenever the activity returns to the foreground.
        super.onResume();
        //请求网络
        getData();
        //获取是否已有预约
        getNewApplyData();
    }

    /**
     * 获取服务卡详情
     */
    private void getData() {
        dialog.show();
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx" +
                "?Handle=query&mid=" + name + "&type=3";
        // The raw string response is parsed here with Gson rather than by the HTTP callback.
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                dialog.dismiss();
                // The anonymous TypeToken subclass keeps the generic List<CarWashCardBean> type,
                // so Gson builds bean elements instead of maps.
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                list = new Gson().fromJson(str.toString(), type);
                // Only the first card is shown; an empty list falls to the else branch, which
                // shows zero counts and a purchase label.
                if (list.size() != 0) {
                    tvPlateNumber.setText(list.get(0).getLicenseplatenumber());
                    //剩余次数
                    tvSurplus.setText("剩余" + list.get(0).getAvailableusetimes() + "次");
                    //已使用
                    tvUseNumber.setText("已使用" + list.get(0).getHaveusetimes() + "次");
                    //使用说明
                    String[] split = list.get(0).getInstructions().split("\\|");
                    // The instructions are pipe-separated, and the split needs the escape because
                    // split takes a regex. Segment 0 goes to the service text and segment 2 to the
                    // oil text, so "A|B|C" shows A and C.
                    tvServicePlate.setText(split[0]);
                    tvEngineOil.setText(split[2]);
                    //按钮判断
                    if (list.get(0).getAvailableusetimes().equals("0")) {
                        tvRenewal.setBackgroundResource(R.drawable.gray_box_big);
                        tvRenewal.setTextColor(getResources().getColor(R.color.nored));
                        tvRenewal.setEnabled(false);
                        rlOne.setBackgroundResource(R.drawable.shape);

                        tvUse.setBackgroundResource(R.drawable.gray_box_big);
                        tvUse.setTextColor(getResources().getColor(R.color.nored));
                        tvUse.setEnabled(false);
                        rlTwo.setBackgroundResource(R.drawable.shape);
                        tvUse.setText("已使用");
                    } else if (list.get(0).getAvailableusetimes().equals("3")) {
                        tvRenewal.setBackgroundResource(R.drawable.recharge_selected_box);
                        tvRenewal.setTextColor(getResources().getColor(R.color.white));
                        tvRenewal.setEnabled(true);
                        tvUse.setText("立即使用");
                    } else if (!list.get(0).getAvailableusetimes().equals("3")) {
                        tvRenewal.setBackgroundResource(R.drawable.gray_box_big);
                        tvRenewal.setTextColor(getResources().getColor(R.color.nored));
                        tvRenewal.setEnabled(false);
                        rlOne.setBackgroundResource(R.drawable.shape);
                    }
                } else {
                    // No card, so the use button becomes a purchase entry point; onClick compares
                    // against this exact label to route to OilChangeServiceActivity.
                    tvUse.setText("立即购买");
                    tvSurplus.setText("剩余0次");
                    tvUseNumber.setText("已使用0次");
                    tvRenewal.setBackgroundResource(R.drawable.gray_box_big);
                    tvRenewal.setTextColor(getResources().getColor(R.color.nored));
                    rlOne.setBackgroundResource(R.drawable.shape);
                    tvRenewal.setEnabled(false);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Only the dialog is dismissed; the views keep their earlier values and list keeps
                // its earlier value, which is null on a first failure.
                super.onFailure(errorMsg);
                dialog.dismiss();
            }
        });
    }

    /**
     * 判断是否已有预约
     */
    private void getNewApplyData() {
        // Not covered by the progress dialog, and its response may arrive before or after
        // getData's.
        String str = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx" +
                "?Handle=getnewapplydata&mid=" + name + "&type=3";
        HttpClient.getStr(getApplicationContext(), str, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                List<CarWashCardBean> carWashCardBeans = new Gson().fromJson(str.toString(), type);
                // Any returned record means an appointment already exists; an empty list clears
                // the flag.
                if (carWashCardBeans.size() == 0) {
                    tag = false;
                } else {
                    tag = true;
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure tag keeps its value from the previous resume, or false if none.
                super.onFailure(errorMsg);
            }
        });
    }

    /**
     * 退款
     */
    private void refund() {
        // Reached only from the confirm dialog on tvRenewal, which getData enables only in the "3"
        // branch.
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx"
                + "?Handle=refundment&guid=" + list.get(0).getGuid();
        dialog.show();

        // Unlike the queries, this call delivers an already parsed AddBankCardBean.
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean addBankCardBean) {
                dialog.dismiss();
                // State "-202" closes the screen after the toast; any other state, null included,
                // only shows the info text and stays.
                if ("-202".equals(addBankCardBean.getState())) {
                    Toast.makeText(getApplicationContext(), addBankCardBean.getInfo(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), addBankCardBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One handler serves four views, dispatched by id.
     */
    @OnClick({R.id.tv_detailed, R.id.tv_renewal, R.id.tv_use, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detailed: //服务卡详情
                Intent intent = new Intent(getApplicationContext(), CarWashDetailsActivity.class);
                intent.putExtra("freeCar", "3");
                startActivity(intent);
                break;
            case R.id.tv_renewal: //申请退款
                // This local confirm dialog shadows the progress-dialog field inside this case; it
                // is final so the button listeners can dismiss it.
                final Dialog dialog = new Dialog(ServiceDetailsCardActivity.this, R.style.dialog_delete);
                dialog.setContentView(R.layout.dialog_confirm_refund);
                dialog.show();
                TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
                TextView tv_sure = dialog.findViewById(R.id.tv_sure);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The confirm dialog is dismissed first, then refund shows the progress
                        // dialog.
                        refund();
                    }
                });
                break;
            case R.id.tv_use: //立即使用
                if (list == null) break;//卡信息还未取到
                Intent intent2=null;
                // Purchase label opens the purchase screen. Otherwise an existing appointment
                // opens the booking-success screen, and without one the booking screen receives
                // the card guid and the displayed plate.
                if (tvUse.getText().toString().equals("立即购买")) {
                    intent2 = new Intent(getApplicationContext(), OilChangeServiceActivity.class);
                } else {
                    if (tag) {
                        intent2 = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                        intent2.putExtra("freeCar", "3");
                    } else {
                        intent2 = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
                        intent2.putExtra("orderNumberGuid", list.get(0).getGuid());  //guid
                        intent2.putExtra("carNumber", tvPlateNumber.getText().toString()); //车牌号
                        intent2.putExtra("freeCar", "3");
                    }
                }
                startActivity(intent2);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
