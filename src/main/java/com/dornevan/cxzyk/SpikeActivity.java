/*
 * Shows a flash-sale screen with a countdown to the start or end of the sale window, a banner
 * image, and a list of items, each with a buy label whose state depends on time and purchase
 * status. onCreate binds the views, then initLayout starts two independent requests. The list
 * request sets the countdown and stores the items in the shared list. It then fires one purchase
 * check per item, and the adapter is installed only from the callback for the last index. The end
 * flag is set from the overall sale window and later decides what a click on the buy label does.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ZoneActivityBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.CountdownView;
import com.dornevan.cxzyk.view.RecyclerViewDivider;

import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：秒杀界面
 */
public class SpikeActivity extends BaseActivity {
    /**
     * These views are assigned by ButterKnife.bind in onCreate through SpikeActivity_ViewBinding,
     * and are null before that call and after unbind.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_banner)
    ImageView igBanner;
    @BindView(R.id.cv_countdownViewTest)
    CountdownView cvCountdownViewTest;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Items from the activity response, null until it arrives. Each purchase-check callback writes
     * into it by index, so it must keep the same entries in the same order until every callback
     * has run.
     */
    private List<ZoneActivityBean.Data> list;
    //判断活动是否结束
    private boolean end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spike);
        // Binding must come before initLayout, which writes to title at once.
        ButterKnife.bind(this);
        initLayout();
    }

    /**
     * 初始化布局控件
     */
    private void initLayout() {
        title.setText("秒杀专区");
        // The list and banner requests run independently, and their callbacks may arrive in either
        // order.
        getData();
        requestBanner();
    }

    /**
     * 获取活动list
     */
    private void getData() {
        // The date parameter comes from StringUtils.getTime(false), not from the getTime(true)
        // string that is compared against the sale window below.
        String url = "http://api.shop.example//api/getSpikeRush/?sub=all&date=" + StringUtils.getTime(false) + "&topnumber=10";
        HttpClient.get(this, url, new CallBack<ZoneActivityBean>() {
            @Override
            public void onSuccess(ZoneActivityBean result) {
                String time = StringUtils.getTime(true);
                String substring = result.getTime();
                // The time field holds the sale start and end joined by '|'. The bar is escaped
                // because split takes a regular expression.
                String[] split = substring.split("\\|");
                String startTime = split[0];
                String endTime = split[1];
                // The zero defaults stay for any value the parse below does not reach, since a
                // ParseException is only printed.
                long time_now = 0;
                long time_start = 0;
                long time_end = 0;
                //将时间转换成毫秒
                try {
                    time_now = StringUtils.Time(time.replace("/", "-"));
                    time_start = StringUtils.Time(startTime.replace("/", "-"));
                    time_end = StringUtils.Time(endTime.replace("/", "-"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //判断当前时间 和 开始时间
                if (time_now < time_start) {
                    tvTime.setText("距离活动开始");
                    long time_ = time_start - time_now;
                    cvCountdownViewTest.start(time_);
                } else if (time_now > time_start && time_now < time_end) {
                    tvTime.setText("距离活动结束");
                    long time_ = time_end - time_now;
                    cvCountdownViewTest.start(time_);
                } else if (time_now > time_end) {
                    tvTime.setText("活动已结束");
                    cvCountdownViewTest.start(0);
                    // This is the only place end becomes true, and only the buy click reads it.
                    end = true;
                } else {
                    // When now equals the start or end exactly, no branch above matches. The
                    // method then returns before the list is stored or any purchase check is sent.
                    return;
                }
                // The layout manager is set here, while the adapter waits for the last purchase
                // check.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                list = result.getData();
                // Sends one request per item, each carrying its index so its callback can write
                // back to the matching entry.
                for (int i = 0; i < list.size(); i++) {
                    getResult(list.get(i).getGuid(), i);
                }
            }
        });
    }

    /**
     * 请求是否已抢购
     *
     * @param code     商品guid
     * @param position 列表位置
     */
    private void getResult(String code, final int position) {
        // The member id is the 'name' string in default shared preferences, or an empty string
        // when none is stored.
        String url = "http://api.shop.example//api/checkorderisbuy/?ProductGuid=" + code + "&MemLoginID=" + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        HttpClient.get(this, url, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result2) {
                // Stores the flag that convert later reads back through getBug to choose the 已抢购
                // state.
                list.get(position).setBug(result2.getReturnr());
                // The divider and adapter are added only when the callback for the last index
                // runs. Callbacks for earlier indices may arrive before or after it, and an empty
                // item list never reaches here.
                if (position == list.size() - 1) {
                    recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.background_gray)));
                    // convert runs each time a row is bound, so the label state below is
                    // recomputed on every bind.
                    recyclerView.setAdapter(new BaseQuickAdapter<ZoneActivityBean.Data>(R.layout.item_spike, list) {
                        @Override
                        protected void convert(BaseViewHolder holder, final ZoneActivityBean.Data data) {
                            TextView bug = holder.getView(R.id.tv_bug);
                            //当前时间
                            String time = StringUtils.getTime(true);
                            long time_now = 0;
                            long time_start = 0;
                            long time_end = 0;
                            //将时间转换成毫秒
                            try {
                                time_now = StringUtils.Time(time.replace("/", "-"));
                                time_start = StringUtils.Time(data.getStartTime().replace("/", "-"));
                                time_end = StringUtils.Time(data.getEndTime().replace("/", "-"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //判断列表中的单个类型
                            if (time_now < time_start) {
                                //未开始
                                bug.setText("未开始");
                                bug.setTextColor(getResources().getColor(R.color.nored));
                                bug.setBackgroundColor(getResources().getColor(R.color.background_gray));
                            } else if (time_now > time_end) {
                                //已结束
                                bug.setText("已结束");
                                bug.setTextColor(getResources().getColor(R.color.nored));
                                bug.setBackgroundColor(getResources().getColor(R.color.background_gray));
                            } else {
                                // Only a running item that is not yet bought gets a click
                                // listener; the other states change only text and colours.
                                if (data.getBug()) {
                                    bug.setText("已抢购");
                                    bug.setTextColor(getResources().getColor(R.color.nored));
                                    bug.setBackgroundColor(getResources().getColor(R.color.background_gray));
                                } else {
                                    bug.setText("去抢购");
                                    //去抢购的点击事件
                                    holder.setOnClickListener(R.id.tv_bug, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // end reflects the overall sale window from getData,
                                            // so a running item still shows the toast once that
                                            // window is over.
                                            if (!end) {
                                                Intent intent1 = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                                intent1.putExtra("guid", data.getGuid());
                                                // The stock count is passed under the 'num' key
                                                // alongside the item guid.
                                                intent1.putExtra("num", data.getRepertoryCount());
                                                startActivity(intent1);
                                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                            } else {
                                                Toast.makeText(getApplicationContext(), "活动已结束", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                            holder.setText(R.id.tv_name, data.getName());
                            // Both prices go through StringUtils.fomartPrice and get the yuan sign
                            // prefixed.
                            holder.setText(R.id.tv_shop_price, "￥" + StringUtils.fomartPrice(data.getShopPrice()));
                            holder.setText(R.id.tv_market_price, "￥" + StringUtils.fomartPrice(data.getMarketPrice()));
                            ImageView goodsIcon = holder.getView(R.id.ig_goods_icon);
                            // The item's image path is appended to the site root, and the same
                            // drawable serves as both placeholder and error image.
                            Glide.with(getApplicationContext())
                                    .load("http://www.shop.example/" + data.getOriginalImage())
                                    .placeholder(R.drawable.pic1)
                                    .error(R.drawable.pic1)
                                    .into(goodsIcon);
                        }
                    });
                }
            }
        });
    }

    /**
     * banner
     */
    private void requestBanner() {
        // The banner request takes the raw string body and parses the JSON itself.
        HttpClient.getStr(this, "http://www.shop.example/Api/Main/App/GetAppAD.ashx?adid=1012&sub=all", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body leaves the banner view unchanged.
                if (result == null) {
                    return;
                }
                try {
                    // Only the first array element's imgSrc is used. An empty array or a missing
                    // key throws a JSONException, which is printed and leaves the banner
                    // unchanged.
                    JSONArray jsonArray = new JSONArray(result.toString());
                    JSONObject object = jsonArray.getJSONObject(0);
                    String url = object.getString("imgSrc");
                    Glide.with(getApplicationContext())
                            .load("http://www.shop.example/" + url)
                            .placeholder(R.drawable.pic1)
                            .error(R.drawable.pic1)
                            .into(igBanner);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure handling is left to CallBack's own onFailure.
            @Override
            public void onFailure(String e) {
                super.onFailure(e);
            }
        });
    }


    /**
     * Bound to the back view by SpikeActivity_ViewBinding; the switch handles only this one id.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
