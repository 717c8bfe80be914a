/*
 * Checks that the sell and quote lists page through the portal's data. Each screen is launched,
 * its newest row is checked, and it is then paged until one paging adds no rows. The row count is
 * recorded after each step.
 */
package com.evrorex.tp005.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.evrorex80936yz.templte.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** The rows after the first page and after each further page, until a page adds none. */
    private List<Integer> pages(Class<? extends Activity> screen, String newest) {
        ListView lv = Robolectric.buildActivity(screen).setup().visible().get().findViewById(R.id.refresh_lv);
        portal.settle();
        assertEquals(newest, Lists.firstTitle(lv));
        List<Integer> rows = new ArrayList<>();
        // The loop stops on the first paging that leaves the count unchanged, so the total is
        // recorded only once at the end. For the sell list the counts are 10, then 20, then 23,
        // and a fourth page adds nothing.
        do {
            rows.add(Lists.rows(lv));
            Lists.more(portal, lv);
        } while (Lists.rows(lv) != rows.get(rows.size() - 1));
        return rows;
    }

    @Test
    public void theSellAndQuoteListsPageToTheirLastPage() {
        // Pages hold ten rows. The sell list fills two pages plus three rows, and the quote list
        // fills one page plus two.
        assertEquals(List.of(10, 20, 23), pages(SellList.class, "供应编织袋"));
        assertEquals(List.of(10, 12), pages(QuoteList.class, "烧碱今日报价"));
    }
}
