/*
 * Shop record that EnterpriseShow parses from the show_store reply with fastjson. Counts such as
 * fans, agree and hits are kept as strings, and mall_thumb holds the shop's product images.
 */
package com.evrorex.tp005.enterprise;

import java.util.List;

/**
 * Description:店铺
 */
public class EnterpriseBean {
	public String userid;
	public String company;
	public String thumb;
	public String bgimg;
	public String fans;
	public String logintime;
	public String area;
	public String address;
	public String new_title;
	public String agree;
	public String hits;
	public String introduce;
	public List<StoreAttImglistBean> mall_thumb;
}
