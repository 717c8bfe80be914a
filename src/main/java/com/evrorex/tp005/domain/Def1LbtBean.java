/*
 * Banner or ad holder. getThumb returns the image and getUrl returns image_url, the link to open,
 * not the image.
 */
package com.evrorex.tp005.domain;

/**
 * Description:轮播图、广告位
 */
public class Def1LbtBean {
	public String thumb;
	/** 点击打开的链接，空串表示不可点击 */
	public String image_url;
	public String title;

	public String getThumb() {
		return thumb;
	}

	public String getUrl() {
		return image_url;
	}
}
