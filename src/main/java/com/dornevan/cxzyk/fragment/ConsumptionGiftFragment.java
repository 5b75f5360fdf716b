/*
 * Lists the user's consumption gift coupons of one kind. The view is bound first; then the user
 * name from the default shared preferences and an integer "type" argument build the request. The
 * Gson-parsed reply either reveals an empty-state view or fills the RecyclerView. The same type
 * value picks each row's look: 2 greys the icon and adds a used badge, 3 adds an expired badge,
 * and other values keep the layout's defaults.
 */
package com.dornevan.cxzyk.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ConsumptionGiftBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConsumptionGiftFragment extends Fragment {
    private View view;
    private String name;
    /**
     * Read once from the "type" argument; it is both a request parameter and the row-style switch
     * in convert.
     */
    private int MyType;
    /**
     * Replaced wholesale by the parsed reply inside the request callback.
     */
    private List<ConsumptionGiftBean> list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_consumption_gift, null);
        // Binding happens before initLayout, so recyclerView and llNoOrder are set before the
        // request's callback uses them.
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    private void initLayout() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        name = sp.getString("name", "");
        // getArguments() must be non-null. A missing "type" key gives 0, which matches neither 2
        // nor 3 in convert, so the rows keep their default look.
        MyType = getArguments().getInt("type");

        getData();
    }

    private void getData() {
        String url = "http://www.shop-api.example//Api/Mobile/MemberCashCoupon.ashx?Handle=getmembercashcouponlist&type=" + MyType + "&mid=" + name;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<List<ConsumptionGiftBean>>() {
                }.getType();
                list = new Gson().fromJson(result.toString(), type);
                // An empty reply shows ll_no_order and leaves the RecyclerView with no adapter.
                if (list.size() == 0) {
                    llNoOrder.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The divider is given LinearLayoutManager.HORIZONTAL, 10 dp converted to
                    // pixels, and the background_gray color.
                    recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DipPxUtil.dip2px(getContext(), 10), getResources().getColor(R.color.background_gray)));

                    recyclerView.setAdapter(new BaseQuickAdapter<ConsumptionGiftBean>(R.layout.item_not_used_gift, list) {
                        @Override
                        protected void convert(BaseViewHolder holder, ConsumptionGiftBean bean) {
                            // 金额 到期时间
                            holder.setText(R.id.tv_time, "有效期至" + bean.getExpirationdate());
                            String price = bean.getFacevalue();
                            // The split pattern is a regex, so the dot is escaped. "25.50" shows
                            // 25, and a value with no dot, such as "30", is shown whole.
                            holder.setText(R.id.tv_money, price.split("\\.")[0]);
                            ImageView ivStates = (ImageView) holder.getView(R.id.ig_states);
                            ImageView ivIcon = (ImageView) holder.getView(R.id.ig_icon);
                            // Every row in one list shares MyType, so a recycled holder always
                            // gets the same icon and badge state.
                            if (MyType == 2) {
                                ivIcon.setBackgroundResource(R.drawable.consumption_gift_gray);
                                ivStates.setBackgroundResource(R.drawable.already_used);
                                ivStates.setVisibility(View.VISIBLE);
                            } else if (MyType == 3) {
                                ivStates.setBackgroundResource(R.drawable.expired);
                                ivStates.setVisibility(View.VISIBLE);

                            }
                        }
                    });
                }

            }

        });
    }
}
