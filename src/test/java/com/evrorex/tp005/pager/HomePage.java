/*
 * Wraps one home template shown on MainActivity's first tab and gives the home page tests their
 * shared steps. These steps tap a view and check the screen it started, look up the portal's rows,
 * pull the list to refresh it, and walk the banner, the top bar and the module menu. The
 * constructor builds the activity once and keeps its controller, the activity and the root view,
 * which every helper reads, so one HomePage serves one test. Expected values are derived from the
 * portal's rows at the moment of the call, so a test that edits or clears rows must do so before
 * calling a helper. Each start is consumed from the activity's shadow right after its tap, which
 * keeps taps and intents paired.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Article.ArticleList;
import com.evrorex.tp005.Article.CompanyShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.exhibit.ExhibitList;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.info.InfoList;
import com.evrorex.tp005.job.JobList;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex80936yz.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A home template shown on MainActivity's first tab, and the taps the home page tests make on it. */
public class HomePage {
    private final PortalRule portal;
    /**
     * Kept so tests can pause, stop and destroy the activity, or hand it a new intent.
     */
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    public final View page;

    public HomePage(PortalRule portal, String pager) throws ReflectiveOperationException {
        this.portal = portal;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Tab index 0 is the home tab. getRootView gives the top of the window, so findViewById
        // reaches every view in the activity, not only the page's own.
        page = portal.showPage(main, 0, pager).getRootView();
    }

    public <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    /** Taps the view and returns what it opened, which must be the screen given. */
    public Intent opens(View view, Class<?> screen) {
        portal.tap(view);
        // Only starts recorded on this activity's shadow count. getNextStartedActivity removes the
        // intent it returns, so the next call sees the following start.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the first cell of a grid or list that holds rows rows, and returns what it opened. */
    public Intent opensFirst(int list, int rows, Class<?> screen) {
        AdapterView<?> cells = view(list);
        // The adapter's count is checked rather than the child count, because a scrolling list or
        // grid need not have a child for every row.
        assertEquals(rows, cells.getAdapter().getCount());
        return opens(cells.getChildAt(0), screen);
    }

    /** The article (module21 row) whose field holds value, or null. */
    public JSONObject article(String field, String value) {
        return row("module21", field, value);
    }

    /** The portal's row of the table whose field holds value, as it stands now, or null. */
    public JSONObject row(String table, String field, String value) {
        // A linear scan that returns the first match. value is the receiver of equals, so a row
        // that lacks the field gives no match instead of failing.
        for (JSONObject row : portal.server.rows(table)) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /**
     * A pull on the list, from the top of the page, loads the list given again. The banner stops
     * turning first: a pull that starts on it while it turns is the banner's.
     */
    public void refreshes(int list) {
        Adapter loaded = ((AdapterView<?>) view(list)).getAdapter();
        pull();
        // assertNotSame only proves that a new adapter was set, so a refresh that refilled the
        // same adapter in place would fail here.
        assertNotSame(loaded, ((AdapterView<?>) view(list)).getAdapter());
    }

    /**
     * A pull on the list from the top of the page, once the banner has stopped, and the replies it asks for;
     * the portal's tables given are emptied first.
     */
    public void pull(String... emptied) {
        for (String table : emptied) {
            portal.server.clear(table);
        }
        ListView list = view(R.id.refresh_lv);
        // Scrolls up by half the list's height at a time until the first row sits fully at the
        // top, because the drag must count as a pull from the top.
        while (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        ((LoopViewPager) view(R.id.pager)).stopImageTimerTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drags the list by 300, then settles so the replies the refresh asked for are in before
        // the test reads the list.
        PortalRule.drag(view(R.id.refresh_lv), 300);
        portal.settle();
    }

    /** Once the activity is destroyed, the news ticker (the text view text) turns no more. */
    public void tickerStopsWithTheActivity() {
        // The text is read four seconds after the activity is destroyed and must then stay the
        // same for seven seconds more. nextTicker allows up to 40 × 100 ms = 4 s for one ticker
        // step, so seven still seconds cover more than one step.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String shown = ((TextView) view(R.id.text)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(shown, ((TextView) view(R.id.text)).getText().toString());
    }

    /** The list opened is the goods of the first shop type, 上衣. */
    public static void firstType(Intent list) {
        assertEquals("101", list.getStringExtra("mycatid"));
        assertEquals("上衣", list.getStringExtra("name"));
    }

    /** The list opened is the goods of the first mall category, 服装. */
    public static void firstCategory(Intent list) {
        assertEquals("1", list.getStringExtra("id"));
        assertEquals("服装", list.getStringExtra("name"));
    }

    /**
     * The banner and the page's first ads (none, one or two) open their links; the top bar opens
     * search, the personal centre and the scanner.
     */
    public void bannerAndBar(int ads) {
        LoopViewPager banner = view(R.id.pager);
        // Jumps to item 1 without smooth scrolling, then idles so that layout places the pages.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        // The page shown is the child whose left edge equals the pager's scroll offset, because
        // the child order need not match the item order.
        for (int i = 0; i < banner.getChildCount(); i++) {
            shown = banner.getChildAt(i).getLeft() == banner.getScrollX() ? banner.getChildAt(i) : shown;
        }
        Intent web = opens(shown.findViewById(R.id.header_imageview), WebViewActivty.class);
        assertEquals("http://www.portalone.example/zt/spring.html", web.getStringExtra("data"));
        assertEquals("春季采购节", web.getStringExtra("title"));
        // ads is how many of the ad slots this template has: 0 checks neither, 1 checks only
        // guanggaowei, and 2 also checks guanggaowei2.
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

    /**
     * The module menu shows 企业简介, the portal's menu entries that are on, then 关于我们; a tap on
     * each opens its screen (after the menu's short delay). Home brings the first tab forward, and the
     * two company entries open the site owner's pages: those on show, and all of them.
     */
    public void menu() {
        menu(true);
    }

    /** The module menu, with the two company entries or (Index1_1) without. */
    public void menu(boolean company) {
        // Builds the expected order: 100 first, then each menus row whose setting is 1, in table
        // order, then 101. For example, rows with mids 0, 5 and 21 switched on give 100, 0, 5, 21,
        // 101, which is five cells.
        List<String> mids = new ArrayList<>();
        if (company) {
            mids.add("100");
        }
        for (JSONObject entry : portal.server.rows("menus")) {
            if (entry.getString("setting").equals("1")) {
                mids.add(entry.getString("mid"));
            }
        }
        if (company) {
            mids.add("101");
        }
        AdapterView<?> menu = view(R.id.tools);
        assertEquals(mids.size(), menu.getAdapter().getCount());
        for (int i = 0; i < mids.size(); i++) {
            // When the menu is a HorizontalListView, cell i is selected and the looper idled
            // before each tap.
            if (menu instanceof HorizontalListView) {
                menu.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            portal.tap(menu.getChildAt(i));
            // The clock is advanced by 300 ms to cover the menu's delay before it starts a screen;
            // without it no intent would be queued yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent started = shadowOf(main).getNextStartedActivity();
            // The mid is the failure message, so a wrong screen reports which menu entry it came
            // from.
            assertEquals(mids.get(i), screen(mids.get(i)).getName(), started.getComponent().getClassName());
            // Mid 0 opens Home, whose own start is handed to MainActivity. The tab is switched
            // away first, so the new intent must bring back the first tab's page, the very same
            // view object as before.
            if (mids.get(i).equals("0")) {
                Home home = Robolectric.buildActivity(Home.class, started).setup().get();
                main.showTab(1);
                controller.newIntent(shadowOf(home).getNextStartedActivity());
                portal.settle();
                assertSame(page, ((ViewGroup) main.findViewById(R.id.content)).getChildAt(0));
            } else if (mids.get(i).startsWith("10")) {
                assertEquals(0, started.getIntExtra("id", -1));
                assertEquals(pages(mids.get(i).equals("100") ? "1" : null), titles(started));
            }
        }
    }

    /**
     * Any mid not listed, including 100 and 101, maps to CompanyShow.
     */
    private static Class<?> screen(String mid) {
        switch (mid) {
        case "0": return Home.class;
        case "2": return Center_Index.class;
        case "4": return EnterpriseList.class;
        case "5": return SellList.class;
        case "6": return BuyList.class;
        case "7": return QuoteList.class;
        case "8": return ExhibitList.class;
        case "9": return JobList.class;
        case "13": return BrandList.class;
        case "16": return Mall.class;
        case "19": return Category.class;
        case "21": return ArticleList.class;
        case "22": return InfoList.class;
        default: return CompanyShow.class;
        }
    }

    /** The titles of the site owner's pages, those with is_show shown (any when null). */
    private List<String> pages(String shown) {
        List<String> titles = new ArrayList<>();
        for (JSONObject row : portal.server.rows("pages")) {
            // Only pages whose userid matches the siteid string resource count; a null shown
            // accepts every is_show value.
            if (row.getString("userid").equals(main.getString(R.string.siteid))
                    && (shown == null || shown.equals(row.getString("is_show")))) {
                titles.add(row.getString("title"));
            }
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(Intent intent) {
        List<String> titles = new ArrayList<>();
        // The "data" extra is read back as a serialized list of CateListBean, which is why the
        // cast is unchecked.
        for (CateListBean bean : (List<CateListBean>) intent.getSerializableExtra("data")) {
            titles.add(bean.title);
        }
        return titles;
    }
}
