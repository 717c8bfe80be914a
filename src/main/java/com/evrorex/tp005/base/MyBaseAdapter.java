/*
 * Count and item come straight from the list passed in, getItemId is just the position, and
 * subclasses supply getView.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Description:列表适配器基类。保存传入的列表本身，追加数据后 notifyDataSetChanged 即可显示
 */
public abstract class MyBaseAdapter<T, Q> extends BaseAdapter {
	private List<T> data;
	protected Context context;

	public MyBaseAdapter(List<T> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
