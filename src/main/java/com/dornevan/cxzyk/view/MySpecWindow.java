/*
 * Shows a bottom popup for a bundle of products, where the user picks one value per specification
 * group for each product and a bundle count, then adds every product to the shopping cart and
 * opens the order screen. The outer list has one row per product. Each row holds a nested list of
 * spec groups, fetched per product on a background thread, and each group holds a grid of values.
 * Loaded groups are kept in specMap and picked values in selectMap; the nested adapters write
 * both, and confirmation reads them. Confirming checks that every product's groups have loaded and
 * every group has a pick, then writes the joined spec names and values into each product map. It
 * then posts one cart request per product, and once all of them return a cart id it starts the
 * order screen with the updated list.
 */
package com.dornevan.cxzyk.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevan.cxzyk.MainTainOrder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.HttpConn;
import com.dornevan.cxzyk.util.SpecModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Project:cxzyk
 * <p/>
 * 套餐选择规格底部dialog
 */
public class MySpecWindow extends PopupWindow implements View.OnClickListener{

    private View view;
    private ListView listView;
    private TextView tv_add,tv_dec,tv_sure,tv_num;
    private Activity activity;
    private HttpConn conn=new HttpConn();
    private String name,servicePrice,id; // name--MemLoginID
    private List<HashMap<String, String>> dataList;   // 商品列表
    private MyListAdapter listAdapter;

    /**
     * Keyed by ProductGuid; each SpecModel is one spec group, whose name is the group name and
     * whose value list holds the choices. A product gets an entry only after its spec request is
     * parsed.
     */
    private HashMap<String,List<SpecModel>> specMap=new HashMap<>(); // 规格-->类名称--类号码列表
    /**
     * Key is the product guid with the group index appended as text (guid "g1", group 0 gives
     * "g10"); the value is the position of the picked value in that group's list.
     */
    private HashMap<String,Integer> selectMap=new HashMap<>(); // 商品的点击类列表
    /**
     * Counts cart requests that returned a cart id; the popup proceeds to the order screen when it
     * reaches dataList.size().
     */
    private int cartCount; // 已加入购物车的商品数

    /**
     * The product maps are used in place, so BuyNumber, the spec fields and Guid written later
     * appear in the caller's list too.
     */
    public MySpecWindow(Activity activity, List<HashMap<String, String>> dataList,String name,String servicePrice,String id) {
        this.activity = activity;
        this.dataList=dataList;
        this.servicePrice=servicePrice;
        this.id=id;
        this.name=name;
        init();
    }


    private void init() {
        view =View.inflate(activity,R.layout.myspecwindow,null);
        listView= (ListView) view.findViewById(R.id.listView);
        tv_add= (TextView) view.findViewById(R.id.add);
        tv_dec= (TextView) view.findViewById(R.id.dec);
        tv_num= (TextView) view.findViewById(R.id.num);
        tv_sure= (TextView) view.findViewById(R.id.sure);

        tv_add.setOnClickListener(this);
        tv_dec.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // 商品列表
        if (listAdapter==null){
            listAdapter=new MyListAdapter();
            listView.setAdapter(listAdapter);
        }else{
            listAdapter.notifyDataSetChanged();
        }

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer division happens before the multiply, so a 1000 px display gives 1000/3*2 = 666.
        this.setHeight(activity.getWindowManager().getDefaultDisplay().getHeight()/3*2);
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.add:  // 增加服务项目数量
                toChangeNum(1);
                break;

            case R.id.dec: // 减少服务项目数量
                toChangeNum(0);
                break;

            case R.id.sure: // 确认订单
                toConfirm();
                break;

        }
    }

    /**
     * 确认订单
     */
    private void toConfirm() {
        // Totals the spec groups of all loaded products, so that every group must have a pick
        // recorded in selectMap.
        int size=0;
        for (Map.Entry<String,List<SpecModel>> entry:specMap.entrySet()){
            size=size+entry.getValue().size();
        }
        // specMap.size() below dataList.size() means some product's groups have not arrived yet,
        // so that product could otherwise slip through with no picks.
        if (selectMap.size()<size || specMap.size()<dataList.size()){ // 规格未加载完的商品也算未选
            Toast.makeText(activity,"请选择服务规格",Toast.LENGTH_SHORT).show();
        }else{
            // Reset before the requests start, because the worker threads increment it and compare
            // it with the list size.
            cartCount=0;
            for (int i=0;i<dataList.size();i++){
                dataList.get(i).put("SpecificationName",getSpecificationName(dataList.get(i).get("ProductGuid")));
                dataList.get(i).put("SpecificationValue",getSpecificationValue(dataList.get(i).get("ProductGuid")));
                addCart(dataList.get(i));
            }
        }
    }


    /**
     * Runs on its own thread, one per product, so the requests may finish in any order; results
     * reach the UI only through the outer handler.
     */
    private void addCart(final HashMap<String, String> hashMap) {
        new Thread() {
            public void run() {
                // The spec and count fields come from the product map, filled in by toConfirm and
                // toChangeNum before this call.
                StringBuffer tempBuffer = conn.postArray("/api/shoppingcartplusguid", "MemLoginID=" + name
                        + "&ProductGuid=" + hashMap.get("ProductGuid")
                        + "&BuyPrice=" + hashMap.get("ShopPrice")
                        + "&BuyNumber=" + hashMap.get("BuyNumber")
                        + "&Attributes=&ExtensionAttriutes=&SpecificationName="+hashMap.get("SpecificationName")
                        +"&SpecificationValue="+hashMap.get("SpecificationValue")+"&RepertoryCount="+hashMap.get("RepertoryCount"));
                try {
                    JSONObject result=new JSONObject(tempBuffer.toString());
                    // The server's cart id is stored in the product map so the order screen
                    // receives it in the list.
                    hashMap.put("Guid",result.getString("shopcartguid"));
                    // 所有商品加入购物车后跳转订单页
                    synchronized (MySpecWindow.this){
                        cartCount++;
                        if (cartCount==dataList.size()){
                            Message message=Message.obtain();
                            message.what=1;
                            handler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON or lacks shopcartguid shows a failure toast;
                    // cartCount is not raised, so the order screen will not open.
                    Message message=Message.obtain();
                    message.what=2;
                    handler.sendMessage(message);
                }
            }

        }.start();

    }


    /**
     * Created on the thread that builds the popup, so its messages run there: 1 opens the order
     * screen with the product list, the service price and the id, then closes the popup; 2 shows
     * the cart failure.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                Intent intent=new Intent(activity, MainTainOrder.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",(ArrayList)dataList);
                bundle.putString("servicePrice",servicePrice);
                bundle.putString("id",id);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                MySpecWindow.this.dismiss();
            }else if (msg.what==2){
                Toast.makeText(activity,"加入购物车失败",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Joins the group names with ";" and drops the trailing separator, so groups "Color" and
     * "Size" give "Color;Size". A product with no groups gives "".
     */
    private String getSpecificationName(String id){  // 获取规格名称
        if (specMap.get(id).size()>0){
            String temp="";
            for (int i=0;i<specMap.get(id).size();i++){
                temp+=specMap.get(id).get(i).getSpecValueName()+";";
            }
            return temp.substring(0,temp.length()-1);
        }
        else{
            return  "";
        }
    }

    private String getSpecificationValue(String id){  // 获取规格号码
        if (specMap.get(id).size()>0){
            String temp="";
            for (int i=0;i<specMap.get(id).size();i++){
                SpecModel demo=specMap.get(id).get(i);
                // Looks up the picked position under the guid plus group index key, so picks "Red"
                // and "L" give "Red|L" after the last "|" is cut.
                temp+=demo.getSpecValueList().get(selectMap.get(id+i)).getSpecValueName()+"|";
            }
            return temp.substring(0,temp.length()-1);
        }
        else{
            return  "";
        }
    }

    /**
     * An argument of 1 adds one set; any other value removes one.
     */
    private void toChangeNum(int i) {
        int num=Integer.parseInt(tv_num.getText().toString());

        if (i==1){  // 增加数量
            int nowNum=num+1;
            // The count may not exceed the smallest stock in the bundle; with a minimum stock of 3
            // and a count of 3, the new value 4 is refused and 3 stays.
            if (nowNum>getMinCount()){
                Toast.makeText(activity,"购买套数不能大于组合商品最小库存",Toast.LENGTH_SHORT).show();
            }else{
                tv_num.setText(nowNum+"");
            }

        }else{
            int nowNum=num-1;
            // Going from 1 to 0 is refused, so the count never drops below one.
            if (nowNum==0){
                Toast.makeText(activity,"请抢至少购买一套",Toast.LENGTH_SHORT).show();
            }else{
                tv_num.setText(nowNum+"");
            }

        }

        // Copies the shown count into every product's BuyNumber, even when the change was refused,
        // so all products are bought in the same number.
        for (int j=0;j<dataList.size();j++){
            dataList.get(j).put("BuyNumber",tv_num.getText().toString());
        }

    }

    /**
     * 获取组合商品最小的库存
     * @return  最小的库存
     */
    private int getMinCount() {
        // Starts from the first product's stock, or 0 for an empty list, and keeps the lowest;
        // stocks "5", "2" and "9" give 2.
        int minCount=dataList.size()>0?Integer.parseInt(dataList.get(0).get("RepertoryCount")):0;
        for (int i=0;i<dataList.size();i++){
            if (minCount>Integer.parseInt(dataList.get(i).get("RepertoryCount"))){
                minCount=Integer.parseInt(dataList.get(i).get("RepertoryCount"));
            }
        }
        return minCount;
    }




    ///////////////////////////////////////////////////////////////////////商品列表适配器//////////////////////////////////////////////////////////


    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList==null?0:dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                holder=new ViewHolder();
                convertView=View.inflate(activity, R.layout.item_maintain_product_list,null);
                holder.productImg= (ImageView) convertView.findViewById(R.id.productImg);
                holder.back= (ImageView) convertView.findViewById(R.id.back);
                holder.productName= (TextView) convertView.findViewById(R.id.productName);
                holder.productPrice= (TextView) convertView.findViewById(R.id.productPrice);
                holder.RepertoryCount= (TextView) convertView.findViewById(R.id.RepertoryCount);
                holder.saleNum= (TextView) convertView.findViewById(R.id.saleNum);
                holder.listView= (ListView) convertView.findViewById(R.id.listView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            // Only the first row shows the back arrow; rows are recycled, so the other rows must
            // hide it again.
            if (position==0){
                holder.back.setVisibility(View.VISIBLE);
            }else{
                holder.back.setVisibility(View.INVISIBLE);
            }
            ImageLoader.getInstance().displayImage(dataList.get(position).get("OriginalImage"),holder.productImg);
            holder.productName.setText(dataList.get(position).get("ProductName"));
            holder.productPrice.setText("￥ "+dataList.get(position).get("ShopPrice"));
            holder.RepertoryCount.setText("(库存 "+dataList.get(position).get("RepertoryCount")+")");
            holder.saleNum.setText("已售 "+dataList.get(position).get("SaleNumber"));

            holder.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MySpecWindow.this.dismiss();
                }
            });

            // A new spec adapter is built on every bind, and each one starts its own spec request
            // for that product.
            holder.listView.setAdapter(new MySpecNameAdapter(dataList.get(position).get("ProductGuid")));

            return convertView;
        }


    }

    /**
     * Shared by all three adapters; each one fills only the fields of its own row layout.
     */
    class ViewHolder {
        ImageView productImg,back;
        TextView productName,productPrice,RepertoryCount,saleNum,specName,specValue;
        ListView listView;
        GridView gridView;
    }


    ///////////////////////////////////////////////////////////////////////类名称列表适配器//////////////////////////////////////////////////////////

    class MySpecNameAdapter extends BaseAdapter {  // 类名称适配器
        private String guid;  // 类名称对应的商品id

        /**
         * The handler field is set up before this body runs, so it already exists when the thread
         * posts its result.
         */
        public MySpecNameAdapter(String guid) {
            this.guid = guid;

            new Thread(){
                public void run(){
                    StringBuffer resultBuffer=conn.getArray("/api/SpecificationList/"+guid);
                    Message message=Message.obtain();
                    message.what=1;
                    message.obj=resultBuffer;
                    handler.sendMessage(message);
                }
            }.start();
        }
         Handler handler=new Handler(){
             @Override
             public void handleMessage(Message msg) {
                 if (msg.what==1){
                     // A null reply leaves specMap without this product, so toConfirm keeps asking
                     // for a selection.
                     if (msg.obj==null){
                         return;
                     }
                     try {
                         // Each element of SpecificationProudct is one group: its SpecValueName is
                         // the group title and its Specification array lists the values, each with
                         // its own SpecValueName.
                         JSONArray jsonArray=new JSONObject(msg.obj.toString()).getJSONArray("SpecificationProudct");

                         List<SpecModel> list=new ArrayList<>();
                         for (int i=0;i<jsonArray.length();i++){
                             JSONObject json=jsonArray.getJSONObject(i);
                             SpecModel demo=new SpecModel();

                             List<SpecModel.SpecValue> valueList=new ArrayList<>();
                             for (int j=0;j<json.getJSONArray("Specification").length();j++){
                                 SpecModel.SpecValue demo2=new SpecModel.SpecValue();
                                 demo2.setIsSelect(false); // 初始都为未选
                                 demo2.setSpecValueName(json.getJSONArray("Specification").getJSONObject(j).getString("SpecValueName"));
                                 valueList.add(demo2);
                             }

                             demo.setSpecValueName(json.getString("SpecValueName"));
                             demo.setSpecValueList(valueList);
                             list.add(demo);
                         }

                         // Replacing the entry with fresh values resets the isSelect flags to
                         // unselected, while existing selectMap entries stay as they were.
                         specMap.put(guid,list);

                         MySpecNameAdapter.this.notifyDataSetChanged();
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }
             }
         };

        @Override
        public int getCount() {
            // Shows no rows until the spec reply for this guid has been stored.
            return specMap.get(guid)==null?0:specMap.get(guid).size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                holder=new ViewHolder();
                convertView=View.inflate(activity, R.layout.item_spec_value,null);
                holder.specName= (TextView) convertView.findViewById(R.id.specName);
                holder.gridView= (GridView) convertView.findViewById(R.id.gridView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.specName.setText(specMap.get(guid).get(position).getSpecValueName());
            // Passes the group index so the value adapter can build its selectMap key.
            holder.gridView.setAdapter(new MySpecValueAdapter(specMap.get(guid).get(position).getSpecValueList(),guid,position));
            return convertView;
        }
    }

    ///////////////////////////////////////////////////////////////////////号码列表适配器//////////////////////////////////////////////////////////

    class MySpecValueAdapter extends BaseAdapter {   // 号码适配器
        /**
         * Used with guid as the selectMap key for the picked value.
         */
        private int fatherPos;  // 所属类名称位置
        private String guid;  // 商品id
        List<SpecModel.SpecValue> list;

        public MySpecValueAdapter(List<SpecModel.SpecValue> list,String guid,int fatherPos) {
            this.guid=guid;
            this.list=list;
            this.fatherPos=fatherPos;
        }


        @Override
        public int getCount() {
            return list==null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                holder=new ViewHolder();
                convertView=View.inflate(activity, R.layout.item_maintain_spec_value,null);
                holder.specValue= (TextView) convertView.findViewById(R.id.specValue);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.specValue.setText(list.get(position).getSpecValueName());
            // A pick is recorded in selectMap only when a selected cell is drawn, so a click takes
            // effect there only after the redraw that notifyDataSetChanged triggers.
            if (list.get(position).getIsSelect()){
                selectMap.put(guid+fatherPos,position);
                holder.specValue.setBackgroundResource(R.drawable.sort_click);
            }else{
                holder.specValue.setBackgroundResource(R.drawable.sort_noclick);
            }

            holder.specValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every other value in the group so only one stays selected, and the
                    // redraw then records it.
                    for (int i=0;i<list.size();i++){
                        if (position==i){
                            list.get(i).setIsSelect(true);
                        }else{
                            list.get(i).setIsSelect(false);
                        }
                    }
                    MySpecValueAdapter.this.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }
}
