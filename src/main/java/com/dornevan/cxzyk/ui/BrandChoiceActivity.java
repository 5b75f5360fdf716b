/*
 * Lets the user pick a car in three steps and hands the choice back to the screen that started
 * this one. The brand list is fetched as JSON when the screen is created and shown in a list, with
 * a letter side bar for jumping through it. Tapping a brand fetches its models into a popup, and
 * tapping a model fetches that model's character entries into a second popup. The chosen names and
 * ids live in six fields, which each step fills and the brand step resets. The final tap, or a
 * failed lookup at either popup step, writes all six into the start intent, sets result code 1 and
 * finishes. Both popups dim the window while shown and restore it on dismiss.
 */
package com.dornevan.cxzyk.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.BrandChoiceAdapter;
import com.dornevan.cxzyk.locationselect.SideBar;
import com.dornevan.cxzyk.model.BrandChoiceBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Implements the adapter's Onclick so that a tap on a brand row arrives in click with the row's
 * position.
 */
public class BrandChoiceActivity extends BaseActivity implements BrandChoiceAdapter.Onclick {

    @BindView(R.id.lv_brand)
    ListView lvBrand;
    @BindView(R.id.side_right)
    SideBar sideRight;
    @BindView(R.id.title)
    TextView title;
    /**
     * Parsed brand list from the first request. It is null until that response arrives, and click
     * indexes it with adapter positions.
     */
    private List<BrandChoiceBean> SourceDateList;
    private BrandChoiceAdapter adapter;
    /**
     * The current selection, sent back as intent extras. Each value stays null until its step has
     * been reached.
     */
    private String brand, model, character, brandid, modelid, characterid;
    /**
     * Popup and parsed list from the latest lookup at each step; every new lookup replaces them.
     */
    private PopupWindow popupWindow_left, popupWindow_right;
    private List<BrandChoiceBean> list_models, list_style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_choice);
        // Binding must follow setContentView so the views exist, and it must come before
        // initLayout, which uses title and sideRight.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("选择品牌");
        getData();
        sideRight.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letter touches made before the brand response arrives are ignored, because the
                // adapter is created only in that callback.
                if (adapter == null) {
                    return;
                }
                // The letter's char code is used as the section key; for example, touching "B"
                // asks for section 66.
                int section = s.charAt(0);
                int position = adapter.getPositionForSection(section);

                // A position of -1 is treated as no brand under that letter, and the list is left
                // where it is.
                if (position != -1 && SourceDateList.size() != 0) {
                    lvBrand.setSelection(position);
                }
            }
        });
    }

    private void getData() {
        HttpClient.getStr(this, "http://www.autoparts.example//Api/Mobile/CarModels.ashx?Handle=getcarbrand", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<List<BrandChoiceBean>>() {
                }.getType();
                // The response body is parsed as a JSON array of beans.
                SourceDateList = new Gson().fromJson(result.toString(), type);
                adapter = new BrandChoiceAdapter(getApplicationContext(), SourceDateList);
                adapter.setClick(BrandChoiceActivity.this);
                lvBrand.setAdapter(adapter);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_detailed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // No action is bound for this view.
            case R.id.tv_detailed:
                break;
            default:
                break;
        }
    }

    @Override
    public void click(int position) {//点击品牌，查询车型系
        brand = SourceDateList.get(position).getBrandname();
        brandid = SourceDateList.get(position).getBrandid();
        // Clears the model and character from any earlier pick, so a new brand never returns them
        // alongside the new brand.
        model = modelid = character = characterid = null;
        HttpClient.getStr(this, "http://www.autoparts.example//Api/CarInfoMaintenance.ashx?brandid=" + SourceDateList.get(position).getBrandid() + "&rnd=0.1", new CallBack<String>() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<List<BrandChoiceBean>>() {
                }.getType();
                list_models = new Gson().fromJson(result.toString(), type);
                // Final copies let the row adapter and its listeners keep this response's list and
                // popup, even if a later brand tap reassigns the fields.
                final List<BrandChoiceBean> models = list_models;
                popupWindow_right = new PopupWindow();
                final PopupWindow popup = popupWindow_right;
                View view_right = LayoutInflater.from(getApplicationContext()).inflate(R.layout.poppwindow_recyclerview, null);
                popupwindow(popupWindow_right, view_right);
                // ll_top only supplies the window token. The gravity places the popup at the
                // bottom-right of the window, at the size set in popupwindow.
                popupWindow_right.showAtLocation((View) findViewById(R.id.ll_top), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                backgroundAlpha(0.5f);
                popupWindow_right.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                RecyclerView recyclerView1 = (RecyclerView) view_right.findViewById(R.id.recyclerView);
                recyclerView1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView1.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background)));
                recyclerView1.setAdapter(new BaseQuickAdapter<BrandChoiceBean>(R.layout.item_models, list_models) {
                    @Override
                    protected void convert(BaseViewHolder helper, BrandChoiceBean item) {
                        // indexOf uses equals and returns the first match, so only a row equal to
                        // the first item shows the brand header and line. Rows are recycled, so
                        // the other rows must hide them explicitly.
                        int position1 = models.indexOf(item);
                        TextView title = (TextView) helper.getView(R.id.tv_title);
                        ImageView ig_line = (ImageView) helper.getView(R.id.ig_line);
                        if (position1 == 0) {
                            title.setText(brand);
                            title.setVisibility(View.VISIBLE);
                            ig_line.setVisibility(View.VISIBLE);
                        } else {
                            title.setVisibility(View.GONE);
                            ig_line.setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tv_content, item.getModelname());
                        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing runs the listener that restores full brightness. The
                                // next lookup then opens a second popup, which dims the window
                                // again.
                                popup.dismiss();
                                showLeft(item.getModelid());
                                model = item.getModelname();
                                modelid = item.getModelid();
                            }
                        });
                    }
                });
            }

            // A failed model lookup still ends the screen and returns result code 1 with whatever
            // fields are set. Here model and character are still null.
            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                Intent intent = getIntent();
                intent.putExtra("brandid", brandid);
                intent.putExtra("brand", brand);
                intent.putExtra("modelid", modelid);
                intent.putExtra("model", model);
                intent.putExtra("characterid", characterid);
                intent.putExtra("character", character);
                setResult(1, intent);
                finish();
            }
        });
    }


    private void showLeft(String regId) {
        HttpClient.getStr(this, "http://www.autoparts.example//Api/CarInfoMaintenance.ashx?modelid=" + regId + "&rnd=0.1", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<List<BrandChoiceBean>>() {
                }.getType();
                list_style = new Gson().fromJson(result.toString(), type);
                popupWindow_left = new PopupWindow();
                View view_left = LayoutInflater.from(getApplicationContext()).inflate(R.layout.poppwindow_recyclerview, null);
                popupwindow(popupWindow_left, view_left);
                popupWindow_left.showAtLocation((View) findViewById(R.id.ll_top), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                backgroundAlpha(0.5f);
                popupWindow_left.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                RecyclerView recyclerView = (RecyclerView) view_left.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background)));
                recyclerView.setAdapter(new BaseQuickAdapter<BrandChoiceBean>(R.layout.item_models, list_style) {
                    @Override
                    protected void convert(BaseViewHolder helper, BrandChoiceBean item) {
                        // The same header rule as the model popup applies here, with a fixed
                        // heading in place of the brand name.
                        int position1 = list_style.indexOf(item);
                        TextView title = (TextView) helper.getView(R.id.tv_title);
                        ImageView ig_line = (ImageView) helper.getView(R.id.ig_line);
                        if (position1 == 0) {
                            title.setText("请选择生产年份");
                            title.setVisibility(View.VISIBLE);
                            ig_line.setVisibility(View.VISIBLE);
                        } else {
                            title.setVisibility(View.GONE);
                            ig_line.setVisibility(View.GONE);
                        }
                        helper.setText(R.id.tv_content, item.getCharacterdesc());
                        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picking an entry completes the selection: all six fields go into
                                // the intent that started this screen, result code 1 is set and
                                // the screen closes.
                                popupWindow_left.dismiss();
                                characterid = item.getCharacterid();
                                character = item.getCharacterdesc();
                                Intent intent = getIntent();
                                intent.putExtra("brandid", brandid);
                                intent.putExtra("brand", brand);
                                intent.putExtra("modelid", modelid);
                                intent.putExtra("model", model);
                                intent.putExtra("characterid", characterid);
                                intent.putExtra("character", character);
                                setResult(1, intent);
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                // A failure here returns the brand and model, with both character fields still
                // null because click cleared them.
                Intent intent = getIntent();
                intent.putExtra("brandid", brandid);
                intent.putExtra("brand", brand);
                intent.putExtra("modelid", modelid);
                intent.putExtra("model", model);
                intent.putExtra("characterid", characterid);
                intent.putExtra("character", character);
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while a popup is up and 1 on dismiss.
     * FLAG_DIM_BEHIND is added on every call and is never cleared.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void popupwindow(PopupWindow popupWindow1, View view) {
        // Integer division happens first and truncates. A width of 1080 gives 360 * 2 = 720, and
        // 1000 gives 333 * 2 = 666.
        int width = DipPxUtil.getAppWidth(this) / 3 * 2;
        popupWindow1.setWidth(width);
        popupWindow1.setHeight(DipPxUtil.getAppHeith(this));
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the popup or the back key dismiss it.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setContentView(view);
    }
}
