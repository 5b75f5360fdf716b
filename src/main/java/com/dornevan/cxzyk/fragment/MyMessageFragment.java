/*
 * Shows the signed-in member's system messages in a pull-to-refresh list, or an empty-state panel
 * when there are none. Each reload path (onResume, refresh, load-more and a successful delete)
 * clears the shared data list, notifies the adapter and calls getData. getData fetches the whole
 * list in one request of up to 1000 items and replaces the contents of data. Tapping a row marks
 * it read on the server and opens the detail screen. Long-pressing a row asks for confirmation and
 * then deletes the message.
 */
package com.dornevan.cxzyk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.dornevan.cxzyk.model.NewSystemMessageBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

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
     * Member id read from default SharedPreferences key "name" in initLayout (empty string when
     * absent) and sent as the mid parameter of the list request.
     */
    private String name;


    /**
     * The adapter built in initLayout holds this same list instance, so it must be changed in
     * place with clear/addAll and followed by notifyDataSetChanged; assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<NewSystemMessageBean> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout as the store collection fragment, inflated without a parent; the views
        // it holds are bound on the next line.
        view = inflater.inflate(R.layout.fragment_order_all, null);
        // Binding must come before initLayout, which uses the bound swipeToLoadLayout and
        // swipeTarget.
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptying the list first removes the old rows while the request runs; if the request
        // fails the list stays empty.
        data.clear();
        // getAdapter() is non-null here because onCreateView, which runs before onResume, calls
        // initLayout to set it.
        swipeTarget.getAdapter().notifyDataSetChanged();
        getData();
    }

    private void initLayout() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        name = preferences.getString("name", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created once per view and reads the fragment's data list by reference.
        swipeTarget.setAdapter(new BaseQuickAdapter<NewSystemMessageBean>(R.layout.item_my_message, data) {
            @Override
            protected void convert(BaseViewHolder helper, final NewSystemMessageBean res) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tvTime = helper.getView(R.id.tv_time);
                ImageView igCircle = helper.getView(R.id.ig_circle);
                tvTitle.setText(res.getTitle());
                tvContent.setText(res.getContent());
                tvTime.setText(res.getSendtime());
                // "0" means unread: red dot shown, time red, content black; "1" means read. Any
                // other value leaves the recycled row's previous colours and dot untouched.
                if (res.getIsread().equals("0")) {
                    igCircle.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(Color.RED);
                    tvContent.setTextColor(Color.BLACK);
                } else if (res.getIsread().equals("1")) {
                    igCircle.setVisibility(View.GONE);
                    tvTime.setTextColor(Color.BLACK);
                    tvContent.setTextColor(Color.GRAY);
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // res is the item bound to this row at convert time, so the Guid sent is
                        // that of the message shown.
                        String url = "http://api.carshop.example//api/membermessage/IsReaded?Guid=" + res.getGuid();
                        HttpClient.get(getActivity(), url, new CallBack<ReturnBean>() {
                            @Override
                            public void onSuccess(ReturnBean bean) {
                                // The detail screen opens only when the mark-read call returns
                                // "202"; other codes do nothing visible. The list is not reloaded
                                // here, but onResume reloads it when the user comes back, which
                                // refreshes the read styling.
                                if (bean.getReturns().equals("202")) {
                                    Intent intent = new Intent(getActivity(), MyMessageDetail.class);
                                    intent.putExtra("title", res.getTitle());
                                    intent.putExtra("content", res.getContent());
                                    intent.putExtra("time", res.getSendtime());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                .setTitle("温馨提示")
                                .setMessage("确认要删除此消息?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteMessage(res.getGuid());
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire and open the detail screen.
                        return true;
                    }
                });
            }
        });
    }

    //删除消息
    private void deleteMessage(String guid) {
        String url = "http://www.carshop.example/Api/Mobile/Message.ashx?Handle=deletemessage&messageguid=" + guid;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                // states stays null when the body is not JSON or lacks "returnstate" (getString
                // throws), and then the check below falls to the failure toast.
                String states = null;
                try {
                    JSONObject jsonObject=new JSONObject(res);
                    states=jsonObject.getString("returnstate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("ok".equals(states)){
                    Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
                    // A successful delete triggers a full reload rather than removing the single
                    // row locally.
                    data.clear();
                    swipeTarget.getAdapter().notifyDataSetChanged();
                    getData();
                }else {
                    Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(String st) {
                super.onFailure(st);
                Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //系统消息
    private void getData() {
        String url = "http://www.carshop.example//Api/Mobile/Message.ashx?Handle=getsysmessage&showcount=1000&mid=" + name;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                // TypeToken keeps the generic element type, which plain List.class would lose to
                // erasure.
                Type type=new TypeToken<List<NewSystemMessageBean>>(){}.getType();
                Gson gson=new Gson();
                List<NewSystemMessageBean> datas=gson.fromJson(res.toString(),type);
                // Clearing again here means the latest response replaces the list; without it two
                // overlapping reloads would append duplicate rows.
                data.clear();
                data.addAll(datas);
                // With no messages, the list container is hidden and the empty panel gets its icon
                // and prompt; the adapter is not notified in that branch because the list is not
                // visible.
                if (data.size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    llNoOrder.setVisibility(View.GONE);
                    swipeTarget.getAdapter().notifyDataSetChanged();
                } else {
                    swipeToLoadLayout.setVisibility(View.GONE);
                    llNoOrder.setVisibility(View.VISIBLE);
                    igIcon.setBackgroundResource(R.drawable.no_message);
                    tvPrompt.setText("您当前没有系统消息");
                }
                // Both indicators are stopped because either gesture may have started this
                // request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Load-more does the same full reload as refresh; there is no paging, and the whole list is
     * fetched again.
     */
    @Override
    public void onLoadMore() {
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        getData();
    }

    @Override
    public void onRefresh() {
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        getData();
    }
}
