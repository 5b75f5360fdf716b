/*
 * Shows one member's records for a single service-card type. The card type comes from the
 * launching intent, and the screen title comes from the "title" extra or, without it, from
 * CARD_NAMES. It then requests the record list for that member and type. The JSON reply is parsed
 * into CarWashCardBean objects: an empty list swaps the scroll area for an empty-state prompt, and
 * otherwise a RecyclerView with a divider and an inline BaseQuickAdapter fills each row with a
 * service label, time, shop name and state label. The back view closes the screen.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/*
 * 洗车消费记录
 * */
public class CarWashDetailsActivity extends BaseActivity {

    /**
     * Views are filled by ButterKnife.bind in onCreate and stay null until that call, so
     * initLayout must run after it.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_car_wash)
    LinearLayout llNoCarWash;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /** 各类服务卡（freeCar 1~7）的名称，入口未传 title 时用 */
    static final String[] CARD_NAMES = {"", "洗车", "检测", "换油", "洗车", "玻璃水", "喷漆", "道路救援"};
    /**
     * Text shown in the title bar and reused in the empty-state prompt.
     */
    private String myTitle;
    /**
     * Card type code from the intent extra "freeCar". It is sent as the type query parameter and
     * compared with "1" to "7" when labelling rows.
     */
    private String freeCar;
    /**
     * Member id from the default preferences key "name". It is an empty string when none is
     * stored, and it is still sent as mid.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash_details);
        // Must come before initLayout, which writes to the bound title view.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        freeCar = getIntent().getStringExtra("freeCar");
        // Without a "title" extra, freeCar is parsed as an index into CARD_NAMES, so "3" selects
        // the fourth entry. A value that does not parse as a number from 0 to 7 throws here.
        myTitle = getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : CARD_NAMES[Integer.parseInt(freeCar)];
        title.setText(myTitle);

        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");

        getData();
    }

    private void getData() {
        // showcount=1000 asks for up to a thousand records at once. The state list carries the
        // three codes that the row binder below tells apart.
        String url = "http://www.carservice.example//Api/Mobile/MemberServiceCard.ashx?Handle=getapplylist&mid="
                + name + "&type=" + freeCar + "&showcount=1000&state=0,1,2";
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {

                // The TypeToken keeps the List<CarWashCardBean> element type, so Gson builds bean
                // objects rather than generic maps.
                Type bgType = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                List<CarWashCardBean> data = new Gson().fromJson(str.toString(), bgType);

                // An empty array shows the empty-state layout and hides the scroll area. The
                // prompt text embeds myTitle.
                if (data.size() == 0) {
                    llNoCarWash.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    tvPrompt.setText("您还没有" + myTitle + "记录");
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    // The layout manager and divider are set only on the non-empty path, once for
                    // each reply received.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(),
                            LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background)));
                    BaseQuickAdapter<CarWashCardBean> adapter = new BaseQuickAdapter<CarWashCardBean>(R.layout.item_car_wash_details, data) {
                        @Override
                        protected void convert(BaseViewHolder helper, CarWashCardBean item) {
                            TextView tvRecharge = helper.getView(R.id.tv_recharge);
                            // The row label depends only on freeCar, so every row on the screen
                            // gets the same label. Types 4 and 7 reuse their CARD_NAMES entry, and
                            // any other code keeps the layout's own text.
                            if ("1".equals(freeCar)){
                                tvRecharge.setText("洗车服务");
                            }else if ("2".equals(freeCar)){
                                tvRecharge.setText("检测服务");
                            }else if ("3".equals(freeCar)){
                                tvRecharge.setText("换油服务");
                            }else if ("5".equals(freeCar)){
                                tvRecharge.setText("电子玻璃水兑换券");
                            }else if ("6".equals(freeCar)){
                                tvRecharge.setText("喷漆抵用卡");
                            }else if ("4".equals(freeCar) || "7".equals(freeCar)){
                                tvRecharge.setText(CARD_NAMES[Integer.parseInt(freeCar)]);
                            }
                            helper.setText(R.id.tv_time, item.getAppointmenttime());
                            helper.setText(R.id.tv_shop_name, item.getShopname());

                            // State "0" and "1" each get their own label. Any other value,
                            // including null, shows the cancelled label.
                            String state = item.getState();
                            if ("0".equals(state)) {
                                helper.setText(R.id.tv_state, "未核销");
                            } else if ("1".equals(state)) {
                                helper.setText(R.id.tv_state, "已核销");
                            } else {
                                helper.setText(R.id.tv_state, "已取消");
                            }
                        }
                    };
                    recyclerView.setAdapter(adapter);
                }
            }

            // On failure only the base callback runs, and the views keep their layout defaults.
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    /**
     * Only the back view is wired here, and it finishes the activity.
     */
    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
