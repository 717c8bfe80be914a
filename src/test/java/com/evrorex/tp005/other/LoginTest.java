/*
 * Tests signing in with empty fields, with a wrong password and with the right one, and follows
 * the register link. signIn fills both fields, taps login and reads appauthid from the dianzan
 * shared preferences. Other tests reuse it to check that an account can sign in.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evrorex.tp005.PortalRule;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** Signs in on the Login screen and gives back the auth id it stored ("" when refused). */
    static String signIn(Login login, PortalRule portal, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        // The tap goes through the portal because the login is checked against the portal's reply.
        portal.tap(login.findViewById(R.id.login));
        // The empty-string default is what a refused sign-in reads as, since nothing is stored
        // then.
        return new SharedPrefUtil(login, "dianzan").getString("appauthid", "");
    }

    @Test
    public void storesTheAuthIdAndRefusesAWrongPassword() {
        Login login = Robolectric.buildActivity(Login.class).setup().visible().get();

        // With both fields empty, the phone prompt is the first refusal.
        portal.tap(login.findViewById(R.id.login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        assertEquals("", signIn(login, portal, "13800000001", "1234567"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused sign-in keeps the screen open, while a successful one finishes it.
        assertFalse(login.isFinishing());

        // The stored id is the one the portal holds for that account.
        assertEquals("6f1c2e9a0b7d4c3e8a5f1b2d3c4e5f60", signIn(login, portal, "13800000001", "123456"));
        assertTrue(login.isFinishing());

        portal.tap(login.findViewById(R.id.register));
        assertEquals(RegisterCompany.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
