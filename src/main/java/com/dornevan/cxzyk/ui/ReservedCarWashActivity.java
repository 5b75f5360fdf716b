/*
 * Lets a member book a service with a service card. It fills the contact phone and name from the
 * account endpoint and takes the first nearby shop offering the service as the default store. The
 * user picks an appointment time and may choose another store. Confirming runs a chain of
 * requests: bindCard attaches the plate number to the card. For the 洗车 title, IsUseFreeCar then
 * queries the checkcardusecount handle before applyUse; for other titles applyUse runs directly.
 * Fields shared across the chain hold the values sent with them: name as member id,
 * orderNumberGuid as card guid, freeCar as type and MemLoginID as shop.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.StoreListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Function：服务预约
 */
public class ReservedCarWashActivity extends BaseActivity  {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_stores)
    TextView tvStores;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_plate_number)
    EditText etPlateNumber;

    /**
     * name is the stored login name, sent as mid in every request. MemLoginID is the chosen shop's
     * id, set by the store list or by ServiceStationActivity's result. It stays null if neither
     * has supplied one.
     */
    private String myTitle,name,MemLoginID,Longitude,Latitude,cityName,freeCar,LicensePlateNumber;
    /**
     * Used only to hide the keyboard before the time picker opens.
     */
    private InputMethodManager imm = null;
    /**
     * Rebuilt on every tap of the appointment row; the Sure and Cancel handlers inside its layout
     * read this field, so it must already hold the built picker when they fire.
     */
    private TimePickerView pvCustomTime;
    /**
     * Progress dialog using the app's progress layout, shown while applyUse posts and dismissed in
     * both of its callbacks.
     */
    private Dialog pBar;
    /**
     * Card guid from the launching intent, sent as kguid, guid or ServiceCardGuid depending on the
     * request.
     */
    private String orderNumberGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserved_car_wash);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        // The title extra wins. Without it, the freeCar extra must be a decimal index into
        // CarWashDetailsActivity.CARD_NAMES, e.g. "0" picks the first name. A missing or
        // non-numeric value throws NumberFormatException, and an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        myTitle = getIntent().hasExtra("title") ? getIntent().getStringExtra("title")
                : CarWashDetailsActivity.CARD_NAMES[Integer.parseInt(getIntent().getStringExtra("freeCar"))];
        imm = (InputMethodManager)
        this.getSystemService(Context.INPUT_METHOD_SERVICE);
        title.setText("服务预约");
        // Each preference read defaults to an empty string, so a missing value still produces a
        // request, just with an empty parameter.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        Longitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        LicensePlateNumber = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LicensePlateNumber", "");
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        // getPersonalData builds its URL from name, so it must run after the preference reads.
        getPersonalData();
        orderNumberGuid = getIntent().getStringExtra("orderNumberGuid");

        etPlateNumber.setText(getIntent().getStringExtra("carNumber"));
        freeCar = getIntent().getStringExtra("freeCar");
        // getData puts myTitle, cityName and the coordinates into its query, so it must follow
        // their assignment.
        getData();
        etPlateNumber.setEnabled(false);
        // The plate shown and later sent by bindCard is the stored LicensePlateNumber, which
        // replaces the carNumber extra set above. The field is disabled, so the user cannot change
        // it.
        etPlateNumber.setText(LicensePlateNumber);
    }

    //获取个人信息
    private void getPersonalData(){
        // Loads the account by login name and fills phone and name; the user can still edit both
        // before confirming. On failure only CallBack's own handling runs and the fields stay
        // empty.
        String personalUrl = "http://api.autoservice.example/api/account/" + name;
        HttpClient.get(getApplicationContext(),personalUrl,new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean bean) {
                etPhone.setText(bean.getAccoutInfo().getMobile());
                etName.setText(bean.getAccoutInfo().getName());
            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    private void getData(){
        // Requests the first page of up to ten shops tagged with the service title in the current
        // city, with the location sent as longitude,latitude.
        String url = "http://api.autoservice.example//api/getwxordershops/list?pageIndex=1&pageCount=10&tag="
                + myTitle + "&sorts=4" + "&isasc=1" + "&district=" + "&ctiyDomainName=" + cityName
                + "&Location=" + Longitude + "," + Latitude;
        HttpClient.get(this, url, new CallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean result) {
                pBar.dismiss();
                // Only the first shop becomes the default. An empty list clears the store text,
                // which later makes both the store row and the confirm button stop with a toast.
                if (result.getData().size() != 0) {
                    tvStores.setText(result.getData().get(0).getShopName());
                    MemLoginID = result.getData().get(0).getMemLoginID();
                } else {
                    tvStores.setText("");
                    Toast.makeText(getApplicationContext(), "暂无对应的推荐门店", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                pBar.dismiss();
            }
        });
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
        int year= selectedDate1.get(Calendar.YEAR);
        int month = selectedDate1.get(Calendar.MONTH);
        int daysOfMonth = selectedDate1.get(Calendar.DAY_OF_MONTH);
        // set(year, month, day) leaves the time-of-day fields untouched, so startDate is the
        // current moment rather than midnight. endDate is the same moment with the year increased
        // by one.
        startDate.set(year, month, daysOfMonth);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, month, daysOfMonth);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This formatted text is what applyUse sends as AppointmentTime and IsUseFreeCar
                // sends as time; tvTime is written only here.
                tvTime.setText(StringUtils.getSelectionTime(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFFD5D5D5)
                .setContentSize(15)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' current values.
                                // Cancel only dismisses, so the previous time stays.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

    private void applyUse(){
        // Disabled here and re-enabled in both callbacks, so confirm cannot start a second booking
        // while the post is pending.
        tvSure.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("Handle", "applyforusecard");
        params.put("type", freeCar);
        params.put("mid", name);//领用卡会员身份标识
        params.put("AppointmentTime", tvTime.getText().toString());
        params.put("ServiceCardGuid", orderNumberGuid);
        params.put("ShopId", MemLoginID);
        params.put("phone", etPhone.getText().toString());
        params.put("username",etName.getText().toString());
        pBar.show();
        HttpClient.post(ReservedCarWashActivity.this, "http://www.autoservice.example//Api/Mobile/MemberServiceCard.ashx", params, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean bean) {
                pBar.dismiss();
                tvSure.setEnabled(true);
                // Only state -202 opens CarWashBookingSuccessActivity; any other state shows the
                // server's info text and leaves the user here to retry.
                if ("-202".equals(bean.getState())) {
                    Intent intent=new Intent(getApplicationContext(),CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar",freeCar);
                    intent.putExtra("carNumber",etPlateNumber.getText().toString());
                    // Request code 0 is also used for the store picker, so onActivityResult tells
                    // the two apart by result code alone.
                    startActivityForResult(intent,0);
                }else{
                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                pBar.dismiss();
                tvSure.setEnabled(true);
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_appointment, R.id.rl_recommended_stores, R.id.tv_sure})
    public void onClick(View view) {
        // Confirm checks, in order: phone present, phone valid per StringUtils.isMobileNO, contact
        // name, appointment time, then store. It stops at the first failure with a toast and calls
        // bindCard only when all pass.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_appointment:
                // Hides the keyboard so it does not cover the picker.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.rl_recommended_stores:
                //推荐对应的门店
                if (Null.isBlank(tvStores.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "暂无对应的推荐门店", Toast.LENGTH_SHORT).show();
                } else {
                    // The service title is passed as OderStatus; a pick comes back as result code
                    // 1 carrying ShopName and MemLoginID.
                    Intent intent = new Intent(getApplicationContext(), ServiceStationActivity.class);
                    intent.putExtra("OderStatus", myTitle);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_sure:
                if(Null.isBlank(etPhone.getText().toString())){
                    Toast.makeText(getApplicationContext(),"请输入联系人电话",Toast.LENGTH_SHORT).show();
                }else {
                    if(!StringUtils.isMobileNO(etPhone.getText().toString())){
                        Toast.makeText(getApplicationContext(),"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                    }else {
                        if(Null.isBlank(etName.getText().toString())){
                            Toast.makeText(getApplicationContext(),"请输入联系人",Toast.LENGTH_SHORT).show();
                        }else {
                            if (Null.isBlank(tvTime.getText().toString())) {
                                Toast.makeText(getApplicationContext(),"请选择预约时间",Toast.LENGTH_SHORT).show();
                            } else {
                                if (Null.isBlank(tvStores.getText().toString())) {
                                    Toast.makeText(getApplicationContext(),"请选择店铺",Toast.LENGTH_SHORT).show();
                                } else {
                                    bindCard();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void IsUseFreeCar() {
        // Sends card guid, member, type and chosen time to the checkcardusecount handle. State
        // -202 continues to applyUse; anything else shows the info text and ends the flow.
        String url = "http://www.autoservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=checkcardusecount" + "&kguid="+orderNumberGuid+
                "&mid=" + name + "&type=" + freeCar +
                "&time=" + tvTime.getText().toString();
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean bean) {
                if ("-202".equals(bean.getState())) {
                    applyUse();
                } else {
                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //绑定卡
    private void bindCard() {
        String url = "http://www.autoservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=bindlicenseplatenumber&type="
                + freeCar + "&mid=" + name + "&guid=" + orderNumberGuid + "&cpnumber=" + etPlateNumber.getText().toString();
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean bean) {
                // States -202 and -505 both continue: to IsUseFreeCar when the title is 洗车,
                // otherwise straight to applyUse. Any other state shows the info text and ends the
                // flow.
                if ("-202".equals(bean.getState())) {
                    if ("洗车".equals(myTitle)) {
                        IsUseFreeCar();
                    } else {
                        applyUse();
                    }
                } else if ("-505".equals(bean.getState())) {
                    if ("洗车".equals(myTitle)) {
                        IsUseFreeCar();
                    } else {
                        applyUse();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 replaces the shown shop and its id with the picked one. Result 2 closes this
        // screen too. Any other code, including a cancel, leaves everything unchanged.
        if (resultCode == 1) {
            tvStores.setText(data.getStringExtra("ShopName"));
            MemLoginID=data.getStringExtra("MemLoginID");
        }else if(resultCode == 2){
            finish();
        }
    }
}
