/*
 * Shows one order's shop and product summary from Intent extras, collects two star ratings and a
 * written review, and posts them to the order comment endpoint. onCreate fills the header and
 * reads the logged-in member name from the default shared preferences. onClick refuses a blank
 * review, and submit builds the request from the Intent extras, the ratings and the text. A true
 * server flag returns result code 1 and closes the screen; any other outcome only shows a toast
 * and leaves the screen open.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.OrderAllBean;
import com.dornevan.cxzyk.model.OrderDetailsBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

import java.util.HashMap;
import java.util.List;

/**
 * 评价订单：给订单的商品打分（商品评价、送货速度）并写评价，成功后 setResult(1)
 */
public class MyEvaluationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ig_goods_icon)
    ImageView igGoodsIcon;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rb_comment)
    RatingBar rbComment;
    @BindView(R.id.rb_speed)
    RatingBar rbSpeed;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Member login id, read once in onCreate and sent as MemLoginID. It is empty when no "name"
     * preference is stored.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluation);
        ButterKnife.bind(this);
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        title.setText("评价");
        tvShopName.setText(getIntent().getStringExtra("ShopName"));
        tvGoodsName.setText(getIntent().getStringExtra("ProductName"));
        // The price extra is shown as received with a yen sign in front; it is not parsed.
        tvPrice.setText("￥" + getIntent().getStringExtra("ProductPrice"));
        // The pic1 drawable is shown while the image loads.
        Glide.with(this).load(getIntent().getStringExtra("ProductImg")).placeholder(R.drawable.pic1).into(igGoodsIcon);
    }

    //订单全部商品的Guid，逗号分隔（订单列表和订单详情传来的商品类型不同）
    private String productGuids() {
        // Every element of the "productList" extra adds its ProductGuid, with a comma before all
        // but the first, so products g1 and g2 give "g1,g2" with no leading or trailing comma. Any
        // element that is not an OrderAllBean.ProductList is cast to OrderDetailsBean.ProductList,
        // and an element of a third type throws ClassCastException.
        StringBuilder guids = new StringBuilder();
        for (Object product : (List<?>) getIntent().getSerializableExtra("productList")) {
            guids.append(guids.length() == 0 ? "" : ",").append(product instanceof OrderAllBean.ProductList
                    ? ((OrderAllBean.ProductList) product).getProductGuid() : ((OrderDetailsBean.ProductList) product).getProductGuid());
        }
        return guids.toString();
    }

    private void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("OrderGuid", getIntent().getStringExtra("OrderGuid"));
        params.put("ProductGuid", productGuids());
        params.put("ShopID", getIntent().getStringExtra("ShopID"));
        params.put("ShopLoginid", getIntent().getStringExtra("ShopLoginid"));
        params.put("MemLoginID", name);
        // RatingBar returns a float and the cast truncates it, so 3.5 stars is sent as "3".
        params.put("CommentType", String.valueOf((int) rbComment.getRating()));
        params.put("Speed", String.valueOf((int) rbSpeed.getRating()));
        params.put("Comment", etContent.getText().toString());
        // Both callbacks hide the dialog, so it does not stay up after the request ends.
        showLoadDialog();
        HttpClient.post(this, "http://api.shop.example//api/order/OrderComment", params, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                hideLoadDialog();
                // Only a true return flag counts as success. setResult(1) runs before finish so
                // that the caller receives the code.
                if (bean.getReturnr()) {
                    Toast.makeText(getApplicationContext(), "评价成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "评价失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "评价失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // Only the review text is checked; both ratings are sent even if the user never
                // changed them.
                if (Null.isBlank(etContent.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入评价内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
                break;
        }
    }
}
