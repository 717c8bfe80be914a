/*
 * Shows no screen of its own: onCreate passes tab() to MainActivity.showTab and then finishes at
 * once. Subclasses choose which button comes forward by overriding only tab().
 */
package com.evrorex.tp005.pager;

import android.app.Activity;
import android.os.Bundle;

import com.evrorex.tp005.index.MainActivity;

/**
 * Description:首页：回到主界面的第一个按钮
 */
public class Home extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainActivity.showTab(this, tab());
		finish();
	}

	/** The start of the page name that the button to bring forward shows. */
	protected String tab() {
		return "";
	}
}
