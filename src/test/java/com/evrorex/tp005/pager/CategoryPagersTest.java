/*
 * Shows each category template on MainActivity's second tab and walks down its levels of goods
 * types. It checks which type names each list, strip or nested grid shows after each tap, and that
 * tapping a leaf opens MallList with that type's "mycatid" and "name" extras. Small helpers build
 * the page, read the shown name of a row or of a nested-grid cell, and tap a view and then read
 * the next started intent. The last test edits and clears the portal's types rows between reloads,
 * so it shows the tab again and settles before it reads any view.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category pages as a tab of MainActivity: from the shop's top goods types down to a MallList. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagersTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /**
     * Builds a fresh MainActivity for every call and shows the named pager at tab index 1. The
     * search button's text is compared with anniu2 to confirm that the category page is the one
     * shown.
     */
    private View page(String pager) throws ReflectiveOperationException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = portal.showPage(main, 1, pager).getRootView();
        assertEquals(main.getString(R.string.anniu2), ((TextView) page.findViewById(R.id.search)).getText().toString());
        return page;
    }

    /** The type name a row or cell shows. */
    private static String name(View view) {
        return ((TextView) view.findViewById(R.id.name)).getText().toString();
    }

    /** The cell of a nested grid: row's grid (class_gv2), child i. */
    private static View cell(ViewGroup list, int row, int i) {
        // The row is searched, not the page, so the id resolves to the grid nested in that row,
        // even when the outer view passed as list carries the same id (as in fl1 and fl3).
        return ((ViewGroup) list.getChildAt(row).findViewById(R.id.class_gv2)).getChildAt(i);
    }

    /** Taps view and checks that it opened MallList on the shop's goods type. */
    private void opensMallList(View view, String typeid, String name) {
        portal.tap(view);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallList.class.getName(), started.getComponent().getClassName());
        assertEquals(typeid, started.getStringExtra("mycatid"));
        assertEquals(name, started.getStringExtra("name"));
    }

    @Test
    public void fl1ShowsTheChosenTopTypesSubTypesWithTheirOwn() throws ReflectiveOperationException {
        View page = page("Index_fl1");
        ViewGroup top = page.findViewById(R.id.class_lv1);
        ViewGroup subs = page.findViewById(R.id.class_gv2);
        // Six top types are listed, and the sub-type grid starts out on the first top type's
        // children; each child row nests its own children in a grid.
        assertEquals(6, top.getChildCount());
        assertEquals("T恤", name(subs.getChildAt(0)));
        assertEquals("长袖T恤", name(cell(subs, 0, 1)));

        // Tapping the third top type refills the sub-type grid with its children: row 1 becomes
        // 皮鞋, and that row's second cell is the leaf 休闲皮鞋 with type id 1322.
        portal.tap(top.getChildAt(2));
        assertEquals("皮鞋", name(subs.getChildAt(1)));
        opensMallList(cell(subs, 1, 1), "1322", "休闲皮鞋");
    }

    @Test
    public void fl2ShowsEachTopTypeWithItsSubTypes() throws ReflectiveOperationException {
        // fl2 has a single list in which each row is a top type with its children in its own grid,
        // so cell(tops, 2, 0) is the first child of the third top type.
        ViewGroup tops = page("Index_fl2").findViewById(R.id.class_lv);
        assertEquals("裤装", name(tops.getChildAt(1)));
        assertEquals("休闲裤", name(cell(tops, 1, 1)));
        opensMallList(cell(tops, 2, 0), "131", "运动鞋");
    }

    @Test
    public void fl3WalksFourLevels() throws ReflectiveOperationException {
        View page = page("Index_fl3");
        ViewGroup top = page.findViewById(R.id.class_lv1);
        ViewGroup strip = page.findViewById(R.id.class_hlv);
        ViewGroup third = page.findViewById(R.id.class_gv2);
        assertEquals("衬衫", name(strip.getChildAt(1)));
        assertEquals("长袖T恤", name(third.getChildAt(1)));

        // Tapping the fifth top type refills both the strip and the third level. Tapping the
        // strip's second entry afterwards refills only the third level.
        portal.tap(top.getChildAt(4));
        assertEquals("电脑", name(strip.getChildAt(1)));
        assertEquals("手机配件", name(third.getChildAt(1)));
        portal.tap(strip.getChildAt(1));
        assertEquals("台式机", name(third.getChildAt(1)));

        // Each third-level row's nested grid starts GONE, so the row's name is tapped before its
        // first cell is tapped to open MallList.
        View grid = third.getChildAt(1).findViewById(R.id.class_gv2);
        assertEquals(View.GONE, grid.getVisibility());
        portal.tap(third.getChildAt(1).findViewById(R.id.name));
        opensMallList(cell(third, 1, 0), "15221", "一体机");
    }

    /**
     * A top type without children shows no third level, whether it comes first when the tab is shown
     * again or is tapped; a reload with no types keeps the types shown.
     */
    @Test
    public void fl3ShowsNoThirdLevelUnderATopTypeWithoutChildren() throws ReflectiveOperationException {
        View page = page("Index_fl3");
        MainActivity main = (MainActivity) page.getContext();
        ViewGroup top = page.findViewById(R.id.class_lv1);
        ViewGroup strip = page.findViewById(R.id.class_hlv);
        ViewGroup third = page.findViewById(R.id.class_gv2);
        assertEquals("长袖T恤", name(third.getChildAt(1)));
        // The rows are edited in place, and every child of type 101 is moved under a parent id
        // that no row has. This leaves 上衣 without children while removing no row, and the reload
        // done when the tab is shown again sees the change.
        for (JSONObject type : portal.server.rows("types")) {
            if (type.getString("parentid").equals("101")) {
                type.put("parentid", "-101"); // 上衣 has no children now
            }
        }
        // Settled before counting, so the reloaded types are in place when the strip and the third
        // level are checked.
        main.showTab(1);
        portal.settle();
        assertEquals(0, strip.getChildCount());
        assertEquals(0, third.getChildCount());

        portal.tap(top.getChildAt(4));
        assertEquals("手机配件", name(third.getChildAt(1)));
        // Returning to the first top type, which now has no children, must clear the third level
        // rather than keep the fifth type's rows.
        portal.tap(top.getChildAt(0));
        assertEquals(0, third.getChildCount());

        // With the types table empty the reload returns nothing, and the types already shown stay:
        // the fifth top type still shows 电脑 in the strip.
        portal.server.clear("types");
        main.showTab(1);
        portal.settle();
        portal.tap(top.getChildAt(4));
        assertEquals("电脑", name(strip.getChildAt(1)));
    }
}
