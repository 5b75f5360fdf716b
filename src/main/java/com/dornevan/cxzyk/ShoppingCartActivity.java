/*
 * Shows the user's cart as an expandable list of shops and their goods. The user can tick goods or
 * whole shops, then send the ticked ones to checkout or delete them. getData loads the cart for
 * the name held in default shared preferences and builds a new adapter. The adapter calls
 * RefreshListener after a tick changes, which updates the select-all box and calls computerTotal.
 * computerTotal rebuilds select_list_data, the total price and the item count from the check flags
 * in list_data. Settlement and deletion both read that list.
 */
package com.dornevan.cxzyk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.adapter.ShoppingCartAdapter;
import com.dornevan.cxzyk.fragment.CartCouponDialogFragment;
import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.ArrayList;

/**
 * Receives two adapter callbacks: one when a tick changes, and one with a shop's group position
 * when that shop's coupon control is used.
 */
public class ShoppingCartActivity extends FragmentActivity implements ShoppingCartAdapter.OnRefreshListener,ShoppingCartAdapter.ReceiveCoupons{

    @BindView(R.id.rt_content)
    RelativeLayout rtContent;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.bt_settlement)
    Button btSettlement;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom_right)
    RelativeLayout rlBottomRight;
    /**
     * The same list instance is handed to each new adapter, so check flags the adapter sets are
     * read here by RefreshListener and computerTotal.
     */
    private ArrayList<ShopCartBean.DATABean> list_data = new ArrayList<>(); //记录购物车数据
    /**
     * Rebuilt by computerTotal. A ticked shop goes in as is. Any other shop with ticked goods goes
     * in as a new entry holding only those goods. Checkout receives this list and deleteGoods
     * walks it.
     */
    private ArrayList<ShopCartBean.DATABean> select_list_data = new ArrayList<>(); //记录选中商品
    private ShoppingCartAdapter adapter;
    /**
     * Mirrors the select-all box; the checkBox case of onClick reads it to decide which way to
     * toggle.
     */
    private boolean itemAllCheck = false; // 是否全选
    private double total_price = 0;  //选中商品总价
    private int product_count = 0; // 选中商品总数
    /**
     * Set by getData and reused in the delete URL, so getDelete relies on getData having run
     * first.
     */
    private String name;

    private Dialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        initLayout();
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initLayout, which reads getIntent, sees the new
        // extras.
        setIntent(intent);
        if (getIntent().getExtras() != null) {
            initLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
        // The footer is reset to zero here; it only shows real totals again once a tick triggers
        // computerTotal.
        checkBox.setChecked(false);  // 去除刷新带来的全选影响
        itemAllCheck = false;
        tvAllPrice.setText("￥0.00");
        btSettlement.setText("结算(0)");
    }

    private void initLayout(){
        Intent intent =getIntent();
        // The back control is shown only when the launching intent carries a true "back" extra;
        // otherwise it keeps its layout visibility.
        if (intent.getBooleanExtra("back",false)){
        back.setVisibility(View.VISIBLE);
        }
        // Progress dialog that deleteGoods shows while it sends delete requests.
        pBar = new Dialog(ShoppingCartActivity.this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        // Returning true consumes group clicks, so shops cannot be collapsed. Together with
        // expandGroup after each load and refresh, every shop stays open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setGroupIndicator(null);
    }

    private void getData(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = sp.getString("name", "");
        // The name defaults to an empty string when no "name" preference is stored.
        String url = "http://api.cart.example//api/shoppingcart2/"+name;
        HttpClient.get(getApplicationContext(), url, new CallBack<ShopCartBean>() {
            @Override
            public void onSuccess(ShopCartBean bean) {
                // With no shops, the empty-cart panel is shown and the list and footer are hidden.
                if (bean.getDATA().size()==0){
                    rtContent.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.GONE);
                }else {
                    rtContent.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.VISIBLE);
                    list_data.clear();
                    list_data.addAll(bean.getDATA());
                    // A fresh adapter is built on every successful load, so both listeners must be
                    // attached again each time.
                    adapter = new ShoppingCartAdapter(getApplicationContext(), list_data);
                    adapter.setRefreshListener(ShoppingCartActivity.this);
                    adapter.setReceiveCoupons(ShoppingCartActivity.this);
                    expandableListView.setAdapter(adapter);
                    for (int i = 0; list_data != null && i < list_data.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // On failure only the footer is hidden; the list and empty panel keep their
                // current visibility.
                rlBottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void RefreshListener() { //方法 当UI 改变时，刷新UI
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // All-selected becomes true only if every shop is ticked. The loop stops at the first
        // unticked shop, leaving false. For shops ticked, ticked, unticked the flag goes true,
        // true, false and breaks. With no shops the loop never runs and the flag keeps its
        // previous value.
        for (int i = 0; i < list_data.size(); i++) {
            expandableListView.expandGroup(i); // 刷新过后全部展开

            if (!list_data.get(i).isCheck()) { //如果DATABean 其中一个组元素没勾选，则不是全选了
                itemAllCheck = false;
                break;
            } else {
                itemAllCheck = true;
            }
        }

        if (itemAllCheck) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        computerTotal();
    }

    /**
     * A ticked shop contributes all its goods, whatever their own flags. An unticked shop
     * contributes only its ticked goods. Example: an unticked shop with good A ticked, 2 bought at
     * 3.5, and good B unticked gives an entry with count 1 and price 7.0. The footer then shows a
     * count of 2 and a total of 7.0.
     */
    public void computerTotal() {
        select_list_data.clear();
        double sum = 0;
        total_price = 0;
        product_count = 0;
        for (ShopCartBean.DATABean bean : list_data) {
            if (bean.isCheck()) {
                select_list_data.add(bean);  //商家全选
            } else {
                ArrayList<ShopCartBean.DATABean.DataBean> data = new ArrayList<>();
                sum = 0;
                for (ShopCartBean.DATABean.DataBean data1 : bean.getData()) {
                    if (data1.isCheck()) { //商品逐个勾选
                        // Writes the line price into the cart item itself, not into a copy.
                        data1.setBuyPrice(data1.getBuyNumber() * data1.getShopPrice());
                        data.add(data1);
                        sum += data1.getBuyPrice(); // 一组商品的总价
                    }
                }
                if (data.size() > 0) {
                    // The new entry copies the shop's name, ID and phone, so checkout sees the
                    // same shop identity with only the ticked goods.
                    ShopCartBean.DATABean selectBean = new ShopCartBean.DATABean();
                    selectBean.setCount(data.size()); //一组商品的种类数目
                    selectBean.setPrice(sum);  //一组商品的总价
                    selectBean.setShop(bean.getShop());
                    selectBean.setShopID(bean.getShopID());
                    selectBean.setPhone(bean.getPhone());
                    selectBean.setData(data);
                    select_list_data.add(selectBean);
                }
            }
        }

        //计算结算价钱
        for (ShopCartBean.DATABean bean : select_list_data) {
            // Totals are recomputed from quantity × unit price. The count adds up quantities, not
            // kinds of goods, so 2 of A and 1 of B give 3.
            for (ShopCartBean.DATABean.DataBean data : bean.getData()) {
                total_price = total_price + data.getBuyNumber() * data.getShopPrice();
                product_count = product_count + data.getBuyNumber();
            }
        }

        btSettlement.setText("去结算(" + product_count + ")");
        tvAllPrice.setText(StringUtils.ObtainCase(total_price));
    }

    /**
     * Sets the flag on every shop and every good, redraws the list, then recomputes totals so the
     * footer matches.
     */
    private void changeCheck(boolean isselect) { //方法 当点击全选时
        itemAllCheck = isselect;

        //改变父和子状态
        for (int i = 0; i < list_data.size(); i++) {
            list_data.get(i).setCheck(isselect);

            for (int j = 0; j < list_data.get(i).getData().size(); j++) {
                list_data.get(i).getData().get(j).setCheck(isselect);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        computerTotal();
    }

    private void deleteGoods(){
        AlertDialog.Builder alert = new AlertDialog.Builder(ShoppingCartActivity.this,5);
        alert.setTitle("温馨提示");
        alert.setMessage("是否删除已选商品!");
        alert.setPositiveButton("是", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                pBar.show();
                // Sends one delete request per selected good, identified by its guid; each success
                // reloads the whole cart.
                for (ShopCartBean.DATABean bean : select_list_data) {
                    for (ShopCartBean.DATABean.DataBean data : bean.getData()) {
                        getDelete(data.getGuid());
                    }
                }
                pBar.dismiss();
                arg0.dismiss();
            }
        });
        alert.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * The URL combines the stored name with the good's guid. Only success is handled, and it calls
     * getData to reload the list.
     */
    private void getDelete( String Guid){

        String url = "http://api.cart.example//api/shoppingcart/"+name+"/"+Guid;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                getData();
            }
        });
    }

    @OnClick({R.id.checkBox, R.id.bt_settlement,R.id.back, R.id.tv_edit,R.id.tv_delete, R.id.bt_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkBox:
                // Toggles from the stored flag rather than the box's own state, then sets the box
                // to match.
                if (itemAllCheck) {
                    changeCheck(false);
                    checkBox.setChecked(false);
                } else {
                    changeCheck(true);
                    checkBox.setChecked(true);
                }
                break;
            case R.id.bt_settlement:
                // "Nothing selected" is detected by comparing the footer text with the same zero
                // string that onResume writes.
                if (tvAllPrice.getText().toString().trim().equals("￥0.00")){
                    Toast.makeText(getApplicationContext(),"请选择商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                // Checkout receives the formatted total and the Serializable list of selected
                // shops and goods.
                bundle.putString("total", StringUtils.fomartPrice(total_price));
                bundle.putSerializable("cartModel", select_list_data);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.bt_shopping:
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit:
                // Edit mode is tracked by the label text. Leaving edit mode unticks everything and
                // zeroes the displayed price.
                if (tvEdit.getText().toString().equals("编辑")){
                    tvEdit.setText("完成");
                    rlBottomRight.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                }else {
                    rlBottomRight.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    changeCheck(false);
                    tvAllPrice.setText(StringUtils.ObtainCase(0.0));
                }
                break;
            case R.id.tv_delete:
                // Uses the same zero-price text check as settlement before asking for
                // confirmation.
                if (tvAllPrice.getText().toString().trim().equals("￥0.00")){
                    Toast.makeText(getApplicationContext(),"请选择商品",Toast.LENGTH_SHORT).show();
                    return;
                }
                deleteGoods();
                break;
        }
    }

    @Override
    public void receive(int position) {
       // Opens the coupon dialog and passes the ID of the shop at the given group position under
       // "MemLoginID".
       CartCouponDialogFragment fragment=new CartCouponDialogFragment();
       fragment.show(getSupportFragmentManager(),"");
        Bundle bundle=new Bundle();
        bundle.putString("MemLoginID",list_data.get(position).getShopID());
        fragment.setArguments(bundle);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
