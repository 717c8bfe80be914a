package com.evrorex.tp005;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex80936yz.templte.R;

/** Reading and paging the rows of a list screen. */
public class Lists {

    public static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls to the end and stops there, as a fling does, then handles the page it asks for. */
    public static void more(PortalRule portal, ListView list) {
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight() / 2);
        }
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        portal.settle();
    }

    /** The title shown in the first row on screen. */
    public static String firstTitle(ListView list) {
        return ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.title)).getText().toString();
    }
}
