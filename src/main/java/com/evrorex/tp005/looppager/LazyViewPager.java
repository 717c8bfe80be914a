/*
 * Holds only a page-change listener interface with the same three callbacks as ViewPager's own;
 * LazyViewPager itself has no state or behaviour.
 */
package com.evrorex.tp005.looppager;

/**
 * Description:页面切换监听，回调与 ViewPager 的相同
 */
public class LazyViewPager {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
