package com.byl.testdate.widget;

/**
 * Stand-in for the exhibition date filter's scroll listener (com.byl.testdate.widget, an older copy
 * of android-wheel), which no registry serves: told when a drag on the wheel starts and ends.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
