/*
 * Tests company registration end to end against the portal. It covers typed fields, type and mode
 * picked on list screens, an area picked on province and city wheels, the verification code, the
 * repeated password, the member row the portal stores, and a sign-in with the new account. List
 * screens are separate activities built from the intent the form started, and their results are
 * handed back by hand. Each wheel item is a drag of one seventh of the wheel's height, and a
 * negative drag moves forward.
 */
package com.evrorex.tp005.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.PortalRule;
import com.evrorex80936yz.templte.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class RegisterCompanyTest {
    @Rule
    public PortalRule portal = new PortalRule();

    /** Taps the field, picks a row on the list screen it opens and hands the result back. */
    private static void pick(RegisterCompany register, int field, Class<? extends RegistCompanyClass> screen, int row) {
        // This follows the field tap: the opened intent has to name the expected screen, and that
        // screen is then built from it.
        PortalRule.tapOnly(register.findViewById(field));
        Intent opened = shadowOf(register).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        RegistCompanyClass list = Robolectric.buildActivity(screen, opened).setup().visible().get();
        // Tapping a row sets the list screen's result, which is read back through its shadow.
        PortalRule.tapOnly(((ListView) list.findViewById(R.id.list)).getChildAt(row));
        // receiveResult delivers that result to the form against the intent the form started, as
        // onActivityResult would.
        shadowOf(register).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static void type(RegisterCompany register, int field, String text) {
        ((EditText) register.findViewById(field)).setText(text);
    }

    @Test
    public void registersACompanyThatCanThenSignIn() {
        RegisterCompany register = Robolectric.buildActivity(RegisterCompany.class).setup().visible().get();
        portal.settle();
        PortalRule.tapOnly(register.findViewById(R.id.lxkf));
        // The contact button starts an intent whose data is a tel: URI for the service number.
        assertEquals("tel:400-800-1234", shadowOf(register).getNextStartedActivity().getDataString());
        type(register, R.id.edit_phone, "13900000009");
        type(register, R.id.edit_pwd, "abc123");
        type(register, R.id.company_name, "测试科技有限公司");
        pick(register, R.id.company_class_ll, RegistCompanyClass.class, 1);
        pick(register, R.id.company_moshi_ll, RegistCompanyMode.class, 1);

        PortalRule.tapOnly(register.findViewById(R.id.company_address_ll));
        // The address picker is the latest PopupWindow, and its content view holds the wheels.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView province = wheels.findViewById(R.id.id_province);
        WheelView city = wheels.findViewById(R.id.id_city);
        // One item forward on each wheel gives 广东省 and then its city 深圳市; the city wheel is
        // dragged after the province so that it shows that province's cities.
        PortalRule.drag(province, -province.getHeight() / 7f);
        PortalRule.drag(city, -city.getHeight() / 7f);
        PortalRule.tapOnly(wheels.findViewById(R.id.btnSubmit));
        // Province and city are joined by a single space.
        assertEquals("广东省 深圳市", ((TextView) register.findViewById(R.id.company_address_ll)).getText().toString());

        TextView getcode = register.findViewById(R.id.getcode);
        assertEquals("获取验证码", getcode.getText().toString());
        // The code request goes through the portal, which keeps the sent code so that the test can
        // read it back by mobile number.
        portal.tap(getcode);
        assertEquals("验证码已发送到您的手机", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_code, "1234");
        portal.tap(register.findViewById(R.id.regist));
        // A wrong code is refused before the passwords are compared, and the form stays open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        type(register, R.id.edit_code, portal.server.sentCode("13900000009"));
        // With the code now right, the repeated password differs in one character and is refused.
        type(register, R.id.edit_pwdagin, "abc124");
        portal.tap(register.findViewById(R.id.regist));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edit_pwdagin, "abc123");
        portal.tap(register.findViewById(R.id.regist));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        // The member is found by mobile among the portal's members rows; get() fails the test if
        // no row was written.
        JSONObject member = portal.server.rows("members").stream()
                .filter(row -> "13900000009".equals(row.getString("mobile"))).findFirst().get();
        // type and mode are row 1 of each list screen, areaid comes from the wheels, and company
        // is as typed.
        assertEquals("事业单位或社会团体 贸易商 22 测试科技有限公司",
                member.getString("type") + " " + member.getString("mode") + " " + member.getString("areaid") + " " + member.getString("company"));
        Login login = Robolectric.buildActivity(Login.class).setup().visible().get();
        // The new account signs in, and the id stored is the authid the portal gave the member.
        assertEquals(member.getString("authid"), LoginTest.signIn(login, portal, "13900000009", "abc123"));
    }

    @Test
    public void areaPickerTakesAProvinceWithoutCitiesAndWaitsForTheAreas() {
        RegisterCompany register = Robolectric.buildActivity(RegisterCompany.class).setup().visible().get();
        portal.settle();
        PortalRule.tapOnly(register.findViewById(R.id.company_address_ll));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView province = picker.getContentView().findViewById(R.id.id_province);
        WheelView city = picker.getContentView().findViewById(R.id.id_city);
        // The province moves two items, the city one, then the province one more, to 台湾省, which
        // has no cities.
        PortalRule.drag(province, -2 * province.getHeight() / 7f);
        PortalRule.drag(city, -city.getHeight() / 7f);
        PortalRule.drag(province, -province.getHeight() / 7f);
        PortalRule.tapOnly(picker.getContentView().findViewById(R.id.btnSubmit));
        // The empty city leaves only the trailing space after the province.
        assertEquals("台湾省 ", ((TextView) register.findViewById(R.id.company_address_ll)).getText().toString());

        // With the areas cleared, the new form has no areas to show.
        portal.server.clear("areas");
        RegisterCompany noAreas = Robolectric.buildActivity(RegisterCompany.class).setup().visible().get();
        portal.settle();
        PortalRule.tapOnly(noAreas.findViewById(R.id.company_address_ll));
        // The latest popup is still the earlier picker, so tapping the address opened no picker
        // while there were no areas.
        assertSame(picker, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
