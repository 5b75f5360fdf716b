/*
 * Runs a credit-line application screen. Each time the screen resumes, it loads the member's three
 * qualification statuses and the status of any existing application, then styles the status badges
 * and the submit button to match. getObtainAuthentication fills data, personalTag, carOwnerTag,
 * companyTag and recharge, and getLoan fills ApprovalStatus and the button state for the current
 * type. Tapping a qualification row opens QualificationCertificationActivity with data. The submit
 * button runs preservation, which checks those fields in a fixed order and requires the type
 * picker to have been opened before it posts the application.
 */
package com.dornevan.cxzyk.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;

import me.xiaopan.android.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LendingPropositionActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_preservation)
    TextView tv_preservation;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_apply_type)
    TextView tv_apply_type;

    private Dialog pbar;
    /**
     * Read from "recharge" in the personal-file response. It stays 0 until that response is
     * parsed, and a value of 0 makes preservation stop at the recharge dialog.
     */
    private int recharge;
    /**
     * Each tag holds the ApprovalStatus of one qualification section. It is set to 3 locally when
     * that section or its status cannot be read. Before any response arrives they are 0, so
     * preservation treats every section as pending.
     */
    private int personalTag, carOwnerTag, companyTag;
    /**
     * The "data" object from the personal-file response. It stays null until a response parses,
     * and the row clicks ignore taps while it is null.
     */
    private JSONObject data;
    private String name;
    private Intent intent;
    /**
     * Picker options: index i selects type i + 1.
     */
    private String[] apply = {"消费额度申请", "购车额度申请"};
    private int type = 1;//1消费,2购车
    private int ApprovalStatus = 0;//0审核中1通过2失败
    /**
     * Becomes true as soon as the picker is opened, even if it is then cancelled. Nothing shown
     * resets it.
     */
    private boolean selected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lendingproposition);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, not only on the first, so returning from the
        // certification screen refetches the statuses and recreates the progress dialog.
        initLayout();
        getObtainAuthentication();


    }

    private void initLayout() {
        pbar = new Dialog(this, R.style.dialog);
        pbar.setContentView(R.layout.progress);
        // Defaults to an empty string if nothing is stored. It is sent as memLoginID in all three
        // requests.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        title.setText("额度申请");
    }

    private void getObtainAuthentication() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memLoginID", name);
        final String url = "http://api.lending-service.example//api/PersonalFile/GetPersonalFile";
        HttpClient.postStr(this, url, map, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject response;
                try {
                    // If parsing fails, data keeps its previous value, which is null on the first
                    // load.
                    response = new JSONObject(result.toString());
                    data = response.getJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each section is parsed in its own try block, so a missing section sets only its
                // own tag to 3. The text is cleared so that the background image alone shows the
                // status; for example, status 1 draws the certified image, and 2 or any other
                // value draws the failed one.
                try {
                    JSONObject personal = data.getJSONObject("personalDetail");
                    personalTag = personal.getInt("ApprovalStatus");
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
                    personalTag = 3;
                }
                try {
                    JSONObject carOwner = data.getJSONObject("carOwner");
                    carOwnerTag = carOwner.getInt("ApprovalStatus");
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
                    carOwnerTag = 3;
                }
                try {
                    JSONObject company = data.getJSONObject("company");
                    companyTag = company.getInt("ApprovalStatus");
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
                    companyTag = 3;
                }
                try {
                    // If "recharge" is missing, the previous value is kept (0 on the first load).
                    recharge = data.getInt("recharge");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        // getLoan is called right after postStr returns, not from inside its callback, so it does
        // not rely on data having been set.
        getLoan();
    }

    private void getLoan() {
        HashMap map = new HashMap();
        map.put("memLoginID", name);
        // The type is sent as a string, "1" or "2".
        map.put("type", "" + type);
        final String url = "http://api.lending-service.example/api/PersonalFile/GetLoan";
        HttpClient.postStr(this, url, map, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject loanData, response;
                try {
                    response = new JSONObject(result.toString());
                    loanData = response.getJSONObject("data");
                    ApprovalStatus = loanData.getInt("ApprovalStatus");
                    String CreateTime = loanData.getString("CreateTime");
                    long beforeT = System.currentTimeMillis();//获取当前时间的毫秒数
                    try {
                        // CreateTime has its slashes turned into dashes before StringUtils.Time
                        // converts it. The result is subtracted from the current milliseconds.
                        long EndTime = StringUtils.Time(CreateTime.replace("/", "-"));
                        // Whole days elapsed, truncated by integer division. For example, 2 days
                        // 23 hours gives 2, which is still under 3, so a pending application stays
                        // locked until 3 full days pass; after that the button is offered again as
                        // submit.
                        long cd = (beforeT - EndTime) / 1000 / 60 / 60 / 24;
                        if (cd < 3 && ApprovalStatus == 0) {
                            tv_reason.setVisibility(View.GONE);
                            tv_preservation.setText("尽调审核中");
                            tv_preservation.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_blue_box1));
                            tv_preservation.setEnabled(false);
                        } else {
                            tv_reason.setVisibility(View.GONE);
                            tv_preservation.setText("提交");
                            tv_preservation.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_blue_box));
                            tv_preservation.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // If the date cannot be converted, the button keeps whatever state it had
                        // before.
                        e.printStackTrace();
                    }

                    // This runs after the date block, so statuses 1 and 2 override the button
                    // state set above, whatever the elapsed time.
                    if (ApprovalStatus == 1) {
                        tv_reason.setVisibility(View.GONE);
                        tv_preservation.setText("审核通过");
                        tv_preservation.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_blue_box));
                        tv_preservation.setEnabled(true);
                    } else if (ApprovalStatus == 2) {
                        //失败
                        tv_reason.setVisibility(View.VISIBLE);
                        tv_preservation.setText("审核失败");
                        tv_preservation.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_blue_box1));
                        tv_preservation.setEnabled(false);
                        tv_reason.setVisibility(View.VISIBLE);
                        tv_reason.setText("审核失败:" + loanData.getString("Reason"));
                    }

                } catch (JSONException e) {
                    // Reached when data, ApprovalStatus, CreateTime, or Reason (for status 2) is
                    // absent. It resets ApprovalStatus to 0 and makes the button submittable, even
                    // if status 2 was already read.
                    e.printStackTrace();
                    ApprovalStatus = 0;
                    tv_reason.setVisibility(View.GONE);
                    tv_preservation.setText("提交");
                    tv_preservation.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_blue_box));
                    tv_preservation.setEnabled(true);
                }
            }
        });
    }


    /**
     * The three qualification rows differ only in the tag value (1, 2, 3) and in the extra key
     * that carries their status.
     */
    @OnClick({R.id.back, R.id.rl_personal, R.id.rl_car, R.id.rl_company, R.id.tv_preservation, R.id.rl_apply_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_personal:
                // Ignores the tap until the personal-file response has parsed, since
                // data.toString() would otherwise fail.
                if (data == null) {
                    break;
                }
                intent = new Intent(getApplicationContext(), QualificationCertificationActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("personalTag", personalTag);
                intent.putExtra("data", data.toString());
                startActivity(intent);
                break;
            case R.id.rl_car:
                if (data == null) {
                    break;
                }
                intent = new Intent(getApplicationContext(), QualificationCertificationActivity.class);
                intent.putExtra("tag", 2);
                intent.putExtra("carOwnerTag", carOwnerTag);
                intent.putExtra("data", data.toString());
                startActivity(intent);
                break;
            case R.id.rl_company:
                if (data == null) {
                    break;
                }
                intent = new Intent(getApplicationContext(), QualificationCertificationActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("companyTag", companyTag);
                intent.putExtra("data", data.toString());
                startActivity(intent);
                break;
            case R.id.tv_preservation:
                // The progress dialog is shown before the checks, and every path through
                // preservation dismisses it again.
                pbar.show();
                preservation();
                break;
            case R.id.rl_apply_type:
                toChoose();
                break;
            default:
                break;

        }
    }

    @SuppressLint("CutPasteId")
    private void toChoose() {
        // Set before the picker is shown, so preservation no longer reopens the picker after this,
        // even if nothing was picked.
        selected = true;
        OptionPicker picker = new OptionPicker(this, apply);
        // The height of 206 dp is converted to pixels for the picker.
        picker.setHeight(DipPxUtil.dip2px(getApplicationContext(), 206));
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundColor(0xffeef7ff);
        picker.setTopLineVisible(false);
        picker.setDividerRatio(0);
        picker.setTitleTextColor(0xff999999);
        picker.setLineSpaceMultiplier(2);
        picker.setCancelTextColor(getResources().getColor(R.color.usual));
        picker.setPressedTextColor(getResources().getColor(R.color.usual));
        picker.setCancelTextSize(15);
        picker.setSubmitTextColor(getResources().getColor(R.color.usual));
        picker.setSubmitTextSize(15);
        // The picker always starts on the first option, whatever type is currently chosen.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(15);
        picker.setDividerColor(0xffdddddd);
        picker.setTextColor(getResources().getColor(R.color.usual));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tv_apply_type.setText(item);
                // Index 0 gives type 1 and index 1 gives type 2. The loan status is refetched so
                // that the button reflects the application of the newly chosen type.
                type = index + 1;
                getLoan();
            }
        });
        picker.show();
    }

    /**
     * Shown when any section is unreadable (tag 3).
     */
    private void showDialog() {
        pbar.dismiss();
        new AlertDialog.Builder(this, 5).setTitle("额度申请").setMessage("请先完成资质认证后再提交额度申请!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Shown when a section is pending (0) or failed (2).
     */
    private void showDialog1() {
        pbar.dismiss();
        new AlertDialog.Builder(this, 5).setTitle("额度申请").setMessage("资质认证审核中请认证成功后提交申请!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    private void preservation() {

        // ApprovalStatus comes from the last getLoan response for the current type.
        if (ApprovalStatus == 1) {
            pbar.dismiss();
            new AlertDialog.Builder(this, 5).setTitle("额度申请").setMessage("您的额度申请已通过，请勿重复提交").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            return;
        }

        if (recharge == 0) {
            pbar.dismiss();
            // The positive button opens RechargeGiveActivity and finishes this screen, so onResume
            // here does not refresh when the user comes back.
            new AlertDialog.Builder(this, 5).setTitle("申请条件").setMessage("本次金融服务需要购买冲10000送2000充值礼包后享受，请参与活动后提交申请").setPositiveButton("查看礼包", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getApplicationContext(), RechargeGiveActivity.class));
                    finish();
                }
            }).setNegativeButton("暂不申请", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            return;
        }


        // Unreadable sections are checked across all three before pending ones. For example,
        // personal 1, car 3, company 0 shows showDialog, not showDialog1.
        if (personalTag == 3 || carOwnerTag == 3 || companyTag == 3) {
            showDialog();
            return;
        }

        // Only the values 0, 2 and 3 stop the flow in these checks, so any other tag value passes
        // as if certified.
        if (personalTag == 0 || personalTag == 2) {
            showDialog1();
            return;
        }
        if (carOwnerTag == 0 || carOwnerTag == 2) {
            showDialog1();
            return;
        }
        if (companyTag == 0 || companyTag == 2) {
            showDialog1();
            return;
        }

        // Until the picker has been opened once, pressing submit opens the picker instead of the
        // confirmation dialog.
        if (selected) {
            pbar.dismiss();
            new AlertDialog.Builder(this, 5).setTitle("额度申请").setMessage("是否提交申请?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Posts the member and the currently chosen type as the application.
                    HashMap map = new HashMap();
                    map.put("memLoginID", name);
                    map.put("type", "" + type);
                    final String url = "http://api.lending-service.example/api/PersonalFile/LoanApplication";
                    HttpClient.postStr(this, url, map, new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The progress dialog was already dismissed before the confirmation,
                            // so this second dismiss has no visible effect.
                            pbar.dismiss();
                            JSONObject response;
                            try {
                                response = new JSONObject(result.toString());
                                int code = response.getInt("code");
                                // A code of 1 shows the success dialog. Any other code shows the
                                // server's msg text as a long toast.
                                if (code == 1) {
                                    new AlertDialog.Builder(LendingPropositionActivity.this, 5).setTitle("额度申请").setMessage("恭喜您初审已通过，尽调后我们将及时联系您!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The button is locked locally without refetching. The
                                            // next onResume replaces this state with the server's.
                                            tv_preservation.setText("尽调审核中");
                                            tv_preservation.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_blue_box1));
                                            tv_preservation.setEnabled(false);
                                        }
                                    }).create().show();

                                } else {
                                    String msg = response.getString("msg");
                                    ToastUtils.toastL(getApplicationContext(), msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling sends nothing and leaves the button as it was.
                    pbar.dismiss();
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            pbar.dismiss();
            // Opens the picker so a type is chosen before any application is sent.
            toChoose();
        }

    }


}
