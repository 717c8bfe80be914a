/*
 * Starts a PortalServer before each test and stops it after. settle alternates real waits with
 * runs of Robolectric's main looper until the app's HTTP client and the server have both gone
 * quiet. The touch helpers build DOWN, MOVE and UP events at a view's centre and send them through
 * the root view, then move Robolectric's clock so that delayed clicks run. Tests that use tap or
 * settle need the rule, since settle reads its server. tapOnly and drag are static and work
 * without it.
 */
package com.evrorex.tp005;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.PortalHttpClient;
import com.evrorex.tp005.index.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.concurrent.locks.LockSupport;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Runs the portal stand-in around each test, with helpers to wait for its replies and to tap views. */
public class PortalRule extends ExternalResource {
    public PortalServer server;

    @Override
    protected void before() throws Throwable {
        server = PortalServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until no request of the app's HTTP client is on its way and the portal has
     * been quiet for a while, so every reply is handled. The wait for the client and the portal is real
     * time; SystemClock.sleep only moves Robolectric's clock, at least 100 ms of it, so that delayed
     * work (a list row's click, layout) runs too.
     */
    public void settle() {
        long start = System.currentTimeMillis();
        long clock = SystemClock.uptimeMillis();
        boolean busy;
        do {
            // The test fails after 20 s of real time rather than waiting forever.
            assertTrue("the portal is still busy", System.currentTimeMillis() < start + 20_000);
            SystemClock.sleep(20);
            // Robolectric's clock does not run by itself, so a real 10 ms pause gives the network
            // threads time to work.
            LockSupport.parkNanos(10_000_000);
            // busy is read before the looper runs, so requests found finished now have their
            // replies handled in this same pass.
            busy = PortalHttpClient.isBusy() || !server.quietFor(100);
            // handles every reply of the requests found finished just now; a reply may send another
            shadowOf(Looper.getMainLooper()).idle();
        } while (busy || PortalHttpClient.isBusy() || System.currentTimeMillis() - start < 100
                || SystemClock.uptimeMillis() - clock < 100);
    }

    /** Stores the member's auth id where Login keeps it, as if that member had signed in. */
    public static void signIn(String authid) {
        // commit writes at once, so a screen built right after reads the signed-in member.
        RuntimeEnvironment.getApplication().getSharedPreferences("dianzan", 0).edit().putString("appauthid", authid).commit();
    }

    /**
     * Names pager (a class of com.evrorex.tp005.pager) for MainActivity's button at position, as the
     * tabs array in res/values does, in place of the page there, shows that tab and waits for the
     * page's replies.
     */
    public BasePager showPage(MainActivity main, int position, String pager) throws ReflectiveOperationException {
        Field tabs = MainActivity.class.getDeclaredField("tabs");
        Field pagers = MainActivity.class.getDeclaredField("pagers");
        tabs.setAccessible(true);
        pagers.setAccessible(true);
        ((String[]) tabs.get(main))[position] = pager;
        ((BasePager[]) pagers.get(main))[position] = null;
        main.showTab(position);
        settle();
        return ((BasePager[]) pagers.get(main))[position];
    }

    /** A real tap, down and up in the middle of the view, then the replies it asks for. */
    public void tap(View view) {
        tapOnly(view);
        settle();
    }

    /**
     * A finger drag from the middle of the view by dy pixels (negative: upwards; 0 is a tap), in a
     * few moves, once the view is scrolled into sight; the clock then moves on by the pressed-state
     * time, after which a list runs the tap on its row.
     */
    public static void drag(View view, float dy) {
        // Any scrolling parents move the view into sight first, and the idle lets that scroll and
        // its layout run.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // Window coordinates are used because the events are sent to the root view.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves, 20 ms apart, each a quarter further. For example, dy = -40 gives y - 10,
            // y - 20, y - 30 and y - 40.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A list delays the click on a pressed row by this time, so the clock is moved on for the
        // click to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * A drag of 0 is a tap. It does not wait for the portal, so it also works where no PortalRule
     * runs.
     */
    public static void tapOnly(View view) {
        drag(view, 0);
    }
}
