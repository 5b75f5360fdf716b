/*
 * Builds one carousel page for banner items. createView makes a centre-cropped ImageView and keeps
 * it in a field, and UpdateUI has Glide load the item's getUrl address into that view, with pic1
 * as placeholder and error image.
 */
package com.dornevan.cxzyk.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.BannerBean;

/**
 * 店铺轮播图的一页：显示广告图片(Url)
 */
public class LocalImageHolderView implements Holder<BannerBean.ImageListBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean.ImageListBean data) {
        Glide.with(context).load(data.getUrl()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
    }
}
