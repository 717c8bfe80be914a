package com.evrorex.tp005;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.rules.ExternalResource;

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

    /** Runs the main looper until the portal has been quiet for a while, so every reply is handled. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            assertTrue("the portal is still busy", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        } while (!server.quietFor(150));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real tap, down and up in the middle of the view, then the replies it asks for. */
    public void tap(View view) {
        tapOnly(view);
        settle();
    }

    public static void tapOnly(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
