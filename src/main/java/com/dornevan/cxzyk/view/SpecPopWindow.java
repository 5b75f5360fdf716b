/*
 * Shows a bottom pop-up where the buyer picks one value in each specification group and a
 * quantity, then confirms. The constructor runs init, which fills the views from the product model
 * and wires a SpecListAdapter callback. When every group has a choice, that callback builds the
 * spec strings and asks SpecAction for that combination's stock. The host answers through
 * refreshData, which updates the stock field and labels. On confirm, toAddCartOrBuy checks the
 * choice and stock, writes quantity, price and spec text into the shared product model, and calls
 * CommitAction.
 */
package com.dornevan.cxzyk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.SpecListAdapter;
import com.dornevan.cxzyk.model.CommodityDetailsBean;
import com.dornevan.cxzyk.model.CommoditySpecBean;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class SpecPopWindow extends PopupWindow implements View.OnClickListener {
    private TextView tv_productName;
    private TextView tv_productPrice;
    private TextView tv_sellNumber;
    private TextView tv_storeCount;
    private TextView tv_count;

    private TextView tv_sure;
    private ImageView iv_productImg;
    private ImageView iv_cancle;
    private ImageView iv_countDec;
    private ImageView iv_countAdd;
    private ListView lv_spec;

    private SpecListAdapter specListAdapter;

    private Context context;
    private Activity activity;
    private List<CommoditySpecBean.SpecificationProudct> specificationProudct;
    private CommodityDetailsBean.ProductInfo productDetailModel;
    /**
     * Passed unchanged to CommitAction.toCommit when the user confirms; it stays 0 unless
     * setShowType is called.
     */
    private int type = 0;
    /**
     * Stock for the current selection: seeded from the product in init and replaced by
     * refreshData. It caps the plus button and blocks confirming when it is 0.
     */
    private int RepertoryCount = 0;
    /**
     * Quantity chosen with the plus and minus buttons; toDecOrAdd keeps it at 1 or more and
     * mirrors it into tv_count.
     */
    private int CurrentCount = 1;
    private Boolean checkSpec = false; //是否选择了全部规格
    private CommitAction commitAction;
    private SpecAction specAction;
    /**
     * Both are rebuilt only when every group has a choice, and stay null until then;
     * toAddCartOrBuy stores "" for a null one.
     */
    private StringBuilder specName,specValue;

    /**
     * init runs right away, so productDetailModel must be non-null here and specificationProudct
     * is handed to the adapter as given.
     */
    public SpecPopWindow(Context context, Activity activity, List<CommoditySpecBean.SpecificationProudct> specificationProudct, CommodityDetailsBean.ProductInfo productDetailModel) {
        this.context = context;
        this.activity = activity;
        this.specificationProudct = specificationProudct;
        this.productDetailModel = productDetailModel;
        init();
    }

    /**
     * Receives the specValue string for a full selection; the implementer is expected to answer by
     * calling refreshData.
     */
    public interface SpecAction {
        public void getSpecCount(String goodAttrId);
    }

    //刷新规格数据的库存信息
    public void refreshData(String RepertoryCount,double productPrice,String SellNunber){
        this.RepertoryCount = Integer.parseInt(RepertoryCount);
        tv_productPrice.setText(StringUtils.ObtainCase(productPrice));
        tv_storeCount.setText("库存：" + RepertoryCount + "件");
        tv_sellNumber.setText("销量：" + SellNunber);
    }

    public void setSpecAction(SpecAction specAction) {
        this.specAction = specAction;
    }

    /**
     * Called with the show type once all checks in toAddCartOrBuy pass and the model has been
     * filled in.
     */
    public interface CommitAction {
        public void toCommit(int index);
    }

    public void setCommitAction(CommitAction commitAction) {
        this.commitAction = commitAction;
    }

    public void setShowType(int type) {
        this.type = type;
    }

    private void init() {

        // Starting stock for the plus-button cap and the zero-stock check, before any spec is
        // chosen.
        RepertoryCount = productDetailModel.getRepertoryCount();
        View convertView = LayoutInflater.from(context).inflate(R.layout.poppwindow_commmodity_spec, null);
        this.setContentView(convertView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.AnimBottom);
        //为弹出窗口设置焦点
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        //产品名
        tv_productName = (TextView) convertView.findViewById(R.id.tv_productName);
        //商品单价
        tv_productPrice = (TextView) convertView.findViewById(R.id.tv_productPrice);
        //销量
        tv_sellNumber = (TextView) convertView.findViewById(R.id.tv_sellNumber);
        //商品库存
        tv_storeCount = (TextView) convertView.findViewById(R.id.tv_storeCount);
        //选择购买数量
        tv_count = (TextView) convertView.findViewById(R.id.tv_count);

        tv_sure = (TextView) convertView.findViewById(R.id.tv_sure);
        iv_productImg = (ImageView) convertView.findViewById(R.id.iv_productImg);
        iv_cancle = (ImageView) convertView.findViewById(R.id.iv_cancle);
        iv_countDec = (ImageView) convertView.findViewById(R.id.iv_countDec);
        iv_countAdd = (ImageView) convertView.findViewById(R.id.iv_countAdd);
        lv_spec = (ListView) convertView.findViewById(R.id.lv_spec);
        iv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        iv_countDec.setOnClickListener(this);
        iv_countAdd.setOnClickListener(this);
        tv_productName.setText(productDetailModel.getName());

        tv_productPrice.setText(StringUtils.ObtainCase(productDetailModel.getShopPrice()));
        Glide.with(context).load(productDetailModel.getOriginalImage()).into(iv_productImg);


        tv_sellNumber.setText("销量：" + productDetailModel.getSaleNumber());
        tv_storeCount.setText("库存：" + productDetailModel.getRepertoryCount() + "件");

        if (specListAdapter ==null) {
            specListAdapter = new SpecListAdapter(context, specificationProudct);
            // The map's keys are group positions and its values are the chosen option's position
            // in that group, as used in map.get(i) below.
            specListAdapter.setIndexData(new SpecListAdapter.doAction() {
                @Override
                public void getIndexData(HashMap<Integer, Integer> map) {
                    // A full selection is detected only by the map having one entry per group.
                    if (map.size() == specificationProudct.size()) {
                        checkSpec = true;
                        specValue = new StringBuilder();
                        specName = new StringBuilder();

                        for (int i = 0; i < specificationProudct.size(); i++) {
                            // Example: group "Color" chose "Red" with id 12 and group "Size" chose
                            // "L" with id 34. This gives specValue "Red,12|L,34" and specName
                            // "Color:Red|Size:L"; the "|" is left off after the last group.
                            specValue.append(specificationProudct.get(i).getSpecification().get(map.get(i)).getSpecValueName() + ","); //分别添加每个规格值对应记录
                            specValue.append(specificationProudct.get(i).getSpecification().get(map.get(i)).getSpecValueid());

                            specName.append(specificationProudct.get(i).getSpecValueName() + ":"); //分别添加每个规格对应记录
                            specName.append(specificationProudct.get(i).getSpecification().get(map.get(i)).getSpecValueName());
                            if (i != specificationProudct.size() - 1) {
                                specValue.append("|");
                                specName.append("|");
                            }
                        }
                        // setSpecAction must be called before the last group is chosen, since the
                        // listener is used here without a check.
                        specAction.getSpecCount(specValue.toString());

                    } else {
                        // Clearing a choice drops back to incomplete, but the spec strings from
                        // the last full selection are kept.
                        checkSpec = false;

                    }
                }
            });
            lv_spec.setAdapter(specListAdapter);
        }else {
            specListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                this.dismiss();
                // After dismissing, the price label goes back to the product's base shop price, so
                // a spec-specific price from refreshData does not carry over to the next showing.
                tv_productPrice.setText("￥" + StringUtils.fomartPrice(productDetailModel.getShopPrice()));
                break;
            case R.id.tv_sure:
                //判断库存
                if (RepertoryCount == 0) {
                    Toast.makeText(context, "暂停接单，请联系店家后预约", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断是否购买自家商品
                if(PreferenceManager.getDefaultSharedPreferences(activity).getString("name", "").equals(productDetailModel.getMemLoginID())){
                    Toast.makeText(activity, "不能购买自家商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                toAddCartOrBuy(type);

                break;
            case R.id.iv_countDec:
                toDecOrAdd(0);
                break;
            case R.id.iv_countAdd:
                toDecOrAdd(1);
                break;
        }
    }

    private void toAddCartOrBuy(int type) {

        // A product with no specification groups has nothing to choose, so it counts as fully
        // selected.
        if (specificationProudct == null || specificationProudct.size() == 0) {
            checkSpec = true;
        }
        if (!checkSpec) {
            Toast.makeText(context, "请选择服务规格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stock is read back from the label text, for example "库存：5件" becomes "5", so it reflects
        // the latest refreshData call.
        String store = tv_storeCount.getText().toString().replace("库存：","").replace("件","").trim();
        String count = tv_count.getText().toString();
        if(Integer.parseInt(store)<Integer.parseInt(count)){
            Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }
        // These setters change the product model passed in by the caller, and commitAction must be
        // set by now. The price is parsed from the label text after removing "￥", so that label
        // must hold a plain number once the sign is stripped.
        productDetailModel.setBuyNum(Integer.parseInt(tv_count.getText().toString())); //设置购买数量
        productDetailModel.setBuyPrice(Double.parseDouble(tv_productPrice.getText().toString().replace("￥", ""))); //设置单价
        productDetailModel.setSpecName(specName == null ? "" : specName.toString());  //设置服务规格描述
        productDetailModel.setSpecValue(specValue==null ? "" : specValue.toString());
        commitAction.toCommit(type);
    }

    /**
     * indexNum 1 means plus and 0 means minus. With RepertoryCount 3, pressing plus from 3 leaves
     * CurrentCount at 3.
     */
    private void toDecOrAdd(int indexNum) {
        // Plus is capped by RepertoryCount, while minus is unbounded here and clamped just
        // below.
        if(indexNum==1 && CurrentCount<RepertoryCount){
            CurrentCount++;
        }else if(indexNum==0){
            CurrentCount--;
        }

        // Example: at 1, minus makes 0, which this branch resets to 1 and shows the disabled minus
        // image. From 2, minus gives 1, which also shows the disabled image.
        if (CurrentCount == 0 || CurrentCount == 1) {
            tv_count.setText("1");
            CurrentCount=1;
            iv_countDec.setBackgroundResource(R.drawable.num_no_dec);
        } else {
            tv_count.setText("" + CurrentCount);
            iv_countDec.setBackgroundResource(R.drawable.num_dec);
        }
    }
}
