/*
 * Tests the job list's panel fields worktype and fenlei, the panel's reset, and the keyword
 * search, checking the row count of defult2list after each reload. ModuleLists.pick chooses a row
 * of a panel field on the screen, and each filter's count starts from that filter's own first
 * page.
 */
package com.evrorex.tp005.job;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evrorex.tp005.ModuleLists;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void pagesNarrowsToPartTimeJobsAndOpensOne() {
        JobList job = ModuleLists.start(portal, JobList.class);
        ListView rows = job.findViewById(R.id.defult2list);
        assertEquals(25, ModuleLists.pageToTheEnd(portal, job, rows));

        // 兼职 (after 不限 and 全职)
        ModuleLists.pick(portal, job, R.id.worktype, 2);
        // 兼职 holds eight jobs, less than one page; the eighth, at position 7, is opened.
        assertEquals(8, rows.getCount());
        ModuleLists.opens(portal, rows, 7, JobShow.class);

        // 实习
        ModuleLists.showsNoData(() -> ModuleLists.pick(portal, job, R.id.worktype, 3));

        // 全职, paged from its own first page after a short and an empty one
        ModuleLists.pick(portal, job, R.id.worktype, 1);
        // 全职 gives a full first page of ten even though the two loads before it were eight rows
        // and none.
        assertEquals(10, rows.getCount());
        // 全职 holds 17 jobs: ten on its first page and seven on the next.
        assertEquals(17, ModuleLists.pageToTheEnd(portal, job, rows));
    }

    @Test
    public void resetAndSearchDropTheFilters() {
        JobList job = ModuleLists.start(portal, JobList.class);
        ListView rows = job.findViewById(R.id.defult2list);
        // 销售 (after 全部 and 技术), then reset: every job
        ModuleLists.pick(portal, job, R.id.fenlei, 2);
        // 销售 holds five jobs.
        assertEquals(5, rows.getCount());
        portal.tap(job.findViewById(R.id.btn_left));
        // chongzhi clears the chosen category before yes applies the panel, so the ten rows are a
        // full first page of every job.
        portal.tap(ModuleLists.popupView(R.id.chongzhi));
        portal.tap(ModuleLists.popupView(R.id.yes));
        assertEquals(10, rows.getCount());

        // 兼职, then a search finds the full-time 工程师 jobs too
        ModuleLists.pick(portal, job, R.id.worktype, 2);
        EditText search = job.findViewById(R.id.rc_search);
        search.setText("工程师");
        // onEditorAction with IME_ACTION_SEARCH runs the field's search the way the keyboard's
        // search key would, and the settle then waits for the reply.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        portal.settle();
        // Three 工程师 jobs across both work types means the search ignored the 兼职 filter picked just
        // before.
        assertEquals(3, rows.getCount());
    }

    @Test
    public void filterPanelResetsWithoutCategories() {
        assertEquals(10, ModuleLists.resetWithoutCategories(portal, JobList.class, R.id.defult2list));
    }
}
