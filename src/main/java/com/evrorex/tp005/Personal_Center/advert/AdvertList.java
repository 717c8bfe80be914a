/*
 * Lists advert places from one ad_buy request and, on a tap, opens AdvertPay with the tapped
 * place's name, size, price, type name, pid and type id as extras. The reply replaces places, and
 * a new PlaceAdapter is set over that same list, so rows and taps index one list.
 */
package com.evrorex.tp005.Personal_Center.advert;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Description:广告位列表，点一行打开购买（AdvertPay）
 */
public class AdvertList extends BaseActivity {
	private ListView list;
	private List<AdPlaceBean> places;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("advert_list"));
	}

	@Override
	protected void initView() {
		list = (ListView) findViewById(gRes.getViewId("list"));
	}

	@Override
	protected void initData() {
		RequestParams p = new RequestParams();
		p.put("act", "ad_buy");
		p.put("type", "1");
		// Only this request is sent, so onfinish treats every reply as the place list without
		// checking the tag.
		setRequst(p, "places");
	}

	@Override
	protected void setOnClickListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no adapter, and so no rows, until a reply has set places, so a tap
				// comes only after places is filled.
				AdPlaceBean bean = places.get(position);
				startActivity(new Intent(context, AdvertPay.class).putExtra("admc", bean.name)
						.putExtra("adgg", bean.size).putExtra("adprice", bean.price).putExtra("adtype", bean.typename)
						.putExtra("adpid", bean.pid).putExtra("adtypeid", bean.typeid));
			}
		});
	}

	@Override
	protected void onfinish(String result, String tag) {
		places = JSON.parseArray(result, AdPlaceBean.class);
		list.setAdapter(new PlaceAdapter<AdPlaceBean, Object>(places, context));
	}

	class PlaceAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public PlaceAdapter(List<T> data, Context context) {
			super(data, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			View view = View.inflate(context, gRes.getLayoutId("advert_list_item"), null);
			AdPlaceBean bean = places.get(position);
			((TextView) view.findViewById(gRes.getViewId("name"))).setText(bean.name);
			((TextView) view.findViewById(gRes.getViewId("size"))).setText(bean.typename + "  " + bean.size);
			((TextView) view.findViewById(gRes.getViewId("price"))).setText(bean.price + "元/月");
			return view;
		}
	}
}
