package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Stand-in for the date picker's number adapter (com.byl.datepicker.wheelview.adapter, a copy of
 * android-wheel), which no registry serves: the numbers min..max, each written with format
 * ("%d" when none is given) and followed by the label.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {
    private String label = "";

    public NumericWheelAdapter(Context context, int min, int max) {
        this(context, min, max, "%d");
    }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context, numbers(min, max, format));
    }

    private static String[] numbers(int min, int max, String format) {
        String[] items = new String[max - min + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(format, min + i);
        }
        return items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public CharSequence getItemText(int index) {
        return super.getItemText(index) + label;
    }
}
