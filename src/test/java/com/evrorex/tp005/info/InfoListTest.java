package com.evrorex.tp005.info;

import static org.junit.Assert.assertEquals;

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
        portal.tap(((ListView) ModuleLists.popupView(R.id.listview_l)).getChildAt(province));
        TextView row = (TextView) ((ListView) ModuleLists.popupView(R.id.country_lvcountry)).getChildAt(city);
        portal.tap(row);
        return row.getText().toString();
    }

    @Test
    public void pagesNarrowsToACityAndOpensAnOffer() {
        InfoList info = ModuleLists.start(portal, InfoList.class);
        ListView rows = info.findViewById(R.id.info_lv);
        assertEquals(25, ModuleLists.pageToTheEnd(portal, info, rows));

        assertEquals("深圳市", filterByCity(info, 1, 2));
        assertEquals(5, rows.getCount());
        ModuleLists.opens(portal, rows, 4, InfoShow.class);

        ModuleLists.showsNoData(() -> assertEquals("宁波市", filterByCity(info, 2, 1)));
    }
}
