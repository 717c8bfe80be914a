/*
 * Builds CompanyShow from an intent that carries a list of pages and a start index, with no portal
 * server running. It checks that there is one tab per page and that the first page's title and
 * content show. It then checks that tapping the second tab shows that page and moves the
 * highlight. Every step happens on the main thread at once, so taps need no settle.
 */
package com.evrorex.tp005.Article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex80936yz.templte.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyShowTest {

    /**
     * Only title and content are set, since the screen reads just these here.
     */
    private static CateListBean page(String title, String content) {
        CateListBean bean = new CateListBean();
        bean.title = title;
        bean.content = content;
        return bean;
    }

    @Test
    public void showsTheGivenPagesAndATabTapShowsAnother() {
        List<CateListBean> pages = new ArrayList<>();
        pages.add(page("企业简介", "<p>简介</p><img src=\"a.png\">"));
        pages.add(page("联系我们", "<p>电话</p>"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyShow.class)
                .putExtra("id", 0).putExtra("data", (Serializable) pages);
        CompanyShow show = Robolectric.buildActivity(CompanyShow.class, intent).setup().visible().get();

        HorizontalListView tabs = show.findViewById(R.id.toolsview);
        TextView title = show.findViewById(R.id.title);
        WebView web = show.findViewById(R.id.webview);
        assertEquals(2, tabs.getChildCount());
        assertEquals("联系我们", ((TextView) tabs.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("企业简介", title.getText().toString());
        // The page's "<img src" arrives as "<img width=100% src", so the screen rewrites image
        // tags before loading.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<img width=100% src"));

        PortalRule.tapOnly(tabs.getChildAt(1));

        assertEquals("联系我们", title.getText().toString());
        // A page without images loads exactly as given.
        assertEquals("<p>电话</p>", shadowOf(web).getLastLoadData().data);
        // view_bg marks the chosen tab: visible on the tapped one, invisible on the other.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.view_bg).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.view_bg).getVisibility());
    }
}
