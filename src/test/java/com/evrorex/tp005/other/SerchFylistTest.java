/*
 * Checks the goods search screen in one scenario whose steps must run in this order, since every
 * step reads the same ListView. Asking for another page before any search must load nothing, and a
 * blank keyword must be refused with a toast while the list stays empty. A real keyword must then
 * fill the list and let a row open its goods. A row count that was not zero at the start would
 * make the later counts meaningless.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SerchFylistTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void findsGoodsByKeywordAndRefusesAnEmptyOneOrPagingBeforeASearch() {
        SerchFylist search = Robolectric.buildActivity(SerchFylist.class).setup().visible().get();
        ListView lv = search.findViewById(R.id.refresh_lv);
        EditText kw = search.findViewById(R.id.kw);
        // Run while no keyword has been searched yet, so zero rows shows that paging alone starts
        // no load.
        Lists.more(portal, lv); // no page before a search
        assertEquals(0, Lists.rows(lv));

        // Two spaces rather than an empty string, so the screen must treat a whitespace-only
        // keyword as missing.
        kw.setText("  ");
        portal.tap(search.findViewById(R.id.search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Lists.rows(lv));

        kw.setText("衬衫");
        portal.tap(search.findViewById(R.id.search));
        // The keyword matches two goods, and the first listed is 亚麻衬衫.
        assertEquals(2, Lists.rows(lv));
        assertEquals("亚麻衬衫", Lists.firstTitle(lv));
        // Tapping the first row must hand its goods id, 12, to MallShow as the "id" extra.
        portal.tap(Lists.row(lv, 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallShow.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("id"));
    }
}
