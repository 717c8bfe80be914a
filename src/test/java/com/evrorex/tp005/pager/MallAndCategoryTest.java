/*
 * Checks that the Mall and Category screens only hand control on. Each one finishes during setup,
 * and the intent it started, given to a running MainActivity as a new intent, brings forward the
 * matching tab's page. One controller is kept across three forwards, so the last forward shows
 * that returning to the category tab reuses the page built the first time.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mall and Category, the module menu's targets, bring MainActivity forward on its mall or category tab. */
@RunWith(RobolectricTestRunner.class)
public class MallAndCategoryTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private ActivityController<MainActivity> controller;

    /** Starts screen, which closes, and hands what it started to MainActivity; gives back the page shown. */
    private View forward(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // isFinishing shows that the screen closed itself during setup rather than staying open.
        assertTrue(activity.isFinishing());
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        portal.settle();
        // The content container's first child is the page now in front, so comparing it shows
        // which tab was brought forward.
        return ((ViewGroup) controller.get().findViewById(R.id.content)).getChildAt(0);
    }

    /** With the default tab set, Category brings the second button's category page forward, Mall the third's mall page. */
    @Test
    public void bringTheirTabForward() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Settled first, so the loads of the default tab are in before any forward is made.
        portal.settle();
        View category = forward(Category.class);
        assertEquals(main.getString(R.string.anniu2), ((TextView) category.findViewById(R.id.search)).getText().toString());
        assertNotNull(forward(Mall.class).findViewById(R.id.lubo_pager));
        // assertSame means the category page object itself came back, not a rebuilt page.
        assertSame(category, forward(Category.class));
    }
}
