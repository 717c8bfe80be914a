/*
 * Wraps one private SharedPreferences file and one editor, both created in the constructor.
 * putString only stages a value; getString sees it only after commit saves it.
 */
package com.evrorex.tp005.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description:SharedPreferences 读写
 */
public class SharedPrefUtil {
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SharedPrefUtil(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public void commit() {
		editor.commit();
	}
}
