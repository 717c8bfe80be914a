/*
 * A Scroller whose five-argument startScroll replaces any requested duration with DURATION, 1000
 * ms, so every scroll it runs takes the same time.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * Description:固定时长的翻页滚动，替换 ViewPager 的 mScroller 后轮播图匀速滑动
 */
public class FixedSpeedScroller extends Scroller {
	private static final int DURATION = 1000;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
