/*
 * Returns per-site API, payment, share, map and image addresses by checking which portal marker
 * the "site" string resource contains. Every getter tests portalone, then portaltwo, then
 * portalthree, and returns an empty string when none matches. site is read once, when the class is
 * first used, from the application instance, so MyApplication must already exist by then.
 */
package com.evrorex.tp005.base;

import android.content.Context;

import com.evrorex80936yz.templte.R;

/**
 * Description:各站点的接口地址
 * 
 */
public class UrlType {
	// 时间
	public static final String TIME = "2017-03-26 19:30:00";
	public Context context=null;
	/**
	 * This static initializer runs on the class's first use; because site is public and not final,
	 * reassigning it changes the result of every getter from then on.
	 */
	public static String site=MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.site);
	public static final String SITE_ID="28084";
	
	public UrlType(Context context) {
		this.context=context;
	}
	/**
	 * 接口地址
	 */
	public static String getUrlapi() {
		// The first match wins, so a site string containing both "portalone" and "portaltwo"
		// resolves to portalone.
		if(site.contains("portalone")){
			return "http://api.portalone.example/index.php";
		}else if(site.contains("portaltwo")){
			return "http://api.portaltwo.example/index.php";
		}else if(site.contains("portalthree")){
			return "http://api.portalthree.example/index.php";
		}else{
			// When no marker matches, every getter here returns "" rather than null.
			return "";
		}
	}
	/**
	 * 支付宝网关地址
	 */
	public static String getUrlapay() {
		if(site.contains("portalone")){
			return "http://api.portalone.example/api/pay/appalipay/notify_url.php";
		}else if(site.contains("portaltwo")){
			return "http://api.portaltwo.example/api/pay/appalipay/notify_url.php";
		}else if(site.contains("portalthree")){
			return "http://api.portalthree.example/api/pay/appalipay/notify_url.php";
		}else{
			return "";
		}
		
	}
	/**
	 * 微信网关地址
	 */
	public static String getUrlwpay() {
		if(site.contains("portalone")){
			return "http://api.portalone.example/api/pay/appweixin/notify.php";
		}else if(site.contains("portaltwo")){
			return "http://api.portaltwo.example/api/pay/appweixin/notify.php";
		}else if(site.contains("portalthree")){
			return "http://api.portalthree.example/api/pay/appweixin/notify.php";
		}else{
			return "";
		}

	}
	/**
	 * 支付宝充值地址
	 */
	public static String getUrlapayc() {
		if(site.contains("portalone")){
			return "http://api.portalone.example/api/pay/appalipay/charge_url.php";
		}else if(site.contains("portaltwo")){
			return "http://api.portaltwo.example/api/pay/appalipay/charge_url.php";
		}else if(site.contains("portalthree")){
			return "http://api.portalthree.example/api/pay/appalipay/charge_url.php";
		}else{
			return "";
		}
	}
	/**
	 * 微信充值地址
	 */
	public static String getUrlwpayc() {
		if(site.contains("portalone")){
			return "http://api.portalone.example/api/pay/appweixin/charge.php";
		}else if(site.contains("portaltwo")){
			return "http://api.portaltwo.example/api/pay/appweixin/charge.php";
		}else if(site.contains("portalthree")){
			return "http://api.portalthree.example/api/pay/appweixin/charge.php";
		}else{
			return "";
		}
	}

	/**
	 * 分享地址
	 */
	public static String getUrlshare(){
		if(site.contains("portalone")){
			return ".portalone.example/";
		}else if(site.contains("portaltwo")){
			return ".portaltwo.example/";
		}else if(site.contains("portalthree")){
			return ".portalthree.example/";
		}else{
			return "";
		}
	}
	/**
	 * 地图地址
	 */
	
	public static String getUrlmap(){
		
		if(site.contains("portalone")){
			// The address ends in "add=", so callers append the address value directly.
			return "http://www.portalone.example/zsearch/baidu_api.php?add=";
		}else if(site.contains("portaltwo")){
			return "http://www.portaltwo.example/zsearch/baidu_api.php?add=";
		}else if(site.contains("portalthree")){
			return "http://d.portalthree.example/zsearch/baidu_api.php?add=";
		}else{
			return "";
		}
	}
	/**
	 * 图片地址
	 */
	public static String getUrlimg(){
		if(site.contains("portalone")){
			return "http://www.portalone.example/appupload.php?";
		}else if(site.contains("portaltwo")){
			return "http://www.portaltwo.example/appupload.php?";
		}else if(site.contains("portalthree")){
			return "http://d.portalthree.example/appupload.php";
		}else{
			return "";
		}
	}

}
