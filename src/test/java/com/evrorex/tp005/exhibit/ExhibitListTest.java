/*
 * Tests the exhibition list's paging and its filter panel. The panel's start and end dates are set
 * on year, month and day wheels in a picker opened from the panel. A wheel is moved by a drag of
 * one fifth of its height per item, and a negative drag moves it forward. The year wheel's item 0
 * is the current year, so n items forward gives today's year plus n. Confirming with yes reloads
 * the list under the panel's filters.
 */
package com.evrorex.tp005.exhibit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.Lists;
import com.evrorex.tp005.ModuleLists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex80936yz.templte.R;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExhibitListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** Picks a start date this many years after today on the panel's date wheels and confirms. */
    private void filterFrom(ExhibitList<?, ?> exhibit, int years) {
        portal.tap(exhibit.findViewById(R.id.btn_left));
        // yes is looked up before start is tapped, because popupView is afterwards used to find
        // the picker's wheels and its set button.
        View yes = ModuleLists.popupView(R.id.yes);
        portal.tap(ModuleLists.popupView(R.id.start));
        WheelView year = ModuleLists.popupView(R.id.year);
        // With years at zero the drag is zero, so the start is today; with 100 the year moves a
        // hundred items forward.
        PortalRule.drag(year, -years * year.getHeight() / 5f);
        // set writes the chosen date into the start field, and tapping yes then applies the whole
        // panel.
        portal.tap(ModuleLists.popupView(R.id.set));
        portal.tap(yes);
    }

    @Test
    public void pagesNarrowsToExhibitionsStillToComeAndOpensOne() {
        ExhibitList<?, ?> exhibit = ModuleLists.start(portal, ExhibitList.class);
        ListView rows = exhibit.findViewById(R.id.defult2list);
        assertEquals(25, ModuleLists.pageToTheEnd(portal, exhibit, rows));

        filterFrom(exhibit, 0);
        // Six exhibitions are still to come from today; the sixth, at position 5, is opened.
        assertEquals(6, rows.getCount());
        ModuleLists.opens(portal, rows, 5, ExhibitShow.class);

        // A start a hundred years ahead leaves no exhibition, which showsNoData checks once the
        // panel has been confirmed.
        ModuleLists.showsNoData(() -> filterFrom(exhibit, 100));
    }

    /**
     * Confirming the panel pages from its own first page, and confirming it unchanged after a tab
     * keeps the tab; the date picker keeps to the picked month's days: the 31st turns into the
     * last day of February, after which 消费展 holds one exhibition.
     */
    @Test
    public void confirmPagesAnewKeepsTheTabAndPicksADayOfTheMonth() {
        ExhibitList<?, ?> exhibit = ModuleLists.start(portal, ExhibitList.class);
        ListView rows = exhibit.findViewById(R.id.defult2list);
        // One extra page is loaded before the panel is confirmed unchanged. Reaching 25 again
        // afterwards shows that paging restarted rather than continued.
        Lists.more(portal, (ListView) exhibit.findViewById(R.id.refresh_lv));
        portal.tap(exhibit.findViewById(R.id.btn_left));
        portal.tap(ModuleLists.popupView(R.id.yes));
        assertEquals(25, ModuleLists.pageToTheEnd(portal, exhibit, rows));

        // 工业展 with 机械展 in the panel, then the tab 消费展 and the panel unchanged
        ModuleLists.pick(portal, exhibit, R.id.fenlei, 1);
        assertEquals(10, rows.getCount());
        portal.tap(((HorizontalListView) exhibit.findViewById(R.id.tools_view2)).getChildAt(2));
        portal.tap(exhibit.findViewById(R.id.btn_left));
        portal.tap(ModuleLists.popupView(R.id.yes));
        // Five rows shows that the tab 消费展 replaced the panel's category and that confirming the
        // panel unchanged did not bring 机械展 back.
        assertEquals(5, rows.getCount());

        portal.tap(exhibit.findViewById(R.id.btn_left));
        View yes = ModuleLists.popupView(R.id.yes);
        TextView start = ModuleLists.popupView(R.id.start);
        portal.tap(start);
        WheelView year = ModuleLists.popupView(R.id.year);
        WheelView month = ModuleLists.popupView(R.id.month);
        // next is taken from the clock, so the expected text holds in any year. February ends on
        // the 29th in a leap year and on the 28th otherwise.
        int next = LocalDate.now().getYear() + 1;
        PortalRule.drag(year, -year.getHeight() / 5f);
        // A positive drag of currentItem items takes the month wheel back to item 0, whatever
        // month today is.
        PortalRule.drag(month, month.getCurrentItem() * month.getHeight() / 5f);
        ((WheelView) ModuleLists.popupView(R.id.day)).setCurrentItem(30);
        // Day item 30 is the 31st, counting from 1 at item 0. The month then moves one item
        // forward to February, and the day has to fall back to February's last day.
        PortalRule.drag(month, -month.getHeight() / 5f);
        portal.tap(ModuleLists.popupView(R.id.set));
        // The start field's text has no zero padding, with year, month and day joined by dashes.
        assertEquals(next + "-2-" + YearMonth.of(next, 2).lengthOfMonth(),
                start.getText().toString());
        portal.tap(yes);
        // With this start date added to the tab's category, one row is left.
        assertEquals(1, rows.getCount());
    }

    /**
     * 结束 asks for a start date first, also after 重置 has cleared one; with today as the start and
     * 2092-1-1 as the end, the list holds the exhibitions of 2090 and 2091.
     */
    @Test
    public void endDateNeedsAStartAndBoundsTheList() {
        ExhibitList<?, ?> exhibit = ModuleLists.start(portal, ExhibitList.class);
        portal.tap(exhibit.findViewById(R.id.btn_left));
        // All four panel views are fetched before any picker opens, so later popupView calls for
        // the wheels cannot shadow them.
        View yes = ModuleLists.popupView(R.id.yes);
        View start = ModuleLists.popupView(R.id.start);
        View end = ModuleLists.popupView(R.id.end);
        View reset = ModuleLists.popupView(R.id.chongzhi);
        portal.tap(start);
        // With the wheels untouched, set makes today the start.
        portal.tap(ModuleLists.popupView(R.id.set));
        // The reset clears that start, so the end field has to refuse again.
        portal.tap(reset);
        portal.tap(end);
        // The toast is the refusal: without a start date, the end field does not accept an end
        // date.
        assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());

        portal.tap(start);
        portal.tap(ModuleLists.popupView(R.id.set));
        // Start is set to today again, and the end picker opens this time.
        portal.tap(end);
        ((WheelView) ModuleLists.popupView(R.id.year)).setCurrentItem(2092 - LocalDate.now().getYear());
        ((WheelView) ModuleLists.popupView(R.id.month)).setCurrentItem(0);
        ((WheelView) ModuleLists.popupView(R.id.day)).setCurrentItem(0);
        // Before this line the wheels are set by index rather than dragged: the year index is the
        // target year minus the current year, and month and day item 0 give the first day of the
        // first month.
        portal.tap(ModuleLists.popupView(R.id.set));
        portal.tap(yes);
        // With both bounds set, two exhibitions are left between them.
        assertEquals(2, ((ListView) exhibit.findViewById(R.id.defult2list)).getCount());
    }
}
