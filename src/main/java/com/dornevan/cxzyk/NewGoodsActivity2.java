/*
 * Lists the products of one type for one shop and opens a product's details when its row is
 * tapped. onCreate binds views with ButterKnife, then addList sets the title, reads shopId, shows
 * a progress dialog and creates ImageAdapter. The adapter's constructor starts a worker thread
 * that fetches up to 600 products and posts codes to handler: 1 refreshes the list, and 2 hides
 * the dialog and shows the no-content panel. Otherwise the dialog closes when getView draws the
 * first row.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.HttpConn;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGoodsActivity2 extends BaseActivity {
	private ImageAdapter adapter;
	private Dialog pBar;
	private HttpConn httpget = new HttpConn();

	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.ll_no_content)
	LinearLayout llNoContent;

	/**
	 * Code 1 refreshes rows, code 2 shows the empty panel after closing the dialog, and code 3
	 * would reload through addList.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
			}
			if (msg.what == 2) {
				pBar.dismiss();
				llNoContent.setVisibility(View.VISIBLE);
			}
			if (msg.what == 3) {
				addList();
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Assigned in addList before the adapter is built, so the fetch thread sees it in its query.
	 */
	private String shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newgoods_main2);
		ButterKnife.bind(this);
		addList();
	}

	private void addList() {
		title.setText(getIntent().getStringExtra("title"));
		shopId = getIntent().getStringExtra("shopId");
		pBar = new Dialog(NewGoodsActivity2.this, R.style.dialog);
		pBar.setContentView(R.layout.progress);
		pBar.show();
		// Building the adapter also starts the network fetch.
		adapter = new ImageAdapter(NewGoodsActivity2.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					Intent intent = new Intent(getApplicationContext(),
							CommodityDetailsActivity.class);
					// Passes the tapped row's Guid to the details screen; a JSONException there
					// only logs.
					intent.putExtra("guid", adapter.getInfo(position).getString("Guid"));
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public class ImageAdapter extends BaseAdapter {

		/**
		 * Starts empty, so getCount is 0 until the fetch thread assigns the parsed array and posts
		 * code 1.
		 */
		private JSONArray companyList = new JSONArray();

		public ImageAdapter(Context context) {
			new Thread() {
				public void run() {
					try {
						// Queries by the "type" extra with sorts=ModifyTime, isASC=true, page 1,
						// at most 600 items, and the shop id.
						StringBuffer stringfy = httpget
								.getArray("/api/product1/type/?type="
										+ getIntent().getStringExtra("type")
										+ "&select=1&sorts=ModifyTime&isASC=true&pageIndex=1&pageCount=600&shopid="
										+ shopId);
						// Expects a "Data" array; malformed JSON is logged and posts code 2.
						companyList = new JSONObject(stringfy.toString())
								.getJSONArray("Data");

						// An empty result posts code 2 and then code 1 as well.
						if (companyList.length() == 0) {
							Message msg = Message.obtain();
							msg.what = 2;
							handler.sendMessage(msg);
						}
						Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}
			}.start();
		}

		/**
		 * Returns the JSON object for row i, or null when it cannot be read.
		 */
		public JSONObject getInfo(int i) {
			JSONObject obj = null;
			try {
				obj = companyList.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return obj;
		}

		public int getCount() {
			return companyList.length();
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
			// Drawing a row closes the progress dialog if it is still showing.
			if (pBar.isShowing())
				pBar.dismiss();
			// Reuses a recycled row view and inflates a new one only when none is passed in.
			if (convertView == null)
				convertView = LayoutInflater
						.from(NewGoodsActivity2.this.getApplicationContext())
						.inflate(R.layout.search_itemgoods, parent, false);
			try {
				TextView mTextView = (TextView) convertView
						.findViewById(R.id.textView1);

				TextView gTextView = (TextView) convertView
						.findViewById(R.id.textView2);
				TextView gTextView22 = (TextView) convertView
						.findViewById(R.id.textView22);
				TextView sell_Count =  (TextView) convertView.findViewById(R.id.sellCount);
				mTextView.setText(companyList.getJSONObject(position).getString(
						"Name"));
				// Prices use two decimals, for example 9.5 becomes "￥9.50"; a missing price throws
				// and leaves the rest of the row unfilled.
				gTextView22.setText("￥"
						+ new DecimalFormat("0.00").format(companyList
								.getJSONObject(position).getDouble(
										"MarketPrice")));
				gTextView.setText("￥"
						+ new DecimalFormat("0.00").format(companyList
								.getJSONObject(position).getDouble("ShopPrice")));
				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				sell_Count.setText("销量" + companyList.getJSONObject(position).getString("SaleNumber"));
				// Glide shows pic1 while loading and on failure.
				Glide.with(getApplicationContext())
				.load(companyList.getJSONObject(position).getString("OriginalImage"))
				.placeholder(R.drawable.pic1)
				.error(R.drawable.pic1)
				.into(imageView);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * The back button closes the screen.
	 */
	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}
}
