/*
 * Field-only holder for one job row, which JobList fills by parsing list responses with fastjson.
 */
package com.evrorex.tp005.job;

/**
 * Description:招聘列表
 */
public class JobBean {
	public String itemid;
	public String title;
	public String thumb;
	public String area;
	public String addtime;
	public String minsalary;
	public String maxsalary;
}
