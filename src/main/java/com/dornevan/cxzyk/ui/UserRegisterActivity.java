/*
 * Runs the registration screen, which collects a phone number, a password typed twice, an SMS code
 * and agreement consent, and then drives a chain of network calls. The code button validates the
 * fields, checks that the phone is free on two services, requests an SMS code and starts a
 * 60-second countdown on the button. Submit runs the same checks plus code and consent checks,
 * repeats both availability calls, verifies the code and registers. Each call starts the next from
 * its success callback, so the loading dialog stays up until a branch calls hideLoadDialog. A
 * successful registration stores the phone and a login flag in default SharedPreferences and opens
 * the personal center.
 */
package com.dornevan.cxzyk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_phone)
    ImageView igPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ig_password)
    ImageView igPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ig_sure_password)
    ImageView igSurePassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.ig_verification_code)
    ImageView igVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_validation_code)
    TextView tvValidationCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Seconds left in the code countdown. Only the UI-thread runnable in sendTime changes it, and
     * it goes back to 60 when it reaches zero.
     */
    private int recLen = 60;
    /**
     * The latest countdown timer, kept so onDestroy can cancel it.
     */
    private Timer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks update views after the activity is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        super.onDestroy();
    }

    private void initLayout() {
        title.setText("注册");
    }

    @OnClick({R.id.back, R.id.tv_submit, R.id.tv_agreement, R.id.ll_checkBox, R.id.tv_validation_code})
    public void onClick(View view) {
        // These are read on every click, back included. The submit branch reads them again before
        // validating.
        String password = etPassword.getText().toString();
        String surePassword = etSurePassword.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_validation_code:
                // Checks run in a fixed order: blank or spaced passwords, then the IsPassword
                // format, then matching entries, then the phone format. The first failure shows a
                // toast and stops. Passing everything starts the send-code path (tag false).
                if (Null.isBlank(password) || Null.isBlank(surePassword) || password.contains(" ") || surePassword.contains(" ")) {
                    Toast.makeText(getApplicationContext(), "密码不能为空或包含空格", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!StringUtils.IsPassword(password)) {
                    Toast.makeText(getApplicationContext(), "密码请输入不含空格的6-18位字母数字组合", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!password.equals(surePassword)) {
                    Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    verifyUsername(false);
                }
                break;
            case R.id.tv_submit:
                password = etPassword.getText().toString();
                surePassword = etSurePassword.getText().toString();
                if (Null.isBlank(password) || Null.isBlank(surePassword) || password.contains(" ") || surePassword.contains(" ")) {
                    Toast.makeText(getApplicationContext(), "密码不能为空或包含空格", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!StringUtils.IsPassword(password)) {
                    Toast.makeText(getApplicationContext(), "密码请输入不含空格的6-18位字母数字组合", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!password.equals(surePassword)) {
                    Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("获取验证码".equals(tvValidationCode.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Null.isBlank(etVerificationCode.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!checkBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "请阅读用户注册协议", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // tag true makes verifyPhoneNumber go on to code verification and registration
                    // instead of sending a code.
                    verifyUsername(true);
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(getApplicationContext(), UserAgreement.class));
                break;
            case R.id.ll_checkBox:
                // The surrounding row toggles the checkbox, so a tap anywhere on the row flips the
                // agreement state.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    /**
     * First availability check. A reply of "true" means the phone is already registered and the
     * chain stops there. Any other reply goes on to the second check with the same tag. Failure
     * only hides the dialog, with no toast.
     */
    private void verifyUsername(final boolean tag) {
        showLoadDialog();
        String url = "http://api.carapp.example//api/account/userexist/" + etPhone.getText().toString();
        HttpClient.get(getApplicationContext(), url, new CallBack<ReturnBean>() {

            @Override
            public void onSuccess(ReturnBean returnBean) {
                if ("true".equals(returnBean.getReturns())) {
                    hideLoadDialog();
                    tvSubmit.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "该手机号已注册", Toast.LENGTH_SHORT).show();
                } else {
                    verifyPhoneNumber(tag);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
            }
        });
    }

    private void verifyPhoneNumber(final boolean tag) {
        showLoadDialog();
        // This service answers with a bare string. "0" means the phone is taken; any other value
        // is treated as available.
        String url = "http://www.carapp.example//Api/CheckInfo.ashx?type=1&mobile=" + etPhone.getText().toString() + "&memloginid=aaa";
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {

            @Override
            public void onSuccess(String s) {
                if ("0".equals(s)) {
                    hideLoadDialog();
                    Toast.makeText(getApplicationContext(), "该手机号已注册", Toast.LENGTH_SHORT).show();
                } else {
                    // The triggering button is disabled before the next request starts, so a
                    // second tap cannot start another request while this one is in flight.
                    if (!tag) {
                        tvValidationCode.setEnabled(false);
                        sendVerificationCode();
                    } else {
                        tvSubmit.setEnabled(false);
                        VerificationCorrect();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }

    private void sendVerificationCode() {
        HashMap<String, String> params = new HashMap<>();
        // The request sends type 21, the phone and a token as form fields.
        params.put("type", "21");
        params.put("mobile", etPhone.getText().toString());
        params.put("Token", "YOUR_SMS_TOKEN");
        HttpClient.post(getApplicationContext(), "http://api.carapp.example//api/account/SendShortMessage", params, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                hideLoadDialog();
                // The code button is re-enabled for every result except "1" (sent). On "1" it
                // stays disabled until the countdown ends.
                tvValidationCode.setEnabled(!"1".equals(resultBean.getResult()));
                if ("-1".equals(resultBean.getResult())) {
                    Toast.makeText(getApplicationContext(), "短信发送超过上限", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(resultBean.getResult())) {
                    Toast.makeText(getApplicationContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                    tvValidationCode.setEnabled(false);
                    sendTime();
                } else {
                    Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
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

    /**
     * 发送短信计时
     */
    private void sendTime() {
        // Ticks start 1000 ms after scheduling and repeat every 1000 ms. Each tick posts to the UI
        // thread because TimerTask runs on the Timer's own thread. Starting from 60, the first
        // tick shows "59秒后重置" ("resets in 59 seconds") and the sixtieth shows 0. The sixty-first
        // restores the button.
        if (recLen > 0) {
            final Timer timer = new Timer();
            countTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // When the count is used up, the label becomes "再次获取" ("get again")
                            // and the button is re-enabled. The timer is cancelled and recLen is
                            // reset to 60, so the next send counts down in full.
                            if (recLen < 1) {
                                tvValidationCode.setBackgroundResource(R.drawable.login_blue_box_small);
                                tvValidationCode.setText("再次获取");
                                tvValidationCode.setEnabled(true);
                                timer.cancel();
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

    private void VerificationCorrect() {
        showLoadDialog();
        // Only the entered code is URL-encoded. The phone is sent both as mobile and as
        // memloginid.
        String url = "http://www.carapp.example//Api/CheckInfo.ashx?type=31&key=" + Uri.encode(etVerificationCode.getText().toString()) + "&mobile=" + etPhone.getText().toString() + "&memloginid=" + etPhone.getText().toString();
        HttpClient.get(getApplicationContext(), url, new CallBack<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                // Result "1" means the code was accepted. register then runs with the loading
                // dialog still shown, and its callbacks hide it.
                if ("1".equals(resultBean.getResult())) {
                    register();
                } else {
                    hideLoadDialog();
                    // Re-enables submit, which verifyPhoneNumber disabled, so the user can correct
                    // the code and retry.
                    tvSubmit.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "验证码输入有误或已过期", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                tvSubmit.setEnabled(true);
            }
        });
    }

    protected void register() {
        HashMap<String, String> params = new HashMap<>();
        // The phone serves as both the login id and the mobile field, next to the password.
        params.put("MemLoginID", etPhone.getText().toString());
        params.put("Pwd", etPassword.getText().toString());
        params.put("mobile", etPhone.getText().toString());
        HttpClient.post(getApplicationContext(), "http://api.carapp.example//api/account/Regist", params, new CallBack<ReturnBean>() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onSuccess(ReturnBean returnBean) {
                hideLoadDialog();
                // Only a returns value of "202" counts as success. Any other value re-enables
                // submit and shows "注册失败" ("registration failed").
                if ("202".equals(returnBean.getReturns())) {
                    Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("name", etPhone.getText().toString());
                    editor.putBoolean("login", true);
                    // commit writes synchronously, so the name and the login flag are stored
                    // before PersonalCenterActivity starts and this screen finishes.
                    editor.commit();
                    startActivity(new Intent(getApplicationContext(), PersonalCenterActivity.class));
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
                // Network failure also re-enables submit, so every way out of the submit chain
                // leaves the button usable again.
                tvSubmit.setEnabled(true);
                Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
