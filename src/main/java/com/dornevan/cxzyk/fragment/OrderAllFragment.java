/*
 * Shows the member's orders of one category as a paged, pull-to-refresh list and lets the member
 * act on each order. initLayout binds the rows to the shared data list and fetches the first page.
 * getData then appends each page to that list. A refresh, the fragment becoming visible, a child
 * screen returning result 1 or 2, and every successful order action all clear the list and refetch
 * from page 1. Each row turns the order and payment status codes into a status text and up to two
 * action labels, and the click handlers pick their action by reading those labels back.
 */
package com.dornevan.cxzyk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.OrderAllBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.ui.ApplyRefundActivity;
import com.dornevan.cxzyk.ui.MyEvaluationActivity;
import com.dornevan.cxzyk.ui.OrderDetailsActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.dornevan.cxzyk.ui.ServiceOrderActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.RecyclerViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部订单
 */

public class OrderAllFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The views below are bound by ButterKnife in onCreateView and stay null until then, so
     * initLayout and the request callbacks depend on that bind having run.
     */
    @BindView(R.id.swipe_target)
    RecyclerView            swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout       swipeToLoadLayout;
    /**
     * Shown, with tvPrompt, in place of the list when there is nothing to display or the first
     * load fails.
     */
    @BindView(R.id.ll_no_order)
    LinearLayout            llNoOrder;
    @BindView(R.id.tv_prompt)
    TextView                tvPrompt;
    /**
     * Order category taken from the "type" argument and sent as the t query parameter of the list
     * request.
     */
    private int             type;
    /**
     * Backing list handed to the row adapter. The adapter reads this same object, so it is changed
     * in place with clear and addAll, followed by notifyDataSetChanged, rather than reassigned.
     */
    private List<OrderAllBean.Data> data;
    /**
     * Member name from the default shared preferences, or an empty string if absent. It is sent as
     * the member id in the list, delete, confirm and refund requests.
     */
    private String                  name;
    /**
     * Host activity cast in initLayout, which throws ClassCastException if the fragment sits in
     * another activity. Its loading dialog is shown and hidden around the confirm and refund
     * requests.
     */
    private ServiceOrderActivity mServiceOrderActivity;
    /**
     * Written from each row's order inside convert and read a few lines later in the same convert
     * call, so it holds the distribution model of the row bound most recently.
     */
    private int DistributionModel;

    /**
     * 1-based page to request next. onLoadMore increments it, and a failed later page rolls it
     * back.
     */
    private int pageIndex = 1;      //默认获取第一页的数据
    /**
     * Generation counter for list loads. Only page-1 requests bump it, and later pages reuse the
     * current value. A callback whose captured value no longer matches is discarded.
     */
    private int requestSeq = 0;
    private View view;
    /**
     * Set to true in convert when an order awaiting completion, with non-real goods and a
     * distribution model other than 2, is shown with the refund action.
     */
    private boolean homereFund = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply layout parameters declared on
        // the layout's root. ButterKnife must bind before initLayout touches the views.
        view = inflater.inflate(R.layout.fragment_order_all,null);
        ButterKnife.bind(this,view);
        initLayout();
        return view;
    }

    /**
     * Reloads from page 1 when the fragment becomes visible to the user while its view is already
     * shown, as when a pager switches to this tab. isVisible() is false before the view exists, so
     * the first display relies on the fetch in initLayout instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            pageIndex = 1;
            data.clear();
            // Notifying right after the clear stops the RecyclerView from holding rows for removed
            // items while the request is in flight.
            swipeTarget.getAdapter().notifyDataSetChanged();
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Wires up the list and its row binding, then issues the first page request. It must run after
     * ButterKnife.bind, because every bound view is used here.
     */
    private void initLayout() {
        mServiceOrderActivity = (ServiceOrderActivity)getActivity();
        data = new ArrayList<>();
        // getArguments() must be non-null; getInt returns 0 when "type" is missing.
        type = getArguments().getInt("type");
        name = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("name", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.background)));
        // Binds one order per row: a nested list of its products, the item count and total, then a
        // status label plus up to two action buttons chosen from the status codes.
        swipeTarget.setAdapter(new BaseQuickAdapter<OrderAllBean.Data>(R.layout.item_order_all, data) {
            @Override
            protected void convert(BaseViewHolder holder, final OrderAllBean.Data res) {
                // Each row holds its own RecyclerView for the order's products. A new layout
                // manager and adapter are set on every bind, so a recycled row shows only the
                // current order's products.
                RecyclerView view = holder.getView(R.id.recyclerView);
                view.setLayoutManager(new LinearLayoutManager(getActivity()));
                view.setAdapter(new BaseQuickAdapter<OrderAllBean.ProductList>(R.layout.item_order_goods, res.getProductList()) {
                    @Override
                    protected void convert(BaseViewHolder holder, OrderAllBean.ProductList res1) {
                        ImageView icon = holder.getView(R.id.ig_goods_icon);
                        // Removes the "_100X100.jpg" substring from the image address before
                        // loading, e.g. "p/a.jpg_100X100.jpg" becomes "p/a.jpg". pic1 is shown
                        // while loading and on error.
                        Glide.with(getActivity()).load(res1.getProductImg().replace("_100X100.jpg", "")).error(R.drawable.pic1).placeholder(R.drawable.pic1).into(icon);
                        holder.setText(R.id.tv_goods_name, res1.getProductName());
                        holder.setText(R.id.tv_money, res1.getShopPrice());
                        holder.setText(R.id.tv_specifications, res1.getSpecificationName());
                        holder.setText(R.id.tv_number, "x" + res1.getBuyNumber());
                        // Tapping any product opens the details of the whole order by its order
                        // number. Request code 0 lets onActivityResult reload on return.
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                                intent.putExtra("orderNumber", res.getOrderNumber());
                                startActivityForResult(intent, 0);
                            }
                        });
                    }
                });
                // Total pieces across all products: buy numbers 2 and 3 give "共5件".
                int num = 0;
                for (OrderAllBean.ProductList res1 : res.getProductList()) {
                    num = num + res1.getBuyNumber();
                }
                DistributionModel = res.getDistributionModel();
                holder.setText(R.id.tv_all_number, "共" + num + "件");
                holder.setText(R.id.tv_shop_name, res.getShopName());
                final RelativeLayout rt_bottom = holder.getView(R.id.rt_bottom);
                final TextView tv_state = holder.getView(R.id.tv_state);
                final TextView tv_comment = holder.getView(R.id.tv_comment);
                final TextView tv_cancel = holder.getView(R.id.tv_cancel);
                holder.setText(R.id.tv_all_money, "￥" + StringUtils.fomartPrice(res.getShouldPayPrice()));

                int oderStatus = res.getOderStatus();
                int paymentStatus = res.getPaymentStatus();
                // Rows are recycled, so the labels and the bottom bar are cleared first. A status
                // pair that matches no branch below leaves the row with no state text and the
                // action bar hidden.
                tv_state.setText("");
                tv_comment.setText("");
                tv_cancel.setText("");
                rt_bottom.setVisibility(View.GONE);
                // The branch is chosen by the pair of order status and payment status. For
                // example, 1 with 4 falls into the awaiting-shipment and refund branch, while 3
                // with payment 2 matches no branch.
                if (oderStatus == 0 && paymentStatus == 0) {     //待付款
                    rt_bottom.setVisibility(View.VISIBLE);
                    tv_state.setText("待付款");
                    tv_comment.setText("去支付");
                    tv_comment.setBackgroundResource(R.drawable.recharge_box);
                    tv_comment.setTextColor(getResources().getColor(R.color.yellow));
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText("取消订单");
                } else if (oderStatus == 1 && (paymentStatus == 1 || paymentStatus == 4)) {     //待发货及退款状态
                    // Refund status is compared as a string. A value other than "0", "2" or "-1"
                    // leaves the state text empty and the bar hidden, yet the refund button below
                    // is still set up.
                    String refundStatus = res.getRefundStatus();
                    if ("0".equals(refundStatus)) {    //代表买家申请退款
                        tv_state.setText("买家申请退款");
                        rt_bottom.setVisibility(View.GONE);
                    } else if ("2".equals(refundStatus)) {   //代表卖家不同意退款
                        tv_state.setText("卖家不同意退款");
                        rt_bottom.setVisibility(View.VISIBLE);
                    } else if ("-1".equals(refundStatus)) {   //代表没有申请买家退款     待发货
                        tv_state.setText("待发货");
                        rt_bottom.setVisibility(View.VISIBLE);
                    }
                    // All three refund sub-states share the same refund button. With refund status
                    // "0" the button is set, but its bar stays hidden.
                    tv_comment.setText("申请退款");
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_comment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tv_comment.setTextColor(getResources().getColor(R.color.gray));
                    tv_cancel.setVisibility(View.GONE);

                } else if (oderStatus == 3 && paymentStatus == 1) {    //交易成功
                    tv_state.setText("交易成功");
                    tv_comment.setText("去评价");
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText("删除");
                    tv_comment.setVisibility(View.VISIBLE);
                    rt_bottom.setVisibility(View.VISIBLE);
                    tv_comment.setBackgroundResource(R.drawable.recharge_box);
                    tv_comment.setTextColor(getResources().getColor(R.color.yellow));
                } else if (oderStatus == 6) {      //买家取消订单
                    tv_state.setText("买家取消订单");
                    rt_bottom.setVisibility(View.VISIBLE);
                    tv_comment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tv_comment.setTextColor(getResources().getColor(R.color.gray));
                    tv_comment.setText("删除");
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                } else if (oderStatus == 5 && paymentStatus == 3) {      //退款成功
                    rt_bottom.setVisibility(View.VISIBLE);
                    tv_state.setText("退款成功");
                    tv_comment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tv_comment.setTextColor(getResources().getColor(R.color.gray));
                    tv_comment.setText("删除");
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                } else if (oderStatus == 2 && paymentStatus == 1){   //待完成，确认收货或申请退款
                    // Only the first product is checked, so the product list must not be empty.
                    // Example: isReal 0 with model 1 gives "申请退款" and sets homereFund, while
                    // isReal 1 gives "确认收货" whatever the model.
                    if (!(res.getProductList().get(0).getIsReal() == 1)) {
                        if (DistributionModel == 2) {
                            tv_comment.setText("确认收货");
                            tv_comment.setBackgroundResource(R.drawable.recharge_box);
                            tv_comment.setTextColor(getResources().getColor(R.color.yellow));
                        } else {
                            homereFund = true;
                            tv_comment.setText("申请退款");
                            tv_comment.setBackgroundResource(R.drawable.personal_center_recharge);
                            tv_comment.setTextColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        tv_comment.setText("确认收货");
                        tv_comment.setBackgroundResource(R.drawable.recharge_box);
                        tv_comment.setTextColor(getResources().getColor(R.color.yellow));
                    }
                    tv_comment.setVisibility(View.VISIBLE);
                    rt_bottom.setVisibility(View.VISIBLE);
                    tv_state.setText("待完成");
                    tv_cancel.setVisibility(View.GONE);
                }
                // Actions are dispatched on the label currently shown, so these strings must stay
                // identical to those set in the status branches above. An empty label does
                // nothing.
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "取消订单" is set only for unpaid orders, and "删除" on tv_cancel only for
                        // successful trades.
                        if (tv_cancel.getText().toString().equals("取消订单")) {
                            CancelTheOrder(res.getGuid());
                        } else if (tv_cancel.getText().toString().equals("删除")) {
                            deleteOrder(res.getGuid());
                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There are two refund paths. An order awaiting completion (status 2) is
                        // refunded in one step after a confirmation dialog. Others go to
                        // ApplyRefundActivity with the first product's details.
                        if (tv_comment.getText().toString().equals("申请退款")) {
                            if (res.getOderStatus() == 2) {
                                new AlertDialog.Builder(getActivity(), 5).setTitle("温馨提示").setMessage("是否申请退款").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        applyHomeRefund(res.getGuid(), StringUtils.fomartPrice(res.getShouldPayPrice()), res.getShopID());
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            } else {
                                // ApplyRefundActivity receives only the first product's name,
                                // count, specification and image, plus the order total. The
                                // product name travels under the "shopName" key.
                                Intent intent = new Intent(getActivity(), ApplyRefundActivity.class);
                                intent.putExtra("guid", res.getGuid());
                                intent.putExtra("shopId", res.getShopID());
                                intent.putExtra("shopName", res.getProductList().get(0).getProductName());
                                intent.putExtra("buyNumber", res.getProductList().get(0).getBuyNumber() + "");
                                intent.putExtra("specificationName", res.getProductList().get(0).getSpecificationName());
                                intent.putExtra("productImg", res.getProductList().get(0).getProductImg());
                                intent.putExtra("buyPrice", StringUtils.fomartPrice(res.getShouldPayPrice()));
                                startActivityForResult(intent, 0);
                            }
                        } else if (tv_comment.getText().toString().equals("去支付")) {
                            // Started without a result request, so returning from payment does not
                            // reach onActivityResult. The list shows the new state only after a
                            // refresh or a visibility change.
                            Intent intent = new Intent(getActivity(), PaymentActivity.class);
                            intent.putExtra("OrderNumber", res.getOrderNumber());
                            intent.putExtra("payNumber", StringUtils.fomartPrice(res.getShouldPayPrice()));
                            startActivity(intent);
                        } else if (tv_comment.getText().toString().equals("去评价")) {
                            // The evaluation screen receives the whole product list as a
                            // serializable extra, plus the first product's details and both shop
                            // ids. The cast requires the list's implementation to be Serializable.
                            Intent intent = new Intent(getActivity(), MyEvaluationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("productList", (Serializable) res.getProductList());

                            intent.putExtra("ProductGuid", res.getProductList().get(0).getProductGuid());
                            intent.putExtra("ShopID", res.getShopID2());
                            intent.putExtra("ShopLoginid", res.getShopID());
                            intent.putExtra("ShopName", res.getShopName());
                            intent.putExtra("OrderGuid", res.getGuid());
                            intent.putExtra("ProductName", res.getProductList().get(0).getProductName());
                            intent.putExtra("ProductPrice", StringUtils.fomartPrice(res.getShouldPayPrice()));
                            intent.putExtra("ProductImg", res.getProductList().get(0).getProductImg());
                            intent.putExtra("tag", "1");
                            // putExtras copies the bundle's productList entry into the intent
                            // alongside the extras set above.
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        } else if (tv_comment.getText().toString().equals("删除")) {
                            deleteOrder(res.getGuid());
                        } else if (tv_comment.getText().toString().equals("确认收货")) {
                            // Receipt is confirmed only after the user agrees in the dialog;
                            // declining just dismisses it.
                            new AlertDialog.Builder(getActivity(), 5).setTitle("温馨提示").setMessage("是否确认收货").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmationReceipt(res.getGuid(), res.getOrderNumber());
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    }
                });
            }
        });
        // First page load, run once per view creation while pageIndex is still 1.
        getData();
    }

    /**
     * 申请退款
     */
    private void applyHomeRefund(String orderGuid, String shouldPayPrice, String shopID) {
        // Builds a whole-order refund. The product, refund and image fields are fixed at "0", the
        // content and logistics fields are empty, and the refund amount is the formatted order
        // total.
        HashMap<String, String> map = new HashMap<>();
        map.put("OrderID", orderGuid);
        map.put("ProductGuid", "0");
        map.put("RefundID", "0");
        map.put("RefundType", "0");
        map.put("RefundMoney", shouldPayPrice);
        map.put("RefundContent", "");
        map.put("RefundImg", "0");
        map.put("MemLoginID", name);
        map.put("ShopID", shopID);
        map.put("LogisticName", "");
        map.put("LogisticNumber", "");
        // Posted with the fragment as context. Both callbacks hide the host's loading dialog.
        HttpClient.post(this, "http://api.shop.example//api/order/InstantRebate", map, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                mServiceOrderActivity.hideLoadDialog();
                // On success the list is cleared and reloaded from page 1, so the order shows its
                // new refund state.
                if (bean.getReturnr()){
                    data.clear();
                    swipeTarget.getAdapter().notifyDataSetChanged();
                    pageIndex = 1;
                    getData();
                    Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String string) {
                super.onFailure(string);
                mServiceOrderActivity.hideLoadDialog();
                Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmationReceipt(final String guid, String orderNumber) {
        // The order guid and member name are path segments, and the order number is a query
        // parameter. The loading dialog is shown before the request and hidden in both callbacks.
        String url = "http://api.shop.example//api/order/UpdateShipmentStatus/" + guid + "/" + name+"?OrderNumber=" + orderNumber;
        mServiceOrderActivity.showLoadDialog();
        HttpClient.get(getActivity(), url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean bean) {
                mServiceOrderActivity.hideLoadDialog();
                // Success is the string "true" in the response's returns field. Anything else,
                // including null, counts as failure.
                if ("true".equals(bean.getReturns())) {
                    data.clear();
                    swipeTarget.getAdapter().notifyDataSetChanged();
                    pageIndex = 1;
                    getData();
                    Toast.makeText(getActivity(), "成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String string) {
                super.onFailure(string);
                mServiceOrderActivity.hideLoadDialog();
                Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final String guid1) {
        // Asks for confirmation first, and sends the delete request only on "是".
        new AlertDialog.Builder(getActivity(), 5).setTitle("温馨提示").setMessage("确认要删除此订单记录?").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = "http://www.shop.example//Api/Mobile/Member.ashx?Handle=deleteorder&mid=" + name + "&oguid=" + guid1;
                HttpClient.get(getActivity(), url, new CallBack<AddBankCardBean>() {
                    @Override
                    public void onSuccess(AddBankCardBean bean) {
                        // The delete call counts as successful only when state equals "-202". Any
                        // other state shows the server's info text as a toast.
                        if ("-202".equals(bean.getState())) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            data.clear();
                            swipeTarget.getAdapter().notifyDataSetChanged();
                            pageIndex = 1;
                            getData();
                        } else {
                            Toast.makeText(getActivity(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String string) {
                        super.onFailure(string);
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Fetches page pageIndex, 10 orders per page, for this type and member. It appends the page to
     * data and switches between the list and the empty prompt.
     */
    private void getData() {
        String url  = "http://api.shop.example//api/order/member/OrderList?pageIndex=" + pageIndex + "&pageCount=10&t=" + type + "&memLoginID=" + name;
        // Example: with requestSeq at 3, a refresh makes seq 4. A load-more on the old list still
        // in flight carries 3 and is dropped when it returns, so its stale page is not mixed into
        // the fresh list.
        final int seq = pageIndex == 1 ? ++requestSeq : requestSeq;
        // The page number is captured now because pageIndex can change before the callback runs.
        final int page = pageIndex;
        HttpClient.get(getActivity(),url, new CallBack<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean bean) {
                if (seq != requestSeq) {
                    return;
                }
                // Pages are appended. Every caller that requests page 1 after the first load
                // clears the list first, so a reload does not duplicate rows.
                data.addAll(bean.getData());
                // An empty later page keeps the list visible because the earlier rows remain. Only
                // an empty list overall shows "暂无订单".
                if (data.size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    llNoOrder.setVisibility(View.GONE);
                    swipeTarget.getAdapter().notifyDataSetChanged();
                } else {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                    tvPrompt.setText("暂无订单");
                }
                swipeToLoadLayout.setRefreshing(false);         //下拉刷新
                swipeToLoadLayout.setLoadingMore(false);        //上拉加载
            }
            @Override
            public void onFailure(String string) {
                super.onFailure(string);
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page: page 3 failing leaves pageIndex at 2, and the next pull requests 3 again.
                if (page > 1) {
                    pageIndex = page - 1;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A failure replaces the list with the prompt only when nothing is loaded.
                // Otherwise the existing rows stay and just the toast appears.
                if (data.isEmpty()) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                    tvPrompt.setText("加载失败");
                }
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 取消订单
     */
    private void CancelTheOrder(final String guid) {
        // After confirmation, cancels the order by sending a GET with its guid. Success is
        // signalled by "200" in returns, after which the list reloads from page 1.
        new AlertDialog.Builder(getActivity(), 5).setTitle("温馨提示").setMessage("确认要取消该订单?").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = "http://api.shop.example//api/order/OrderUpdate/" + guid;
                HttpClient.get(getActivity(), url, new CallBack<ReturnBean>() {
                    @Override
                    public void onSuccess(ReturnBean bean) {
                        if ("200".equals(bean.getReturns())) {
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                            data.clear();
                            swipeTarget.getAdapter().notifyDataSetChanged();
                            pageIndex = 1;
                            getData();
                        } else {
                            Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(String string) {
                        super.onFailure(string);
                        Toast.makeText(getActivity(), "取消失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * A child screen started with startActivityForResult asks for a reload by returning result
     * code 1 or 2. Any other code, including a back press, leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // The this qualifier is needed because the Intent parameter named data shadows the
            // field.
            this.data.clear();
            swipeTarget.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
            getData();
        }else if (resultCode == 2) {
            this.data.clear();
            swipeTarget.getAdapter().notifyDataSetChanged();
            pageIndex = 1;
            getData();
        }
    }

    /**
     * Advances to the next page before fetching; the failure path in getData undoes this.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        getData();
    }

    /**
     * Clears at once, then requests page 1. That bumps requestSeq and so invalidates any load
     * still pending.
     */
    @Override
    public void onRefresh() {
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        pageIndex = 1;
        getData();
    }
}
