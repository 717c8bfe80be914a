/*
 * Province holder with its child cities; setIscheck is its only method and writes the check flag.
 */
package com.evrorex.tp005.domain;

import java.util.List;

/**
 * Description:省份及其城市
 */
public class City {
	public String areaid;
	public String areaname;
	public List<ErCity> childs;
	public boolean ischeck;

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
