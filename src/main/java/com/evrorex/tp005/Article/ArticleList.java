/*
 * Lists module "21" under its label; tapping a row opens ArticleShow with that row's itemid.
 */
package com.evrorex.tp005.Article;

import com.evrorex.tp005.base.ModuleList;

/**
 * Description:资讯列表
 */
public class ArticleList extends ModuleList {

	public ArticleList() {
		super("21", "资讯");
	}

	@Override
	protected void open(ArticleListBean bean) {
		show(ArticleShow.class, bean.itemid);
	}
}
