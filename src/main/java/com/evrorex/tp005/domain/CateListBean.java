/*
 * One flat holder that fastjson fills for category, area and single-page replies, each reply
 * setting its own fields. It has public fields only and no behavior. It is Serializable, so a
 * whole instance can be put in a Bundle or Intent.
 */
package com.evrorex.tp005.domain;

import java.io.Serializable;

/**
 * Description:分类、地区、单页通用的数据
 */
public class CateListBean implements Serializable {
	public String catid;
	public String catname;
	public String thumb;
	public String introduce;
	public String name;
	public String title;
	public String content;
	public String typeid;
	public String typename;
	public String areaid;
	public String areaname;
	/** 当前选中，只在界面里用 */
	public boolean flag;
}
