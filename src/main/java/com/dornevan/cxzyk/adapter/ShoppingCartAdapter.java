/*
 * Shows a shopping cart as an expandable list, with one group per shop and one child per product.
 * Check flags and quantities live on the beans in list_data. Group and child rows change those
 * flags, then call the refresh listener so the host can redraw and recompute. The plus and minus
 * buttons change a product's quantity and subtotal locally, refresh, and then post the new
 * quantity to the cart update endpoint. Coupon taps pass the group position to the receiveCoupons
 * callback. Click handlers call both callbacks directly, so both must be set before rows can be
 * tapped.
 */
package com.dornevan.cxzyk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    private Context             context;
    private List<ShopCartBean.DATABean>   list_data;
    /**
     * Called after every check or quantity change so the host can redraw the list and anything
     * that depends on it.
     */
    private ShoppingCartAdapter.OnRefreshListener refreshListener;

    public ShoppingCartAdapter(Context context, List<ShopCartBean.DATABean> list_data) {
        this.context = context;
        this.list_data = list_data;
    }

    @Override
    public int getGroupCount() {
        // Zero groups when the list is null or Null.isBlank reports it as blank.
        return !Null.isBlank(list_data) && list_data!=null ? list_data.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroup and getChild return null. Row code reads list_data by position instead.
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(list_data==null)return 0;
        // A group whose product list is null shows no children.
        if(list_data.get(groupPosition).getData()==null)return 0;
        return list_data.get(groupPosition).getData().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0. With hasStableIds false, these ids are not treated as stable.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // A null convertView means a new row is inflated and its holder stored in the tag.
        // Otherwise the holder is read back from the recycled view's tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_shoppingcart_group_title, null);
            holder.ig_check = (ImageView) convertView.findViewById(R.id.ig_check);
            holder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_shop_name.setText(list_data.get(groupPosition).getShop());
        //判断组是否勾选
        if (list_data.get(groupPosition).isCheck()) {
            holder.ig_check.setBackgroundResource(R.drawable.checked);
            holder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改组勾选状态
                    list_data.get(groupPosition).setCheck(false);
                    //处理子条目勾选状态
                    for (ShopCartBean.DATABean.DataBean dataBean : list_data.get(groupPosition).getData()) {
                        dataBean.setCheck(false);
                    }
                    refreshListener.RefreshListener(); //刷新页面，重新加载数据
                }
            });
        } else {
            holder.ig_check.setBackgroundResource(R.drawable.checkno);
            holder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //总组，属于整个店铺
                    boolean isGroupVisi = true;
                    //循环分组中的子条目
                    for (ShopCartBean.DATABean.DataBean dataBean : list_data.get(groupPosition).getData()) {

                        // Only products with stock above zero get checked. One out-of-stock
                        // product leaves the shop unchecked. Example: stocks 3, 0, 5 check the
                        // first and third products, and the shop stays unchecked.
                        if (dataBean.getRepertoryCount() > 0) {
                            dataBean.setCheck(true); //库存大于0的可以购买
                        } else {
                            isGroupVisi = false;  //整个店铺不能被选中
                            dataBean.setCheck(false);  //没有库存的不买
                        }
                    }
                    list_data.get(groupPosition).setCheck(isGroupVisi);
                    refreshListener.RefreshListener(); //刷新页面，重新加载数据
                }
            });
        }
        // Rebound on every call so the callback receives the groupPosition of the row currently
        // shown.
        holder.tv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveCoupons.receive(groupPosition);
            }
        });
        return convertView;
    }

    @SuppressLint("NewApi")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // Same reuse scheme as group rows, with the child holder kept in the view tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_shoppingcart_product, null);
            holder.ig_check = (ImageView) convertView.findViewById(R.id.ig_check);
            holder.ig_icon = (ImageView) convertView.findViewById(R.id.ig_icon);
            holder.et_number = (EditText) convertView.findViewById(R.id.et_number);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
            holder.ig_add = (ImageView) convertView.findViewById(R.id.ig_add);
            holder.ig_cut = (ImageView) convertView.findViewById(R.id.ig_cut);
            holder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
            holder.tv_specifications = (TextView) convertView.findViewById(R.id.tv_specifications);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        //得到子条目item数据bean对象
        final ShopCartBean.DATABean.DataBean dataBean = list_data.get(groupPosition).getData().get(childPosition);

        Glide.with(context)
                .load(dataBean.getOriginalImge().replace("_100X100.jpg",""))
                .error(R.drawable.pic1)
                .into(holder.ig_icon);

        holder.tv_specifications.setText(dataBean.getSpecificationName());
        holder.tv_Name.setText(dataBean.getName());
        holder.tv_price.setText(StringUtils.ObtainCase(dataBean.getShopPrice()));
        holder.et_number.setText(dataBean.getBuyNumber()+"");
        // Quantity 1 gets the num_no_dec background, which matches the minus handler ignoring taps
        // at 1.
        if (dataBean.getBuyNumber() == 1) {
            holder.ig_cut.setBackgroundResource(R.drawable.num_no_dec);
        } else {
            holder.ig_cut.setBackgroundResource(R.drawable.num_dec);
        }
        // Opens details with only the product guid, and no ProductSign extra.
        holder.ig_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CommodityDetailsActivity.class);
                intent.putExtra("guid", dataBean.getProductGuid());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        //判断子条目是否勾选
        if (dataBean.isCheck()) {
            holder.ig_check.setBackgroundResource(R.drawable.checked);
            //选中按钮点击事件监听,取消选中
            holder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataBean.setCheck(false); //改了子条目的勾选状态
                    boolean isGroupVisi = true; //设置默认为默认店铺全选状态
                    //变换店铺全选状态
                    for (ShopCartBean.DATABean.DataBean data_bean2 : list_data.get(groupPosition).getData()) {
                        if(!data_bean2.isCheck()) {
                            isGroupVisi = false;
                        }
                    }
                    //变换全选按钮状态
                    list_data.get(groupPosition).setCheck(isGroupVisi);
                    refreshListener.RefreshListener();//会调用其他位置也要刷新的界面效果
                }
            });
        } else {
            holder.ig_check.setBackgroundResource(R.drawable.checkno);

            //对未选中的商品，设置监听事件
            holder.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataBean.setCheck(true); //改了子条目的勾选
                    //逻辑：设置默认全选状态
                    boolean isGroupVisi = true; //设置默认为默认店铺全选状态
                    //变换店铺全选状态
                    for (ShopCartBean.DATABean.DataBean data_bean2 : list_data.get(groupPosition).getData()) {
                        if(!data_bean2.isCheck()) { //有一个子条目没有勾选，就不为全选状态
                            isGroupVisi = false;
                        }
                    }
                    //变换全选按钮状态
                    list_data.get(groupPosition).setCheck(isGroupVisi);
                    refreshListener.RefreshListener();//会调用其他位置也要刷新的界面效果
                }
            });
        }

        //减少数量的点击事件
        holder.ig_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // child数量减1，网络数据模型（同步到网络，刷新购物车）
                if (dataBean.getBuyNumber() != 1) {
                    dataBean.setBuyNumber(dataBean.getBuyNumber() - 1);
                    //修改小计
                    holder.et_number.setText(dataBean.getBuyNumber() + "");
                    // Subtotal is quantity times unit price, for example 2 × 19.5 = 39.0.
                    dataBean.setBuyPrice(dataBean.getBuyNumber() * dataBean.getShopPrice());
                    refreshListener.RefreshListener();
                    // Runs after the local change and refresh, so the screen shows the new
                    // quantity before the server answers.
                    toAddCartOrBuy(dataBean);
                }

            }
        });

        holder.ig_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as decrease: update the bean, the text and the subtotal, refresh,
                // then sync.
                dataBean.setBuyNumber(dataBean.getBuyNumber() + 1);
                holder.et_number.setText(dataBean.getBuyNumber() + "");
                dataBean.setBuyPrice(dataBean.getBuyNumber() * dataBean.getShopPrice());
                refreshListener.RefreshListener();
                toAddCartOrBuy(dataBean);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so interaction happens only through the listeners on
        // their inner views.
        return false;
    }

    /**
     * 将购物车中商品的数量同步到服务器
     */

    private void toAddCartOrBuy(ShopCartBean.DATABean.DataBean dataBean) {

        // MemLoginID comes from the default preferences key "name", with an empty string if that
        // key is absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        HashMap<String,String> params = new HashMap<>();
        params.put("MemLoginID",sp.getString("name",""));
        params.put("ProductGuid",dataBean.getProductGuid());
        // The price is sent as formatted by StringUtils.fomartPrice. Quantity and stock are sent
        // as decimal strings.
        params.put("BuyPrice", StringUtils.fomartPrice(dataBean.getBuyPrice()));
        params.put("BuyNumber",""+dataBean.getBuyNumber() );
        params.put("Attributes","");
        params.put("ExtensionAttriutes","");
        params.put("SpecificationName",dataBean.getSpecificationName());
        params.put("SpecificationValue",dataBean.getSpecificationValue());
        params.put("RepertoryCount", dataBean.getRepertoryCount()+"");
        // IsReal is always sent as "1", whatever the bean holds.
        params.put("IsReal","1");

        // The success callback is empty, so the reply never changes the local quantity or
        // subtotal.
        HttpClient.post(context, "http://api.shop.example//api/shoppingcart/Update", params, new CallBack<ReturnBean>() {

            @Override
            public void onSuccess(ReturnBean returnBean) {
            }
        });

    }

    /**
     * Receives coupon taps from group rows. It is set by setReceiveCoupons.
     */
    private ReceiveCoupons receiveCoupons;
    public void setReceiveCoupons(ReceiveCoupons receiveCoupons){
        this.receiveCoupons=receiveCoupons;
    }

    public interface ReceiveCoupons{
        /**
         * gposition is the group's index in list_data.
         */
        void receive(int gposition);
    }

    //刷新页面，重新加载数据的接口回调
    public interface OnRefreshListener {
        /**
         * Invoked after each local check or quantity change made by this adapter.
         */
        void RefreshListener();

    }

    /**
     * Caches the product row's views in the convertView tag, so reused rows skip findViewById.
     */
    public static class ChildViewHolder {
        ImageView ig_check;
        TextView tv_price;
        LinearLayout ll_check;
        TextView tv_specifications;
        EditText et_number;
        ImageView ig_cut;
        ImageView ig_add;
        TextView tv_Name;
        ImageView ig_icon;
    }

    //分组标题的HolderView
    public static class GroupViewHolder {
        ImageView ig_check;
        TextView tv_shop_name;
        LinearLayout ll_check;
        TextView tv_coupon;
    }

    /**
     * Must be set before the cart is shown, because every check and quantity handler calls it.
     */
    public void setRefreshListener(ShoppingCartAdapter.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
