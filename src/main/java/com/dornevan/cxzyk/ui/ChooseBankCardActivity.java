/*
 * Lists the member's saved bank cards so that one can be picked and returned to the caller, and
 * lets cards be added or deleted. getData shows a progress dialog, fetches the list for the member
 * id from preferences and installs a ChooseBankCardAdapter, passing it the "bankId" extra. A long
 * press records the row index, and the context menu's delete entry then sends a delete request for
 * that row; a reply with state "-202" reloads the list. A tap returns the card with result 1, back
 * returns result 2, and result 1 from the add screen reloads the list.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.ChooseBankCardAdapter;
import com.dornevan.cxzyk.model.AddBankCardBean;
import com.dornevan.cxzyk.model.BankCardBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/*
 * 选择银行卡
 * */
public class ChooseBankCardActivity extends BaseActivity implements
        ChooseBankCardAdapter.Onclick, ChooseBankCardAdapter.OnLongClick {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String name;
    /**
     * Progress dialog shown for each list load and dismissed on either reply.
     */
    private Dialog pBar;
    /**
     * Last parsed list. click and DeleteBankCard index into it, so it must be loaded before either
     * runs.
     */
    private List<BankCardBean> data;    //数据
    private ChooseBankCardAdapter adapter;
    /**
     * Row index from the most recent long press, read by DeleteBankCard.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank_card);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        // Created before getData, which shows it immediately.
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        getData();
    }

    private void getData() {
        pBar.show();
        String url = "http://www.carservice.example//Api/Mobile/CashForwardInterface.ashx?Handle=getbanklist&mid=" + name;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                pBar.dismiss();
                Type bgType = new TypeToken<List<BankCardBean>>() {
                }.getType();
                data = new Gson().fromJson(str.toString(), bgType);

                if (data.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext())); // 布局管理器。
                    recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(),
                            LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
                    // The caller's "bankId" extra is handed to the adapter together with the list.
                    String bankId = getIntent().getStringExtra("bankId");
                    adapter = new ChooseBankCardAdapter(getApplicationContext(), data,bankId);
                    recyclerView.setAdapter(adapter); // 设置适配器。
                    adapter.setOnLongClick(ChooseBankCardActivity.this);
                    adapter.setOnclick(ChooseBankCardActivity.this);
                } else {
                    // Clearing the adapter stops an earlier list from staying visible after a
                    // reload that returns nothing.
                    recyclerView.setAdapter(null);
                }
                // Registered on every successful reply, so a long press on the list opens the
                // delete menu.
                registerForContextMenu(recyclerView);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                pBar.dismiss();
                // On failure the list is emptied as well as the dialog dismissed.
                recyclerView.setAdapter(null);
            }
        });
    }

    @OnClick({R.id.back, R.id.ig_add})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                // Back returns result 2, which differs from the result 1 sent with a chosen card.
                setResult(2);
                finish();
                break;
            case R.id.ig_add:
                // Request code 0. onActivityResult ignores the request code and reloads whenever
                // the result code is 1.
                startActivityForResult(new Intent(getApplicationContext(),AddBankCardActivity.class),0);
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // A single item with id 0, which onContextItemSelected maps to deletion.
        menu.add(0, 0, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                DeleteBankCard();
                break;
        }
        return super.onContextItemSelected(item);
    }

    //删除银行卡
    private void DeleteBankCard() {
        String url = "http://www.carservice.example//Api/Mobile/CashForwardInterface.ashx?Handle=deletebank&id="
                + data.get(position).getId();
        HttpClient.get(getApplicationContext(), url, new CallBack<AddBankCardBean>() {
            @Override
            public void onSuccess(AddBankCardBean bean) {
                // Only state "-202" triggers a reload. Both branches toast the server's info text.
                if ("-202".equals(bean.getState())) {
                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                    getData();
                } else {
                    Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so that the result is in place when the activity finishes.
        setResult(2);
        super.onBackPressed();
        finish();
    }

    @Override
    public void click(int position) {
        // The launching intent is reused as the result carrier, so its original extras travel back
        // along with the card fields.
        Intent intent = getIntent();
        intent.putExtra("bankname", data.get(position).getBankname());
        intent.putExtra("bankcardid", data.get(position).getBankcardid());
        intent.putExtra("id", data.get(position).getId());
        setResult(1, intent);
        finish();
    }

    @Override
    public void OnLongClick(int position) {
        // Only stores the index; the context menu registered on the list carries out the delete.
        this.position = position;
    }
}
