/*
 * Shows a paged list of the signed-in member's orders from a remote order-list endpoint, with
 * pull-to-refresh and load-more. Both gestures share one page counter and one data list that backs
 * the outer adapter. Each order row nests its own product adapter, sums the bought quantities, and
 * picks a status label and a button from the order and payment status codes. getData always
 * appends, so refresh and a successful delete first clear data and reset page to 1. The member
 * name read from default preferences is sent with both the list and the delete requests.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.OrderAllBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.title)
    TextView title;

    /**
     * Backing list shared with the outer adapter; getData appends each page, while onRefresh and a
     * successful delete clear it.
     */
    private List<OrderAllBean.Data> data = new ArrayList<>();
    /**
     * 1-based index sent as pageIndex; onLoadMore raises it before fetching, and a failed fetch
     * lowers it again but never below 1.
     */
    private int page = 1;
    /**
     * Member id from preferences, empty string if never stored; sent as memLoginID in the list
     * request and as mid in the delete request.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("退款");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must be read before getData below, because the request URL embeds it.
        name = preferences.getString("name", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The success callback calls swipeTarget.getAdapter(), so the adapter set below must be in
        // place by the time the response is handled.
        getData();

        swipeTarget.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Draws a 10-unit divider in the background colour between order cards.
        swipeTarget.addItemDecoration(new RecyclerViewDivider(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.background)));
        swipeTarget.setAdapter(new BaseQuickAdapter<OrderAllBean.Data>(R.layout.item_order_all, data) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderAllBean.Data item) {

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // The inner list is bound directly to the order's product list; tapping any
                // product row opens the details of the whole order, keyed by order number.
                recyclerView.setAdapter(new BaseQuickAdapter<OrderAllBean.ProductList>(R.layout.item_order_goods, item.getProductList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderAllBean.ProductList product) {
                        ImageView ig_goods_icon = helper.getView(R.id.ig_goods_icon);
                        // strip the thumbnail suffix to load the full image
                        Glide.with(getApplicationContext())
                                .load(product.getProductImg()
                                        .replace("_100X100.jpg",""))
                                .error(R.drawable.pic1)
                                .placeholder(R.drawable.pic1)
                                .into(ig_goods_icon);

                        helper.setText(R.id.tv_goods_name, product.getProductName());
                        helper.setText(R.id.tv_money, product.getShopPrice());
                        helper.setText(R.id.tv_specifications, product.getSpecificationName());
                        helper.setText(R.id.tv_number, "x" + product.getBuyNumber());
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getApplicationContext(), OrderDetailsActivity.class);
                                intent.putExtra("orderNumber",item.getOrderNumber());
                                startActivityForResult(intent,0);

                            }
                        });
                    }
                });


                // The total item count is the sum of buyNumber over the products; quantities 2 and
                // 3 give "共5件".
                int count = 0;
                for (OrderAllBean.ProductList list : item.getProductList()) {
                    count = list.getBuyNumber() + count;
                }

                helper.setText(R.id.tv_all_number, "共" + count + "件");
                helper.setText(R.id.tv_shop_name,item.getShopName());


                RelativeLayout rt_bottom = helper.getView(R.id.rt_bottom);
                TextView tv_state = helper.getView(R.id.tv_state);
                TextView tv_comment = helper.getView(R.id.tv_comment);
                TextView tv_cancel = helper.getView(R.id.tv_cancel);
                // The amount due goes through StringUtils.fomartPrice and gets a yuan sign in
                // front.
                helper.setText(R.id.tv_all_money, "￥" + StringUtils.fomartPrice(item.getShouldPayPrice()));


                int oderStatus = item.getOderStatus();
                int paymentStatus = item.getPaymentStatus();

                // Matches order status 1 with payment status 1, or payment status 4 with any order
                // status. Inside, refundStatus "0", "2" or "-1" chooses the label and whether the
                // bottom bar shows; any other value leaves both as the recycled holder last had
                // them.
                if ((1 == oderStatus && paymentStatus == 1) || paymentStatus == 4) {
                    String refundStatus = item.getRefundStatus();
                    if ("0".equals(refundStatus)){
                        tv_state.setText("买家申请退款");
                        rt_bottom.setVisibility(View.GONE);
                    }else if ("2".equals(refundStatus)){
                        tv_state.setText("卖家不同意退款");
                        rt_bottom.setVisibility(View.VISIBLE);
                    }else if ("-1".equals(refundStatus)){
                        tv_state.setText("待发货");
                        rt_bottom.setVisibility(View.VISIBLE);
                    }

                    // The button reads "申请退款" here; the click handler below ignores this label,
                    // because it acts only on "删除".
                    tv_comment.setText("申请退款");
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_comment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tv_comment.setTextColor(getResources().getColor(R.color.gray));


                    tv_cancel.setVisibility(View.GONE);
                } else if (5 == oderStatus && paymentStatus == 3) {
                    rt_bottom.setVisibility(View.VISIBLE);
                    tv_state.setText("退款成功");
                    tv_comment.setBackgroundResource(R.drawable.personal_center_recharge);
                    tv_comment.setTextColor(getResources().getColor(R.color.gray));
                    tv_comment.setText("删除");
                    tv_comment.setVisibility(View.VISIBLE);

                    tv_cancel.setVisibility(View.GONE);
                }


                // The action is chosen from the button's current text, so the labels set in the
                // branches above decide whether a tap deletes.
                helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tv_comment.getText().toString().equals("删除")){
                            deleteOrder(item.getGuid());
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation, then calls the delete endpoint with the member id and the order guid;
     * on success it reloads the list from page 1.
     */
    private void deleteOrder(final String guid) {

        new AlertDialog.Builder(RefundOrderActivity.this, 5)
                .setTitle("温馨提示")
                .setMessage("确认要删除此订单记录?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        //确认按钮点击事件
                        HttpClient.get(this,
                                "http://www.autoshop.example//Api/Mobile/Member.ashx?Handle=deleteorder" +
                                        "&mid=" + name + "&oguid=" + guid, new CallBack<AddBankCardBean>() {
                                    @Override
                                    public void onSuccess(AddBankCardBean model) {
                                        // Only state "-202" counts as success; any other state
                                        // shows the server's info text instead.
                                        if ("-202".equals(model.getState())) {
                                            Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                            // The list is emptied and redrawn before page is
                                            // reset, so getData refills it from the first page
                                            // without stale rows.
                                            data.clear();
                                            swipeTarget.getAdapter().notifyDataSetChanged();
                                            page = 1;
                                            getData();
                                        } else {
                                            Toast.makeText(getApplicationContext(), model.getInfo(), Toast.LENGTH_SHORT).show();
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
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        }).create()
                .show();
    }

    /**
     * Requests one page of 10 orders (pageCount=10, t=7) for the member and appends the result to
     * data.
     */
    private void getData() {
        HttpClient.get(this, "http://api.autoshop.example//api/order/member/OrderList?pageIndex=" + page + "&pageCount=10&t=7&memLoginID=" + name, new CallBack<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean model) {
                // Appends rather than replaces, so a caller that wants a fresh list must clear
                // data first, as onRefresh does.
                data.addAll(model.getData());
                // The check is on the accumulated list: an empty later page keeps the rows already
                // loaded, and the empty view shows only when nothing has loaded at all.
                if (data.size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    llNoOrder.setVisibility(View.GONE);
                    swipeTarget.getAdapter().notifyDataSetChanged();
                } else {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                    tvPrompt.setText("暂无订单");
                }

                // Stops both indicators, since either gesture may have started this request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Undoes onLoadMore's increment, so the next load-more asks for the same page
                // again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // The failure message replaces the list only when no rows are loaded; otherwise
                // the existing rows stay visible.
                if (data.size() == 0) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                    tvPrompt.setText("加载失败");
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Increments first so getData asks for the next page; the failure path in getData rolls it
        // back.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Clears before resetting page so old rows are not mixed with the new page 1 results.
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        page = 1;
        getData();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
