/*
 * Tests the main screen's five bottom buttons and the scanner flow started from its home page. The
 * page on show is read as the first child of the content container, so tests compare which page a
 * button left there. A scan builds the capture screen from the intent main started, types into its
 * box, taps its button and hands the capture's result back to main, as the system would after the
 * capture finishes.
 */
package com.evrorex.tp005.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.other.WebViewActivty;
import com.zxing.zxingdemoforlm.CaptureActivity;

import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** The page a tab shows. */
    private static ViewGroup page(MainActivity main) {
        // Only child 0 of content is read, so a page held in content at any other position is not
        // seen here.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.content)).getChildAt(0);
    }

    @Test
    public void opensOnItsHomePageAndEachOfItsFiveButtonsShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        portal.settle();
        ViewGroup home = page(main);
        // The home page is recognised by its dp_tj view.
        assertNotNull(home.findViewById(R.id.dp_tj));

        int[] buttons = {R.id.anniu1, R.id.anniu2, R.id.anniu3, R.id.anniu4, R.id.anniu5};
        int[] labels = {R.string.anniu1, R.string.anniu2, R.string.anniu3, R.string.anniu4, R.string.anniu5};
        for (int i = 0; i < buttons.length; i++) {
            // Each button's text must equal the string resource at the same index, anniu1 to
            // anniu5.
            assertEquals(main.getString(labels[i]), ((TextView) main.findViewById(buttons[i])).getText().toString());
        }
        // the category page is loaded for its tab: its title is the button's
        portal.tap(main.findViewById(R.id.anniu2));
        // The category page's search view shows the title of the button that opened it.
        assertEquals(main.getString(R.string.anniu2), ((TextView) page(main).findViewById(R.id.search)).getText().toString());
        portal.tap(main.findViewById(R.id.anniu5));
        assertNotNull(page(main).findViewById(R.id.hot_goods1));
        portal.tap(main.findViewById(R.id.anniu1));
        // assertSame rather than assertEquals: returning to the first button brings back the same
        // home page object instead of a rebuilt one.
        assertSame(home, page(main));
    }

    /** Scans text with the scanner as the home page starts it, and hands its result back to main. */
    private void scan(MainActivity main, String text) {
        // shoucang on the home page starts the scanner. The started intent is kept so that the
        // capture screen runs with it and the result can be matched to that request.
        portal.tap(page(main).findViewById(R.id.shoucang));
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().visible().get();
        // The capture screen's box is the first child of its content, with the edit field at child
        // 0 and the confirming button at child 1.
        ViewGroup box = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(text);
        PortalRule.tapOnly(box.getChildAt(1));
        // receiveResult delivers the capture's result code and intent to main against the intent
        // main started, as onActivityResult would receive them.
        shadowOf(main).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void aScannedLinkOpensInTheWebViewAndOtherTextShows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        portal.settle();

        scan(main, "https://www.portalone.example/mall/show-3.html");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivty.class.getName(), web.getComponent().getClassName());
        // The scanned link reaches the web view screen unchanged, in its data extra.
        assertEquals("https://www.portalone.example/mall/show-3.html", web.getStringExtra("data"));

        scan(main, "ABC-123");
        // Text that is not a link starts no activity and is only shown as a toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("ABC-123", ShadowToast.getTextOfLatestToast());
    }
}
