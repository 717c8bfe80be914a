package com.evrorex.tp005.Article;

/**
 * Description:资讯详情
 */
public class ArticleshowBean {
	public String linkurl;
}
