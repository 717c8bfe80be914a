/*
 * A plain ScrollView with the constructor that XML inflation uses and no added behaviour.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description:滚动视图
 */
public class AbScrollView extends ScrollView {

	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
