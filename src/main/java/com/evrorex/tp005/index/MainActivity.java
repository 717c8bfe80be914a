/*
 * Hosts a five-button bottom bar over one content frame. Each button's index picks a class name
 * from the tabs string array. showTab builds that class by reflection under the pager package on
 * first use, caches it in pagers, swaps its root view into the frame and calls inData with the
 * index. Other screens come back here through the static showTab, whose tab extra onNewIntent
 * matches by prefix. Scanner results arriving with request code 0 go to the web view when they are
 * links and to a toast otherwise.
 */
package com.evrorex.tp005.index;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex80936yz.templte.R;

/**
 * Description:主界面。底部五个按钮，各自显示 res/values 里 tabs 指定的页面
 */
public class MainActivity extends BaseActivity {
	private FrameLayout content;
	/**
	 * Five slots, one per anniu1 to anniu5 view; the index is the tab position used everywhere
	 * else.
	 */
	private TextView[] buttons = new TextView[5];
	/**
	 * Holds each built page by tab position; a slot stays null until its tab is first shown, then
	 * is reused.
	 */
	private BasePager[] pagers = new BasePager[5];
	private String[] tabs;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_main"));
	}

	@Override
	protected void initView() {
		content = (FrameLayout) findViewById(gRes.getViewId("content"));
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = (TextView) findViewById(gRes.getViewId("anniu" + (i + 1)));
		}
		// tabs needs at least five entries, because showTab and onNewIntent index it with button
		// positions.
		tabs = getResources().getStringArray(R.array.tabs);
	}

	@Override
	protected void initData() {
		showTab(0);
	}

	@Override
	protected void setOnClickListener() {
		for (int i = 0; i < buttons.length; i++) {
			final int position = i;
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(position);
				}
			});
		}
	}

	/** Shows the page named for this button, built the first time, and loads it for the position. */
	public void showTab(int position) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setTextColor(getResources().getColor(
					gRes.getColorId(i == position ? "main_color" : "text_color")));
		}
		// The frame is emptied before the empty-name check, so a tab with an empty name shows a
		// blank frame with its button highlighted.
		content.removeAllViews();
		if (tabs[position].length() == 0) {
			return;
		}
		if (pagers[position] == null) {
			try {
				pagers[position] = (BasePager) Class.forName("com.evrorex.tp005.pager." + tabs[position])
						.getConstructor(Context.class).newInstance(this);
			} catch (ReflectiveOperationException e) {
				// A name with no matching class, or a class without a Context constructor, stops
				// the activity with the tab name as the message.
				throw new IllegalStateException(tabs[position], e);
			}
		}
		content.addView(pagers[position].getRootView());
		// inData runs on every selection, not only the first, so a cached page is reloaded each
		// time its tab is chosen.
		pagers[position].inData(position);
	}

	/** Brings MainActivity forward on its first tab whose page name starts with prefix ("" for the first tab). */
	public static void showTab(Context context, String prefix) {
		// CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, so the tab extra reaches
		// onNewIntent rather than a new instance.
		context.startActivity(new Intent(context, MainActivity.class).putExtra("tab", prefix)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String prefix = intent.getStringExtra("tab");
		// A missing extra exits at once; if no tab matches, the current tab stays as it is.
		for (int i = 0; prefix != null && i < tabs.length; i++) {
			if (tabs[i].startsWith(prefix)) {
				showTab(i);
				return;
			}
		}
	}

	/** The pagers start the scanner with request code 0: a link opens in the web view, other text shows. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 0 || resultCode != RESULT_OK || data == null) {
			return;
		}
		// The scanner has to supply a non-null result extra, since startsWith is called on it
		// directly.
		String result = data.getStringExtra("result");
		if (result.startsWith("http://") || result.startsWith("https://")) {
			Intent i = new Intent(context, WebViewActivty.class);
			i.putExtra("data", result);
			i.putExtra("title", "扫描结果");
			startActivity(i);
		} else {
			alertToast(result);
		}
	}

	@Override
	protected void onfinish(String result, String tag) {
	}
}
