/*
 * Signs in, then for the sell screen and the buy screen opens a new post with itemid "-1". It
 * checks that an empty submit is refused, then fills in a title and content and submits. Each post
 * must appear as the last row of its table on the portal server, with that table's mid and the
 * member's user id.
 */
package com.evrorex.tp005.Personal_Center.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSellFabuTest {
    @Rule
    public PortalRule portal = new PortalRule();

    @Test
    public void publishesASellOfferAndABuyRequest() {
        PortalRule.signIn("0d9e8c7b6a5f4e3d2c1b0a9f8e7d6c5b");
        // NewBuyFabu is a subclass of NewSellFabu, so one form type covers both screens.
        List<Class<? extends NewSellFabu>> screens = List.of(NewSellFabu.class, NewBuyFabu.class);
        String[] tables = {"module5", "module6"};
        for (int i = 0; i < tables.length; i++) {
            // itemid "-1" opens the form for a new post rather than an existing one.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens.get(i)).putExtra("itemid", "-1");
            NewSellFabu form = Robolectric.buildActivity(screens.get(i), intent).setup().visible().get();

            portal.tap(form.findViewById(R.id.submit));
            assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast());

            ((EditText) form.findViewById(R.id.edit_title)).setText("电子元件 " + tables[i]);
            ((EditText) form.findViewById(R.id.edit_content)).setText("贴片电阻电容，量大从优。");
            portal.tap(form.findViewById(R.id.submit));

            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            assertTrue(form.isFinishing());
            List<JSONObject> rows = portal.server.rows(tables[i]);
            JSONObject posted = rows.get(rows.size() - 1);
            assertEquals("电子元件 " + tables[i], posted.getString("title"));
            // substring(6) drops "module", so "module5" gives mid "5".
            assertEquals(tables[i].substring(6), posted.getString("mid"));
            // This is the user id the portal holds for the signed-in member.
            assertEquals("28085", posted.getString("userid"));
        }
    }
}
