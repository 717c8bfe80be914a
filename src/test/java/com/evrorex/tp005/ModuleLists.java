/*
 * Shared steps for the module list tests. A module screen loads its rows into an inner list that
 * sits in the header of a RefreshListView (refresh_lv). Paging therefore scrolls the outer list
 * while rows are counted in the inner one. Opening a row, filtering through the left popup and
 * resetting the filter all wait on the portal through the PortalRule. Popup views are found in
 * whichever popup Robolectric saw last, so each call must follow the tap that opened it.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Article.ItemShow;
import com.evrorex80936yz.templte.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The module lists (buy, brand, exhibition, investment, jobs), whose rows sit in a list in their RefreshListView's header. */
public class ModuleLists {

    public static <T extends Activity> T start(PortalRule portal, Class<T> screen) {
        // The screen loads its first page on creation, so the portal's replies are settled before
        // it is returned.
        T list = Robolectric.buildActivity(screen).setup().visible().get();
        portal.settle();
        return list;
    }

    /** Pages with "more" until no more rows come, and gives how many there are then. */
    public static int pageToTheEnd(PortalRule portal, Activity screen, ListView rows) {
        int before;
        do {
            before = rows.getCount();
            // Load-more belongs to the outer list, while the growth of the inner list shows that a
            // page came.
            Lists.more(portal, (ListView) screen.findViewById(R.id.refresh_lv));
        } while (rows.getCount() > before);
        // The last pass added nothing, so the count from before it equals the final count.
        return before;
    }

    /** Taps the row and checks that it opens the item on the given screen, which then shows its title. */
    public static void opens(PortalRule portal, ListView rows, int position, Class<? extends ItemShow> screen) {
        // position is an index among the children on screen, not an adapter position.
        View row = rows.getChildAt(position);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        portal.tap(row);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ItemShow show = Robolectric.buildActivity(screen, started).setup().visible().get();
        portal.settle();
        assertEquals(title, ((TextView) show.findViewById(R.id.title)).getText().toString());
    }

    /** Opens the screen's filter panel, picks the cell at position in one of its grids and confirms. */
    public static void pick(PortalRule portal, Activity screen, int grid, int position) {
        portal.tap(screen.findViewById(R.id.btn_left));
        // grid is the id of one grid in the popup that btn_left just opened.
        portal.tap(((GridView) popupView(grid)).getChildAt(position));
        portal.tap(popupView(R.id.yes));
    }

    /**
     * Opens the screen with no categories on the portal, resets its filter panel and confirms it;
     * gives how many rows the list (id listId) shows then.
     */
    public static int resetWithoutCategories(PortalRule portal, Class<? extends Activity> screen, int listId) {
        // The column rows are cleared before the screen starts, so it loads with no categories at
        // all.
        portal.server.clear("columns");
        Activity list = start(portal, screen);
        portal.tap(list.findViewById(R.id.btn_left));
        portal.tap(popupView(R.id.chongzhi));
        portal.tap(popupView(R.id.yes));
        // getCount includes any headers and footers of that list.
        return ((ListView) list.findViewById(listId)).getCount();
    }

    /** A view of the popup shown last. */
    public static <V extends View> V popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Runs a filter that matches nothing and checks that the screen says so. */
    public static void showsNoData(Runnable filter) {
        int toasts = ShadowToast.shownToastCount();
        filter.run();
        // Exactly one new toast must have been shown, and it must carry the no-data text.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("抱歉，暂无相关数据", ShadowToast.getTextOfLatestToast());
    }
}
