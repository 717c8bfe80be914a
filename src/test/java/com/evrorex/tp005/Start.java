/*
 * Launches the app's main screen under Robolectric with the portal rule in place and prints every
 * non-empty text that is visible on it. It walks the view tree depth first, starting from the
 * window's decor view.
 */
package com.evrorex.tp005;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrorex.tp005.index.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the portal stand-in, launches MainActivity under Robolectric
 * and prints the texts on its screen once the portal's replies are in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Settling comes before the walk because views filled from the portal's replies would
        // otherwise still be empty, and the length check would skip them.
        portal.settle();
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is hidden or gone ends the walk for its whole subtree, so texts inside a
        // hidden container are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents print along with
        // plain labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
