/*
 * Shows the result of a WeChat Pay request. The WeChat SDK delivers the payment response to onResp
 * through handleIntent, which runs both at creation and when the activity is reused via
 * onNewIntent. A cancel, or a failed pay command, shows a toast, sets the result label, makes the
 * OK button finish the activity, and ends the activity. Success instead posts a WeChatBugBean on
 * the default EventBus. The back button posts WXPayBean whenever the stored code is 0, which is
 * also its value before any response arrives.
 */
package com.dornevan.cxzyk.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.WXPayBean;
import com.dornevan.cxzyk.model.WeChatBugBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity  implements IWXAPIEventHandler {

    private IWXAPI api;
    private Handler mHandler = new Handler();
    /**
     * Holds the last errCode from onResp; its default of 0 is the same value this class treats as
     * success.
     */
    private int result;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_result)
    TextView payResult;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Views must be bound before handleIntent, because onResp can run inside that call and
        // writes to payResult and btnOk.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
        title.setText("支付");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK dispatches it
        // to onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        result = resp.errCode;
        // Code -2 is handled as a user cancel and 0 as success; any other code counts as a failure
        // only when the response is a pay command, and otherwise nothing happens.
        if (resp.errCode == -2) {
            Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
            finish();
            payResult.setText("取消支付");
            // The handler was created on the thread that built the activity, so this label update
            // runs again there after the current callback returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    payResult.setText("取消支付");
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else if (resp.errCode == 0) {
            // This branch does not finish the activity or change any view; EventBus subscribers
            // elsewhere react to WeChatBugBean.
            EventBus.getDefault().post(new WeChatBugBean());
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
            finish();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    payResult.setText("支付失败");
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            if (result == 0) {
                EventBus.getDefault().post(new WXPayBean());
            }
            finish();
        }
    }
}
