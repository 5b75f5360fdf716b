/*
 * Shows a product's description in a web view inside a pull layout and signals the host when the
 * user drags down from the top. On creation it reads the product identifiers from
 * CommodityDetailsGuidBean and the location values from default shared preferences. It then
 * fetches product details from one of two endpoints. The returned description HTML has some text
 * stripped out and is loaded as inline data. The host must call setPageChangeListener before any
 * such drag, because the touch listener calls it with no null check. Refresh and load-more end at
 * once without fetching anything.
 */
package com.dornevan.cxzyk.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.CommodityDetailsBean;
import com.dornevan.cxzyk.model.CommodityDetailsGuidBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.view.CustWebView;

public class VerticalDetailsFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.webView)
    CustWebView webView;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;

    private View view;
    private String guid;
    private String ProductSign;
    private String shopMemLoginID;
    private String cityName;
    private String Longitude;
    private String Latitude;
    /**
     * y holds where the gesture went down and y1 where it came up; both return to 0 after a page
     * change fires.
     */
    float y = 0, y1 = 0;
    private PageChangeListener pageChangeListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vertical_details, null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On down both are set to the same point, so the distance stays 0 until the finger
                // lifts.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    y = event.getY();
                    y1 = y;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    y1 = event.getY();
                }
                // Fires only when the scroll view is at its top and the finger ended more than 200
                // px below where it started. Down at 100 and up at 350 gives 250 and triggers; up
                // at 250 gives 150 and does not.
                if (swipeTarget.getScrollY() == 0 && y1 - y > 200) {
                    pageChangeListener.pageChanege();
                    // Resetting both values keeps later events of the same gesture from firing the
                    // change again.
                    y = 0;
                    y1 = 0;
                }
                // Returning false leaves the event to the layout's own handling, so pulling still
                // works.
                return false;
            }
        });
        // These static values must already be set before this fragment's view is created; they are
        // read once per creation.
        guid = CommodityDetailsGuidBean.getGuid();
        ProductSign = CommodityDetailsGuidBean.getProductSign();
        shopMemLoginID = CommodityDetailsGuidBean.getShopMemLoginID();
        // A missing preference becomes an empty string, so the URL then carries an empty query
        // value.
        Longitude = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cityName", "");
        getData();
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public interface PageChangeListener {
        void pageChanege();
    }

    @Override
    public void onRefresh() {
        // Ends the refresh the layout started straight away; no data is reloaded.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void getData() {
        String url;
        if (Null.isBlank(shopMemLoginID)) {
            shopMemLoginID = "";
        }
        // Without a ProductSign the product is looked up by guid with location only; with one, the
        // detail endpoint is also sent the city name and the shop id.
        if (Null.isBlank(ProductSign)) {
            url = "http://api.autoshop.example//api/product/" + guid + "?Longitude=" + Longitude + "&Latitude=" + Latitude;
        } else {
            url = "http://api.autoshop.example//api/productDetail/" + ProductSign + "?Longitude=" + Longitude + "&Latitude="
                    + Latitude + "&sub=" + cityName + "&shopmid=" + shopMemLoginID;
        }
        HttpClient.get(getActivity(), url, new CallBack<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean result) {
                // Strips CRLF pairs, &nbsp; entities and every occurrence of the text href before
                // display, so links lose their href attribute name.
                String html = result.getProductInfo().getWap_desc().replace("\r\n", "").replace("&nbsp;", "").replace("href","");
                webView.getSettings().setJavaScriptEnabled(false);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });

                webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
            }
        });
    }
}
