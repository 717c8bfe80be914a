/*
 * One page of a paged grid of shop goods types. The adapter holds the whole type list, and page
 * selects the window of up to four items starting at index page * 4. Each cell shows the type's
 * picture and name and opens MallList with the type's id and name.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Description:商城首页分类翻页里的一页：店铺商品类型中第 page 组的 4 个（最后一页可不足 4 个），
 * 点击打开该类型的商品列表
 */
public class AppAdapter extends BaseAdapter {
	private static final int PAGESIZE = 4;
	private Context context;
	private MCResource gRes;
	private List<CateListBean> list;
	private int page;

	public AppAdapter(Context context, List<CateListBean> list, int page) {
		this.context = context;
		this.gRes = new MCResource(context.getApplicationContext());
		this.list = list;
		this.page = page;
	}

	@Override
	public int getCount() {
		// The count is what remains after earlier pages, capped at 4 and floored at 0: with 10
		// types, page 2 gives min(4, 2) = 2 and page 3 gives max(0, -2) = 0.
		return Math.max(0, Math.min(PAGESIZE, list.size() - page * PAGESIZE));
	}

	@Override
	public Object getItem(int position) {
		return list.get(page * PAGESIZE + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CateListBean bean = (CateListBean) getItem(position);
		View view = View.inflate(context, gRes.getLayoutId("index_tools_item"), null);
		Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
				.error(gRes.getDrawableId("mallquantu1")).into((ImageView) view.findViewById(gRes.getViewId("img")));
		((TextView) view.findViewById(gRes.getViewId("name"))).setText(bean.typename);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MallList.class);
				// The type id travels under the key "mycatid".
				intent.putExtra("mycatid", bean.typeid);
				intent.putExtra("name", bean.typename);
				context.startActivity(intent);
			}
		});
		return view;
	}
}
