package com.evrorex.tp005.job;

import static org.junit.Assert.assertEquals;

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
        assertEquals(8, rows.getCount());
        ModuleLists.opens(portal, rows, 7, JobShow.class);

        // 实习
        ModuleLists.showsNoData(() -> ModuleLists.pick(portal, job, R.id.worktype, 3));
    }
}
