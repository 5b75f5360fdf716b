/*
 * Shows the invite-reward screen: it lists the users the signed-in member has referred, switching
 * between a registered tab and an activated tab, and scrolls masked phone numbers of activated
 * users. It also drives one action button whose label decides what a tap does. initLayout reads
 * the member id stored under "name" in the default shared preferences, and every request URL uses
 * it. The referral and eligibility queries run once at creation, and the gift-card queries run on
 * every resume. HttpClient callbacks write their results into shared fields and view state, and
 * the tv_recommend label is the only record of which action is current, set by whichever response
 * writes it last.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.RecommenderAdapter;
import com.dornevan.cxzyk.model.ActivityRuleBean;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.model.CourtesyRecommendedBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.MyListView;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.view.MarqueeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourtesyRecommendedActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_activation)
    TextView tvActivation;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_name)
    MarqueeView tvName;

    /**
     * Backing list handed to the adapter; the register response and the tab handlers clear or
     * append into this same object rather than replacing it, then call notifyDataSetChanged.
     */
    private List<CourtesyRecommendedBean> list = new ArrayList<>();
    /**
     * Registered (type=1) referrals parsed from the last response; null until that response
     * arrives, which the tab handler checks before copying.
     */
    private List<CourtesyRecommendedBean> list_register;
    /**
     * Activated (type=2) referrals; also null before its response, and the source for the marquee
     * and both activation counters.
     */
    private List<CourtesyRecommendedBean> list_activation;
    private RecommenderAdapter adapter;
    private String name;
    /**
     * Gift cards from the type=4 query; it starts empty so getInsurance can call size() before any
     * response, and each resume replaces it wholesale.
     */
    private List<CarWashCardBean> list_giftNumber = new ArrayList<>();
    /**
     * Progress dialog shown while the activity-rules image address is being fetched.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courtesy_recommended);
        ButterKnife.bind(this);

        initLayout();

    }

    private void initLayout() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.progress);

        // The member id read here is concatenated into every request URL below, so it must be
        // loaded before any of the get calls.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = sharedPreferences.getString("name", "");

        title.setText("邀请有礼");
        getData();
        getDataActivation();
        getStandard();
        adapter = new RecommenderAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-run on every resume, including the first after onCreate, so the card list used by
        // getInsurance and the button label reflect changes made on screens opened from here.
        getGiftCards();
        getGiftCardsDetails();
    }

    /**
     * 返回0时可领取礼遇卡
     */
    private void getStandard() {
        String url = "http://www.autoyard.example//Api/Mobile/Member.ashx?Handle=getLastreger&mid=" + name;

        HttpClient.get(CourtesyRecommendedActivity.this, url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                // A "0" result relabels the button to "立即领取", which onClick maps to getInsurance;
                // any other result leaves the label as it was, and getGiftCardsDetails may
                // overwrite it since both calls can finish in either order.
                if (returnBean.getReturns().equals("0")) {
                    tvRecommend.setText("立即领取");
                }
            }
        });
    }

    /**
     * 获取已激活用户数据
     */
    private void getDataActivation() {
        String url = "http://www.autoyard.example//Api/Mobile/Member.ashx?Handle=recommend&mid=" + name + "&type=2";

        HttpClient.getStr(CourtesyRecommendedActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CourtesyRecommendedBean>>() {
                }.getType();
                list_activation = new Gson().fromJson(s.toString(), type);

                List<String> list_marquee = new ArrayList<>();
                // Masks each phone number to its first three and last four digits, e.g.
                // 13800001234 becomes 138****1234, followed by the activated suffix.
                for (CourtesyRecommendedBean bean : list_activation) {
                    list_marquee.add(bean.getMobile().substring(0, 3) +
                            "****" + bean.getMobile().substring(bean.getMobile().length() - 4) + "用户已激活");
                }
                // With no activated users the marquee still gets one placeholder line, and
                // flipping is stopped so that single line stays still.
                if (list_marquee.size() == 0) {
                    list_marquee.add("没用户激活");
                    tvName.startWithList(list_marquee);
                    tvName.stopFlipping();
                } else {
                    tvName.startWithList(list_marquee);
                }
                // Both counters show the same activated total; tvSurplus is not computed
                // separately.
                tvActivation.setText("已激活" + list_activation.size() + "人");
                tvSurplus.setText("已达标" + list_activation.size() + "人");
            }
        });
    }

    /**
     * 获取注册用户数据
     */
    private void getData() {
        String url = "http://www.autoyard.example//Api/Mobile/Member.ashx?Handle=recommend&mid=" + name + "&type=1";

        HttpClient.getStr(CourtesyRecommendedActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CourtesyRecommendedBean>>() {
                }.getType();
                list_register = new Gson().fromJson(s.toString(), type);

                tvRegister.setText("已注册" + list_register.size() + "人");

                // Appends into the shared list, so the register tab's items are what the list
                // shows first; the activation items only enter it when that tab is tapped.
                list.addAll(list_register);
                // The invitation panel and the count row are mutually exclusive: an empty list
                // shows rlInvitation, otherwise llNumber.
                if (list.size() == 0) {
                    rlInvitation.setVisibility(View.VISIBLE);
                    llNumber.setVisibility(View.GONE);
                } else {
                    rlInvitation.setVisibility(View.GONE);
                    llNumber.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取惊喜礼遇卡
     */
    private void getGiftCards() {
        String url = "http://www.autoyard.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid="
                + name + "&type=4";

        HttpClient.getStr(CourtesyRecommendedActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();

                // Replaces the field with the parsed list; getInsurance reads only its first
                // element.
                list_giftNumber = new Gson().fromJson(s.toString(), type);

            }

            @Override
            public void onFailure(String e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * 用户的惊喜礼遇卡领取记录
     */
    private void getGiftCardsDetails() {
        String url = "http://www.autoyard.example//Api/Mobile/MemberServiceCard.ashx?Handle=getapplylist&mid="
                + name + "&type=4&showcount=1000&state=0,1,2";

        HttpClient.getStr(CourtesyRecommendedActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<List<CarWashCardBean>>() {
                }.getType();
                List<CarWashCardBean> list = new Gson().fromJson(s.toString(), type);

                // Only the first record's state matters: "1" greys and disables the button so
                // further taps never reach onClick, any other state relabels it "立即使用", and an
                // empty list leaves the label untouched.
                if (list.size() != 0) {
                    if ("1".equals(list.get(0).getState())) {
                        tvRecommend.setText("已领取");
                        tvRecommend.setBackgroundResource(R.drawable.gray_box_big);
                        tvRecommend.setEnabled(false);
                    } else {
                        tvRecommend.setText("立即使用");
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_register, R.id.tv_activation, R.id.tv_recommend, R.id.rl_activity_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_register:
                // Highlights the register tab in light blue and resets the other tab to white; the
                // activation case mirrors this.
                tvRegister.setBackgroundColor(0xFFDBF8FF);
                tvActivation.setBackgroundColor(getResources().getColor(R.color.white));

                // Rebuilds the shared list from the cached register results; if that response has
                // not arrived yet, the list stays empty and the invitation panel appears.
                list.clear();
                if (list_register != null) {
                    list.addAll(list_register);
                }
                if (list.size() == 0) {
                    rlInvitation.setVisibility(View.VISIBLE);
                    llNumber.setVisibility(View.GONE);
                } else {
                    rlInvitation.setVisibility(View.GONE);
                    llNumber.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_activation:
                tvRegister.setBackgroundColor(getResources().getColor(R.color.white));
                tvActivation.setBackgroundColor(0xFFDBF8FF);

                list.clear();
                if (list_activation != null) {
                    list.addAll(list_activation);
                }
                if (list.size() == 0) {
                    rlInvitation.setVisibility(View.VISIBLE);
                    llNumber.setVisibility(View.GONE);
                } else {
                    rlInvitation.setVisibility(View.GONE);
                    llNumber.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_recommend:
                // The button's current label selects the action: "立即领取" goes through getInsurance,
                // "立即使用" opens the booking success screen with freeCar "4", and any other text
                // shares the invite link.
                if (tvRecommend.getText().toString().equals("立即领取")) {
                    getInsurance();
                } else if (tvRecommend.getText().toString().equals("立即使用")) {
                    Intent intent = new Intent(getApplicationContext(), CarWashBookingSuccessActivity.class);
                    intent.putExtra("freeCar", "4");
                    startActivity(intent);
                } else {
                    share();
                }
                break;
            case R.id.rl_activity_rules:
                getRule();
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // The account lookup supplies the guid that becomes the userID parameter of the shared
        // page link; if this request fails, nothing is shared.
        String url = "http://api.autoyard.example/api/account/" + name;

        HttpClient.get(getApplicationContext(), url, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean personalCenterBean) {
                String userID = personalCenterBean.getAccoutInfo().getGuid();

                final OnekeyShare oks = new OnekeyShare();

                String path = "http://www.autoyard.example//main/Activepage/Newperson.html?userID=" + userID;
                // The title URL, link and site URL all point at the same invite page, so the
                // referrer's guid travels with every share target.
                oks.disableSSOWhenAuthorize();

                oks.setTitle(getString(R.string.app_name));
                oks.setTitleUrl(path);

                oks.setText("驰途汽服--打造中国汽车后市场全产业生态链第一品牌");
                oks.setImageUrl("http://www.autoyard.example//ImgUpload/shopImage/j-logo.jpg");
                oks.setUrl(path);
                oks.setSite(getString(R.string.app_name));
                oks.setSiteUrl(path);

                oks.show(getApplicationContext());
            }

            @Override
            public void onFailure(String e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * 领取礼遇卡
     */
    private void getInsurance() {
        // With at least one gift card, the first card's guid and licence plate go to the booking
        // screen; otherwise an empty order guid is sent and no plate extra is added.
        if (list_giftNumber.size() != 0) {
            Intent intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
            intent.putExtra("freeCar", "4");
            intent.putExtra("orderNumberGuid", list_giftNumber.get(0).getGuid());//订单Guid
            intent.putExtra("carNumber", list_giftNumber.get(0).getLicenseplatenumber());//车牌号码
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), ReservedCarWashActivity.class);
            intent.putExtra("freeCar", "4");
            intent.putExtra("orderNumberGuid", "");//订单Guid
            startActivity(intent);
        }
    }

    /**
     * 显示活动规则弹窗
     */
    private void getRule() {
        // The progress dialog stays up until the callback dismisses it, on success or on failure.
        dialog.show();
        String url = "http://www.autoyard.example//Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage&sub=all&adid=1062";

        HttpClient.getStr(CourtesyRecommendedActivity.this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // This dismisses the progress dialog field; the local dialog declared below
                // shadows the field only from its declaration onward, so the close listener
                // dismisses the rules popup instead.
                dialog.dismiss();

                // A blank response skips the popup; otherwise only the first rule's image path is
                // loaded, appended to the site root, with pic1 shown if loading fails.
                if (!Null.isBlank(s)) {
                    Type type = new TypeToken<List<ActivityRuleBean>>() {
                    }.getType();
                    final List<ActivityRuleBean> list = new Gson().fromJson(s.toString(), type);

                    final Dialog dialog = new Dialog(CourtesyRecommendedActivity.this, R.style.dialog_delete);
                    dialog.setContentView(R.layout.dialog_courtesy_recommended);
                    dialog.show();
                    ImageView ig_close = (ImageView) dialog.findViewById(R.id.ig_close);
                    ImageView ig_rule = (ImageView) dialog.findViewById(R.id.ig_rule);

                    ig_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    Glide.with(getApplicationContext()).load("http://www.autoyard.example/" + list.get(0).getImgsrc()).
                            error(R.drawable.pic1).into(ig_rule);
                }
            }

            @Override
            public void onFailure(String e) {
                super.onFailure(e);
                dialog.dismiss();
            }
        });
    }
}
