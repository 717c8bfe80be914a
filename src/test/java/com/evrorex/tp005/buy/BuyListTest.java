/*
 * Tests the purchase request list: paging to its end, a keyword entered in the panel, narrowing by
 * province, opening a request, and how a category tab and the panel's province affect each other.
 * Every filter is checked by the row count of defult2list after the reload.
 */
package com.evrorex.tp005.buy;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.evrorex.tp005.ModuleLists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void pagesNarrowsToAProvinceWithItsCitiesAndOpensARequest() {
        BuyList buy = ModuleLists.start(portal, BuyList.class);
        ListView rows = buy.findViewById(R.id.defult2list);
        // pageToTheEnd returns the final row count, here 25 requests over three pages.
        assertEquals(25, ModuleLists.pageToTheEnd(portal, buy, rows));
        // a keyword that all requests hold pages anew from its own first page
        portal.tap(buy.findViewById(R.id.btn_left));
        ((EditText) ModuleLists.popupView(R.id.edit)).setText("求购");
        portal.tap(ModuleLists.popupView(R.id.yes));
        // The keyword sends the list back to its first ten rows instead of filtering the 25
        // already loaded, and paging then reaches all 25 again.
        assertEquals(10, rows.getCount());
        assertEquals(25, ModuleLists.pageToTheEnd(portal, buy, rows));

        // 广东省 (after 全部 and 北京市), whose requests sit in its cities
        ModuleLists.pick(portal, buy, R.id.shenfen, 2);
        assertEquals(7, rows.getCount());
        // Seven requests means positions 0 to 6, so position 6 opens the last one.
        ModuleLists.opens(portal, rows, 6, BuyShow.class);

        // 台湾省
        ModuleLists.showsNoData(() -> ModuleLists.pick(portal, buy, R.id.shenfen, 4));
        // the tab 机械设备 clears the province, and the panel confirmed unchanged keeps both
        portal.tap(((HorizontalListView) buy.findViewById(R.id.tools_view2)).getChildAt(2));
        portal.tap(buy.findViewById(R.id.btn_left));
        portal.tap(ModuleLists.popupView(R.id.yes));
        // Five rows shows that the tab's category applies while the panel, confirmed unchanged,
        // does not bring back the province the tab cleared.
        assertEquals(5, rows.getCount());
    }
}
