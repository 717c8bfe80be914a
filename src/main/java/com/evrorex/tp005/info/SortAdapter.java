/*
 * Shows each SortModel as one lv_item_classify row whose titleleft text is the model's name.
 * getView inflates a new row on every call and never reuses convertView. The constructor hands
 * list and context to MyBaseAdapter in that order.
 */
package com.evrorex.tp005.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.example.sortlistview.SortModel;

import java.util.List;

/**
 * Description:地区筛选右侧的城市列表，按拼音排好的城市名一行一个
 */
public class SortAdapter extends MyBaseAdapter<SortModel, Object> {

	public SortAdapter(Context context, List<SortModel> list) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, BaseActivity.gRes.getLayoutId("lv_item_classify"), null);
		((TextView) view.findViewById(BaseActivity.gRes.getViewId("titleleft"))).setText(((SortModel) getItem(position)).getName());
		return view;
	}
}
