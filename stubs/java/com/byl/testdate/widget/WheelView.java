package com.byl.testdate.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the exhibition date filter's WheelView (com.byl.testdate.widget, an older copy of
 * android-wheel), which no registry serves: the date picker's wheel stand-in
 * (com.byl.datepicker.wheelview), given a number adapter and a label for its numbers, telling its
 * scrolling listeners about drags, and moved a number of items from code.
 */
public class WheelView extends com.byl.datepicker.wheelview.WheelView {
    private NumericWheelAdapter adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        setViewAdapter(adapter);
    }

    /** The label is written after each number of the adapter set last. */
    public void setLabel(String label) {
        // The older android-wheel draws its label once, beside the centre item, not after every
        // number.
        adapter.setLabel(label);
        invalidate();
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        addScrollingListener(new com.byl.datepicker.wheelview.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.byl.datepicker.wheelview.WheelView wheel) {
                listener.onScrollingStarted(WheelView.this);
            }

            @Override
            public void onScrollingFinished(com.byl.datepicker.wheelview.WheelView wheel) {
                listener.onScrollingFinished(WheelView.this);
            }
        });
    }

    /** Moves the current item by itemsToScroll (forwards when positive); time is the animation's, not kept here. */
    public void scroll(int itemsToScroll, int time) {
        // Scrolling listeners hear nothing of this move, unlike the library's animated scroll,
        // which tells them its start and end.
        setCurrentItem(getCurrentItem() + itemsToScroll);
    }
}
