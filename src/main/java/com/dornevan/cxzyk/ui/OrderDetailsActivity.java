/*
 * Fetches one order by the order number passed in the launching intent, fills the page with
 * delivery, product, shop, price and status data, and turns the tvCancel and tvComment labels into
 * state-dependent action buttons. The fetch in getData sets the shared fields (orderInfo, IsReal,
 * DistributionModel, the two status codes, homereFund) that onClick, the map popup and the request
 * helpers read later, so those actions rely on a successful fetch first. onClick chooses what to
 * do by the current text of the two labels, so the labels written in getData decide which request
 * or screen follows. Each successful cancel, delete, refund or receipt confirmation, and any child
 * screen returning result 1, closes this screen with result 1; the back paths return 2.
 */
package com.dornevan.cxzyk.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.OrderDetailsBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.AppInstalled;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Hashtable;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_distribution_fee)
    TextView tvDistributionFee;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_prompting)
    TextView tvPrompting;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rlOrderDetail;
    @BindView(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;
    @BindView(R.id.rl_address_two)
    RelativeLayout rlAddressTwo;
    @BindView(R.id.tv_name_two)
    TextView tvNameTwo;
    @BindView(R.id.tv_phone_two)
    TextView tvPhoneTwo;
    @BindView(R.id.tv_address_two)
    TextView tvAddressTwo;
    @BindView(R.id.tv_the_verification_code)
    TextView tvTheVerificationCode;
    @BindView(R.id.ig_code)
    ImageView igCode;
    @BindView(R.id.ig_icon)
    ImageView igIcon;
    @BindView(R.id.ll_verification_code)
    LinearLayout llVerificationCode;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_dispatching)
    TextView tvDispatching;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_reason_content)
    TextView tvReasonContent;
    @BindView(R.id.ig_reason_line)
    ImageView igReasonLine;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;

    /**
     * Sum of buy count times shop price over every product in the order, reset and recomputed each
     * time a product row binds, then shown in tvGoodsPrice.
     */
    private double goodsAllPrice = 0;
    /**
     * Order from the last successful fetch; it is null until then, and onClick, mpopupwindow and
     * every request helper dereference it.
     */
    private OrderDetailsBean.Orderinfo orderInfo;
    /**
     * Raw status codes copied from the order; the pair picks the state branch in getData, e.g. 1
     * and 1 takes the paid branch with refund sub-states.
     */
    private int OderStatus, payMentStatus;
    /**
     * IsReal comes from the first product only; in getData, DistributionModel 1 selects the pickup
     * layout and QR code.
     */
    private int DistributionModel, IsReal;//配送方式
    /**
     * Set true only in the status 2 / payment 1 pickup branch; it makes the refund label post a
     * refund directly after a confirm dialog instead of opening the refund form.
     */
    private boolean homereFund = false;//直接申请退款标识
    /**
     * Member id read from default preferences key "name" ("" when absent); sent as mid when
     * deleting, as MemLoginID when refunding and as a path segment when confirming receipt.
     */
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // inflated content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // initLayout starts the network fetch, so the page is filled asynchronously after onCreate
        // returns.
        initLayout();
    }

    private void initLayout() {
        // Read once per screen; later requests use this value even if the preference changes while
        // the screen is open.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        title.setText("订单详情");
        getData();
    }


    private void getData() {
        // Both the inherited dialog and the load dialog are shown; only hideLoadDialog is called
        // in the callbacks below.
        dialog.show();
        showLoadDialog();
        // The order number extra is the last path segment; onSuccess fills the page, while
        // onFailure only hides the loading dialog after the inherited handling, leaving the views
        // unfilled.
        HttpClient.get(this, "http://api.shop.example//api/order/" + getIntent().getStringExtra("orderNumber"), new CallBack<OrderDetailsBean>() {
            @Override
            public void onSuccess(OrderDetailsBean orderDetailsBean) {
                hideLoadDialog();
                orderInfo = orderDetailsBean.getOrderinfo();
                // Reads the first product, so the product list must hold at least one item; the
                // whole order is laid out by that one product's IsReal value.
                IsReal = orderDetailsBean.getOrderinfo().getProductList().get(0).getIsReal();
                //配送方式
                DistributionModel = orderDetailsBean.getOrderinfo().getDistributionModel();
                // Both fees are formatted through StringUtils.ObtainCase, the same helper used for
                // every price on this page.
                tvDistributionFee.setText(StringUtils.ObtainCase(orderDetailsBean.getOrderinfo().getDistributionFee()));
                tvService.setText(StringUtils.ObtainCase(orderDetailsBean.getOrderinfo().getDispatchPrice()));

                // Three delivery layouts: IsReal 1 shows the second address block labelled as
                // logistics delivery; otherwise DistributionModel 1 shows the buyer block plus the
                // tappable shop address for pickup, and any other model shows the second address
                // block labelled as home installation.
                if (1 == IsReal) {
                    rlAddressTwo.setVisibility(View.VISIBLE);
                    tvPhoneTwo.setText(orderInfo.getMobile());
                    tvNameTwo.setText("收货人：" + orderInfo.getName());
                    tvAddressTwo.setText(orderInfo.getAddress());
                    tvDispatching.setText("配送状态：物流配送");

                } else {
                    if (1 == DistributionModel) {
                        rlAddress.setVisibility(View.VISIBLE);
                        rlShopAddress.setVisibility(View.VISIBLE);
                        tvName.setText("收货人：" + orderInfo.getName());
                        tvPhone.setText(orderInfo.getMobile());
                        tvDispatching.setText("配送状态：站点自提");
                        tvShopAddress.setText("店铺地址：" + orderInfo.getShopAdress());
                    } else {
                        rlAddressTwo.setVisibility(View.VISIBLE);
                        tvPhoneTwo.setText(orderInfo.getMobile());
                        tvNameTwo.setText("收货人：" + orderInfo.getName());
                        tvAddressTwo.setText(orderInfo.getAddress());
                        tvDispatching.setText("配送状态：上门安装");
                    }
                }


                // The adapter binds the order's own product list with one item_order_goods_details
                // row per product.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<OrderDetailsBean.ProductList>(R.layout.item_order_goods_details, orderDetailsBean.getOrderinfo().getProductList()) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, OrderDetailsBean.ProductList productList) {
                        ImageView igGoodsIcon = baseViewHolder.getView(R.id.ig_goods_icon);
                        TextView tvAppointmentTime = baseViewHolder.getView(R.id.tv_appointment_time);
                        // The placeholder drawable shows until the product image loads.
                        Glide.with(getApplicationContext()).load(productList.getProductImg()).placeholder(R.drawable.pic1).into(igGoodsIcon);
                        baseViewHolder.setText(R.id.tv_number, "x" + productList.getBuyNumber());
                        baseViewHolder.setText(R.id.tv_goods_name, productList.getProductName());
                        baseViewHolder.setText(R.id.tv_specification, productList.getSpecificationName());
                        baseViewHolder.setText(R.id.tv_price, StringUtils.ObtainCase(productList.getShopPrice()));
                        // Resetting before the loop keeps the total from growing with each bind;
                        // e.g. products 2 × 10.0 and 1 × 5.5 give 25.5 after any row binds.
                        goodsAllPrice = 0;
                        for (OrderDetailsBean.ProductList item : orderInfo.getProductList()) {
                            goodsAllPrice = goodsAllPrice + (item.getBuyNumber() * item.getShopPrice());
                        }
                        tvGoodsPrice.setText(StringUtils.ObtainCase(goodsAllPrice));
                        // For physical orders the appointment row is hidden, though its text is
                        // still set below.
                        if (1 == IsReal) {
                            tvAppointmentTime.setVisibility(View.GONE);
                        }
                        // Any arrive time containing the substring 1900 shows the label with no
                        // value; other values are appended as returned.
                        if (orderInfo.getArriveTime().contains("1900")) {
                            tvAppointmentTime.setText("预约时间：");
                        } else {
                            tvAppointmentTime.setText("预约时间：" + orderInfo.getArriveTime());
                        }
                    }
                };
                recyclerView.setAdapter(baseQuickAdapter);

                // Shop, order number, time and payment lines are filled for every status.
                tvShopName.setText("店铺名：" + orderInfo.getShopName());
                tvShopPhone.setText("电话：" + orderInfo.getShopPhone());
                tvOrderNumber.setText("订单号：" + orderInfo.getOrderNumber());
                tvTime.setText("订单时间：" + orderInfo.getCreateTime());
                // A blank payment name shows the unpaid text instead of an empty value.
                if (!Null.isBlank(orderInfo.getPaymentName())) {
                    tvPay.setText("支付方式：" + orderInfo.getPaymentName());
                } else {
                    tvPay.setText("支付方式：未支付");
                }
                // While the finger is down or moving, the parent is told not to intercept, so the
                // remark can scroll inside an outer scrolling container; ACTION_UP releases it.
                // Returning false lets the TextView still handle the event itself.
                tvRemark.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP)
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                });

                // Scrolling movement is attached only when a remark exists; a blank remark leaves
                // the layout's default text.
                if (!Null.isBlank(orderInfo.getClientToSellerMsg())) {
                    tvRemark.setText("备注：" + orderInfo.getClientToSellerMsg());
                    tvRemark.setMovementMethod(new ScrollingMovementMethod());
                }

                // The code text is set in every state, but its container llVerificationCode is
                // shown only in the pickup branches below.
                tvTheVerificationCode.setText("核销码: " + orderInfo.getIdentifycode());
                tvAllPrice.setText(StringUtils.ObtainCase(orderInfo.getShouldPayPrice()));
                OderStatus = orderInfo.getOderStatus();
                payMentStatus = orderInfo.getPaymentStatus();

                // State table: 0/0 awaiting payment, 1/1 paid with refund sub-states, 3/1
                // finished, 6 cancelled whatever the payment status, 5/3 refunded, 2/1 awaiting
                // completion; any other pair leaves the layout's default buttons and state text.
                if (0 == OderStatus && 0 == payMentStatus) {
                    tvState.setText("待付款");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText("去支付");
                } else if (1 == OderStatus && 1 == payMentStatus) {
                    // Refund status is compared as a string; "0" is a pending request, "2" a
                    // refused one with the refusal reason shown, "-1" no refund yet, and any other
                    // value leaves the state text unset but still falls through to the refund
                    // label below.
                    String refundStatus = orderInfo.getRefundStatus();
                    if ("0".equals(refundStatus)) {
                        tvState.setText("买家申请退款");
                        igReasonLine.setVisibility(View.VISIBLE);
                        llRefund.setVisibility(View.VISIBLE);
                        // Line breaks are removed from the refund text before display; the same is
                        // done for the refusal reason below.
                        tvRefund.setText(orderInfo.getRefundContent().replace("\n", ""));
                    } else if ("2".equals(refundStatus)) {
                        tvState.setText("卖家不同意退款");
                        llRefund.setVisibility(View.GONE);
                        tvRefund.setText(orderInfo.getRefundContent().replace("\n", ""));
                        tvComment.setVisibility(View.VISIBLE);
                        igReasonLine.setVisibility(View.VISIBLE);
                        llReason.setVisibility(View.VISIBLE);
                        tvReasonContent.setText(orderInfo.getOnPassreason().replace("\n", ""));
                    } else if ("-1".equals(refundStatus)) {
                        tvState.setText("待发货");
                        tvComment.setVisibility(View.VISIBLE);
                    }
                    // After every refund sub-state the comment button is restyled grey and
                    // labelled for a refund request, which onClick routes to the refund form since
                    // homereFund stays false here.
                    tvComment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tvComment.setTextColor(getResources().getColor(R.color.gray));
                    tvComment.setText("申请退款");
                    // QR code only for non-physical pickup orders; its content is the order number
                    // and identify code joined by a comma, e.g. "A1,99", drawn on a 170 dp square
                    // converted to pixels.
                    if (1 != IsReal) {
                        if (1 == DistributionModel) {
                            //提货码显示
                            llVerificationCode.setVisibility(View.VISIBLE);
                            igCode.setImageBitmap(createQRImage(orderInfo.getOrderNumber() + "," + orderInfo.getIdentifycode(), DipPxUtil.dip2px(getApplicationContext(), 170f), DipPxUtil.dip2px(getApplicationContext(), 170f)));
                        }
                    }
                } else if (3 == OderStatus && 1 == payMentStatus) {
                    tvState.setText("交易成功");
                    tvCancel.setVisibility(View.VISIBLE);
                    tvComment.setText("去评价");
                    tvCancel.setText("删除");
                    tvComment.setVisibility(View.VISIBLE);
                    if (1 != IsReal) {
                        if (1 == DistributionModel) {
                            //提货码显示
                            llVerificationCode.setVisibility(View.VISIBLE);
                            igCode.setImageBitmap(createQRImage(orderInfo.getOrderNumber() + "," + orderInfo.getIdentifycode(), DipPxUtil.dip2px(getApplicationContext(), 170f), DipPxUtil.dip2px(getApplicationContext(), 170f)));
                            //提货码已使用标识
                            igCode.setAlpha(100);
                            // Opaque light grey in ARGB for the used code text.
                            tvTheVerificationCode.setTextColor(0xffc9c9c9);
                        }
                    }
                } else if (6 == OderStatus) {
                    // The special extra switches the cancelled view: absent or blank shows the
                    // cancelled state with a delete button, any non-blank value shows a completed
                    // state with no button.
                    if (Null.isBlank(getIntent().getStringExtra("special"))) {
                        tvComment.setVisibility(View.VISIBLE);
                        tvState.setText("买家取消订单");
                        tvComment.setText("删除");
                        tvComment.setBackgroundResource(R.drawable.personal_center_recharge);
                        tvComment.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tvState.setText("已完成");
                        tvComment.setVisibility(View.GONE);
                    }
                } else if (5 == OderStatus && 3 == payMentStatus) {
                    tvState.setText("退款成功");
                    tvComment.setText("删除");
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tvComment.setTextColor(getResources().getColor(R.color.gray));
                } else if (2 == OderStatus && 1 == payMentStatus) {
                    tvState.setText("待完成");
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText("确认收货");
                    if (1 != IsReal) {
                        if (1 == DistributionModel) {
                            //提货码显示
                            llVerificationCode.setVisibility(View.VISIBLE);
                            igCode.setImageBitmap(createQRImage(orderInfo.getOrderNumber() + "," + orderInfo.getIdentifycode(), DipPxUtil.dip2px(getApplicationContext(), 170f), DipPxUtil.dip2px(getApplicationContext(), 170f)));
                            tvComment.setText("申请退款");
                            tvComment.setBackgroundResource(R.drawable.personal_center_recharge);
                            tvComment.setTextColor(getResources().getColor(R.color.gray));
                            homereFund = true;
                        }
                    } else {
                        if (Null.isBlank(orderInfo.getLogisticsCompany())) {
                            tvExpress.setText("不需要物流");
                        } else {
                            llExpress.setVisibility(View.VISIBLE);
                            tvExpress.setText(orderInfo.getLogisticsCompany() + "：" + orderInfo.getShipmentNumber());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Result 2 is also sent by the back button in onClick, distinct from the 1 sent after any
        // change to the order.
        setResult(2);
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.back, R.id.rl_shop_address, R.id.tv_cancel, R.id.tv_comment})
    public void onClick(View view) {
        // ButterKnife routes the four bound ids here; each action case reads orderInfo, so it
        // assumes the fetch has succeeded.
        switch (view.getId()) {
            case R.id.back:
                setResult(2);
                finish();
                break;
            case R.id.rl_shop_address://地址导航
                // Navigation needs at least one of the three map apps checked by package name;
                // with none a toast asks the user to install one, otherwise the choice popup opens
                // at the bottom of the order layout.
                if (!AppInstalled.isAppInstalled(OrderDetailsActivity.this, "com.baidu.BaiduMap") && !AppInstalled.isAppInstalled(OrderDetailsActivity.this, "com.autonavi.minimap") && !AppInstalled.isAppInstalled(OrderDetailsActivity.this, "com.tencent.map")) {
                    Toast.makeText(getApplicationContext(), "请去下载地图", Toast.LENGTH_SHORT).show();
                } else {
                    PopupWindow popupWindow = new PopupWindow();
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    View mpopupwindow_view = inflater.inflate(R.layout.popuwindow_maptype, null);
                    mpopupwindow(popupWindow, mpopupwindow_view);
                    popupWindow.showAtLocation((View) findViewById(R.id.rl_order_detail), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_cancel:
                // tvCancel acts by its current text: the cancel-order label starts cancellation,
                // the delete label starts deletion, anything else does nothing.
                if (tvCancel.getText().toString().equals("取消订单")) {
                    CancelTheOrder(orderInfo.getGuid());
                } else if (tvCancel.getText().toString().equals("删除")) {
                    deleteOrder();
                }
                break;
            case R.id.tv_comment://申请退款，评论,提货
                // tvComment acts by the label getData wrote for the current state: pay, refund,
                // delete, evaluate or confirm receipt.
                if (tvComment.getText().toString().equals("去支付")) {
                    Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                    intent.putExtra("OrderNumber", orderInfo.getOrderNumber());
                    // The payable amount is passed as a string formatted by
                    // StringUtils.fomartPrice.
                    intent.putExtra("payNumber", StringUtils.fomartPrice(orderInfo.getShouldPayPrice()));
                    startActivity(intent);

                } else if (tvComment.getText().toString().equals("申请退款")) {
                    // homereFund picks a confirm dialog and direct refund request; otherwise the
                    // refund form opens with request code 0 and its result comes back through
                    // onActivityResult.
                    if (homereFund) {
                        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("是否申请退款").setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        applyHomeRefund();
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ApplyRefundActivity.class);
                        intent.putExtra("guid", orderInfo.getGuid());
                        intent.putExtra("shopId", orderInfo.getShopID());
                        // The form gets the first product's name, count, specification and image
                        // but the whole order's payable amount.
                        intent.putExtra("shopName", orderInfo.getProductList().get(0).getProductName());
                        intent.putExtra("buyNumber", orderInfo.getProductList().get(0).getBuyNumber() + "");
                        intent.putExtra("specificationName", orderInfo.getProductList().get(0).getSpecificationName());
                        intent.putExtra("productImg", orderInfo.getProductList().get(0).getProductImg());
                        intent.putExtra("buyPrice", StringUtils.fomartPrice(orderInfo.getShouldPayPrice()));
                        startActivityForResult(intent, 0);
                    }
                } else if (tvComment.getText().toString().equals("删除")) {
                    deleteOrder();

                } else if (tvComment.getText().toString().equals("去评价")) {
                    Intent intent = new Intent(getApplicationContext(), MyEvaluationActivity.class);
                    Bundle bundle = new Bundle();//创建Bundle对象
                    // The cast requires the product list object to be Serializable at runtime; the
                    // first product's id, name and image are also passed separately.
                    bundle.putSerializable("productList", (Serializable) orderInfo.getProductList());
                    intent.putExtra("ProductGuid", orderInfo.getProductList().get(0).getProductGuid());
                    intent.putExtra("ShopID", orderInfo.getShopID2());
                    intent.putExtra("ShopLoginid", orderInfo.getShopID());
                    intent.putExtra("ShopName", orderInfo.getShopName());
                    intent.putExtra("OrderGuid", orderInfo.getGuid());
                    intent.putExtra("ProductName", orderInfo.getProductList().get(0).getProductName());
                    intent.putExtra("ProductPrice", StringUtils.fomartPrice(orderInfo.getShouldPayPrice()));
                    intent.putExtra("ProductImg", orderInfo.getProductList().get(0).getProductImg());
                    intent.putExtras(bundle);
                    // Started for a result, so a result of 1 from the evaluation screen closes
                    // this screen as well.
                    startActivityForResult(intent, 0);
                } else if (tvComment.getText().toString().equals("确认收货")) {
                    new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("是否确认收货").setPositiveButton("是",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Receipt is confirmed only after the user chooses yes; no
                                    // closes the dialog without a request.
                                    confirmationReceipt(orderInfo.getGuid(), orderInfo.getOrderNumber());

                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
        }
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content 内容
     * @param qrcode_width 宽
     * @param qrcode_height 高
     * @return 二维码图片，内容为空或编码失败时为null
     */
    public Bitmap createQRImage(String content, int qrcode_width, int qrcode_height) {

        try {

            // Null or empty content returns null, which the callers pass to setImageBitmap; the
            // length check repeats the empty check.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }

            // 配置参数

            Hashtable hst = new Hashtable();

            // UTF-8 lets non-ASCII content encode, and margin 1 keeps a one-module quiet zone
            // around the code.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            hst.put(EncodeHintType.MARGIN, "1");

            // 生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrcode_width, qrcode_height, hst);

            // 二维矩阵转为一维像素数组,也就是一直横着排了

            int[] pixels = new int[qrcode_width * qrcode_height];

            // The matrix is copied row by row into a flat array at index y * width + x; e.g. with
            // width 340, module (5, 2) lands at 685. Set modules become opaque black and the rest
            // opaque white.
            for (int y = 0; y < qrcode_height; y++) {

                for (int x = 0; x < qrcode_width; x++) {

                    if (matrix.get(x, y)) {

                        pixels[y * qrcode_width + x] = 0xff000000;

                    } else {

                        pixels[y * qrcode_width + x] = 0xffffffff;

                    }

                }

            }

            // 生成二维图片,格式为ARGB
            Bitmap bitmap = Bitmap.createBitmap(qrcode_width, qrcode_height, Bitmap.Config.ARGB_8888);
            // Stride equals the width because the array holds exactly one row of width pixels per
            // line.
            bitmap.setPixels(pixels, 0, qrcode_width, 0, 0, qrcode_width, qrcode_height);
            return bitmap;

        } catch (WriterException writer) {

            // Only WriterException is caught and turned into null; other runtime exceptions from
            // encode propagate to the caller.
            return null;

        }

    }

    /**
     * 取消待支付订单
     *
     * @param guid 订单guid
     */
    private void CancelTheOrder(final String guid) {
        // The request is sent only when the user picks yes; no just closes the dialog.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("确认要取消该订单?").setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        HttpClient.get(this, "http://api.shop.example//api/order/OrderUpdate/" + guid, new CallBack<ReturnBean>() {
                            @Override
                            public void onSuccess(ReturnBean returnBean) {
                                // Success is the string "200" in returns; then result 1 is set and
                                // the screen closes, otherwise it stays open with a failure toast.
                                if ("200".equals(returnBean.getReturns())) {
                                    Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                    setResult(1);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "取消失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                                Toast.makeText(getApplicationContext(), "取消失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 删除
     */
    private void deleteOrder() {
        // Deletion also waits for a yes in the confirm dialog.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("确认要删除此订单记录?").setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The member id and the order guid go in the query string of this
                        // endpoint.
                        HttpClient.get(this, "http://www.shop.example//Api/Mobile/Member.ashx?Handle=deleteorder&mid=" + name
                                + "&oguid=" + orderInfo.getGuid(), new CallBack<AddBankCardBean>() {
                            @Override
                            public void onSuccess(AddBankCardBean bean) {
                                // Here "-202" is the success state; both branches toast the
                                // server's info message, and only success sets result 1 and
                                // closes.
                                if ("-202".equals(bean.getState())) {
                                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                                    setResult(1);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 直接申请退款
     */
    private void applyHomeRefund() {
        // Form fields for the direct refund: fixed "0" values for product, refund id, type and
        // image, blank content and logistics fields, and the whole payable amount as the refund
        // money.
        HashMap<String, String> map = new HashMap<>();
        map.put("OrderID", orderInfo.getGuid());
        map.put("ProductGuid", "0");
        map.put("RefundID", "0");
        map.put("RefundType", "0");
        map.put("RefundMoney", StringUtils.fomartPrice(orderInfo.getShouldPayPrice()));//退款金额
        map.put("RefundContent", "");
        map.put("RefundImg", "0");
        map.put("MemLoginID", name);
        map.put("ShopID", orderInfo.getShopID());
        map.put("LogisticName", "");
        map.put("LogisticNumber", "");
        // The loading dialog is shown before posting and hidden in both callbacks.
        showLoadDialog();
        HttpClient.post(this, "http://api.shop.example//api/order/InstantRebate", map, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                hideLoadDialog();
                // Success is the boolean returned by getReturnr; the toast uses the application
                // context, so it still shows after finish.
                if (resultBean.getReturnr()) {
                    setResult(1);
                    finish();
                    Toast.makeText(getApplicationContext(), "申请成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 地图导航
     */
    @SuppressLint("WrongViewCast")
    public void mpopupwindow(final PopupWindow mpopup, View mpopupwindow_view) {
        // Full width at the bottom, tall enough for its content.
        mpopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mpopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, focusable and outside-touchable settings together let a tap
        // outside or the back key dismiss the popup.
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setFocusable(true);
        mpopup.setOutsideTouchable(true);
        mpopup.setContentView(mpopupwindow_view);
        TextView baidu = (TextView) mpopupwindow_view.findViewById(R.id.tv_baidu);
        TextView gaode = (TextView) mpopupwindow_view.findViewById(R.id.tv_gaode);
        TextView tenxun = (TextView) mpopupwindow_view.findViewById(R.id.tv_tenxun);
        TextView cancel = (TextView) mpopupwindow_view.findViewById(R.id.tv_cancel);
        // Each app option is made visible only when its package is installed; the hidden default
        // comes from the layout.
        if (AppInstalled.isAppInstalled(this, "com.baidu.BaiduMap")) {
            baidu.setVisibility(View.VISIBLE);
        }
        if (AppInstalled.isAppInstalled(this, "com.autonavi.minimap")) {
            gaode.setVisibility(View.VISIBLE);
        }
        if (AppInstalled.isAppInstalled(this, "com.tencent.map")) {
            tenxun.setVisibility(View.VISIBLE);
        }
        // Start point is the saved address and coordinates from default preferences, each "" when
        // never saved; the end point is the shop address and coordinates from the order.
        final String NowAddress = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("NowAddress", "");
        final String EndAddress = orderInfo.getShopAdress();
        final String NowLontitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        final String NowLatitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = null;
                // One listener serves all four popup entries and chooses the action by view id;
                // the popup stays open after an app is launched.
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        mpopup.dismiss();
                        break;
                    case R.id.tv_baidu:

                        // The first option parses an intent URI carrying both points as
                        // latitude,longitude with names and driving mode; a parse failure is
                        // logged and nothing starts.
                        try {
                            // 起点坐标
                            intent = Intent
                                    .getIntent("intent://map/direction?"
                                            + "origin=latlng:" + NowLatitude + ","
                                            + NowLontitude + "|name:" + NowAddress
                                            + "&destination=latlng:"
                                            + orderInfo.getShopLatitude() + ","
                                            + orderInfo.getShopLongitude() + "|name:" + EndAddress
                                            + "&mode=driving&region=" + "&src=thirdapp.navi."
                                            + "yourCompanyName" + "." + "yourAppName"
                                            + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            return;
                        }

                        startActivity(intent);
                        break;
                    case R.id.tv_gaode:
                        // The second option uses ACTION_VIEW on a route URI with encoded place
                        // names; setPackage sends it only to that app.
                        intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("androidamap://route?" + "sourceApplication=softname&" + "slat=" + NowLatitude + "&slon=" + NowLontitude + "&sname=" + Uri.encode(NowAddress) + "&dlat=" + orderInfo.getShopLatitude() + "&dlon=" + orderInfo.getShopLongitude() + "&dname=" + Uri.encode(EndAddress) + "&dev=0&m=0&t=1"));
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                        break;
                    case R.id.tv_tenxun:

                        try {

                            // The third option builds a drive route URI with encoded names and
                            // latitude,longitude pairs; a parse failure is logged and returns
                            // without starting anything.
                            intent = Intent.getIntent("qqmap://map/routeplan?type=drive&" + "from=" + Uri.encode(NowAddress) + "&fromcoord=" + NowLatitude + "," + NowLontitude + "&to=" + Uri.encode(EndAddress) + "&tocoord=" + orderInfo.getShopLatitude() + "," + orderInfo.getShopLongitude());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            return;
                        }
                        startActivity(intent);

                        break;
                }
            }
        };
        // Every entry, including cancel, is wired to the same listener.
        gaode.setOnClickListener(listener);
        baidu.setOnClickListener(listener);
        tenxun.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    /**
     * 确认收货
     */
    private void confirmationReceipt(String guid, String orderNumber) {
        // The loading dialog is hidden in both callbacks.
        showLoadDialog();
        // Guid and member id are path segments and the order number is a query parameter.
        HttpClient.get(getApplicationContext(), "http://api.shop.example//api/order/UpdateShipmentStatus/" + guid + "/" + name + "?OrderNumber=" + orderNumber, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                hideLoadDialog();
                // Success here is the string "true" in returns, unlike the "200" checked when
                // cancelling.
                if ("true".equals(returnBean.getReturns())) {
                    Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: a result of 1 from the refund form or evaluation screen is
        // passed up and this screen closes; any other result leaves the page as it was, without
        // refetching.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

}
