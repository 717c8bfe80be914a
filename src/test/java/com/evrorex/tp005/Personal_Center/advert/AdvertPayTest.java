/*
 * Buys an ad slot from start to end. The test signs in, opens the slot list and builds AdvertPay
 * from the intent of the second row. It then fills in the title, duration, start date and picture,
 * and pays first without enough balance and then after the server allows payment. The server's ad
 * rows show whether a purchase was stored. Each popup step reads the popup Robolectric saw last,
 * so the order of taps matters.
 */
package com.evrorex.tp005.Personal_Center.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.byl.datepicker.wheelview.WheelView;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvertPayTest {
    @Rule
    public PortalRule portal = new PortalRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a picture of the given size from the album. */
    private void pickPicture(AdvertPay pay, int width, int height) throws IOException {
        PortalRule.tapOnly(pay.findViewById(R.id.ad_sc));
        PortalRule.tapOnly(popup().getContentView().findViewById(R.id.album));
        // A real PNG of the given size is written, so the screen can read the picture's true
        // dimensions.
        File picture = folder.newFile(width + "x" + height + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent album = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The file is handed back as the album's result, as if the member had picked it.
        shadowOf(pay).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        portal.settle();
    }

    private void payWith(AdvertPay pay, String password) {
        portal.tap(pay.findViewById(R.id.pay_gm_iv));
        EditText edit = popup().getContentView().findViewById(R.id.edit);
        edit.setText(password);
        // IME_ACTION_DONE submits the password the way the keyboard's done key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        portal.settle();
    }

    @Test
    public void buysASlotOnceTheMemberCanPay() throws Exception {
        PortalRule.signIn("6f1c2e9a0b7d4c3e8a5f1b2d3c4e5f60");
        // The ad count before buying serves both to check that a failed payment adds nothing and
        // to index the new row later.
        int ads = portal.server.rows("ads").size();
        AdvertList slots = Robolectric.buildActivity(AdvertList.class).setup().visible().get();
        portal.settle();
        PortalRule.tapOnly(((ListView) slots.findViewById(R.id.list)).getChildAt(1));
        AdvertPay pay = Robolectric.buildActivity(AdvertPay.class, shadowOf(slots).getNextStartedActivity())
                .setup().visible().get();
        portal.settle();
        assertEquals("首页广告位一 500元/月", ((TextView) pay.findViewById(R.id.ad_name)).getText() + " "
                + ((TextView) pay.findViewById(R.id.ad_price)).getText());

        ((TextView) pay.findViewById(R.id.ad_title)).setText("春季新品推广");
        PortalRule.tapOnly(pay.findViewById(R.id.pay_gmsc_ll));
        // Cell 1 of the duration grid sets the total to 1500.00 for the slot priced at 500 per
        // month.
        PortalRule.tapOnly(((GridView) popup().getContentView().findViewById(R.id.grid)).getChildAt(1));
        assertEquals("1500.00", ((TextView) pay.findViewById(R.id.pay_price_tv)).getText().toString());

        PortalRule.tapOnly(pay.findViewById(R.id.ad_start));
        WheelView day = popup().getContentView().findViewById(R.id.day);
        // The day wheel is dragged upward by a seventh of its height before confirming. Only the
        // validity of the chosen date is checked.
        PortalRule.drag(day, -day.getHeight() / 7f);
        PortalRule.tapOnly(popup().getContentView().findViewById(R.id.done));
        String start = ((TextView) pay.findViewById(R.id.ad_start)).getText().toString();
        assertTrue(start, pay.isValidDate(start));

        pickPicture(pay, 1600, 800);
        // A 1600x800 picture is rejected and a 1600x700 one is accepted.
        assertEquals("图片格式不正确", ShadowToast.getTextOfLatestToast());
        pickPicture(pay, 1600, 700);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());

        payWith(pay, "123456");
        assertEquals("余额不足，支付未完成", ShadowToast.getTextOfLatestToast());
        // A failed payment closes the password popup and stores no ad.
        assertFalse(popup().isShowing());
        assertEquals(ads, portal.server.rows("ads").size());

        portal.server.allowPayment("13800000001");
        payWith(pay, "123456");
        // The latest popup is now the success message, whose content view is a single TextView.
        assertTrue(popup().isShowing());
        assertEquals("支付成功", ((TextView) popup().getContentView()).getText().toString());
        JSONObject ad = portal.server.rows("ads").get(ads);
        // The new row is at index ads, just after the rows counted at the start.
        assertEquals("7 春季新品推广", ad.getString("pid") + " " + ad.getString("title"));
        // The screen finishes after the payment with a delay in real time, so the test polls every
        // 50 ms for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; !pay.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(pay.isFinishing());
    }
}
