/*
 * Shows one entry of module "21" on ItemShow's shared detail screen.
 */
package com.evrorex.tp005.Article;

/**
 * Description:资讯详情（"catid" 可能没有或为空，不用）
 */
public class ArticleShow extends ItemShow {
	@Override
	protected String mid() {
		return "21";
	}
}
