/*
 * Settings screen whose rows each start another flow, plus logout. Changing the login password
 * first fetches the account, so the mobile number can be passed to ResetPasswordActivity. Changing
 * the payment password goes through BindingPhoneActivity with payPassword set. Logout clears the
 * stored login keys and stops LoginStateService before returning.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.service.LoginStateService;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

/**
 * 设置：修改登录密码、交易密码，用户协议，退出登录（返回 1，个人中心随之关闭）
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        title.setText("设置");
    }

    @OnClick({R.id.back, R.id.rl_login_password, R.id.rl_payment_password, R.id.rl_agreement, R.id.bt_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_login_password:
                // Read at click time rather than in onCreate, so it reflects the login that is
                // stored now.
                String name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
                // The reset screen opens only after this request succeeds. No onFailure is
                // overridden, so a failure is left to CallBack's own handling and nothing opens.
                HttpClient.get(getApplicationContext(), "http://api.shop.example/api/account/" + name, new CallBack<PersonalCenterBean>() {
                    @Override
                    public void onSuccess(PersonalCenterBean bean) {
                        Intent intent = new Intent(getApplicationContext(), ResetPasswordActivity.class);
                        intent.putExtra("mobile", bean.getAccoutInfo().getMobile());
                        startActivity(intent);
                    }
                });
                break;
            case R.id.rl_payment_password:
                startActivity(new Intent(getApplicationContext(), BindingPhoneActivity.class).putExtra("payPassword", true));//先用短信验证码确认手机号
                break;
            case R.id.rl_agreement:
                startActivity(new Intent(getApplicationContext(), UserAgreement.class));
                break;
            case R.id.bt_logout:
                // commit writes synchronously, so both keys are gone before the caller sees result
                // 1; other preferences are left in place.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .remove("login").remove("name").commit();
                // stopService has no effect if the service is not running, so logout works either
                // way.
                stopService(new Intent(getApplicationContext(), LoginStateService.class));
                setResult(1);
                finish();
                break;
        }
    }
}
