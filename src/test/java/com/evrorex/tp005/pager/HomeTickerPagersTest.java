package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.Lists;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex80936yz.templte.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home templates with a news ticker and a goods grid, each on MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTickerPagersTest extends HomePages {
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

    @Test
    public void index117() throws Exception {
        show("Index117");
        refreshes(R.id.sy_news_lv);
        bannerAdsAndBar(2);
        firstType(opensFirst(R.id.tools, 4, MallList.class));
        firstCategory(opensFirst(R.id.sy_class_gv, 4, MallList.class));
        assertEquals("23", opensFirst(R.id.sy_goods_gv, 10, MallShow.class).getStringExtra("id"));
        assertEquals("14", opensFirst(R.id.sy_news_lv, 10, ArticleShow.class).getStringExtra("id"));
        String ticker = article("title", nextTicker());
        assertEquals(ticker, opens(view(R.id.lbtext), ArticleShow.class).getStringExtra("id"));
    }

    @Test
    public void index118() throws Exception {
        show("Index118");
        refreshes(R.id.sy_news_lv);
        bannerAdsAndBar(2);
        firstType(opens(view(R.id.class_ll1), MallList.class));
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
        bannerAdsAndBar(2);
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
        bannerAdsAndBar(2);
        assertEquals("101", opensFirst(R.id.tools, 4, MallList.class).getStringExtra("mycatid"));
        firstCategory(opens(view(R.id.onclickll1), MallList.class));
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
