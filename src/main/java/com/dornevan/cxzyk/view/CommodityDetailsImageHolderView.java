/*
 * Builds one carousel page for product image addresses. createView makes a centre-cropped
 * ImageView, and UpdateUI has Glide load the given address into that view, with pic1 shown while
 * loading and on failure.
 */
package com.dornevan.cxzyk.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;

/**
 * 商品详情轮播图的一页：按图片地址显示商品图
 */
public class CommodityDetailsImageHolderView implements Holder<String> {

    /**
     * Set by createView and drawn into by UpdateUI, so createView must run first for each holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
    }
}
