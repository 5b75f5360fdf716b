/*
 * Shows themed activities for the user's stored city in a RecyclerView. initLayout shows a
 * progress dialog, reads the city name and starts the request. The callback fills the list and
 * dismisses the dialog on both success and failure. Tapping a row opens ZoneDetailsActivity with
 * that item's guid, title and image path.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.ZoneActivityBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

public  class ZoneActivity extends BaseActivity{
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    /**
     * Shown from initLayout until the request returns, either way.
     */
    private Dialog pBar;
    private String cityName;
    @BindView(R.id.title)TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);
        ButterKnife.bind(this);
        initLayout();
    }
    private void getData(){
        // cityName must be set before this runs, which initLayout does.
        HttpClient.get(this, "http://api.autohub.example/api/getThemeActivity/?showcount=4&sub="+cityName, new CallBack<ZoneActivityBean>() {
            @Override
            public void onSuccess(final ZoneActivityBean data) {
                pBar.dismiss();
                // The layout manager is attached only when data arrives, so the list has none
                // while the request is pending.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // BaseQuickAdapter calls convert for each row it binds from data.getData().
                recyclerView.setAdapter(new BaseQuickAdapter<ZoneActivityBean.Data>(R.layout.item_zone_activity,data.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ZoneActivityBean.Data item) {
                    ImageView imageView=(ImageView)helper.getView(R.id.imageView);
                        // pic1 shows while the image loads and again if it fails.
                        Glide.with(getApplicationContext()).load("http://www.autohub.example/"+item.getThemeImage()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
                        helper.setOnClickListener(R.id.ll_zone_activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(getApplicationContext(),ZoneDetailsActivity.class);
                                intent.putExtra("Guid",item.getGuid());
                                intent.putExtra("ThemeTitle",item.getThemeTitle());
                                // The image path is passed as the relative value from the server,
                                // without the site root added above.
                                intent.putExtra("ThemeImage",item.getThemeImage());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Dismissed after the base failure handling, so the dialog also closes when the
                // request fails.
                pBar.dismiss();
            }
        });
    }
    private void initLayout(){
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        pBar.show();
        cityName= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName","");
        // An unset or empty city is replaced with "all" before the request is built.
        if(cityName.equals("")){
            cityName="all";
        }
        title.setText("活动专区");
        getData();
    }
    @OnClick({R.id.back})
    public void onClick(View view) {
        // Checks the id because the binding passes in the clicked view.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
