/*
 * Hosts a web page in a WebView and lets the page's scripts open native screens through the
 * MyObject bridge registered as "JSInterface". The page URL and header title come from the
 * starting Intent's "Url" and "title" extras, and a progress dialog stays up until a page finishes
 * loading. Link clicks stay in the WebView only for http or https links on the site's own host or
 * its subdomains; other links go to another app. The bridge methods read the login flag and user
 * name that onResume reloads from default shared preferences. They open login, recharge,
 * oil-change or gift screens, show a rule-image dialog, or start a share built from the user's
 * account record.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.model.ActivityRuleBean;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.ConsumptionGiftActivity;
import com.dornevan.cxzyk.ui.OilChangeServiceActivity;
import com.dornevan.cxzyk.ui.RechargeDepositActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public class WebInteractiveActivity extends BaseActivity {
    /**
     * Progress dialog shown while the first page loads; onPageFinished dismisses it.
     */
    private Dialog pBar;
    /**
     * name and login are reloaded on every resume, so after returning from UserLogin the bridge
     * methods and share requests see the new account state.
     */
    private String name;
    private boolean login;
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.title)TextView title;
    /**
     * Initial page URL from the "Url" extra; the WebViewClient callback's url parameter shadows
     * it.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);
        initLayout();
    }
    @Override
    protected void onResume() {
        super.onResume();
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name","");
         login=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login",false);
    }
    private void initLayout() {
        url = getIntent().getStringExtra("Url");
        title.setText(getIntent().getStringExtra("title"));
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        final WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for page scripts to call the bridge registered next.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Page scripts reach MyObject's @JavascriptInterface methods as JSInterface.method(); only
        // annotated methods are visible to them.
        webview.addJavascriptInterface(new MyObject(), "JSInterface");
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient());
        pBar.show();
        webview.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never loads the link on its own. A link on the
            // site's host or a subdomain is loaded into this same view explicitly. Anything else,
            // such as a tel: link or an http link to another host, is handed to the system as
            // ACTION_VIEW.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isTrustedUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // When no installed app can handle the link, the catch below leaves the
                        // current page in place with no message.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app can open this link
                    }
                }
                return true;
            }
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including later navigations; dismissing a dialog
                // that is already hidden has no effect.
                pBar.dismiss();
            }
        });
    }
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
    /**
     * Accepts only http or https URLs whose host, in lower case, equals the site's domain or ends
     * with a dot plus that domain. An upper-case subdomain passes after toLowerCase. A host that
     * merely ends with the domain name, without the dot before it, fails. A URL with no host
     * returns false before the host is compared.
     */
    private static boolean isTrustedUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("autohub.example") || host.endsWith(".autohub.example");
    }
    /**
     * Fetches a JSON list of rule images and, if the response is not blank, shows a dialog with
     * the first item's image. The close icon dismisses the dialog.
     */
    private  void getRule(){
        HttpClient.getStr(this, "http://www.autohub.example//Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage&sub=all&adid="+1062, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if(!Null.isBlank(s)){
                    Type type=new TypeToken<List<ActivityRuleBean>>(){}.getType();
                    // Only list.get(0) is read below, so the response must parse to at least one
                    // item.
                    final List<ActivityRuleBean> list=new Gson().fromJson(s.toString(),type);
                    final Dialog dialog=new Dialog(WebInteractiveActivity.this,R.style.dialog_delete);
                          dialog.setContentView(R.layout.dialog_courtesy_recommended);
                          dialog.show();
                    ImageView ig_close=(ImageView)dialog.findViewById(R.id.ig_close);
                    ImageView ig_rule=(ImageView)dialog.findViewById(R.id.ig_rule);
                    ig_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Image paths from the server are relative and are appended to the site root;
                    // pic1 is shown if loading fails.
                    Glide.with(getApplicationContext()).load("http://www.autohub.example/"+list.get(0).getImgsrc()).error(R.drawable.pic1).into(ig_rule);
                }
            }
        });
    }
    // Exposed to page scripts under the name "JSInterface"
    public class MyObject {
        /**
         * Opens CommodityDetailsActivity for the given guid with no login check, unlike the other
         * changeActivity methods, which send a logged-out user to UserLogin with a fade
         * transition.
         */
        @JavascriptInterface
        public void changeActivity(String guid) {
            Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
            intent.putExtra("guid", guid);
            startActivity(intent);
        }
        @JavascriptInterface
        public void changeActivity() {
            // login holds the value read at the last onResume; it is not re-read here.
            if (login) {
                Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                startActivity(new Intent(getApplicationContext(), UserLogin.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        @JavascriptInterface
        public void changeActivity1() {
            if (login) {
                Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                // Unlike changeActivity(), the recharge screen gets tag "1" and no fade transition
                // is set.
                intent.putExtra("tag","1");
                startActivity(intent);
            } else {
                startActivity(new Intent(getApplicationContext(), UserLogin.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        @JavascriptInterface
        public void changeActivity2() {
            if (login) {
                Intent intent = new Intent(getApplicationContext(), WebInteractiveActivity.class);
                // Opens another instance of this activity on the invitation page. The user name
                // here is read straight from preferences, not from the name field.
                intent.putExtra("Url", "http://www.autohub.example//main/Activepage/recommend.html?mid=" + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", ""));
                intent.putExtra("title", "邀请有礼");
                startActivity(intent);
            } else {
                startActivity(new Intent(getApplicationContext(), UserLogin.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        @JavascriptInterface
        public void changeActivity3() {
            if (login) {
                Intent intent = new Intent(getApplicationContext(), OilChangeServiceActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                startActivity(new Intent(getApplicationContext(), UserLogin.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        @JavascriptInterface
        public void changeActivity4() {
            if (login) {
                // Same flow as changeActivity().
                Intent intent = new Intent(getApplicationContext(), RechargeDepositActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                startActivity(new Intent(getApplicationContext(), UserLogin.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        @JavascriptInterface
        public void changeActivitys1() {
            // Opens the share panel for the account with no platform preset.
            getData();
        }
        @JavascriptInterface
        public void changeActivitys2() {
            getRule();
        }
        @JavascriptInterface
        public void changeActivitys3() {
            startActivity(new Intent(getApplicationContext(),ConsumptionGiftActivity.class));
        }
        @JavascriptInterface
        public void changeActivitys4() {
            // Shares directly to the Wechat friends platform; changeActivitys5 does the same for
            // WechatMoments.
            showShare(Wechat.NAME);
        }
        @JavascriptInterface
        public void changeActivitys5() {
            showShare(WechatMoments.NAME);
        }
    }
    /**
     * Looks up the account by the stored name and takes its guid. It then opens OnekeyShare with a
     * new-user page link that carries that guid as userID. address is a ShareSDK platform name
     * passed to setPlatform, so the share goes straight to that platform.
     */
    public void showShare(final String address) {
        final String userUrl = "http://api.autohub.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), userUrl, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean data) {
                String guid = data.getAccoutInfo().getGuid();
                OnekeyShare oks = new OnekeyShare();
                String url = "http://www.autohub.example//main/Activepage/Newperson.html?userID=" + guid;
                oks.setTitle(getString(R.string.app_name));
                oks.setTitleUrl(url);
                oks.setText("星辰平台--打造中国汽车后市场全产业生态链第一品牌");
                oks.setImageUrl("http://www.autohub.example//ImgUpload/shopImage/j-logo.jpg");
                oks.setUrl(url);
                oks.setPlatform(address);
                oks.show(getApplicationContext());
            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }
    /**
     * Builds the same share as showShare but leaves the platform unset, disables SSO during
     * authorization, and also sets the site name and site URL.
     */
    private void getData() {
        final String userUrl = "http://api.autohub.example/api/account/" + name;
        HttpClient.get(getApplicationContext(), userUrl, new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean data) {
                String guid = data.getAccoutInfo().getGuid();
                OnekeyShare oks = new OnekeyShare();
                String url = "http://www.autohub.example//main/Activepage/Newperson.html?userID=" + guid;
                oks.disableSSOWhenAuthorize();
                oks.setTitle(getString(R.string.app_name));
                oks.setTitleUrl(url);
                oks.setText("星辰平台--打造中国汽车后市场全产业生态链第一品牌");
                oks.setImageUrl("http://www.autohub.example//ImgUpload/shopImage/j-logo.jpg");
                oks.setUrl(url);
                oks.setSite(getString(R.string.app_name));
                oks.setSiteUrl(url);
                oks.show(getApplicationContext());
            }
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }
}
