/*
 * postApi sends to the portal's API address and hands each body to the caller's Reply, or shows a
 * toast in the given context on failure. Every request passes through sendRequest, which keeps its
 * handler, gives it a context of its own and records its handle in the static sent list that
 * isBusy prunes and checks across all clients.
 */
package com.evrorex.tp005.base;

import android.content.Context;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:界面和页面共用的 HTTP 客户端。loopj 1.4.4 的请求结束后只以弱引用找到回调，回复在主线程处理前
 * 回调可能已被回收、回复随之丢失；这里持有每个回调，与客户端同生命周期。它的请求还共用一个 HttpContext，
 * 同时发出的请求会读到别的请求已释放的连接而失败（POST 不重试）；这里每个请求各用一个。postApi 提交到站点接口
 */
public class PortalHttpClient extends AsyncHttpClient {
	private final List<ResponseHandlerInterface> handlers = new ArrayList<ResponseHandlerInterface>();
	/** The requests of every client that may still be on their way. */
	private static final List<RequestHandle> sent = new ArrayList<RequestHandle>();

	/** What the portal answers to one request, on the main thread. */
	public interface Reply {
		void onReply(String result);
	}

	/** Posts params to the portal's API; the body (never null) goes to reply, a failure shows as a toast. */
	public void postApi(final Context context, RequestParams params, final Reply reply) {
		post(UrlType.getUrlapi(), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				reply.onReply(content == null ? "" : content);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Which message shows depends only on whether the failure carried a body.
				Toast.makeText(context, content == null ? "请求失败！" : "请求网络超时,请重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		handlers.add(responseHandler);
		// A BasicHttpContext with the shared context as parent keeps attributes set during this
		// request local, while lookups of unset ones fall back to the parent.
		RequestHandle request = super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
				responseHandler, context);
		synchronized (sent) {
			// Pruning finished handles first keeps the list from growing with every request;
			// taking the same lock again inside isBusy is allowed because Java locks are
			// reentrant.
			isBusy();
			sent.add(request);
		}
		return request;
	}

	/** True while a request is on its way; once false, every reply so far waits in the main thread's queue. */
	public static boolean isBusy() {
		synchronized (sent) {
			for (Iterator<RequestHandle> i = sent.iterator(); i.hasNext();) {
				if (i.next().isFinished()) {
					i.remove();
				}
			}
			return !sent.isEmpty();
		}
	}
}
