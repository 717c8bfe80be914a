/*
 * Helpers that count, page and find the rows of a list screen. They work in adapter positions,
 * which count the list's header and footer views, and turn these into on-screen children.
 */
package com.evrorex.tp005;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex80936yz.templte.R;

/** Reading and paging the rows of a list screen. */
public class Lists {

    public static int rows(ListView list) {
        // For a RefreshListView this leaves out its header box and load-more footer.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls to the end and stops there, as a fling does, then handles the page it asks for. */
    public static void more(PortalRule portal, ListView list) {
        // The list scrolls half a screen at a time until its last position, the footer, is on
        // screen.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight() / 2);
        }
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        portal.settle();
    }

    /** The view of data row i (0 is the first row after the headers), when it is on screen. */
    public static View row(ListView list, int i) {
        // The child index is the adapter position minus the first visible one. For example, 1
        // header, row 0 and first visible 0 give child 1. The result is null when the row is off
        // screen.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** The title shown in the first row. */
    public static String firstTitle(ListView list) {
        return ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString();
    }
}
