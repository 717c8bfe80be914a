/*
 * One entry's detail as ItemShow parses it; content holds HTML for the WebView.
 */
package com.evrorex.tp005.Article;

/**
 * Description:资讯详情，也是各模块一条信息的详情（act=show）
 */
public class ArticleshowBean {
	public String itemid;
	public String title;
	public String addtime;
	public String content;
	public String thumb;
	/** 商品才有 */
	public String price;
	public String linkurl;
}
