/*
 * Measures the list at the full height of all its rows, so inside a scrolling parent it shows
 * every row and never scrolls on its own.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description:不滚动的列表，全部行按实际高度显示，用在列表头部和列表行里
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size must fit in the 30 bits a MeasureSpec keeps beside its mode, and MAX_VALUE >> 2
		// does, so AT_MOST lets the list grow to all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
