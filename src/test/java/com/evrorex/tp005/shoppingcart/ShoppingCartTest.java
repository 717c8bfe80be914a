/*
 * Adds goods to the cart from the Index_mall1 page and checks that the cart screen merges repeats:
 * three add taps on two items give two cart rows, with the item tapped twice counted as two. The
 * cart activity is built from the Intent the page's shoucang entry started, so it gets whatever
 * that Intent carries.
 */
package com.evrorex.tp005.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.pager.MallPagersTest;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void goodsAddedTwiceShowOnceWithCountTwo() throws ReflectiveOperationException {
        View page = MallPagersTest.page(portal, "Index_mall1");
        ViewGroup goods = page.findViewById(R.id.index_goods_16);
        // Taps item 0, then item 1, then item 0 again, so the first item goes in twice.
        for (int i : new int[] {0, 1, 0}) {
            portal.tap(goods.getChildAt(i).findViewById(R.id.mall_add_goods_ib));
        }
        portal.tap(page.findViewById(R.id.shoucang));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShoppingCart.class.getName(), started.getComponent().getClassName());

        // setup takes the activity through create, start and resume, so the list is filled before
        // it is read.
        ListView lv = Robolectric.buildActivity(ShoppingCart.class, started).setup().get().findViewById(R.id.refresh_lv);
        assertEquals(2, Lists.rows(lv));
        assertEquals("登山包", Lists.firstTitle(lv));
        // The goods added twice is the row showing × 2, and the other row keeps × 1.
        assertEquals("颜色：黑色  尺码：均码  ¥249.00 × 2", row(lv, 0));
        assertEquals("颜色：黑色  尺码：均码  ¥239.00 × 1", row(lv, 1));
    }

    private static String row(ListView lv, int i) {
        return ((TextView) Lists.row(lv, i).findViewById(R.id.text)).getText().toString();
    }
}
