/*
 * Wraps any PagerAdapter in LoopAdapter. LoopAdapter puts a copy of the last page before the first
 * and a copy of the first page after the last, so a swipe past either end lands on a copy. Once
 * the scroll goes idle, the pager jumps without animation to the real page that copy shows. The
 * internal listener turns wrapper positions into real ones before passing them on to the outer
 * listener. A posted Runnable moves forward one page every INTERVAL and always posts itself again.
 * setAdapter starts it, and stopImageTimerTask and detaching from the window remove it.
 */
package com.evrorex.tp005.looppager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:自动轮播的 ViewPager。首尾各多一页实现循环，适配器和监听收到的都是真实位置；
 * setAdapter 后每 3 秒翻一页，isStop 为 true 时暂停，stopImageTimerTask 停止
 */
public class LoopViewPager extends ViewPager {
	/**
	 * Milliseconds between automatic page turns, and also the delay before the first turn after
	 * setAdapter.
	 */
	private static final long INTERVAL = 3000;
	/**
	 * Read on each tick: true skips the page turn, but the timer keeps posting itself.
	 */
	public boolean isStop;
	private boolean boundaryCaching;
	private LoopAdapter loopAdapter;
	private OnPageChangeListener outerListener;
	private final Runnable timerTask = new Runnable() {
		@Override
		public void run() {
			if (!isStop && loopAdapter != null && loopAdapter.getCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			// Posts again even when paused or when there is only one page, so setting isStop back
			// to false resumes play without a new post.
			postDelayed(this, INTERVAL);
		}
	};

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The super setter is called because this class's override only stores outerListener;
		// ViewPager itself calls this internal listener.
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (outerListener != null && loopAdapter != null) {
					outerListener.onPageScrolled(loopAdapter.toReal(position), positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (outerListener != null && loopAdapter != null) {
					outerListener.onPageSelected(loopAdapter.toReal(position));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Leaving a boundary copy for the real page it shows, once the scroll has settled.
				if (state == SCROLL_STATE_IDLE && loopAdapter != null && loopAdapter.getCount() > 1) {
					int last = loopAdapter.getCount() - 1;
					if (getCurrentItem() == 0 || getCurrentItem() == last) {
						// With three real pages the wrapper has five: settling on 0 (the copy of
						// real page 2) jumps to 3, and settling on 4 (the copy of real page 0)
						// jumps to 1.
						setCurrentItem(getCurrentItem() == 0 ? last - 1 : 1, false);
					}
				}
				if (outerListener != null) {
					outerListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/** The listener gets real positions, 0 to the adapter's count less one. */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		outerListener = listener;
	}

	/** Keeps the pages made for the two boundary copies instead of making them again. */
	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
	}

	/** Shows the adapter's pages in a loop, from its first page, and (re)starts the auto-play. */
	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
		super.setAdapter(loopAdapter);
		if (loopAdapter != null && loopAdapter.getCount() > 1) {
			// Starts at wrapper position 1, which is real page 0, so the copy of the last page
			// sits to its left.
			setCurrentItem(1, false);
		}
		isStop = false;
		// Removes any pending tick first, so repeated setAdapter calls never leave two timers
		// running.
		removeCallbacks(timerTask);
		postDelayed(timerTask, INTERVAL);
	}

	public void stopImageTimerTask() {
		isStop = true;
		removeCallbacks(timerTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(timerTask);
		super.onDetachedFromWindow();
	}

	/** The real adapter between two copies: its last page before the first and its first after the last. */
	private class LoopAdapter extends PagerAdapter {
		private final PagerAdapter real;
		private final SparseArray<Object> boundaryPages = new SparseArray<>();

		LoopAdapter(PagerAdapter real) {
			this.real = real;
		}

		int toReal(int position) {
			int count = real.getCount();
			// With count 3, wrapper positions 0, 1, 3 and 4 map to 2, 0, 2 and 0. With fewer than
			// two pages there are no copies, so positions pass through unchanged.
			return count < 2 ? position : (position - 1 + count) % count;
		}

		private boolean isBoundary(int position) {
			return real.getCount() > 1 && (position == 0 || position == getCount() - 1);
		}

		@Override
		public int getCount() {
			int count = real.getCount();
			// Zero or one real page adds no copies; otherwise two are added, one at each end.
			return count < 2 ? count : count + 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return real.isViewFromObject(view, object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A cached boundary page is added back to the container instead of being built again;
			// only a View can be added back, so any other kind of page object is instantiated
			// anew.
			Object cached = boundaryCaching && isBoundary(position) ? boundaryPages.get(position) : null;
			if (cached instanceof View) {
				container.addView((View) cached);
				return cached;
			}
			Object page = real.instantiateItem(container, toReal(position));
			if (boundaryCaching && isBoundary(position)) {
				boundaryPages.put(position, page);
			}
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The View is also removed here, so a cached boundary View has no parent when
			// instantiateItem adds it again.
			real.destroyItem(container, toReal(position), object);
			if (object instanceof View) {
				container.removeView((View) object);
			}
		}
	}
}
