/*
 * Looks up resource ids by name at run time in the app's own package, so callers can refer to
 * layouts, views, drawables and colours by string. getIdentifier gives 0 for a name it cannot
 * find. valueOf turns stored image paths into full URLs.
 */
package com.evrorex.tp005.utils;

import android.content.Context;

import com.evrorex.tp005.base.UrlType;

/**
 * Description:按名称查找资源 id，图片地址补全
 */
public class MCResource {
	private Context context;

	public MCResource(Context context) {
		this.context = context;
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public int getColorId(String name) {
		return getId(name, "color");
	}

	private int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * An empty path gives null, so Picasso shows the placeholder. A path without a scheme is taken
	 * as relative to the site's www host.
	 */
	public static String valueOf(String path) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		if (path.contains("://")) {
			return path;
		}
		return "http://www" + UrlType.getUrlshare() + (path.startsWith("/") ? path.substring(1) : path);
	}
}
