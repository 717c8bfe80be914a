/*
 * Creates a view for every adapter item at once in onMeasure and places them side by side starting
 * at -offset. It scrolls by changing offset from drags seen by a GestureDetector, clamped so the
 * row never goes past either end. Any data change or new adapter removes all children, so the next
 * measure builds them again. A tap is matched to the child under the finger by x, unless a
 * clickable view inside an item took the down event.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Description:横向滑动的列表。每项按自身宽度排开，点击按适配器位置回调
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Pixels scrolled from the left, kept by clamp between 0 and the total item width minus the
	 * view's width.
	 */
	private int offset;
	/**
	 * The position passed to setSelection that has not yet been scrolled to, or -1 when there is
	 * none; onLayout uses it and then clears it.
	 */
	private int selection = -1;
	/** A clickable view inside an item took the touch that is going on: its own click, not the item's. */
	private boolean childTook;
	private final GestureDetector detector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down makes the detector receive the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Once a drag starts here, the parent may no longer intercept it, so a scrolling
				// parent cannot take it over.
				getParent().requestDisallowInterceptTouchEvent(true);
				// dx is the finger's leftward movement since the last event, so dragging left
				// increases offset.
				offset = clamp(offset + (int) dx);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children are in adapter order, so i is the adapter position; when childTook is
				// true, no item click fires.
				for (int i = 0; i < getChildCount() && !childTook; i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offset = 0;
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls so that the item at position is in view. */
	@Override
	public void setSelection(int position) {
		selection = position;
		requestLayout();
	}

	private void reset() {
		removeAllViewsInLayout();
		requestLayout();
		invalidate();
	}

	/** Keeps x between the first item and the end of the last one. */
	private int clamp(int x) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// For example, items of 100, 150 and 200 px in a 300 px view allow 0 to 150. If all items
		// fit, total minus width is negative, so offset stays at 0.
		return Math.max(0, Math.min(x, total - getWidth()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are built only when their count differs from the adapter's count, and reset
		// empties them so any change leads here. getView always gets null, so no views are reused.
		if (adapter != null && getChildCount() != adapter.getCount()) {
			removeAllViewsInLayout();
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int height = 0;
		// Items get the parent's exact height when it has one and are measured freely otherwise.
		// Widths are always unconstrained, so each item takes its own width.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		// The width is whatever the parent offers; the height is the tallest item, resolved
		// against the height spec.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (selection >= 0 && selection < getChildCount()) {
			int x = 0;
			for (int i = 0; i < selection; i++) {
				x += getChildAt(i).getMeasuredWidth();
			}
			// For example, widths 100, 150 and 200 with selection 2 give x 250, which clamps to
			// 150 in a 300 px view.
			offset = clamp(x);
			selection = -1;
		}
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Recorded once per gesture, on its down event, and read later by onSingleTapUp.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			childTook = handled;
		}
		// The detector sees every event, even ones a child handled, so a drag that starts on a
		// clickable item still scrolls the row.
		return detector.onTouchEvent(ev) || handled;
	}
}
