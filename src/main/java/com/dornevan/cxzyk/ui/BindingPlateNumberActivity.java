/*
 * Lets the user bind a licence plate to the account stored under the "name" preference. The plate
 * is built from a prefix picked in ChoosePlateNumberActivity plus the typed remainder, checked
 * locally and confirmed in a dialog. The confirm button then calls bindingPlateNumber. On the
 * server's "-202" state the plate is saved to preferences and the activity finishes with result 1.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

public class BindingPlateNumberActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;

    /**
     * Member id from the default preferences, sent as mid; empty if never stored.
     */
    private String name;
    /**
     * Set on each save tap and read later by bindingPlateNumber, so the value sent is the one the
     * user confirmed.
     */
    private String carNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_plate_number);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("绑定车牌号");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = pref.getString("name", "");
    }

    /**
     * Sends mid and lpn in the query string as built. Both callbacks dismiss dialog, which
     * showLoadDialog opened above.
     */
    private void bindingPlateNumber() {
        showLoadDialog();
        String url = "http://www.appbackend.example//Api/Mobile/Account.ashx?Handle=updatalicenseplatenumber&mid=" + name + "&lpn=" + carNumber;
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean data) {
                dialog.dismiss();
                // "-202" is the only state handled as success. Any other state shows the server's
                // info text and leaves the form open for another try.
                if ("-202".equals(data.getState())) {
                    //存储车牌号
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("LicensePlateNumber", carNumber);
                    // commit writes synchronously, so the plate is stored before finish returns
                    // control to the caller.
                    editor.commit();

                    Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), data.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_plate_number, R.id.bt_preservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_plate_number:
              // Request code 0; the chosen prefix comes back through onActivityResult.
              startActivityForResult(new Intent(getApplicationContext(), ChoosePlateNumberActivity.class), 0);
                break;

            case R.id.bt_preservation:
                // Prefix and remainder are joined, so picking "鄂" and typing "A12345" yields
                // "鄂A12345", the form the error toast shows.
                carNumber = tvPlateNumber.getText().toString() + etCarNumber.getText().toString();
                if (Null.isBlank(carNumber)) {
                    Toast.makeText(getApplicationContext(), "请核对绑定车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isCarNumberNO(carNumber)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的车牌号，如:鄂A12345", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Binding is sent only from the positive button; "修改" just closes the dialog so
                // the user can edit.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("温馨提示").setMessage("绑定后不可修改,是否确定").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        bindingPlateNumber();
                    }
                }).setNegativeButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked: a result of 1 puts the "content" extra into the prefix view.
        // Other results leave the previous prefix.
        if (resultCode == 1) {
            tvPlateNumber.setText(data.getStringExtra("content"));
        }
    }
}
