/*
 * Sets a new payment password for the member whose login name is stored under "name" in the
 * default SharedPreferences. The screen uses the edit layout but hides the old-password input and
 * the forgot-password row, so only the new password and its repeat are entered. The submit path in
 * onClick validates the input, disables the button and calls editPayment. On a "200" reply it
 * returns result code 1 and closes; otherwise it re-enables the button so the user can try again.
 */
package com.dornevan.cxzyk.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

public class ResetPaymentPwActivity extends BaseActivity {
    @BindView(R.id.et_password)
    EditText  etPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_edit_payment_pw)
    LinearLayout llEditPaymentPw;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.rl_forgot_password)
    RelativeLayout rlForgotPassword;//忘记密码
    /**
     * Read in initLayout and defaults to "" when no login name has been stored.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payment_pw);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("修改交易密码");
        // The shared layout serves both editing and resetting; this mode hides the controls that
        // need the old password.
        llEditPaymentPw.setVisibility(View.VISIBLE);
        etOldPassword.setVisibility(View.GONE);
        rlForgotPassword.setVisibility(View.GONE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = prefs.getString("name", "");
    }

    @OnClick({R.id.back, R.id.bt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_submit:
                String password = etPassword.getText().toString();
                String repeatPassword = etRepeatPassword.getText().toString();

                // Checks run in order: blank, then a length under 6, then a mismatch. For example,
                // "12345" fails the length check, and "123456" against "123465" fails the match.
                // There is no upper length limit and no space check here.
                if (Null.isBlank(password) || Null.isBlank(repeatPassword)) {
                    Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.length() < 6 || repeatPassword.length() < 6) {
                    Toast.makeText(getApplicationContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.equals(repeatPassword)) {
                    Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabling blocks a second request while one is in flight; both failure paths in
                // editPayment re-enable the button.
                btSubmit.setEnabled(false);
                editPayment(password);
                break;
        }
    }

    /**
     * Sends the payment password for the stored member name and reports the result with toasts.
     */
    private void editPayment(String paymentPw) {
        // Query values are encoded so characters like '&' or '+' reach the server unchanged
        String uri = "http://api.carservice.example//api/updatepaypwd"
                + "/?MemLoginID=" + Uri.encode(name) + "&PayPwd=" + Uri.encode(paymentPw);
        showLoadDialog();
        HttpClient.get(this, uri, new CallBack<ReturnBean>() {

            @Override
            public void onSuccess(ReturnBean response) {
                hideLoadDialog();
                // Only the exact code "200" counts as success; any other code is treated as a
                // failure.
                if (response.getReturns().equals("200")) {
                    Toast.makeText(getApplicationContext(), "修改交易密码成功", Toast.LENGTH_SHORT).show();
                    // Result code 1 tells an activity that started this one for a result that the
                    // password was changed.
                    setResult(1);
                    finish();
                } else {
                    btSubmit.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "修改交易密码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                hideLoadDialog();
                btSubmit.setEnabled(true);
                Toast.makeText(getApplicationContext(), "修改交易密码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
