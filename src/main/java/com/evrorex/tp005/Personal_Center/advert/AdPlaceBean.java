/*
 * One advert place from the ad_buy reply; AdvertList shows it and passes every field to AdvertPay.
 */
package com.evrorex.tp005.Personal_Center.advert;

/**
 * Description:广告位：id、名称、尺寸、每月价格、类型名与类型 id
 */
public class AdPlaceBean {
	public String pid;
	public String name;
	public String size;
	public String price;
	public String typename;
	public String typeid;
}
