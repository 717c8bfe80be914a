/*
 * Tests the goods list opened for a category or for a shop type through intent extras, and the
 * goods page that a row opens. open puts the id under the given extra name together with the title
 * 服装, launches MallList, checks the title bar and returns its refresh list once the portal has
 * replied.
 */
package com.evrorex.tp005.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MallListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /**
     * The extra name chooses what the id filters by: "id" for a category or "mycatid" for a shop
     * type.
     */
    private ListView open(String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallList.class)
                .putExtra(extra, id).putExtra("name", "服装");
        MallList list = Robolectric.buildActivity(MallList.class, intent).setup().visible().get();
        portal.settle();
        assertEquals("服装", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        return list.findViewById(R.id.refresh_lv);
    }

    @Test
    public void aCategoryWithItsSubCategoriesPagesAndOpensAGoodsItem() {
        ListView lv = open("id", "1");
        assertEquals(10, Lists.rows(lv));
        assertEquals("工装裤", Lists.firstTitle(lv));
        Lists.more(portal, lv);
        // The category with its sub-categories holds 13 goods, so the second page adds three.
        assertEquals(13, Lists.rows(lv));

        // The row's title is read before the tap so that the goods page can be matched against it.
        View row = lv.getChildAt(lv.getChildCount() - 2);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        portal.tap(row);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallShow.class.getName(), started.getComponent().getClassName());

        MallShow show = Robolectric.buildActivity(MallShow.class, started).setup().visible().get();
        portal.settle();
        assertEquals(title, ((TextView) show.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) show.findViewById(R.id.price)).getText().toString().startsWith("¥"));
        assertEquals(View.VISIBLE, show.findViewById(R.id.thumb).getVisibility());
        // The web view's loaded data has to contain the same title, so the detail body belongs to
        // the tapped item.
        assertTrue(shadowOf((WebView) show.findViewById(R.id.webview)).getLastLoadData().data.contains(title));
    }

    @Test
    public void aShopTypeTakesItsSubTypes() {
        ListView lv = open("mycatid", "101");
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < Lists.rows(lv); i++) {
            // Positions are offset by the header views so that data rows, not headers, are read.
            // The set ignores order and duplicates across the listed rows.
            titles.add(((MallBean) lv.getItemAtPosition(lv.getHeaderViewsCount() + i)).title);
        }
        assertEquals(Set.of("纯棉T恤", "商务衬衫", "连衣裙", "针织开衫", "POLO衫", "亚麻衬衫"), titles);
    }
}
