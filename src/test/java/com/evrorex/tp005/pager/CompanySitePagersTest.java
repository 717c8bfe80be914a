package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.evrorex.tp005.Article.ArticleList;
import com.evrorex.tp005.Article.CompanyShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.exhibit.ExhibitList;
import com.evrorex.tp005.info.InfoList;
import com.evrorex.tp005.job.JobList;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.evrorex80936yz.templte.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The company-site home templates, with the module menu below the page, each on MainActivity's first
 * tab of a phone's screen (the menu's three rows leave too little of the default screen to the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class CompanySitePagersTest extends HomePages {

    /** The screen each entry of the module menu opens: 企业简介, the seed's menus with setting 1, 关于我们. */
    private static final Class<?>[] MENU = {CompanyShow.class, Home.class, Center_Index.class, EnterpriseList.class,
            SellList.class, BuyList.class, QuoteList.class, ExhibitList.class, JobList.class, BrandList.class,
            Mall.class, Category.class, ArticleList.class, InfoList.class, CompanyShow.class};

    /** The titles of the site owner's pages that CompanyShow was given, from the first. */
    @SuppressWarnings("unchecked")
    private static String pages(Intent show) {
        assertEquals(0, show.getIntExtra("id", -1));
        List<String> titles = new ArrayList<>();
        for (CateListBean page : (List<CateListBean>) show.getSerializableExtra("data")) {
            titles.add(page.title);
        }
        return titles.toString();
    }

    /**
     * A tap on each entry of the module menu opens its screen (after the menu's delay); 企业简介 and
     * 关于我们 hand CompanyShow the site owner's pages, and Home brings the page's tab forward.
     */
    private void menu() {
        AdapterView<?> tools = view(R.id.tools);
        assertEquals(MENU.length, tools.getAdapter().getCount());
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < MENU.length; i++) {
            portal.tap(tools.getChildAt(i));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(MENU[i].getName(), started.getComponent().getClassName());
            opened.add(started);
        }
        assertEquals("[企业简介, 企业文化]", pages(opened.get(0)));
        assertEquals("[企业简介, 企业文化, 联系我们]", pages(opened.get(MENU.length - 1)));

        main.showTab(1);
        assertNull(page.getParent());
        Activity home = Robolectric.buildActivity(Home.class, opened.get(1)).create().get();
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        portal.settle();
        assertSame(main.findViewById(R.id.content), page.getParent());
    }

    /** Shows the template, pulls it to refresh its goods, and taps its banner, its ads, the top bar and the module menu. */
    private void show(String pager, int ads) throws ReflectiveOperationException {
        show(pager);
        refreshes(R.id.defult2list);
        bannerAdsAndBar(ads);
        menu();
    }

    @Test
    public void index1_3() throws Exception {
        show("Index1_3", 1);
        assertEquals("23", opensFirst(R.id.defult1list, 3, MallShow.class).getStringExtra("id"));
        assertEquals("20", opensFirst(R.id.defult2list, 2, MallShow.class).getStringExtra("id"));
        assertEquals("18", opensFirst(R.id.goods_lv, 6, MallShow.class).getStringExtra("id"));
    }

    @Test
    public void index1_4() throws Exception {
        show("Index1_4", 1);
        assertEquals("23", opensFirst(R.id.defult2list, 4, MallShow.class).getStringExtra("id"));
        assertEquals("19", opensFirst(R.id.goods_lv, 6, MallShow.class).getStringExtra("id"));
        firstType(opensFirst(R.id.lm_lv, 4, MallList.class));
    }

    @Test
    public void index1_5() throws Exception {
        show("Index1_5", 2);
        assertEquals("23", opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        firstType(opensFirst(R.id.mall_cate, 4, MallList.class));
    }

    @Test
    public void index1_6() throws Exception {
        show("Index1_6", 0);
        assertEquals("23", opensFirst(R.id.defult2list, 10, MallShow.class).getStringExtra("id"));
        firstCategory(opensFirst(R.id.mall_cate, 6, MallList.class));
    }
}
