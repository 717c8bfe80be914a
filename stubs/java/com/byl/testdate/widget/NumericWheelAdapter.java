package com.byl.testdate.widget;

/**
 * Stand-in for the exhibition date filter's number adapter (com.byl.testdate.widget, an older copy
 * of android-wheel), which no registry serves: the date picker's number adapter stand-in
 * (com.byl.datepicker.wheelview.adapter), the numbers min..max written with format ("%d" when none
 * is given).
 */
public class NumericWheelAdapter extends com.byl.datepicker.wheelview.adapter.NumericWheelAdapter {

    public NumericWheelAdapter(int min, int max) {
        super(null, min, max);
    }

    public NumericWheelAdapter(int min, int max, String format) {
        super(null, min, max, format);
    }
}
