/*
 * Lets the user edit one profile field, either the name or the email, chosen by the title passed
 * in the launching intent. initLayout copies the intent extras into fields. onClick checks the
 * edited text before ModifyInformation posts it together with the unchanged other field and the
 * stored login id. The server reply decides whether the screen closes with result code 1 or stays
 * open with a failure toast.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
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
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;

/**
 * 修改用户信息界面
 */

public class UserEditActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    private String content;
    private String myTitle;
    /**
     * Current value of the field that is not being edited; it is sent back unchanged, so both name
     * and email reach the server on every update.
     */
    private String other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        content = getIntent().getStringExtra("content");
        other = getIntent().getStringExtra("other");
        myTitle = getIntent().getStringExtra("title");
        // The title extra must be present, since equals is called on it. Only the exact name-edit
        // title shows the prompt, and any other title is treated as email editing.
        if (myTitle.equals("修改姓名")) {
            tvPrompt.setVisibility(View.VISIBLE);
            etContent.setHint("请输入真实姓名");
        } else {
            etContent.setHint("请输入邮箱");
        }
        title.setText(myTitle);
        etContent.setText(content);
        // Moves the cursor to the end of the prefilled text, for example to index 5 for a
        // five-character value.
        etContent.setSelection(etContent.getText().length());
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
    }


    /**
     * Builds the update form. The edited text goes into Name or Email depending on the title, and
     * other fills the remaining key. RealName and QQ are always sent blank.
     */
    private void ModifyInformation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("RealName", "");
        map.put("QQ", "");

        if (myTitle.equals("修改姓名")) {
            map.put("Name", etContent.getText().toString());
            map.put("Email", other);
        } else {
            map.put("Name", other);
            map.put("Email", etContent.getText().toString());
        }

        // The login id is read from default shared preferences under the key name, and it falls
        // back to an empty string when nothing is stored.
        map.put("MemLoginID", PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", ""));
        HttpClient.post(this, "http://api.autoservice.example//api/UpdateAccount", map, new CallBack<ReturnBean>() {


            @Override
            public void onSuccess(ReturnBean data) {
                // Only a returns value of "200" counts as success. Any other value shows the
                // failure toast and keeps the screen open for another attempt.
                if (data.getReturns().equals("200")) {
                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    // Result code 1 tells the launching screen that the value changed.
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back, R.id.bt_preservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_preservation:
                // Blank input, as judged by Null.isBlank, stops here before the format checks are
                // run.
                if (Null.isBlank(etContent.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Repeats the title test from initLayout to pick the check: isName for the
                    // name, isEmail otherwise. Only text that passes its check reaches
                    // ModifyInformation.
                    if (myTitle.equals("修改姓名")) {
                        if (StringUtils.isName(etContent.getText().toString())) {
                            ModifyInformation();

                        } else {
                            Toast.makeText(getApplicationContext(), "姓名不能包含非法字符!", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (StringUtils.isEmail(etContent.getText().toString())) {
                            ModifyInformation();

                        } else {
                            Toast.makeText(getApplicationContext(), "请输入正确的邮箱!", Toast.LENGTH_SHORT).show();
                        }

                    }

                }
                break;
        }
    }
}
