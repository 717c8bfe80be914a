/*
 * Tests the supply info list: paging, narrowing by an area list picked first by province and then
 * by city, sorting through text1 and text2, and the category grid. The area list is a popup with
 * provinces in listview_l and the chosen province's cities in country_lvcountry, and picking a
 * city reloads info_lv. Reopening the list shows the cities of the province last picked, until a
 * pull reloads the provinces.
 */
package com.evrorex.tp005.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.ModuleLists;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** Opens the area list, picks the province, then its city at this place (by pinyin) and gives the city's name. */
    private String filterByCity(InfoList info, int province, int city) {
        portal.tap(info.findViewById(R.id.text3));
        // Positions are the lists' child positions, so province 1 and city 2 depend on the order
        // the portal returns.
        portal.tap(((ListView) ModuleLists.popupView(R.id.listview_l)).getChildAt(province));
        TextView row = (TextView) ((ListView) ModuleLists.popupView(R.id.country_lvcountry)).getChildAt(city);
        portal.tap(row);
        // The city row's text is read after the tap, from the same view that was tapped.
        return row.getText().toString();
    }

    /** Reopens the area list and taps the city at this place, and checks that the rows are in that city. */
    private void reopenAtCity(InfoList info, ListView rows, int city) {
        portal.tap(info.findViewById(R.id.text3));
        TextView row = (TextView) ((ListView) ModuleLists.popupView(R.id.country_lvcountry)).getChildAt(city);
        portal.tap(row);
        TextView address = rows.getChildAt(0).findViewById(R.id.address);
        // Each row's address ends with its city's name, so checking the first row is enough to see
        // that the filter took effect.
        assertTrue(address.getText().toString().endsWith(row.getText().toString()));
    }

    @Test
    public void pagesNarrowsToACityAndOpensAnOffer() {
        InfoList info = ModuleLists.start(portal, InfoList.class);
        ListView rows = info.findViewById(R.id.info_lv);
        assertEquals(25, ModuleLists.pageToTheEnd(portal, info, rows));

        // Province 1 with city 2 is 深圳市, which has five offers; the fifth, at position 4, is
        // opened.
        assertEquals("深圳市", filterByCity(info, 1, 2));
        assertEquals(5, rows.getCount());
        ModuleLists.opens(portal, rows, 4, InfoShow.class);

        // The pick runs inside showsNoData, so it has to both name 宁波市 and leave the list empty.
        ModuleLists.showsNoData(() -> assertEquals("宁波市", filterByCity(info, 2, 1)));
    }

    @Test
    public void areaListReopensAtThePickedProvince() {
        InfoList info = ModuleLists.start(portal, InfoList.class);
        ListView rows = info.findViewById(R.id.info_lv);
        // Reopening without a province tap shows 广东's cities, so child 1 is 广州, and the first row
        // must be in 广州.
        filterByCity(info, 1, 2);
        // 广东: 东莞, 广州, 深圳
        reopenAtCity(info, rows, 1);
        // a pull reloads the provinces, and the list opens at the first one again: 北京: 朝阳区, 东城区
        PortalRule.drag(info.findViewById(R.id.refresh_lv), 300);
        portal.settle();
        // After the pull, child 1 is 东城区, and the rows have to be in that district.
        reopenAtCity(info, rows, 1);
    }

    @Test
    public void sortsAndCategoriesStartAtTheFirstPage() {
        InfoList info = ModuleLists.start(portal, InfoList.class);
        ListView rows = info.findViewById(R.id.info_lv);
        assertEquals(25, ModuleLists.pageToTheEnd(portal, info, rows));
        // oldest first, paged again from the first page after the last page
        portal.tap(info.findViewById(R.id.text2));
        // Changing the sort goes back to ten rows, and paging again still reaches all 25.
        assertEquals(10, rows.getCount());
        assertEquals(25, ModuleLists.pageToTheEnd(portal, info, rows));

        // 服装 from the grid, kept by a sort
        portal.tap(((GridView) info.findViewById(R.id.infogv)).getChildAt(1));
        // 服装 narrows the list to three rows. The text1 sort that follows keeps the category, so
        // the count stays at three.
        assertEquals(3, rows.getCount());
        portal.tap(info.findViewById(R.id.text1));
        assertEquals(3, rows.getCount());
    }

    @Test
    public void filterPanelResetsWithoutCategories() {
        // resetWithoutCategories returns the row count after the panel's reset, and ten is one
        // full first page.
        assertEquals(10, ModuleLists.resetWithoutCategories(portal, InfoList.class, R.id.info_lv));
    }
}
