package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Lists;
import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex80936yz.templte.R;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home templates with a news ticker and a goods grid, each on MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTickerPagersTest {
    @Rule
    public PortalRule portal = new PortalRule();

    private MainActivity main;
    private View page;

    private void show(String pager) throws ReflectiveOperationException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = portal.showPage(main, 0, pager).getRootView();
    }

    private <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    /** Taps the view and returns what it opened, which must be the screen given. */
    private Intent opens(View view, Class<?> screen) {
        portal.tap(view);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the first cell of a grid or list that holds rows rows, and returns what it opened. */
    private Intent opensFirst(int list, int rows, Class<?> screen) {
        AdapterView<?> cells = view(list);
        assertEquals(rows, cells.getAdapter().getCount());
        return opens(cells.getChildAt(0), screen);
    }

    /** The itemid of the article whose field holds value, or null. */
    private String article(String field, String value) {
        for (JSONObject row : portal.server.rows("module21")) {
            if (row.getString(field).equals(value)) {
                return row.getString("itemid");
            }
        }
        return null;
    }

    /** Runs the clock until the news ticker shows its next text, and returns that text. */
    private String nextTicker() {
        TextView text = view(R.id.text);
        String before = text.getText().toString();
        for (int i = 0; i < 40 && text.getText().toString().equals(before); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotEquals(before, text.getText().toString());
        return text.getText().toString();
    }

    /** A pull on the list, from the top of the page, loads the news list given again. */
    private void refreshes(int news) {
        Adapter loaded = ((AdapterView<?>) view(news)).getAdapter();
        PortalRule.drag(view(R.id.refresh_lv), 300);
        portal.settle();
        assertNotSame(loaded, ((AdapterView<?>) view(news)).getAdapter());
    }

    /** The banner and the two ads open their links; the top bar opens search, the personal centre and the scanner. */
    private void bannerAdsAndBar() {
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
        assertEquals("http://www.portalone.example/zt/ad7.html",
                opens(view(R.id.guanggaowei), WebViewActivty.class).getStringExtra("data"));
        assertEquals("首页广告二", opens(view(R.id.guanggaowei2), WebViewActivty.class).getStringExtra("title"));
        opens(view(R.id.search), SerchFylist.class);
        opens(view(R.id.imgv), Center_Index.class);
        opens(view(R.id.shoucang), CaptureActivity.class);
    }

    @Test
    public void index117() throws Exception {
        show("Index117");
        refreshes(R.id.sy_news_lv);
        bannerAdsAndBar();
        Intent type = opensFirst(R.id.tools, 6, MallList.class);
        assertEquals("101", type.getStringExtra("mycatid"));
        assertEquals("上衣", type.getStringExtra("name"));
        Intent category = opensFirst(R.id.sy_class_gv, 4, MallList.class);
        assertEquals("1", category.getStringExtra("id"));
        assertEquals("服装", category.getStringExtra("name"));
        assertEquals("23", opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        String ticker = article("title", nextTicker());
        assertEquals(ticker, opens(view(R.id.lbtext), ArticleShow.class).getStringExtra("id"));
    }

    @Test
    public void index118() throws Exception {
        show("Index118");
        refreshes(R.id.sy_news_lv);
        bannerAdsAndBar();
        Intent type = opens(view(R.id.class_ll1), MallList.class);
        assertEquals("101", type.getStringExtra("mycatid"));
        assertEquals("上衣", type.getStringExtra("name"));
        assertEquals("盛达数码有限公司", ((TextView) view(R.id.company_name2)).getText().toString());
        assertEquals("101", opens(view(R.id.store1), EnterpriseShow.class).getStringExtra("id"));
        assertEquals("23", opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        assertNotNull(article("title", nextTicker()));
    }

    @Test
    public void index137() throws Exception {
        show("Index137");
        refreshes(R.id.sy_news_lv);
        bannerAdsAndBar();
        assertEquals("101", opensFirst(R.id.sy_tools_gv, 4, MallList.class).getStringExtra("mycatid"));
        assertEquals("23", opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        String ticker = article("title", nextTicker());
        assertEquals(ticker, opens(view(R.id.lbtext), ArticleShow.class).getStringExtra("id"));
    }

    /** Index18 also lists stores, and pages its news when the list is scrolled to its end. */
    @Test
    public void index18() throws Exception {
        show("Index18");
        refreshes(R.id.defult2list);
        bannerAdsAndBar();
        assertEquals("101", opensFirst(R.id.tools, 6, MallList.class).getStringExtra("mycatid"));
        Intent category = opens(view(R.id.onclickll1), MallList.class);
        assertEquals("1", category.getStringExtra("id"));
        assertEquals("服装", category.getStringExtra("name"));
        assertEquals("23", opensFirst(R.id.index2_goods, 10, MallShow.class).getStringExtra("id"));
        AdapterView<?> stores = view(R.id.sy_stores_lv);
        assertEquals(3, stores.getAdapter().getCount());
        assertEquals("101", opens(stores.getChildAt(0).findViewById(R.id.name), EnterpriseShow.class).getStringExtra("id"));
        assertEquals("5", opensFirst(R.id.defult2list, 10, ArticleShow.class).getStringExtra("id"));
        assertNotNull(article("introduce", nextTicker()));

        Lists.more(portal, view(R.id.refresh_lv));
        assertEquals(15, ((AdapterView<?>) view(R.id.defult2list)).getAdapter().getCount());
    }
}
