/*
 * Shows an order confirmation screen in one of two modes: buy-now, where a single product arrives
 * in list_bug, or cart checkout, where items arrive grouped by shop in list_cart. Loading runs as
 * a chain: getMyAddress takes the user's first address, then getPostage fetches shipping fees and
 * default vouchers. Once the expected responses are in, it sets an adapter and calls
 * calculatedPrice to fill the totals. Adapter callbacks, the postage dialog and onActivityResult
 * change postage, voucher or address and recompute the totals. Submitting posts one order for
 * buy-now, or one request per shop sharing a TradeID, and opens PaymentActivity on success.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.adapter.ConfirmOrderAdapter;
import com.dornevan.cxzyk.adapter.ConfirmOrderCartAdapter;
import com.dornevan.cxzyk.model.ChooseCouponsBean;
import com.dornevan.cxzyk.model.DeliveryAddressBean;
import com.dornevan.cxzyk.model.PostageBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.ui.AddressManagementActivity;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.NoScrollListView;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the four adapter callback interfaces so that row taps in either adapter come back
 * here, to open the postage dialog or the voucher picker for the tapped row.
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderAdapter.selectiveDelivery, ConfirmOrderCartAdapter.selectiveDeliveryCart, ConfirmOrderCartAdapter.UseCouponCart, ConfirmOrderAdapter.UseCoupon{
    private Gson gson;
    //传递过来的参数
    private String ProductTag;
    /**
     * Buy-now items. Pricing, vouchers and submission read only index 0, and a non-blank list
     * switches the whole screen into buy-now mode.
     */
    private ArrayList<ShoppingCartBean.ShoppingCart> list_bug = new ArrayList<>();
    /**
     * One entry per shop, each holding its items in getData(). This screen also stores each shop's
     * subtotal, postage text and chosen voucher on the entry.
     */
    private ArrayList<ShopCartBean.DATABean> list_cart = new ArrayList<>();
    private ConfirmOrderAdapter adapter;
    private ConfirmOrderCartAdapter cartAdapter;
    private List<DeliveryAddressBean.AddressList> list_address = new ArrayList<>();
    private String goodsReceipt;
    private String mobile;
    private String address;
    /**
     * Region code sent as the code parameter of postage lookups and as Postalcode on submit. It
     * comes from the first saved address, or from the first three characters of a picked address's
     * code.
     */
    private String AddressCode;
    /**
     * Overwritten for every order generated. In cart mode it holds the last shop's number when the
     * payment screen opens.
     */
    private String OrderNumber;
    /**
     * Shared by every per-shop order of one cart checkout, so the payment screen can treat them as
     * one trade.
     */
    private String TradeID;
    private String name;
    /**
     * Cart-mode count of postage responses. Together with getCoupon it decides when every shop has
     * loaded, and getPostage resets both.
     */
    private int count = 0;
    /**
     * Grand total rebuilt from zero by each calculatedPrice call. It is sent as payNumber and, in
     * buy-now mode, as the order's prices.
     */
    private double allPrice;
    /**
     * Cart-mode count of voucher responses, raised on success and failure alike.
     */
    private int getCoupon = 0;
    /**
     * Voucher GUIDs already assigned, so one voucher is not given to two shops. It is also passed
     * to ChooseCouponsActivity.
     */
    private ArrayList<String> couponGuid = new ArrayList<>();
    /**
     * True when the productModel extra is non-blank. Every branch between buy-now and cart reads
     * this flag.
     */
    private boolean buyTag;
    private boolean existAddress = false; //用以存放和判断收货地址是否存在。默认是不存在
    /**
     * Counts accepted cart submissions. The payment screen opens only when it reaches the number
     * of shops.
     */
    private int requestSuccess;

    //Title
    @BindView(R.id.title) TextView title;

    //No address
    @BindView(R.id.ll_no_address) LinearLayout llNoAddress;
    //address
    @BindView(R.id.rl_address) RelativeLayout rlAddress;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_address) TextView tvAddress;

    //商品列表
    @BindView(R.id.listView) NoScrollListView listView;

    //buttom
    @BindView(R.id.rt_bottom) RelativeLayout rtBottom;
    @BindView(R.id.tv_total) TextView tvTotal;  //求总共需要支付的价格
    @BindView(R.id.tv_commit) Button tvCommit;  //结算，提交订单
    @BindView(R.id.tv_goods_price) TextView tvGoodsPrice;
    @BindView(R.id.tv_number) TextView tvNumber;  //有多少件
    @BindView(R.id.tv_freight) TextView tvFreight;  //运费总价

    //back
    @BindView(R.id.back) LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so a focused input such as a seller message or
        // card number stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_confirm_order);
        // Binding must come before initLayout, because that method writes to bound views such as
        // title.
        ButterKnife.bind(this);

        initLayout();
    }

    private void initLayout() {
        gson = new Gson();

        title.setText("确认订单");
        // The stored name doubles as the member id. It is sent in every voucher and address URL
        // and as MemLoginID, and falls back to an empty string when absent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name", "");
        ProductTag = getIntent().getStringExtra("ProductTag");

        list_cart = getIntent().getParcelableArrayListExtra("cartModel");
        list_bug = getIntent().getParcelableArrayListExtra("productModel");
        // Mode is decided only by list_bug; the cart list is used whenever this check fails.
        if (!Null.isBlank(list_bug)) {
            buyTag = true;  //立即购买的数据
        }

        // Address comes first because the postage lookup needs AddressCode.
        getMyAddress();
    }

    /**
     * Fetches postage for the current AddressCode and assigns default vouchers. It runs on first
     * load and again after the address changes. Buy-now makes one postage request and then one
     * voucher request. Cart starts, for each shop, a voucher request that chains into that shop's
     * postage request.
     */
    private void getPostage() {
        if (buyTag) {
            //这里是立即购买的请求
            String url = "http://www.mall.example//" +
                    "api/Appshopfeetemplate.ashx?productguid=" + list_bug.get(0).getProductGuid() + "," + list_bug.get(0).getBuyNumber() +
                    "&code=" + AddressCode;
            // The productguid parameter for buy-now is a single guid,quantity pair.
            HttpClient.get(getApplicationContext(), url, new CallBack<PostageBean>() {
                @Override
                public void onSuccess(PostageBean postageBean) {
                    PostageBean.WL wl = postageBean.getWL();
                    if (!Null.isBlank(wl)) {
                        //这里是处理运费的，根据不同的返回数值判断不同的物流方式
                        for (ShoppingCartBean.ShoppingCart model : list_bug) {
                            model.setEms(wl.getEms());
                            model.setExpress(wl.getExpress());
                            model.setSurface(wl.getSurface());
                            // Picks the first fee that does not format to 0.00, checking EMS, then
                            // surface mail, then express; if none qualifies it stores the
                            // free-shipping marker 包邮. For example, ems 0, surface 8 and express
                            // 12 give postage 8. Buy-now stores the bare number, while the cart
                            // branch stores a label plus ￥ plus the fee.
                            if (!StringUtils.fomartPrice(Double.parseDouble(wl.getEms())).equals("0.00")) {
                                model.setPostage(wl.getEms());
                            } else if (!StringUtils.fomartPrice(Double.parseDouble(wl.getSurface())).equals("0.00")){
                                model.setPostage(wl.getSurface());
                            } else if (!StringUtils.fomartPrice(Double.parseDouble(wl.getExpress())).equals("0.00")) {
                                model.setPostage(wl.getExpress());
                            } else {
                                model.setPostage("包邮");
                            }
                        }

                        // Copies the oil-card tag onto the item so toConfirm can demand a card
                        // number before submitting.
                        if ("油卡充值".equals(ProductTag)) {
                            list_bug.get(0).setProductTag("油卡充值");
                        }

                        //请求可用优惠卷信息
                        String url2 = "http://www.mall.example//Api/Main/Voucher.ashx?Handle=UseVoucherList" +
                                "&shopmid=" + list_bug.get(0).getShopID() +
                                "&mid=" + name +
                                "&money=" + list_bug.get(0).getBuyPrice() +
                                "&guids=" + list_bug.get(0).getProductGuid();
                        // This voucher query uses the unit buy price as money, while the cart
                        // branch uses the shop subtotal.
                        HttpClient.getStr(getApplicationContext(), url2, new CallBack<String>() {
                            @Override
                            public void onSuccess(String s1) {
                                Type type = new TypeToken<List<ChooseCouponsBean>>(){}.getType();
                                List<ChooseCouponsBean> list = new Gson().fromJson(s1.toString(), type);
                                //默认选中第一张
                                list_bug.get(0).setVoucherGuid(list.get(0).getVoucherGuid());
                                list_bug.get(0).setVoucherMoney(list.get(0).getParValue());
                                couponGuid.add(list.get(0).getVoucherGuid());

                                // Listeners are attached before calculatedPrice, so taps on the
                                // freshly shown rows already reach this activity.
                                adapter = new ConfirmOrderAdapter(getApplicationContext(),list_bug,getIntent().getStringExtra("Phone"));
                                listView.setAdapter(adapter);
                                adapter.setUseCoupon(ConfirmOrderActivity.this);
                                adapter.setDelivery(ConfirmOrderActivity.this);
                                calculatedPrice();
                            }

                            @Override
                            public void onFailure(String s) {
                                super.onFailure(s);
                                // On voucher failure the same adapter is still built with no
                                // voucher set, so the page shows totals without a discount.
                                adapter = new ConfirmOrderAdapter(getApplicationContext(),list_bug,getIntent().getStringExtra("Phone"));
                                listView.setAdapter(adapter);
                                adapter.setDelivery(ConfirmOrderActivity.this);
                                adapter.setUseCoupon(ConfirmOrderActivity.this);
                                calculatedPrice();
                            }
                        });
                    }
                }
            });
        } else {
            //这里是购物车结算的请求
            count = 0;
            getCoupon = 0;
            couponGuid.clear();
            // For each shop this builds the subtotal, a pipe-separated guid,quantity list for
            // postage, and a comma list of guids for vouchers. For example, items g1 ×2 at 10.0
            // and g2 ×1 at 5.0 give a subtotal of 25.0, a postage list of g1,2|g2,1 and guids
            // g1,g2.
            for (int i = 0; i < list_cart.size(); i++) {
                String productGuid = "";
                String temp_plus = "";
                double shopPrice = 0;
                List<ShopCartBean.DATABean.DataBean> list = list_cart.get(i).getData();
                for (int y = 0; y < list.size(); y++) {
                    shopPrice += list.get(y).getBuyNumber() * list.get(y).getShopPrice();
                    String data = list.get(y).getProductGuid();
                    int number = list.get(y).getBuyNumber();
                    if (y < list.size() - 1) {
                        temp_plus += data + "," + number + "|";
                    } else {
                        temp_plus += data + "," + number;
                    }
                    productGuid += list.get(y).getProductGuid() + ",";
                }
                // Stores the subtotal before postage and voucher. Both calculatedPrice and
                // SubmitCartOrder start from this value.
                list_cart.get(i).setPrice(shopPrice);
                // Trims the trailing comma from the guid list. The shop index i travels with the
                // request so the responses can write back to the right entry.
                getCanUseCoupon(productGuid.substring(0, productGuid.length() - 1), shopPrice,list_cart.get(i).getShopID(), i, temp_plus);
                // Starts each shop's request chain 200 ms after the previous one, pausing the
                // calling thread.
                SystemClock.sleep(200);
            }
        }
        // Hides the loading dialog at the end of this method, whichever branch ran.
        hideLoadDialog();
    }

    //购物车结算请求邮费
    private void getCartPostage(String productGuid, final int i) {
        String url = "http://www.mall.example//" +
                "api/Appshopfeetemplate.ashx?productguid=" + productGuid +
                "&code=" + AddressCode;
        HttpClient.get(getApplicationContext(), url, new CallBack<PostageBean>() {
            @Override
            public void onSuccess(PostageBean postageBean) {
                PostageBean.WL wl = postageBean.getWL();
                if (!Null.isBlank(wl)) {
                    // The one-element subList limits the loop to shop i.
                    for (ShopCartBean.DATABean model : list_cart.subList(i, i + 1)) {
                        model.setEms(wl.getEms());
                        model.setExpress(wl.getExpress());
                        model.setSurface(wl.getSurface());
                        if (!StringUtils.fomartPrice(Double.parseDouble(wl.getEms())).equals("0.00")) {
                            // Cart postage is stored as label, ￥, fee, for example EMS￥12.00, or
                            // as the 包邮 marker. The cart branch of calculatedPrice splits on ￥, so
                            // it relies on this form.
                            model.setPostage("EMS" + "￥" + wl.getEms());
                        } else if (!StringUtils.fomartPrice(Double.parseDouble(wl.getSurface())).equals("0.00")){
                            model.setPostage("平邮" + "￥" + wl.getSurface());
                        } else if (!StringUtils.fomartPrice(Double.parseDouble(wl.getExpress())).equals("0.00")) {
                            model.setPostage("快递" + "￥" + wl.getExpress());
                        } else {
                            model.setPostage("包邮");
                        }
                    }
                    // The cart adapter is built only when both postage and voucher counts reach
                    // the number of shops, so it appears once, with every shop's data filled in.
                    count++;
                    if (count == list_cart.size() && getCoupon == list_cart.size()) {
                        cartAdapter = new ConfirmOrderCartAdapter(getApplicationContext(), list_cart);
                        listView.setAdapter(cartAdapter);
                        cartAdapter.setDeliveryCart(ConfirmOrderActivity.this);
                        cartAdapter.setCouponCart(ConfirmOrderActivity.this);
                        calculatedPrice();
                    }
                }
            }
        });
    }

    //第一次进入页面是刷出来可用的优惠卷信息
    private void getCanUseCoupon(final String productGuid, final double shopPrice, String shopId, final int i, final String postage) {
        String url = "http://www.mall.example//Api/Main/Voucher.ashx?Handle=UseVoucherList&shopmid=" + shopId + "&mid=" + name +
                "&money=" + shopPrice +
                "&guids=" + productGuid;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<ChooseCouponsBean>>(){}.getType();
                List<ChooseCouponsBean> list = new Gson().fromJson(s.toString(), type);
                // When vouchers are already assigned, the shop gets the first returned voucher not
                // yet in couponGuid, and flag stops the search after that match. For example,
                // taken [A] and returned [A, B, C] gives B. If every returned voucher is taken,
                // the shop gets none.
                if (couponGuid.size() != 0) {
                    //取第一个未被选择过优惠卷id
                    boolean flag = false;
                    for (ChooseCouponsBean model : list) {
                        for (int y = 0; y < couponGuid.size(); y++) {
                            if (!flag) {
                                if (!couponGuid.contains(model.getVoucherGuid())) {
                                    //相同的优惠卷id不可选
                                    list_cart.get(i).setVoucherGuid(model.getVoucherGuid());
                                    list_cart.get(i).setVoucherMoney(model.getParValue());
                                    couponGuid.add(model.getVoucherGuid());
                                    flag = true;
                                }
                            }
                        }
                    }
                } else {
                    //默认第一个
                    list_cart.get(i).setVoucherGuid(list.get(0).getVoucherGuid());
                    list_cart.get(i).setVoucherMoney(list.get(0).getParValue());
                    couponGuid.add(list.get(0).getVoucherGuid());
                }
                // The counter rises on success and on failure, and postage is requested either
                // way, so the completion check in getCartPostage can still be reached when the
                // voucher request fails.
                getCoupon++;
                getCartPostage(postage, i);
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                getCoupon++;
                getCartPostage(postage, i);
            }
        });
    }

    //获取是否有收货地址
    public void getMyAddress() {
        showLoadDialog();
        String url = "http://api.mall.example//" + "api/address/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<DeliveryAddressBean>() {
            @Override
            public void onSuccess(DeliveryAddressBean deliveryAddressBean) {
                list_address = deliveryAddressBean.getAddressList();
                if (list_address.size() == 0) {
                    llNoAddress.setVisibility(View.VISIBLE);
                } else {
                    existAddress = true;
                    AddressCode = list_address.get(0).getAddressCode();
                    goodsReceipt = list_address.get(0).getNAME();
                    mobile = list_address.get(0).getMobile();
                    address = list_address.get(0).getArea();
                    tvName.setText("收货人：" + goodsReceipt);
                    tvPhone.setText(mobile);
                    tvAddress.setText(address);
                }
                getPostage();
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                // On failure only the dialog is hidden. No postage request follows, so no adapter
                // or totals are shown.
                hideLoadDialog();
            }
        });
    }

    //提交订单（立即购买或购物车）
    private void getOrderNumber() {
        if (buyTag) {
            SubmitOrder();
        } else {
            SubmitCartOrder();
        }
    }

    //提交订单（立即购买）
    private void SubmitOrder() {
        showLoadDialog();
        JSONObject object = new JSONObject();
        // The same generated value is sent as both OrderNumber and TradeID, and it is later passed
        // to PaymentActivity.
        OrderNumber = StringUtils.getOrderNumber();
        try {
            object.put("Address", address);
            object.put("Name", goodsReceipt);
            object.put("Mobile", mobile);
            object.put("ClientToSellerMsg", list_bug.get(0).getSellerMsg());
            object.put("IsBuyNow", 1);
            object.put("FeeType", "1");
            // DispatchPrice comes from the stored postage. The 包邮 marker gives 0.00, a labelled
            // value such as EMS￥12.5 gives the part after ￥, and a bare number is parsed directly.
            if ("包邮".equals(list_bug.get(0).getPostage())) {
                object.put("DispatchPrice", "0.00");
            } else if (list_bug.get(0).getPostage().contains("￥")) {
                object.put("DispatchPrice", StringUtils.fomartPrice(Double.parseDouble(list_bug.get(0).getPostage().split("￥")[1])));
            } else {
                object.put("DispatchPrice", StringUtils.fomartPrice(Double.parseDouble(list_bug.get(0).getPostage())));
            }
            object.put("MemLoginID", name);
            object.put("OrderNumber", OrderNumber);
            object.put("PostType", "2");
            object.put("Postalcode", AddressCode);
            object.put("TradeID", OrderNumber);
            // All three price fields take allPrice, which already adds postage and subtracts the
            // voucher.
            object.put("ProductPrice", StringUtils.fomartPrice(allPrice));
            object.put("ShouldPayPrice", StringUtils.fomartPrice(allPrice));
            object.put("OrderPrice", StringUtils.fomartPrice(allPrice));
            object.put("ordersource", "3");
            object.put("OrderType", getIntent().getStringExtra("Type"));
            object.put("SubstationID", list_bug.get(0).getSubstationID());
            // Without a voucher, both voucher fields are sent as the string 0.
            if (Null.isBlank(list_bug.get(0).getVoucherMoney())) {
                //未使用优惠卷
                object.put("VoucherMoney", "0");
                object.put("VoucherGuid", "0");
            } else {
                //使用优惠卷
                object.put("VoucherMoney", list_bug.get(0).getVoucherMoney());
                object.put("VoucherGuid", list_bug.get(0).getVoucherGuid());
            }
            object.put("ArriveTime", "1900-12-11 11:11");
            // ProductList is the whole of list_bug serialized by Gson and embedded as a string
            // value.
            object.put("ProductList", gson.toJson(list_bug));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("Data","[" + object.toString() + "]");
        submitRequest(params);
    }

    //提交订单（购物车）
    private void SubmitCartOrder() {
        showLoadDialog();
        JSONArray array = new JSONArray();
        TradeID = StringUtils.getOrderNumber();
        for (ShopCartBean.DATABean model : list_cart) {
            JSONObject object = new JSONObject();
            // Waits 500 ms on the calling thread before generating each shop's OrderNumber.
            SystemClock.sleep(500);
            OrderNumber = StringUtils.getOrderNumber();
            try {
                object.put("Address", address);
                object.put("Name", goodsReceipt);
                object.put("Mobile", mobile);
                object.put("ClientToSellerMsg", model.getSellerMsg());
                // A blank voucher counts as zero discount.
                double voucher = Null.isBlank(model.getVoucherMoney()) ? 0 : Double.parseDouble(model.getVoucherMoney());
                // Each shop's three price fields are subtotal + postage − voucher. For example, a
                // subtotal of 25, postage EMS￥12 and a voucher of 5 give 32; with 包邮 it gives 20.
                if ("包邮".equals(model.getPostage())) {
                    object.put("DispatchPrice", "0.00");
                    object.put("ProductPrice", StringUtils.fomartPrice(model.getPrice() - voucher));
                    object.put("ShouldPayPrice", StringUtils.fomartPrice(model.getPrice() - voucher));
                    object.put("OrderPrice", StringUtils.fomartPrice(model.getPrice() - voucher));
                    object.put("FeeType", "1");
                } else {
                    double cost;
                    if (model.getPostage().contains("￥")) {
                        cost = Double.parseDouble(model.getPostage().split("￥")[1]);
                    } else {
                        cost = Double.parseDouble(model.getPostage());
                    }
                    object.put("DispatchPrice", StringUtils.fomartPrice(cost));
                    object.put("ProductPrice", StringUtils.fomartPrice(model.getPrice() + cost - voucher));
                    object.put("ShouldPayPrice", StringUtils.fomartPrice(model.getPrice() + cost - voucher));
                    object.put("OrderPrice", StringUtils.fomartPrice(model.getPrice() + cost - voucher));
                    object.put("FeeType", "1");
                }
                object.put("MemLoginID", name);
                object.put("OrderNumber", OrderNumber);
                object.put("TradeID", TradeID);
                object.put("PostType", "2");
                // SubstationID is taken from the shop's first item.
                object.put("SubstationID", model.getData().get(0).getSubstationID());
                object.put("Postalcode", AddressCode);
                object.put("ordersource", "3");
                if (Null.isBlank(model.getVoucherMoney())) {
                    //未使用优惠卷
                    object.put("VoucherMoney", "0");
                    object.put("VoucherGuid", "0");
                } else {
                    //使用优惠卷
                    object.put("VoucherMoney", model.getVoucherMoney());
                    object.put("VoucherGuid", model.getVoucherGuid());
                }
                object.put("ArriveTime", "1900-12-11 11:11");
                object.put("ProductList", gson.toJson(model.getData()));
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HashMap<String, String> params = new HashMap<>();
            // Each request carries only its own shop's object, wrapped as a one-element array
            // string.
            params.put("Data", "[" + object.toString() + "]");
            submitRequest(params);
        }

    }

    //提交订单接口，成功后跳转到支付页面
    private void submitRequest(HashMap<String, String> params) {
        HttpClient.post(getApplicationContext(), "http://api.mall.example/api/ordernew/", params, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                if ("201".equals(returnBean.getReturns())) {
                    Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                    if (buyTag) {
                        intent.putExtra("payNumber", StringUtils.fomartPrice(allPrice));
                        intent.putExtra("OrderNumber", OrderNumber);
                        startActivity(intent);
                    } else {
                        requestSuccess++;
                        if (requestSuccess == list_cart.size()) {
                            intent.putExtra("PaymentAmount", "A");
                            intent.putExtra("TradeID", TradeID);
                            intent.putExtra("OrderNumber", OrderNumber);
                            intent.putExtra("payNumber", StringUtils.fomartPrice(allPrice));
                            startActivity(intent);
                        }
                    }
                } else {
                    hideLoadDialog();
                    Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Guards submission. An address must exist, and an oil-card recharge needs a card number that
     * starts with 1000 and is exactly 19 characters long, for example 1000 followed by 15 more
     * digits.
     */
    private void toConfirm() {
        if (!existAddress) {  //若不存在返回提示信息，不做跳转
            Toast.makeText(getApplicationContext(), "请添加收货地址", Toast.LENGTH_SHORT).show();
        } else {
            if (buyTag && "油卡充值".equals(list_bug.get(0).getProductTag())) {
                String card = list_bug.get(0).getOilCard();
                if (Null.isBlank(card)) {
                    Toast.makeText(getApplicationContext(), "请输入油卡号", Toast.LENGTH_SHORT).show();
                } else if (!card.startsWith("1000") || !(card.length() == 19)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的油卡号", Toast.LENGTH_SHORT).show();
                } else {
                    getOrderNumber();
                }
            } else {
                getOrderNumber();
            }
        }
    }

    /**
     * Back sets result 1 and finishes. The address row opens address management with request code
     * 0, and its answer returns through onActivityResult as result 3 or 4.
     */
    @OnClick({R.id.back, R.id.rl_address, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(1);
                finish();
                break;
            case R.id.rl_address:  //跳转到收货地址
                Intent intent = new Intent(getApplicationContext(), AddressManagementActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_commit:
                toConfirm();
                break;
        }
    }

    //实现配送抽象方法
    @Override
    public void delivery() {
        // Buy-now has a single row, so the dialog always edits position 0.
        choosePostage(0);
    }

    //算出总共需要支付多少钱，查看运费多少
    private void calculatedPrice() {
        double postage = 0;
        double couponPrice = 0;
        allPrice = 0;
        if (buyTag) {
            if ("包邮".equals(list_bug.get(0).getPostage())) {
                postage = 0;
            } else if (list_bug.get(0).getPostage().contains("￥")) {
                postage = Double.parseDouble(list_bug.get(0).getPostage().split("￥")[1]);
            } else {
                postage = Double.parseDouble(list_bug.get(0).getPostage());
            }

            if (!Null.isBlank(list_bug.get(0).getVoucherMoney())) {
                couponPrice = Double.parseDouble(list_bug.get(0).getVoucherMoney());
            }

            allPrice = list_bug.get(0).getShopPrice() * list_bug.get(0).getBuyNumber() + postage - couponPrice;

            double goodsPrice = list_bug.get(0).getShopPrice() * list_bug.get(0).getBuyNumber();

            tvGoodsPrice.setText(StringUtils.ObtainCase(goodsPrice));
            tvNumber.setText(list_bug.get(0).getBuyNumber() + "");
            tvFreight.setText(StringUtils.ObtainCase(postage));
            tvTotal.setText(StringUtils.ObtainCase(allPrice));
        } else {
            double sum_price = 0;
            double sum_postage = 0;
            // This local count shadows the response-counter field and sums item quantities across
            // all shops.
            int count = 0;
            for (ShopCartBean.DATABean model : list_cart) {
                double postage_p = 0;
                double postage_m = 0;
                if ("包邮".equals(model.getPostage())) {
                    postage_m = 0;
                } else {
                    // Cart postage is either the 包邮 marker or in label￥fee form, as set by
                    // getCartPostage and choosePostage, so the number after ￥ is taken.
                    postage_m = Double.parseDouble(model.getPostage().split("￥")[1]);
                }

                if (Null.isBlank(model.getVoucherMoney())) {
                    postage_p = 0;
                } else {
                    postage_p = Double.parseDouble(model.getVoucherMoney());
                }

                sum_price += model.getPrice();
                int view_count = 0;
                for (ShopCartBean.DATABean.DataBean bean : model.getData()) {
                    view_count += bean.getBuyNumber();
                }
                sum_postage += postage_m;
                count += view_count;
                // Each shop adds subtotal + postage − voucher, matching the per-shop prices that
                // SubmitCartOrder sends.
                allPrice += model.getPrice() + postage_m - postage_p;
            }

            tvNumber.setText(count + "");
            tvGoodsPrice.setText(StringUtils.ObtainCase(sum_price));
            tvFreight.setText(StringUtils.ObtainCase(sum_postage));
            tvTotal.setText(StringUtils.ObtainCase(allPrice));
        }
    }

    //实现购物车的配送方法
    @Override
    public void deliveryCart(int position) {
        choosePostage(position);
    }

    //实现购物车的优惠卷方法
    @Override
    public void couponCart(int position) {
        if (Null.isBlank(list_cart.get(position).getVoucherGuid())) {
            //无可用优惠卷
            return;
        }
        String productGuid = "";
        for (ShopCartBean.DATABean.DataBean model : list_cart.get(position).getData()) {
            productGuid += model.getProductGuid() + ",";
        }

        String guid = productGuid.substring(0, productGuid.length() - 1);
        String params = "http://www.mall.example//Api/Main/Voucher.ashx?Handle=UseVoucherList" +
                "&shopmid=" + list_cart.get(position).getShopID() +
                "&mid=" + name +
                "&money=" + list_cart.get(position).getPrice() +
                "&guids=" + guid;

        Intent intent = new Intent(getApplicationContext(), ChooseCouponsActivity.class);
        intent.putStringArrayListExtra("couponGuid", couponGuid);
        intent.putExtra("params", params);
        // The extra key is bugTag as written, and the picker must read that same key.
        intent.putExtra("bugTag", buyTag);
        intent.putExtra("VoucherGuid", list_cart.get(position).getVoucherGuid());
        intent.putExtra("position", position);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            //购物车发过来的通信
            for (int i = 0; i < couponGuid.size(); i++) {
                //查找原优惠卷位置并删除
                if (couponGuid.get(i).equals(data.getExtras().getString("beforeVoucherGuid"))){
                    couponGuid.remove(i);
                    break;
                }
            }
            couponGuid.add(data.getExtras().getString("VoucherGuid"));
            int position = data.getExtras().getInt("position");
            list_cart.get(position).setVoucherGuid(data.getExtras().getString("VoucherGuid"));
            list_cart.get(position).setVoucherMoney(data.getExtras().getString("VoucherMoney"));
            cartAdapter.notifyDataSetChanged();
            calculatedPrice();
        } else if (resultCode == 2) {
            //立即购物发过来的通信
            list_bug.get(0).setVoucherGuid(data.getExtras().getString("VoucherGuid"));
            list_bug.get(0).setVoucherMoney(data.getExtras().getString("VoucherMoney"));
            adapter.notifyDataSetChanged();
            calculatedPrice();
        } else if (resultCode == 3) {
            existAddress = true;  //存在的话返回 true，不存在 false
            goodsReceipt = data.getExtras().getString("name");
            mobile = data.getExtras().getString("mobile");
            address = data.getExtras().getString("address");
            tvName.setText("收货人：" + goodsReceipt);
            tvPhone.setText(mobile);
            tvAddress.setText(address);
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            // Only the first three characters are kept as the region code; for example 110105
            // becomes 110.
            AddressCode = data.getExtras().getString("addresscode").substring(0, 3);
            llNoAddress.setVisibility(View.GONE);
            // Fees depend on the region code, so postage and default vouchers are fetched again.
            getPostage();
        } else if (resultCode == 4) {
            existAddress = false;
            rlAddress.setVisibility(View.VISIBLE);
            llNoAddress.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            // An empty region code clears the address, and postage is fetched again without one.
            AddressCode = "";
            getPostage();
        }
    }

    //实现立即购物的优惠卷方法
    @Override
    public void coupon() {
        String params = "http://www.mall.example//Api/Main/Voucher.ashx?Handle=UseVoucherList" +
                "&shopmid=" + list_bug.get(0).getShopID() +
                "&mid=" + name +
                "&money=" + list_bug.get(0).getBuyPrice() +
                "&guids=" + list_bug.get(0).getProductGuid();

        Intent intent = new Intent(getApplicationContext(), ChooseCouponsActivity.class);
        intent.putStringArrayListExtra("couponGuid", couponGuid);
        intent.putExtra("params", params);
        intent.putExtra("bugTag", buyTag);
        startActivityForResult(intent, 0);
    }

    //按physical按键的BACK
    @Override
    public void onBackPressed() {
        // Sets result 1, the same as the on-screen back button.
        setResult(1);
        finish();
        super.onBackPressed();
    }



    //选择邮寄方式，position 为列表中的位置
    public void choosePostage(final int position) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_listview, null);
        final ArrayList<String> list = new ArrayList<>();
        if (buyTag) {
            //立即购买的选择邮寄方式
            if (!StringUtils.fomartPrice(Double.parseDouble(list_bug.get(0).getExpress())).equals("0.00")) {
                list.add("快递" + "￥" + list_bug.get(0).getExpress());
            }
            if (!StringUtils.fomartPrice(Double.parseDouble(list_bug.get(0).getSurface())).equals("0.00")) {
                list.add("平邮" + "￥" + list_bug.get(0).getSurface());
            }
            if (!StringUtils.fomartPrice(Double.parseDouble(list_bug.get(0).getEms())).equals("0.00")) {
                list.add("EMS" + "￥" + list_bug.get(0).getEms());
            }
        } else {
            //购物车结算的选择邮寄方式
            if (!StringUtils.fomartPrice(Double.parseDouble(list_cart.get(position).getExpress())).equals("0.00")) {
                list.add("快递" + "￥" + list_cart.get(position).getExpress());
            }
            if (!StringUtils.fomartPrice(Double.parseDouble(list_cart.get(position).getSurface())).equals("0.00")) {
                list.add("平邮" + "￥" + list_cart.get(position).getSurface());
            }
            if (!StringUtils.fomartPrice(Double.parseDouble(list_cart.get(position).getEms())).equals("0.00")) {
                list.add("EMS" + "￥" + list_cart.get(position).getEms());
            }
        }
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The local adapter shadows the field, which is why the click handler reaches the list
        // adapter through ConfirmOrderActivity.this.adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ConfirmOrderActivity.this, R.layout.item_content, list);
        listView.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
        //点击不同的配送方式刷新价格处理的相关
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (buyTag) {
                    list_bug.get(position).setPostage(list.get(i));
                    ConfirmOrderActivity.this.adapter.notifyDataSetChanged();
                } else {
                    list_cart.get(position).setPostage(list.get(i));
                    cartAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
                // Dismisses the dialog before recomputing, so the new postage shows in both the
                // row and the totals.
                calculatedPrice();
            }
        });
    }


}
