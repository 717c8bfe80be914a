/*
 * A full-width popup shown at the bottom of the window. Its album button calls the listener's
 * userAlbum, and its cancel button dismisses it. With no listener set, album does nothing and the
 * popup stays open; album never dismisses the popup itself.
 */
package com.evrorex.tp005.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evrorex.tp005.base.BaseActivity;

/**
 * Description:选择图片的弹出框：从相册、取消。监听在点击时读取，可在 show 之后设置
 */
public class HeadSelectPop2 extends PopupWindow {
	private HeadPicListener listener;

	public interface HeadPicListener {
		void userAlbum();
	}

	public HeadSelectPop2(Activity activity) {
		super(View.inflate(activity, BaseActivity.gRes.getLayoutId("head_select_pop2"), null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A transparent background is set so that the focusable popup can be dismissed by outside
		// touches or the back key.
		setBackgroundDrawable(new ColorDrawable(0x00));
		getContentView().findViewById(BaseActivity.gRes.getViewId("album")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.userAlbum();
				}
			}
		});
		getContentView().findViewById(BaseActivity.gRes.getViewId("cancel")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void setHeadActionListener(HeadPicListener listener) {
		this.listener = listener;
	}
}
