package com.evrorex.tp005.base;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Description:请求回调。loopj 只弱引用回调，请求一结束就没有别处引用它，回复若在交到主线程前被回收就丢了；
 * 这里从发出到结束（onFinish）一直引用着它
 */
public abstract class KeptResponseHandler extends AsyncHttpResponseHandler {
	private static final Set<AsyncHttpResponseHandler> running = Collections
			.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	public KeptResponseHandler() {
		running.add(this);
	}

	@Override
	public void onFinish() {
		running.remove(this);
	}
}
