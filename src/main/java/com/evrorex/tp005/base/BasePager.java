package com.evrorex.tp005.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

/**
 * Description:MainActivity 各个按钮对应页面的基类。构造时先建好视图（initView）再设置监听（setOnclick），
 * 子类构造方法里的请求因此可以直接使用视图
 */
public abstract class BasePager {
	public Context context;
	public static MCResource gRes;
	protected View view;
	protected PortalHttpClient client = new PortalHttpClient();
	private View rootView;

	public BasePager(Context context) {
		this.context = context;
		gRes = new MCResource(context.getApplicationContext());
		rootView = initView();
		setOnclick();
	}

	public View getRootView() {
		return rootView;
	}

	public abstract View initView();

	/** Called with the tab's position each time the host shows this page. */
	public abstract void inData(int position);

	public abstract void setOnclick();

	protected abstract void onfinish(String result, String tag);

	public void setRequst(RequestParams params, final String tag) {
		client.postApi(context, params, new PortalHttpClient.Reply() {
			@Override
			public void onReply(String result) {
				onfinish(result, tag);
			}
		});
	}

	public void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void backgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
