/*
 * Runs the phone-verification step that comes before a phone change, a password reset or
 * payment-password setup. onCreate reads the reset flag. Without it, the phone box is disabled and
 * filled from the account lookup for the stored login name; with it, the user types the number.
 * The code button checks the number's format and requests an SMS. The next button sends the code,
 * number and login name to the check endpoint and, on result "1", opens the step chosen by the
 * flags with FLAG_ACTIVITY_FORWARD_RESULT and finishes.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;

/**
 * 更换手机号第一步：用短信验证码确认原手机号，通过后到 BindingPhoneLastActivity 绑定新手机号（结果转交给本界面的启动者）；
 * 带 reset=true 时（登录界面的忘记密码）：输入手机号并验证，通过后到 ResetPasswordActivity 重置该手机号的登录密码；
 * 带 payPassword=true 时（设置里的支付密码）：验证原手机号后到 ResetPaymentPwActivity 设置支付密码
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etVerificationCode;
    private String name;
    private boolean reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        reset = getIntent().getBooleanExtra("reset", false);
        ((TextView) findViewById(R.id.title)).setText(reset ? "忘记密码" : "验证原手机号");
        ((Button) findViewById(R.id.bt_binding)).setText("下一步");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPhone.setEnabled(reset);
        etVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        for (int id : new int[]{R.id.back, R.id.tv_validation_code, R.id.bt_binding}) {
            findViewById(id).setOnClickListener(this);
        }
        // Login name from default preferences. It is empty if absent, in which case the account
        // lookup and the check request carry an empty name.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        // Reset mode skips the account lookup, because the user supplies the number.
        if (reset) {
            return;
        }
        HttpClient.get(this, "http://api.appbackend.example/api/account/" + name, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean info) {
                // Fills the disabled phone box, which is the only way it gets a value outside
                // reset mode.
                etPhone.setText(info.getAccoutInfo().getMobile());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_validation_code:
                if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "21");
                params.put("mobile", etPhone.getText().toString());
                params.put("Token", "YOUR_API_TOKEN");
                HttpClient.post(this, "http://api.appbackend.example//api/account/SendShortMessage", params, new CallBack<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        // Maps the result string: "1" reports success, "-1" the sending limit, and
                        // anything else, null included, failure.
                        String text = "1".equals(result.getResult()) ? "验证码发送成功" : "-1".equals(result.getResult()) ? "短信发送超过上限" : "验证码发送失败";
                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.bt_binding:
                if (Null.isBlank(etVerificationCode.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the code is URL-encoded; the mobile number and login name are appended as
                // they are.
                String url = "http://www.appbackend.example//Api/CheckInfo.ashx?type=31&key=" + Uri.encode(etVerificationCode.getText().toString())
                        + "&mobile=" + etPhone.getText().toString() + "&memloginid=" + name;
                HttpClient.get(this, url, new CallBack<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        if ("1".equals(result.getResult())) {
                            // Reset mode goes to ResetPasswordActivity with the verified number.
                            // Otherwise payPassword picks ResetPaymentPwActivity, and with neither
                            // flag set the next step is BindingPhoneLastActivity.
                            Intent next = reset ? new Intent(BindingPhoneActivity.this, ResetPasswordActivity.class).putExtra("mobile", etPhone.getText().toString())
                                    : new Intent(BindingPhoneActivity.this, getIntent().getBooleanExtra("payPassword", false)
                                    ? ResetPaymentPwActivity.class : BindingPhoneLastActivity.class);
                            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                            // the next one, so a result set there returns to whoever started this
                            // screen. finish then removes this step from the back stack.
                            startActivity(next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            finish();
                        } else {
                            // Any result other than "1" is shown as a wrong or expired code.
                            Toast.makeText(getApplicationContext(), "验证码输入有误或已过期", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
