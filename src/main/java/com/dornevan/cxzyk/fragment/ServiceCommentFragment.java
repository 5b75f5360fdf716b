/*
 * Lists paged comments for the product whose guid CommodityDetailsGuidBean holds, with
 * pull-to-refresh, load-more and four filter buttons. Each page response is appended to the shared
 * data list that backs the RecyclerView adapter. The accumulated list then decides whether the
 * comments or the no-comment text is shown. Refresh and each filter reset to page 1, clear the
 * list and fetch again, while load-more only advances the page. A sequence number taken when page
 * 1 is requested lets callbacks from superseded requests be dropped.
 */
package com.dornevan.cxzyk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.dornevan.cxzyk.model.CommodityDetailsGuidBean;
import com.dornevan.cxzyk.model.ServiceCommentBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    private View view;
    /**
     * 1-based page number sent as pageIndex; a failed load-more rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Incremented for each page-1 request; a callback whose captured value differs belongs to an
     * earlier refresh or filter and is ignored.
     */
    private int requestSeq;
    /**
     * Filter code sent as T: onClick sets 0 for rbt_all, 1 for rtn_praise, 2 for rtn_comments and
     * 3 for rtn_bad.
     */
    private int tag = 0;
    /**
     * Shared with the adapter and changed only in place, never reassigned, so the adapter always
     * sees the current contents.
     */
    private List<ServiceCommentBean.Data> data = new ArrayList<>();
    private String guid;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_service_comment, null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    private void initLayout() {
        // The guid is read once per view creation; every URL built by getData uses this copy.
        guid = CommodityDetailsGuidBean.getGuid();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        getData();
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
        BaseQuickAdapter<ServiceCommentBean.Data> adapter = new BaseQuickAdapter<ServiceCommentBean.Data>(R.layout.item_product_comment, data) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceCommentBean.Data item) {
                CircleImageView iconView = helper.getView(R.id.ig_icon);
                RatingBar ratingBar = helper.getView(R.id.RatingBar);
                // The comment type is used directly as the star count.
                ratingBar.setRating(item.getCommentType());
                Glide.with(getActivity()).load("http://www.autoshop.example/" + item.getPhoto()).centerCrop().error(R.drawable.load).into(iconView);
                helper.setText(R.id.tv_name, item.getMemLoginID());
                helper.setText(R.id.tv_content, item.getComment());
                // Keeps only the text before the first space; a value with no space is shown
                // whole.
                helper.setText(R.id.tv_time, item.getCommentTime().split(" ")[0]);
                Glide.with(getActivity()).load("http://www.autoshop.example/" + item.getPhoto()).placeholder(R.drawable.pic1).into(iconView);
            }
        };
        swipeTarget.setAdapter(adapter);
    }

    private void getData() {
        // pageCount is fixed at 10; with pageIndex 3 and tag 2 the query ends in
        // ?pageIndex=3&pageCount=10&T=2.
        String url = "http://api.autoshop.example//api/product/ProductComment2/" + guid + "?pageIndex=" + pageIndex + "&pageCount=10&T=" + tag;
        // Only page-1 requests open a new sequence, and load-more requests share the current one,
        // so they are dropped too once a newer page 1 starts. For example, with requestSeq at 2, a
        // refresh makes it 3, and a pending page-2 callback still holding 2 returns early.
        final int seq = pageIndex == 1 ? ++requestSeq : requestSeq;
        HttpClient.get(this, url, new CallBack<ServiceCommentBean>() {
            @Override
            public void onSuccess(ServiceCommentBean result) {
                if (seq != requestSeq) {
                    return;
                }
                // Results are appended, so a page 1 that follows a reset lands in the list that
                // onRefresh or onClick has just cleared.
                if (result.getData().size() != 0) {
                    data.addAll(result.getData());
                }
                // Visibility follows the accumulated list, not the latest page, so an empty later
                // page leaves the existing comments showing.
                if (data.size() == 0) {
                    tvNoComment.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                } else {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    tvNoComment.setVisibility(View.GONE);
                    swipeTarget.getAdapter().notifyDataSetChanged();
                }
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                if (seq != requestSeq) {
                    return;
                }
                // A failed load-more undoes its increment so the next attempt asks for the same
                // page again; page 1 stays at 1.
                if (pageIndex > 1) pageIndex--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before fetching, and the failure callback reverses it.
        pageIndex++;
        getData();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The list is emptied and redrawn at once so old comments disappear before the new page 1
        // arrives.
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        getData();
    }

    @OnClick({R.id.rbt_all, R.id.rtn_praise, R.id.rtn_comments, R.id.rtn_bad})
    public void onClick(View v) {
        // Each button sets its filter code and then resets exactly as onRefresh does.
        switch (v.getId()) {
            case R.id.rbt_all:
                tag = 0;
                pageIndex = 1;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                getData();
                break;
            case R.id.rtn_praise:
                tag = 1;
                pageIndex = 1;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                getData();
                break;
            case R.id.rtn_comments:
                tag = 2;
                pageIndex = 1;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                getData();
                break;
            case R.id.rtn_bad:
                tag = 3;
                pageIndex = 1;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                getData();
                break;
        }
    }
}
