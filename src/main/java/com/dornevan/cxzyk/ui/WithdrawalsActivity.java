/*
 * Runs a withdrawal screen. On creation it reads the stored member name and the balance passed in
 * the intent. It then asks the server how much may be withdrawn and loads the first bank card on
 * file. On submit, local checks run first, then a server eligibility check; only an accepted check
 * sends the actual withdrawal request. The fields name, money and bankId are shared by these
 * requests, and bankId changes when a card is picked in ChooseBankCardActivity.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.BankCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class WithdrawalsActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.et_money)
	EditText etMoney;
	@BindView(R.id.rl_money)
	RelativeLayout rlMoney;
	@BindView(R.id.tv_sure)
	TextView tvSure;
	@BindView(R.id.tv_bank_name)
	TextView tvBankName;
	@BindView(R.id.tv_bank_code)
	TextView tvBankCode;
	@BindView(R.id.tv_detailed)
	TextView tvDetailed;
	@BindView(R.id.rl_type)
	RelativeLayout rlType;

	/**
	 * Balance parsed from the "money" intent extra; a typed amount larger than this is rejected
	 * before any request.
	 */
	private double money;
	/**
	 * Id of the card to withdraw to. It becomes "" when the card list is empty or fails to load,
	 * and submit checks it with Null.isBlank before going on.
	 */
	private String bankId;
	private Dialog dialog;
	/**
	 * Member id from the default SharedPreferences key "name", or "" if absent. It is sent as mid
	 * on every request.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals);
		ButterKnife.bind(this);
		initLayout();
	}

	private void initLayout() {
		dialog = new Dialog(WithdrawalsActivity.this, R.style.dialog);
		dialog.setContentView(R.layout.progress);

		tvDetailed.setVisibility(View.VISIBLE);
		title.setText("提现");

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		name = preferences.getString("name", "");

		// The intent must carry "money" as a numeric string, or parsing throws here.
		money = Double.parseDouble(getIntent().getStringExtra("money"));

		// Only the background turns grey when the formatted balance is "0.00"; the button stays
		// clickable.
		if (StringUtils.fomartPrice(money).equals("0.00")) {
			tvSure.setBackgroundResource(R.drawable.gray_box_big);
		}

		// The true flag checks the full intent amount and only updates the displayed available
		// amount.
		getConditionWithdrawal(true);

		getData();
	}

	/**
	 * Loads the bank cards and shows only the first one, hiding the card row when there are none.
	 * It runs again when a child screen returns result code 2.
	 */
	private void getData() {
		String url = "http://www.service.example//Api/Mobile/CashForwardInterface.ashx?Handle=getbanklist&mid=" + name;
		HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
			@Override
			public void onSuccess(String str) {
				Type type = new TypeToken<List<BankCardBean>>() {
				}.getType();
				List<BankCardBean> list = new Gson().fromJson(str.toString(), type);
				if (list.size() > 0) {
					rlType.setVisibility(View.VISIBLE);
					tvBankName.setText(list.get(0).getBankname());
					bankId = list.get(0).getId();

					String code = list.get(0).getBankcardid();
					// Shows the last four digits, so "6222001234" becomes "尾号1234". A number of
					// four digits or fewer is shown whole.
					if (code.length() > 4) {
						tvBankCode.setText("尾号" + code.substring(code.length() - 4, code.length()));
					} else {
						tvBankCode.setText("尾号" + code);
					}
				} else {
					rlType.setVisibility(View.GONE);
					bankId = "";
				}
			}

			@Override
			public void onFailure(String msg) {
				super.onFailure(msg);
				rlType.setVisibility(View.GONE);
				bankId = "";
			}
		});
	}

	// 提交审请
	private void requestWithdrawals() {
		// Disabled to block double submits. Every non-accepted path re-enables it; the accepted
		// path finishes the activity instead.
		tvSure.setEnabled(false);
		// The amount is sent exactly as typed, not reformatted.
		String url = "http://www.service.example//Api/Mobile/CashForwardInterface.ashx?Handle=withdrawals&mid=" + name + "&bankid=" + bankId + "&OperateMoney=" + etMoney.getText().toString();

		HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
			@Override
			public void onSuccess(AddBankCardBean bean) {
				dialog.dismiss();
				// State "-202" is handled as accepted: the caller receives result code 1 and the
				// screen closes.
				if ("-202".equals(bean.getState())) {
					Toast.makeText(getApplicationContext(), "申请成功！预计1~3天内到账！", Toast.LENGTH_SHORT).show();
					setResult(1);
					finish();
				} else {
					tvSure.setEnabled(true);
					Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String msg) {
				super.onFailure(msg);
				dialog.dismiss();
				tvSure.setEnabled(true);
				Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * With tag true, checks the intent amount and writes the available amount into tvMoney. With
	 * tag false, checks the typed amount and calls requestWithdrawals only if the server answers
	 * "-202". The extra variable is read inside the callback, so it is assigned exactly once.
	 */
	private void getConditionWithdrawal(final boolean tag) {
		String extra;
		if (tag){
			extra = getIntent().getStringExtra("money");
		}else {
			extra = etMoney.getText().toString();
		}
		String url = "http://www.service.example//Api/Mobile/Account.ashx?Handle=checkcanwithdrawals&mid=" + name + "&money=" + extra;
		HttpClient.get(this,url, new CallBack<AddBankCardBean>() {
			@Override
			public void onSuccess(AddBankCardBean bean) {
				if (tag) {
					if ("-202".equals(bean.getState())) {
						tvMoney.setText(extra + "元");
					} else if (bean.getInfo().startsWith("不能继续提现")) {
						tvMoney.setText("0.00元");
						tvSure.setBackgroundResource(R.drawable.gray_box_big);
					} else {
						// Otherwise the amount is the text after the first "为" in the info, so an
						// info ending "为12.50" shows "12.50元".
						tvMoney.setText(bean.getInfo().split("为")[1] + "元");
					}
				} else {
					if ("-202".equals(bean.getState())) {
						requestWithdrawals();
					} else {
						Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				super.onFailure(msg);
			}
		});
	}

	@OnClick({R.id.tv_detailed, R.id.tv_sure, R.id.back, R.id.tv_all_withdrawal, R.id.rl_type, R.id.tv_add_bank})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_type:
				Intent intent = new Intent(getApplicationContext(), ChooseBankCardActivity.class);
				intent.putExtra("bankId", bankId);
				// Both child screens use request code 0, so onActivityResult tells them apart only
				// by result code.
				startActivityForResult(intent, 0);
				break;
			
			case R.id.tv_add_bank:
				Intent intent1 = new Intent(getApplicationContext(), AddBankCardActivity.class);
				intent1.putExtra("tag", true);
				startActivityForResult(intent1, 0);
				break;

			case R.id.back:
				finish();
				break;
			case R.id.tv_detailed:
				Intent intent2 = new Intent(getApplicationContext(), WithdrawalsRecordActivity.class);
				startActivity(intent2);
				break;
			case R.id.tv_all_withdrawal:
				// Fills the field from the displayed amount with the "元" suffix removed. This is
				// the last eligibility answer, so "12.50元" gives 12.5, which is then reformatted.
				double d = Double.parseDouble(tvMoney.getText().toString().replace("元", ""));
				etMoney.setText(StringUtils.fomartPrice(d));
				// Moves the cursor to the end of the inserted text.
				etMoney.setSelection(etMoney.getText().toString().length());
				break;
			case R.id.tv_sure:
				// Checks run in this order: empty, leading dot, value that rounds to zero at two
				// decimals, more than money, no card. Only when all pass is the server eligibility
				// check run.
				if (Null.isBlank(etMoney.getText().toString())) {
					Toast.makeText(getApplicationContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
				} else if (etMoney.getText().toString().startsWith(".")) {
					Toast.makeText(getApplicationContext(), "请输入正确金额", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.get2Double(Double.parseDouble(etMoney.getText().toString()), 2) == 0) {
					Toast.makeText(getApplicationContext(), "请输入正确金额", Toast.LENGTH_SHORT).show();
				} else if (Double.parseDouble(etMoney.getText().toString()) > money) {
					Toast.makeText(getApplicationContext(), "输入的金额大于当前余额", Toast.LENGTH_SHORT).show();
				} else if (Null.isBlank(bankId)) {
					Toast.makeText(getApplicationContext(), "请添加银行卡", Toast.LENGTH_SHORT).show();
				} else {
					getConditionWithdrawal(false);
				}
				break;
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 means a card was picked, with extras bankname, bankcardid and id. Result 2
		// reloads the card list.
		if (resultCode == 1) {
			tvBankName.setText(data.getStringExtra("bankname"));

			String code = data.getStringExtra("bankcardid");
			bankId = data.getStringExtra("id");

			if (code.length() > 4) {
				tvBankCode.setText("尾号" + code.substring(code.length() - 4, code.length()));
			} else {
				tvBankCode.setText("尾号" + code);
			}
			
		} else if (resultCode == 2) {
			getData();
		}
	}
	
}
