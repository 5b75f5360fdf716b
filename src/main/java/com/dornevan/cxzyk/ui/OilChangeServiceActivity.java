/*
 * Screen where the user picks a car, sees the matching oil filter and engine oil with the flat
 * labour fee, and orders a type-3 service card that then goes to payment. On start it loads the
 * labour fee and any saved plate. Choosing a car returns brand, model and trim ids, which getData
 * uses to fill the filter and oil rows; choosing another oil replaces the oil row. The buy button
 * checks the member state, then getServiceData rejects anyone who already holds a type-3 card and
 * validates the form before BugCard places the order. Prices live only as "￥"-prefixed label text,
 * and totalPrice parses them back.
 */
package com.dornevan.cxzyk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ActivityRuleBean;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.CarWashCardBean;
import com.dornevan.cxzyk.model.EngineOilBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OilChangeServiceActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_time_price)
    TextView tvTimePrice;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_choose_car)
    TextView tvChooseCar;
    @BindView(R.id.ig_next)
    ImageView igNext;
    @BindView(R.id.rl_choose_car)
    RelativeLayout rlChooseCar;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_engine_oil_clean)
    TextView tvEngineOilClean;
    @BindView(R.id.tv_engine_oil_clean_price)
    TextView tvEngineOilCleanPrice;
    @BindView(R.id.tv_engine_oil)
    TextView tvEngineOil;
    @BindView(R.id.tv_engine_oil_name)
    TextView tvEngineOilName;
    @BindView(R.id.tv_engine_oil_price)
    TextView tvEngineOilPrice;
    @BindView(R.id.rl_engine_oil)
    RelativeLayout rlEngineOil;
    @BindView(R.id.tv_bug_time)
    TextView tvBugTime;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.et_carNum)
    EditText etCarNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * name is read from default preferences and sent as the mid parameter on every member request;
     * LicensePlateNumber is the plate saved after an earlier order reached payment.
     */
    private String name, LicensePlateNumber;
    /**
     * Oil options, meaning items whose type is not "1", from the latest getData response. The
     * choose-oil screen receives this list whole, and an empty list keeps that screen from
     * opening.
     */
    private List<EngineOilBean> list_engine_oil = new ArrayList<>();
    /**
     * Progress dialog, shown only while the rule request runs.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_change_service);
        // Binding must come before initLayout, because initLayout writes to the bound views.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        dialog = new Dialog(OilChangeServiceActivity.this, R.style.dialog);
        dialog.setContentView(R.layout.progress);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = settings.getString("name", "");
        title.setText("换油服务");
        tvDetailed.setVisibility(View.VISIBLE);
        tvDetailed.setText("活动规则");
        LicensePlateNumber = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("LicensePlateNumber", "");
        
        // The fee arrives asynchronously and is stored only as text in tvTimePrice, which
        // totalPrice later parses back into a number.
        getManHourFee();
        // A saved plate is prefilled and locked, so later orders reuse the plate from the last
        // order that reached payment.
        if (!Null.isBlank(LicensePlateNumber)) {
        	etCarNum.setText(LicensePlateNumber);
        	etCarNum.setEnabled(false);
		}
        
    }
    

    /**
     * 获取工时费
     */
    private void getManHourFee() {
		HttpClient.get(OilChangeServiceActivity.this, "http://www.carcare.example//Api/Mobile/CarModels.ashx?Handle=getflatcost",
				new CallBack<ReturnBean>() {

					@Override
					public void onSuccess(ReturnBean response) {
						// Only a non-blank returns value is shown; on a blank value the label
						// keeps its layout text.
						if (!Null.isBlank(response.getReturns())) {
							tvTimePrice.setText("￥" + response.getReturns());
						}
					}

				});
	}

    /**
     * 点击立即办卡
     */
	private void getServiceData() {
		// Asks the server for this member's cards of type 3. Any returned card means the offer was
		// already used, so the form is validated only when the list is empty.
		HttpClient.getStr(OilChangeServiceActivity.this, "http://www.carcare.example//Api/Mobile/MemberServiceCard.ashx?Handle=query&mid=" + name
				+ "&type=3", new CallBack<String>() {

			@Override
			public void onFailure(String exception) {
				super.onFailure(exception);
			}

			@Override
			public void onSuccess(String response) {
				// The anonymous TypeToken subclass captures the generic List type, so Gson builds
				// CarWashCardBean elements rather than plain maps.
				Type lt = new TypeToken<List<CarWashCardBean>>() {
				}.getType();
				Gson gson = new Gson();

				List<CarWashCardBean> serviceList = gson.fromJson(response.toString(), lt);
				if (serviceList.size() != 0) {
					Toast.makeText(getApplicationContext(), "您已参加本次优惠活动,请勿重复参与", Toast.LENGTH_SHORT).show();
				} else {
					// The checks run in screen order and stop at the first failure: car chosen,
					// filter found, oil found, plate present, then plate format. The filter and
					// oil labels are blank when getData found no product of that kind.
					String lpn = etCarNum.getText().toString();
					if (Null.isBlank(tvCar.getText().toString())) {
						Toast.makeText(getApplicationContext(), "请选择车型", Toast.LENGTH_SHORT).show();
						return;
					}
					if (Null.isBlank(tvEngineOilClean.getText().toString())) {
						Toast.makeText(getApplicationContext(), "暂无机油滤清器", Toast.LENGTH_SHORT).show();
						return;
					}
					if (Null.isBlank(tvEngineOilName.getText().toString())) {
						Toast.makeText(getApplicationContext(), "暂无机油", Toast.LENGTH_SHORT).show();
						return;
					}
					if (Null.isBlank(lpn)) {
						Toast.makeText(getApplicationContext(), "车牌号不能为空", Toast.LENGTH_SHORT).show();
						return;
					}
					if (!StringUtils.isCarNumberNO(lpn)) {
						Toast.makeText(getApplicationContext(), "请输入正确的车牌号，如:鄂A12345", Toast.LENGTH_SHORT).show();
						return;
					}
					// Reached only when every check has passed.
					BugCard();
				}
			}
		});
	}
    
    /**
     * 获取活动规则信息
     */
    private void getRule() {
        // The shared progress dialog covers the request and is dismissed on both failure and
        // success.
        dialog.show();
        HttpClient.getStr(OilChangeServiceActivity.this, "http://www.carcare.example//Api/Mobile/AppAdvertisment.ashx?Handle=getsingleimage&sub=all&adid=1060", new CallBack<String>() {
            @Override
            public void onFailure(String exception) {
                super.onFailure(exception);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                if (!Null.isBlank(response)) {
                    Type lt = new TypeToken<List<ActivityRuleBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<ActivityRuleBean> list = gson.fromJson(response.toString(), lt);
                    // This local dialog shadows the progress dialog field, so the close button
                    // dismisses only the rule popup.
                    final Dialog dialog = new Dialog(OilChangeServiceActivity.this, R.style.dialog_delete);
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
                    // Only the first rule entry's image is shown. Its relative path is appended to
                    // the site root, and pic1 is shown if loading fails.
                    Glide.with(getApplicationContext())
                            .load("http://www.carcare.example/" + list.get(0).getImgsrc())
                            .error(R.drawable.pic1)
                            .into(ig_rule);

                }
            }
        });
    }

    /**
     * Clicks from the five views wired in OilChangeServiceActivity_ViewBinding all arrive here.
     */
    @OnClick({R.id.back, R.id.tv_detailed, R.id.rl_choose_car, R.id.rl_engine_oil, R.id.tv_bug})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_choose_car:
                Intent intent = new Intent(getApplicationContext(), BrandChoiceActivity.class);
                // The picker replies with resultCode 1, and onActivityResult handles that by
                // result code, not by this request code.
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_engine_oil:
            	// An empty list means either no car has been chosen yet or the chosen car has no
            	// oil products.
            	if (list_engine_oil.size()==0) {
            		Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            		return;
				}
                Intent intent_engine_oil = new Intent(getApplicationContext(), ChooseEngineOilActivity.class);
                Bundle bundle = new Bundle();
                // The list goes into a Serializable extra; the cast holds for the ArrayList that
                // getData creates.
                bundle.putSerializable("list", (Serializable) list_engine_oil);
                intent_engine_oil.putExtras(bundle);
                startActivityForResult(intent_engine_oil, 1);
                break;
            case R.id.tv_bug:
            	// Member state is checked first. The returns text is split on "|" and its first
            	// field decides: "1" prompts the user to recharge, and any other value goes on to
            	// getServiceData.
            	HttpClient.get(OilChangeServiceActivity.this,"http://www.carcare.example//Api/Mobile/Account.ashx?Handle=memberstate&mid=" + name,new CallBack<ReturnBean>() {
					@Override
					public void onSuccess(ReturnBean response) {
						String returns = response.getReturns();
						String[] str = returns.split("\\|");
						String state = str[0];
						if (state.equals("1")) {
							new AlertDialog.Builder(OilChangeServiceActivity.this, 5)
							.setTitle("温馨提示")
							.setMessage("当前账号未激活,请先充值激活账号!")
							.setPositiveButton("是",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// "Yes" opens the recharge screen; "No" only closes
											// the dialog.
											Intent intent = new Intent(getApplicationContext(),RechargeDepositActivity.class);
											startActivity(intent);
										}
									})
							.setNegativeButton("否",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).create().show();

						}else{
							getServiceData();
						}
					}
				});
            	
                break;
            case R.id.tv_detailed:
                // This falls through to default, which only breaks.
                getRule();
            default:
                break;
        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // A blank model name sends modelid "-1". A blank trim is turned into characterid "-1" only
        // when the model is present, so a car chosen by brand alone keeps whatever characterid the
        // picker returned.
        if (Null.isBlank(model)) {
            modelid = "-1";
        } else if (Null.isBlank(character)) {
            characterid = "-1";
        }
        // brandid, modelid and characterid are set in onActivityResult, so this request runs only
        // after a car is chosen.
        HttpClient.getStr(this, "http://www.carcare.example//Api/Mobile/CarModels.ashx?Handle=getproductdata&cbid=" + brandid + "&mlid=" + modelid + "&ccaid=" + characterid, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Type lt = new TypeToken<List<EngineOilBean>>() {
                }.getType();
                Gson gson = new Gson();

                List<EngineOilBean> oilList = gson.fromJson(response.toString(), lt);
                // Items of type "1" go to the filter list and all others to the oil list. Example:
                // items typed "1", "2", "2" give one filter and two oils. list_engine_oil is
                // replaced rather than appended to, so it never mixes results from two cars.
                List<EngineOilBean> list_engine_oil_clean = new ArrayList<>();
                list_engine_oil = new ArrayList<>();
                for (EngineOilBean engineOilBean : oilList) {
                    if (engineOilBean.getType().equals("1")) {
                        list_engine_oil_clean.add(engineOilBean);
                    } else {
                        list_engine_oil.add(engineOilBean);
                    }
                }
                // Only the first filter and the first oil are shown. The first oil stays the
                // default until the user picks another.
                if (list_engine_oil_clean.size() != 0) {
                    tvEngineOilClean.setText(list_engine_oil_clean.get(0).getName());
                    tvEngineOilCleanPrice.setText("￥" + list_engine_oil_clean.get(0).getAmount());
                } else {
                    tvEngineOilClean.setText("");
                    tvEngineOilCleanPrice.setText("");
                    Toast.makeText(getApplicationContext(), "此车型活动详情进店咨询", Toast.LENGTH_SHORT).show();
                }
                if (list_engine_oil.size() != 0) {
            		tvEngineOilName.setText(list_engine_oil.get(0).getName());
            		tvEngineOilPrice.setText("￥" + list_engine_oil.get(0).getAmount());
				}else{
					tvEngineOilName.setText("");
					tvEngineOilPrice.setText("");
				}
                // The total is computed only when both the filter price and the oil price are
                // present; otherwise it is cleared.
                if (Null.isBlank(tvEngineOilPrice.getText().toString()) || Null.isBlank(tvEngineOilCleanPrice.getText().toString())) {
                	tvTotal.setText("");
				}else{
					totalPrice();
				}
            }
        });
    }

    //计算总价
    private void totalPrice() {
        // Each price is parsed back from its label after the "￥" sign is removed. A blank filter
        // or oil price counts as 0.
        Double workTimePrice = Double.parseDouble(tvTimePrice.getText().toString().replace("￥", ""));
        Double engineOilCleanPrice = Null.isBlank(tvEngineOilCleanPrice.getText().toString()) ? 0 : Double.parseDouble(tvEngineOilCleanPrice.getText().toString().replace("￥", ""));
        Double engineOilPrice = Null.isBlank(tvEngineOilPrice.getText().toString()) ? 0 : Double.parseDouble(tvEngineOilPrice.getText().toString().replace("￥", ""));

        // The sum is doubled. For example, labour 80, filter 30 and oil 190 give (80+30+190)*2 =
        // 600, which is formatted by StringUtils.fomartPrice.
        Double totalPrice = (workTimePrice + engineOilCleanPrice + engineOilPrice) * 2;
        tvTotal.setText("￥" + StringUtils.fomartPrice(totalPrice));
    }
    
    /**
     * 点击办卡
     */
    private void BugCard() {
		// The card description joins the car, filter and oil names with "|". The fee is the total
		// label without its "￥" sign, and both go into the query string as they are.
		String instructions = tvCar.getText().toString() + "|" + tvEngineOilClean.getText().toString() + "|" + tvEngineOilName.getText().toString();
		String addurl = "http://www.carcare.example//Api/Mobile/MemberServiceCard.ashx?Handle=add&type=3&mid=" + name + "&lpn=" + etCarNum.getText().toString() + "&CarWashCardFee=" + tvTotal.getText().toString().replace("￥", "") + "&instructions=" + instructions;
		HttpClient.get(getApplicationContext(), addurl, new CallBack<AddBankCardBean>() {

			@Override
			public void onSuccess(AddBankCardBean response) {
				// State "-202" leads to payment. In that case info holds the order number and the
				// amount, separated by "|"; "A1|600" gives order A1 and pay 600. Any other state
				// shows info in a toast.
				if ("-202".equals(response.getState())) {
					// The plate is saved before payment starts, so later visits prefill and lock
					// it whether or not the payment completes.
					SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("LicensePlateNumber", etCarNum.getText().toString());
					editor.commit();
					String OrderNumber = response.getInfo().split("\\|")[0];
					String payNumber = response.getInfo().split("\\|")[1];
					double pay = Double.parseDouble(payNumber);
					Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
					intent.putExtra("payNumber", StringUtils.fomartPrice(pay));
					intent.putExtra("OrderNumber", OrderNumber);
					// Request code 0 lets onActivityResult close this screen when payment returns
					// result 1.
					startActivityForResult(intent, 0);
				} else {
					Toast.makeText(getApplicationContext(), response.getInfo(), Toast.LENGTH_SHORT).show();
				}
			}

		});
	}
    
    //车型
    String brand,model,character;
    String brandid,modelid,characterid;
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Payment returning result 1 closes the screen. Any other result 1 is treated as a car
		// selection, and result 2 as an oil selection.
		if (requestCode == 0 && resultCode == 1) {
            finish();
        }else if(resultCode == 1){
			brandid = data.getStringExtra("brandid");
			brand = data.getStringExtra("brand");
			modelid = data.getStringExtra("modelid");
			model = data.getStringExtra("model");
			characterid = data.getStringExtra("characterid");
			character = data.getStringExtra("character");
			// The label shows the most specific name given: the brand if there is no model, the
			// model if there is no trim, otherwise the trim.
			if (Null.isBlank(model)) {
				tvCar.setText(brand);
			}else if(Null.isBlank(character)){
				tvCar.setText(model);
			}else{
				tvCar.setText(character);
			}
			getData();
		}else if (resultCode == 2) {
            // The chosen oil replaces the first-oil default. The price extra is put into the label
            // as received, and totalPrice then parses it after removing any "￥".
            tvEngineOilName.setText(data.getStringExtra("engineOil"));
            tvEngineOilPrice.setText(data.getStringExtra("engineOilMoney"));

            totalPrice();
        }
	}
}
