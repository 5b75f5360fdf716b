/*
 * Shows a centred promotional dialog that pages through ad images for the stored city. Creating
 * the view binds it and requests the ad list, sending an empty "cityName" preference as "all". The
 * Gson-parsed reply gives image paths and link data, at matching indexes, to showActivity.
 * showActivity builds one indicator dot and one Glide-loaded ImageView per ad, installs the pager
 * adapter, reveals the gift panel and blocks the back key and outside touches. Tapping an ad opens
 * a category, search or web screen, chosen by its link prefix, and dismisses the dialog; otherwise
 * only the close icon dismisses it.
 */
package com.dornevan.cxzyk.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.ClassificationActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.SearchResultActivity;
import com.dornevan.cxzyk.WebInteractiveActivity;
import com.dornevan.cxzyk.model.GiftBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.GlideRoundTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼券弹窗
 */
public class GiftDialogFragment extends DialogFragment {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        // ColorDrawable(0) is fully transparent, so the window shows only the layout's own
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.fragment_gift_dialog, container);
        ButterKnife.bind(this, view);
        initLayout();

        return view;
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Fixed width of 265 dp, converted to pixels for the screen density; the height
            // follows the content.
            int width = DipPxUtil.dip2px(getActivity(), 265);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        super.onStart();
    }

    private void getData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String name = sp.getString("cityName", "");
        // An empty stored city name is sent to the server as "all".
        if (name.equals("")) name = "all";
        String url = "http://www.shop-api.example//Api/Mobile/AppAdvertisment.ashx?Handle=gettanappad&sub=" + name;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<List<GiftBean>>() {
                }.getType();
                // Named url but holds the parsed ads. urlList receives their image paths in the
                // same order, so index i in both lists refers to one ad.
                List<GiftBean> url = new Gson().fromJson(result.toString(), type);
                List<String> urlList = new ArrayList<>();
                for (GiftBean bean : url) {
                    urlList.add(bean.getImageurl());
                }

                // The ad list goes along so that click handlers can read each ad's link and name
                // by page index.
                showActivity(urlList, url);
            }
        });

    }

    private void initLayout() {
        getData();
    }

    // 底部小圆点
    private ImageView[] tips;
    // 存放图片的数组
    private ImageView[] imgView_all;

    /**
     * list holds image paths and url the matching ads; both must be the same length, because the
     * dots, pages and link lookups share indexes.
     */
    public void showActivity(final List<String> list, final List<GiftBean> url) {
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both the press and the release, so the back key
        // never closes the dialog; other keys get default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 动态初始化底部小圆点
        tips = new ImageView[list.size()];

        // A single ad hides the dots. With zero ads, the dot row stays visible but empty and the
        // pager has no pages.
        if (tips.length == 1) {
            llCircle.setVisibility(View.GONE);
        }

        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            tips[i] = imageView;
            // The first dot starts as point and the rest as point1; after any page change they
            // switch to carousel_blue for the selected page and carousel for the others.
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.point);
            } else {
                tips[i].setBackgroundResource(R.drawable.point1);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The margins are raw pixels, 5 on each side, not converted from dp.
            layoutParams.leftMargin = 5;

            layoutParams.rightMargin = 5;
            llCircle.addView(imageView, layoutParams);
        }
        // 动态初始化图片
        imgView_all = new ImageView[list.size()];
        for (int i = 0; i < imgView_all.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imgView_all[i] = imageView;
            // The server's image path is appended to the API's site root, and each image gets
            // GlideRoundTransform with the value 10.
            Glide.with(getActivity()).load("http://www.shop-api.example/" + list.get(i)).transform(new GlideRoundTransform(getActivity(), 10)).into(imageView);
            // 设置广告初始化跳转
            if (i == 0) {
                // Only the first image gets a listener here, because onPageSelected does not fire
                // for the initial page; each other image gets its listener when its page is first
                // selected.
                imgView_all[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tuorl = url.get(0).getLinkurl();
                        // A leading "*" opens ClassificationActivity with homeTag set. A leading
                        // "#" opens SearchResultActivity. Any link containing "http" opens
                        // WebInteractiveActivity with the ad name as title. Any other link does
                        // nothing, and the dialog stays open.
                        if (tuorl.startsWith("*")) {
                            Intent intent = new Intent(getActivity(), ClassificationActivity.class);
                            // replace strips every "*", not only the leading one, so "*12*3"
                            // becomes the code "123".
                            intent.putExtra("code", tuorl.replace("*", ""));
                            intent.putExtra("homeTag", true);
                            startActivity(intent);
                            getDialog().dismiss();
                        } else if (tuorl.startsWith("#")) {
                            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                            intent.putExtra("code", tuorl.replace("#", ""));
                            startActivity(intent);
                            getDialog().dismiss();
                        } else if (tuorl.contains("http")) {
                            Intent intentss = new Intent(getActivity(), WebInteractiveActivity.class);
                            intentss.putExtra("Url", tuorl);
                            intentss.putExtra("title", url.get(0).getName());
                            startActivity(intentss);
                            getDialog().dismiss();
                        }
                    }
                });
            }
        }
        // 设置Adapter
        viewPager.setAdapter(new MyAdapter());
        // The gift panel is revealed only after the dots, images and adapter are in place.
        llGift.setVisibility(View.VISIBLE);
        // 设置监听，主要是设置点点的背景
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 当滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Repaints every dot so only the selected one is highlighted, and sets that page's
                // click listener, replacing any earlier listener on the same view.
                for (int i = 0; i < tips.length; i++) {
                    if (i == position) {
                        tips[i].setBackgroundResource(R.drawable.carousel_blue);
                        //设置广告跳转
                        imgView_all[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // position is the selected page index captured by this callback,
                                // and it picks the ad whose link is followed.
                                String tuorl = url.get(position).getLinkurl();
                                if (tuorl.startsWith("*")) {
                                    Intent intent = new Intent(getActivity(), ClassificationActivity.class);
                                    intent.putExtra("code", tuorl.replace("*", ""));
                                    intent.putExtra("homeTag", true);
                                    startActivity(intent);
                                    getDialog().dismiss();
                                } else if (tuorl.startsWith("#")) {
                                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                                    intent.putExtra("code", tuorl.replace("#", ""));
                                    startActivity(intent);
                                    getDialog().dismiss();
                                } else if (tuorl.contains("http")) {
                                    Intent intentss = new Intent(getActivity(), WebInteractiveActivity.class);
                                    intentss.putExtra("Url", tuorl);
                                    intentss.putExtra("title", url.get(position).getName());
                                    startActivity(intentss);
                                    getDialog().dismiss();
                                }
                            }
                        });
                    } else {
                        tips[i].setBackgroundResource(R.drawable.carousel);
                    }
                }

            }
        });

    }

    // 轮播图片适配器
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Both branches return the array length. imgView_all is assigned in showActivity
            // before the adapter is created, so it is non-null whenever the pager asks.
            if (imgView_all.length == 0) {
                return 0;
            } else {
                return imgView_all.length;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the cached ImageViews, so destroying one only removes it from the pager.
            // instantiateItem adds it back later with its image and listener intact.
            container.removeView(imgView_all[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which isViewFromObject then matches by
            // identity.
            container.addView(imgView_all[position], 0);// 添加页卡
            return imgView_all[position];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Apart from the ad taps, this is the only dismissal in this class, because showActivity
     * blocks back presses and outside touches.
     */
    @OnClick(R.id.ig_close)
    public void onClick() {
        getDialog().dismiss();
    }
}
