/*
 * Lists the signed-in user's saved delivery addresses and lets the user delete one, make one the
 * default, edit one or add one. When the screen was not opened from the personal centre, tapping a
 * row returns that address to the caller. onResume reads the stored user name and calls getData,
 * which fetches the list and installs a new adapter on each success. getDelete and setDefault send
 * a request keyed by the row's guid and call getData again on a "201" reply. The tag field records
 * whether the last fetched list was empty, and both exit paths read it to decide whether to report
 * result code 4.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddressManagementBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

public class AddressManagementActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_new_address)
    LinearLayout llNewAddress;
    /**
     * True only after a fetch returned an empty list; false until the first fetch succeeds. On
     * leaving, it decides whether result code 4 is set.
     */
    private boolean tag = false;
    private Dialog pBar;
    /**
     * User name from default SharedPreferences, refreshed on every resume and appended as
     * MemLoginID to the delete and default URLs.
     */
    private String name;
    /**
     * Taken from the launching intent; when true, tapping a row does nothing, so the screen only
     * manages addresses and cannot pick one.
     */
    private boolean personalCenterTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the list each time the screen comes back
        // to the foreground, for example after NewAddAddressActivity closes.
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = shared.getString("name", "");
        getData();
    }

    private void initLayout() {
        personalCenterTag = getIntent().getBooleanExtra("personalCenterTag", false);
        // One progress dialog is built per activity and reused by getDelete and setDefault; it is
        // created in onCreate, so it exists before either can run.
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        title.setText("地址管理");
    }

    private void getData() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads the name into a local variable used only to build this URL.
        String name = shared.getString("name", "");
        String url = "http://api.shop.example//api/address/" + name;
        HttpClient.get(getApplicationContext(), url, new CallBack<AddressManagementBean>() {
            @Override
            public void onSuccess(final AddressManagementBean addressManagementBean) {
                // An empty list shows the no-address panel, hides the add-address bar and sets
                // tag; any non-empty list does the reverse and clears tag.
                if (addressManagementBean.getAddressList().size() == 0) {
                    llNoAddress.setVisibility(View.VISIBLE);
                    llNewAddress.setVisibility(View.GONE);
                    tag = true;
                } else {
                    llNoAddress.setVisibility(View.GONE);
                    llNewAddress.setVisibility(View.VISIBLE);
                    tag = false;
                }
                // A new layout manager and adapter are installed on every successful fetch, so
                // each reload replaces the whole list rather than updating rows in place.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(new BaseQuickAdapter<AddressManagementBean.AddressListBean>
                        (R.layout.item_my_address, addressManagementBean.getAddressList()) {

                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, final AddressManagementBean.AddressListBean item) {
                        ImageView ig = baseViewHolder.getView(R.id.ig_check);
                        baseViewHolder.setText(R.id.tv_name, item.getNAME());
                        baseViewHolder.setText(R.id.tv_phone, item.getMobile());
                        // Commas are stripped for display only: an area of "Guangdong,Shenzhen"
                        // shows as "GuangdongShenzhen", while a picked row still returns the raw
                        // area.
                        baseViewHolder.setText(R.id.tv_address, item.getArea().replace(",", ""));
                        // An isDefault of 1 shows the checked icon; any other value shows the
                        // unchecked one.
                        if (item.getIsDefault() == 1) {
                            ig.setBackgroundResource(R.drawable.checked);
                        } else {
                            ig.setBackgroundResource(R.drawable.checkno);
                        }

                        baseViewHolder.setOnClickListener(R.id.ig_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Deletion needs confirmation: only the positive button calls
                                // getDelete with this row's guid, and the negative button just
                                // closes the dialog.
                                new AlertDialog.Builder(AddressManagementActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("温馨提示").setMessage("是否删除此收货地址!")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                getDelete(item.getGuid());

                                            }
                                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        });

                        baseViewHolder.setOnClickListener(R.id.ig_edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Editing reuses NewAddAddressActivity, passing every field of the
                                // row plus guid and editTag "1"; the list refreshes through
                                // onResume when that screen finishes.
                                Intent intent = new Intent(getApplicationContext(), NewAddAddressActivity.class);
                                intent.putExtra("NAME", item.getNAME());
                                intent.putExtra("Address", item.getAddress());
                                intent.putExtra("Postalcode", item.getPostalcode());
                                intent.putExtra("Mobile", item.getMobile());
                                intent.putExtra("AddressValue", item.getAddressValue());
                                intent.putExtra("Addresscode", item.getAddressCode());
                                intent.putExtra("guid", item.getGuid());
                                intent.putExtra("editTag", "1");
                                startActivity(intent);
                            }
                        });

                        baseViewHolder.setOnClickListener(R.id.ll_check, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The check icons change only after the refresh that follows a
                                // "201" reply, not at the moment of the tap.
                                setDefault(item.getGuid());
                            }
                        });
                        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When picking, the launching intent is reused as the result data,
                                // filled with the row's name, mobile, raw area and address code.
                                // It is returned with result code 3, and the screen closes.
                                if (!personalCenterTag) {
                                    Intent intent1 = getIntent();
                                    intent1.putExtra("name", item.getNAME());
                                    intent1.putExtra("mobile", item.getMobile());
                                    intent1.putExtra("address", item.getArea());
                                    intent1.putExtra("addresscode", item.getAddressCode());
                                    setResult(3, intent1);
                                    finish();
                                }
                            }
                        });

                    }
                });

            }
        });
    }

    private void getDelete(String id) {
        // The guid goes in the path and t=1 is sent. For example, guid "a1" and name "u1" give
        // /api/address/del/a1?t=1&MemLoginID=u1.
        String url = "http://api.shop.example//api/address/del/" + id + "?t=1&MemLoginID=" + name;
        pBar.show();
        HttpClient.get(this, url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                pBar.dismiss();
                // Only a returns value of "201" counts as success and triggers a reload. Because
                // the literal is on the left of equals, a null value falls to the failure toast
                // without throwing.
                if ("201".equals(returnBean.getReturns())) {
                    Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    getData();
                } else {
                    Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // The progress dialog is dismissed in both the success and failure callbacks.
                pBar.dismiss();
                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setDefault(String id) {
        // Uses the same path as getDelete but with t=2, and judges the reply by the same "201"
        // rule.
        String url = "http://api.shop.example//api/address/del/" + id + "?t=2&MemLoginID=" + name;
        pBar.show();
        HttpClient.get(this, url, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                pBar.dismiss();
                if ("201".equals(returnBean.getReturns())) {
                    Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    getData();
                } else {
                    Toast.makeText(getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                pBar.dismiss();
                Toast.makeText(getApplicationContext(), "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.ll_new_address, R.id.tv_add_address, R.id.ll_no_address, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_address:
            case R.id.tv_add_address:
                startActivity(new Intent(getApplicationContext(), NewAddAddressActivity.class));
                break;
            case R.id.ll_no_address:
                break;
            case R.id.back:
                // Result code 4 is set only when the last fetch returned no addresses; otherwise
                // the screen finishes without setting a result.
                if (tag) {
                    setResult(4);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Repeats the back-button rule in onViewClicked so both ways out report an empty list the
        // same way; finish is called directly instead of super.onBackPressed.
        if (tag) {
            setResult(4);
        }
        finish();
    }
}
