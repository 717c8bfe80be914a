/*
 * Fills PageList's request with act=list, this module's mid and newest-first ordering by addtime,
 * titles the screen with name, and binds each row's title and date, giving thumb as its picture.
 */
package com.evrorex.tp005.base;

import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.utils.DateUtils;
import com.loopj.android.http.RequestParams;

/**
 * Description:一个模块（mid）的信息列表，新发布的在前；每行标题和发布日期
 */
public abstract class ModuleList extends PageList<ArticleListBean> {
	private String mid;
	private String name;

	protected ModuleList(String mid, String name) {
		super(ArticleListBean.class);
		this.mid = mid;
		this.name = name;
	}

	@Override
	protected String title() {
		return name;
	}

	@Override
	protected void putParams(RequestParams params) {
		params.put("act", "list");
		params.put("mid", mid);
		params.put("ordertype", "addtime");
		params.put("orderby", "desc");
	}

	@Override
	protected String bind(ArticleListBean bean, TextView title, TextView text) {
		title.setText(bean.title);
		// addtime is in seconds; multiplying by 1000 gives milliseconds.
		text.setText(DateUtils.getDateToStringdate(Long.parseLong(bean.addtime) * 1000));
		return bean.thumb;
	}
}
