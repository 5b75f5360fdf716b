/*
 * Plain WebView subclass that has only the XML-inflation constructor and changes no WebView
 * behaviour.
 */
package com.dornevan.cxzyk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 商品图文详情用的WebView
 */
public class CustWebView extends WebView {

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
