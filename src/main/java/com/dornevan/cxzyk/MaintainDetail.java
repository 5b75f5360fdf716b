/*
 * Shows the products of one maintenance package, their running price total, and a spec popup used
 * to add them to the cart. onCreate reads the "id" extra and the stored login name, wires the
 * views in init, then getData fetches the rows on a worker thread and hands the response to
 * handler on the main thread. handler parses each row into a map in dataList, which the list
 * adapter, the MySpecWindow and subTotalPrice all read. While change mode is on, each row shows a
 * swap button that opens ChangeProduct; onActivityResult then replaces that row and recomputes the
 * total.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.HttpConn;
import com.dornevan.cxzyk.view.MySpecWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainDetail extends BaseActivity {

	private TextView tv_maintainName;
	private TextView tv_total;
	private TextView tv_tobuy;

	private String id;
	private String name;
	private TextView tv_change;
	/**
	 * 0 hides every row's swap button and any other value shows it; tv_change flips it between 0
	 * and 1.
	 */
	private int isChange = 0;
	private ListView listView;
	/**
	 * One map of string values per product row; the adapter is given this same list, so edits here
	 * appear after notifyDataSetChanged.
	 */
	private List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private MyAdapter adapter;
	private DisplayImageOptions options;
	private Dialog pBar;
	private MySpecWindow specWindow;
	private HttpConn conn = new HttpConn();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintian_detail);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("商品详情");
		this.id = getIntent().getStringExtra("id");
		// An empty string means no user is logged in; toAddCart reads it again before use.
		this.name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
		init();
		getData();
	}

	/**
	 * Shows the progress dialog on the main thread, then runs the blocking HTTP call on a new
	 * thread, since Android forbids network access on the main thread; the result goes back as a
	 * what=1 message whose obj may be null.
	 */
	private void getData() {
		pBar = new Dialog(MaintainDetail.this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        pBar.show();
        new Thread() {
			public void run() {
				StringBuffer stringfy = conn.getArray("/api/maintaindetail/" + getIntent().getStringExtra("id"));
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = stringfy;
				handler.sendMessage(msg);
			}
        }.start();
	}

	/**
	 * Created while the activity is being constructed on the main thread, so handleMessage runs
	 * there and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Dismissed before any parsing, so the dialog closes even when the response is null or
			// malformed.
			if(pBar!=null){
				pBar.dismiss();
			}
			switch (msg.what) {
			case 1:
				// A null response leaves the list empty and the total unchanged.
				if(msg.obj == null)return;
				JSONArray array;
				try {
					// Expects an object with a "data" array; a missing key throws JSONException
					// and ends the loop, but rows already added stay in dataList.
					array = new JSONObject(msg.obj.toString()).getJSONArray("data");
					for(int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("ProductGuid", obj.getString("Guid"));
						map.put("Id", obj.getString("Id"));
						map.put("ProductName", obj.getString("Name"));
						map.put("OriginalImage", obj.getString("OriginalImage"));
						map.put("SaleNumber", obj.getString("SaleNumber"));
						map.put("RepertoryCount", obj.getString("RepertoryCount"));
						map.put("ShopPrice", obj.getString("ShopPrice"));
						map.put("MarketPrice", obj.getString("MarketPrice"));
						map.put("ShopName", obj.getString("ShopName"));
						// The shop id comes from the nested ShopInfoModel object's MemLoginID.
						map.put("ShopID", obj.getJSONObject("ShopInfoModel").getString("MemLoginID"));
						// BuyPrice starts equal to ShopPrice, and BuyNumber is fixed at "1", so
						// the first total is the plain sum of shop prices.
						map.put("BuyPrice", obj.getString("ShopPrice"));
						map.put("IsReal", obj.getString("IsReal"));
						map.put("SubstationID", obj.getString("SubstationID"));
						map.put("MemLoginID", name);
						map.put("BuyNumber", "1");
						dataList.add(map);
					}
					// The adapter is created once and only notified on later responses.
					if(adapter == null) {
						adapter = new MyAdapter(dataList);
						listView.setAdapter(adapter);
					}else {
						adapter.notifyDataSetChanged();
					}
					// The popup is built only once data has arrived; until then toAddCart returns
					// without showing anything.
					specWindow = new MySpecWindow(MaintainDetail.this,dataList,name,getIntent().getStringExtra("servicePrice"),id);
					subTotalPrice();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};

	class MyAdapter extends BaseAdapter {
		private List<HashMap<String, String>> list;
		class ViewHolder {
			TextView productName;
			TextView productPrice;
			TextView change;
			ImageView productImg;
		}
		public MyAdapter(List<HashMap<String, String>> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row map; callers read rows from list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = null;
			 ViewHolder holder = null;
			 // Inflates and caches child views in a ViewHolder only when there is no recycled row,
			 // so findViewById runs once per row view.
			 if(convertView == null) {
				 holder = new ViewHolder();
				 v = View.inflate(getApplicationContext(), R.layout.item_maintain_detail, null);
				 holder.productName = (TextView) v.findViewById(R.id.productName);
				 holder.change = (TextView) v.findViewById(R.id.change);
				 holder.productPrice = (TextView) v.findViewById(R.id.productPrice);
				 holder.productImg = (ImageView) v.findViewById(R.id.productImg);
				 v.setTag(holder);
			 }else {
				 v = convertView;
				 holder = (ViewHolder) v.getTag();
			 }
			 holder.productName.setText(this.list.get(position).get("ProductName"));
			 holder.productPrice.setText("￥ " + this.list.get(position).get("ShopPrice"));
			 ImageLoader.getInstance().displayImage(this.list.get(position).get("OriginalImage"), holder.productImg, options);
			 // Visibility is set on every bind, so the tv_change toggle followed by
			 // notifyDataSetChanged redraws all rows.
			 if(isChange == 0) {
				 holder.change.setVisibility(View.INVISIBLE);
			 }else {
				 holder.change.setVisibility(View.VISIBLE);
			 }
			 // The listener is attached again on each bind so a recycled row captures its current
			 // position, not the one it was first built for.
			 holder.change.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),ChangeProduct.class);
					// onActivityResult reads an "index" extra back to know which row to replace.
					intent.putExtra("index", position);
					intent.putExtra("id", id);
					intent.putExtra("guid", MyAdapter.this.list.get(position).get("ProductGuid"));
					startActivityForResult(intent, 0);
				}
			});
			 return v;
		}
	}

	private void init() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_maintainName = (TextView) findViewById(R.id.maintain_name);
		tv_total = (TextView) findViewById(R.id.total);
		tv_tobuy = (TextView) findViewById(R.id.toBuy);
		tv_change = (TextView) findViewById(R.id.change);
		listView = (ListView) findViewById(R.id.listView);
		tv_tobuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches call toAddCart, which does its own login check and opens the login
				// screen.
				if(name == null || "".equals(name)) {
					new Intent(getApplicationContext(),UserLogin.class);
					toAddCart();
				}else {
					toAddCart();
				}
			}
		});
		tv_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips change mode and its label, then redraws rows so the swap buttons appear or
				// disappear.
				if(isChange == 0) {
					isChange = 1;
					tv_change.setText("保存");
				}else {
					isChange = 0;
					tv_change.setText("换商品");
				}
				if(adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
		tv_maintainName.setText(getIntent().getStringExtra("name"));
		// Configures the global ImageLoader here, before any row is bound with options.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
		        .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().build();
		ImageLoader.getInstance().init(configuration);
		// pic1 is shown while loading, for an empty URI and on failure; RGB_565 uses two bytes per
		// pixel instead of four.
		options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.pic1).showImageForEmptyUri(R.drawable.pic1).showImageOnFail(R.
				drawable.pic1).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	protected void toAddCart() {
		// Reads the name again, since the user may have logged in after onCreate.
		this.name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
		if(this.name == null || "".equals(this.name)) {
			startActivity(new Intent(getApplicationContext(),UserLogin.class));
			return;
		}
		if(specWindow == null) {
			return;
		}
		// The popup is anchored at the bottom of the root layout and the window is dimmed to half
		// alpha until the popup is dismissed.
		specWindow.showAtLocation((View) findViewById(R.id.LinearLayout), Gravity.BOTTOM, 0,
                0); // 设置layout在PopupWindow中显示的位置
        backgroundAlpha(0.5f);
        specWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
	}

	/**
	 * Sets the whole window's alpha: 0.5f dims it behind the popup and 1f restores it.
	 */
	public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

	/**
	 * Sums ShopPrice times BuyNumber over all rows; a value that is not numeric throws
	 * NumberFormatException.
	 */
	protected void subTotalPrice() {
		double total = 0.00;
		for(int i = 0; i < dataList.size(); i++) {
			double buyPrice = Double.parseDouble(dataList.get(i).get("ShopPrice"));
			double buyNumber = Double.parseDouble(dataList.get(i).get("BuyNumber"));
			total += buyPrice * buyNumber;
		}
		// For example, rows of 12.5×1 and 30×2 give 72.5, shown as "￥ 72.50".
		tv_total.setText("￥ " + new DecimalFormat("0.00").format(total));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 1 is handled: "position" picks the chosen item from the returned
		// "dataList" extra, and "index" is the row it replaces.
		if(resultCode == 1) {
			int index = data.getIntExtra("index", 0);
			int position = data.getIntExtra("position", 0);
			ArrayList<HashMap<String, String>> mylist = (ArrayList<HashMap<String, String>>)data.getSerializableExtra("dataList");
			HashMap<String, String> map = mylist.get(position);
			// Removing and then inserting at the same index keeps the row order.
			dataList.remove(index);
			dataList.add(index, map);
			adapter.notifyDataSetChanged();
			subTotalPrice();
		}
	}
}
