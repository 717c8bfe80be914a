/*
 * Drives nine home templates through the same steps. A HomePage is built for a template name, its
 * lists are refreshed, and its entries are tapped, with the Intent each tap starts checked for the
 * item id it carries. Then a pull whose tables come back empty is made, and the same taps are
 * checked again. The show and showGoods helpers hold the opening steps the templates share, and
 * pullEmpty holds the pull, so every test calls a helper or builds its HomePage before anything
 * else. The middle argument of opensFirst matches the row counts the store page tests assert
 * outright for the same lists, such as 4 hot goods, 10 store cards and 5 news rows.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.info.InfoList;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Index1_1 and the company-site home templates Index1_3 to Index1_10, each on MainActivity's first tab of a
 * phone-high screen (their module menu stays under the page, so the page needs the height).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class SiteHomePagersTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method, so no table edit
     * made through this field in one test carries into another.
     */
    @Rule
    public PortalRule portal = new PortalRule();

    /** Shows the template, refreshes it, and taps its banner, bar and first mall category. */
    private HomePage show(String pager) throws ReflectiveOperationException {
        // Only templates whose mall_cate list has six entries fit this helper; Index1_1 builds its
        // page by hand because its category list has two and it refreshes through its news list
        // instead.
        HomePage home = new HomePage(portal, pager);
        home.refreshes(R.id.mall_cate);
        home.bannerAndBar(0);
        // firstCategory is handed the Intent the first category tap started so it can check its
        // extras; templates whose category list opens by type hand that Intent to firstType
        // instead.
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        return home;
    }

    /** Shows one of the templates with goods lists, refreshes them, and taps its banner, ads and bar. */
    private HomePage showGoods(String pager, int ads) throws ReflectiveOperationException {
        HomePage home = new HomePage(portal, pager);
        // The refresh goes through defult2list rather than mall_cate, and category taps are left
        // to each test because they differ: lm_lv by type in Index1_4, mall_cate by type in
        // Index1_5, mall_cate by category in Index1_6.
        home.refreshes(R.id.defult2list);
        home.bannerAndBar(ads);
        return home;
    }

    /**
     * Index1_1 has the store cards and hot goods of the store home pages and the module menu without
     * the company entries; a news row opens its article once the news categories have come in.
     */
    @Test
    public void index1_1() throws Exception {
        HomePage home = new HomePage(portal, "Index1_1");
        home.refreshes(R.id.defult2list);
        home.bannerAndBar(2);
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 2, MallList.class));
        assertEquals("22", home.opensFirst(R.id.hot_goods1, 4, MallShow.class).getStringExtra("id"));
        assertEquals("101", home.opensFirst(R.id.dp_tj, 10, EnterpriseShow.class).getStringExtra("id"));
        // The id of the first news row is kept so that, after the empty pull, the same article can
        // be shown to still lead the list.
        String id = home.opensFirst(R.id.defult2list, 5, ArticleShow.class).getStringExtra("id");
        // The first row's title view must match the title stored in the portal's articles under
        // the itemid that row opens, so the row and its article agree.
        assertEquals(home.article("itemid", id).getString("title"),
                ((TextView) ((AdapterView<?>) home.view(R.id.defult2list)).getChildAt(0).findViewById(R.id.title)).getText());
        // Both publish entries pass itemid "-1", one to NewSellFabu and one to NewBuyFabu, the
        // same value the store page tests expect.
        assertEquals("-1", home.opens(home.view(R.id.fbgy), NewSellFabu.class).getStringExtra("itemid"));
        assertEquals("-1", home.opens(home.view(R.id.fbqg), NewBuyFabu.class).getStringExtra("itemid"));
        home.menu(false);
        // the news, stores, categories and menu shown stay, for the headline ticker and the taps
        pullEmpty(home, "module21", "stores", "columns");
        // Four seconds of main-looper time let the headline ticker step after the empty reply, so
        // the taps below read what the page shows after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(id, home.opensFirst(R.id.defult2list, 5, ArticleShow.class).getStringExtra("id"));
        assertEquals("101", home.opensFirst(R.id.dp_tj, 10, EnterpriseShow.class).getStringExtra("id"));
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 2, MallList.class));
        // The last child of the tools strip is the entry that opens InfoList; taking
        // getChildCount() - 1 keeps the check right whatever number of entries the menu lays out.
        AdapterView<?> tools = home.view(R.id.tools);
        portal.tap(tools.getChildAt(tools.getChildCount() - 1));
        // The started activity is read only after 300 ms of looper time, so work the tap posts
        // with a delay up to then has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(InfoList.class.getName(), shadowOf(home.main).getNextStartedActivity().getComponent().getClassName());
        home.tickerStopsWithTheActivity();
    }

    @Test
    public void index1_3() throws Exception {
        // Index1_3 is checked with one ads slot; its three goods lists lead with items 23, 20 and
        // 18.
        HomePage home = showGoods("Index1_3", 1);
        assertEquals("23", home.opensFirst(R.id.defult1list, 3, MallShow.class).getStringExtra("id"));
        assertEquals("20", home.opensFirst(R.id.defult2list, 2, MallShow.class).getStringExtra("id"));
        assertEquals("18", home.opensFirst(R.id.goods_lv, 6, MallShow.class).getStringExtra("id"));
        home.menu();
        // Only the goods table is emptied here, so the check that follows shows defult1list still
        // leading with item 23 instead of going blank.
        pullEmpty(home, "module16");
        assertEquals("23", home.opensFirst(R.id.defult1list, 3, MallShow.class).getStringExtra("id"));
        // The menu is gone through again after the pull, by which time the mid 5 entry has its
        // setting back.
        home.menu();
    }

    @Test
    public void index1_4() throws Exception {
        HomePage home = showGoods("Index1_4", 1);
        assertEquals("23", home.opensFirst(R.id.defult2list, 4, MallShow.class).getStringExtra("id"));
        assertEquals("19", home.opensFirst(R.id.goods_lv, 6, MallShow.class).getStringExtra("id"));
        // Index1_4's lm_lv list opens by type, so its Intent goes to firstType, and the types
        // table is emptied with the goods so that this list is also shown to keep its rows.
        HomePage.firstType(home.opensFirst(R.id.lm_lv, 6, MallList.class));
        home.menu();
        pullEmpty(home, "module16", "types");
        assertEquals("23", home.opensFirst(R.id.defult2list, 4, MallShow.class).getStringExtra("id"));
        HomePage.firstType(home.opensFirst(R.id.lm_lv, 6, MallList.class));
        home.menu();
    }

    @Test
    public void index1_5() throws Exception {
        // Index1_5 has two ads slots and a single goods list of 10 that leads with item 23; its
        // mall_cate list opens by type.
        HomePage home = showGoods("Index1_5", 2);
        assertEquals("23", home.opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        HomePage.firstType(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        home.menu();
        pullEmpty(home, "module16");
        assertEquals("23", home.opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        home.menu();
    }

    @Test
    public void index1_6() throws Exception {
        // No ads slot is counted for Index1_6, and columns is emptied with the goods so the
        // category tap after the pull proves the categories were kept.
        HomePage home = showGoods("Index1_6", 0);
        assertEquals("23", home.opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        home.menu();
        pullEmpty(home, "module16", "columns");
        assertEquals("23", home.opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        home.menu();
    }

    /**
     * A pull, from the top of the page, whose lists come back empty (the tables given are emptied)
     * and whose menu has an entry without its setting (it has one again afterwards, as the menu shown
     * has it); the banners do come back. The page keeps the lists and menu it shows, and its taps
     * read them.
     */
    private void pullEmpty(HomePage home, String... tables) {
        // remove hands back the old setting so it can be put back once the pull is done; menu
        // checks made after a pullEmpty need that entry whole again.
        Object setting = home.row("menus", "mid", "5").remove("setting");
        // The banner adapter is held by identity: a new adapter after the pull proves the page
        // really reloaded, so the checks that lists were kept cannot pass merely because no pull
        // happened.
        Object banners = ((LoopViewPager) home.view(R.id.pager)).getAdapter();
        home.pull(tables);
        assertNotSame(banners, ((LoopViewPager) home.view(R.id.pager)).getAdapter());
        home.row("menus", "mid", "5").put("setting", setting);
    }

    /** A pull that brings nothing new keeps the categories and the menu, and their taps still open them. */
    @Test
    public void index1_7() throws Exception {
        HomePage home = show("Index1_7");
        // The three tables are emptied in one pull, and the category and menu taps must still open
        // their screens from what was shown before.
        pullEmpty(home, "columns", "module16", "module21");
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        home.menu();
    }

    @Test
    public void index1_8() throws Exception {
        HomePage home = show("Index1_8");
        assertEquals("23", home.opensFirst(R.id.defult1list, 2, MallShow.class).getStringExtra("id"));
        assertEquals("21", home.opensFirst(R.id.defult2list, 8, MallShow.class).getStringExtra("id"));
        // Index1_8 adds a news list of 10 whose first row opens article 14.
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        home.menu();

        // Emptying columns, module16 and module21 together leaves every list here without a fresh
        // row, so each check after it reads rows kept from before the pull.
        pullEmpty(home, "columns", "module16", "module21");
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        assertEquals("23", home.opensFirst(R.id.defult1list, 2, MallShow.class).getStringExtra("id"));
        assertEquals("21", home.opensFirst(R.id.defult2list, 8, MallShow.class).getStringExtra("id"));
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        home.menu();
    }

    /** Index1_9's menu is a strip of tabs: the one tapped last is underlined. */
    @Test
    public void index1_9() throws Exception {
        HomePage home = show("Index1_9");
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 2, ArticleShow.class).getStringExtra("id"));
        // sy_news_tv is a single line that both shows and opens one article, here article 12; its
        // text is 小提示： followed by that article's title.
        TextView tip = home.view(R.id.sy_news_tv);
        String third = home.opens(tip, ArticleShow.class).getStringExtra("id");
        assertEquals("12", third);
        assertEquals("小提示：" + home.article("itemid", third).getString("title"), tip.getText().toString());
        assertEquals("23", home.opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        home.menu();
        AdapterView<?> tabs = home.view(R.id.tools);
        // After the menu taps, entry 0's underline is gone and entry 14's is shown, so the strip
        // holds at least fifteen tabs.
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(14).findViewById(R.id.line).getVisibility());

        pullEmpty(home, "columns", "module16", "module21");
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 2, ArticleShow.class).getStringExtra("id"));
        // The tip still opens article 12 after module21 is emptied, so it keeps the item it
        // showed.
        assertEquals("12", home.opens(tip, ArticleShow.class).getStringExtra("id"));
        assertEquals("23", home.opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        home.menu();
    }

    /** Index1_10 shows five news items in slots of their own and a goods strip; each opens its item. */
    @Test
    public void index1_10() throws Exception {
        HomePage home = show("Index1_10");
        // The ad slot passes its link as the data extra of WebViewActivty.
        assertEquals("http://www.portalone.example/zt/ad7.html",
                home.opens(home.view(R.id.guanggaowei), WebViewActivty.class).getStringExtra("data"));
        int[] slots = {R.id.news1, R.id.news2, R.id.news3, R.id.news4, R.id.news5};
        int[] titles = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5};
        // Slot i holds article 14 − i: news1 opens 14 and news5 opens 10. The first two title
        // views carry line breaks in their text, so these are dropped before comparing; the other
        // three are compared as shown.
        for (int i = 0; i < slots.length; i++) {
            String title = ((TextView) home.view(titles[i])).getText().toString();
            assertEquals(home.article("itemid", String.valueOf(14 - i)).getString("title"), i < 2 ? title.replace("\n", "") : title);
            assertEquals(String.valueOf(14 - i), home.opens(home.view(slots[i]), ArticleShow.class).getStringExtra("id"));
        }
        // the goods strip shows the goods after the first two
        assertEquals(8, ((AdapterView<?>) home.view(R.id.defult2List)).getAdapter().getCount());
        home.menu();

        pullEmpty(home, "columns", "module16", "module21");
        HomePage.firstCategory(home.opensFirst(R.id.mall_cate, 6, MallList.class));
        // news3 is the third slot, so by the 14 − i pattern it still opens article 12 after the
        // empty pull.
        assertEquals("12", home.opens(home.view(R.id.news3), ArticleShow.class).getStringExtra("id"));
        home.menu();
    }
}
