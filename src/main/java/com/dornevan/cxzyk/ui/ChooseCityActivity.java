/*
 * Lets the user pick a city from a list loaded from the server, narrowed by a search box and
 * jumped through by a letter side bar. getData fills data and creates the adapter, and both the
 * side bar and the filter do nothing until that adapter exists. Picking a row stores the city code
 * and name in default SharedPreferences, plus coordinates when the "noLocation" extra is true, and
 * returns result 1. Leaving through back returns result 2 only when a "special" extra is present
 * and Null.isBlank rejects it.
 */
package com.dornevan.cxzyk.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.ChooseCityAdapter;
import com.dornevan.cxzyk.locationselect.ClearEditText;
import com.dornevan.cxzyk.locationselect.SideBar;
import com.dornevan.cxzyk.model.ChooseCityBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择城市界面
 * */
public class ChooseCityActivity extends BaseActivity implements ChooseCityAdapter.Onclick {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.SideBar)
    SideBar SideBar;
    @BindView(R.id.edit_filter)
    ClearEditText editFilter;

    /**
     * Full unfiltered list from the server, null until the request succeeds.
     */
    private List<ChooseCityBean.data> data;    //数据
    private ChooseCityAdapter adapter;//适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("选择城市");
        // The request is asynchronous, so the listeners below are set before any data arrives and
        // must check adapter.
        getData();
        SideBar.setTextView(tvContent);
        //设置右侧触摸监听


        SideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter !=null){
                    // getPositionForSection returns -1 when no row is found for the touched
                    // letter, and the list then stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        if (data.size() != 0) {
                            listView.setSelection(position);
                        }
                    }
                }
            }
        });

        /**
         * 搜索框里文本变化监听
         */
        editFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change and always starts from the full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框输入值的改变来过滤搜索
     *
     * @param filterStr 输入框里的字符串
     */
    private void filterData(String filterStr) {
        // 城市列表尚未加载
        if (adapter == null) {
            return;
        }
        //全部数据
        List<ChooseCityBean.data> mSortList = data;

        /**
         * 过滤好的数据
         */
        List<ChooseCityBean.data> filterDateList = new ArrayList<>();

        // When Null.isBlank accepts the query, data itself is passed on rather than a copy.
        if (Null.isBlank(filterStr)) {
            filterDateList = data;
        } else {
            filterDateList.clear();
            for (ChooseCityBean.data sortModel : mSortList) {
                String upperCase = sortModel.getUrl();
                String upperCity = sortModel.getCity();
                // A row matches on a case-sensitive prefix of either its url field or its city
                // field. For example, a query "B" keeps a row whose url starts with "B" even if
                // its city does not.
                if (upperCase.startsWith(filterStr) || upperCity.startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        adapter.updateListView(filterDateList);
    }

    private void getData() {
        HttpClient.get(this, "http://api.carservice.example//api/city/all", new CallBack<ChooseCityBean>() {
            @Override
            public void onSuccess(ChooseCityBean bean) {
                // Only a success callback is given, so a failed request leaves adapter null and
                // the list empty.
                data = bean.getData();
                adapter = new ChooseCityAdapter(getApplicationContext(), data);
                adapter.setClick(ChooseCityActivity.this);
                listView.setAdapter(adapter);
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick() {
        // Uses the same result rule as onBackPressed, so both exits report the same way.
        String special = getIntent().getStringExtra("special");
        if (!Null.isBlank(special)) {
            setResult(2);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        String special = getIntent().getStringExtra("special");
        if (!Null.isBlank(special)) {
            setResult(2);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void click(int position) {
        //存一个城市号
        //position 是当前（可能已过滤的）列表中的位置
        ChooseCityBean.data city = (ChooseCityBean.data) adapter.getItem(position);
        SharedPreferences.Editor sharedata = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        sharedata.putString("city", city.getCity());
        sharedata.putString("cityName", city.getUrl());
        // Coordinates are written only when the caller passed noLocation as true; otherwise any
        // stored values are left unchanged.
        boolean location = getIntent().getBooleanExtra("noLocation", false);
        if (location){
            sharedata.putString("Longitude", city.getLongitude());      //经度
            sharedata.putString("Latitude", city.getLatitude());        //纬度
        }
        // commit writes synchronously, so the values are saved before the caller handles result 1.
        sharedata.commit();
        setResult(1);
        finish();
    }
}
