/*
 * Shows a car-wash booking confirmation. On create it turns the "freeCar" extra into a numeric
 * type and reads the member name and plate from default shared preferences. It then fetches the
 * booking list once to fill the views and draw a QR image, and polls the same endpoint every 3
 * seconds. The list and tag fields are shared by all of this: list holds the last parsed response,
 * and tag stops new polls once the server returns an empty list, a cancel is in flight, or the
 * activity is destroyed. The navigation button opens a popup of route intents from the stored
 * current location to the first booking. The cancel button sends a cancel request and resumes
 * polling if it is refused or fails.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.List;

public class CarWashBookingSuccessActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_recommended_stores)
    TextView tvRecommendedStores;
    @BindView(R.id.tv_stores)
    TextView tvStores;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_write_off_code)
    TextView tvWriteOffCode;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ig_code)
    ImageView igCode;
    /**
     * Set from freeCar and sent as the type query parameter of both fetch URLs; stays 0 when the
     * extra is missing or is anything other than "1" to "7".
     */
    private int type;
    private String freeCar;
    private String name;
    /**
     * Replaced by every successful fetch or poll. Its first element is the booking shown on screen
     * and used by the popup and the cancel request. It is null until the first response arrives.
     */
    private List<CarWashCardBean> list;
    /**
     * True means checkPayState sends nothing. It is set on the finishing poll, on a cancel tap and
     * in onDestroy, and reset to false when a cancel is refused or fails.
     */
    private boolean tag;
    /**
     * Created during activity construction, so it posts to the main thread; run and the UI updates
     * therefore share one thread.
     */
    Handler handler =new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_wash_booking_success);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        // Example: "3" gives type 3; null, "8" or "" leave type unchanged at 0.
        freeCar = getIntent().getStringExtra("freeCar");
        if("1".equals(freeCar)){
            type=1;
        }else if("2".equals(freeCar)) {
            type = 2;
        }else if("3".equals(freeCar)) {
            type = 3;
        }else if("4".equals(freeCar)) {
            type = 4;
        }else if("5".equals(freeCar)) {
            type = 5;
        }else if("6".equals(freeCar)) {
            type = 6;
        }else if("7".equals(freeCar)) {
            type = 7;
        }
        title.setText("预约成功");
        // Type 4 bookings get no cancel button, so the cancel path in onClick cannot start for
        // them.
        if(type==4){
            tvCancel.setVisibility(View.GONE);
        }
        // Used as the mid parameter of every request; it is "" if the preference was never
        // written.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("name", "");
        tvPlateNumber.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("LicensePlateNumber", ""));
        // The one-shot fetch fills the screen first; the first poll runs 3 seconds later.
        getNewApplyData();
        handler.postDelayed(run,3000);
    }

    /**
     * Re-posts itself after each check, giving a 3-second loop. The loop only ends where
     * removeCallbacks cancels the pending post, which is why every place that sets tag also
     * removes run.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            checkPayState();
            handler.postDelayed(run,3000);
        }
    };
    /**
     * 查詢是否支付成功
     */
    private void checkPayState() {
        // A tick that comes while a cancel is pending or after closing skips the request but still
        // re-posts.
        if(tag){
            return;
        }
        String url = "http://www.service-host.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=" + type;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {}.getType();
                Gson gson = new Gson();
                list = gson.fromJson(response.toString(), listType);
                // 服务成功
                if(list.size()==0){
                    // Two overlapping polls can both see an empty list; checking tag before
                    // setting it keeps the toast to one.
                    if(!tag){
                        Toast.makeText(getApplicationContext(),"操作成功",Toast.LENGTH_SHORT).show();
                    }
                    tag=true;
                    handler.removeCallbacks(run);
                    // Result code 2 is the same code the back paths and a successful cancel
                    // return.
                    setResult(2);
                    finish();
                }
            }

            @Override
            public void onFailure(String info) {
                super.onFailure(info);

            }
        });
    }

    /**
     * Fills the details from the first booking, and the shop name goes into both tvShopName and
     * tvStores. The QR payload joins a fixed prefix, the order number and the check code with
     * commas. For example, order 1001 and code 5678 give "hqcxz,1001,5678".
     */
    private void getNewApplyData() {
        String url = "http://www.service-host.example//Api/Mobile/MemberServiceCard.ashx?Handle=getnewapplydata&mid=" + name + "&type=" + type;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type listType = new TypeToken<List<CarWashCardBean>>() {}.getType();

                Gson gson = new Gson();
                list = gson.fromJson(response.toString(), listType);
                tvTime.setText(list.get(0).getAppointmenttime());
                tvPhone.setText(list.get(0).getPhone());
                tvShopName.setText(list.get(0).getShopname());
                tvStores.setText(list.get(0).getShopname());
                tvShopAddress.setText(list.get(0).getAddress());
                tvWriteOffCode.setText("核销码:" + list.get(0).getCheckcode());
                igCode.setImageBitmap(createQRImage("hqcxz," + list.get(0).getOrdernumber() + "," +
                        list.get(0).getCheckcode(), 200, 200));
            }
        });
    }

    /**
     * Returns null for null or empty text or when ZXing cannot encode it; otherwise it returns a
     * width×height bitmap with black modules on white.
     */
    public Bitmap createQRImage(String url, final int width, final int height) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            // UTF-8 is set so non-ASCII text is encoded with that character set.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    width, height, hst);
            int[] pixels = new int[width * height];
            // 按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so index = y*width + x; with width 200,
                        // the point (5, 2) lands at 405.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * 弹出POPUPWINDOW
     */
    public void mpopupwindow(final PopupWindow mpopup, View view) {
        mpopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mpopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside-touch dismissal take effect on older platform
        // versions.
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        // 使其聚集
        mpopup.setFocusable(true);
        // 设置允许在外点击消失
        mpopup.setOutsideTouchable(true);
        mpopup.setContentView(view);
        TextView tv_baidu = (TextView)view.findViewById(R.id.tv_baidu);
        TextView tv_gaode = (TextView)view.findViewById(R.id.tv_gaode);
        TextView tv_tenxun = (TextView)view.findViewById(R.id.tv_tenxun);
        TextView tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);

        if(StringUtils.isAppInstalled("com.baidu.BaiduMap", getApplicationContext())){
            tv_baidu.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isAppInstalled("com.autonavi.minimap", getApplicationContext())){
            tv_gaode.setVisibility(View.VISIBLE);

        }
        if(StringUtils.isAppInstalled("com.tencent.map", getApplicationContext())){
            tv_tenxun.setVisibility(View.VISIBLE);

        }

        final String NowAddress = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("NowAddress", "");
        final String EndAddress = list.get(0).getAddress();
        final String NowLontitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        final String NowLatitude =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");

        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates go in raw, latitude before longitude, while both address names are
                // passed through Uri.encode.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("androidamap://route?sourceApplication=softname&slat="
                                + NowLatitude + "&slon=" + NowLontitude +
                                "&sname=" + Uri.encode(NowAddress) + "&dlat=" + list.get(0).getLatitude() + "&dlon=" +
                                list.get(0).getLongitude() + "&dname=" + Uri.encode(EndAddress) +
                                "&dev=0&m=0&t=1"));
                // Restricting the intent to that package keeps other apps from handling the route
                // URI.
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }
        });
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = null;
                try {
                    // The intent: form is parsed by Intent.getIntent, and the #Intent;…;end suffix
                    // supplies the scheme and package. A parse failure returns without starting
                    // anything.
                    i1 = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:"+NowLatitude+","+NowLontitude+"|name:"+ Uri.encode(NowAddress)+ //起点
                            "&destination=latlng:"+list.get(0).getLatitude()+"," + list.get(0).getLongitude()+"|name:"+Uri.encode(EndAddress)+//终点
                            "&mode=driving&" +          //导航路线方式
                            "region=&" +
                            "src=thirdapp.navi." +
                            "yourCompanyName." +
                            "yourAppName" +
                            "#Intent;" +
                            "scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;" +
                            "end");

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(i1);

            }
        });
        tv_tenxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = null;
                try {
                    // The origin and destination coordinates are each written as "lat,lon".
                    i1 = Intent.getIntent("qqmap://map/routeplan?" +"type=drive&" +
                            "from="+Uri.encode(NowAddress)+"&" +"fromcoord="+NowLatitude+","+NowLontitude+"&" +
                            "to="+Uri.encode(EndAddress)+"&" +"tocoord="+list.get(0).getLatitude()+","+list.get(0).getLongitude());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(i1);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopup.dismiss();
            }
        });

    }

    /**
     * 取消预约
     */
    private void cancelReserved() {
        String url = "http://www.service-host.example//Api/Mobile/MemberServiceCard.ashx?Handle=cancelapplydata&mid=" + name + "&recordguid=" + list.get(0).getGuid();
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean bean) {
                if("-202".equals(bean.getState())){
                    Toast.makeText(getApplicationContext(),bean.getInfo(),Toast.LENGTH_SHORT).show();
                    setResult(2);
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),bean.getInfo(),Toast.LENGTH_SHORT).show();
                    tvCancel.setEnabled(true);
                    tag=false;
                    handler.postDelayed(run,3000);
                }
            }
            @Override
            public void onFailure(String info) {
                super.onFailure(info);
                Toast.makeText(getApplicationContext(),"网络错误",Toast.LENGTH_SHORT).show();
                tvCancel.setEnabled(true);
                tag=false;
                handler.postDelayed(run,3000);
            }
        });
    }
    @OnClick({R.id.back, R.id.ig_navigation, R.id.tv_cancel})
    public void onClick(View view) {
        // Before the first response list is null, and navigation and cancel both read list's first
        // element, so only back works until then.
        if (view.getId() != R.id.back && (list == null || list.isEmpty())) {
            return;//预约数据未到
        }
        switch (view.getId()) {
            case R.id.back:
                setResult(2);
                finish();
                break;
            // 规划路径
            case R.id.ig_navigation:
                // Shows the toast only when none of the three map packages is installed; otherwise
                // the popup lists whichever are present.
                if (!StringUtils.isAppInstalled("com.baidu.BaiduMap",getApplicationContext())
                        && !StringUtils.isAppInstalled("com.autonavi.minimap",getApplicationContext())
                        && !StringUtils.isAppInstalled("com.tencent.map",getApplicationContext()) ) {
                    Toast.makeText(getApplicationContext(),"请去下载地图",Toast.LENGTH_SHORT).show();
                }else{
                    PopupWindow mpopup = new PopupWindow();
                    LayoutInflater mLayoutInflater = LayoutInflater.from(getApplicationContext());
                    // Inflated with a null parent because the popup, not a view group, hosts this
                    // layout.
                    mpopupwindow(mpopup, mLayoutInflater.inflate(
                            R.layout.popuwindow_maptype, null));
                    // 设置弹出窗体显示的位置
                    mpopup.showAtLocation((View) findViewById(R.id.rl_top),
                            Gravity.BOTTOM, 0, 0);
                }
                break;
            // 取消预约
            case R.id.tv_cancel:
                // Disabling the button stops a double tap, and setting tag and removing run halts
                // polling while the cancel request is pending.
                tvCancel.setEnabled(false);
                tag=true;
                handler.removeCallbacks(run);
                cancelReserved();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Setting tag also makes a run that has already started skip its request.
        tag = true;//关闭后停止轮询
        handler.removeCallbacks(run);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
        super.onBackPressed();
    }
}
