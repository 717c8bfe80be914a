package com.example.sortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SortListView demo's SideBar (com.example.sortlistview), the A-Z strip beside a
 * sorted list, which no registry serves. The project only declares a field of this type and calls
 * nothing on it, so it is a plain view.
 */
public class SideBar extends View {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
