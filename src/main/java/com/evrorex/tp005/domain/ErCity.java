/*
 * Data holder for one city: its area id and its name.
 */
package com.evrorex.tp005.domain;

/**
 * Description:城市
 */
public class ErCity {
	public String areaid;
	public String areaname;
}
