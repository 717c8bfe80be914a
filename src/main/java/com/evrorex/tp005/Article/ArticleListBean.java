/*
 * One row of a module list reply as fastjson fills it; ModuleList reads title, addtime and thumb.
 */
package com.evrorex.tp005.Article;

/**
 * Description:资讯列表
 */
public class ArticleListBean {
	public String itemid;
	public String title;
	public String introduce;
	public String thumb;
	public String addtime;
	public String catname;
	public String comment;
	public String copyfrom;
	/** "1" 为置顶 */
	public String top;
}
