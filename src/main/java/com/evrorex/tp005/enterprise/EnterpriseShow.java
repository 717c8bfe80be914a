/*
 * Shop page. initData sends act=show_store with the userid taken from the "id" extra, tagged
 * "store". onfinish parses the reply into an EnterpriseBean and fills the company name, the
 * introduction and the image. Views are looked up by name through gRes in initView, and onfinish
 * writes into those fields, so initView must have run before any reply arrives. No click handlers
 * are set.
 */
package com.evrorex.tp005.enterprise;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

/**
 * Description:店铺。"id" 为店铺的 userid；显示公司名、图片和简介
 */
public class EnterpriseShow extends BaseActivity {
	private TextView company, introduce;
	private ImageView thumb;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("enterprise_show"));
	}

	@Override
	protected void initView() {
		company = (TextView) findViewById(gRes.getViewId("company"));
		introduce = (TextView) findViewById(gRes.getViewId("introduce"));
		thumb = (ImageView) findViewById(gRes.getViewId("thumb"));
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		// EnterpriseList opens this screen with the shop's userid as "id", and it is sent here
		// under the key userid.
		params.put("userid", getIntent().getStringExtra("id"));
		setRequst(params, "store");
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void onfinish(String result, String tag) {
		EnterpriseBean bean = JSON.parseObject(result, EnterpriseBean.class);
		company.setText(bean.company);
		introduce.setText(bean.introduce);
		// The same "defaultbj" drawable is shown while the image loads and if the load fails.
		Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(thumb);
	}
}
