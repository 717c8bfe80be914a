/*
 * Registers a company account: the form collects login details, company fields, an area picked on
 * a two-wheel province/city popup, and a type and mode returned by two child activities. On start
 * it asks the server for the support phone number and the area list. Every request goes through
 * setRequst with a tag, and onfinish routes each response by that tag. iszhuce records which
 * button started the last request, so a success either closes the screen or starts the 60-second
 * resend countdown.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.City;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.MD5Util;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 注册企业
 */

public class RegisterCompany extends BaseActivity {
    /**
     * Underlined in initView; tapping it dials phoneNum, which the "lxkfRequest" response fills.
     */
    private TextView lxkf;
    private TextView regist;
    private EditText edit_phone, edit_pwd, edit_pwdagin, edit_code;
    private TextView getcode;
    private TextView yhxy;
    private TextView company_class_ll, company_address_ll, company_moshi_ll;
    private EditText company_name, company_contacts, company_addressall, company_fanwei, company_year,
            company_tel, company_email, company_introduce;
    /**
     * Null until the support-phone response arrives, so a tap before then passes null to call.
     */
    private String phoneNum;
    /**
     * Set only after the server accepts a code request and cleared by MyCount.onFinish, so taps on
     * getcode do nothing during the countdown.
     */
    private boolean isgetingcode = false;
    /**
     * Set just before each request so onfinish knows which button it answers: false for a code
     * request, true for registration.
     */
    private boolean iszhuce = false;
    private TongYongBean registerBean;
    /**
     * Only assigned at its declaration, so member_setting is always sent as "0".
     */
    private int flag = 0;
    /**
     * Filled by the "address" response; the area popup opens only once this holds at least one
     * province.
     */
    private List<City> cities;
    private WheelView mViewProvince;
    /**
     * The city wheel is rebuilt by updateCities each time the province wheel turns.
     */
    private WheelView mViewCity;
    private String curprovince, curcity;
    /**
     * areaid is the selected province's id; cityid is the selected city's id, or "" when the
     * province has no cities.
     */
    private String cityid, areaid;
    /**
     * Written only when the popup's submit button is pressed; registration is refused while it is
     * empty.
     */
    private String addressid = "";
    /**
     * type and mode come back from the child activities through onActivityResult and must be
     * non-empty before registering.
     */
    private String type = "";
    private String mode = "";

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("register1"));

    }

    @Override
    protected void initView() {
        lxkf = (TextView) findViewById(gRes.getViewId("lxkf"));
        regist = (TextView) findViewById(gRes.getViewId("regist"));
        yhxy = (TextView) findViewById(gRes.getViewId("yhxy"));
        getcode = (TextView) findViewById(gRes.getViewId("getcode"));

        company_class_ll = (TextView) findViewById(gRes.getViewId("company_class_ll"));
        company_address_ll = (TextView) findViewById(gRes.getViewId("company_address_ll"));
        company_moshi_ll = (TextView) findViewById(gRes.getViewId("company_moshi_ll"));

        company_name = (EditText) findViewById(gRes.getViewId("company_name"));
        company_contacts = (EditText) findViewById(gRes.getViewId("company_contacts"));
        company_addressall = (EditText) findViewById(gRes.getViewId("company_addressall"));
        company_fanwei = (EditText) findViewById(gRes.getViewId("company_fanwei"));
        company_year = (EditText) findViewById(gRes.getViewId("company_year"));
        company_tel = (EditText) findViewById(gRes.getViewId("company_tel"));
        company_email = (EditText) findViewById(gRes.getViewId("company_email"));
        company_introduce = (EditText) findViewById(gRes.getViewId("company_introduce"));

        edit_phone = (EditText) findViewById(gRes.getViewId("edit_phone"));
        edit_pwd = (EditText) findViewById(gRes.getViewId("edit_pwd"));
        edit_pwdagin = (EditText) findViewById(gRes.getViewId("edit_pwdagin"));
        edit_code = (EditText) findViewById(gRes.getViewId("edit_code"));
        // Sets the underline flag on the paint, drawing the support link as underlined text.
        lxkf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lxkf.getPaint().setAntiAlias(true);

    }

    @Override
    protected void setOnClickListener() {
        getcode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores taps while a countdown runs, which keeps a second code request from
                // going out.
                if (!isgetingcode) {
                    iszhuce = false;
                    // Only the phone number is used to request a code; the empty strings fill
                    // unused parameters.
                    getcodeRequest("", "", edit_phone.getText().toString().trim(), "", "");
                }

            }
        });
        regist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // All fields are trimmed first, so input of spaces alone counts as empty in the
                // checks below.
                String phone = edit_phone.getText().toString().trim();
                String codes = edit_code.getText().toString().trim();
                String pwd = edit_pwd.getText().toString().trim();
                String pwdagin = edit_pwdagin.getText().toString().trim();
                String companycontacts = company_contacts.getText().toString().trim();
                String companyname = company_name.getText().toString().trim();
                String companyaddress = company_addressall.getText().toString().trim();
                String companyfanwei = company_fanwei.getText().toString().trim();
                String companyyear = company_year.getText().toString().trim();
                String companytel = company_tel.getText().toString().trim();
                String companymail = company_email.getText().toString().trim();
                String companyintro = company_introduce.getText().toString().trim();
                // Only phone, code, password, company name, area, type and mode are required; each
                // check stops at the first gap and shows one prompt.
                if (TextUtils.isEmpty(phone)) {
                    alertToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(codes)) {
                    alertToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    alertToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(companyname)) {
                    alertToast("请输入公司名");
                    return;
                }
                if (TextUtils.isEmpty(addressid)) {
                    alertToast("请选择公司所在地区");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    alertToast("请选择公司类型");
                    return;
                }
                if (TextUtils.isEmpty(mode)) {
                    alertToast("请选择公司经营模式");
                    return;
                }
                iszhuce = true;
                // the portal checks the code against the one it sent to the phone
                registerRequest(pwd, pwdagin, phone, "", codes, companycontacts, companyname, companyaddress, companyfanwei, companyyear, companytel, companymail, companyintro);

            }
        });
        lxkf.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                call(phoneNum);
            }
        });
        company_address_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards setUpData, which reads strs[0] and would throw on an empty province list.
                if (cities != null && cities.size() > 0) {
                    showPopupw2();
                }
            }
        });
        company_class_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, RegistCompanyClass.class);
                // onActivityResult tells the two pickers apart by result code (20 or 21), not by
                // this request code.
                startActivityForResult(it, 100);
            }
        });
        company_moshi_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, RegistCompanyMode.class);
                startActivityForResult(it, 101);
            }
        });
    }

    /**
     * Builds the registration form. Type, area id and mode are read from fields rather than
     * parameters. The response comes back tagged "register".
     */
    private void registerRequest(String password, String cpassword,
                                 String mobile, String nickname, String code, String truename, String company, String address, String business, String regyear, String telephone, String email, String content) {
        RequestParams p = new RequestParams();
        p.put("act", "register");
        p.put("type", "1");
        p.put("member[password]", password);
        p.put("mobile", mobile);
        p.put("code", code);
        p.put("edition", "2");
        p.put("member[cpassword]", cpassword);
        p.put("member_setting", "" + flag);
        p.put("member[company]]", company);
        p.put("member[truename]", truename);
        p.put("member[type]", type);
        p.put("member[areaid]", addressid);
        p.put("member[address]", address);
        p.put("member[business]", business);
        p.put("member[regyear]", regyear);
        // The "[]" suffix sends mode as an element of an array parameter.
        p.put("member[mode][]", mode);
        p.put("member[telephone]", telephone);
        p.put("member[email]", email);
        p.put("member[content]", content);
        setRequst(p, "register");

    }

    /**
     * Asks the server to send an SMS code. The mobile number is sent with an MD5Util signature of
     * itself as code_key, and the reply is tagged "codenum".
     */
    private void getcodeRequest(String password, String cpassword,
                                String mobile, String nickname, String code) {
        RequestParams p = new RequestParams();
        p.put("act", "register");
        p.put("type", "1");
        p.put("mobile", mobile);
        p.put("sendscode", "1");
        String key = MD5Util.toMD5Sign(mobile);
        p.put("code_key", key);
        p.put("new_key", "1");
        setRequst(p, "codenum");
    }

    /**
     * Fetches the "foot_service_phone" setting; onfinish stores its item_value in phoneNum.
     */
    private void lxkfRequest() {
        RequestParams p = new RequestParams();
        p.put("act", "company_setting");
        p.put("item_key", "foot_service_phone");
        setRequst(p, "lxkfRequest");
    }

    /**
     * Starts the support-phone and area requests together; their responses may arrive in either
     * order, since each is handled by its own tag.
     */
    @Override
    protected void initData() {
        getcode.setText("获取验证码");
        lxkfRequest();
        RequestParams p = new RequestParams();
        p.put("act", "area");
        p.put("type", "2");
        setRequst(p, "address");
    }

    /**
     * Draws random digits 0 to 9 into a set until it holds four different ones, so repeats are
     * dropped. For draws 7, 2, 7, 9, 0 the loop runs five times and keeps 0, 2, 7, 9. The output
     * order follows the set's iteration, not the draw order.
     */
    public String CodeMsg() {
        Random random = new Random();
        Set<Integer> s = new HashSet<Integer>();
        while (s.size() < 4) {
            s.add(random.nextInt(10));
        }
        Integer[] ss = s.toArray(new Integer[4]);
        StringBuffer sb = new StringBuffer();
        for (Integer i : ss) {
            sb.append("" + i);
        }
        return sb.toString();

    }

    @Override
    protected void onfinish(String result, String tag) {
        // Registration success with iszhuce true shows the server message and closes the screen.
        // If iszhuce is false, it locks getcode and shows CodeMsg's digits on it instead.
        if (tag.equals("register")) {
            registerBean = JSON.parseObject(result, TongYongBean.class);
            if (registerBean != null) {
                if (registerBean.status.equals("1")) {
                    if (iszhuce) {
                        alertToast(registerBean.msg);
                        finish();
                    } else {
                        isgetingcode = true;
                        getcode.setText(CodeMsg());
                    }
                } else {
                    alertToast(registerBean.msg);
                }
            }
        } else if (tag.equals("lxkfRequest")) {
            // The support-phone reply reuses registerBean and takes only item_value from it.
            registerBean = JSON.parseObject(result, TongYongBean.class);
            if (registerBean != null) {
                phoneNum = registerBean.item_value;
            }
        } else if (tag.equals("address")) {
            // A parse failure is swallowed and cities keeps its earlier value, so the area picker
            // simply stays unavailable.
            try {
                cities = JSON.parseArray(result, City.class);
            } catch (Exception e) {
            }
        } else if (tag.equals("codenum")) {
            // A code success starts the countdown. Every non-"1" status shows the server's message
            // and leaves the button usable.
            registerBean = JSON.parseObject(result, TongYongBean.class);
            if (registerBean != null) {
                if (registerBean.status.equals("1")) {
                    if (iszhuce) {
                        alertToast(registerBean.msg);
                        finish();
                    } else {
                        isgetingcode = true;
                        alertToast("验证码已发送到您的手机");
                        // Lasts 60000 ms and ticks every 1000 ms, so the label counts down from
                        // about 59 before onFinish restores it.
                        new MyCount(60000, 1000).start();
                    }
                } else {
                    alertToast(registerBean.msg);
                }
            }
        }
    }


    /**
     * Builds a full-width, bottom-anchored popup and dims the activity to 0.3 alpha; the dismiss
     * listener restores full alpha. Each call inflates fresh wheels, so both start at index 0. The
     * listeners are attached before setUpData fills the wheels.
     */
    private void showPopupw2() {

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //1.构造一个PopupWindow，参数依次是加载的View，宽高
        View view = mLayoutInflater.inflate(gRes.getLayoutId("pop_test"),
                null);// 关联popupwindow对应的xml布局
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // The semi-transparent drawable gives the focusable popup a background to draw behind its
        // content.
        popupWindow.setBackgroundDrawable(dw);

        //设置popWindow背景透明度
        backgroundAlpha(0.3f);
        //设置popWindow进出动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //2.设置显示的位置
        popupWindow.showAtLocation((View) findViewById(gRes.getViewId("title_bar")), Gravity.BOTTOM, 0, 0);

        // 设置popWindow关闭监听，用于设置显示透明度
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mViewProvince = (WheelView) view.findViewById(gRes.getViewId("id_province"));
        mViewCity = (WheelView) view.findViewById(gRes.getViewId("id_city"));
        Button bt = (Button) view.findViewById(gRes.getViewId("btnSubmit"));
        Button cance = (Button) view.findViewById(gRes.getViewId("btnCancel"));
        // Any province change rebuilds the city list and resets the selected city and ids.
        mViewProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        mViewCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Relies on pCurrent from the last updateCities call. Provinces without cities
                // show one blank entry, so the guard leaves cityid as "".
                if (cities.get(pCurrent).childs.size() > 0) {
                    curcity = cities.get(pCurrent).childs.get(newValue).areaname;
                    cityid = cities.get(pCurrent).childs.get(newValue).areaid;
                }
            }
        });
        // The label joins the province and city names with a space; for a province without cities
        // it is just the province name plus a trailing space.
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                company_address_ll.setText(curprovince + " " + curcity);
                popupWindow.dismiss();
                // without a city the province id is used
                if (cityid.equals("")) {
                    addressid = areaid;
                } else {
                    addressid = cityid;
                }

            }
        });
        cance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setUpData();
    }

    private void setUpData() {
        // Copies the province names into the wheel adapter in the same order as cities, so a wheel
        // index is also an index into cities.
        String[] strs = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            strs[i] = cities.get(i).areaname;
        }
        if (strs == null)
            strs = new String[]{""};
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
        // Both wheels show seven rows at a time.
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        curprovince = strs[0];
        // Fills the city wheel for the province at index 0 and sets areaid, cityid and the current
        // names, so submitting without moving a wheel is still valid.
        updateCities();
    }

    /**
     * Package-private index shared by updateCities and the city wheel listener; it holds the
     * province chosen on the last rebuild.
     */
    int pCurrent = 0;

    /**
     * Reads the current province and takes its id and name. For a province with three cities, the
     * wheel gets those three names, and cityid and curcity take the first one. For a province with
     * none, the wheel gets [""] and cityid becomes "".
     */
    private void updateCities() {

        pCurrent = mViewProvince.getCurrentItem();
        curprovince = cities.get(pCurrent).areaname;
        areaid = cities.get(pCurrent).areaid;
        String[] strs;
        if (cities.get(pCurrent).childs.size() > 0) {
            strs = new String[cities.get(pCurrent).childs.size()];
            for (int i = 0; i < cities.get(pCurrent).childs.size(); i++) {
                strs[i] = cities.get(pCurrent).childs.get(i).areaname;
            }
            if (strs == null)
                strs = new String[]{""};
            cityid = cities.get(pCurrent).childs.get(0).areaid;
        } else {
            strs = new String[]{""};
            cityid = "";
        }

        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, strs));
        // Resets the wheel to its first entry, because the old index may not exist in the new,
        // shorter list.
        mViewCity.setCurrentItem(0);
        curcity = strs[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result codes 20 and 21 set by the child screens. Any other code, such as a
        // cancelled pick, leaves type and mode unchanged and never touches data.
        if (20 == resultCode) {
            Bundle b = data.getExtras();
            // The chosen text is both the value sent as member[type] and the label shown.
            type = b.getString("FromMars");
            Log.i("info", "type===" + type);
            company_class_ll.setText(type);
        } else if (21 == resultCode) {
            Bundle b = data.getExtras();
            mode = b.getString("FromMode");
            Log.i("info", "mode===" + mode);
            company_moshi_ll.setText(mode);
        }

    }

    //计时器
    class MyCount extends CountDownTimer {
        /**
         * Takes the total time and the tick interval in milliseconds.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getcode.setText("获取验证码");
            isgetingcode = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59 seconds.
            getcode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
