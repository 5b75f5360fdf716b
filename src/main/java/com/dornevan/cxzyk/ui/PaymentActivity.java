/*
 * Shows an order to be paid and carries out the payment with a method the server offers. onCreate
 * reads the login name from default preferences and the order number and amount from the intent,
 * then getPaymentList fills rgPayment with one radio button per method, tagged with its payment
 * type. The pay button builds one parameter map from the login name and intent extras and routes
 * it by the checked button's tag. A tag of AdvancePayment goes through askPayPassword to
 * advancePay, WeChatPay goes to weChatPay, and any other tag does nothing.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.PaymentListBean;
import com.dornevan.cxzyk.model.WxOrderBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 支付：显示订单号、应付金额和服务器给出的支付方式，按所选方式付款。
 * 购物车结算（PaymentAmount "A"）付清整笔交易（TradeID）。余额支付须输入支付密码，成功 setResult(1) 并关闭；微信支付的结果由 wxapi.WXPayEntryActivity 显示。
 */
public class PaymentActivity extends BaseActivity {
    /**
     * Base for every request here; list, advancepayment and wxorder are appended to it directly.
     */
    private static final String URL = "http://api.shop.example//api/payment/";
    /**
     * Used both to create the IWXAPI and as appId in each PayReq, so the two always carry the same
     * id.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay_number)
    TextView tvPayNumber;
    @BindView(R.id.rg_payment)
    RadioGroup rgPayment;
    private IWXAPI api;
    private String name;
    /**
     * Read once from the OrderNumber extra; it is shown on screen and sent with every payment
     * request.
     */
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // An empty string when no name is stored; it is still sent as MemLoginID.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        orderNumber = getIntent().getStringExtra("OrderNumber");
        title.setText("支付");
        tvOrderNumber.setText("订单号：" + orderNumber);
        // The payNumber extra must be present, because trim is called on it directly and a missing
        // extra throws in onCreate; the amount is shown as given after the currency sign.
        tvPayNumber.setText("￥" + getIntent().getStringExtra("payNumber").trim());
        getPaymentList();
    }

    //支付方式
    private void getPaymentList() {
        // The loading dialog opened here is closed on both success and failure.
        showLoadDialog();
        HttpClient.get(this, URL + "list?MemLoginID=" + name, new CallBack<PaymentListBean>() {
            @Override
            public void onSuccess(PaymentListBean bean) {
                hideLoadDialog();
                // Buttons are added in server order. The tag carries the payment type that onClick
                // compares, and the text is only for display. A RadioGroup gives each RadioButton
                // added without an id a generated id, which is what lets getCheckedRadioButtonId
                // find it.
                for (PaymentListBean.PaymentList payment : bean.getPaymentList()) {
                    RadioButton button = new RadioButton(PaymentActivity.this);
                    button.setText(payment.getNAME());
                    button.setTag(payment.getPaymentType());
                    rgPayment.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Preselects the first method; when the server returns no methods nothing is
                // checked and pay shows a prompt instead.
                if (rgPayment.getChildCount() > 0) {
                    ((RadioButton) rgPayment.getChildAt(0)).setChecked(true);
                }
            }

            // On failure the dialog is hidden and a generic network error is shown; no methods are
            // added, so pay will ask for a selection.
            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay:
                // With nothing checked the id is -1, findViewById returns null, and the check
                // below stops.
                View checked = rgPayment.findViewById(rgPayment.getCheckedRadioButtonId());
                if (checked == null) {
                    Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("MemLoginID", name);
                params.put("OrderNumber", orderNumber);
                // OrderType and, for cart checkout, TradeID are copied from the intent untouched;
                // an absent extra puts a null value into the map.
                params.put("OrderType", getIntent().getStringExtra("OrderType"));
                if ("A".equals(getIntent().getStringExtra("PaymentAmount"))) {//购物车结算：一并支付整笔交易的各店订单
                    params.put("TradeID", getIntent().getStringExtra("TradeID"));
                }
                // equals is called on the constant, so a null tag matches neither branch.
                if ("AdvancePayment".equals(checked.getTag())) {
                    askPayPassword(params);
                } else if ("WeChatPay".equals(checked.getTag())) {
                    weChatPay(params);
                }
                break;
        }
    }

    //余额支付先输入支付密码
    private void askPayPassword(final HashMap<String, String> params) {
        // Built in code; the number-password input type masks the digits as they are typed.
        final EditText password = new EditText(this);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle("请输入支付密码").setView(password)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // PayPwd is added to the same map built in onClick, so advancePay sends
                        // the order fields plus the password.
                        params.put("PayPwd", password.getText().toString());
                        advancePay(params);
                    }
                }).setNegativeButton("取消", null).show();
    }

    //余额支付：支付密码正确且余额够时服务器扣款并把订单记为已付
    private void advancePay(HashMap<String, String> params) {
        showLoadDialog();
        HttpClient.post(this, URL + "advancepayment", params, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean result) {
                hideLoadDialog();
                // The server's info text is shown whatever the state, so the user sees the reason
                // for a refusal.
                Toast.makeText(getApplicationContext(), result.getInfo(), Toast.LENGTH_SHORT).show();
                // On any other state the screen stays open, so the user can try again.
                if ("100".equals(result.getState())) {
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //微信支付：服务器下预支付单，再交给微信付款
    private void weChatPay(HashMap<String, String> params) {
        showLoadDialog();
        HttpClient.post(this, URL + "wxorder", params, new CallBack<WxOrderBean>() {
            @Override
            public void onSuccess(WxOrderBean order) {
                hideLoadDialog();
                // Only status 200 carries a usable prepay id; any other status stops here, before
                // the WeChat app is called.
                if (!"200".equals(order.getStatus())) {
                    Toast.makeText(getApplicationContext(), "微信下单失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                PayReq req = new PayReq();
                req.appId = APP_ID;
                req.prepayId = order.getPrepay_id();
                // A fixed value, the same for every order.
                req.packageValue = "Sign=WXPay";
                // sendReq hands the request to the WeChat app and returns at once; the payment
                // outcome arrives later in another activity, not in this callback.
                api.sendReq(req);
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
