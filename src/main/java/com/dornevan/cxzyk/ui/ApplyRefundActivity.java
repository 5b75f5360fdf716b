/*
 * Shows one ordered item described by the launching intent and lets the user request a refund with
 * a written reason. initLayout fills the screen from intent extras and keeps buyPrice and the user
 * name. getData later sends these, along with the order guid and shop id, as form parameters.
 * Submit first rejects a blank reason; getData then disables the button and shows a progress
 * dialog until the server answers. A successful reply sets result code 1 and closes the screen,
 * while a refusal or a failure re-enables the button so the user can retry.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

import java.util.HashMap;

public class ApplyRefundActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_goods_icon)
    ImageView igGoodsIcon;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_cause)
    EditText etCause;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    private Dialog dialog;
    private String name;
    /**
     * Price string from the intent; it is shown and also sent unchanged as RefundMoney, so the
     * full purchase price is what gets requested.
     */
    private String buyPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.progress);
        title.setText("申请退款");
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        buyPrice = getIntent().getStringExtra("buyPrice");
        // Glide shows pic1 while the product image loads.
        Glide.with(this).load(getIntent().getStringExtra("productImg")).placeholder(R.drawable.pic1).into(igGoodsIcon);
        tvSpecification.setText(getIntent().getStringExtra("specificationName"));
        tvNumber.setText("数量:" + getIntent().getStringExtra("buyNumber"));
        tvGoodsName.setText(getIntent().getStringExtra("shopName"));
        // For example, a buyPrice of "12.50" displays as "￥ 12.50".
        tvPrice.setText("￥ " + buyPrice);
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("OrderID", getIntent().getStringExtra("guid"));
        // Fields this screen does not collect are sent as fixed values: ProductGuid, RefundID,
        // RefundType and RefundImg as "0", and the two logistics fields as empty strings.
        params.put("ProductGuid", "0");
        params.put("RefundID", "0");
        params.put("RefundType", "0");
        params.put("RefundMoney", buyPrice);
        // The reason is read at submit time; onClick has already rejected a blank one.
        params.put("RefundContent", etCause.getText().toString());
        params.put("RefundImg", "0");
        params.put("MemLoginID", name);
        params.put("ShopID", getIntent().getStringExtra("shopId"));
        params.put("LogisticName", "");
        params.put("LogisticNumber", "");
        //申请提交后暂时禁用掉提交按钮
        tvSubmit.setEnabled(false);
        dialog.show();
        HttpClient.post(this, "http://api.shop.example//api/order/Returnofgoods2", params, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                dialog.dismiss();
                // A true getReturnr sets result code 1 for the caller and finishes. A false one
                // keeps the screen open with submit enabled again.
                if (bean.getReturnr()) {
                    Toast.makeText(getApplicationContext(), "申请成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
                    tvSubmit.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // The failure callback recovers the same way as a false reply: it dismisses the
                // dialog, shows a toast and re-enables submit.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back finishes without setting a result, so the caller gets the activity's
                // default result.
                finish();
                break;
            case R.id.tv_submit:
                // A blank reason, as judged by Null.isBlank, stops submission before any
                // parameters are built or any request is sent.
                if (Null.isBlank(etCause.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入退款原因!", Toast.LENGTH_SHORT).show();
                    return;
                }
                getData();
                break;
        }
    }
}
