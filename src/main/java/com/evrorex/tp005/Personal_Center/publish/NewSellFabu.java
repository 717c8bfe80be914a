/*
 * Publishing form: initView shows the heading held in name, initData keeps the appauth returned by
 * Login.signedIn, and each tap on submit posts act=publish with mid, the intent's itemid, the
 * trimmed title and content, and that appauth. onfinish shows the reply's message and closes the
 * form only on status "1".
 */
package com.evrorex.tp005.Personal_Center.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.other.Login;
import com.loopj.android.http.RequestParams;

/**
 * Description:发布供应（mid 5）。itemid 为 "-1" 时是新信息；标题、内容随 appauth 提交。未登录时打开登录
 */
public class NewSellFabu extends BaseActivity {
	/**
	 * Protected and assigned at construction, so NewBuyFabu's initializer can replace both before
	 * onCreate reaches initView.
	 */
	protected String mid = "5";
	protected String name = "发布供应";
	private TextView title, submit;
	private EditText edit_title, edit_content;
	private String appauth;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("new_fabu"));
	}

	@Override
	protected void initView() {
		title = (TextView) findViewById(gRes.getViewId("title"));
		submit = (TextView) findViewById(gRes.getViewId("submit"));
		edit_title = (EditText) findViewById(gRes.getViewId("edit_title"));
		edit_content = (EditText) findViewById(gRes.getViewId("edit_content"));
		title.setText(name);
	}

	@Override
	protected void initData() {
		// Read once at start; every later submit sends this same value.
		appauth = Login.signedIn(this);
	}

	@Override
	protected void setOnClickListener() {
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams p = new RequestParams();
				p.put("act", "publish");
				p.put("mid", mid);
				p.put("itemid", getIntent().getStringExtra("itemid"));
				p.put("post[title]", edit_title.getText().toString().trim());
				p.put("post[content]", edit_content.getText().toString().trim());
				p.put("appauth", appauth);
				setRequst(p, "publish");
			}
		});
	}

	@Override
	protected void onfinish(String result, String tag) {
		TongYongBean bean = JSON.parseObject(result, TongYongBean.class);
		// When parsing yields null, no message is shown and the form stays open.
		if (bean != null) {
			alertToast(bean.msg);
			if ("1".equals(bean.status)) {
				finish();
			}
		}
	}
}
