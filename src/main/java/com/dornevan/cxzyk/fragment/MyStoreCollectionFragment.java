/*
 * Lists the shops the member has collected, fetching them 100 per page and appending each page to
 * data. Page 1 starts a new request generation (requestSeq); responses from an older generation
 * are dropped, so a refresh cannot be mixed with a late page from before it. The adapter is
 * created on the first non-empty result and dropped when a result is empty. A long press reported
 * by the adapter records the row position and shows a confirm dialog. Confirming calls
 * DeleteCollection, and a successful delete reloads from page 1.
 */
package com.dornevan.cxzyk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.MyCollectionAdapter;
import com.dornevan.cxzyk.model.MyCollectionBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class MyStoreCollectionFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener,
        MyCollectionAdapter.StoreOnLongClick{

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
     * 1-based page number sent with the request; onLoadMore raises it before fetching and a failed
     * request lowers it back.
     */
    private int pageIndex = 1;
    /**
     * Generation counter for loads; only page-1 requests increment it.
     */
    private int requestSeq;
    private String name;

    private List<MyCollectionBean.Data> data = new ArrayList<>();
    private MyCollectionAdapter adapter;
    /**
     * Row index stored by StoreOnLongClick and read later by DeleteCollection when the dialog is
     * confirmed; it indexes data as it is at that moment.
     */
    private int position;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // adapter is null until the first non-empty result and again after an empty one, hence the
        // guard.
        if (adapter != null) adapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false while the view is not shown, so a hint that arrives before the
        // fragment is displayed starts no request; onResume covers that first load.
        if (isVisibleToUser && isVisible()){//切换执行刷新
            pageIndex = 1;
            data.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initLayout() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        name = preferences.getString("name", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    private void getData() {
        String url = "http://api.carshop.example//api/ShopCollectList?MemLoginID=" + name + "&pageIndex=" + pageIndex + "&pageCount=100";
        // Example: requestSeq is 3; a refresh gives seq 4 and a load-more of page 2 also gets 4.
        // If another refresh (seq 5) starts before page 2 returns, page 2's callback sees 4 != 5
        // and is ignored.
        final int seq = pageIndex == 1 ? ++requestSeq : requestSeq;
        HttpClient.get(getActivity(), url, new CallBack<MyCollectionBean>() {
            @Override
            public void onSuccess(MyCollectionBean res) {
                if (seq != requestSeq) {
                    return;
                }
                // Callers clear data before each page-1 request, so appending here builds the list
                // page by page.
                data.addAll(res.getData());
                if (data.size() != 0) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    llNoOrder.setVisibility(View.GONE);
                    if (adapter == null){
                        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Requires fragment arguments containing an int "type", which is passed on
                        // to the adapter.
                        adapter = new MyCollectionAdapter(getActivity(), data,getArguments().getInt("type"));
                        adapter.setStoreOnLongClick(MyStoreCollectionFragment.this);
                        swipeTarget.setAdapter(adapter);
                    }else {
                        swipeTarget.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Dropping the adapter means the next non-empty result builds a new one and
                    // registers the long-click callback again.
                    adapter=null;
                    swipeTarget.setAdapter(adapter);
                    llNoOrder.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                    igIcon.setBackgroundResource(R.drawable.no_collection);
                    tvPrompt.setText("您当前无收藏店铺");
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                if (seq != requestSeq) {
                    return;
                }
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again, e.g. page 2 fails, the index returns to 1, and the next load-more
                // requests 2 again.
                if (pageIndex > 1) pageIndex--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //取消收藏
    private void DeleteCollection() {
        // Uses the Guid of the row at the stored position together with the member id.
        String url = "http://api.carshop.example//api/Shopcollect/DELETE?Guid=" + data.get(position).getGuid() + "&MemLoginID=" + name ;
        HttpClient.get(getActivity(), url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean res) {
                // This endpoint reports success as "200"; any other value shows the failure toast
                // and keeps the list as it is.
                if ("200".equals(res.getReturns())){
                    Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
                    data.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pageIndex=1;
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

    @Override
    public void onLoadMore() {
        // Load-more does not clear data, so the new page is appended after the rows already shown.
        pageIndex++;
        getData();
    }

    @Override
    public void onRefresh() {
        data.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        pageIndex = 1;
        getData();
    }

    @Override
    public void StoreOnLongClick(int position) {
        //长按删除
        this.position=position;
        AlertDialog dialog=new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("温馨提示")
                .setMessage("确认要删除此收藏记录?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteCollection();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
