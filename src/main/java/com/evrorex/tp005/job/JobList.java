/*
 * Shows a paged list of job rows under a header that holds a search box, an ad image and the row
 * list. A side popup filters by category, area, type, gender, education, marriage, work years, age
 * and keyword. initData fires the ad, category and first-page requests plus a chain of setting
 * requests, and every response returns to onfinish, which branches on the tag given to setRequst.
 * Filters live in two sets of fields: pending ones edited inside the popup, and committed ones
 * that listRequest and listMoreRequest send; only the confirm button joins them. Pull-to-refresh
 * reloads page 1, and load-more asks for the next page and appends it to artiList, which the row
 * adapter and the row click read by position.
 */
package com.evrorex.tp005.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.SettingBean;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobList extends BaseActivity implements
        RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {

    private TextView title;
    private RefreshListView refresh_lv;
    private MyListView defult2List;
    /**
     * Categories from the zxcate response, with a 全部 entry added at index 0, or null until that
     * response arrives. ToolsViewAdapter and SxGridViewAdapter read their labels from this field,
     * not from the list they were given.
     */
    private List<CateListBean> cateList;
    private View view, reFview;
    /**
     * Rows shown in defult2List. It is replaced on every list1 response and appended to on every
     * more response. GridViewAdapter and the row click both index this field by position, so it
     * must match what the list displays.
     */
    private List<JobBean> artiList;
    private GridViewAdapter<Object, JobBean> gridViewAdapter;
    /**
     * Ad entries from the lbt response; only the first entry feeds the header image and its tap.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * Pending category id. A tap in the popup's category grid sets it, reset empties it, and
     * confirm copies it into mCatid; it starts null and keeps its value across popup openings.
     */
    private String catid2;

    private ImageButton saixuan, btn_right;// 筛选按钮
    /**
     * Screen size in pixels, read once in initView; width sizes the filter popup.
     */
    private int height;
    private int width;
    private MyGridView workaddress;// 工作地点
    private MyGridView worktype;
    private MyGridView sex;// 性别
    private MyGridView merri;// 婚姻
    private MyGridView xueli;// 学历
    private MyGridView workyears;// 工作年限

    private TextView chongzhi;// 重置
    private TextView yes;// 确定

    private PopupWindow window1;// popupwindow
    private SxGridViewAdapter sxGridViewAdapter;

    private ArrayList<String> imageUris;
    private EditText mins;
    private EditText maxs;
    private EditText edit;
    private ImageView saixuan1;

    private int i = 0;
    private int clickindex = -1;
    /**
     * clickIndex is the pending category highlight read by SxGridViewAdapter; clickindex is the
     * highlight read by ToolsViewAdapter. Index 0 is the "全部" entry that onfinish prepends to
     * cateList, so the default of 0 means no category filter.
     */
    private int clickIndex = 0;// 分类的点击事件；
    private String mCatid = "";// 分类的ID
    /**
     * Last page requested. onRefresh, confirm and the header search set it to 1, and onLoadMore
     * increments it before asking for that page; listRequest itself always sends page 1.
     */
    private int page = 1;
    private ImageView guanggaowei;// 广告位
    private LinearLayout ll;

    // grigview点击事件
    private int typePosition = 0;
    /**
     * Together with typePosition above, these indices mark the highlighted cell in each popup
     * grid. They survive dismissal, so a reopened popup shows the earlier choices, and only reset
     * puts them back to 0.
     */
    private int cityPosition = 0;
    private int genderPosition = 0;
    private int educationPosition = 0;
    private int marriagePosition = 0;
    private int workyearPosition = 0;
    private int oldPosition;
    private int currentItem;
    // 筛选
    private String typeId = "";
    /**
     * Pending ids for the popup grids, set on tap from the tapped entry: cityId from areaid, the
     * others from SettingBean.id. Reset and the header search set them back to empty.
     */
    private String cityId = "";
    private String genderId = "";
    private String educationId = "";
    private String marriageId = "";
    private String workyearId = "";

    /**
     * Committed filter values, the ones actually sent by listRequest and listMoreRequest. They
     * change when the popup's confirm button copies the pending values above into them (a keyword
     * search from the header box empties them), so tapping grid cells or resetting has no effect on
     * the list until confirm is pressed.
     */
    private String typeid = "";
    private String cityid = "";
    private String genderid = "";
    private String educationid = "";
    private String marriageid = "";
    private String workyearid = "";
    /**
     * Age bounds copied as typed from the popup's mins and maxs boxes on confirm. They are sent as
     * text and are never parsed or compared with each other here.
     */
    private String minage = "";
    private String maxage = "";

    // 搜索
    private EditText rc_search;
    /**
     * Search keyword sent as kw. The header search sets it from its box, trimmed, and confirm
     * overwrites it with the popup's edit box.
     */
    private String keyword = "";

    @Override
    protected void setContentView() {
        // initView looks its views up in the view kept here, so that lookup depends on this layout
        // having been inflated first.
        view = View.inflate(context, gRes.getLayoutId("defult41"), null);
        setContentView(view);
    }

    @Override
    public void initView() {
        // Raw display size from the deprecated Display getters, in pixels, taken in the
        // orientation that is current when initView runs.
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // Work-year choices: index 0 is "不限" with id "0", followed by 1 to 20 years with ids "1"
        // to "20", giving 21 entries.
        yearList = new ArrayList<SettingBean>();
        SettingBean b = new SettingBean();
        b.name = "不限";
        b.id = "0";
        yearList.add(b);
        for (int i = 1; i < 21; i++) {
            SettingBean b1 = new SettingBean();
            b1.name = i + "年";
            b1.id = i + "";
            yearList.add(b1);
        }
        title = (TextView) view.findViewById(gRes.getViewId("txt_title"));
        title.setText("人才");
        refresh_lv = (RefreshListView) view.findViewById(gRes
                .getViewId("refresh_lv"));
        saixuan = (ImageButton) view.findViewById(gRes
                .getViewId("btn_left"));
        btn_right = (ImageButton) view.findViewById(gRes
                .getViewId("btn_right"));

        // The header holds everything visible in the list: title, search box, ad image, and
        // defult2List, which carries the job rows.
        reFview = View.inflate(context, gRes.getLayoutId("pager_defult41"),
                null);
        // The header goes in before initRefresh_lv sets the empty adapter at the end of this
        // method.
        refresh_lv.addHeaderView(reFview);
        // From here on, title refers to the header's title view. The activity title already
        // received its text above.
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // The same listener is set again at the start of onfinish on every response.
        refresh_lv.setOnLoadListener(this);
        rc_search = (EditText) reFview.findViewById(gRes
                .getViewId("rc_search"));

        // defult2List sits inside the header and is the list that actually shows rows; its adapter
        // is replaced on each non-empty first-page result.
        defult2List = (MyListView) reFview.findViewById(gRes
                .getViewId("defult2list"));
        // saixuan1 is looked up in the activity layout, not in the header.
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        guanggaowei = (ImageView) reFview.findViewById(gRes
                .getViewId("guanggaowei"));
        initRefresh_lv();
    }

    // 筛选弹窗
    protected void showPopupw1() {
        // One PopupWindow is kept and reused, but everything inside it is rebuilt on each call:
        // text boxes, grids, adapters and listeners. The displayed selections therefore come from
        // the position fields and clickIndex.
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        // The popup leaves a 40dp strip uncovered. For example, a 1080px-wide screen at density 3
        // gives 1080 - 120 = 960px.
        window1.setWidth(width - Dp2pxUtil.dip2px(context, 40.0F));

        // MATCH_PARENT height makes the popup cover the full height at the edge it is anchored to.
        window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup's edit boxes receive keyboard input.
        window1.setFocusable(true);
        // 设置弹出窗体的动画效果
        window1.setAnimationStyle(R.style.AnimBottom2);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        window1.setBackgroundDrawable(dw);
        window1.setTouchable(true);
        // Dims the activity while the popup is open. The dismiss listener set below restores full
        // opacity.
        backgroundAlpha(0.4f);
        View popupWindowView = View.inflate(context,
                gRes.getLayoutId("layout_job_shaixuan"), null);
        // These boxes come from a freshly inflated layout on each opening, so they start empty.
        // Earlier keyword and age values are not written back into them.
        mins =(EditText)popupWindowView.findViewById(gRes.getViewId("mins"));
        edit =(EditText)popupWindowView.findViewById(gRes.getViewId("edit"));

        maxs =(EditText)popupWindowView.findViewById(gRes.getViewId("maxs"));


        yes = (TextView) popupWindowView.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) popupWindowView.findViewById(gRes
                .getViewId("chongzhi"));
        // 分类
        MyGridView fenlei = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("fenlei"));
        workaddress = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("workaddress"));
        worktype = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("worktype"));
        sex = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("sex"));
        merri = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("merri"));
        xueli = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("xueli"));
        workyears = (MyGridView) popupWindowView.findViewById(gRes
                .getViewId("workyears"));
        // A grid gets an adapter only when its list has arrived and is non-empty. Until then the
        // grid stays empty, so its click listener cannot fire.
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter<>(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }
        if (cityList != null && cityList.size() > 0) {
            cityAdapter = new SxTongYongGridViewAdapter(cityList, cityPosition);
            workaddress.setAdapter(cityAdapter);
        }
        if (genderList != null && genderList.size() > 0) {
            genderAdapter = new SxTongYongGridViewAdapter(genderList,
                    genderPosition);
            sex.setAdapter(genderAdapter);
        }
        if (typeList != null && typeList.size() > 0) {
            typeAdapter = new SxTongYongGridViewAdapter(typeList, typePosition);
            worktype.setAdapter(typeAdapter);
        }
        if (educationList != null && educationList.size() > 0) {
            educationAdapter = new SxTongYongGridViewAdapter(educationList,
                    educationPosition);
            xueli.setAdapter(educationAdapter);
        }
        if (marriageList != null && marriageList.size() > 0) {
            marriageAdapter = new SxTongYongGridViewAdapter(marriageList,
                    marriagePosition);
            merri.setAdapter(marriageAdapter);
        }
        // yearList is built in initView with 21 entries, so this grid is always filled, even
        // before any response arrives.
        if (yearList != null && yearList.size() > 0) {
            workyearsAdapter = new SxTongYongGridViewAdapter(yearList,
                    workyearPosition);
            workyears.setAdapter(workyearsAdapter);
        }

        // --------------地点选择--------------------
        // 工作地点点击事件
        workaddress
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // SxTongYongGridViewAdapter fixes its highlighted index when it is
                        // constructed. A new adapter is therefore set to move the highlight, and
                        // the same pattern repeats in the grids below.
                        cityPosition = position;
                        // City entries are identified by areaid rather than id.
                        cityId = cityList.get(position).areaid;
                        cityAdapter = new SxTongYongGridViewAdapter(cityList,
                                cityPosition);
                        workaddress.setAdapter(cityAdapter);

                    }
                });

        // 性别点击事件
        sex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                genderPosition = position;
                genderId = genderList.get(position).id;
                genderAdapter = new SxTongYongGridViewAdapter(genderList,
                        genderPosition);
                sex.setAdapter(genderAdapter);
            }
        });
        // 工作类型点击事件
        worktype
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        typePosition = position;
                        typeId = typeList.get(position).id;
                        typeAdapter = new SxTongYongGridViewAdapter(typeList,
                                typePosition);
                        worktype.setAdapter(typeAdapter);
                    }
                });
        // 学历点击事件
        xueli.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                educationPosition = position;
                educationId = educationList.get(position).id;
                educationAdapter = new SxTongYongGridViewAdapter(educationList,
                        educationPosition);
                xueli.setAdapter(educationAdapter);

            }
        });
        // 婚姻点击事件
        merri.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                marriagePosition = position;
                marriageId = marriageList.get(position).id;
                marriageAdapter = new SxTongYongGridViewAdapter(marriageList,
                        marriagePosition);
                merri.setAdapter(marriageAdapter);

            }
        });

        // 工作年限点击事件
        workyears.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                workyearPosition = position;
                // Picking 不限 sends experience "0", while reset and the header search leave
                // workyearId empty.
                workyearId = yearList.get(position).id;
                workyearsAdapter = new SxTongYongGridViewAdapter(yearList,
                        workyearPosition);
                workyears.setAdapter(workyearsAdapter);

            }
        });

        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // SxGridViewAdapter reads clickIndex directly, so notifying it is enough to move
                // the highlight. catid2 holds the tapped category until confirm copies it into
                // mCatid.
                clickIndex = position;
                // The tab highlight index follows the tap at once, while the category filter
                // itself waits for confirm.
                clickindex = clickIndex;
                catid2 = cateList.get(position).catid;
                sxGridViewAdapter.notifyDataSetChanged();

            }
        });
        // -----------------------------------
        // 重置
        chongzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 将所有的点击事件都重置成默认的位置
                typePosition = 0;
                cityPosition = 0;
                genderPosition = 0;
                educationPosition = 0;
                marriagePosition = 0;
                workyearPosition = 0;

                // 将筛选条件加载到list中的ID全部置空
                typeId = "";
                cityId = "";
                genderId = "";
                educationId = "";
                marriageId = "";
                workyearId = "";
                // catid2 becomes empty, which confirm turns into the 全部 category. Committed values
                // and clickindex are untouched, so the list keeps its filters until confirm.
                catid2 = "";
                clickIndex = 0;
                // sxGridViewAdapter is null only if no popup has opened with categories loaded.
                // The other grids are rebuilt unconditionally below, because
                // SxTongYongGridViewAdapter reports zero cells for a null list.
                if (sxGridViewAdapter != null) {
                    sxGridViewAdapter.notifyDataSetChanged();
                }
                // Only the popup's own text boxes are cleared. The committed keyword and age
                // bounds keep their values until confirm reads these boxes again.
                edit.setText("");
                mins.setText("");
                maxs.setText("");
                genderAdapter = new SxTongYongGridViewAdapter(genderList,
                        genderPosition);
                sex.setAdapter(genderAdapter);
                cityAdapter = new SxTongYongGridViewAdapter(cityList,
                        cityPosition);
                workaddress.setAdapter(cityAdapter);
                typeAdapter = new SxTongYongGridViewAdapter(typeList,
                        typePosition);
                worktype.setAdapter(typeAdapter);
                educationAdapter = new SxTongYongGridViewAdapter(educationList,
                        educationPosition);
                xueli.setAdapter(educationAdapter);
                marriageAdapter = new SxTongYongGridViewAdapter(marriageList,
                        marriagePosition);
                merri.setAdapter(marriageAdapter);
                workyearsAdapter = new SxTongYongGridViewAdapter(yearList,
                        workyearPosition);
                workyears.setAdapter(workyearsAdapter);
            }
        });

        // 确定点击事件
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Commits every pending filter, keyword and age bound, then reloads page 1. The
                // popup is dismissed whether or not the request throws.
                try {
                    // 将重新获取的id
                    mCatid = catid2;
                    // clickindex is also copied on tap. Copying it here keeps the tab highlight in
                    // step after a reset, which puts clickIndex back to 0.
                    clickindex = clickIndex;
                    typeid = typeId;
                    cityid = cityId;
                    genderid = genderId;
                    educationid = educationId;
                    marriageid = marriageId;
                    workyearid = workyearId;
                    // 筛选按条件重新查询
                    keyword = edit.getText().toString();
                    minage = mins.getText().toString();
                    maxage = maxs.getText().toString();
                    // page goes back to 1, so the next load-more asks for page 2.
                    page = 1;
                    listRequest(mCatid);
                    // Dismissing fires the listener set below, which restores the window alpha.
                    window1.dismiss();
                } catch (Exception e) {
                    // If listRequest throws, the popup still closes, but the committed values
                    // copied above stay changed.
                    window1.dismiss();
                    e.printStackTrace();
                }

            }
        });

        // The content view is replaced on every opening with the freshly inflated layout.
        window1.setContentView(popupWindowView);
        // 监听window消失事件，恢复透明度
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the right edge at full height. The width was set above.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
    }

    /**
     * Category tab adapter. Labels always come from cateList, whatever list is passed in, and the
     * tab matching clickindex is drawn black and bold.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        private TextPaint tp;

        public ToolsViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("defult2_tools_listview_item"), null);
            LinearLayout rl = (LinearLayout) view.findViewById(gRes
                    .getViewId("rl"));
            final android.view.ViewGroup.LayoutParams p = rl.getLayoutParams();
            // Four tabs share the screen width minus 120px. For example, 1080px gives (1080 - 120)
            // / 4 = 240px each.
            p.width = (ScreenUtils.getScreenWidth(context) - 120) / 4;

            TextView name = (TextView) view.findViewById(gRes
                    .getViewId("name"));
            // clickindex is the committed tab index; 0 highlights the 全部 entry.
            if (clickindex == position) {
                name.setTextColor(Color.BLACK);
                // getPaint returns this TextView's own paint, so fake bold applies to this tab's
                // label only.
                tp = name.getPaint();
                tp.setFakeBoldText(true);
            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);
                tp.setFakeBoldText(false);
            }

            name.setText(cateList.get(position).catname);
            return view;

        }
    }

    // 设置背景变暗
    @Override
    @SuppressWarnings("deprecation")
    public void backgroundAlpha(float bgAlpha) {
        // alpha is applied to the whole activity window and ranges from 0.0 (transparent) to 1.0
        // (opaque).
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((BaseActivity) context).getWindow().setAttributes(lp);
    }

    private void initRefresh_lv() {
        // The refresh list has no rows of its own. All visible content sits in the header view
        // added in initView, including defult2List, so this adapter only lets the list render its
        // header and run refresh and load-more.
        refresh_lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        refresh_lv.setOnRefreshListener(this);
    }

    // 获取广告位
    private void lbtRequest() {
        // Asks for the ad_app entries with itemid 17. onfinish handles the reply under tag lbt and
        // loads its first entry into the header image.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "17");
        setRequst(params, "lbt");
    }

    // 获取城市信息
    private void getCityRequest() {
        // Starts a chain in which each request, once handed to setRequst, starts the next: city,
        // type, gender, education, then marriage. The chain orders only the sending; each response
        // is stored under its own tag in onfinish.
        RequestParams params = new RequestParams();
        params.put("act", "area");
        params.put("type", "1");
        setRequst(params, "city");
        getTypeRequest();
    }

    // 获取类型信息
    private void getTypeRequest() {
        // The type, gender, education and marriage requests differ only in item_key and in the tag
        // passed to setRequst.
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "type");
        setRequst(params, "type");
        getGenderRequest();
    }

    // 获取性别信息
    private void getGenderRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "gender");
        setRequst(params, "gender");
        getEducationRequest();
    }

    // 获取学历信息
    private void getEducationRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "education");
        setRequst(params, "education");
        getMarriageRequest();
    }

    // 获取婚姻信息
    private void getMarriageRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("type", "1");
        params.put("item", "9");
        params.put("item_key", "marriage");
        // Last link of the chain. Work years need no request because initView builds yearList.
        setRequst(params, "marriage");
    }

    // 列表信息请求

    private void listRequest(String catid) {
        // Sends only the committed filters, sorted by addtime descending, 10 per page. Every
        // caller passes mCatid, so the category is the committed one as well.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "9");
        // The page number is a fixed 1 here, regardless of the page field. The list1 tag makes
        // onfinish replace the rows rather than append them.
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("type", typeid);
        params.put("gender", genderid);
        params.put("marriage", marriageid);
        params.put("education", educationid);
        params.put("experience", workyearid);
        params.put("minage", minage);
        params.put("maxage", maxage);
        params.put("areaid", cityid);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        // onfinish compares result sizes with 10, so this value and those checks must change
        // together.
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    // 列表信息请求

    private void listMoreRequest(String catid, String page) {
        // Uses the same parameters as listRequest, except for the caller's page and the more tag,
        // under which onfinish appends rows to artiList.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "9");
        params.put("page", page);
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("type", typeid);
        params.put("gender", genderid);
        params.put("marriage", marriageid);
        params.put("education", educationid);
        params.put("experience", workyearid);
        params.put("minage", minage);
        params.put("maxage", maxage);
        params.put("areaid", cityid);
        params.put("pagenum", "10");
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        setRequst(params, "more");
    }

    // 分類信息
    private void cateRequest() {
        // Asks for the column list with mid 9 and ctype 3; the zxcate response becomes cateList.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "9");
        params.put("ctype", "3");
        setRequst(params, "zxcate");
    }

    /**
     * Single callback for every request; the tag passed to setRequst picks the branch.
     * onRefreshComplete runs after every branch, so the pull-to-refresh header is released
     * whichever response arrives.
     */
    @Override
    protected void onfinish(String result, String tag) {
        // Re-registered on every response so that load-more callbacks keep reaching this activity.
        refresh_lv.setOnLoadListener(this);
        // A "全部" entry with an empty catid is inserted at index 0, so position 0 in the category
        // grid always means "no category". mCatid is reset to that empty id.
        if (tag.equals("zxcate")) {
            // A null or empty parse leaves cateList without the 全部 entry. showPopupw1 then gives
            // the category grid no adapter, and initData's check requests categories again when it
            // next runs.
            cateList = JSON.parseArray(result, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                CateListBean bean = new CateListBean();
                bean.catname = "全部";
                bean.catid = "";
                cateList.add(0, bean);
                // mCatid becomes empty here, so a category response drops any category already
                // committed.
                mCatid = cateList.get(0).catid;
            }
        } else if (tag.equals("list1")) {

            // A fresh adapter is built for each first-page result. Fewer than 10 rows, which is
            // the pagenum sent, means there is no further page, so load-more is turned off.
            try {
                // The old rows are cleared before the field is pointed at the parsed list. The new
                // adapter below is built on that parsed list object, the same one getView reads
                // through artiList.
                if (artiList != null) {
                    artiList.clear();
                }
                artiList = JSON.parseArray(result, JobBean.class);
                // When rows arrived, a new GridViewAdapter is built on them and set on
                // defult2List.
                if (artiList != null && artiList.size() > 0) {
                    gridViewAdapter = new GridViewAdapter<>(artiList, context);
                    defult2List.setAdapter(gridViewAdapter);
                    if (artiList.size() < 10) {
                        refresh_lv.onLoadMoreComplete();
                        refresh_lv.setCanLoadMore(false);
                    }
                } else {
                    if (artiList != null && artiList.size() > 0) {
                        artiList.clear();
                    }
                    // With no rows the toast is shown and load-more stops. defult2List keeps its
                    // current adapter, which is only notified.
                    alertToast("抱歉，暂无相关数据");
                    if (gridViewAdapter != null) {
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("more")) {
            List<JobBean> list = null;
            list = JSON.parseArray(result, JobBean.class);
            if (list == null) {
                list = new ArrayList<JobBean>();
            }
            // An empty page (an empty body parses to null) also shows the "no data" toast; a short,
            // non-empty page only stops further loading.
            if (list.size() != 10) {
                if (list.size() == 0) {
                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);
                } else {
                    refresh_lv.setCanLoadMore(false);
                }
            }
            // Appends to the object the current adapter was built on, so notifying it is enough to
            // show the new rows. A full page of 10 rows leaves load-more on.
            for (JobBean Bean : list) {
                artiList.add(Bean);
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            // Releases the load-more footer whatever the page size was.
            refresh_lv.onLoadMoreComplete();
        } else if (tag.equals("city")) {
            // These setting lists are only stored. A popup that is already open keeps its empty
            // grids; the data shows the next time showPopupw1 runs.
            cityList = JSON.parseArray(result, SettingBean.class);
        } else if (tag.equals("type")) {
            typeList = JSON.parseArray(result, SettingBean.class);
        } else if (tag.equals("gender")) {
            genderList = JSON.parseArray(result, SettingBean.class);
        } else if (tag.equals("education")) {
            educationList = JSON.parseArray(result, SettingBean.class);
        } else if (tag.equals("marriage")) {
            marriageList = JSON.parseArray(result, SettingBean.class);
        } else if (tag.equals("lbt")) {
            lbtList = JSON.parseArray(result, Def1LbtBean.class);
            try {
                // A null or empty ad list makes get(0) throw. The catch logs it, and no tap
                // listener is set.
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggaowei);
                guanggaowei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only a non-empty image_url leads anywhere: it is passed as data, with
                        // the ad title, to WebViewActivty.
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context,
                                    WebViewActivty.class);
                            intent.putExtra("data",
                                    lbtList.get(0).image_url);
                            intent.putExtra("title", lbtList.get(0).title);
                            context.startActivity(intent);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refresh_lv.onRefreshComplete();
    }

    /**
     * Pager adapter for ad images. instantiateItem returns the inflated view itself, which is why
     * isViewFromObject compares by identity.
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Every view created by instantiateItem is also kept in this list.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
            this.mContext = mContext;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            // One page per ad entry; lbtList must be non-null when the pager asks.
            return lbtList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String urlPath = lbtList.get(position).getThumb();

            View ad = LayoutInflater.from(mContext).inflate(
                    BaseActivity.gRes.getLayoutId("header_viewpager"), null);

            ImageView ivView = (ImageView) ad.findViewById(BaseActivity.gRes
                    .getViewId("header_imageview"));
            ivView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            Picasso.with(context).load(MCResource.valueOf(urlPath))
                    .placeholder(BaseActivity.gRes.getDrawableId("defaultbj"))
                    .error(BaseActivity.gRes.getDrawableId("defaultbj"))
                    .into(ivView);

            mAdView.add(ad);
            // The view is added to the container here and returned as the page key that
            // isViewFromObject compares.
            container.addView(ad);
            return ad;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    // 招聘入口适配器
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * These fields are overwritten on every getView call, so they only refer to the views of
         * the row drawn last.
         */
        private ImageView image;
        private TextView title;
        private TextView quanzhi;
        private TextView address;
        private TextView money;
        private TextView time;
        private LinearLayout ll;
        private TextView peoplenum;
        private TextView pinglun;
        private TextView author;
        private TextView shengq;
        private ImageView zhiding;


        /**
         * The list given here goes to MyBaseAdapter, but getView reads every row from the
         * activity's artiList at the same position.
         */
        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View view = View.inflate(context, gRes.getLayoutId("job_gridview_item13"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("job_image"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            quanzhi = (TextView) view.findViewById(gRes.getViewId("quanzhi"));
            address = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            money = (TextView) view.findViewById(gRes.getViewId("money"));
            // Both salaries equal to "0" show "面议". Otherwise the text reads as min-max per month,
            // e.g. 3000 and 5000 give "3000-5000/月".
            if (artiList.get(position).minsalary.equals("0") && artiList.get(position).maxsalary.equals("0")) {
                money.setText("面议");

            } else {
                money.setText(artiList.get(position).minsalary + "-" + artiList.get(position).maxsalary + "/" + "月");
            }

            // Thumbnails are resized to 200 by 200 pixels and cut to a circle by CircleTransform,
            // with defaultbj shown while loading and on error.
            Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).resize(200,200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image);
            title.setText(artiList.get(position).title);
            address.setText(artiList.get(position).area);
            String addtime = artiList.get(position).addtime;
            // SimpleDateFormat uses the device's default locale and time zone, so the same addtime
            // can show a different day in another zone.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            // addtime is in seconds and is multiplied by 1000 to get milliseconds for Date. A
            // non-numeric addtime throws NumberFormatException.
            String s = f.format(new Date(Long.parseLong(addtime) * 1000));
            time.setText(s);
            return view;
        }
    }

    public class viewHolder {
        TextView title, author, time, pinglun;
        ImageView image;
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the committed filters; the list1 response rebuilds the row adapter.
        page = 1;
        listRequest(mCatid);

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request. After a first-page load, the first load-more asks for
        // page 2 and the next for page 3.
        page++;
        listMoreRequest(mCatid, page + "");
    }

    @Override
    protected void setOnClickListener() {
        // The right button opens Center_Index; the left button below opens the filter popup.
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        saixuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupw1();

            }
        });

        // 条目点击事件
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 跳转到相应的职位详情页面
                try {
                    // The position indexes artiList, the list the row adapter was built from. Any
                    // failure is logged and no page is opened.
                    Intent intent = new Intent(context, JobShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Any editor action on the header box runs this handler, and it returns true in both
        // branches, consuming the action.
        rc_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A blank or all-space entry shows a prompt and sends nothing.
                if (TextUtils.isEmpty(textView.getText().toString().trim())) {
                    alertToast("输入您要搜索的文字");
                } else {
                    // Searching starts again from page 1, so load-more continues from page 2.
                    page = 1;
                    // 将筛选条件加载到list中的ID全部置空
                    typeId = "";
                    cityId = "";
                    genderId = "";
                    educationId = "";
                    marriageId = "";
                    workyearId = "";
                    // Committed values are cleared too, so the search runs with only the keyword
                    // and the committed category mCatid.
                    typeid = "";
                    cityid = "";
                    genderid = "";
                    educationid = "";
                    marriageid = "";
                    workyearid = "";
                    minage = "";
                    maxage = "";
                    keyword = textView.getText().toString().trim();
                    if (keyword != null) {
                        listRequest(mCatid);
                    }

                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The ad request runs every time, while categories and the first page are fetched only
        // when they are missing.
        lbtRequest();
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        if (artiList == null || artiList.size() <= 0) {
            listRequest(mCatid);
        }
        // Starts the city, type, gender, education and marriage chain on every run; each response
        // replaces the list stored before.
        getCityRequest();

    }

    // 在PopupWindow显示的时候声名一个全局类型的SxTongYongGridViewAdapter
    private SxTongYongGridViewAdapter cityAdapter;
    /**
     * Each field holds the adapter last set on its grid. Taps and reset replace it with a new
     * adapter built on the new position.
     */
    private SxTongYongGridViewAdapter typeAdapter;
    private SxTongYongGridViewAdapter genderAdapter;
    private SxTongYongGridViewAdapter educationAdapter;
    private SxTongYongGridViewAdapter marriageAdapter;
    private SxTongYongGridViewAdapter workyearsAdapter;

    // 请求类型列表
    private List<SettingBean> typeList;
    /**
     * Each list is null until its response arrives, and the matching popup grid stays empty while
     * it is; yearList is the exception, filled in initView.
     */
    private List<SettingBean> cityList;
    private List<SettingBean> genderList;
    private List<SettingBean> educationList;
    private List<SettingBean> marriageList;
    private List<SettingBean> yearList;

    // 请求类型适配器
    class SxTongYongGridViewAdapter extends BaseAdapter {

        /**
         * May be null; getCount then reports no cells.
         */
        List<SettingBean> mList;
        /**
         * Highlighted position, fixed for the adapter's life, so moving the highlight needs a new
         * adapter.
         */
        int index;

        public SxTongYongGridViewAdapter(List<SettingBean> list, int index) {
            this.mList = list;
            this.index = index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view
                    .findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            // City entries come from the "area" request and may carry areaname instead of name.
            // name is used whenever it is non-null.
            tv.setText(mList.get(position).name == null ? mList.get(position).areaname
                    : mList.get(position).name);
            // The selected cell gets the border background, a visible tick icon and red text;
            // other cells are grey.
            if (position == index) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes
                        .getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null, so the click handlers read the tapped entry from their own
            // lists by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    // 分类适配器
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        /**
         * The list given here goes to MyBaseAdapter, but labels come from cateList and the
         * highlight from clickIndex, both activity fields.
         */
        public SxGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view
                    .findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).catname);
            // clickIndex is the pending tap, so the highlight moves before confirm; 0 is the 全部
            // entry.
            if (position == clickIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes
                        .getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;

        }
    }

}
