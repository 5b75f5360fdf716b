/*
 * Drives an order confirmation screen for one service product passed in through the launching
 * Intent. Setup reads the cart items and shop details from the Intent, then fetches the user's
 * address list; when that arrives, getDistributionMode fills the receiver block and the total for
 * the current mode (delivery by default, pickup when since is set). The mode rows and the address
 * picker feed back through getDistributionMode or onActivityResult, which share the receiver
 * fields and existAddress. Confirming checks the address and appointment time, fetches the account
 * phone, then toConfirm posts the order on a worker thread and handler opens payment when the
 * reply's return code is 201.
 */
package com.dornevan.cxzyk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.model.DeliveryAddressBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.ui.AddressManagementActivity;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.BindingPhoneLastActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.dornevan.cxzyk.util.AppInstalled;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.HttpConn;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views marked with BindView are filled by ButterKnife.bind in onCreate; the plain private views
 * are looked up by id in initLayout. Both kinds are null until those calls have run.
 */
public class ServiceOrder extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private TextView shopName;
    private ImageView ig_icon;
    private TextView price;
    private TextView number;
    private TextView productName;
    private TextView spec;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    private TextView confirm;
    @BindView(R.id.tv_to_door)
    TextView tvToDoor;
    @BindView(R.id.tv_lifting)
    TextView tvLifting;
    @BindView(R.id.tv_to_door_number)
    TextView tv_to_door_number;
    @BindView(R.id.tv_lifting_price)
    TextView tvLiftingPrice;
    @BindView(R.id.tv_to_door_price)
    TextView tvToDoorPrice;
    @BindView(R.id.rl_to_door)
    RelativeLayout rl_to_door;
    @BindView(R.id.rl_lifting)
    RelativeLayout rl_lifting;
    @BindView(R.id.checkBox_to_door)
    CheckBox checkBoxToDoor;
    @BindView(R.id.checkBox_lifting)
    CheckBox checkBoxLifting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_two)
    TextView tvPhoneTwo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_no_address_two)
    LinearLayout llNoAddressTwo;
    @BindView(R.id.rl_address_two)
    RelativeLayout rlAddressTwo;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ig_address)
    ImageView igAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_goods_all_number)
    TextView tvGoodsAllNumber;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_distribution_mode_price)
    TextView tvDistributionModePrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_distribution_mode)
    TextView tvDistributionMode;
    @BindView(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;

    /**
     * Progress dialog shared by the address fetch and the order submission; it is created in
     * initLayout, so getMyAddress and toConfirm must not run before that.
     */
    private Dialog pBar;
    private EditText message;
    private Intent intent;
    /**
     * Cart items taken from the "productModel" extra. Every price, quantity and name shown or sent
     * is read from index 0 only, so the screen expects at least one item.
     */
    private ArrayList<ShoppingCartBean.ShoppingCart> list_bug = new ArrayList<>();
    private String mobile;
    private String name;
    /**
     * Becomes true once a receiver has been chosen, either from the first fetched address or from
     * the address picker. It gates order confirmation and stops getDistributionMode from
     * overwriting a picked address.
     */
    private boolean existAddress = false;
    /**
     * Receiver name, phone and address are held in these fields and copied into both the pickup
     * and delivery layouts, and into the order JSON.
     */
    private String goodsReceipt;
    private String address;
    /**
     * Destination coordinates of the shop from the launching Intent, used as the route end point
     * in the map pop-up.
     */
    private String Longitude;
    private String Latitude;
    /**
     * Per-unit delivery charge. The shown delivery fee and the delivery total multiply it by the
     * buy quantity.
     */
    private double PretendServiceCharge;
    private boolean since = false;//是否自提，默认上门
    private List<DeliveryAddressBean.AddressList> list_address = new ArrayList<>();
    private String MyMobile;
    private TimePickerView pvCustomTime;
    /**
     * Generated just before toConfirm runs and reused after the reply, so the same number goes
     * into OrderNumber, TradeID and the payment screen.
     */
    private String OrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window rather than resizing it when the keyboard opens for the
        // message field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_service_order);
        // Binding must come before initLayout, which writes to the bound views right away.
        ButterKnife.bind(this);
        intent = getIntent();
        initLayout();
    }

    /**
     * Shows the progress dialog, requests the address list for the stored user name, and on
     * success stores it and calls getDistributionMode so the first address can be filled in. On
     * failure it only hides the dialog, leaving the list empty and the no-address prompt in place
     * once a mode is chosen.
     */
    public void getMyAddress() {
        pBar.show();
        String uri = "http://api.shop-service.example//api/address/" + name;//获取收货地址列表
        HttpClient.get(getApplicationContext(), uri, new CallBack<DeliveryAddressBean>() {

            @Override
            public void onSuccess(DeliveryAddressBean bean) {
                list_address = bean.getAddressList();
                pBar.dismiss();
                getDistributionMode();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                pBar.dismiss();

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        // The stored login name keys both the address request and the account request; if nothing
        // is stored, it falls back to an empty string.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        list_bug = getIntent().getParcelableArrayListExtra("productModel");
        Longitude = intent.getStringExtra("Longitude");
        Latitude = intent.getStringExtra("Latitude");
        title.setText("确认订单");
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        shopName = (TextView) findViewById(R.id.shopName);
        ig_icon = (ImageView) findViewById(R.id.ig_icon);
        price = (TextView) findViewById(R.id.price);
        number = (TextView) findViewById(R.id.number);
        productName = (TextView) findViewById(R.id.productName);
        spec = (TextView) findViewById(R.id.spec);
        message = (EditText) findViewById(R.id.message);
        confirm = (TextView) findViewById(R.id.confirm);
        // Product and shop details all come from the first cart item and the Intent extras; the
        // distance extra is shown with a km suffix as received.
        shopName.setText(list_bug.get(0).getShopName());
        tvShopAddress.setText("店铺地址：" + intent.getStringExtra("shopAddress"));
        price.setText(StringUtils.ObtainCase(list_bug.get(0).getShopPrice()));
        number.setText("x" + list_bug.get(0).getBuyNumber());
        productName.setText(list_bug.get(0).getName());
        spec.setText(list_bug.get(0).getSpecificationName());
        tvGoodsAllNumber.setText("x" + list_bug.get(0).getBuyNumber());
        tvShopPhone.setText("电话：" + intent.getStringExtra("Phone"));
        String Distance = intent.getStringExtra("Distance");
        tvDistance.setText(Distance + "km");
        PretendServiceCharge = intent.getDoubleExtra("PretendServiceCharge", 0);
        tvToDoorPrice.setText(StringUtils.ObtainCase(PretendServiceCharge));
        tv_to_door_number.setText(" x " + list_bug.get(0).getBuyNumber());
        tvLiftingPrice.setText(StringUtils.ObtainCase(0.00));
        // Delivery is the default mode, so the initial fee line is the per-unit charge times the
        // quantity: a charge of 5 with 3 items shows 15.
        tvDistributionModePrice.setText("+" + StringUtils.ObtainCase(PretendServiceCharge * list_bug.get(0).getBuyNumber()));
        // The address fetch is asynchronous, so the receiver block and total are filled only when
        // it returns.
        getMyAddress();
        Glide.with(getApplicationContext()).load(list_bug.get(0).getOriginalImge()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(ig_icon);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is blocked until a receiver exists, whether taken from the list or
                // picked.
                if (!existAddress) {
                    Toast.makeText(getApplicationContext(), "请添加收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The appointment view starts with this prompt text and only changes when the time
                // picker returns a date, so comparing with it tells whether a time has been
                // chosen.
                if ("请选择预约时间".equals(tvAppointment.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请选择预约时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fetches the account to check for a bound phone. A blank phone sends the user to
                // the phone-binding screen instead of placing the order; otherwise a fresh order
                // number is made and the order is posted.
                String uri = "api/account/" + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
                HttpClient.get(getApplicationContext(), "http://api.shop-service.example/" + uri, new CallBack<PersonalCenterBean>() {
                    @Override
                    public void onSuccess(PersonalCenterBean message) {
                        MyMobile = message.getAccoutInfo().getMobile();
                        if (Null.isBlank(MyMobile)) {
                            intent = new Intent(getApplicationContext(), BindingPhoneLastActivity.class);
                            startActivity(intent);
                        } else {
                            OrderNumber = StringUtils.getOrderNumber();
                            toConfirm();
                        }
                    }
                });
            }
        });
    }

    /**
     * Recomputes the receiver layout and the total for the current mode. Pickup shows the short
     * receiver row and the shop address, and charges only price times quantity. Delivery shows the
     * full address block and adds the per-unit charge times quantity. For example, price 30,
     * quantity 2 and charge 5 give 60 for pickup and 70 for delivery.
     */
    private void getDistributionMode() {
        double allPrice;
        if (since) {
            allPrice = list_bug.get(0).getShopPrice() * list_bug.get(0).getBuyNumber();
            // The prompt for adding an address shows only when the fetched list is empty and
            // nothing has been picked; a picked address keeps priority even if the list is empty.
            if (list_address.size() == 0 && !existAddress) {
                rlAddress.setVisibility(View.VISIBLE);
                rlShopAddress.setVisibility(View.VISIBLE);
                rlAddressTwo.setVisibility(View.GONE);
                llNoAddress.setVisibility(View.VISIBLE);

            } else {
                rlAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
                rlShopAddress.setVisibility(View.VISIBLE);
                rlAddressTwo.setVisibility(View.GONE);
                // The first address in the list is used only when no receiver is set yet, so a
                // choice from the address picker survives switching modes.
                if (!existAddress) {
                    goodsReceipt = list_address.get(0).getNAME();
                    mobile = list_address.get(0).getMobile();
                    address = list_address.get(0).getArea();
                    existAddress = true;
                }
                tvReceiver.setText("收货人：" + goodsReceipt);
                tvPhone.setText(mobile);
            }
        } else {
            allPrice = list_bug.get(0).getShopPrice() * list_bug.get(0).getBuyNumber() + PretendServiceCharge * list_bug.get(0).getBuyNumber();
            if (list_address.size() == 0 && !existAddress) {
                rlAddress.setVisibility(View.GONE);
                rlShopAddress.setVisibility(View.GONE);
                rlAddressTwo.setVisibility(View.VISIBLE);
                llNoAddressTwo.setVisibility(View.VISIBLE);

            } else {
                rlAddress.setVisibility(View.GONE);
                rlShopAddress.setVisibility(View.GONE);
                llNoAddress.setVisibility(View.GONE);
                rlAddressTwo.setVisibility(View.VISIBLE);
                llNoAddressTwo.setVisibility(View.GONE);
                // Same first-address default as in pickup mode; here the area text is shown as the
                // address line as well.
                if (!existAddress) {
                    goodsReceipt = list_address.get(0).getNAME();
                    mobile = list_address.get(0).getMobile();
                    address = list_address.get(0).getArea();
                    existAddress = true;
                }
                tvName.setText("收货人：" + goodsReceipt);
                tvPhoneTwo.setText(mobile);
                tvAddress.setText(address);
            }
        }
        tvGoodsPrice.setText(StringUtils.ObtainCase(list_bug.get(0).getShopPrice()));
        // The total text is "￥" followed by the formatted price; toConfirm and handler later strip
        // the "￥" and parse this text back into a number.
        SpannableStringBuilder builder = new SpannableStringBuilder("￥" + StringUtils.fomartPrice(allPrice));
        String sPrice = allPrice + "";
        // Counts the integer digits from the raw double text so the span can enlarge just those
        // digits. For 70.0 the text is "70.0", the part before the dot is "70", so the span covers
        // characters 1 to 3, right after the currency sign. This relies on the formatted text
        // having the same integer digits.
        int PriceInt = sPrice.split("\\.")[0].length();
        //重新给SpannableStringBuilder中的文字设置尺寸
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(48);//设置字体大小绝对值,单位是像素
        builder.setSpan(sizeSpan, 1, PriceInt + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//放大整数部分的字体
        tvTotal.setText(builder);
    }

    /**
     * Connection helper used by toConfirm's worker thread for the order post.
     */
    private HttpConn conn = new HttpConn();

    /**
     * Builds the order JSON on a background thread, posts it as "Data=[...]", and hands the
     * reply's "return" value to handler with what = 1. A JSONException sends an empty string
     * instead, so handler still dismisses the dialog and reports failure.
     */
    protected void toConfirm() {
        pBar.show();
        new Thread() {
            public void run() {
                JSONObject jo = new JSONObject();
                String path = "/api/ordernew/";
                try {
                    jo.put("Address", address);
                    jo.put("Name", goodsReceipt);//收件人姓名
                    jo.put("Mobile", mobile);//收件人手机号
                    jo.put("ClientToSellerMsg", message.getText().toString());//订单留言
                    // The order sends a dispatch price of 0.00; the service charge travels
                    // separately as DistributionFee below.
                    jo.put("DispatchPrice", "0.00");//配送费总计
                    jo.put("MemLoginID", PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", ""));
                    jo.put("OrderNumber", OrderNumber);
                    jo.put("TradeID", OrderNumber);
                    jo.put("PostType", "2");
                    jo.put("Postalcode", "");
                    jo.put("ProductPrice", list_bug.get(0).getBuyPrice());
                    jo.put("OrderPrice", list_bug.get(0).getBuyPrice());
                    jo.put("OrderType", getIntent().getStringExtra("Type"));
                    jo.put("SubstationID", list_bug.get(0).getSubstationID());
                    // The whole cart list is serialised with Gson into one string field, not
                    // nested as a JSON array.
                    jo.put("ProductList", new Gson().toJson(list_bug));
                    jo.put("FeeType", 2);
                    jo.put("ordersource", "3");
                    jo.put("VoucherMoney", "0");
                    jo.put("VoucherGuid", "0");
                    jo.put("IsBuyNow", 1);
                    // Pickup sends distribution model 1 with no fee; delivery sends model 2 with
                    // the per-unit charge, not the multiplied total.
                    if (since) {//自提
                        jo.put("DistributionModel", 1);
                        jo.put("DistributionFee", 0.00);
                    } else {
                        jo.put("DistributionModel", 2);
                        jo.put("DistributionFee", StringUtils.fomartPrice(PretendServiceCharge));
                    }
                    // The amount due is parsed back from the displayed total, so it matches
                    // whatever getDistributionMode last showed for the current mode.
                    jo.put("ShouldPayPrice", StringUtils.fomartPrice(Double.parseDouble(tvTotal.getText().toString().replace("￥", ""))));
                    jo.put("ArriveTime", tvAppointment.getText().toString());
                    StringBuffer sb = conn.postArray(path, "Data=[" + jo.toString() + "]");
                    Message ms = Message.obtain();
                    JSONObject job = new JSONObject(sb.toString());
                    ms.obj = job.getString("return");
                    ms.what = 1;
                    handler.sendMessage(ms);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.obtainMessage(1, "").sendToTarget();
                }
            }

            ;
        }.start();
    }

    /**
     * Created on the main thread, so the worker's messages are handled on the UI thread where
     * dialogs and activities can be touched. A return value of "201" opens payment with the order
     * number and the shown total; anything else, including the empty string from a JSON error,
     * shows an order failure toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pBar.dismiss();
                if (msg.obj.equals("201")) {
                    Intent it2 = new Intent(ServiceOrder.this, PaymentActivity.class);
                    it2.putExtra("OrderNumber", OrderNumber);
                    it2.putExtra("payNumber", StringUtils.fomartPrice(Double.parseDouble(tvTotal.getText().toString().replace("￥", ""))));
                    startActivity(it2);
                } else {
                    Toast.makeText(getApplicationContext(), "下单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        ;
    };

    /**
     * Builds a new picker each time the appointment view is tapped. The range runs from today to
     * the same date one year later; Calendar months are zero-based, so the current month value is
     * passed through unchanged.
     */
    private void initCustomTimePicker() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(y, m, d);
        Calendar endDate = Calendar.getInstance();
        endDate.set(y + 1, m, d);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(ServiceOrder.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调


                // Writing the chosen time here replaces the prompt text, which is what lets the
                // confirm check pass.
                tvAppointment.setText(StringUtils.getSelectionTime(date));



            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);

                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        // returnData delivers the wheel selection to onTimeSelect above;
                        // dismissing first would close the picker without updating the appointment
                        // text.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xffd5d5d5)
                .setContentSize(15)
                .setSubmitColor(getResources().getColor(R.color.red))
                .build();
    }

    /**
     * Result code 1 is set before finishing so the caller gets the same result as from the back
     * button in onClick.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
        super.onBackPressed();
    }

    /**
     * One handler for all clickable views bound by ButterKnife, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.rl_shop_address, R.id.rl_address_two, R.id.rl_address, R.id.rl_lifting, R.id.rl_to_door, R.id.tv_appointment, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(1);
                finish();
                break;
            // Selecting delivery restyles both rows, resets the fee line to charge times quantity
            // and clears since before recomputing, because getDistributionMode reads since to
            // choose the layout and total.
            case R.id.rl_to_door:
                tvToDoor.setTextColor(getResources().getColor(R.color.usual));
                Drawable drawable = getResources().getDrawable(R.drawable.checked_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_to_door_number.setCompoundDrawables(null, null, drawable, null);
                checkBoxToDoor.setChecked(true);
                tvToDoorPrice.setTextColor(0xFFDC0000);
                tv_to_door_number.setTextColor(0xFFDC0000);
                tvLifting.setTextColor(getResources().getColor(R.color.gray));
                Drawable drawable1 = getResources().getDrawable(R.drawable.checkno_red);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvLiftingPrice.setCompoundDrawables(null, null, drawable1, null);
                checkBoxLifting.setChecked(false);
                tvLiftingPrice.setTextColor(0xffcccccc);
                tvDistributionMode.setText("上门服务");
                tvDistributionModePrice.setText("+" + StringUtils.ObtainCase(PretendServiceCharge * list_bug.get(0).getBuyNumber()));
                since = false;
                getDistributionMode();
                break;

            // Selecting pickup sets since first, then sets the fee line to zero and restyles both
            // rows before recomputing the layout and total.
            case R.id.rl_lifting:
                since = true;
                tvDistributionMode.setText("云库自提");
                tvDistributionModePrice.setText("+" + StringUtils.ObtainCase(0.0));
                tvLifting.setTextColor(getResources().getColor(R.color.usual));
                Drawable drawable2 = getResources().getDrawable(R.drawable.checked_red);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvLiftingPrice.setCompoundDrawables(null, null, drawable2, null);
                checkBoxLifting.setChecked(true);
                tvLiftingPrice.setTextColor(0xFFDC0000);
                tvToDoor.setTextColor(getResources().getColor(R.color.gray));
                Drawable drawable3 = getResources().getDrawable(R.drawable.checkno_red);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_to_door_number.setCompoundDrawables(null, null, drawable3, null);
                checkBoxToDoor.setChecked(false);
                tvToDoorPrice.setTextColor(0xffcccccc);
                tv_to_door_number.setTextColor(0xffcccccc);

                getDistributionMode();
                break;
            // Both address rows open the address screen with request code 0; onActivityResult
            // reacts only to its result code, not to the request code.
            case R.id.rl_address://弹出获取地址列表的Activity

                startActivityForResult(new Intent(getApplicationContext(), AddressManagementActivity.class), 0);
                break;
            case R.id.rl_address_two://弹出获取地址列表的Activity
                startActivityForResult(new Intent(getApplicationContext(), AddressManagementActivity.class), 0);
                break;
            case R.id.tv_appointment://预约时间
                // The keyboard is hidden first so it does not sit over the picker when the message
                // field has focus.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                initCustomTimePicker();
                pvCustomTime.show();
                break;
            case R.id.rl_shop_address:

                // The pop-up is offered only when at least one of the three map apps is installed;
                // otherwise a toast asks the user to download a map.
                if (AppInstalled.isAppInstalled(this, "com.baidu.BaiduMap")
                        || AppInstalled.isAppInstalled(this, "com.autonavi.minimap") || AppInstalled.isAppInstalled(this, "com.tencent.map")) {
                    PopupWindow mpopupwindow = new PopupWindow();
                    View view2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popuwindow_maptype, null);
                    mpopupwindow(mpopupwindow, view2);
                    mpopupwindow.showAtLocation((View) findViewById(R.id.rl_service_order), Gravity.BOTTOM, 0, 0);
                } else {
                    Toast.makeText(getApplicationContext(), "请去下载地图", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sets up the map chooser pop-up: full width, wrap-content height, and focusable with outside
     * touches enabled alongside a background drawable so a tap outside can close it. Each map
     * entry is made visible only if its app is installed, and every entry launches a route from
     * the stored current location to the shop.
     */
    public void mpopupwindow(final PopupWindow mpopup, View view) {
        mpopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mpopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setFocusable(true);
        mpopup.setOutsideTouchable(true);
        mpopup.setContentView(view);
        TextView tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
        TextView tv_gaode = (TextView) view.findViewById(R.id.tv_gaode);
        TextView tv_tenxun = (TextView) view.findViewById(R.id.tv_tenxun);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (AppInstalled.isAppInstalled(this, "com.baidu.BaiduMap")) {
            tv_baidu.setVisibility(View.VISIBLE);
        }
        if (AppInstalled.isAppInstalled(this, "com.autonavi.minimap")) {
            tv_gaode.setVisibility(View.VISIBLE);
        }
        if (AppInstalled.isAppInstalled(this, "com.tencent.map")) {
            tv_tenxun.setVisibility(View.VISIBLE);
        }
        // The start point comes from stored preferences, falling back to empty strings, while the
        // end point uses the shop address extra and the Intent coordinates held in the fields.
        final String NowAddress = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("NowAddress", "");
        final String EndAddress = intent.getStringExtra("shopAddress");
        final String NowLontitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        final String NowLatitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");

        tv_gaode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The intent is pinned to the map app's package so no other app handles this route
                // URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=softname&slat=" + NowLatitude + "&slon=" + NowLontitude + "&sname=" + Uri.encode(NowAddress) + "&dlat=" + Latitude + "&dlon=" + Longitude + "&dname=" + Uri.encode(EndAddress) + "&dev=0&m=0&t=1"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }
        });

        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    // If the intent string cannot be parsed, the exception is logged and nothing
                    // is launched.
                    intent = Intent.getIntent("intent://map/direction?origin=latlng:" + NowLatitude + "," + NowLontitude + "|name:" + Uri.encode(NowAddress) +
                            "&destination=latlng:" + Latitude + "," + Longitude + "|name:" + Uri.encode(EndAddress) +
                            "&mode=driving&region=&src=thirdapp.navi.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(intent);
            }
        });

        tv_tenxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    // As with the other parsed route, a parse failure only logs and returns.
                    intent = Intent.getIntent("qqmap://map/routeplan?type=drive&from=" + Uri.encode(NowAddress) + "&fromcoord=" + NowLatitude + "," + NowLontitude + "&to=" + Uri.encode(EndAddress) + "&tocoord=" + Latitude + "," + Longitude);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mpopup.dismiss();
            }
        });
    }

    /**
     * Result code 3 carries a chosen receiver's name, mobile and address; it sets existAddress,
     * shows the receiver views and fills the layout for the current mode. Result code 4 clears the
     * list, the receiver fields and existAddress, hides the receiver views and shows the
     * add-address prompt for the current mode. Other result codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            // The extras are read without a null check, so the address screen is expected to
            // always attach data with result code 3.
            goodsReceipt = data.getExtras().getString("name");
            mobile = data.getExtras().getString("mobile");
            address = data.getExtras().getString("address");
            existAddress = true;
            tvPhone.setVisibility(View.VISIBLE);
            tvReceiver.setVisibility(View.VISIBLE);
            tvPhoneTwo.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            igAddress.setVisibility(View.VISIBLE);
            if (since) {
                rlAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
                tvReceiver.setText("收货人：" + goodsReceipt);
                tvPhone.setText(mobile);
            } else {
                llNoAddressTwo.setVisibility(View.GONE);
                tvName.setText("收货人：" + goodsReceipt);
                tvPhoneTwo.setText(mobile);
                tvAddress.setText(address);
            }
        } else if (resultCode == 4) {
            existAddress = false;
            // Clearing the list as well as the flag makes a later getDistributionMode call show
            // the add-address prompt, not refill the first old address.
            list_address.clear();
            goodsReceipt = "";
            mobile = "";
            address = "";
            tvReceiver.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvPhoneTwo.setVisibility(View.GONE);
            igAddress.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            if (since) {
                rlAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.VISIBLE);

            } else {
                llNoAddressTwo.setVisibility(View.VISIBLE);
            }
        }
    }
}
