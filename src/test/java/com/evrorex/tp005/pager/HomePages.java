package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex80936yz.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.time.Duration;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the tests of the home templates share: a template on MainActivity's first tab, and the taps on it. */
public abstract class HomePages {
    @Rule
    public PortalRule portal = new PortalRule();

    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    protected View page;

    protected void show(String pager) throws ReflectiveOperationException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        page = portal.showPage(main, 0, pager).getRootView();
    }

    protected <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    /** Taps the view and returns what it opened, which must be the screen given. */
    protected Intent opens(View view, Class<?> screen) {
        portal.tap(view);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the first cell of a grid or list that holds rows rows, and returns what it opened. */
    protected Intent opensFirst(int list, int rows, Class<?> screen) {
        AdapterView<?> cells = view(list);
        assertEquals(rows, cells.getAdapter().getCount());
        return opens(cells.getChildAt(0), screen);
    }

    /** The list opened is the goods of the first shop type, 上衣. */
    protected static void firstType(Intent list) {
        assertEquals("101", list.getStringExtra("mycatid"));
        assertEquals("上衣", list.getStringExtra("name"));
    }

    /** The list opened is the goods of the first mall category, 服装. */
    protected static void firstCategory(Intent list) {
        assertEquals("1", list.getStringExtra("id"));
        assertEquals("服装", list.getStringExtra("name"));
    }

    /**
     * A pull on the list, from the top of the page, loads the list given again. The banner's auto-play
     * stops first, and its last slide ends: a finger on a sliding banner catches it instead.
     */
    protected void refreshes(int list) {
        Adapter loaded = ((AdapterView<?>) view(list)).getAdapter();
        ((LoopViewPager) view(R.id.pager)).stopImageTimerTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PortalRule.drag(view(R.id.refresh_lv), 300);
        portal.settle();
        assertNotSame(loaded, ((AdapterView<?>) view(list)).getAdapter());
    }

    /** The banner and the page's first ads (none, one or two) open their links; the top bar opens search, the personal centre and the scanner. */
    protected void bannerAdsAndBar(int ads) {
        LoopViewPager banner = view(R.id.pager);
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            shown = banner.getChildAt(i).getLeft() == banner.getScrollX() ? banner.getChildAt(i) : shown;
        }
        Intent web = opens(shown.findViewById(R.id.header_imageview), WebViewActivty.class);
        assertEquals("http://www.portalone.example/zt/spring.html", web.getStringExtra("data"));
        assertEquals("春季采购节", web.getStringExtra("title"));
        if (ads > 0) {
            assertEquals("http://www.portalone.example/zt/ad7.html",
                    opens(view(R.id.guanggaowei), WebViewActivty.class).getStringExtra("data"));
        }
        if (ads > 1) {
            assertEquals("首页广告二", opens(view(R.id.guanggaowei2), WebViewActivty.class).getStringExtra("title"));
        }
        opens(view(R.id.search), SerchFylist.class);
        opens(view(R.id.imgv), Center_Index.class);
        opens(view(R.id.shoucang), CaptureActivity.class);
    }
}
