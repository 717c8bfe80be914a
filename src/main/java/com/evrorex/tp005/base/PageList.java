/*
 * Keeps every row loaded so far in list, which RowAdapter reads directly. listRequest resets page
 * to 1 and asks with tag "list", whose reply clears list before adding; a "more" reply from
 * onLoadMore is appended. Every request carries the subclass's params plus page and PAGENUM, a
 * reply shorter than PAGENUM turns load-more off, and the next "list" reply registers the
 * load-more listener again.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:分页列表界面。第 1 页以 "list" 请求（下拉刷新也是），上拉以 "more" 取下一页，
 * 不足一页（PAGENUM 条）即最后一页。子类给出标题、请求参数、行内容和点击去处
 */
public abstract class PageList<T> extends BaseActivity implements RefreshListView.OnRefreshListener,
		RefreshListView.OnLoadMoreListener {
	private static final int PAGENUM = 10;
	private RefreshListView refresh_lv;
	/**
	 * The adapter is built over this very list, so clearing, adding and notifying here is all a
	 * reload needs.
	 */
	private List<T> list = new ArrayList<T>();
	private Class<T> type;
	private RowAdapter adapter;
	/**
	 * Page of the next request: 1 after listRequest, one higher after each onLoadMore.
	 */
	private int page = 1;

	protected PageList(Class<T> type) {
		this.type = type;
	}

	protected abstract String title();

	/** act, mid and the list's filters; page and pagenum are added here. */
	protected abstract void putParams(RequestParams params);

	/** Fills a row's title and second line, and gives the row's picture. */
	protected abstract String bind(T bean, TextView title, TextView text);

	/** A tap on a row; nothing by default. */
	protected void open(T bean) {
	}

	/** Opens the screen that shows one entry, given its "id". */
	protected void show(Class<?> screen, String id) {
		Intent i = new Intent(context, screen);
		i.putExtra("id", id);
		startActivity(i);
	}

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("page_list"));
	}

	@Override
	protected void initView() {
		((TextView) findViewById(gRes.getViewId("txt_title"))).setText(title());
		refresh_lv = (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));
		// No load-more listener is set yet; the first "list" reply sets it.
		refresh_lv.setOnRefreshListener(this);
		adapter = new RowAdapter(list, context);
		refresh_lv.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		listRequest();
	}

	@Override
	protected void setOnClickListener() {
		refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts the list's own refresh header; the wrapping adapter knows the row
				open((T) parent.getItemAtPosition(position));
			}
		});
	}

	protected void listRequest() {
		page = 1;
		request("list");
	}

	private void request(String tag) {
		RequestParams params = new RequestParams();
		putParams(params);
		params.put("page", page + "");
		params.put("pagenum", PAGENUM + "");
		setRequst(params, tag);
	}

	@Override
	protected void onfinish(String result, String tag) {
		// type lets fastjson build T rows, since the type argument is not available at run time.
		List<T> rows = JSON.parseArray(result, type);
		if (tag.equals("list")) {
			list.clear();
			// load-more opens with a first page (again after an earlier last page), not before one is asked for
			refresh_lv.setOnLoadListener(this);
			if (rows.size() == 0) {
				alertToast("抱歉，暂无相关数据");
			}
		}
		list.addAll(rows);
		// With PAGENUM 10, a reply of 7 rows is the last page; a full 10 leaves load-more on, even
		// if the next page comes back empty.
		if (rows.size() < PAGENUM) {
			refresh_lv.setCanLoadMore(false);
		}
		adapter.notifyDataSetChanged();
		// Both completion calls run for every reply, so whichever gesture started the request
		// ends.
		refresh_lv.onRefreshComplete();
		refresh_lv.onLoadMoreComplete();
	}

	@Override
	public void onRefresh() {
		listRequest();
	}

	@Override
	public void onLoadMore() {
		page++;
		request("more");
	}

	class RowAdapter extends MyBaseAdapter<T, Object> {

		RowAdapter(List<T> data, Context context) {
			super(data, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A convertView is reused; bind sets the title and text again, and the picture is
			// loaded again for each row.
			View view = convertView != null ? convertView
					: View.inflate(context, gRes.getLayoutId("page_list_item"), null);
			TextView title = (TextView) view.findViewById(gRes.getViewId("title"));
			TextView text = (TextView) view.findViewById(gRes.getViewId("text"));
			ImageView thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			String picture = bind(list.get(position), title, text);
			Picasso.with(context).load(MCResource.valueOf(picture)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
			return view;
		}
	}
}
