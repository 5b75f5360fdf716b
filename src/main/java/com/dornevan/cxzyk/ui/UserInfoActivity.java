/*
 * Shows and edits the profile of the user whose login name is stored under "name" in the default
 * shared preferences. On every resume it fetches the account details and three approval statuses
 * (personal, car owner, company), fills the views and shows placeholder text for blank fields. Row
 * taps open edit or binding screens, or the certification screen with the status JSON passed as a
 * string. The avatar or modify label opens a bottom popup to take a photo or pick one from the
 * gallery. onActivityResult decodes a reduced bitmap from either source and uploads it; the avatar
 * view shows that bitmap only when the server reports success.
 */
package com.dornevan.cxzyk.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.UploadPictureBean;
import com.dornevan.cxzyk.util.BitmapUtils;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.CommonUtility;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.InitPopWindow;
import com.dornevan.cxzyk.util.Null;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户档案
 */

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.ig_head)
    CircleImageView igHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;

    @BindView(R.id.title)
    TextView title;
    /**
     * Popup created by modifyPicture; kept in a field so a successful upload in postPhoto can
     * dismiss it.
     */
    private PopupWindow pop;
    /**
     * Uri of the file the camera app writes its picture to, passed as EXTRA_OUTPUT.
     */
    private Uri fileUri;
    /**
     * Target file of the camera capture; onActivityResult decodes from its path, and
     * onSaveInstanceState keeps its path across recreation.
     */
    private File file;
    /**
     * Login name read once in initLayout; used to build the account request and as the member id
     * in the status and upload requests.
     */
    private String name;
    /**
     * Account details from the last successful getData; stays null until then, which the name and
     * email rows check before opening the editor.
     */
    private PersonalCenterBean.AccoutInfo AccoutInfo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    /**
     * Personal approval status from the server, or 3 when that section could not be read; the same
     * holds for the two tags below.
     */
    private int personalTag;
    /**
     * The "data" object of the status response; stays null until parsed, so the certification rows
     * do nothing before that.
     */
    private JSONObject data;
    private int carOwnerTag;
    private int companyTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initLayout();
        // Restores the camera target path saved in onSaveInstanceState, so a result that arrives
        // after the activity was recreated can still find the photo file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            file = new File(savedInstanceState.getString("photoFile"));
        }
    }

    /**
     * The camera app runs outside this activity, which may be destroyed meanwhile; saving the path
     * keeps the file field usable in onActivityResult.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("photoFile", file.getAbsolutePath());
        }
    }

    /**
     * Both requests run on every resume, so the views refresh after returning from the edit,
     * binding and certification screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        getObtainAuthentication();
    }

    private void initLayout() {
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        title.setText("个人档案");
    }

    private void getData() {
        // The account endpoint takes the login name as the last path segment.
        String url = "http://api.carservice.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean info) {
                // Stored before the views are filled so the name and email rows can pass the
                // current values to the editor.
                AccoutInfo = info.getAccoutInfo();
                // Blank fields show the placeholder text; onClick later compares tvPhone's text
                // with this same placeholder to choose between the two phone binding screens.
                if (Null.isBlank(info.getAccoutInfo().getName())) {
                    tvName.setText("未设置");
                } else {
                    tvName.setText(info.getAccoutInfo().getName());
                }
                if (Null.isBlank(info.getAccoutInfo().getMobile())) {
                    tvPhone.setText("未设置");
                } else {
                    tvPhone.setText(info.getAccoutInfo().getMobile());
                }
                if (Null.isBlank(info.getAccoutInfo().getEmail())) {
                    tvEmail.setText("未设置");
                } else {
                    tvEmail.setText(info.getAccoutInfo().getEmail());
                }
                // The plate row uses a different placeholder, which onClick checks to decide
                // whether binding is still allowed.
                if (Null.isBlank(info.getAccoutInfo().getLicensePlateNumber())) {
                    tvPlateNumber.setText("未绑定");
                } else {
                    tvPlateNumber.setText(info.getAccoutInfo().getLicensePlateNumber());
                }
                // If the photo address is missing or fails to load, Glide shows the pic1 drawable
                // instead.
                Glide.with(getApplicationContext()).load(info.getAccoutInfo().getPhoto()).error(R.drawable.pic1).into(igHead);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    /**
     * 获取资质认证
     */
    private void getObtainAuthentication() {
        // The status endpoint expects the login name as the memLoginID form field.
        HashMap<String, String> params = new HashMap<>();
        params.put("memLoginID", name);
        HttpClient.postStr(this, "http://api.carservice.example//api/PersonalFile/GetPersonalFile", params, new CallBack<String>() {
            @Override
            public void onSuccess(String info) {
                try {
                    // A parse failure here is only logged and leaves data as it was.
                    JSONObject jsonObject = new JSONObject(info.toString());
                    data = jsonObject.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each of the three sections is read in its own try block, so a missing section
                // does not stop the other two badges from updating.
                try {
                    JSONObject jsonObject = data.getJSONObject("personalDetail");
                    // Status 0 and 1 each pick their own badge drawable; every other value falls
                    // to the third drawable. The text is cleared so only the background shows.
                    personalTag = jsonObject.getInt("ApprovalStatus");
                    tvPersonal.setText("");
                    if (personalTag == 0) {
                        tvPersonal.setBackgroundResource(R.drawable.shenhezhong_geren);
                    } else if (personalTag == 1) {
                        tvPersonal.setBackgroundResource(R.drawable.yirenzheng_geren);
                    } else {
                        tvPersonal.setBackgroundResource(R.drawable.weitongguo_geren);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 3 marks an unreadable section; the badge keeps its previous background and
                    // the value is still forwarded to the certification screen.
                    personalTag = 3;

                }
                try {
                    JSONObject jsonObject = data.getJSONObject("carOwner");
                    carOwnerTag = jsonObject.getInt("ApprovalStatus");
                    tvCarOwner.setText("");
                    if (carOwnerTag == 0) {
                        tvCarOwner.setBackgroundResource(R.drawable.shenhezhong_chezhu);
                    } else if (carOwnerTag == 1) {
                        tvCarOwner.setBackgroundResource(R.drawable.yirenzheng_chezhu);
                    } else {
                        tvCarOwner.setBackgroundResource(R.drawable.weitongguo_chezhu);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same rule as the personal section: 3 when the car owner section cannot be
                    // read.
                    carOwnerTag = 3;
                }
                try {
                    JSONObject jsonObject = data.getJSONObject("company");
                    companyTag = jsonObject.getInt("ApprovalStatus");
                    tvCompany.setText("");
                    if (companyTag == 0) {
                        tvCompany.setBackgroundResource(R.drawable.shenhezhong_gongsi);
                    } else if (companyTag == 1) {
                        tvCompany.setBackgroundResource(R.drawable.yirenzheng_gongsi);
                    } else {
                        tvCompany.setBackgroundResource(R.drawable.weitongguo_gongsi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same rule again for the company section.
                    companyTag = 3;
                }
            }
        });
    }


    /**
     * 弹出窗口
     *
     * @param pop
     * @param view
     */
    public void mPopWindow(PopupWindow pop, View view) {
        // 设置其他属性，作用：点击PopupWindow外部区域时，自动关闭PopupWindow
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and wrap-content height make the popup a bottom sheet once modifyPicture
        // shows it at Gravity.BOTTOM.
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take key events, so back closes it before leaving the activity.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // The three views come from the popwindow_pictures layout inflated by modifyPicture.
        final TextView text_photo = (TextView) view.findViewById(R.id.tv_photo);
        final TextView album_selection = (TextView) view.findViewById(R.id.tv_album_selection);
        final TextView text_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // 打开相机
        text_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    try {
                        // Without storage permission the camera is not started; request code 8
                        // continues the flow in onRequestPermissionsResult, which then asks for
                        // camera permission.
                        if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 8);
                        } else {
                            // Photos go to an img folder at the root of external storage, created
                            // on first use.
                            File savefile = new File(Environment.getExternalStorageDirectory() + "/img");
                            if (!savefile.exists()) {
                                savefile.mkdirs();
                            }
                            // 设置照片名字
                            String str = null;
                            Date date = null;
                            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            date = new Date();
                            str = sf.format(date);
                            // File names follow IMG_ plus the yyyyMMdd_HHmmss time and .jpg, so
                            // each capture in a new second gets a new file.
                            file = new File(savefile.getPath() + File.separator + "IMG_" + str + ".jpg");
                            fileUri = Uri.fromFile(file);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 添加照相功能
                            intent.putExtra("orientation", 0);// 控制照片的横向与纵向，0代表横向,1代表竖向
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);// 保存数据
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 控制相机的完成等级
                            // Request code 1 tells onActivityResult to decode from the file field
                            // rather than from the returned intent.
                            startActivityForResult(intent, 1);
                        }

                    } catch (ActivityNotFoundException anof) {

                        Toast.makeText(getApplicationContext(), "没有找到储存目录", Toast.LENGTH_LONG).show();

                    }
                } else {
                    // 没有sd卡
                    Toast.makeText(getApplicationContext(), "没有储存卡", Toast.LENGTH_LONG).show();
                }
            }
        });

        // 打开相册
        album_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_GET_CONTENT with an image type lets any picker return an openable
                    // image Uri; request code 2 routes it to getBitmapFormUri.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException anof) {
                    Toast.makeText(getApplicationContext(), "未找到照片", Toast.LENGTH_LONG).show();
                }
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the listener set in modifyPicture, which restores the window
                // alpha.
                pop.dismiss();
            }
        });

    }


    /**
     * Code 8 is the storage request from the camera button and code 7 the camera request that
     * follows it; only grantResult[0] is checked, since each request asks for one permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        switch (requestCode) {
            // Camera granted: builds the same timestamped target file as the popup's camera button
            // and starts the capture with request code 1.
            case 7:
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限请求返回成功
                    File savefile = new File(Environment.getExternalStorageDirectory() + "/img");
                    if (!savefile.exists()) {
                        savefile.mkdirs();
                    }
                    // 设置照片名字
                    String str1 = null;
                    Date date = null;
                    SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    date = new Date();
                    str1 = sf1.format(date);
                    file = new File(savefile.getPath() + File.separator + "IMG_" + str1 + ".jpg");
                    fileUri = Uri.fromFile(file);
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 添加照相功能
                    intent1.putExtra("orientation", 0);// 控制照片的横向与纵向，0代表横向,1代表竖向
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);// 保存数据
                    intent1.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 控制相机的完成等级
                    startActivityForResult(intent1, 1);
                } else {
                    // On Android M and later, when the system would not show a rationale for the
                    // camera or storage permission, as after a "don't ask again" denial, the
                    // dialog sends the user to the app settings instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean b1 = !shouldShowRequestPermissionRationale(Manifest.permission
                                .CAMERA);
                        boolean b2 = !shouldShowRequestPermissionRationale(Manifest.permission
                                .WRITE_EXTERNAL_STORAGE);
                        if (b1 || b2) {
                            AskForPermission("相机");
                        }
                    }
                }
                break;
            // Storage granted: either asks for the camera permission with code 7, or, if it is
            // already held, runs case 7 directly with this storage grant result, which passes its
            // granted check.
            case 8:
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限请求返回成功
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA}
                                , 7);
                    } else {
                        onRequestPermissionsResult(7, permission, grantResult);
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean b1 = !shouldShowRequestPermissionRationale(Manifest.permission
                                .CAMERA);
                        boolean b2 = !shouldShowRequestPermissionRationale(Manifest.permission
                                .WRITE_EXTERNAL_STORAGE);
                        if (b1 || b2) {
                            AskForPermission("相机");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows a two-button dialog; the positive button opens this app's system details page, where
     * the permissions can be switched on.
     */
    private void AskForPermission(String content) {
        new AlertDialog.Builder(UserInfoActivity.this, 5).setTitle("温馨提示")
                .setMessage("请在权限中开启存储及相机权限，已正常使用拍照功能")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: scheme with this app's package name selects the details
                        // page for this app.
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    /**
     * A new PopupWindow is built on each call and stored in pop, replacing the previous one.
     */
    private void modifyPicture() {
        pop = new PopupWindow();
        // 弹窗口的布局
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_pictures, null);
        mPopWindow(pop, view);

        // Anchored to the ll_user_info root, so the popup appears at the bottom of this screen.
        pop.showAtLocation((View) findViewById(R.id.ll_user_info), Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup to half alpha; the dismiss listener below resets it to
        // fully opaque.
        InitPopWindow.backgroundAlpha(UserInfoActivity.this, 0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                InitPopWindow.backgroundAlpha(UserInfoActivity.this, 1f);
            }
        });
    }


    /**
     * One ButterKnife handler for every clickable row; each case either finishes, opens the popup
     * or starts another screen.
     */
    @OnClick({R.id.back, R.id.ig_head, R.id.rl_name, R.id.rl_phone, R.id.rl_email,
            R.id.rl_binding_plate_number, R.id.rl_personal, R.id.rl_car, R.id.rl_company, R.id.tv_modification})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ig_head:
                modifyPicture();
                break;
            case R.id.tv_modification:
                modifyPicture();
                break;
            case R.id.rl_name:
                // Ignored until getData has succeeded at least once, since the editor needs the
                // current values.
                if (AccoutInfo == null) break;
                intent = new Intent(getApplicationContext(), UserEditActivity.class);
                intent.putExtra("title", "修改姓名");
                intent.putExtra("content", AccoutInfo.getName());
                intent.putExtra("other", AccoutInfo.getEmail());
                // Results with request code 0 need no handling here, because onResume reloads the
                // data anyway.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_phone:
                // Relies on the placeholder that getData writes for a blank mobile number.
                if (tvPhone.getText().toString().equals("未设置")) {
                    intent = new Intent(getApplicationContext(), BindingPhoneLastActivity.class);

                } else {
                    intent = new Intent(getApplicationContext(), BindingPhoneActivity.class);
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_email:
                if (AccoutInfo == null) break;
                intent = new Intent(getApplicationContext(), UserEditActivity.class);
                intent.putExtra("title", "修改邮箱");
                intent.putExtra("content", AccoutInfo.getEmail());
                intent.putExtra("other", AccoutInfo.getName());
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_binding_plate_number:

                // Binding is offered only while the placeholder is shown; a bound plate only
                // produces a toast.
                if (tvPlateNumber.getText().toString().equals("未绑定")) {
                    intent = new Intent(getApplicationContext(), BindingPlateNumberActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(getApplicationContext(), "车牌号已绑定", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rl_personal:
                // Each certification row sends the whole status JSON as a string, plus a tag of 1,
                // 2 or 3 and its own status value under a matching key.
                if (data == null) break;
                intent = new Intent(getApplicationContext(), QualificationCertificationActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("personalTag", personalTag);
                intent.putExtra("data", data.toString());
                startActivity(intent);
                break;
            case R.id.rl_car:
                if (data == null) break;
                intent = new Intent(getApplicationContext(), QualificationCertificationActivity.class);
                intent.putExtra("tag", 2);
                intent.putExtra("carOwnerTag", carOwnerTag);
                intent.putExtra("data", data.toString());
                startActivity(intent);
                break;
            case R.id.rl_company:
                if (data == null) break;
                intent = new Intent(getApplicationContext(), QualificationCertificationActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("companyTag", companyTag);
                intent.putExtra("data", data.toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Last decoded picture; set in onActivityResult and read by postPhoto, and shown in the avatar
     * view after a successful upload.
     */
    private Bitmap bitmap;

    /**
     * Sends the bitmap field as a string from BitmapUtils together with the login name; it must
     * only be called after bitmap is set.
     */
    private void postPhoto() {
        // The progress dialog is dismissed in both callbacks, so a failed request does not leave
        // it on screen.
        dialog.show();
        String url = "http://api.carservice.example/api/Upload/UploadMemberphoto";
        // 将bitmap转为字符串上传
        HashMap<String, String> params = new HashMap<>();
        params.put("originalimage", BitmapUtils.bitmaptoString(bitmap));
        params.put("memloginid", name);
        HttpClient.post(getApplicationContext(), url, params, new CallBack<UploadPictureBean>() {
            @Override
            public void onSuccess(UploadPictureBean info1) {
                dialog.dismiss();

                // Only a tip of "1" counts as success; any other value shows the failure toast and
                // keeps the old avatar.
                if ("1".equals(info1.getTip())) {
                    pop.dismiss();
                    // The avatar shows the local bitmap right away; the next getData reloads the
                    // photo from the server.
                    igHead.setImageBitmap(bitmap);
                    Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                // Network failures fall through to the CallBack base handling first, then close
                // the dialog and show the failure toast.
                super.onFailure(message);
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 传入uri返回，bitmap
     *
     * @param ac
     * @param uri
     * @return
     */
    public Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        // Decodes the image in two passes over two separate streams, because the first pass reads
        // only the size and consumes its stream.
        InputStream input = ac.getContentResolver().openInputStream(uri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are filled
        // in.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the bounds pass could not decode the data, so null is returned and no
        // upload follows.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Landscape images are scaled by width against 480 and portrait images by height against
        // 800; for example 1920x1080 gives (int)(1920/480) = 4 and 1080x1920 gives (int)(1920/800)
        // = 2.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards the sample size, since BitmapFactory needs at least 1.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // inSampleSize shrinks each side by that factor, so the 1920x1080 example decodes to
        // roughly 480x270.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // A fresh stream is needed because the bounds pass consumed the first one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();


        return bitmap;
    }

    /**
     * Request code 1 decodes the camera file and 2 the gallery Uri; both put the result in the
     * bitmap field, which is uploaded when not null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip decoding and uploading entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                int degree;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The rotation is read from the saved file before decoding, so the decoded bitmap
                // can be turned upright afterwards.
                degree = CommonUtility.readPictureDegree(file.getAbsolutePath());
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // After the bounds pass, CommonUtility picks the sample size from the real size
                // and the 400x400 target, and the second decode loads the pixels.
                options.inSampleSize = CommonUtility.calculateInSampleSize(options, 400, 400);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // Rotating by the read degree makes the uploaded image match how the photo was
                // taken.
                bitmap = CommonUtility.rotateBitmap(bitmap, degree);
            } else if (requestCode == 2) {

                try {
                    // A gallery image the resolver cannot open raises IOException, which clears
                    // the bitmap and shows a toast instead of uploading.
                    bitmap = getBitmapFormUri(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                    Toast.makeText(getApplicationContext(), "未找到照片", Toast.LENGTH_SHORT).show();
                }

            }
            // A null bitmap, from a failed decode or the -1 size case, skips the upload.
            if (bitmap != null) {
                postPhoto();
            }
        }

        // The base class still receives every result, including those with request code 0 from the
        // edit screens.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
