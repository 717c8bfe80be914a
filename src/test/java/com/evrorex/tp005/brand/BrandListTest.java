/*
 * Drives the brand list against the portal: paging to the last page, a pull to refresh, narrowing
 * by category tabs and by the filter panel, and opening a brand. Paging is done on refresh_lv with
 * Lists.more, but the counts are read from defult2list. The tests therefore rely on every page and
 * every filter landing in defult2list.
 */
package com.evrorex.tp005.brand;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.ModuleLists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void stopsAtTheLastPageNarrowsToACategoryWithItsSubCategoryAndOpensABrand() {
        BrandList brand = ModuleLists.start(portal, BrandList.class);
        ListView rows = brand.findViewById(R.id.defult2list);
        ListView list = brand.findViewById(R.id.refresh_lv);
        // The start leaves the first ten brands, and one more page makes twenty.
        Lists.more(portal, list);
        assertEquals(20, rows.getCount());
        // the third page, with 5 brands, is the last
        ModuleLists.showsNoData(() -> Lists.more(portal, list));
        assertEquals(25, rows.getCount());
        // a pull keeps the brands it holds, and paging goes on after them
        list.setSelection(0);
        // The list is put back at its first row before the downward drag, so the drag acts as a
        // pull from the top rather than a scroll.
        PortalRule.drag(list, 300);
        portal.settle();
        // After the pull the count is still 25 and a further page still shows no data, so the pull
        // did not send paging back to the first page.
        ModuleLists.showsNoData(() -> Lists.more(portal, list));
        assertEquals(25, rows.getCount());

        HorizontalListView tabs = brand.findViewById(R.id.tools_view2);
        portal.tap(tabs.getChildAt(0));
        // The first tab's category with its sub-category gives six brands; the sixth, at position
        // 5, is the one opened.
        assertEquals(6, rows.getCount());
        ModuleLists.opens(portal, rows, 5, BrandShow.class);

        // a category with no brands empties the list
        portal.tap(tabs.getChildAt(3));
        // Child 3 of the tab strip is a category without brands, and it leaves zero rows rather
        // than keeping the previous ones.
        assertEquals(0, rows.getCount());
    }

    /**
     * The filter panel, confirmed after a page down, pages on from its own first page with its own
     * filter: 食品's ten brands are all there are.
     */
    @Test
    public void theFilterPanelPagesFromItsOwnFirstPage() {
        BrandList brand = ModuleLists.start(portal, BrandList.class);
        ListView rows = brand.findViewById(R.id.defult2list);
        ListView list = brand.findViewById(R.id.refresh_lv);
        Lists.more(portal, list);
        brand.showPopupw1();
        portal.settle();
        // Child 2 of the panel's fenlei grid is chosen before yes confirms. Ten rows with no
        // further page shows that the panel's query starts again from page one, not from the
        // second page already loaded.
        portal.tap(((GridView) ModuleLists.popupView(R.id.fenlei)).getChildAt(2));
        portal.tap(ModuleLists.popupView(R.id.yes));
        assertEquals(10, rows.getCount());
        ModuleLists.showsNoData(() -> Lists.more(portal, list));
        assertEquals(10, rows.getCount());
    }
}
