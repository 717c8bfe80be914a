/*
 * Pager adapter over ready-made views: a page's view is added to the container when the pager asks
 * for it and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description:按页显示一组已建好的视图
 */
public class MyViewPagerAdapter extends PagerAdapter {
	private List<? extends View> views;

	public MyViewPagerAdapter(Context context, List<? extends View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
