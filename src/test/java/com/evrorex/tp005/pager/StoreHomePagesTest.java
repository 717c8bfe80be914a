/*
 * Checks the three store-style home templates end to end. show builds the page into the home field
 * and settles the portal. The helpers then read that field to check what each list loaded, the
 * screen and extras each entry opens, a like on a store card followed by a pull refresh, and the
 * headline ticker that cycles through the news. Because the helpers share home, show must run
 * before any of them in a test. Index_dingwei also takes a location fix: one test swaps in the
 * Hangzhou shadow so a fix names a city, and the other keeps the default Geocoder so the fix names
 * none.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex80936yz.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

/** The home templates with banners, hot goods, store cards and news: Index_g1, Index_g2, Index_dingwei. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class StoreHomePagesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a rule of its own.
     */
    @Rule
    public PortalRule portal = new PortalRule();
    /**
     * Set only by show and null until then, so a helper called before show fails with a
     * NullPointerException.
     */
    private HomePage home;

    @Test
    public void g1LoadsOpensLikesRefreshesAndTicksItsHeadline() throws Exception {
        show("Index_g1");
        // The type names are read child by child as the strip lays them out, so their order is
        // checked as well as their set.
        AdapterView<?> tools = home.view(R.id.tools);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < tools.getChildCount(); i++) {
            types.add(text(tools.getChildAt(i), R.id.name));
        }
        assertEquals(List.of("上衣", "裤装", "鞋靴"), types); // the first three of the six, in order
        // g1 shows three type entries where the other two templates show six.
        loadsAndOpensEachEntry(3);
        // On g1 and g2 the imgv entry opens Center_Index; on Index_dingwei the same id is the
        // TextView that shows the located city.
        home.opens(home.view(R.id.imgv), Center_Index.class);
        likesAStoreAndRefreshes();
        headline();
        keepsItsNewsOnAnEmptyPullAndStopsTickingOnceClosed();
    }

    @Test
    public void g2LoadsOpensLikesRefreshesAndOpensItsHeadline() throws Exception {
        show("Index_g2");
        loadsAndOpensEachEntry(6);
        home.opens(home.view(R.id.imgv), Center_Index.class);
        likesAStoreAndRefreshes();
        // The headline line opens the article whose title it shows: the module21 title under the
        // opened id must equal the one headline() read.
        assertEquals(headline(), home.row("module21", "itemid", home.opens(home.view(R.id.lbtext), ArticleShow.class).getStringExtra("id")).getString("title"));

        // a pull whose news, mall categories and stores come back empty keeps them: the headline
        // goes on turning, and each entry still opens what it shows
        List<String> titles = new ArrayList<>();
        // The titles are taken before the pull, since the pull empties module21 and the ticker
        // must go on showing one of these.
        for (JSONObject article : portal.server.rows("module21")) {
            titles.add(article.getString("title"));
        }
        // News, mall categories and stores are emptied in a single pull.
        home.pull("module21", "columns", "stores");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String shown = text(home.page, R.id.text);
        // The shown text is passed as the assertion message, so a failure names what the ticker
        // showed.
        assertTrue(shown, titles.contains(shown));
        home.opens(home.view(R.id.lbtext), ArticleShow.class);
        // The second mall category (id "2") and the first store card (101) still open after the
        // empty pull, so both lists were kept.
        assertEquals("2", home.opens(((AdapterView<?>) home.view(R.id.mall_cate)).getChildAt(1), MallList.class).getStringExtra("id"));
        assertEquals("101", home.opens(((AdapterView<?>) home.view(R.id.dp_tj)).getChildAt(0), EnterpriseShow.class).getStringExtra("id"));

        home.tickerStopsWithTheActivity();
    }

    @Test
    @Config(shadows = Hangzhou.class)
    public void dingweiShowsTheLocatedCityAndPicksAnotherInItsAreaPicker() throws Exception {
        // Index_dingwei is checked like g2 first, with six type entries.
        show("Index_dingwei");
        loadsAndOpensEachEntry(6);
        likesAStoreAndRefreshes();
        assertEquals(headline(), home.row("module21", "itemid", home.opens(home.view(R.id.lbtext), ArticleShow.class).getStringExtra("id")).getString("title"));

        TextView place = home.view(R.id.imgv);
        // The coordinates only need to make a fix; the Hangzhou shadow ignores them.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // The simulated fix goes to the location listeners, and idling the main looper runs what
        // they post before the city text is read.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", place.getText().toString());

        portal.tap(place);
        // Tapping the city opens the area picker as a PopupWindow, found as the latest one the
        // application has shown.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView province = picker.getContentView().findViewById(R.id.id_province);
        WheelView city = picker.getContentView().findViewById(R.id.id_city);
        // Both wheels are dragged upward by a seventh of their height, then submit is tapped; the
        // picker writes 深圳市 into the place line and closes.
        PortalRule.drag(province, -province.getHeight() / 7f);
        PortalRule.drag(city, -city.getHeight() / 7f);
        PortalRule.tapOnly(picker.getContentView().findViewById(R.id.btnSubmit));
        assertEquals("深圳市", place.getText().toString());
        assertFalse(picker.isShowing());
    }

    @Test
    public void dingweiKeepsItsPlaceForAFixWithNoCityAndItsNewsOnAnEmptyPull() throws Exception {
        show("Index_dingwei");
        TextView place = home.view(R.id.imgv);
        // The text before the fix is kept to show that a fix naming no city leaves it unchanged.
        String before = place.getText().toString();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .simulateLocation(new Location(LocationManager.GPS_PROVIDER)); // Robolectric's Geocoder knows no address
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, place.getText().toString());
        // With the place unchanged, the headline and the keeping of news on an empty pull are
        // checked as on g1.
        headline();
        keepsItsNewsOnAnEmptyPullAndStopsTickingOnceClosed();
    }

    /** Android's Geocoder as the test sets it: every place lies in 杭州市. */
    @Implements(Geocoder.class)
    public static class Hangzhou {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return List.of(address);
        }
    }

    private void show(String pager) throws ReflectiveOperationException {
        home = new HomePage(portal, pager);
        portal.settle(); // a first show sends each request three times: no late reply may land among the taps
    }

    /**
     * Throws a ClassCastException if the view under id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What each of these pages loads from the portal, and the screen each kind of entry opens. */
    private void loadsAndOpensEachEntry(int types) {
        LoopViewPager banners = home.view(R.id.pager);
        assertEquals(3, ((ViewGroup) home.view(R.id.ll)).getChildCount());
        // The timer is stopped first so the pager cannot turn on its own between setCurrentItem
        // and the tap, which would open another banner's link.
        banners.stopImageTimerTask();
        banners.setCurrentItem(1, false); // the first of the three banners: 0 and 4 are the loop's copies
        assertEquals("http://www.portalone.example/zt/spring.html", home.opens(banners, WebViewActivty.class).getStringExtra("data"));
        assertEquals("http://www.portalone.example/zt/ad7.html", home.opens(home.view(R.id.guanggaowei), WebViewActivty.class).getStringExtra("data"));
        assertEquals("http://www.portalone.example/zt/ad8.html", home.opens(home.view(R.id.guanggaowei2), WebViewActivty.class).getStringExtra("data"));

        AdapterView<?> tools = home.view(R.id.tools);
        // The strip's count is the number passed in: 3 for g1, 6 for g2 and Index_dingwei.
        assertEquals(types, tools.getCount());
        Intent type = home.opens(tools.getChildAt(0), MallList.class);
        // The first type carries mycatid "101" and the name 上衣, the first of the names g1's test
        // reads from the strip.
        assertEquals("101", type.getStringExtra("mycatid"));
        assertEquals("上衣", type.getStringExtra("name"));

        AdapterView<?> cates = home.view(R.id.mall_cate);
        assertEquals(2, cates.getCount());
        // Child 1 is the second of the two categories: id "2", named 数码.
        Intent cate = home.opens(cates.getChildAt(1), MallList.class);
        assertEquals("2", cate.getStringExtra("id"));
        assertEquals("数码", cate.getStringExtra("name"));

        ListView goods = home.view(R.id.hot_goods1);
        assertEquals(4, goods.getCount());
        assertEquals(4, ((ListView) home.view(R.id.hot_goods2)).getCount());
        View tile = goods.getChildAt(0);
        String itemid = home.opens(tile, MallShow.class).getStringExtra("id");
        // The tile's price reads ¥ followed by the module16 price of the item the tile opens; a
        // price of "39", for example, shows as ¥39.
        assertEquals("¥" + home.row("module16", "itemid", itemid).getString("price"), text(tile, R.id.price));

        AdapterView<?> stores = home.view(R.id.dp_tj);
        // The count is taken from the adapter, since the cards need not all be laid out as
        // children.
        assertEquals(10, stores.getAdapter().getCount());
        assertEquals("101", home.opens(stores.getChildAt(0), EnterpriseShow.class).getStringExtra("id"));
        assertEquals("华东纺织有限公司", text(stores.getChildAt(0), R.id.store_name));

        ListView news = home.view(R.id.defult2list);
        assertEquals(5, news.getCount());
        View article = news.getChildAt(0);
        // The first news row's title must be the module21 title under the itemid its tap passes.
        assertEquals(text(article, R.id.title), home.row("module21", "itemid", home.opens(article, ArticleShow.class).getStringExtra("id")).getString("title"));

        assertEquals("-1", home.opens(home.view(R.id.fbgy), NewSellFabu.class).getStringExtra("itemid"));
        assertEquals("-1", home.opens(home.view(R.id.fbqg), NewBuyFabu.class).getStringExtra("itemid"));
        home.opens(home.view(R.id.search), SerchFylist.class);
        // On these pages shoucang starts CaptureActivity for a result, so the check reads the next
        // activity started for result and not the plain next one.
        portal.tap(home.view(R.id.shoucang));
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(home.main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * A like on the first store card (store 101, the one last signed in) counts at the portal and is
     * remembered; a second one is refused. Pulling the page down loads it again, with the new count.
     */
    private void likesAStoreAndRefreshes() {
        AdapterView<?> stores = home.view(R.id.dp_tj);
        TextView like = stores.getChildAt(0).findViewById(R.id.storeatt_item_dianzan_tv);
        // The shown count must be a plain integer, or parseInt throws.
        int agree = Integer.parseInt(like.getText().toString());
        portal.tap(like);
        assertEquals(String.valueOf(agree + 1), like.getText().toString());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The like is remembered in the dianzan preferences under 101dianzan/dp, the key for store
        // 101, with the value "1".
        assertEquals("1", home.main.getSharedPreferences("dianzan", 0).getString("101dianzan/dp", ""));
        portal.tap(like);
        assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
        // The portal's agree for store 101 rose by one only, so the refused second tap added
        // nothing there.
        assertEquals(agree + 1, home.row("stores", "userid", "101").getIntValue("agree"));

        ListView list = home.view(R.id.refresh_lv);
        // The list scrolls up half its height at a time until the first row is first and not cut
        // off at the top, since a pull only counts from the top of the page.
        while (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        Object before = stores.getAdapter();
        // The downward drag is the pull; settle lets its replies land before the adapters are
        // compared.
        PortalRule.drag(list, 400);
        portal.settle();
        // A new adapter shows the stores were loaded again, and the first card still reads agree +
        // 1 because the portal kept the count.
        assertNotSame(before, stores.getAdapter());
        assertEquals(String.valueOf(agree + 1), text(stores.getChildAt(0), R.id.storeatt_item_dianzan_tv));
    }

    /**
     * A pull whose news reply is empty leaves the news shown: the headline goes on through it and
     * a news row still opens its article. Once the activity is gone, the headline stops.
     */
    private void keepsItsNewsOnAnEmptyPullAndStopsTickingOnceClosed() {
        // The rows are captured before the pull empties module21, so what stays shown can be
        // checked against them.
        List<JSONObject> news = portal.server.rows("module21");
        home.pull("module21");
        // Seven seconds of looper time let the ticker keep turning after the empty reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        String shown = text(home.page, R.id.text);
        // The title shown after the pull must still be one of the old news titles.
        assertTrue(news.stream().anyMatch(row -> row.getString("title").equals(shown)));
        ListView list = home.view(R.id.defult2list);
        assertEquals(5, list.getCount());
        String itemid = home.opens(list.getChildAt(0), ArticleShow.class).getStringExtra("id");
        // The first row still pairs an old itemid with that same row's old title, so the rows were
        // kept whole.
        assertTrue(news.stream().anyMatch(row -> row.getString("itemid").equals(itemid)
                && row.getString("title").equals(text(list.getChildAt(0), R.id.title))));
        home.tickerStopsWithTheActivity();
    }

    /** The headline line shows one news item after another: returns the title it shows, with its category. */
    private String headline() {
        // Four seconds of looper time let the ticker put an item in place before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String shown = text(home.page, R.id.text);
        // remen must show the catname of the news row whose title is shown, so the title and its
        // category come from the same item.
        assertEquals(home.row("module21", "title", shown).getString("catname"), text(home.page, R.id.remen));
        return shown;
    }
}

