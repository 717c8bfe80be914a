/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null before
 * then.
 */
package com.evrorex.tp005.base;

import android.app.Application;

/**
 * Description:应用入口，UrlType 在首次使用时从这里读取站点
 */
public class MyApplication extends Application {
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
