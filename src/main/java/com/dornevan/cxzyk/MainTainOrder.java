/*
 * Shows a maintenance order before it is submitted and sends it to the server. The product rows
 * and the service price arrive in the launching intent, the product total is summed once in init,
 * and a checkbox decides whether the service price is added to the displayed total. Network calls
 * run on plain threads and report back through one Handler: code 1 fills in the default shipping
 * address, code 2 means an order number was fetched, and code 3 carries the order result.
 * Submitting takes two steps, toConform then postData, and the amount sent is read back from the
 * total shown on screen.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevan.cxzyk.ui.AddressManagementActivity;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.dornevan.cxzyk.util.HttpConn;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养提交订单界面
 *
 */
public class MainTainOrder extends BaseActivity {
    /**
     * Product rows taken from the intent extra "data"; the keys read are ShopName, BuyNumber,
     * ShopPrice, ProductName, OriginalImage, SpecificationName, SpecificationValue and
     * SubstationID, and the whole list is also serialised into ProductList.
     */
    private ArrayList<HashMap<String,String>> dataList;
    private ListView listView;
    private String name;
    /**
     * Service price from the intent, counted in the total only while the checkbox is checked.
     */
    private double service;
    /**
     * Sum of BuyNumber times ShopPrice over all rows, computed once in init.
     */
    private double price;
    private TextView servicePrice,totalPrice,productPrice,tv_address,tv_name,tv_phone;
    private Dialog pBar;
    private HttpConn conn = new HttpConn();
    private String shipmentPhone;
    private String shipmentName;
    private String shipmentAddress;
    private String shipmentCode;
    private CheckBox checkBox;
    private TextView shopName;
    private TextView commit;
    /**
     * Written on the worker thread in toConform, then read by postData and by the code 3 branch.
     */
    private String OrderNumber;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_order);
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText("提交订单");
        // parseDouble throws if the extra is missing or not numeric.
        service = Double.parseDouble(getIntent().getStringExtra("servicePrice"));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Login id used both in the address query and as MemLoginID in the order; it is empty when
        // nothing is stored.
        name = sharedPreferences.getString("name","");
        // init must run before setView, because it loads dataList and looks up shopName;
        // getAddress comes last, since its result writes to the address views.
        init();
        setView();
        getAddress();
    }
    /**
     * Fetches the member's default address on a worker thread and hands the raw response to the
     * Handler as code 1, so the views are updated on the main thread.
     */
    private void getAddress() {
        new Thread(){
            public void run(){
                StringBuffer info;
                info = conn.getArray("/api/getmemberaddressisdefault/?MemLoginID=" + name);
                Message message = Message.obtain();
                message.what = 1;
                // obj may be null when the request returns nothing; the code 1 branch skips
                // parsing in that case.
                message.obj = info;
                handler.sendMessage(message);
            }

        }.start();
    }
    private void setView() {
        // The shop name comes from the first row, so an empty product list throws here.
        shopName.setText(dataList.get(0).get("ShopName"));
        listView.setAdapter(new MyAdapter());
    }

    private void init(){
        dataList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("data");
        for (int i= 0; i < dataList.size();i++){
            // For rows (BuyNumber 2, ShopPrice 30.5) and (1, 10) the sum is 2 × 30.5 + 1 × 10 =
            // 71, shown as "￥ 71.00".
            price += Double.parseDouble(dataList.get(i).get("BuyNumber")) *Double.parseDouble(dataList.get(i).get("ShopPrice"));
        }
        listView = (ListView) findViewById(R.id.listView);
        shopName = (TextView) findViewById(R.id.shopName);
        tv_name = (TextView) findViewById(R.id.name);
        tv_phone = (TextView) findViewById(R.id.phone);
        tv_address = (TextView) findViewById(R.id.address);
        productPrice = (TextView) findViewById(R.id.productPrice);
        totalPrice = (TextView) findViewById(R.id.totalPrice);
        servicePrice = (TextView) findViewById(R.id.servicePrice);
        commit = (TextView) findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toConform();
            }
        });
        checkBox = (CheckBox) findViewById(R.id.checkBox);

        productPrice.setText("￥ "+new DecimalFormat("0.00").format(price));
        // The total starts without the service price; the checkbox listener adds it later.
        totalPrice.setText("￥ "+new DecimalFormat("0.00").format(price));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the service price and a total of price + service, for example 71
                // + 50 shown as "￥ 121.00"; unchecking resets the service to 0.00 and the total to
                // the product sum.
                if (isChecked){
                    servicePrice.setText("￥ "+new DecimalFormat("0.00").format(service));
                    totalPrice.setText("￥ "+new DecimalFormat("0.00").format(price +service));
                } else{
                    servicePrice.setText("￥ 0.00");
                    totalPrice.setText("￥ "+new DecimalFormat("0.00").format(price));
                }
            }
        });
        //加载等待的progress效果
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        findViewById(R.id.rl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),AddressManagementActivity.class);
                // The picked address comes back through onActivityResult.
                startActivityForResult(intent,0);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // The global ImageLoader is configured here each time this screen is created, with the
        // options used by the list rows.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY-2)
                .denyCacheImageMultipleSizesInMemory()
                .build();
        ImageLoader.getInstance().init(config);
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.pic1)
                .showImageForEmptyUri(R.drawable.pic1)
                .showImageOnFail(R.drawable.pic1)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * First step of submitting: it asks the server for an order number and sends code 2 so the
     * Handler starts postData; if the reply is not valid JSON it sends code 3 with an empty
     * result, which ends in the failure toast.
     */
    protected void toConform() {
        new Thread(){
            @Override
            public void run() {
                StringBuffer buffer = conn.getArray("/api/getorderno");

                try {
                    JSONObject jsonObject = new JSONObject(buffer.toString());
                    String orderNumber = jsonObject.getString("OrderNumber");
                    // The server's number is stored with "0002" appended, and that longer value is
                    // the one sent with the order and to the payment screen.
                    OrderNumber = orderNumber +"0002";
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessage(message);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Message message = Message.obtain();
                    message.obj = "";
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Created as a field initialiser, so it is bound to the main thread's looper, and the worker
     * threads can post UI updates through it.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj !=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            // Expects the address under "Data"; if any key is missing, the parse
                            // stops, and the fields and views keep their previous values.
                            JSONObject data = jsonObject.getJSONObject("Data");
                            shipmentAddress = data.getString("Area");
                            shipmentName = data.getString("NAME");
                            shipmentPhone = data.getString("Mobile");
                            shipmentCode = data.getString("Postalcode");
                            tv_name.setText(shipmentName);
                            tv_phone.setText(shipmentPhone);
                            tv_address.setText(shipmentAddress);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // The order is posted only after the order number has been stored.
                    postData();
                    break;
                case 3:

                    // Only the return value "201" opens payment; the empty string sent by either
                    // failure path shows the failure toast. payNumber is the displayed total with
                    // its first character removed, which leaves the space that follows the
                    // currency sign, for example " 121.00".
                    if (msg.obj.equals("201")) {
                        Intent intent = new Intent(MainTainOrder.this, PaymentActivity.class);
                        intent.putExtra("OrderType", "8");
                        intent.putExtra("OrderNumber", OrderNumber);
                        intent.putExtra("payNumber",totalPrice.getText().toString().substring(1));
                        startActivity(intent);
                    }else {
                        Toast.makeText(getApplicationContext(),"下单失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Second step of submitting: it builds one order object and posts it as the form field Data,
     * wrapped in square brackets as a one-element JSON array. ProductPrice, ShouldPayPrice and
     * OrderPrice all come from the displayed total, so whether the service price is included
     * depends on the checkbox at the moment of submitting.
     */
    private void postData() {
        new Thread(){
            public void run(){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Address",shipmentAddress);
                    jsonObject.put("ClientToSellerMsg","");
                    jsonObject.put("DispatchPrice", "0");
                    jsonObject.put("Email","");
                    jsonObject.put("MemLoginID",name);
                    jsonObject.put("Mobile",shipmentPhone);
                    jsonObject.put("Name", shipmentName);
                    jsonObject.put("OrderNumber", OrderNumber);
                    jsonObject.put("OutOfStockOperate", "");
                    jsonObject.put("PostType", "2");
                    jsonObject.put("Postalcode", shipmentCode);
                    jsonObject.put("ProductPrice", totalPrice.getText().toString().substring(1));
                    jsonObject.put("RegionCode", "");
                    jsonObject.put("ShouldPayPrice", totalPrice.getText().toString().substring(1));
                    jsonObject.put("Tel", "");
                    jsonObject.put("OrderPrice", totalPrice.getText().toString().substring(1));
                    jsonObject.put("OrderType","8");
                    jsonObject.put("FeeType","1");
                    jsonObject.put("IsCombineOrder", "Y");
                    jsonObject.put("PackageId", getIntent().getStringExtra("id"));
                    // ProductList is put in as a JSON string inside the order, not as a nested
                    // array.
                    String productList = new Gson().toJson(dataList);
                    jsonObject.put("ProductList",productList);
                    jsonObject.put("SubstationID", dataList.get(0).get("SubstationID"));
                    jsonObject.put("IsBuyNow",1);
                    StringBuffer buffer = conn.postArray("/api/ordernew/","Data=[" + jsonObject.toString() +"]");
                    JSONObject result = new JSONObject(buffer.toString());
                    Message message = Message.obtain();
                    // The server's "return" value goes to the code 3 branch, which decides between
                    // payment and the failure toast.
                    message.obj = result.getString("return");
                    message.what = 3;
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.obj = "";
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 replaces the address; any other code, including a cancelled pick,
        // keeps the current one.
        if (resultCode == 3){
            shipmentName = data.getExtras().getString("name");
            shipmentPhone = data.getExtras().getString("mobile");
            shipmentAddress = data.getExtras().getString("address");
            // Only the first three characters of the code are kept, so "123456" becomes "123"; a
            // shorter code throws.
            shipmentCode = data.getExtras().getString("addresscode").substring(0,3);
            tv_name.setText(shipmentName);
            tv_phone.setText(shipmentPhone);
            tv_address.setText(shipmentAddress);
        }
    }

    class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // One list row per product row.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the row's map.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View view1;
            ViewHodler viewHodler;
            // A new row view is inflated only when there is no recycled one; its child views are
            // cached in the tag so that reused rows skip the lookups.
            if (view == null){
                viewHodler = new ViewHodler();
                view1 = View.inflate(getApplicationContext(),R.layout.item_maintain_order,null);
                viewHodler.productName = (TextView) view1.findViewById(R.id.productName);
                viewHodler.productSpec = (TextView) view1.findViewById(R.id.productSpec);
                viewHodler.productPrice = (TextView) view1.findViewById(R.id.productPrice);
                viewHodler.productNum = (TextView) view1.findViewById(R.id.productNum);
                viewHodler.productImg = (ImageView) view1.findViewById(R.id.productImg);
                view1.setTag(viewHodler);
            }else {
                view1 = view;
                viewHodler =  (ViewHodler) view1.getTag();
            }
            viewHodler.productName.setText(dataList.get(position).get("ProductName"));
            viewHodler.productNum.setText("数量" + dataList.get(position).get("BuyNumber"));
            viewHodler.productPrice.setText("￥ " +dataList.get(position).get("ShopPrice"));
            ImageLoader.getInstance().displayImage(dataList.get(position).get("OriginalImage"), viewHodler.productImg, options);
            // Specification names and values are split on ";" and paired by index, so names "a;b"
            // with values "x;y" give "a:x b:y "; the value list needs at least as many entries as
            // the name list, and an empty name string leaves the text blank.
            String spec = "";
            String str = dataList.get(position).get("SpecificationName");
            if (!"".equals(str)){
                for (int i = 0; i < dataList.get(position).get("SpecificationName").split(";").length; i++) {
                    spec += dataList.get(position).get("SpecificationName").split(";")[i] +":"+dataList.get(position).get("SpecificationValue").split(";")[i] +" ";
                }
            }
            viewHodler.productSpec.setText(spec);
            return view1;
        }
        class ViewHodler{
            TextView productName,productSpec,productPrice,productNum;
            ImageView productImg;
        }
    }
}
