/*
 * Every screen gets its own PortalHttpClient, so the reply callbacks it holds live as long as the
 * screen, and replies reach onfinish on the main thread with the tag of their request. The class
 * also offers a reused loading dialog, window dimming, a toast helper and a dial shortcut.
 */
package com.evrorex.tp005.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Description:界面基类。onCreate 依次调用 setContentView、initView、initData、setOnClickListener；
 * setRequst 把参数提交到站点接口，返回内容按 tag 交给 onfinish
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Static and replaced in every onCreate, so it holds the wrapper of the screen created last;
	 * it is set before setContentView so every hook can use it.
	 */
	public static MCResource gRes;
	protected Context context;
	protected PortalHttpClient client = new PortalHttpClient();
	protected PopupWindow window;
	protected int height, width;
	/**
	 * Starts as the class's simple name and then holds the tag of the request sent last.
	 */
	protected String threadName = getClass().getSimpleName();
	protected List<CateListBean> cateList;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		gRes = new MCResource(getApplicationContext());
		setContentView();
		initView();
		initData();
		setOnClickListener();
	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setOnClickListener();

	protected abstract void onfinish(String result, String tag);

	public void setRequst(RequestParams params, final String tag) {
		threadName = tag;
		client.postApi(this, params, new PortalHttpClient.Reply() {
			@Override
			public void onReply(String result) {
				// The tag is captured per request, so two requests in flight each report their own
				// tag, while threadName keeps only the last.
				onfinish(result, tag);
			}
		});
	}

	public void alertToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** alpha is applied to the whole window, 0.0 transparent to 1.0 opaque. */
	public void backgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/** One loading dialog is reused, so showing it twice leaves one on screen. */
	public void dialoggo() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void closeDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void call(String phone) {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
