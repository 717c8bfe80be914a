/*
 * Runs the same checks through HomePage on each home template that has a news ticker and a goods
 * grid. A pull reloads the news list, the banner, ads and top bar open their screens, the menu and
 * grids open MallList or MallShow, and the ticker's current text opens its article. Each template
 * also has an empty-refresh test: it clears the news and goods tables before a pull, checks that
 * the old rows stay shown and usable, and then checks that destroying the activity stops the
 * ticker. The field argument names the article column the ticker shows, title for most templates
 * and introduce for Index18, so the shown text can be matched back to its row.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex80936yz.templte.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home templates with a news ticker and a goods grid, each on MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTickerPagersTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private HomePage home;

    /**
     * Each test builds its own HomePage, because a HomePage keeps a single activity.
     */
    private void show(String pager) throws ReflectiveOperationException {
        home = new HomePage(portal, pager);
    }

    /** Runs the clock until the news ticker shows its next text, and returns that article. */
    private JSONObject nextTicker(String field) {
        TextView text = home.view(R.id.text);
        String before = text.getText().toString();
        // Polls in steps of 100 ms for at most 40 steps, which is four seconds of clock, and stops
        // as soon as the text changes.
        for (int i = 0; i < 40 && text.getText().toString().equals(before); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotEquals(before, text.getText().toString());
        // The row is found by the text now shown, so field must be the column this template's
        // ticker displays; a text that matches no row gives null.
        return home.article(field, text.getText().toString());
    }

    /**
     * A pull whose news and goods replies are empty leaves the rows shown as they were: the ticker
     * goes on through them, the news list draws them again, and the first news and goods cells
     * open theirs.
     */
    private void emptyRefresh(int news, String firstNews, int goods, String field) {
        // Clearing module21 and module16 makes the pull's news and goods replies come back empty.
        home.pull("module21", "module16");
        nextTicker(field);
        // Forces the news list to lay out again, so its rows are drawn anew from what it holds
        // before the first cell is tapped.
        home.view(news).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstNews, home.opensFirst(news, 10, ArticleShow.class).getStringExtra("id"));
        // Goods 23 is still the first goods cell, so the empty reply left the old goods rows in
        // place.
        assertEquals("23", home.opensFirst(goods, 10, MallShow.class).getStringExtra("id"));
    }

    /** The itemids of Index18's news rows, each once. */
    private Set<String> itemids() {
        // Reads the adapter rather than the children, so rows below the screen count too. add
        // returning false means an itemid appeared twice, which fails the test.
        Adapter news = ((AdapterView<?>) home.view(R.id.defult2list)).getAdapter();
        Set<String> itemids = new HashSet<>();
        for (int i = 0; i < news.getCount(); i++) {
            assertTrue(itemids.add(((ArticleListBean) news.getItem(i)).itemid));
        }
        return itemids;
    }

    @Test
    public void index117() throws Exception {
        show("Index117");
        home.refreshes(R.id.sy_news_lv);
        home.bannerAndBar(2);
        HomePage.firstType(home.opensFirst(R.id.tools, 6, MallList.class));
        HomePage.firstCategory(home.opensFirst(R.id.sy_class_gv, 4, MallList.class));
        assertEquals("23", home.opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        // The ticker's row is looked up by its title, and its itemid is what lbtext must hand to
        // ArticleShow.
        String ticker = nextTicker("title").getString("itemid");
        assertEquals(ticker, home.opens(home.view(R.id.lbtext), ArticleShow.class).getStringExtra("id"));
    }

    @Test
    public void index117EmptyRefresh() throws Exception {
        show("Index117");
        emptyRefresh(R.id.sy_news_lv, "14", R.id.sy_goods_gv, "title");
        home.tickerStopsWithTheActivity();
    }

    @Test
    public void index118() throws Exception {
        show("Index118");
        home.refreshes(R.id.sy_news_lv);
        home.bannerAndBar(2);
        HomePage.firstType(home.opens(home.view(R.id.class_ll1), MallList.class));
        assertEquals("盛达数码有限公司", ((TextView) home.view(R.id.company_name2)).getText().toString());
        assertEquals("101", home.opens(home.view(R.id.store1), EnterpriseShow.class).getStringExtra("id"));
        assertEquals("23", home.opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        assertNotNull(nextTicker("title"));
    }

    @Test
    public void index118EmptyRefresh() throws Exception {
        show("Index118");
        emptyRefresh(R.id.sy_news_lv, "14", R.id.sy_goods_gv, "title");
        home.tickerStopsWithTheActivity();
    }

    @Test
    public void index137() throws Exception {
        show("Index137");
        home.refreshes(R.id.sy_news_lv);
        home.bannerAndBar(2);
        // Index137 takes its types from a four-cell grid, sy_tools_gv, instead of the six-cell
        // tools menu.
        assertEquals("101", home.opensFirst(R.id.sy_tools_gv, 4, MallList.class).getStringExtra("mycatid"));
        assertEquals("23", home.opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", home.opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        String ticker = nextTicker("title").getString("itemid");
        assertEquals(ticker, home.opens(home.view(R.id.lbtext), ArticleShow.class).getStringExtra("id"));
    }

    @Test
    public void index137EmptyRefresh() throws Exception {
        show("Index137");
        emptyRefresh(R.id.sy_news_lv, "14", R.id.sy_goods_gv, "title");
        home.tickerStopsWithTheActivity();
    }

    /**
     * Index18 also lists stores, and pages its news when the list is scrolled to its end, by pages
     * of ten that go on where the first ten end; a pull starts the paging again.
     */
    @Test
    public void index18() throws Exception {
        // the pinned article 5 and article 14 come without a thumb
        for (JSONObject article : portal.server.rows("module21")) {
            // Removes the thumb from articles 5 and 14, so the news list is checked with rows that
            // have no thumb. Article 5 is pinned and comes first, as the later check of id 5
            // shows.
            if (article.getString("itemid").matches("5|14")) {
                article.remove("thumb");
            }
        }
        show("Index18");
        home.refreshes(R.id.defult2list);
        home.bannerAndBar(2);
        assertEquals("101", home.opensFirst(R.id.tools, 6, MallList.class).getStringExtra("mycatid"));
        HomePage.firstCategory(home.opens(home.view(R.id.onclickll1), MallList.class));
        assertEquals("23", home.opensFirst(R.id.index2_goods, 10, MallShow.class).getStringExtra("id"));
        AdapterView<?> stores = home.view(R.id.sy_stores_lv);
        assertEquals(3, stores.getAdapter().getCount());
        assertEquals("101", home.opens(stores.getChildAt(0).findViewById(R.id.name), EnterpriseShow.class).getStringExtra("id"));
        assertEquals("5", home.opensFirst(R.id.defult2list, 10, ArticleShow.class).getStringExtra("id"));
        assertNotNull(nextTicker("introduce"));

        // Scrolling to the end loads the next page, after which the adapter holds 14 distinct
        // itemids with none repeated.
        Lists.more(portal, home.view(R.id.refresh_lv));
        assertEquals(14, itemids().size());
        ((ListView) home.view(R.id.refresh_lv)).setSelection(0);
        home.pull();
        assertEquals(10, itemids().size());
        Lists.more(portal, home.view(R.id.refresh_lv));
        assertEquals(14, itemids().size());
    }

    @Test
    public void index18EmptyRefresh() throws Exception {
        show("Index18");
        // Stores and types are emptied along with news and goods. The later checks on the tools
        // menu and the first store then show that those rows also survive an empty reload.
        portal.server.clear("stores");
        portal.server.clear("types");
        emptyRefresh(R.id.defult2list, "5", R.id.index2_goods, "introduce");
        assertEquals("101", home.opensFirst(R.id.tools, 6, MallList.class).getStringExtra("mycatid"));
        AdapterView<?> stores = home.view(R.id.sy_stores_lv);
        assertEquals("101", home.opens(stores.getChildAt(0).findViewById(R.id.name), EnterpriseShow.class).getStringExtra("id"));
        home.tickerStopsWithTheActivity();
    }
}
