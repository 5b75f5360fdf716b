/*
 * Checks the phone and password fields and posts them as form parameters to the login endpoint. On
 * a "202" reply it stores the returned login id and identifier plus a login flag in default
 * preferences, starts LoginStateService and finishes. Other replies and failures keep the screen
 * open and show a toast.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.service.LoginStateService;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.BindingPhoneActivity;
import com.dornevan.cxzyk.ui.UserRegisterActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录界面：手机号和密码登录，成功后保存登录状态并返回结果码 1；可去注册，或忘记密码时验证手机号后重置
 */
public class UserLogin extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login);
        // bind must follow setContentView, since it looks the views up in the layout just set.
        ButterKnife.bind(this);
        title.setText("登录");
    }

    @OnClick({R.id.back, R.id.bt_login, R.id.tv_register, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(getApplicationContext(), UserRegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                // The reset extra, set to true, is passed to BindingPhoneActivity for the
                // forgotten-password path.
                startActivity(new Intent(getApplicationContext(), BindingPhoneActivity.class).putExtra("reset", true));
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so spaces around a password are not sent. The phone is checked
        // before the password, and only the first blank one is reported.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (Null.isBlank(phone)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Null.isBlank(password)) {
            Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("MemLoginID", phone);
        params.put("Pwd", password);
        HttpClient.postStr(this, "http://api.carservice.example//api/account/login", params, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadDialog();
                try {
                    JSONObject object = new JSONObject(s);
                    // Success is the string "202" in the return member, and any other value is
                    // treated as wrong credentials. getString throws when a member is missing,
                    // which sends the reply to the catch below.
                    if ("202".equals(object.getString("return"))) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("name", object.getString("MemLoginID"));
                        editor.putString("LoginIdentifier", object.getString("LoginIdentifier"));
                        editor.putBoolean("login", true);
                        // commit writes synchronously, so the stored login is in place before the
                        // service starts and the caller resumes.
                        editor.commit();
                        startService(new Intent(getApplicationContext(), LoginStateService.class));
                        setResult(1);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "手机号或密码错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply ends in the same generic failure toast as a network error.
                    onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
