/*
 * Opens the enterprise list, taps its second store and follows the started intent into the store
 * page. It checks the id passed along and the company name and introduction loaded there.
 */
package com.evrorex.tp005.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void opensTheTappedStore() {
        ListView lv = Robolectric.buildActivity(EnterpriseList.class).setup().visible().get().findViewById(R.id.refresh_lv);
        portal.settle();
        assertEquals(10, Lists.rows(lv));
        // Lists.row(lv, 1) is the second data row, and its store is expected to carry the id
        // "102".
        portal.tap(Lists.row(lv, 1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("102", started.getStringExtra("id"));

        // The detail screen is built from the exact intent the tap started, so it receives the id
        // extra exactly as the list set it.
        EnterpriseShow show = Robolectric.buildActivity(EnterpriseShow.class, started).setup().visible().get();
        // A second settle is needed because the company and introduction fields are filled from
        // the portal's reply for that id.
        portal.settle();
        assertEquals("盛达数码有限公司", ((TextView) show.findViewById(R.id.company)).getText().toString());
        assertTrue(((TextView) show.findViewById(R.id.introduce)).getText().toString().contains("主营商务衬衫"));
    }
}
