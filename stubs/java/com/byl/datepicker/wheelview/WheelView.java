package com.byl.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the date picker's WheelView (com.byl.datepicker.wheelview, a copy of android-wheel),
 * which no registry serves: the android-wheel stand-in, optionally cyclic, telling its scrolling
 * listeners when a drag starts and ends.
 */
public class WheelView extends kankan.wheel.widget.WheelView {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void scrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * This runs as the finger lifts; android-wheel calls it only after the fling and the settling
     * animation end.
     */
    @Override
    protected void scrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
