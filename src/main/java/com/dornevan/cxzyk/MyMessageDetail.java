/*
 * Shows one message from the title, time and content extras; nothing is fetched or stored. Only
 * the header is bound by ButterKnife, and the three message fields are looked up directly.
 */
package com.dornevan.cxzyk;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.ui.BaseActivity;

/**
 * 消息详情：extras title、time、content
 */
public class MyMessageDetail extends BaseActivity {

    /**
     * The header title, set to fixed text. The message's own title goes to tv_title.
     */
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        // Must come after setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
        title.setText("消息详情");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
