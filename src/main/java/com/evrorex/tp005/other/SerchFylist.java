/*
 * A MallList with its own layout, the fixed title 搜索 and a keyword box. Its initData does nothing.
 * Each tap on search with a non-blank keyword calls listRequest. putParams adds the trimmed
 * keyword as kw to everything MallList sends.
 */
package com.evrorex.tp005.other;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evrorex.tp005.mall.MallList;
import com.loopj.android.http.RequestParams;

/**
 * Description:搜索商品。输入关键字后搜索，空关键字不搜
 */
public class SerchFylist extends MallList {
	private EditText kw;
	private View search;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("serch_fylist"));
	}

	@Override
	protected String title() {
		return "搜索";
	}

	@Override
	protected void initView() {
		// Calls the inherited initView first, then binds only the keyword box and the search
		// button.
		super.initView();
		kw = (EditText) findViewById(gRes.getViewId("kw"));
		search = findViewById(gRes.getViewId("search"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A keyword of only spaces counts as empty, since it is trimmed before the length
				// test.
				if (kw.getText().toString().trim().length() == 0) {
					alertToast("请输入关键字");
					return;
				}
				listRequest();
			}
		});
	}

	@Override
	protected void putParams(RequestParams params) {
		super.putParams(params);
		// Read each time parameters are built, so any later request uses whatever text is in the
		// box at that moment.
		params.put("kw", kw.getText().toString().trim());
	}
}
