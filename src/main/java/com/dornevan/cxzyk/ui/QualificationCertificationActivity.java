/*
 * Drives a certification form in one of three modes chosen by the "tag" extra: personal (1), car
 * owner (2) or company (3), each with text fields and four photo slots. initLayout fills the form
 * from the JSON in the "data" extra and locks it. It then either styles the submit button by the
 * mode's status extra or, when there is no status, loads the local draft row that onPause writes
 * back on every pause. Photos are taken or picked through a popup, decoded to a preview and
 * uploaded by postPhoto, and the returned server path lands in pic1..pic4 by photoTag. Submit
 * checks the fields, then the photos, then posts everything to the mode's endpoint.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.Good;
import com.dornevan.cxzyk.model.Good_Table;
import com.dornevan.cxzyk.model.UploadingDocumentsBean;
import com.dornevan.cxzyk.util.BitmapUtils;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.CommonUtility;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.InitPopWindow;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QualificationCertificationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Photo slot 1; the four ImageViews map to photoTag 1-4 and to pic1..pic4 in the same order.
     */
    @BindView(R.id.ig_id_positive)
    ImageView igIdPositive;//上传身份证正面
    @BindView(R.id.ig_id_positive_side)
    ImageView igIdPositiveSide;//上传身份证反面
    @BindView(R.id.et_name)
    EditText etName;//真实姓名
    @BindView(R.id.et_id_card)
    EditText etIdCard;//身份证号码
    /**
     * Slots 3 and 4: initLayout relabels their prompts as vehicle licence pages in car-owner mode
     * and as business licence and road permit in company mode, so these field names fit only the
     * personal form.
     */
    @BindView(R.id.ig_driving_positive)
    ImageView igDrivingPositive;//上传行驶证正面
    @BindView(R.id.ig_driving_side)
    ImageView igDrivingSide;//上传行驶证反面
    @BindView(R.id.ll_personal_authentication)
    LinearLayout llPersonalAuthentication;//个人认证
    /**
     * The four upload captions sit over the slots; each is hidden once its slot shows an image,
     * and hideFrame hides all four at once.
     */
    @BindView(R.id.tv_id_positive)
    TextView tvIdPositive;//上传身份证正面
    @BindView(R.id.tv_id_positive_side)
    TextView tvIdPositiveSide;//上传身份证反面
    @BindView(R.id.tv_driving_positive)
    TextView tvDrivingPositive;//上传行驶证正面
    @BindView(R.id.tv_driving_side)
    TextView tvDrivingSide;//上传行驶证反面
    @BindView(R.id.ig_authentication)
    ImageView igAuthentication;//认证图标
    @BindView(R.id.tv_id_positive_prompt)
    TextView tvIdPositivePrompt;//提示信息
    @BindView(R.id.tv_id_positive_side_prompt)
    TextView tvIdPositiveSidePrompt;//提示信息
    @BindView(R.id.tv_driving_positive_prompt)
    TextView tvDrivingPositivePrompt;//提示信息
    @BindView(R.id.tv_driving_side_prompt)
    TextView tvDrivingSidePrompt;//提示信息
    /**
     * Ownership text set from the shipName picker or from the draft; submit sends IdentityType "2"
     * when it reads "租赁车辆" and "1" for anything else.
     */
    @BindView(R.id.tv_ascription)
    TextView tvAscription;//车辆所属
    /**
     * Holds only the one-character region prefix of the plate, filled from
     * ChoosePlateNumberActivity's reply or from the draft; the rest of the plate is in
     * etCarNumber.
     */
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;//车牌号码地区
    @BindView(R.id.et_car_number)
    EditText etCarNumber;//车牌号码内容
    @BindView(R.id.et_car_owner_phone)
    EditText etCarOwnerPhone;//车主联系方式
    @BindView(R.id.et_car_owner_name)
    EditText etCarOwnerName;//车主姓名
    @BindView(R.id.ll_car_owner_authentication)
    LinearLayout llCarOwnerAuthentication;//车主认证
    @BindView(R.id.ll_company_authentication)
    LinearLayout llCompanyAuthentication;//公司认证
    @BindView(R.id.et_company_name)
    EditText etCompanyName;//公司名
    @BindView(R.id.et_company_phone)
    EditText etCompanyPhone;//公司联系方式
    @BindView(R.id.et_corporation_name)
    EditText etCorporationName;//法人姓名
    @BindView(R.id.ll_authentication_failure)
    LinearLayout llAuthenticationFailure;//认证失败
    /**
     * Shown with the text "修改" only for certified or failed status; tapping it opens the dialog
     * that unlocks the form.
     */
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;//修改资料
    /**
     * Its text doubles as the submit gate: onClick proceeds only while it reads "提交", so the
     * status labels set in initLayout block submission.
     */
    @BindView(R.id.tv_preservation)
    TextView tvPreservation;//提交
    @BindView(R.id.tv_authentication_failure)
    TextView tvAuthenticationFailure;//认证失败原因
    /**
     * Last decoded picture; postPhoto shows it in the target slot only after the server accepts
     * the upload of file.
     */
    private Bitmap bitmap;
    /**
     * Form mode from the "tag" extra, 0 when absent; initLayout and onPause act only on 1, 2 and
     * 3, while the submit branches send any value other than 1 and 2 down the company path.
     */
    private int tag;
    /**
     * Per-mode review status extras, each -1 when absent; only the one matching tag is read, and
     * only a value outside 0, 1 and 2 lets initLayout load the local draft.
     */
    private int personalTag;
    private int carOwnerTag;
    private int companyTag;
    /**
     * Server-side paths of the four images in slot order, empty until loaded from the JSON or the
     * draft or returned by an upload; submit requires all four non-blank, and onPause saves them
     * into the draft.
     */
    private String pic1 = "", pic2 = "", pic3 = "", pic4 = "";
    /**
     * Slot (1-4) that the next taken or picked photo is for; set before the popup opens and
     * carried across recreation in the saved instance state, because postPhoto reads it when the
     * upload answers.
     */
    private int photoTag;
    /**
     * The image file postPhoto uploads: either the camera's output file or the gallery image's
     * resolved absolute path.
     */
    private File file;
    /**
     * Current picture popup; each slot tap builds a new one, and postPhoto dismisses it after a
     * successful upload.
     */
    private PopupWindow pop;
    private Uri fileUri;
    /**
     * Login id read from the default shared preferences ("" if unset), sent as memLoginID with
     * submits and uploads.
     */
    private String name;
    /**
     * Draft row fetched in onPause; null means the table is empty and an insert is needed instead
     * of an update.
     */
    private Good good;
    /**
     * Options for the ownership picker; submit maps the first one to IdentityType 2.
     */
    private String[] shipName = {"租赁车辆", "自有车辆"};
    /**
     * Gallery Uri held while the storage permission request with code 9 is pending;
     * onRequestPermissionsResult decodes and uploads it.
     */
    private Uri Imgdata;

    /**
     * Binds the views and builds the form for the mode. It then restores the pending photo slot
     * and camera file, so that a result arriving after the activity was recreated still decodes
     * the right file and fills the right slot.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification_certification);
        ButterKnife.bind(this);
        initLayout();
        // Without the restored file, a camera result (request code 1) would call getAbsolutePath
        // on null.
        if (savedInstanceState != null) {
            photoTag = savedInstanceState.getInt("photoTag");
            if (savedInstanceState.getString("photoFile") != null) {
                file = new File(savedInstanceState.getString("photoFile"));
            }
        }

    }

    /**
     * Saves only the photo state; file is written only when set, so a restore before any photo
     * leaves it null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("photoTag", photoTag);
        if (file != null) {
            outState.putString("photoFile", file.getAbsolutePath());
        }
    }

    /**
     * Saves the current form as a local draft, so an unfinished entry reappears the next time the
     * same mode opens with no status.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The table is used as one row: whether a row exists picks insert or update, and each mode
        // writes only its own column set, so the three drafts share that row.
        good = SQLite.select().from(Good.class).querySingle();
        // Mode 0 or any other value saves nothing.
        switch (tag) {
            case 1:
                if (good == null) {
                    // Values come straight from the views and the pic fields, so server data shown
                    // locked is written into the draft too.
                    SQLite.insert(Good.class)
                            .columnValues(
                                    Good_Table.name.eq(etName.getText().toString()),
                                    Good_Table.idCard.eq(etIdCard.getText().toString()),
                                    Good_Table.idImgA_person.eq(pic1),
                                    Good_Table.idImgB_person.eq(pic2),
                                    Good_Table.carImgA_person.eq(pic3),
                                    Good_Table.carImgB_person.eq(pic4))
                            .execute();
                } else {
                    // The update sets the personal columns and leaves the car and company columns
                    // as they are.
                    SQLite.update(Good.class)
                            .set(
                                    Good_Table.name.eq(etName.getText().toString()),
                                    Good_Table.idCard.eq(etIdCard.getText().toString()),
                                    Good_Table.idImgA_person.eq(pic1),
                                    Good_Table.idImgB_person.eq(pic2),
                                    Good_Table.carImgA_person.eq(pic3),
                                    Good_Table.carImgB_person.eq(pic4))
                            .query();
                }
                break;
            case 2:
                if (good == null) {
                    // Car-owner columns: carArea gets the plate prefix and carNumber the
                    // remainder, mirroring the two views.
                    SQLite.insert(Good.class)
                            .columnValues(
                                    Good_Table.carInfo.eq(tvAscription.getText().toString()),
                                    Good_Table.carName.eq(etCarOwnerName.getText().toString()),
                                    Good_Table.carPhone.eq(etCarOwnerPhone.getText().toString()),
                                    Good_Table.carArea.eq(tvPlateNumber.getText().toString()),
                                    Good_Table.carNumber.eq(etCarNumber.getText().toString()),
                                    Good_Table.idImgA_car.eq(pic1),
                                    Good_Table.idImgB_car.eq(pic2),
                                    Good_Table.carImgA_car.eq(pic3),
                                    Good_Table.carImgB_car.eq(pic4))
                            .execute();
                } else {
                    SQLite.update(Good.class)
                            .set(
                                    Good_Table.carInfo.eq(tvAscription.getText().toString()),
                                    Good_Table.carName.eq(etCarOwnerName.getText().toString()),
                                    Good_Table.carPhone.eq(etCarOwnerPhone.getText().toString()),
                                    Good_Table.carArea.eq(tvPlateNumber.getText().toString()),
                                    Good_Table.carNumber.eq(etCarNumber.getText().toString()),
                                    Good_Table.idImgA_car.eq(pic1),
                                    Good_Table.idImgB_car.eq(pic2),
                                    Good_Table.carImgA_car.eq(pic3),
                                    Good_Table.carImgB_car.eq(pic4))
                            .query();
                }
                break;
            case 3:
                if (good == null) {
                    // Company columns; the four photo paths go to the _company image columns.
                    SQLite.insert(Good.class)
                            .columnValues(
                                    Good_Table.companyName.eq(etCompanyName.getText().toString()),
                                    Good_Table.companyPerson.eq(etCorporationName.getText().toString()),
                                    Good_Table.companyPhone.eq(etCompanyPhone.getText().toString()),
                                    Good_Table.idImgA_company.eq(pic1),
                                    Good_Table.idImgB_company.eq(pic2),
                                    Good_Table.carImgA_company.eq(pic3),
                                    Good_Table.carImgB_company.eq(pic4))
                            .execute();
                } else {
                    SQLite.update(Good.class)
                            .set(
                                    Good_Table.companyName.eq(etCompanyName.getText().toString()),
                                    Good_Table.companyPerson.eq(etCorporationName.getText().toString()),
                                    Good_Table.companyPhone.eq(etCompanyPhone.getText().toString()),
                                    Good_Table.idImgA_company.eq(pic1),
                                    Good_Table.idImgB_company.eq(pic2),
                                    Good_Table.carImgA_company.eq(pic3),
                                    Good_Table.carImgB_company.eq(pic4))
                            .query();
                }
                break;
        }

    }

    /**
     * Configures the view for tag. It relabels and shows the mode's section and parses the mode's
     * object from the "data" extra into locked fields and the pic values. It then reflects the
     * status extra on the submit button, or loads the draft when there is no status. Mode 0 leaves
     * every section at its layout default.
     */
    private void initLayout() {
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        // This local draft lookup shadows the field; it is null when nothing has been saved yet.
        Good good = SQLite.select().from(Good.class).querySingle();
        tag = getIntent().getIntExtra("tag", 0);
        // 0 资料审核中 1 已认证成功  2 认证失败
        personalTag = getIntent().getIntExtra("personalTag", -1);
        carOwnerTag = getIntent().getIntExtra("carOwnerTag", -1);
        companyTag = getIntent().getIntExtra("companyTag", -1);
        if (tag == 1) {
            llPersonalAuthentication.setVisibility(View.VISIBLE);
            title.setText("个人认证");
            // "data" is expected to be a JSON object holding personalDetail here (carOwner and
            // company in the other modes).
            String data = getIntent().getStringExtra("data");
            try {
                // getString throws JSONException for an absent key; the first one skips the rest
                // of this block, including hideFrame, and is only printed.
                JSONObject json = new JSONObject(data.toString());
                JSONObject personalDetail = json.getJSONObject("personalDetail");
                etName.setText(personalDetail.getString("PersonalName"));
                // Server values are shown read-only until the 修改 dialog enables them again.
                etName.setEnabled(false);
                etIdCard.setText(personalDetail.getString("IdentityCard"));
                etIdCard.setEnabled(false);
                // The failure reason fills the text only when present; its panel becomes visible
                // only for status 2.
                if (!Null.isBlank(personalDetail.getString("Reason"))) {
                    tvAuthenticationFailure.setText(personalDetail.getString("Reason"));
                }
                // Each image loads from the server's base address plus the stored relative path,
                // caches the source image on disk and shows the pic1 drawable until loaded.
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("IdPhotoA"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igIdPositive);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("IdPhotoB"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igIdPositiveSide);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("DriverLicensePhotoA"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igDrivingPositive);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("DriverLicensePhotoB"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igDrivingSide);
                // Keeping the server paths in pic1..pic4 lets a resubmission after 修改 resend the
                // images that were not replaced.
                pic1 = personalDetail.getString("IdPhotoA");
                pic2 = personalDetail.getString("IdPhotoB");
                pic3 = personalDetail.getString("DriverLicensePhotoA");
                pic4 = personalDetail.getString("DriverLicensePhotoB");
                // Hides the captions and disables the slots, so images cannot be replaced until 修改
                // is confirmed.
                hideFrame();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status 0: the button is greyed and relabelled, which also blocks submit because its
            // text is no longer "提交".
            if (personalTag == 0) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("资料审核中");
            } else if (personalTag == 1) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("已认证成功");
                tvDetailed.setVisibility(View.VISIBLE);
                tvDetailed.setText("修改");
            } else if (personalTag == 2) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("认证失败");
                tvDetailed.setVisibility(View.VISIBLE);
                tvDetailed.setText("修改");
                llAuthenticationFailure.setVisibility(View.VISIBLE);
            } else if (good != null) {
                pic1 = good.getIdImgA_person();
                pic2 = good.getIdImgB_person();
                pic3 = good.getCarImgA_person();
                pic4 = good.getCarImgB_person();
                etName.setText(good.getName());
                // Moves the cursor to the end of the restored name; a null name gives position 0.
                etName.setSelection(good.getName() == null ? 0 : good.getName().length());
                etIdCard.setText(good.getIdCard());
                // A slot loads an image and hides its caption only for a non-blank path, so an
                // empty draft keeps the placeholder and caption.
                if (!Null.isBlank(pic1)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic1)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igIdPositive);
                    tvIdPositive.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic2)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic2)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igIdPositiveSide);
                    tvIdPositiveSide.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic3)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic3)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igDrivingPositive);
                    tvDrivingPositive.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic4)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic4)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igDrivingSide);
                    tvDrivingSide.setVisibility(View.GONE);
                }
            }
        } else if (tag == 2) {
            // Car-owner mode reuses slots 3 and 4 for the vehicle licence pages.
            tvDrivingPositive.setText("上传行驶证正页");
            tvDrivingSide.setText("上传行驶证副页");
            tvDrivingPositivePrompt.setText("行驶证");
            tvDrivingSidePrompt.setText("行驶证");
            igAuthentication.setBackgroundResource(R.drawable.car_owner_authentication);
            title.setText("车主认证");
            llCarOwnerAuthentication.setVisibility(View.VISIBLE);
            String data = getIntent().getStringExtra("data");
            try {
                JSONObject json = new JSONObject(data.toString());
                JSONObject personalDetail = json.getJSONObject("carOwner");
                // IdentityType "1" shows "自行车辆" and any other value shows "租赁车辆"; submit maps the
                // text back to 2 for "租赁车辆" and to 1 otherwise.
                if (personalDetail.getString("IdentityType").equals("1")) {
                    tvAscription.setText("自行车辆");
                } else {
                    tvAscription.setText("租赁车辆");
                }
                tvAscription.setEnabled(false);
                etCarOwnerName.setText(personalDetail.getString("OwnerName"));
                etCarOwnerName.setEnabled(false);
                etCarOwnerPhone.setText(personalDetail.getString("OwnerPhone"));
                etCarOwnerPhone.setEnabled(false);
                // CarNumber is split after its first character, e.g. "鄂A12345" shows "鄂" in
                // tvPlateNumber and "A12345" in etCarNumber; it must be non-empty, since
                // substring(0, 1) throws on an empty string.
                tvPlateNumber.setText(personalDetail.getString("CarNumber").substring(0, 1));
                tvPlateNumber.setEnabled(false);
                etCarNumber.setText(personalDetail.getString("CarNumber").substring(1));
                etCarNumber.setEnabled(false);
                if (!Null.isBlank(personalDetail.getString("Reason"))) {
                    tvAuthenticationFailure.setText(personalDetail.getString("Reason"));
                }
                // In this mode slots 3 and 4 hold the certificate photos.
                pic1 = personalDetail.getString("IdPhotoA");
                pic2 = personalDetail.getString("IdPhotoB");
                pic3 = personalDetail.getString("CertificatePhotoA");
                pic4 = personalDetail.getString("CertificatePhotoB");
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("IdPhotoA"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igIdPositive);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("IdPhotoB"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igIdPositiveSide);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("CertificatePhotoA"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igDrivingPositive);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("CertificatePhotoB"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igDrivingSide);
                hideFrame();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same status handling as the personal form, driven by carOwnerTag.
            if (carOwnerTag == 0) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("资料审核中");
            } else if (carOwnerTag == 1) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("已认证成功");
                tvDetailed.setVisibility(View.VISIBLE);
                tvDetailed.setText("修改");
            } else if (carOwnerTag == 2) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("认证失败");
                tvDetailed.setVisibility(View.VISIBLE);
                tvDetailed.setText("修改");
                llAuthenticationFailure.setVisibility(View.VISIBLE);
            } else if (good != null) {
                pic1 = good.getIdImgA_car();
                pic2 = good.getIdImgB_car();
                pic3 = good.getCarImgA_car();
                pic4 = good.getCarImgB_car();
                etCarOwnerName.setText(good.getCarName());
                etCarOwnerName.setSelection(good.getCarName() == null ? 0 : good.getCarName().length());
                tvAscription.setText(good.getCarInfo());
                etCarOwnerPhone.setText(good.getCarPhone());
                // A blank saved prefix falls back to "京", so the prefix view is not left empty
                // here.
                if (Null.isBlank(good.getCarArea())) {
                    tvPlateNumber.setText("京");
                } else {
                    tvPlateNumber.setText(good.getCarArea());
                }
                etCarNumber.setText(good.getCarNumber());
                if (!Null.isBlank(pic1)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic1)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igIdPositive);
                    tvIdPositive.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic2)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic2)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igIdPositiveSide);
                    tvIdPositiveSide.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic3)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic3)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igDrivingPositive);
                    tvDrivingPositive.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic4)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic4)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igDrivingSide);
                    tvDrivingSide.setVisibility(View.GONE);
                }
            }
        } else if (tag == 3) {
            // Company mode relabels slots 1 and 2 as the legal person's ID card, and slots 3 and 4
            // as the business licence and the road operating permit.
            title.setText("公司认证");
            llCompanyAuthentication.setVisibility(View.VISIBLE);
            igAuthentication.setBackgroundResource(R.drawable.company_authentication);
            tvIdPositivePrompt.setText("法人身份证");
            tvIdPositiveSidePrompt.setText("法人身份证");
            tvDrivingPositive.setText("上传营业执照");
            tvDrivingPositivePrompt.setText("公司营业执照");
            tvDrivingSide.setText("上传道路许可证");
            tvDrivingSidePrompt.setText("道路运营许可证");
            String data = getIntent().getStringExtra("data");
            try {
                JSONObject json = new JSONObject(data.toString());
                JSONObject personalDetail = json.getJSONObject("company");
                etCompanyName.setText(personalDetail.getString("CompanyName"));
                etCompanyName.setEnabled(false);
                etCompanyPhone.setText(personalDetail.getString("CompanyPhone"));
                etCompanyPhone.setEnabled(false);
                etCorporationName.setText(personalDetail.getString("LegalPerson"));
                etCorporationName.setEnabled(false);
                // In this mode slots 3 and 4 hold the business licence and road permit paths.
                pic1 = personalDetail.getString("IdPhotoA");
                pic2 = personalDetail.getString("IdPhotoB");
                pic3 = personalDetail.getString("BusinessLicensePhotoA");
                pic4 = personalDetail.getString("BusinessLicensePhotoB");
                if (!Null.isBlank(personalDetail.getString("Reason"))) {
                    tvAuthenticationFailure.setText(personalDetail.getString("Reason"));
                }
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("IdPhotoA"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igIdPositive);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("IdPhotoB"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igIdPositiveSide);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("BusinessLicensePhotoA"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igDrivingPositive);
                Glide.with(getApplicationContext())
                        .load("http://www.carservice.example/" + personalDetail.getString("BusinessLicensePhotoB"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.pic1)
                        .into(igDrivingSide);
                hideFrame();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Status handling keyed on companyTag.
            if (companyTag == 0) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("资料审核中");
            } else if (companyTag == 1) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("已认证成功");
                tvDetailed.setVisibility(View.VISIBLE);
                tvDetailed.setText("修改");
            } else if (companyTag == 2) {
                tvPreservation.setBackgroundResource(R.drawable.gray_box_big);
                tvPreservation.setTextColor(getResources().getColor(R.color.nored));
                tvPreservation.setText("认证失败");
                tvDetailed.setVisibility(View.VISIBLE);
                tvDetailed.setText("修改");
                llAuthenticationFailure.setVisibility(View.VISIBLE);
            } else if (good != null) {
                pic1 = good.getIdImgA_company();
                pic2 = good.getIdImgB_company();
                pic3 = good.getCarImgA_company();
                pic4 = good.getCarImgB_company();
                etCompanyName.setText(good.getCompanyName());
                if (!Null.isBlank(good.getCompanyName())) {
                    etCompanyName.setSelection(good.getCompanyName() == null ? 0 : good.getCompanyName().length());
                }
                etCompanyPhone.setText(good.getCompanyPhone());
                etCorporationName.setText(good.getCompanyPerson());
                // Each slot with a stored path loads that image and hides its caption.
                if (!Null.isBlank(pic1)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic1)
                            .placeholder(R.drawable.pic1)
                            .into(igIdPositive);
                    tvIdPositive.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic2)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic2)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igIdPositiveSide);
                    tvIdPositiveSide.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic3)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic3)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igDrivingPositive);
                    tvDrivingPositive.setVisibility(View.GONE);
                }
                if (!Null.isBlank(pic4)) {
                    Glide.with(getApplicationContext())
                            .load("http://www.carservice.example/" + pic4)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.pic1)
                            .into(igDrivingSide);
                    tvDrivingSide.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Puts all four slots into a view-only state; the 修改 dialog's confirm button reverses each
     * step.
     */
    private void hideFrame() {
        tvIdPositive.setVisibility(View.GONE);
        tvIdPositiveSide.setVisibility(View.GONE);
        tvDrivingPositive.setVisibility(View.GONE);
        tvDrivingSide.setVisibility(View.GONE);
        igIdPositive.setEnabled(false);
        igIdPositiveSide.setEnabled(false);
        igDrivingPositive.setEnabled(false);
        igDrivingSide.setEnabled(false);
    }

    /**
     * Single click handler for the views bound through ButterKnife; slot taps record photoTag
     * before opening the picture popup.
     */
    @OnClick({R.id.back, R.id.ig_id_positive, R.id.ig_id_positive_side, R.id.tv_preservation
            , R.id.ig_driving_positive, R.id.ig_driving_side, R.id.tv_plate_number, R.id.tv_ascription
            , R.id.tv_detailed})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_plate_number://车牌号地区选择
                // Request code 0; the chooser answers with resultCode 1 and a "content" extra,
                // which onActivityResult handles.
                startActivityForResult(new Intent(getApplicationContext(), ChoosePlateNumberActivity.class), 0);
                break;
            case R.id.ig_id_positive://上传身份证正面
                // photoTag must be set before uploadPicture, since postPhoto later uses it to pick
                // the slot for the returned path.
                photoTag = 1;
                uploadPicture();
                break;
            case R.id.ig_id_positive_side://上传身份证反面
                photoTag = 2;
                uploadPicture();
                break;
            case R.id.ig_driving_positive://上传行驶证正面
                photoTag = 3;
                uploadPicture();
                break;
            case R.id.ig_driving_side://上传行驶证反面
                photoTag = 4;
                uploadPicture();
                break;
            case R.id.tv_preservation: //提交
                // Status labels replace "提交", so this returns silently for forms under review,
                // certified or failed, until 修改 resets the text.
                if (!tvPreservation.getText().toString().equals("提交")) {
                    return;
                }
                // Text fields are checked first, then photos; the first failing check shows its
                // toast and stops.
                if (tag == 1) {
                    if (Null.isBlank(etName.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.checkIdCard(etIdCard.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入正确身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (tag == 2) {
                    if (Null.isBlank(tvAscription.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请选择车辆归属信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(etCarOwnerName.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入车主姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(etCarOwnerPhone.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入车主联系方式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The full plate is the prefix plus the remainder, e.g. "鄂" + "A12345" gives
                    // "鄂A12345", which is then checked by StringUtils.isCarNumberNO.
                    String carNumber = tvPlateNumber.getText().toString() + etCarNumber.getText().toString();
                    if (Null.isBlank(carNumber)) {
                        Toast.makeText(getApplicationContext(), "请核对绑定车牌号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isCarNumberNO(carNumber)) {
                        Toast.makeText(getApplicationContext(), "请输入正确的车牌号，如:鄂A12345", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (Null.isBlank(etCompanyName.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入公司名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(etCompanyPhone.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入公司联系方式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(etCorporationName.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "请输入法人名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // All four pic paths must be non-blank; only the toast wording differs between the
                // modes.
                if (tag == 1) {
                    if (Null.isBlank(pic1)) {
                        Toast.makeText(getApplicationContext(), "请上传身份证正面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic2)) {
                        Toast.makeText(getApplicationContext(), "请上传身份证国徽面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic3)) {
                        Toast.makeText(getApplicationContext(), "请上传驾驶证正页", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic4)) {
                        Toast.makeText(getApplicationContext(), "请上传驾驶证副页", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (tag == 2) {
                    if (Null.isBlank(pic1)) {
                        Toast.makeText(getApplicationContext(), "请上传身份证正面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic2)) {
                        Toast.makeText(getApplicationContext(), "请上传身份证国徽面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic3)) {
                        Toast.makeText(getApplicationContext(), "请上传行驶证正页", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic4)) {
                        Toast.makeText(getApplicationContext(), "请上传行驶证副页", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (Null.isBlank(pic1)) {
                        Toast.makeText(getApplicationContext(), "请上传身份证正面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic2)) {
                        Toast.makeText(getApplicationContext(), "请上传身份证国徽面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic3)) {
                        Toast.makeText(getApplicationContext(), "请上传营业执照", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Null.isBlank(pic4)) {
                        Toast.makeText(getApplicationContext(), "请上传道路许可证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Endpoint and parameter names depend on the mode; every request carries the login
                // id as memLoginID.
                String URL;
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("memLoginID", name);
                if (tag == 1) {
                    URL = "http://api.carservice.example//api/PersonalFile/CommitPersonalDetail";
                    paramsMap.put("PersonalName", etName.getText().toString());
                    paramsMap.put("IdentityCard", etIdCard.getText().toString());
                    paramsMap.put("IdPhotoA", pic1);
                    paramsMap.put("IdPhotoB", pic2);
                    paramsMap.put("DriverLicensePhotoA", pic3);
                    paramsMap.put("DriverLicensePhotoB", pic4);
                } else if (tag == 2) {
                    URL = "http://api.carservice.example//api/PersonalFile/CommitCarOwner";
                    // The ownership text maps back to the server's IdentityType.
                    if (tvAscription.getText().toString().equals("租赁车辆")) {
                        paramsMap.put("IdentityType", "2");
                    } else {
                        paramsMap.put("IdentityType", "1");
                    }
                    // The plate is sent as one string, joined the same way as in the validation
                    // above.
                    paramsMap.put("CarNumber", tvPlateNumber.getText().toString() + etCarNumber.getText().toString());
                    paramsMap.put("OwnerName", etCarOwnerName.getText().toString());
                    paramsMap.put("OwnerPhone", etCarOwnerPhone.getText().toString());
                    paramsMap.put("IdPhotoA", pic1);
                    paramsMap.put("IdPhotoB", pic2);
                    paramsMap.put("CertificatePhotoA", pic3);
                    paramsMap.put("CertificatePhotoB", pic4);
                } else {
                    URL = "http://api.carservice.example//api/PersonalFile/CommitCompany";
                    paramsMap.put("CompanyName", etCompanyName.getText().toString());
                    paramsMap.put("CompanyPhone", etCompanyPhone.getText().toString());
                    paramsMap.put("LegalPerson", etCorporationName.getText().toString());
                    paramsMap.put("IdPhotoA", pic1);
                    paramsMap.put("IdPhotoB", pic2);
                    paramsMap.put("BusinessLicensePhotoA", pic3);
                    paramsMap.put("BusinessLicensePhotoB", pic4);
                }
                // The loading dialog is hidden again in both callbacks.
                showLoadDialog();
                HttpClient.post(getApplicationContext(), URL, paramsMap, new CallBack<UploadingDocumentsBean>() {
                    @Override
                    public void onSuccess(UploadingDocumentsBean uploadingDocumentsBean) {
                        hideLoadDialog();
                        // Code 1 means success and closes the screen; any other code keeps the
                        // form open for another try.
                        if (1 == uploadingDocumentsBean.getCode()) {
                            Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        // Transport failures get the same toast as a rejected submit.
                        super.onFailure(str);
                        hideLoadDialog();
                        Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            case R.id.tv_ascription://车辆归属
                toChoose();
                break;
            case R.id.tv_detailed://修改资料
                // Confirming unlocks the form for resubmission; cancelling changes nothing.
                new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("资料修改")
                        .setMessage("资料修改后需要重新认证")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Restoring the "提交" label reopens the submit gate in onClick, and
                                // re-enabling the slots lets images be replaced.
                                llAuthenticationFailure.setVisibility(View.GONE);
                                tvPreservation.setText("提交");
                                tvDetailed.setVisibility(View.GONE);
                                tvPreservation.setBackgroundResource(R.drawable.login_blue_box);
                                tvPreservation.setTextColor(getResources().getColor(R.color.white));
                                igIdPositive.setEnabled(true);
                                igIdPositiveSide.setEnabled(true);
                                igDrivingPositive.setEnabled(true);
                                igDrivingSide.setEnabled(true);
                                // Only the current mode's fields are unlocked, with the cursor
                                // placed at the end of the mode's first field.
                                if (tag == 1) {
                                    etName.setEnabled(true);
                                    etName.setSelection(etName.getText().toString().length());
                                    etIdCard.setEnabled(true);
                                } else if (tag == 2) {
                                    tvAscription.setEnabled(true);
                                    etCarOwnerName.setEnabled(true);
                                    etCarOwnerName.setSelection(etCarOwnerName.getText().toString().length());
                                    etCarOwnerPhone.setEnabled(true);
                                    tvPlateNumber.setEnabled(true);
                                    etCarNumber.setEnabled(true);
                                } else if (tag == 3) {
                                    etCompanyName.setEnabled(true);
                                    etCompanyName.setSelection(etCompanyName.getText().toString().length());
                                    etCompanyPhone.setEnabled(true);
                                    etCorporationName.setEnabled(true);
                                }
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .create().show();
                break;
        }
    }

    /**
     * Builds a fresh popup each time and anchors it at the bottom of the root layout. It dims the
     * activity to half opacity while open and restores full opacity when the popup closes.
     */
    private void uploadPicture() {
        pop = new PopupWindow();
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_pictures, null);
        mPopWindow(pop, view);
        pop.showAtLocation((View) findViewById(R.id.ll_qualification_certification), Gravity.BOTTOM, 0, 0);
        InitPopWindow.backgroundAlpha(this, 0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                InitPopWindow.backgroundAlpha(QualificationCertificationActivity.this, 1f);
            }
        });
    }

    /**
     * Sizes the popup to full width, makes it focusable and dismissable by touches outside it, and
     * wires its camera, gallery and cancel buttons.
     */
    public void mPopWindow(final PopupWindow pop, View view) {
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置宽度
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置高度
        pop.setBackgroundDrawable(new BitmapDrawable());// 设置背景
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);// 除了控件区域，点击其他区域弹窗自动消失
        pop.setContentView(view);
        TextView tvPhoto = (TextView) view.findViewById(R.id.tv_photo);
        TextView tvAlbumSelection = (TextView) view.findViewById(R.id.tv_album_selection);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs mounted external storage, because the photo is written
                // there.
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // Storage permission is checked first. A missing one starts the
                        // request-code-8 chain, whose handler asks for the camera permission with
                        // code 7 and opens the camera once both are granted.
                        if (ContextCompat.checkSelfPermission(QualificationCertificationActivity.this
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(QualificationCertificationActivity.this
                                    , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 8);
                        } else if (ContextCompat.checkSelfPermission(QualificationCertificationActivity.this
                                , Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // A missing camera permission also goes through code 8, whose handler
                            // then requests the camera permission itself.
                            ActivityCompat.requestPermissions(QualificationCertificationActivity.this
                                    , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 8);
                        } else {
                            // Photos are saved to an img folder on external storage, which is
                            // created on first use.
                            File dir = new File(Environment.getExternalStorageDirectory() + "/img");//打开相机把图片放到这个路径
                            if (!dir.exists())//判断文件夹是否存在
                                dir.mkdirs(); //创建文件夹
                            //用当前时间给照片命名
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String currentdata = sdf.format(new Date());
                            // The name is IMG_ plus the current time to the second, so two photos
                            // taken within the same second reuse one name.
                            file = new File(dir.getPath() + File.separator + "IMG_" + currentdata + ".jpg");
                            // The camera writes its full-size image to this file Uri;
                            // onActivityResult reads the file, not the returned intent.
                            fileUri = Uri.fromFile(file);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("orientation", 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(intent, 1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                "没有找到储存目录", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "没有储存卡", Toast.LENGTH_LONG).show();
                }
            }
        });
        tvAlbumSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens any picker for openable images with request code 2; the chosen Uri
                    // arrives in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            "未找到照片", Toast.LENGTH_LONG).show();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also restores the background opacity, through the listener set in
                // uploadPicture.
                pop.dismiss();
            }
        });
    }

    /**
     * Decodes a downscaled preview of the image behind uri in two passes. A bounds-only decode
     * reads the size, then an integer sample size aimed at a 480x800 frame is used for the real
     * decode. Returns null when the size cannot be read.
     */
    public Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // With inJustDecodeBounds set, no pixels are allocated; the stream is consumed, so a
        // second stream is opened for the real decode.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // outWidth and outHeight stay -1 when the data cannot be decoded as an image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is measured. For example, 3000x2000 gives 3000/480 = 6.25,
        // truncated to 6, and 1080x1920 gives 1920/800 = 2.4, truncated to 2. A square image
        // matches neither branch and stays at 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    /**
     * Handles three kinds of result: the camera (1) and the gallery (2) feed a decoded preview
     * into postPhoto, and the plate chooser returns with resultCode 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap1 = null;
        if (resultCode == RESULT_OK) {
            // The camera wrote to file, so its bounds are read first and a sample size for about
            // 400x400 is computed. The decoded bitmap is then rotated by the angle that
            // CommonUtility.readPictureDegree reports.
            if (requestCode == 1) {//拍照
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;//不加载到内存
                int degree = CommonUtility.readPictureDegree(file.getAbsolutePath());//获取相片拍摄角度
                BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                opts.inSampleSize = CommonUtility.calculateInSampleSize(opts, 400, 400);//设置缩放比例
                opts.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true
                bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                bitmap1 = CommonUtility.rotateBitmap(bitmap1, degree);//旋转照片角度
            } else if (requestCode == 2) {//相册
                try {
                    // Without storage permission, the Uri is held in Imgdata and code 9 is
                    // requested; the upload then continues in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Imgdata = data.getData();
                        ActivityCompat.requestPermissions(this
                                , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                , 9);
                    } else {
                        // file must point to the picked image because postPhoto uploads file; the
                        // bitmap here serves only as the preview.
                        file = new File(BitmapUtils.getImageAbsolutePath(this, data.getData()));
                        bitmap1 = getBitmapFormUri(this, data.getData());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // An upload starts only when a preview was decoded; a cancelled or failed pick leaves
            // the slot untouched.
            if (bitmap1 != null) {
                bitmap = bitmap1;
                postPhoto();
            }
        } else if (resultCode == 1) {
            // The plate chooser's reply is recognised by resultCode 1, which differs from
            // RESULT_OK (-1); the returned region character replaces the prefix.
            tvPlateNumber.setText(data.getStringExtra("content"));
        }
    }

    /**
     * Continues the permission chains started by the popup and by onActivityResult. Code 8
     * (storage, for the camera) leads to code 7 (camera), and code 9 (storage, for the gallery)
     * resumes a pending pick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 7://相机权限申请返回
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same camera launch as in the popup, repeated here because the permission
                    // answer arrives later in this callback.
                    File dir = new File(Environment.getExternalStorageDirectory() + "/img");//打开相机把图片放到这个路径
                    if (!dir.exists())//判断文件夹是否存在
                        dir.mkdirs(); //创建文件夹
                    //用当前时间给照片命名
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String currentdata = sdf.format(new Date());
                    file = new File(dir.getPath() + File.separator + "IMG_" + currentdata + ".jpg");
                    fileUri = Uri.fromFile(file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("orientation", 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, 1);
                } else {
                    // On API 23 and above, a denial where either permission would show no
                    // rationale opens the settings prompt; other denials just end.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                || !this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AskForPermission("相机");
                            return;
                        }
                    }
                }
                break;
            case 8://外部存储权限申请返回
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this
                            , Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this
                                , new String[]{Manifest.permission.CAMERA}
                                , 7);
                    } else {
                        // Camera permission is already granted, so this re-enters with code 7,
                        // reusing these results whose first entry is the granted storage
                        // permission, and the camera opens.
                        onRequestPermissionsResult(7, permissions, grantResults);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                || !this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AskForPermission("相机");
                            return;
                        }
                    }
                }
                break;
            case 9://外部存储权限申请返回从相册里取图片
                // A denied storage request drops the pending gallery pick.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                // Same handling as a granted gallery result, using the Uri saved before the
                // request.
                file = new File(BitmapUtils.getImageAbsolutePath(this, Imgdata));
                Bitmap bitmap2 = null;
                try {
                    bitmap2 = getBitmapFormUri(this, Imgdata);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap2 != null) {
                    bitmap = bitmap2;
                    postPhoto();
                }
                break;
        }
    }

    /**
     * 提示开启权限
     */
    private void AskForPermission(String permission) {
        // Explains that storage and camera permissions are needed and offers to open this app's
        // page in the system settings.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("温馨提示")
                .setMessage("请在权限中开启存储及相机权限，已正常使用拍照功能")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: Uri makes the settings screen open on this app's details.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();

    }

    /**
     * Uploads file as the multipart part "img", with the login id in the query string. On success
     * it stores the returned path in the pic slot chosen by photoTag and shows bitmap there.
     */
    private void postPhoto() {
        showLoadDialog();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("MemLoginID", name);
        HttpClient.postImage(this, "http://api.carservice.example/api/PersonalFile/UpdateImg?memLoginID=" + name, "img", file, new CallBack<UploadingDocumentsBean>() {
            @Override
            public void onSuccess(UploadingDocumentsBean uploadingDocumentsBean) {
                hideLoadDialog();
                // Code 1 carries the stored path in getData; photoTag 1 to 3 pick their own slots,
                // and any other value goes to slot 4.
                if (1 == uploadingDocumentsBean.getCode()) {
                    if (photoTag == 1) {
                        pic1 = uploadingDocumentsBean.getData();
                        tvIdPositive.setVisibility(View.GONE);
                        igIdPositive.setImageBitmap(bitmap);
                    } else if (photoTag == 2) {
                        tvIdPositiveSide.setVisibility(View.GONE);
                        pic2 = uploadingDocumentsBean.getData();
                        igIdPositiveSide.setImageBitmap(bitmap);
                    } else if (photoTag == 3) {
                        tvDrivingPositive.setVisibility(View.GONE);
                        pic3 = uploadingDocumentsBean.getData();
                        igDrivingPositive.setImageBitmap(bitmap);
                    } else {
                        tvDrivingSide.setVisibility(View.GONE);
                        pic4 = uploadingDocumentsBean.getData();
                        igDrivingSide.setImageBitmap(bitmap);
                    }
                    Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    // postPhoto dismisses the popup only on success; after a failure it remains
                    // open for another attempt.
                    if (pop != null)
                        pop.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String str) {
                super.onFailure(str);
                hideLoadDialog();
                // On a network failure the slot keeps its previous image and path.
                Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 选择车辆信息归属
     */
    private void toChoose() {
        // Shows a two-entry wheel picker starting at the first entry, without wrap-around, and
        // writes the chosen text into tvAscription.
        if (shipName != null) {
            OptionPicker addressChoospicker = new OptionPicker(this, shipName);
            // The height of 210 dp is converted to pixels for the picker.
            addressChoospicker.setHeight(DipPxUtil.dip2px(getApplicationContext(), 210));
            addressChoospicker.setCanceledOnTouchOutside(false);
            addressChoospicker.setTopBackgroundColor(0xFFEEF7FF);
            addressChoospicker.setTopLineVisible(false);
            addressChoospicker.setDividerRatio(0f);
            addressChoospicker.setTitleTextColor(0xff999999);
            addressChoospicker.setLineSpaceMultiplier(2f);
            addressChoospicker.setCancelTextColor(getResources().getColor(R.color.usual));
            addressChoospicker.setPressedTextColor(getResources().getColor(R.color.usual));
            addressChoospicker.setCancelTextSize(15);
            addressChoospicker.setSubmitTextColor(getResources().getColor(R.color.usual));
            addressChoospicker.setSubmitTextSize(15);
            addressChoospicker.setSelectedIndex(0);
            addressChoospicker.setCycleDisable(true);
            addressChoospicker.setTextSize(15);
            addressChoospicker.setDividerColor(0xffddDddd);
            addressChoospicker.setTextColor(getResources().getColor(R.color.usual));
            addressChoospicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // The picked entry becomes the ownership text that submit later maps to
                    // IdentityType.
                    tvAscription.setText(item);
                    tvAscription.setTextColor(getResources().getColor(R.color.usual));
                }
            });
            addressChoospicker.show();
        }
    }
}
