package com.byl.datepicker.wheelview;

/**
 * Stand-in for the date picker's scroll listener (com.byl.datepicker.wheelview, a copy of
 * android-wheel), which no registry serves: told when a drag on the wheel starts and ends.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
