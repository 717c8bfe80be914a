package com.evrorex.tp005.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:界面和页面共用的 HTTP 客户端。loopj 1.4.4 的请求结束后只以弱引用找到回调，回复在主线程处理前
 * 回调可能已被回收、回复随之丢失；这里持有每个回调，与客户端同生命周期
 */
public class PortalHttpClient extends AsyncHttpClient {
	private final List<ResponseHandlerInterface> handlers = new ArrayList<ResponseHandlerInterface>();

	@Override
	protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		handlers.add(responseHandler);
		return super.sendRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
	}
}
