/*
 * Form for adding a bank card with holder name, bank name and card number. One shared watcher
 * enables the confirm button only while all three fields look complete. Clicking confirm disables
 * the button and sends the URL-encoded fields with the stored account name. A "-202" reply shows
 * its info, sets result 2 or 1 depending on the "tag" extra, and finishes. Any other reply or a
 * failure re-enables the button for another try.
 */
package com.dornevan.cxzyk.ui;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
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

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private String name;
    /**
     * From the "tag" extra; it chooses the result code on success: 2 when true, 1 otherwise.
     */
    private boolean tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name","");
        tag = getIntent().getBooleanExtra("tag",false);
        title.setText("添加银行卡");

        // Starts disabled until the watcher sees all three fields filled.
        tvSure.setEnabled(false);
        // One watcher serves all three fields, because it rechecks every field whatever changed.
        TextChange textChange = new TextChange();
        etName.addTextChangedListener(textChange);
        etBank.addTextChangedListener(textChange);
        etBankNumber.addTextChangedListener(textChange);
    }




    private void AddBankCard() {
            // The three user-entered values go through Uri.encode, so spaces and non-ASCII text
            // survive in the query string.
            String url = "http://www.service-host.example//Api/Mobile/CashForwardInterface.ashx?Handle=addbank&mid="
                +name
                +"&RealName="+Uri.encode(etName.getText().toString())
                +"&BankName="+Uri.encode(etBank.getText().toString())
                +"&BankCardID="+Uri.encode(etBankNumber.getText().toString());

        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean addBankCardBean) {
                // On "-202", the info is toasted and the screen closes with a result code based on
                // tag. Any other state keeps the form open.
                if("-202".equals(addBankCardBean.getState())){
                    Toast.makeText(getApplicationContext(), addBankCardBean.getInfo(), Toast.LENGTH_SHORT).show();
                    if(tag){
                        setResult(2);
                    }else{
                        setResult(1);
                    }
                    finish();
                } else{
                    Toast.makeText(getApplicationContext(), addBankCardBean.getInfo(), Toast.LENGTH_SHORT).show();
                    // Re-enabled because onClick disabled it before the request, letting the user
                    // retry.
                    tvSure.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String msg){
                super.onFailure(msg);
                // On failure the toast shows a fixed message instead of the server's text.
                Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
                tvSure.setEnabled(true);
            }
        });

    }

    class TextChange implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only lengths are checked. For example, name "Li" and bank "X" with a 13-character
            // number keeps the button grey; a 14th character enables it.
            if(etName.getText().toString().length()>0 && etBankNumber.getText().toString().length()>=14 && etBank.getText().toString().length()>0){
                tvSure.setBackgroundResource(R.drawable.login_blue_box);
                tvSure.setTextColor(getResources().getColor(R.color.white));
                tvSure.setEnabled(true);
            }else{
                tvSure.setBackgroundResource(R.drawable.gray_box_big);
                tvSure.setTextColor(getResources().getColor(R.color.nored));
                tvSure.setEnabled(false);
            }

        }
    }

    @OnClick({R.id.back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure:
                // Disabled before sending to stop duplicate requests. Only a non-"-202" reply or a
                // failure turns it back on.
                tvSure.setEnabled(false);
                AddBankCard();
                break;
        }
    }
}
