package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Description:下拉刷新、上拉加载更多的列表。自带的刷新头在位置 0，平时高度为 0；
 * 加载更多在 setOnLoadListener 后打开，setCanLoadMore(false) 关闭，直到再次 setOnLoadListener
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface ScrollViewListener {
		void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/** Pull distance, in pixels of header height, that starts a refresh on release. */
	private static final int REFRESH_HEIGHT = 120;
	private TextView header;
	private TextView footer;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadListener;
	private ScrollViewListener scrollViewListener;
	private boolean canLoadMore;
	private boolean loading;
	private boolean refreshing;
	private float downY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 30, 0, 30);
		footer.setVisibility(View.GONE);
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadListener = listener;
		setCanLoadMore(listener != null);
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		footer.setVisibility(loadListener == null ? View.GONE : View.VISIBLE);
		footer.setText(canLoadMore ? "上拉加载更多" : "没有更多了");
	}

	public void onRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void onLoadMoreComplete() {
		loading = false;
		if (canLoadMore) {
			footer.setText("上拉加载更多");
		}
	}

	/** The list's own scroll offset in pixels. */
	public int getMscrollY() {
		View first = getChildAt(0);
		return first == null ? 0 : -first.getTop() + getFirstVisiblePosition() * first.getHeight();
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		header.setText(refreshing ? "正在刷新..." : height >= REFRESH_HEIGHT ? "松开刷新" : "下拉刷新");
		header.requestLayout();
	}

	/** Every touch starts here, also a pull whose finger lands on a row's clickable view. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getFirstVisiblePosition() == 0 && !refreshing ? ev.getY() : -1;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && ev.getY() > downY) {
				setHeaderHeight((int) (ev.getY() - downY) / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (downY >= 0 && header.getLayoutParams().height >= REFRESH_HEIGHT && refreshListener != null) {
				refreshing = true;
				setHeaderHeight(REFRESH_HEIGHT);
				refreshListener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && canLoadMore && !loading && loadListener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			loading = true;
			footer.setText("正在加载...");
			loadListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
