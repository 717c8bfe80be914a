/*
 * Checks Center_Index both ways. Signed out, it starts Login and finishes at once. Signed in, it
 * stays, and each of three entries starts its screen. No portal server runs, and taps start
 * activities at once, so no settle is needed.
 */
package com.evrorex.tp005.Personal_Center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.Personal_Center.advert.AdvertList;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.other.Login;
import com.evrorex80936yz.templte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Center_IndexTest {

    @Test
    public void opensLoginWhenSignedOutAndItsEntriesWhenSignedIn() {
        Center_Index out = Robolectric.buildActivity(Center_Index.class).setup().get();
        assertEquals(Login.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        // Finishing during setup means the screen is closed right after starting Login.
        assertTrue(out.isFinishing());

        // signIn writes the auth id before the second build, so that screen reads a signed-in
        // member.
        PortalRule.signIn("0d9e8c7b6a5f4e3d2c1b0a9f8e7d6c5b");
        Center_Index in = Robolectric.buildActivity(Center_Index.class).setup().visible().get();
        assertFalse(in.isFinishing());
        int[] entries = {R.id.fbgy, R.id.fbqg, R.id.gmggw};
        Class<?>[] screens = {NewSellFabu.class, NewBuyFabu.class, AdvertList.class};
        for (int i = 0; i < entries.length; i++) {
            PortalRule.tapOnly(in.findViewById(entries[i]));
            // getNextStartedActivity takes the intent off the shadow's record, so each pass reads
            // only its own tap.
            Intent next = shadowOf(in).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Both publish screens get "-1" as itemid, the value NewSellFabuTest also uses for a
            // new post. The ad list gets no itemid.
            assertEquals(i < 2 ? "-1" : null, next.getStringExtra("itemid"));
        }
    }
}
