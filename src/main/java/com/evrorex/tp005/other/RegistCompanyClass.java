/*
 * Lists the strings of the items array resource. A tap returns the chosen string as the result
 * under key with resultCode and closes the screen. Nothing is requested from the network, so
 * onfinish is left empty.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex80936yz.templte.R;

/**
 * Description:公司类型列表，选中的名称以 FromMars、结果码 20 交回注册页
 */
public class RegistCompanyClass extends BaseActivity {
	/**
	 * These fields are protected and not final so a subclass's instance initializer can replace
	 * them. Those initializers run during construction, before initData and the click listener
	 * read the fields.
	 */
	protected int items = R.array.company_class;
	protected int resultCode = 20;
	protected String key = "FromMars";
	private ListView list;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("regist_company_pick"));
	}

	@Override
	protected void initView() {
		list = (ListView) findViewById(gRes.getViewId("list"));
	}

	@Override
	protected void initData() {
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				getResources().getStringArray(items)));
	}

	@Override
	protected void setOnClickListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(resultCode, new Intent().putExtra(key, (String) parent.getItemAtPosition(position)));
				finish();
			}
		});
	}

	@Override
	protected void onfinish(String result, String tag) {
	}
}
