/*
 * Shows one of two fixed agreements, chosen by the boolean extra "tag". True shows the recharge
 * protocol title and text; false or absent keeps the layout's own text under the user agreement
 * title.
 */
package com.dornevan.cxzyk;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.ui.BaseActivity;

public class UserAgreement extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_text)
    TextView tvText;

    private boolean tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        tag = getIntent().getBooleanExtra("tag", false);
        if (tag) {
            title.setText("充值协议");
            tvText.setText(R.string.recharge_protocol);
        } else {
            title.setText("用户协议");
        }
    }

    /**
     * Back only finishes the activity and returns no result.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
