/*
 * Shows Index_mall1 or Index_mall2 on MainActivity's third tab and taps every kind of entry on it,
 * checking the screen each tap starts and the id or link that start carries. Shared steps cover
 * the banner and the two ads, the goods types paged four to a grid, and the goods grid and
 * carousel; each step takes the view ids that differ between the two templates. The favourites
 * test switches members on one page and follows both the heart's drawable and the portal's
 * favorites rows through a save, a refusal, a duplicate and a removal.
 */
package com.evrorex.tp005.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mall pages as a tab of MainActivity: banners, ads, goods types, categories and goods, each opened. */
@RunWith(RobolectricTestRunner.class)
public class MallPagersTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** Index_mall1 or Index_mall2 on MainActivity's third tab, with the portal's replies in. */
    public static View page(PortalRule portal, String pager) throws ReflectiveOperationException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return portal.showPage(main, 2, pager).getRootView();
    }

    /** Taps view and gives back what it started, checking the screen and its "id" (or "data") extra. */
    private Intent opens(View view, Class<?> screen, String extra, String value) {
        portal.tap(view);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(extra));
        return started;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The banner (ad position 25) and the two ads (26, and 27 in secondAd) open their links. */
    private void bannersAndAds(View page, int secondAd) {
        String site = "http://www.portalone.example/zt/";
        opens(page.findViewById(R.id.pager), WebViewActivty.class, "data", site + "sale.html");
        opens(page.findViewById(R.id.goods_guanggw), WebViewActivty.class, "data", site + "ad26.html");
        opens(page.findViewById(secondAd), WebViewActivty.class, "data", site + "ad27.html");
    }

    /** The shop's goods types, four to a page of the types pager; a cell opens MallList on its type. */
    private void typesByFours(View page) {
        ViewPager types = page.findViewById(R.id.myviewpager);
        // The two pages hold four cells and then 2, so the shop has six types: 4 on the first page
        // and 6 − 4 = 2 on the second.
        assertEquals(2, types.getAdapter().getCount());
        assertEquals(2, ((GridView) types.getChildAt(1)).getCount());
        // The first cell of the first page is the first type, 上衣, with id 101.
        assertEquals("上衣", opens(((GridView) types.getChildAt(0)).getChildAt(0), MallList.class, "mycatid", "101")
                .getStringExtra("name"));
    }

    /** The goods grid (count goods) and the goods carousel open MallShow on their goods. */
    private void goods(View page, int count) {
        ViewGroup goods = page.findViewById(R.id.index_goods_16);
        // The child count is compared, so every goods cell must be laid out: 4 in Index_mall1 and
        // 6 in Index_mall2.
        assertEquals(count, goods.getChildCount());
        assertEquals("瑜伽垫", text(goods.getChildAt(1), R.id.title));
        opens(goods.getChildAt(1), MallShow.class, "id", "22");
        // The carousel is tapped as a whole and opens goods 23.
        opens(page.findViewById(R.id.lubo_pager), MallShow.class, "id", "23");
    }

    @Test
    public void mall1OpensBannersAdsCategoriesTypesAndGoods() throws ReflectiveOperationException {
        View page = page(portal, "Index_mall1");
        bannersAndAds(page, R.id.guanggaowei);
        assertEquals("商城广告二", text(page, R.id.guanggaotitle));

        assertEquals("服装", text(page, R.id.title1));
        opens(page.findViewById(R.id.onclickll3), MallList.class, "id", "3");
        opens(((ViewGroup) page.findViewById(R.id.index2_gridview)).getChildAt(2), MallList.class, "id", "6");
        typesByFours(page);

        goods(page, 4);
    }

    @Test
    public void mall2OpensBannersAdsCategoriesTypesAndGoods() throws ReflectiveOperationException {
        View page = page(portal, "Index_mall2");
        bannersAndAds(page, R.id.goods_guang1);

        assertEquals("食品", text(page, R.id.title4));
        assertEquals("地方特产", text(page, R.id.describe));
        opens(page.findViewById(R.id.onclickll6), MallList.class, "id", "6");
        typesByFours(page);

        goods(page, 6);
    }

    /** The heart of the first goods in Index_mall1's grid, as drawn now. */
    private static ImageView heart(View page) {
        // Looked up on every call, so the heart is read from the cell as it is drawn now rather
        // than from a view kept earlier.
        return ((ViewGroup) page.findViewById(R.id.index_goods_16)).getChildAt(0).findViewById(R.id.mall_shoucang_goods);
    }

    private static int drawn(ImageView image) {
        // Compares the resource id the drawable was created from, as the shadow records it, to
        // tell which icon is shown.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFavouriteIsSavedAndRemovedAndSignedOutTheHeartOpensLogin() throws ReflectiveOperationException {
        View page = page(portal, "Index_mall1");
        // Signed out, the heart opens Login, and the later row count of one shows that this tap
        // saved nothing.
        portal.tap(heart(page));
        assertEquals(Login.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        String member = "0d9e8c7b6a5f4e3d2c1b0a9f8e7d6c5b";
        PortalRule.signIn(member);
        portal.tap(heart(page));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // center_spgz marks a saved favourite and sp_icon_xin an unsaved one, as the steps that
        // follow show.
        assertEquals(R.drawable.center_spgz, drawn(heart(page)));
        assertEquals(1, portal.server.rows("favorites").size());

        // another member neither sees nor removes it; the first, whose heart now shows the other's list, saves it once
        PortalRule.signIn("6f1c2e9a0b7d4c3e8a5f1b2d3c4e5f60");
        // For the second member the tap is a removal attempt that is refused with a
        // not-in-favourites toast, and the heart shows the unsaved icon.
        portal.tap(heart(page));
        assertEquals("没有收藏该信息", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sp_icon_xin, drawn(heart(page)));
        PortalRule.signIn(member);
        // Back as the first member, the heart still shows the unsaved icon, so the tap tries to
        // save, and the duplicate is refused: one row remains.
        portal.tap(heart(page));
        assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, portal.server.rows("favorites").size());

        // The next tap removes the favourite, leaving no favorites rows and the unsaved icon.
        portal.tap(heart(page));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sp_icon_xin, drawn(heart(page)));
        assertEquals(0, portal.server.rows("favorites").size());
    }
}
