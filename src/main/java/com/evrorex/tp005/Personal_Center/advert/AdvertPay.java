/*
 * Runs an advert-purchase screen: it shows the advert slot passed in the launching Intent,
 * collects a title, link, note, start date, duration in months and an uploaded picture, then
 * submits the order with a payment password. On start it asks the server (type 5, tag numbers) for
 * the allowed month counts, and onfinish parses them into mouthlist for the duration grid. Picking
 * a picture from the album checks that it has a 7:16 shape, uploads it and stores the returned
 * thumb path in imgurl. The buy button checks the date and the required fields, then opens the
 * password popup, and payPm sends the order (type 3, tag pay); a status of 1 shows a success popup
 * and closes the activity two seconds later. All four popups share the one window PopupWindow,
 * which gets new settings and new content each time it is shown.
 */
package com.evrorex.tp005.Personal_Center.advert;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.UrlType;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.Arith;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.FileUtil;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HeadSelectPop2;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields such as gRes, client, context, window, width and height are not declared in this class
 * and come from BaseActivity.
 */
public class AdvertPay extends BaseActivity {
    private TextView pay_gjc_tv;
    private TextView pay_qj_tv;
    private TextView pay_jjfd_tv;
    private ImageView pay_gm_iv;//购买
    private View mainView;
    private TextView pay_gmsc_et;//购买时长
    private TextView pay_price_tv;//合计
    /**
     * Month counts allowed by the server, parsed in onfinish; null until that reply arrives, and
     * the duration popup refuses to open while it is null or empty.
     */
    private List<Integer> mouthlist;
    /**
     * Holds the chosen integer as text, e.g. "3"; it stays empty until a grid item is tapped, and
     * the buy button refuses to continue while it is empty.
     */
    private String xzsc="";//选择时长
    private String totale="";//合计价格
    /**
     * Set by the buy button from the ad_start text and sent as post[fromtime].
     */
    private String starttime="";//开始时间
    /**
     * Position of the selected duration in mouthlist; -1 means none, so the grid first opens with
     * no item highlighted.
     */
    private int index2 = -1;
    /**
     * Created in initData; the camera path writes its picture into this directory.
     */
    private File photo;//照片目录
    private File tempFilespic; // 临时文件
    private File tempFile; // 临时文件
    private String path1; // 临时文件地址
    /**
     * Server path of the uploaded picture, taken from the upload reply's thumb field; empty until
     * an upload succeeds, and sent as post[image_src].
     */
    private String imgurl="";


    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * Current year when the date popup opened; year-wheel index i stands for norYear + i.
     */
    private int norYear;
    /**
     * Kept zero-padded as yyyy-MM-dd and copied to ad_start only when done is tapped.
     */
    private String days;//选择年月日
    private HeadSelectPop2 pop;//弹出窗口

    private LinearLayout pay_cj_ll;
    private LinearLayout pay_id_ll;
    private LinearLayout pay_gmsc_ll;
    private TextView ad_name;
    private TextView ad_title;
    private TextView ad_class;
    private TextView ad_size;
    private TextView ad_sc;
    private TextView ad_price;
    private EditText ad_link;
    private TextView ad_start;
    private EditText ad_note;
    private TextView pay_id_et;

    private EditText pay_cj_et;

    private ImageView ad_img;
    /**
     * Preferences store "dianzan"; its appauthid entry is sent as appauth with every request.
     */
    private SharedPrefUtil prefUtil;
    private String admc;
    private String adgg;
    private String adprice;
    private String adtype;
    private String adpid;
    private String adtypeid;


    /**
     * Filled from an onfinish reply tagged datas2.
     */
    private List<MidlistBean> midlistBeans;

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_advert_pay"));
        prefUtil=new SharedPrefUtil(context,"dianzan");
        // The extras read here are shown by initView, so initView must run after this method.
        admc=getIntent().getStringExtra("admc");
        adgg=getIntent().getStringExtra("adgg");
        adprice=getIntent().getStringExtra("adprice");
        adtype=getIntent().getStringExtra("adtype");
        adpid=getIntent().getStringExtra("adpid");
        adtypeid=getIntent().getStringExtra("adtypeid");
    }

    @Override
    protected void initView() {
        pay_cj_ll= (LinearLayout) findViewById(gRes.getViewId("pay_cj_ll"));
        pay_id_ll= (LinearLayout) findViewById(gRes.getViewId("pay_id_ll"));
        pay_gmsc_ll= (LinearLayout) findViewById(gRes.getViewId("pay_gmsc_ll"));
        ad_name= (TextView) findViewById(gRes.getViewId("ad_name"));
        ad_title= (TextView) findViewById(gRes.getViewId("ad_title"));
        ad_class= (TextView) findViewById(gRes.getViewId("ad_class"));
        ad_size= (TextView) findViewById(gRes.getViewId("ad_size"));
        ad_sc= (TextView) findViewById(gRes.getViewId("ad_sc"));
        ad_price= (TextView) findViewById(gRes.getViewId("ad_price"));
        ad_link= (EditText) findViewById(gRes.getViewId("ad_link"));
        ad_start= (TextView) findViewById(gRes.getViewId("ad_start"));

        ad_note= (EditText) findViewById(gRes.getViewId("ad_note"));
        pay_gmsc_et= (TextView) findViewById(gRes.getViewId("ad_gmsc"));
        pay_price_tv= (TextView) findViewById(gRes.getViewId("pay_price_tv"));
        pay_gm_iv= (ImageView) findViewById(gRes.getViewId("pay_gm_iv"));
        ad_img= (ImageView) findViewById(gRes.getViewId("ad_img"));
        // adprice is shown with a per-month suffix, and the same string is parsed again later to
        // compute the total.
        ad_name.setText(admc); ad_class.setText(adtype);ad_size.setText(adgg);ad_price.setText(adprice+"元/月");
    }

    @Override
    protected void setOnClickListener() {
        ad_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture field starts choosing and uploading an image.
                changePic(v);
            }
        });
        pay_gm_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ad_start must hold a date that formats back to the same text under yyyy-MM-dd;
                // otherwise the field is cleared and the user is told the time is wrong.
                if (isValidDate(ad_start.getText().toString())){
                    // The DateUtils value for that date is divided by 1000 before it is stored as
                    // text.
                    starttime=""+ DateUtils.getStringToDate1(ad_start.getText().toString())/1000L;
                   // An uploaded picture, a chosen duration, a start time and a non-blank title
                   // are required before the password is asked for; the link and note may be
                   // empty.
                   try{ if(imgurl.equals("")||xzsc.equals("")||starttime.equals("")||ad_title.getText().toString().trim().equals("")){
                        alertToast("请完善数据");
                    }else {
                       showPopupw3();
                    }}catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    alertToast("时间输入有误，请重新输入");
                    ad_start.setText("");
                }

            }
        });
        ad_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw();
            }
        });

        pay_gmsc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the server's month list there is nothing to show in the duration grid.
                if(mouthlist==null||mouthlist.size()<=0){
                    alertToast("抱歉，暂无相关数据");
                }else {
                    showPopupw2();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The photo directory is created up front because the camera path writes its output file
        // into it.
        photo = new File(FileUtil.getRootPath() + "/image-photo/");
        if (!photo.exists()) {
            photo.mkdirs();
        }
        loadData();
    }

    /**
     * Requests the selectable month counts: act ad_buy with type 5 and tag numbers, whose reply
     * onfinish parses into mouthlist.
     */
    private void loadData() {
        RequestParams requestParams=new RequestParams();
        requestParams.put("act","ad_buy");
        requestParams.put("type","5");
        requestParams.put("appauth",prefUtil.getString("appauthid",""));
        setRequst(requestParams,"numbers");
    }

    /**
     * Sends the order: act ad_buy, type 3, the typed password, the chosen months and the advert
     * fields under post[...]; the tag pay routes the reply to onfinish. It reads imgurl, xzsc and
     * starttime, so it relies on the checks the buy button made before opening the password popup.
     */
    private void payPm(String edit){
        RequestParams requestParams=new RequestParams();
        requestParams.put("act","ad_buy");
        requestParams.put("month",xzsc);// 时长
        requestParams.put("password",edit);
        requestParams.put("type","3");
        requestParams.put("post[pid]",adpid);
        requestParams.put("post[title]",ad_title.getText().toString().trim());//宣传主题
        requestParams.put("post[typeid]",adtypeid);
        requestParams.put("post[image_src]",imgurl);
        requestParams.put("post[image_url]",ad_link.getText().toString().trim());//链接URL
        requestParams.put("post[fromtime]",starttime);// 开始时间
        requestParams.put("post[note]",ad_note.getText().toString().trim());// 说明
        requestParams.put("appauth",prefUtil.getString("appauthid",""));
        setRequst(requestParams,"pay");
    }

    /**
     * Dispatches on msg, the same tag string handed to setRequst; parse errors are only logged,
     * which leaves the earlier field value in place.
     */
    @Override
    protected void onfinish(String json,String msg) {
        if(msg.equals("numbers")){
           try {
               // A reply such as [1,3,6] becomes the list that the duration grid shows as 1, 3 and
               // 6 months.
               mouthlist=JSON.parseArray(json,Integer.class);
           }catch (Exception e){
               e.printStackTrace();
           }
        }else if(msg.equals("datas2")){
            try {
                midlistBeans= JSON.parseArray(json,MidlistBean.class);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(msg.equals("pay")){
            try {
                TongYongBean tongyong= JSON.parseObject(json,TongYongBean.class);
                // A null bean leaves the password popup open and shows no message.
                if(tongyong!=null){
                    // Only status "1" counts as success; any other value, or a null status, closes
                    // the password popup and shows the server's msg.
                    if(tongyong.status!=null&&tongyong.status.equals("1")){
                        // The password popup is dismissed before the same window is reused for the
                        // success popup.
                        window.dismiss();
                        showPopupw4();
                        // finish runs on the Timer's own thread 2000 ms later, so the success
                        // popup stays visible for that time.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();//销毁该Activity
                            }
                        }, 2000L);
                    }else {
                        window.dismiss();
                        alertToast(tongyong.msg);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 选择日期弹出框
     */
    private void showPopupw(){
        // The date picker is rebuilt each time it opens, on a freshly inflated layout whose wheels
        // start on today's date.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // window is created once and reused by every popup in this class, so each setting below is
        // applied again on every show.
        if (window == null) {
            window = new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.AnimBottom);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        window.setBackgroundDrawable(dw);
        View inflate = View.inflate(this, gRes.getLayoutId("wheel_date_picker"),null);
        Calendar calendar = Calendar.getInstance();
        norYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12.
        int norMonth = calendar.get(Calendar.MONTH) + 1;
        int norDay = calendar.get(Calendar.DAY_OF_MONTH);

        int curYear=norYear;
        int curMonth=norMonth;
        int curDate=norDay;
        // Initial value returned by "done" when no wheel is scrolled. Month and day are
        // zero-padded so that it passes isValidDate.
        if(norMonth<10){
            days=norYear+"-"+"0"+norMonth+"-"+(norDay<10?"0"+norDay:norDay);
        }else{
            days=norYear+"-"+norMonth+"-"+(norDay<10?"0"+norDay:norDay);
        }

        TextView cancle= (TextView) inflate.findViewById(gRes.getViewId("cancle"));
        TextView done= (TextView) inflate.findViewById(gRes.getViewId("done"));
        // 年
        year = (WheelView) inflate.findViewById(gRes.getViewId("year"));
        year.setVisibleItems(7);
        // The year wheel covers norYear to norYear + 100 and does not wrap, so only the current
        // year or a later one can be chosen.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
                norYear, norYear + 100);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);// 是否可循环滑动
        year.addScrollingListener(scrollListener);

        // 月
        month = (WheelView) inflate.findViewById(gRes.getViewId("month"));
        month.setVisibleItems(7);
        // Months 1 to 12 are shown as two digits; index i means month i + 1.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
                this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        // The month wheel wraps, so scrolling past 12 comes back to 01.
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        // 日
        day = (WheelView) inflate.findViewById(gRes.getViewId("day"));
        day.setVisibleItems(7);
        // The day range is first set from the current month's length; scrollListener resets it
        // whenever a wheel stops.
        initDay(norYear, norMonth);

        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        // Each index is an offset from the wheel's first value: year 0, month norMonth - 1, day
        // norDay - 1, which matches the initial days string.
        year.setCurrentItem(curYear - norYear);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        // Undoes the backgroundAlpha(0.3f) dimming applied below, whichever way the popup is
        // closed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only done copies days into ad_start; cancel leaves the old text in place.
                ad_start.setText(days);
                window.dismiss();
            }
        });

        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(inflate);
        // 计算contentView的高、宽
        inflate.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        mainView = this.findViewById(gRes.getViewId("main"));
        // The popup is anchored to the bottom of the screen through the view with id main.
        window.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
    }




    /**
     * Shared by all three wheels; its work runs only when a scroll finishes, not while it is in
     * progress.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {

            int n_year = year.getCurrentItem() + norYear;// 年
            int n_month = month.getCurrentItem() + 1;// 月


            // Rebuilds the day adapter for the chosen year and month; for example month 2 in a
            // year divisible by 4 gets 29 days.
            initDay(n_year, n_month);

            // Builds days from the three wheel positions with zero-padding: year index 2, month
            // index 2 and day index 4 give (norYear + 2)-03-05.
            days = new StringBuilder()
                    .append((year.getCurrentItem() + norYear)).append("-")
                    .append((month.getCurrentItem() + 1) < 10 ? "0"
                            + (month.getCurrentItem() + 1) : (month
                            .getCurrentItem() + 1)).append("-")
                    .append(((day.getCurrentItem() + 1)) < 10 ? "0"
                            + (day.getCurrentItem() + 1) : (day
                            .getCurrentItem() + 1)).toString();
            Log.i("info", "birthday===" + days);
        }
    };

    /**
     * Returns the length of a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for the others,
     * and for February 29 when year % 4 is 0, else 28; a year with remainder 3 gives 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // Any month outside 1 to 12 falls to the default of 30.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Replaces the day wheel's adapter with two-digit values from 1 to getDay(arg1, arg2) and the
     * 日 label; the wheel's current index is not changed here.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this,
                1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }






    /**
     * 选择购买时长弹出框
     */
    private void showPopupw2(){
        // Shows the duration grid built from mouthlist, highlighting position index2 from the last
        // choice.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        if(window==null){
            window=new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        window.setBackgroundDrawable(dw);
        View inflate=View.inflate(this, gRes.getLayoutId("promotion_mouth"),null);
        final GridView grid=(GridView)inflate.findViewById(gRes.getViewId("grid"));
        grid.setAdapter(new SxTongYongGridViewAdapter(mouthlist, index2));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private SxTongYongGridViewAdapter gridViewAdapter;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // index2 is kept so that reopening the popup highlights this choice.
                index2=position;
                // xzsc gets the month count as text, e.g. 6 becomes "6" and the label reads 6个月.
                xzsc=""+mouthlist.get(position);
                pay_gmsc_et.setText(xzsc+"个月");
                // 刷新选中状态
                gridViewAdapter = new SxTongYongGridViewAdapter(mouthlist, index2) ;
                // A new adapter is built with the new index rather than updating the old one.
                grid.setAdapter(gridViewAdapter);

                try{
                    DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足1或2位,会以0补足.
                    // The total is price times months, written with two decimals: adprice "12.5"
                    // and xzsc "3" give 37.50. A null or non-numeric adprice throws, the catch
                    // logs it, and the total text stays as it was.
                    totale=decimalFormat.format(Arith.mul(Double.parseDouble(adprice),Double.parseDouble(xzsc)));
                   pay_price_tv.setText(""+totale);
                }catch (Exception e){
                    e.printStackTrace();
                }


                // The popup closes after a single tap, and its onDismiss restores the background.
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(inflate);
        // 计算contentView的高、宽
        inflate.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        mainView=this.findViewById(gRes.getViewId("main"));
        window.showAtLocation(mainView, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * 输入支付密码弹出框
     */
    private void showPopupw3(){
        // Password popup: the field takes focus and the soft keyboard is requested 70 ms later.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        if(window==null){
            window=new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        window.setBackgroundDrawable(dw);
        View inflate=View.inflate(this, gRes.getLayoutId("promotion_password"),null);
        final EditText edit=(EditText)inflate.findViewById(gRes.getViewId("edit"));
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        // IME_ACTION_DONE gives the keyboard a done key, which the listener below treats as
        // submit; IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen edit
        // view.
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        // showSoftInput runs on the Timer's thread after the delay, by which time showAtLocation
        // below has put the field on screen.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, 0);
            }
        }, 70L);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                String et=edit.getText().toString().trim();
                // 按完成键或回车键时提交
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An empty entry only shows a prompt, and the popup stays open for another
                    // try.
                    if(et!=null&&!"".equals(et)){
                        payPm(et);
                    }else {
                        alertToast("请输入密码");
                    }
                    // Returning true consumes the action so the default handling does not run;
                    // other actions return false and pass through.
                    return true;
                }
                return false;
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(inflate);
        // 计算contentView的高、宽
        inflate.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        mainView=this.findViewById(gRes.getViewId("main"));
        window.showAtLocation(mainView, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * 支付成功
     */
    private void showPopupw4(){
        // Success popup: it shows the promotion_ok layout with no buttons or listeners and stays
        // until it is dismissed or the Timer in onfinish finishes the activity.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        if(window==null){
            window=new PopupWindow(this);
        }
        window.setWidth(width);
        window.setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        window.setBackgroundDrawable(dw);
        View inflate=View.inflate(this, gRes.getLayoutId("promotion_ok"),null);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.3f);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(inflate);
        // 计算contentView的高、宽
        inflate.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        mainView=this.findViewById(gRes.getViewId("main"));
        window.showAtLocation(mainView, Gravity.BOTTOM,
                0, 0);
    }


    /**
     * Adapter over MidlistBean items that shows each itemid and title; only the row at index shows
     * iv, and the other rows use INVISIBLE so every row keeps the same layout space.
     */
    class TongYongGridViewAdapter extends BaseAdapter {
        List<MidlistBean> mList;
        int index;
        public TongYongGridViewAdapter(List<MidlistBean> list,int mindex) {
            this.mList=list;
            this.index=mindex;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("info","position"+position);
            View inflate = View.inflate(context,gRes.getLayoutId("promotion_mid_item"), null);
            ImageView iv=(ImageView)inflate.findViewById(gRes.getViewId("iv"));
            TextView id=(TextView)inflate.findViewById(gRes.getViewId("id"));
            TextView title=(TextView)inflate.findViewById(gRes.getViewId("title"));
            MidlistBean bean=mList.get(position);
            id.setText(bean.itemid);
            title.setText(bean.title);
            if(position==index){
                iv.setVisibility(View.VISIBLE);
            }else {
                iv.setVisibility(View.INVISIBLE);
            }
            return inflate;

        }
    }


    /**
     * 购买时长选项适配器
     */
    class SxTongYongGridViewAdapter extends BaseAdapter {
        /**
         * The month counts to show; the constructor keeps the passed list itself, here mouthlist.
         */
        List<Integer> mList;
        /**
         * The highlighted position; -1 highlights nothing.
         */
        int index;

        public SxTongYongGridViewAdapter(List<Integer> mList, int index) {
            this.mList = mList;
            this.index = index;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the click listener reads mouthlist by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            View inflate = View.inflate(context,gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv=(ImageView)inflate.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj=(RelativeLayout)inflate.findViewById(gRes.getViewId("rl_bj"));
            TextView tv=(TextView)inflate.findViewById(gRes.getViewId("tv"));
            // Each cell shows its count with the month suffix, e.g. 12 becomes 12个月.
            tv.setText((String.valueOf(mList.get(position))+"个月") );

            // The selected cell gets the border background, a visible tick and red text; the
            // others get the plain background, a hidden icon and grey text.
            if(position==index){
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            }else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return inflate;
        }

    }


    /**
     * 上传图片
     */
    public void changePic(final View view) {
        // A new HeadSelectPop2 is made on each tap and kept in pop so that pickFromFile can
        // dismiss it; only the album callback is set here.
        pop = new HeadSelectPop2(this);
        pop.show(view);
        pop.setHeadActionListener(new HeadSelectPop2.HeadPicListener() {
            @Override
            public void userAlbum() {//从相册
                pickFromFile(view);
            }
        });
    }

    // 选择图片
    private void pickFromFile(View view) {
        pop.dismiss();
        // Opens the gallery for images; the result comes back to onActivityResult with request
        // code 3.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 3);
    }
    // 拍照
    private void pickFormCamera(View view) {
        pop.dismiss();
        // The camera writes to a new file in the directory made by initData, and request code 1
        // later uploads tempFilespic.
        tempFilespic = new File(photo.getAbsoluteFile(), getPhotoFileName());
        Intent intent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFilespic));
        intent.putExtra("file", tempFilespic);
        startActivityForResult(intent, 1);

    }
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names take the form IMG_yyyyMMdd_HHmmss.jpg filled
        // with the current time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    final Intent data) {

        // Code 1 uploads the camera file directly; code 3 turns the picked Uri into a file path
        // and checks the picture's shape first.
        switch (requestCode) {
            case 1:// 拍照后

                tempFile=tempFilespic;
                path1 = tempFile.getAbsolutePath();
                upPic(path1);
                break;

            case 3:// 选择后
                // data is null when the picker returns nothing, and then nothing is done.
                if (data != null) {
                    Uri originalUri = data.getData();
                    tempFile = new File(FileUtil.getRealPath(this, originalUri));
                    path1 = tempFile.getAbsolutePath();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the height and width, without loading the
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path1, options);
                    Log.e("Test", "Bitmap Height == " + options.outHeight);
                    Log.e("Test", "Bitmap width == " + options.outWidth);
                    int bh=options.outHeight;
                    int bw=options.outWidth;
                    // 只接受高宽比为 7:16 的图片
                    if(Arith.div(bh,bw,4)==Arith.div(7.0,16.0,4)){
                    // A picture 1600 wide and 700 high gives 700 / 1600 = 0.4375, equal to 7 / 16,
                    // and is uploaded; 1600 by 900 gives 0.5625 and is rejected.
                    upPic(path1);}else{
                        alertToast("图片格式不正确");
                    }
                }
                break;


        }


    }

    /**
     * 上传图片
     */
    private void upPic(String path){
        // Posts the file as FILES along with appauth to UrlType.getUrlimg(); a loading dialog
        // opens in onStart and closes in onFinish.
        RequestParams params=new RequestParams();
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file is missing;
            // the catch only logs it and no request is sent.
            params.put("FILES", new File(path));
            params.put("appauth",prefUtil.getString("appauthid",""));
            client.post(UrlType.getUrlimg(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    closeDialog();
                }
                @Override
                public void onStart() {
                    super.onStart();
                    dialoggo();
                }
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    // A failure with no response body shows a general failure message; one with a
                    // body shows a timeout message and logs the details.
                    if(content==null){
                        alertToast("请求失败！");
                    }else {
                        try {
                            Log.i("errothreadName→",threadName);
                            Log.i("errourl",UrlType.getUrlimg());
                            alertToast("请求网络超时,请重试！");
                            Log.i("error", "" + error.getMessage());
                            Log.i("content", "" + content);
                        } catch (Exception e) {
                        }
                    }

                }
                @Override
                public void onSuccess(String content) {
                    Log.e("threadName→",threadName);
                    Log.e("content→",""+content);
                    // On status "1" the returned thumb becomes imgurl and the local file at path1
                    // is previewed in ad_img; path1 matches the argument because onActivityResult
                    // sets it just before calling upPic.
                    TongYongBean tongYongBean = JSON.parseObject(content,TongYongBean.class);
                    if(tongYongBean!=null){
                        if(tongYongBean.status!=null&&tongYongBean.status.equals("1")){
                            imgurl=tongYongBean.thumb;
                            File file=new File(path1);
                            Picasso.with(context).load(file).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(ad_img);
                            alertToast("图片上传成功");
                        }else {
                            alertToast("图片上传失败");
                        }
                    }
                    closeDialog();

                }

            });


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * 判断日期是否为有效的 yyyy-MM-dd 格式
     */
    public boolean isValidDate(String str) {
        // Parses with yyyy-MM-dd and formats the result back; the text counts as valid only if it
        // comes back unchanged. A month written as 2 comes back as 02, and day 30 of month 02
        // rolls into March under the default lenient parsing, so both fail; a null or unparseable
        // string throws and also gives false.
        boolean convertSuccess = true;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            format.parse(str);
            if(str.equals(format.format(format.parse(str)))){
                convertSuccess=true;
            }else {
                convertSuccess=false;
            }

        } catch (Exception e) { // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }







    }
