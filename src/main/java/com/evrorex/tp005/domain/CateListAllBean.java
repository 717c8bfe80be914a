/*
 * Data holder for a shop category: its id, its name, a selection flag and its list of child
 * categories.
 */
package com.evrorex.tp005.domain;

import java.util.List;

/**
 * Description:商城分类（带下级）
 */
public class CateListAllBean {
	public String typeid;
	public String typename;
	public boolean flag;
	public List<CateListChildBean> child;
}
