/*
 * Creates a new delivery address or edits an existing one. onCreate sets the mode from the
 * "editTag" extra, fills the form in edit mode and adds the two region-picking fragments. The
 * fragments report each pick through EventBus to onMessageEvent, which keeps the chain of picked
 * regions in picked. When a final region arrives, it rebuilds the comma-joined names and codes and
 * hides the picker. save checks the form and posts it to the add or edit endpoint. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.dornevan.cxzyk.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.fragment.ProvinceFragment;
import com.dornevan.cxzyk.fragment.UrbanFragment;
import com.dornevan.cxzyk.model.AddressTransferBean;
import com.dornevan.cxzyk.model.AddressTransferIdBean;
import com.dornevan.cxzyk.model.ProvincialUrbanAreaBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增/编辑收货地址；省 → 市 → 区 由 ProvinceFragment 和 UrbanFragment 选择，本页在两者之间转发 EventBus 消息
 */
public class NewAddAddressActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_postalcode)
    EditText etPostalcode;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    /**
     * True only when "editTag" is exactly "1". It decides the title, the prefill, the Guid that is
     * sent and the endpoint.
     */
    private boolean edit;
    /**
     * Comma-separated region names such as "A,B,C". In add mode it stays empty until a final
     * region is picked, and save treats an empty value as an incomplete form.
     */
    private String addressValue = "";
    /**
     * Region codes in the same order as addressValue, sent as AddressCode.
     */
    private String addressCode = "";
    /**
     * Index i holds the pick at category level i+1, so a new pick at some level replaces that
     * level and every level below it.
     */
    private List<ProvincialUrbanAreaBean.RegionListBean> picked = new ArrayList<>();//已选的省、市、区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_address);
        ButterKnife.bind(this);
        // Registration has to be in place before the fragments can post picks; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        edit = "1".equals(getIntent().getStringExtra("editTag"));
        title.setText(edit ? "编辑收货地址" : "新增收货地址");
        if (edit) {
            etName.setText(getIntent().getStringExtra("NAME"));
            etPhone.setText(getIntent().getStringExtra("Mobile"));
            etAddress.setText(getIntent().getStringExtra("Address"));
            etPostalcode.setText(getIntent().getStringExtra("Postalcode"));
            addressValue = getIntent().getStringExtra("AddressValue");
            addressCode = getIntent().getStringExtra("Addresscode");
            // Edit mode requires the AddressValue extra. The stored comma form is shown with
            // spaces, so "A,B,C" is displayed as "A B C".
            tvArea.setText(addressValue.replace(",", " "));
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_province, new ProvinceFragment())
                .add(R.id.fl_urban, new UrbanFragment())
                .commit();
    }

    //1 选了省，2 选了有下级的市：让 UrbanFragment 列出下级；4 选到末级（区或无区的市）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressTransferBean bean) {
        ProvincialUrbanAreaBean.RegionListBean res = bean.getRes();
        // Cuts picked back to the levels above the new pick before the new pick is appended. For
        // example, with [province, city, district] and a new city at level 2, subList(1, 3) is
        // cleared and picked becomes [province, newCity]. A level below 1, or more than one level
        // deeper than the current size, throws.
        picked.subList(res.getCategoryLevel() - 1, picked.size()).clear();
        picked.add(res);
        if (bean.getPosition() != 4) {
            // Asks for the next level's list, keyed by the picked region's ID, and returns without
            // changing the saved address.
            EventBus.getDefault().post(new AddressTransferIdBean(1, res.getID()));
            return;
        }
        // Both strings are rebuilt from scratch, so a previous selection leaves no trace.
        addressValue = "";
        addressCode = "";
        for (ProvincialUrbanAreaBean.RegionListBean region : picked) {
            addressValue += "," + region.getName();
            addressCode += "," + region.getCode();
        }
        // Drops the comma added before the first name. picked is never empty here because a region
        // was just appended.
        addressValue = addressValue.substring(1);
        addressCode = addressCode.substring(1);
        tvArea.setText(addressValue.replace(",", " "));
        // Hides the picker once a final region is chosen; tapping tv_area shows it again.
        llArea.setVisibility(View.GONE);
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The postal code is optional. The three text fields are trimmed before the emptiness
        // check, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(addressValue) || TextUtils.isEmpty(address)) {
            Toast.makeText(getApplicationContext(), "请填写完整的收货信息", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Map<String, String> params = new HashMap<>();
        params.put("MemLoginID", shared.getString("name", ""));
        // Adding sends an empty Guid; editing sends the "guid" extra of the address being changed.
        params.put("Guid", edit ? getIntent().getStringExtra("guid") : "");
        params.put("NAME", name);
        params.put("Mobile", mobile);
        params.put("Address", address);
        params.put("Postalcode", etPostalcode.getText().toString().trim());
        params.put("AddressValue", addressValue);
        params.put("AddressCode", addressCode);
        String url = "http://api.shop.example//api/address/" + (edit ? "edit" : "add");
        showLoadDialog();
        HttpClient.post(this, url, params, new CallBack<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                hideLoadDialog();
                // Success is signalled by the string "201" in the reply, and only then does the
                // screen close.
                if ("201".equals(returnBean.getReturns())) {
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_area, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_area:
                llArea.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
