/*
 * Shows a form for binding a new phone number to the account stored under the "name" preference,
 * and drives it through two server round trips. Tapping the code view first asks the CheckInfo
 * endpoint whether the number is free, and only on "0" calls requestVerificationCode, which on
 * success starts the sendTime countdown. Tapping the bind button sends the number, member id and
 * typed code in one GET and finishes with result 1 when the reply is "0". The load dialog and the
 * enabled state of both controls are switched off before each request and restored in every
 * callback path.
 */
package com.dornevan.cxzyk.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BindingPhoneLastActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_validation_code)
    TextView tvValidationCode;
    @BindView(R.id.bt_binding)
    Button btBinding;

    /**
     * Read once in initLayout from the default SharedPreferences (empty string when the key is
     * absent) and appended as MemID to the binding URL.
     */
    private String name;
    /**
     * Seconds left on the resend countdown. It is 60 whenever no countdown runs, and sendTime only
     * schedules a timer while it is above zero.
     */
    private int recLen = 60;
    /**
     * Latest timer started by sendTime, kept so onDestroy can cancel it; only the most recent one
     * is referenced.
     */
    private Timer countdownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise post UI updates to an activity
        // that is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initLayout() {
        title.setText("绑定新手机号");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = pref.getString("name", "");
    }

    /**
     * Ticks once a second after a one second delay. With recLen at 60, ticks 1 to 60 count it down
     * to 0 and show "59秒后重置" through "0秒后重置". Tick 61 finds it below 1, re-enables the view,
     * cancels the timer and resets the count to 60.
     */
    private void sendTime() {
        if (recLen > 0) {
            final Timer timer = new Timer();
            countdownTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so view changes are posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recLen < 1) {
                                tvValidationCode.setBackgroundResource(R.drawable.login_blue_box_small);
                                tvValidationCode.setText("重新获取");
                                tvValidationCode.setEnabled(true);
                                timer.cancel();
                                // Resetting here lets the next successful send start a full 60
                                // second countdown.
                                recLen = 60;
                            } else {
                                recLen--;
                                tvValidationCode.setBackgroundResource(R.drawable.gray_box_small);
                                tvValidationCode.setText(recLen + "秒后重置");
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    /**
     * Called only after the availability check returns "0", while the load dialog from that click
     * is still showing; each branch below hides it. The view stays disabled only on result "1",
     * where the countdown later re-enables it; other results re-enable it at once.
     */
    private void requestVerificationCode() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "21");
        params.put("mobile", etPhone.getText().toString());
        params.put("Token", "YOUR_API_TOKEN");
        HttpClient.post(getApplicationContext(), "http://api.appbackend.example//api/account/SendShortMessage", params, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                hideLoadDialog();
                if ("-1".equals(result.getResult())) {
                    Toast.makeText(getApplicationContext(), "短信发送超过上限", Toast.LENGTH_SHORT).show();
                    tvValidationCode.setEnabled(true);
                } else if ("1".equals(result.getResult())) {
                    Toast.makeText(getApplicationContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                    tvValidationCode.setEnabled(false);
                    sendTime();
                } else {
                    Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                    tvValidationCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
                tvValidationCode.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.back, R.id.bt_binding, R.id.tv_validation_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.bt_binding:
                // Checks run in order and each returns early with a toast, so no request is sent
                // until the number is valid, the code is non-blank and a code was requested.
                if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Null.isBlank(etVerificationCode.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The label changes to the countdown or retry text only after a code was sent, so
                // while it still equals this literal the user has not requested one.
                if ("获取验证码".equals(tvValidationCode.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //校验验证码
                showLoadDialog();
                // Disabled so repeat taps cannot send a second binding request; both callbacks
                // turn it back on unless binding succeeds and the activity finishes.
                btBinding.setEnabled(false);
                // Phone, member id and code are concatenated into the query string as typed.
                String url = "http://www.appbackend.example//Api/CheckInfo.ashx?type=13&mobile=" + etPhone.getText().toString() + "&MemID=" + name + "&key=" + etVerificationCode.getText().toString();
                HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideLoadDialog();
                        // Only the exact reply "0" counts as bound. Result code 1 tells the caller
                        // to refresh, and any other reply or a network failure shows the same
                        // error toast.
                        if ("0".equals(result.toString())) {
                            Toast.makeText(getApplicationContext(), "手机绑定成功", Toast.LENGTH_SHORT).show();
                            setResult(1);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "输入的验证码有误，手机绑定失败", Toast.LENGTH_SHORT).show();
                            btBinding.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        hideLoadDialog();
                        Toast.makeText(getApplicationContext(), "输入的验证码有误，手机绑定失败", Toast.LENGTH_SHORT).show();
                        btBinding.setEnabled(true);
                    }
                });
                break;

            case R.id.tv_validation_code:
                if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadDialog();
                // Kept disabled through both the availability check and the send request, so one
                // tap yields at most one SMS.
                tvValidationCode.setEnabled(false);
                String checkUrl = "http://www.appbackend.example//Api/CheckInfo.ashx?type=27&mobile=" + etPhone.getText().toString();
                HttpClient.get(getApplicationContext(), checkUrl, new CallBack<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // "0" continues to the send request without hiding the load dialog. Any
                        // other result shows a toast, re-enables the view and ends the flow.
                        if ("0".equals(result.getResult())) {
                            requestVerificationCode();
                        } else {
                            Toast.makeText(getApplicationContext(), "该手机号已绑定", Toast.LENGTH_SHORT).show();
                            tvValidationCode.setEnabled(true);
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        hideLoadDialog();
                        tvValidationCode.setEnabled(true);
                    }
                });
                break;
        }
    }
}
