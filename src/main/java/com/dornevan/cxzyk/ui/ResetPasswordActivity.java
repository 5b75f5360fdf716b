/*
 * Resets the login password for the mobile number passed in the starting Intent, then signs the
 * user in with it. The Reset button runs onClick, which validates the two password fields and
 * calls modifyPassword. That sends the mobile number and new password in a GET request. On a "200"
 * reply, getUserInfo fetches the account, stores the login name and flags in the default
 * SharedPreferences, and opens PersonalCenterActivity. The load dialog shown in modifyPassword
 * stays up across both requests and is hidden on every ending path, success or failure.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.check_password)
    CheckBox checkPassword;
    @BindView(R.id.check_password_again)
    CheckBox checkPasswordAgain;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    /**
     * Set once in initLayout from the "mobile" extra and used as the key in both request URLs.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding must follow setContentView so the views exist, and must precede initLayout,
        // which writes to title.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("重置密码");
        mobile = getIntent().getStringExtra("mobile");
    }

    /**
     * The URL carries a fixed oldPwd value instead of the user's old password, so this call needs
     * only the mobile number and the new password.
     */
    private void modifyPassword() {
        String url = "http://api.carservice.example//api/updateloginpwdbymobile" +
                "?Mobile=" + mobile + "&oldPwd=cancelold&newPwd=" + etPassword.getText().toString();
        showLoadDialog();
        HttpClient.get(getApplicationContext(), url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean response) {

                // Calling equals on the literal means a null return code falls through to the
                // final else branch instead of throwing.
                if ("400".equals(response.getReturns())) {
                    Toast.makeText(getApplicationContext(), "用户不存在", Toast.LENGTH_SHORT).show();
                    hideLoadDialog();
                } else if ("200".equals(response.getReturns())) {
                    // The load dialog is left showing on purpose; getUserInfo hides it when its
                    // own request ends.
                    getUserInfo();
                } else {
                    hideLoadDialog();
                    Toast.makeText(getApplicationContext(), "密码修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                hideLoadDialog();
            }
        });
    }


    /**
     * Looks up the account by mobile number and, if it exists, marks the user as logged in. The
     * callback always hides the load dialog first, so the screen is never stuck behind it.
     */
    public void getUserInfo() {
        String uri = "http://api.carservice.example/api/account"
                + "/" + mobile;
        HttpClient.get(getApplicationContext(), uri, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean bean) {
                hideLoadDialog();
                // A reply without account info counts as a failed login: only a toast is shown and
                // the screen stays open.
                if (bean.getAccoutInfo() != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("name", bean.getAccoutInfo().getMemLoginID());
                    // These flags plus "name" are what the rest of the app reads as a logged-in
                    // session.
                    editor.putBoolean("login", true);
                    editor.putBoolean("showPassword", true);
                    // commit writes synchronously, so the values are stored before
                    // PersonalCenterActivity starts and reads them.
                    editor.commit();

                    startActivity(new Intent(getApplicationContext(), PersonalCenterActivity.class));
                    // Finishing removes the reset screen, so Back from the personal center does
                    // not return here.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "登录失败" , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * One handler serves all four bound views and branches on the view id.
     */
    @OnClick({R.id.back, R.id.check_password, R.id.check_password_again, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_password:
                // The CheckBox has already toggled when the click arrives, so checked means show
                // the text in plain form.
                if (checkPassword.isChecked()) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.clearFocus();
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.clearFocus();
                }
                break;
            case R.id.check_password_again:
                if (checkPasswordAgain.isChecked()) {
                    etSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etSurePassword.clearFocus();
                } else {
                    etSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etSurePassword.clearFocus();
                }
                break;
            case R.id.bt_login:
                String newPassword = etPassword.getText().toString();
                String surePassword = etSurePassword.getText().toString();
                // Checks run in order: blank or space, then format, then match. Only the first
                // field goes through StringUtils.IsPassword; the second only has to equal it. For
                // example, "abc123" and "abc124" pass the first two checks and stop at the
                // mismatch toast.
                if (Null.isBlank(newPassword) || Null.isBlank(surePassword) || newPassword.contains(" ") || surePassword.contains(" ")) {
                    Toast.makeText(getApplicationContext(), "密码不能为空或包含空格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.IsPassword(newPassword)) {
                    Toast.makeText(getApplicationContext(), "密码请输入不含空格的6-18位字母数字组合", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPassword.equals(surePassword)) {
                    Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                modifyPassword();
                break;
        }
    }
}
