/*
 * Lists member messages with pull-to-refresh and load-more; a tap opens a message in
 * MyMessageDetail and a long press deletes it. initLayout builds the RecyclerView adapter once
 * over the data list. Every reload clears that list, resets pageIndex to 1 and calls getData,
 * which appends each page and notifies the adapter. convert marks unread rows, and its listeners
 * capture that row's message item, so tap and delete act on the item's Guid rather than on a
 * stored position. A successful delete reloads from page 1.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.MyMessageDetail;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.SystemMessageBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMemberMessageFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ig_icon)
    ImageView igIcon;

    private View view;
    /**
     * The 1-based page to request. onFailure rolls it back when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Handed to the adapter in initLayout and afterwards only cleared or appended to, never
     * reassigned, so notifyDataSetChanged redraws it.
     */
    private List<SystemMessageBean.Data> data = new ArrayList<>();
    private String name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_all, null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        data.clear();
        // The adapter is set in initLayout, which runs from onCreateView before onResume, so
        // getAdapter() is not null here.
        swipeTarget.getAdapter().notifyDataSetChanged();
        getData();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        name = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("name", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(new BaseQuickAdapter<SystemMessageBean.Data>(
                R.layout.item_my_message, data) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final SystemMessageBean.Data data) {
                TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
                final TextView tvContent = baseViewHolder.getView(R.id.tv_content);
                TextView tvTime = baseViewHolder.getView(R.id.tv_time);
                final ImageView circle = baseViewHolder.getView(R.id.ig_circle);
                tvTitle.setText(data.getTitle());
                tvContent.setText(data.getContent());
                tvTime.setText(data.getSendTime());
                // isRead 0 shows the unread dot with red time and black content. 1 hides the dot,
                // with black time and grey content. Any other value leaves the dot and colours the
                // recycled view already had.
                if (data.getIsRead() == 0) {
                    circle.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(0xffff0000);
                    tvContent.setTextColor(0xff000000);
                } else if (data.getIsRead() == 1) {
                    circle.setVisibility(View.GONE);
                    tvTime.setTextColor(0xff000000);
                    tvContent.setTextColor(0xff888888);
                }

                // 单击查看信息详评
                baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the message read on the server first. The detail screen opens only
                        // when the reply code is "202", carrying the row's title, content and time
                        // as extras.
                        String urlIsRead = "http://api.shop.example//api/membermessage/" +
                                "IsReadedForMember?Guid=" + data.getGuid();
                        HttpClient.get(getActivity(), urlIsRead, new CallBack<ReturnBean>() {
                            @Override
                            public void onSuccess(ReturnBean returnBean) {
                                if (returnBean.getReturns().equals("202")) {
                                    Intent intent = new Intent(getActivity(), MyMessageDetail.class);
                                    intent.putExtra("title", data.getTitle());
                                    intent.putExtra("content", data.getContent());
                                    intent.putExtra("time", data.getSendTime());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });

                // 长按弹出删除选项
                baseViewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        new AlertDialog.Builder(getActivity(), 5)
                                .setTitle("温馨提示")
                                .setMessage("确认要删除此消息?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteMessage(data.getGuid());
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 删除消息
     */
    private void deleteMessage(String Guid) {
        // This endpoint answers with raw JSON, so getStr is used and the reply is parsed by hand.
        String url = "http://www.shop.example/Api/Mobile/Message.ashx?" +
                "Handle=deletemembermessage&optype=0" +
                "&messageguid=" + Guid;

        HttpClient.getStr(getActivity(), url, new CallBack<String>() {

            @Override
            public void onSuccess(String s) {
                // result stays null when the body is not JSON or lacks returnstate, which falls
                // through to the failure toast.
                String result = null;
                try {
                    JSONObject json = new JSONObject(s.toString());
                    result = json.getString("returnstate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only a returnstate of "ok" counts as deleted. The list is then reloaded from
                // page 1 so that the removed message disappears.
                if ("ok".equals(result)) {
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    data.clear();
                    swipeTarget.getAdapter().notifyDataSetChanged();
                    pageIndex = 1;
                    getData();
                } else {
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取信息数据
     */
    private void getData() {
        String url = "http://api.shop.example//api/membermessage/tomember/list" +
                "?pageIndex=" + pageIndex +
                "&pageSize=100" +
                "&ReLoginID=" + name;
        HttpClient.get(getActivity(), url, new CallBack<SystemMessageBean>() {
            @Override
            public void onSuccess(SystemMessageBean systemMessageBean) {
                List<SystemMessageBean.Data> dataAll = systemMessageBean.getData();
                // Each page is appended, so load-more grows the list, and a reload relies on the
                // caller having cleared it first.
                data.addAll(dataAll);
                swipeTarget.getAdapter().notifyDataSetChanged();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Success always switches to the list view; the empty-state panel is set only in
                // onFailure.
                llNoOrder.setVisibility(View.GONE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Undo onLoadMore's increment so that the next swipe retries the same page.
                if (pageIndex > 1) pageIndex--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // The empty-state panel appears only when a failure leaves nothing loaded; a
                // failed load-more keeps the existing rows.
                if (data.isEmpty()) {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                    igIcon.setBackgroundResource(R.drawable.no_message);
                    tvPrompt.setText("您当前没有会员消息");
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Clear before requesting page 1, because getData appends.
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        pageIndex = 1;
        getData();
    }
}
