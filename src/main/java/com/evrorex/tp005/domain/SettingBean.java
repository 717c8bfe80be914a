/*
 * Plain holder for one filter option, with public string fields only.
 */
package com.evrorex.tp005.domain;

/**
 * Description:筛选选项
 */
public class SettingBean {
	public String id;
	public String name;
	public String areaid;
	public String areaname;
	public String brandname;
}
