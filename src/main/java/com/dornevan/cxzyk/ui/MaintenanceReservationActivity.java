/*
 * Lets a logged-in member book a car repair. It prefills the contact fields from the member's
 * account, offers repair categories in a wheel popup and an arrival time in a date picker, and
 * shows the first nearby store found for the chosen category. The login name, coordinates and city
 * are read once from default shared preferences in initLayout and reused in every request URL.
 * Choosing a category starts the store lookup that fills tvStores and StoreCode, and
 * ServiceStationActivity can later replace both through onActivityResult. The confirm button
 * checks login first, then account activation, then each required field, and posts the order form
 * only after all of these pass.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserLogin;
import com.dornevan.cxzyk.model.FaultLocationBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.StoreListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.InitPopWindow;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceReservationActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout               back;
    @BindView(R.id.title)
    TextView                   title;
    @BindView(R.id.rl_top)
    RelativeLayout             rlTop;
    @BindView(R.id.tv_recommended_stores)
    TextView                   tvRecommendedStores;
    @BindView(R.id.tv_fault_result)
    TextView                   tvFaultResult;
    @BindView(R.id.tv_time)
    TextView                   tvTime;
    @BindView(R.id.tv_stores)
    TextView                   tvStores;
    @BindView(R.id.et_car)
    EditText                   etCar;
    @BindView(R.id.et_name)
    EditText                   etName;
    @BindView(R.id.et_phone)
    EditText                   etPhone;
    @BindView(R.id.et_message)
    EditText                   etMessage;
    @BindView(R.id.tv_sure)
    TextView                   tvSure;
    @BindView(R.id.rl_fault_location)
    RelativeLayout             rlFaultLocation;
    @BindView(R.id.rl_appointment)
    RelativeLayout             rlAppointment;
    /**
     * Wheel inside the category popup; it is reassigned each time the popup opens and is filled
     * later, when the getClassificationData response arrives.
     */
    private LoopView           rootView;
    private InputMethodManager imm = null;
    /**
     * Set from the first search result in getData or from the store returned to onActivityResult,
     * and null until either happens.
     */
    private String             StoreCode;//门店ID
    private String             Longitude;//经度
    private String             Latitude;//纬度
    private String             name;//登录名
    private String             cityName;//城市
    private TimePickerView     pvCustomTime;
    /**
     * Progress dialog built once in initLayout and reused; both the order callbacks and the
     * store-lookup callbacks dismiss it.
     */
    private Dialog             pBar;
    /**
     * Category names from the latest tag response, minus one excluded tag; null until the first
     * response arrives, which the popup's confirm button checks.
     */
    private ArrayList<String>  list;
    /**
     * Index of the wheel item last reported as selected, reset to 0 whenever the list is reloaded;
     * used to index list when the popup is confirmed.
     */
    private int                i;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused field stays visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_maintenance_reservation);
        // Binding must come before initLayout, because it fills the @BindView fields that
        // initLayout and the account callback write to.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        imm = (InputMethodManager) MaintenanceReservationActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each missing preference falls back to an empty string, so later URL concatenation
        // inserts nothing rather than the text null.
        name =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        Longitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("cityName", "");
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        title.setText("维修预约");
        // Starts the asynchronous account fetch that prefills the name and phone fields.
        getPersonalData();
    }

    /**
     * 会员信息详情
     */
    private void getPersonalData() {
        String url = "http://api.autorepair.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<PersonalCenterBean>() {
            // Runs when the response arrives and overwrites anything the user has already typed in
            // the phone and name fields.
            @Override public void onSuccess(PersonalCenterBean data) {
                etPhone.setText(data.getAccoutInfo().getMobile());
                etName.setText(data.getAccoutInfo().getName());
            }

            // Delegates to CallBack's default failure handling and leaves the fields as they are.
            @Override public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    @OnClick({ R.id.rl_recommended_stores, R.id.rl_fault_location, R.id.back, R.id.rl_appointment,
            R.id.tv_sure }) public void onClick(View view) {
        // All five bound clicks arrive here, dispatched by view id.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.rl_fault_location://故障位置
                // Closes the keyboard before the bottom-anchored popup is shown.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A fresh popup and layout are created on every tap, and rootView is pointed at
                // this layout's LoopView before categories are requested, so the response fills
                // the wheel that is on screen.
                final PopupWindow popupWindow = new PopupWindow();
                View rootView1 = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.fragment_maintenance_parts_dialog, null);
                InitPopWindow.showPopWindow(popupWindow, rootView1, MaintenanceReservationActivity.this);
                rootView = (LoopView) rootView1.findViewById(R.id.rootView);
                // The request is asynchronous, so the popup can be confirmed before list is set;
                // the guard in the confirm handler covers that case.
                getClassificationData();
                popupWindow.showAtLocation((View) findViewById(R.id.rl_maintenance_reservation), Gravity.BOTTOM, 0,
                        0);
                //弹出时降低背景颜色
                InitPopWindow.backgroundAlpha(MaintenanceReservationActivity.this, 0.5f);
                TextView sure = (TextView) rootView1.findViewById(R.id.tv_sure);
                TextView cancel = (TextView) rootView1.findViewById(R.id.tv_cancel);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        popupWindow.dismiss();
                        if (list == null || list.isEmpty()) return;//分类还未返回
                        // Uses the last index reported by the wheel. For example, scrolling to the
                        // third item sets i to 2, so list.get(2) is shown and used as the tag for
                        // the store search.
                        tvFaultResult.setText(list.get(i));
                        getData(list.get(i));
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Restores full window brightness on every dismissal, including those from both
                // buttons.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override public void onDismiss() {
                        InitPopWindow.backgroundAlpha(MaintenanceReservationActivity.this, 1f);
                    }
                });
                break;
            case R.id.rl_appointment://预约时间
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A new picker is built on each tap, so its allowed range always starts from the
                // current day.
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.rl_recommended_stores://推荐门店
                // Browsing stores needs both a chosen category and a store already found; the
                // category text is passed on as the OderStatus extra.
                if (Null.isBlank(tvFaultResult.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请选择维修项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Null.isBlank(tvStores.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "暂无对应的推荐门店", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ServiceStationActivity.class);
                intent.putExtra("OderStatus", tvFaultResult.getText().toString());
                // The chosen store comes back through onActivityResult, which checks only the
                // result code.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_sure://确定
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Login state defaults to false when it was never stored, which sends the user to
                // the login screen.
                boolean isLogin = preferences.getBoolean("login", false);
                //判断用户是否登录
                if (!isLogin) {
                    startActivity(new Intent(getApplicationContext(), UserLogin.class));
                } else {
                    // Activation is checked on the server before any field is validated.
                    judgmentActivation();
                }
                break;
        }
    }

    /**
     * 判断是否激活
     */
    private void judgmentActivation() {
        HttpClient.get(this, "http://www.autorepair.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name,
                new CallBack<ReturnBean>() {
            @Override public void onSuccess(ReturnBean data) {
                // The reply is pipe-delimited and only its first field is read; for example, a
                // reply of 1|0 yields 1.
                String tobe = data.getReturns().split("\\|")[0];
                // A first field of 1 shows the activation prompt and stops; any other value moves
                // on to validation.
                if (tobe.equals("1")) {
                    new AlertDialog.Builder(MaintenanceReservationActivity.this, 0x05)
                            .setTitle("温馨提示")
                            .setMessage("当前账号未激活,请先充值激活账号!")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                // Only opens the recharge screen; no order is sent, so the user
                                // must press confirm again afterwards.
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent =
                                            new Intent(getApplicationContext(), RechargeDepositActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                    return;
                } else {
                    // The checks run in on-screen order and stop at the first failure with its own
                    // toast; the phone number must also pass StringUtils.isMobileNO.
                    if (Null.isBlank(etCar.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入汽车型号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(tvFaultResult.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请选择维修项目", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(etName.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入联系人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(etPhone.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入联系人电话", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    if (Null.isBlank(tvTime.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请选择时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Blocks submission while no store name is shown, including after a search
                    // that returned no stores.
                    if (Null.isBlank(tvStores.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "暂无推荐门店", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    postForm();
                }
            }
        });
    }

    /**
     * 获取分类信息
     */
    private void getClassificationData() {
        HttpClient.getStr(getApplicationContext(), "http://www.autorepair.example//Api/Mobile/Tag.ashx",
                new CallBack<String>() {
            @Override public void onSuccess(String data) {
                // The anonymous TypeToken subclass keeps the generic List<FaultLocationBean> type,
                // so Gson builds typed beans instead of maps.
                Type type = new TypeToken<List<FaultLocationBean>>() {
                }.getType();
                final List<FaultLocationBean> beanList =
                        new Gson().fromJson(data.toString(), type);
                list = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    // Drops the tag named 玻璃水 from the choices and keeps every other tag name in
                    // response order.
                    if (!beanList.get(i).getTagname().equals("玻璃水")) {
                        list.add(beanList.get(i).getTagname());
                    }
                }
                // Turns off wrap-around so the wheel stops at the first and last items.
                rootView.setNotLoop();
                rootView.setListener(new OnItemSelectedListener() {
                    @Override public void onItemSelected(int index) {
                        // Writes the activity field i, not the loop variable of the same name used
                        // above.
                        i = index;
                    }
                });
                rootView.setItems(list);
                rootView.setInitPosition(0);
                // Keeps i in step with the initial position 0, so confirming without scrolling
                // picks the first item and an index from an earlier list is not reused.
                i = 0;
                rootView.setTextSize(15);
            }
        });
    }

    private void postForm() {
        // Disabled against duplicate submissions; it is re-enabled only on a non-202 reply or a
        // failure, because a successful order finishes the screen.
        tvSure.setEnabled(false);
        Map<String, String> form = new HashMap<>();
        // The order number is WX followed by the local time in yyyyMMddHHmmss, which makes 16
        // characters in total.
        form.put("OrderNumber",
                "WX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
        form.put("CarModel", etCar.getText().toString());
        form.put("CustomerMobile", etPhone.getText().toString());
        form.put("CustomerName", etName.getText().toString());
        form.put("FaultDesc", tvFaultResult.getText().toString());
        form.put("ArriveTime", tvTime.getText().toString());
        // A blank remark is replaced by a fixed placeholder text.
        if (Null.isBlank(etMessage.getText().toString())) {
            form.put("Remark", "暂无留言");
        } else {
            form.put("Remark", etMessage.getText().toString());
        }
        // The category text fills both FaultDesc and ServiceType.
        form.put("ServiceType", tvFaultResult.getText().toString());
        form.put("StoreCode", StoreCode);
        form.put("IsAudit", "0");
        form.put("MemLoginID", name);
        form.put("CreateTime", StringUtils.getTimeStamp());
        form.put("ModifyTime", StringUtils.getTimeStamp());
        form.put("IsDeleted", "0");
        // Shown only around this post; both callbacks below dismiss it.
        pBar.show();
        HttpClient.post(getApplicationContext(), "http://api.autorepair.example/api/RepairOrder", form,
                new CallBack<ReturnBean>() {
                    @Override public void onSuccess(ReturnBean data) {
                        pBar.dismiss();
                        // Success is recognised only when returns is exactly 202; any other value
                        // is treated as a failure.
                        if ("202".equals(data.getReturns())) {
                            final Dialog dialog =
                                    new Dialog(MaintenanceReservationActivity.this, R.style.dialog_delete);
                            dialog.setContentView(R.layout.dialog_successful_maintenance);
                            dialog.show();
                            TextView success = (TextView) dialog.findViewById(R.id.tv_success);
                            success.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    dialog.dismiss();
                                    // Closing the success dialog also finishes the activity and
                                    // returns to the previous screen.
                                    finish();
                                }
                            });
                        } else {
                            tvSure.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void onFailure(String msg) {
                        super.onFailure(msg);
                        pBar.dismiss();
                        tvSure.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取数据
     */
    private void getData(String tagname) {
        // Requests the first page of up to 10 stores for the tag, in the stored city, near the
        // stored longitude,latitude pair; the sort parameters are fixed values.
        HttpClient.get(this,
                "http://api.autorepair.example//api/getwxordershops/list" + "?pageIndex=1&pageCount=10&tag=" + tagname
                        + "&sorts=4&isasc=1&district=&ctiyDomainName=" + cityName + "&Location="
                        + Longitude + "," + Latitude, new CallBack<StoreListBean>() {
                    @Override public void onSuccess(StoreListBean data) {
                        pBar.dismiss();
                        // Only the first store is used: its name is shown and its Guid becomes
                        // StoreCode.
                        if (data.getData().size() != 0) {
                            tvStores.setText(data.getData().get(0).getShopName());
                            StoreCode = data.getData().get(0).getGuid();
                        } else {
                            // A blank store name makes the recommended-store and submit checks
                            // refuse to proceed.
                            tvStores.setText("");
                            Toast.makeText(getApplicationContext(), "暂无对应的推荐门店", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override public void onFailure(String msg) {
                        super.onFailure(msg);
                        pBar.dismiss();
                    }
                });
    }

    /**
     * Builds a picker limited to today through the same day one year ahead, starting at the
     * current moment, and writes the chosen time, formatted by StringUtils.getSelectionTime, into
     * tvTime.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        /**
         * 获取当前时间
         */
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // set(year, month, day) changes only the date fields, so startDate keeps the current time
        // of day.
        startDate.set(year, month, day);
        Calendar endDate = Calendar.getInstance();
        // Adding 1 to the year while keeping month and day puts the end of the range one year
        // ahead; this Calendar also keeps the current time of day.
        endDate.set(year + 1, month, day);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date, View v) {
                tvTime.setText(StringUtils.getSelectionTime(date));
            }
        })
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override public void customLayout(View v) {
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[] { true, true, true, true, true, false })
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .setDividerColor(0xffD5D5D5)
                //设置分割线的颜色
                .setContentSize(15)
                //字体大小
                .setSubmitColor(getResources().getColor(R.color.red)).build();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the store chosen in ServiceStationActivity when it returns result code 1,
        // replacing both the shown name and StoreCode; any other result code keeps the current
        // store.
        if (resultCode == 1) {
            tvStores.setText(data.getStringExtra("ShopName"));
            StoreCode = data.getStringExtra("Guid");
        }
    }
}
