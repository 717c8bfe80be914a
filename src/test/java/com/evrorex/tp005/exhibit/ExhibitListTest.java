package com.evrorex.tp005.exhibit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.ModuleLists;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import java.time.LocalDate;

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
        View yes = ModuleLists.popupView(R.id.yes);
        portal.tap(ModuleLists.popupView(R.id.start));
        WheelView year = ModuleLists.popupView(R.id.year);
        PortalRule.drag(year, -years * year.getHeight() / 5f);
        portal.tap(ModuleLists.popupView(R.id.set));
        portal.tap(yes);
    }

    @Test
    public void pagesNarrowsToExhibitionsStillToComeAndOpensOne() {
        ExhibitList<?, ?> exhibit = ModuleLists.start(portal, ExhibitList.class);
        ListView rows = exhibit.findViewById(R.id.defult2list);
        assertEquals(25, ModuleLists.pageToTheEnd(portal, exhibit, rows));

        filterFrom(exhibit, 0);
        assertEquals(6, rows.getCount());
        ModuleLists.opens(portal, rows, 5, ExhibitShow.class);

        ModuleLists.showsNoData(() -> filterFrom(exhibit, 100));
    }

    /**
     * 结束 asks for a start date first, also after 重置 has cleared one; with today as the start and
     * 2092-1-1 as the end, the list holds the exhibitions of 2090 and 2091.
     */
    @Test
    public void endDateNeedsAStartAndBoundsTheList() {
        ExhibitList<?, ?> exhibit = ModuleLists.start(portal, ExhibitList.class);
        portal.tap(exhibit.findViewById(R.id.btn_left));
        View yes = ModuleLists.popupView(R.id.yes);
        View start = ModuleLists.popupView(R.id.start);
        View end = ModuleLists.popupView(R.id.end);
        View reset = ModuleLists.popupView(R.id.chongzhi);
        portal.tap(start);
        portal.tap(ModuleLists.popupView(R.id.set));
        portal.tap(reset);
        portal.tap(end);
        assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());

        portal.tap(start);
        portal.tap(ModuleLists.popupView(R.id.set));
        portal.tap(end);
        ((WheelView) ModuleLists.popupView(R.id.year)).setCurrentItem(2092 - LocalDate.now().getYear());
        ((WheelView) ModuleLists.popupView(R.id.month)).setCurrentItem(0);
        ((WheelView) ModuleLists.popupView(R.id.day)).setCurrentItem(0);
        portal.tap(ModuleLists.popupView(R.id.set));
        portal.tap(yes);
        assertEquals(2, ((ListView) exhibit.findViewById(R.id.defult2list)).getCount());
    }
}
