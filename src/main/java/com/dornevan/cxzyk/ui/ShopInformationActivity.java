/*
 * Shows one shop's details, looked up by the "shopId" intent extra, and lets the user favorite the
 * shop, dial it, or get a route to it in an installed map app. onCreate binds the views and starts
 * two HTTP loads: one for product counts and one for shop details. onResume rereads the logged-in
 * user's "name" preference and refreshes the favorite state. The detail response fills the Shop
 * field, which the phone, address and favorite actions need, so each of those actions returns
 * early while Shop is still null. The collectTag field mirrors the server's favorite state and
 * decides whether a tap on the favorite button removes or adds.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserLogin;
import com.dornevan.cxzyk.model.RecommendedQuantityBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.ShopDetailsBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInformationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_icon)
    ImageView igIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.ig_credit)
    ImageView igCredit;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_service_quality)
    TextView tvServiceQuality;
    @BindView(R.id.tv_service_attitude)
    TextView tvServiceAttitude;

    /**
     * Read from the launching intent in initLayout and appended to every request URL. A missing
     * extra is null, and string concatenation turns it into the text "null".
     */
    private String shopId;
    /**
     * Shop details from the last successful detail request, and null until that request arrives.
     * The click handlers check it for null before acting on it.
     */
    private ShopDetailsBean.Shop Shop;
    /**
     * Login name of the current user, reread from preferences on every resume. It is empty when
     * none is stored and is sent as-is in the favorite URLs.
     */
    private String name;
    /**
     * True when the server reports this shop as favorited by name. getCollect sets it on each
     * resume, and clickFavorites updates it after each add or remove reply.
     */
    private boolean collectTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_information);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to the bound title view.
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Loaded before getCollect because the check URL embeds it. Doing this in onResume picks
        // up a login made in the UserLogin screen once the user returns here.
        name = sp.getString("name", "");
        getCollect();
    }

    private void initLayout() {
        title.setText("店铺信息");
        Intent intent = getIntent();
        // Set here in onCreate, which runs before onResume, so getCollect also sees the shop id.
        shopId = intent.getStringExtra("shopId");
        getDataRecommend();
        getDataShop();
    }

    private void getCollect() {
        String url = "http://api.backend.example//api/Shopcollect/Check?memLoginID=" + name + "&shopid=" + shopId;

        HttpClient.get(getApplicationContext(), url, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                // getReturnr gives the favorite flag. The button shows the gray "已收藏" style when
                // it is true and the blue "收藏" style otherwise, the same pair clickFavorites
                // switches between.
                collectTag = data.getReturnr();
                if (collectTag) {
                    tvCollection.setBackgroundResource(R.drawable.gray_box_big);
                    tvCollection.setText("已收藏");
                } else {
                    tvCollection.setBackgroundResource(R.drawable.login_blue_box);
                    tvCollection.setText("收藏");
                }
            }
        });
    }

    private void getDataRecommend() {
        String url = "http://www.backend.example//Api/Main/App/GetShopData.ashx?Handle=gettypecount&shopid=" + shopId;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The TypeToken keeps the generic List type so Gson can build
                // RecommendedQuantityBean elements rather than plain maps.
                Type type = new TypeToken<List<RecommendedQuantityBean>>() {
                }.getType();
                List<RecommendedQuantityBean> recommendedQuantityBeans = new Gson().fromJson(data.toString(), type);
                // Only the first array element is read, so an empty array makes get(0) throw
                // IndexOutOfBoundsException.
                tvAll.setText(recommendedQuantityBeans.get(0).getAllcount());
                tvNew.setText(recommendedQuantityBeans.get(0).getNew());
                tvRecommend.setText(recommendedQuantityBeans.get(0).getRecommend());
            }
        });
    }

    private void getDataShop() {
        String url = "http://api.backend.example//api/shopsinfo/" + shopId;
        HttpClient.get(getApplicationContext(), url, new CallBack<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean data) {
                // From this point the null checks in the phone, address and favorite handlers
                // pass.
                Shop = data.getShop();
                tvShopName.setText(Shop.getShopName());
                tvIntroduce.setText(Shop.getShopName());
                tvPhone.setText(Shop.getPhone());
                tvAddress.setText(Shop.getAddress());

                // Each score line is built as score, the fixed text, the ratio formatted by
                // StringUtils.fomartPrice, then a percent sign. For example, a score of 4.8 with a
                // ratio formatted as 12.50 reads "4.8分 高于同行12.50%".
                tvDescribe.setText(Shop.getShopCharacter() + "分 高于同行" + StringUtils.fomartPrice(Shop.getCharacterBL()) + "%");
                tvServiceQuality.setText(Shop.getShopAttitude() + "分 高于同行" + StringUtils.fomartPrice(Shop.getAttitudeBL()) + "%");
                tvServiceAttitude.setText(Shop.getShopSpeed() + "分 高于同行" + StringUtils.fomartPrice(Shop.getSpeedBL()) + "%");

                // getHaoPingLV is parsed to a double first. A non-numeric string throws
                // NumberFormatException and a null one throws NullPointerException, either of
                // which ends the callback before the images load.
                String s = StringUtils.fomartPrice(Double.parseDouble(data.getShop().getHaoPingLV()));
                // A formatted rate of exactly "0.00" is displayed as 100.00%, not 0.00%.
                if ("0.00".equals(s)) {
                    tvPraise.setText("好评率: 100.00%");
                } else {
                    tvPraise.setText("好评率: " + s + "%");
                }

                // Both images show pic1 while loading; only the banner also names pic1 as its
                // error image.
                Glide.with(getApplicationContext()).load(Shop.getPic()).placeholder(R.drawable.pic1).into(igCredit);
                Glide.with(getApplicationContext()).load(Shop.getBanner()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igIcon);
            }
        });
    }

    /**
     * Returns whether the package manager knows the given package name; the argument is a package
     * name, not a URI. A missing package raises NameNotFoundException, which is caught and logged,
     * leaving packageInfo null and the result false.
     */
    public boolean isAppInstalled(String uri) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Configures the given popup as a full-width sheet holding the map-choice layout and wires its
     * four entries. It reads Shop for the destination, so it must only run after the detail load;
     * the address case of onClick checks for that before calling.
     */
    public void mpopupwindow(final PopupWindow mpopup, View view) {


        mpopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mpopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with focusable and outside-touchable lets a tap
        // outside the popup or the back key dismiss it.
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setFocusable(true);
        mpopup.setOutsideTouchable(true);
        mpopup.setContentView(view);


        TextView mtv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
        TextView mtv_gaode = (TextView) view.findViewById(R.id.tv_gaode);
        TextView mtv_tenxun = (TextView) view.findViewById(R.id.tv_tenxun);
        TextView mtv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


        // Each map entry is only ever made visible here, never hidden. Entries for packages that
        // are not installed keep the visibility the inflated layout gives them.
        if (isAppInstalled("com.baidu.BaiduMap")) {
            mtv_baidu.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled("com.autonavi.minimap")) {
            mtv_gaode.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled("com.tencent.map")) {
            mtv_tenxun.setVisibility(View.VISIBLE);
        }

        // Origin name and coordinates come from preferences written elsewhere. Each defaults to an
        // empty string, which is then sent as an empty route parameter.
        final String NowAddress = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("NowAddress", "");
        final String EndAddress = Shop.getAddress();
        final String NowLontitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        final String NowLatitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");


        // Builds a driving route URI from the stored origin to the shop's coordinates. Names pass
        // through Uri.encode while coordinates are inserted as they are, and setPackage limits
        // resolution to the package checked above.
        mtv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 高德
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=softname" + "&slat=" + NowLatitude + "&slon=" + NowLontitude + "&sname=" + Uri.encode(NowAddress) + "&dlat=" + Shop.getLatitude() + "&dlon=" + Shop.getLongitude() + "&dname=" + Uri.encode(EndAddress) + "&dev=0&m=0&t=1"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }
        });
        mtv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 百度
                Intent intent = null;
                try {
                    // Intent.getIntent parses an intent: URI whose #Intent fragment supplies the
                    // scheme and target package. A malformed string raises URISyntaxException, and
                    // the click then does nothing.
                    intent = Intent.getIntent("intent://map/direction?origin=latlng:" + NowLatitude + "," + NowLontitude + "|name:" + Uri.encode(NowAddress) + "&destination=latlng:" + Shop.getLatitude() + "," + Shop.getLongitude() + "|name:" + Uri.encode(EndAddress) + "&mode=driving&region=" + "&src=thirdapp.navi.yourCompanyName.yourAppName" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                // Logs the same URI with the names unencoded, so the logged text can differ from
                // the string that was parsed.
                Log.i("tsy", "intent://map/direction?origin=latlng:" + NowLatitude + "," + NowLontitude + "|name:" + NowAddress + "&destination=latlng:" + Shop.getLatitude() + "," + Shop.getLongitude() + "|name:" + EndAddress + "&mode=driving&region=" + "&src=thirdapp.navi.yourCompanyName.yourAppName" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);

            }
        });
        mtv_tenxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 腾讯
                Intent intent = null;
                try {
                    // Same approach as the previous handler but with a plain qqmap URI; both
                    // coordinate pairs are written latitude first, then longitude.
                    intent = Intent.getIntent("qqmap://map/routeplan?type=drive&from=" + Uri.encode(NowAddress) + "&fromcoord=" + NowLatitude + "," + NowLontitude + "&to=" + Uri.encode(EndAddress) + "&tocoord=" + Shop.getLatitude() + "," + Shop.getLongitude());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(intent);
            }
        });
        mtv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopup.dismiss();
            }
        });
    }

    /**
     * Toggles the favorite through guards in a fixed order: a logged-out user is sent to the login
     * screen, a missing Shop does nothing, and the shop's owner gets a refusal toast. Only then
     * does collectTag choose between the remove and add requests. The button and the flag change
     * only when the server replies.
     */
    private void clickFavorites() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean login = sp.getBoolean("login", false);
        if (!login) {
            startActivity(new Intent(getApplicationContext(), UserLogin.class));
            return;
        }
        if (Shop == null) {
            return;
        }
        // Compares the shop's owner login with name; equals is called on getMemLoginID, which must
        // therefore be non-null.
        if (Shop.getMemLoginID().equals(name)) {
            Toast.makeText(getApplicationContext(), "不能收藏自家服务", Toast.LENGTH_SHORT).show();
            return;
        }
        if (collectTag) {
            String url = "http://api.backend.example//api/Shopcollect/deletesingle?ShopID=" + shopId + "&MemLoginID=" + name;
            HttpClient.get(getApplicationContext(), url, new CallBack<ReturnBean>() {
                @Override
                public void onSuccess(ReturnBean data) {
                    // The remove call reports success as the string "200" in returns. Any other
                    // value leaves the button and collectTag unchanged.
                    if ("200".equals(data.getReturns())) {
                        tvCollection.setBackgroundResource(R.drawable.login_blue_box);
                        tvCollection.setText("收藏");
                        Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                        collectTag = false;
                    } else {
                        Toast.makeText(getApplicationContext(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            String url = "http://api.backend.example//api/Shopcollect/Add?memLoginID=" + name + "&shopid=" + shopId;
            HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // r starts at 0, so a body that is not JSON or lacks an integer "return" field
                    // counts as a failure, the same as any code other than 200.
                    int r = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        r = jsonObject.getInt("return");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (200 == r) {
                        collectTag = true;
                        Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        tvCollection.setBackgroundResource(R.drawable.gray_box_big);
                        tvCollection.setText("已收藏");
                    } else {
                        // On failure collectTag is set to false, which keeps it consistent with
                        // the blue button left in place.
                        collectTag = false;
                        Toast.makeText(getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * A single handler serves four views, dispatched on the view id. The phone and address cases
     * do nothing until the shop details have loaded.
     */
    @OnClick({R.id.back, R.id.ig_phone, R.id.ig_address, R.id.tv_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ig_phone:
                if (Shop == null) {
                    break;
                }
                new AlertDialog.Builder(this, 5).setTitle("温馨提示").setMessage("是否要拨打商家电话").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Shop.getPhone())));
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                break;
            case R.id.ig_address:
                if (Shop == null) {
                    break;
                }
                // The map popup is offered when at least one of the three checked packages is
                // present. Otherwise a toast tells the user to install a map app.
                if (isAppInstalled("com.baidu.BaiduMap") || isAppInstalled("com.autonavi.minimap") || isAppInstalled("com.tencent.map")) {
                    PopupWindow mpopup = new PopupWindow();
                    View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popuwindow_maptype, null);
                    mpopupwindow(mpopup, view1);
                    // The popup is shown at the bottom edge of the window that holds the root
                    // layout.
                    mpopup.showAtLocation((View) findViewById(R.id.ll_shop_information), Gravity.BOTTOM, 0, 0);
                } else {
                    Toast.makeText(getApplicationContext(), "请去下载地图", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_collection:
                clickFavorites();
                break;
        }
    }

    /**
     * Dims the activity window to half opacity and shows a centred confirm popup of wrap-content
     * width and 100dp height.
     */
    private void toCall() {
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, DipPxUtil.dip2px(this, 100));
        View popupView = View.inflate(this, R.layout.layout_pop_call, null);
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation((View) findViewById(R.id.ll_shop_information), Gravity.CENTER, 0, 0);
        // The dismiss listener restores full opacity, so every way the popup closes, including an
        // outside tap, undoes the dimming.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1;
                getWindow().setAttributes(params);
            }
        });


        TextView mTv_no = (TextView) popupView.findViewById(R.id.tv_no);
        TextView mTv_yes = (TextView) popupView.findViewById(R.id.tv_yes);

        mTv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mTv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mTv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Dismissing first restores the window's opacity before the dialer opens with the
                // shop's number.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Shop.getPhone())));
            }
        });

    }


}
