/*
 * Personal centre menu: initData calls Login.signedIn, and three buttons open the supply form, the
 * purchase form and the advert place list. Both forms receive itemid "-1", which NewSellFabu
 * forwards unchanged in its publish request.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Intent;
import android.view.View;

import com.evrorex.tp005.Personal_Center.advert.AdvertList;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.other.Login;

/**
 * Description:个人中心。未登录时打开登录；登录后：发布供应、发布求购、购买广告位
 */
public class Center_Index extends BaseActivity {
	private View fbgy, fbqg, gmggw;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("center_index"));
	}

	@Override
	protected void initView() {
		fbgy = findViewById(gRes.getViewId("fbgy"));
		fbqg = findViewById(gRes.getViewId("fbqg"));
		gmggw = findViewById(gRes.getViewId("gmggw"));
	}

	@Override
	protected void initData() {
		// The returned value is not kept here; only the call's own effect matters on this screen.
		Login.signedIn(this);
	}

	@Override
	protected void setOnClickListener() {
		fbgy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, NewSellFabu.class).putExtra("itemid", "-1"));
			}
		});
		fbqg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, NewBuyFabu.class).putExtra("itemid", "-1"));
			}
		});
		gmggw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, AdvertList.class));
			}
		});
	}

	/**
	 * This screen sends no request through setRequst, so no reply reaches this method.
	 */
	@Override
	protected void onfinish(String result, String tag) {
	}
}
