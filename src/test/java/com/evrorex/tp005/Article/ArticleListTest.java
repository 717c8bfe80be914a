/*
 * Opens the article list, waits for the portal's replies and taps the first row. It then builds
 * ArticleShow from the intent the tap started and checks its title, date and body. Finally it taps
 * the share control and checks the chooser and its link. Robolectric only records started
 * activities, so each next screen is built by the test from the recorded intent.
 */
package com.evrorex.tp005.Article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void opensTheTappedArticleWhichCanThenBeShared() {
        ListView lv = Robolectric.buildActivity(ArticleList.class).setup().visible().get().findViewById(R.id.refresh_lv);
        portal.settle();
        // Lists.firstTitle reads the first data row after the list's headers.
        assertEquals("新能源设备需求旺盛", Lists.firstTitle(lv));
        portal.tap(Lists.row(lv, 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleShow.class.getName(), started.getComponent().getClassName());

        ArticleShow show = Robolectric.buildActivity(ArticleShow.class, started).setup().visible().get();
        portal.settle();
        TextView date = show.findViewById(R.id.date);
        assertEquals("新能源设备需求旺盛", ((TextView) show.findViewById(R.id.title)).getText().toString());
        // The expected date uses the app's own DateUtils, so the check follows the app's
        // formatting and time zone.
        assertEquals(DateUtils.getDateToStringdate(1700050400000L), date.getText().toString());
        assertTrue(shadowOf((WebView) show.findViewById(R.id.webview)).getLastLoadData().data.contains("正文"));

        // The share control is the third child of the row that holds the date.
        portal.tap(((ViewGroup) date.getParent()).getChildAt(2));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT. Its text is the article's
        // link.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/article/show-14.html"));
    }
}
