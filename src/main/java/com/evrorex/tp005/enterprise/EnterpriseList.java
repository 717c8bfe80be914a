/*
 * Shop list built on PageList. Each page request gets act=list_store. Each row shows the company
 * name and "area|address", and bind returns thumb so the row's image is loaded from it. Tapping a
 * row opens EnterpriseShow with that shop's userid.
 */
package com.evrorex.tp005.enterprise;

import android.widget.TextView;

import com.evrorex.tp005.base.PageList;
import com.loopj.android.http.RequestParams;

/**
 * Description:企业（店铺）列表
 */
public class EnterpriseList extends PageList<EnterpriseBean> {

	public EnterpriseList() {
		super(EnterpriseBean.class);
	}

	@Override
	protected String title() {
		return "企业";
	}

	@Override
	protected void putParams(RequestParams params) {
		params.put("act", "list_store");
	}

	@Override
	protected String bind(EnterpriseBean bean, TextView title, TextView text) {
		title.setText(bean.company);
		text.setText(bean.area + "|" + bean.address);
		return bean.thumb;
	}

	@Override
	protected void open(EnterpriseBean bean) {
		show(EnterpriseShow.class, bean.userid);
	}
}
