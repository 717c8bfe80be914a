/*
 * Data holder for one child category: id, name and selection flag.
 */
package com.evrorex.tp005.domain;

/**
 * Description:商城下级分类
 */
public class CateListChildBean {
	public String typeid;
	public String typename;
	public boolean flag;
}
