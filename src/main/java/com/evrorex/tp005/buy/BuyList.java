/*
 * Runs a buy-request list screen with a banner pager, a single ad image, a horizontal category tab
 * bar and a list of buy rows placed in the header of a pull-to-refresh list, plus a filter popup
 * on the right. initData sends requests tagged lbt, zxcate, city, leixing and list1, and onfinish
 * sends each reply by its tag into the shared list fields. Tab clicks, the popup's confirm button,
 * pull-to-refresh and load-more all end in listRequest or listMoreRequest. Those read the applied
 * filter fields and the page counter, while the popup edits separate pending fields that only
 * confirm copies across.
 */
package com.evrorex.tp005.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.SettingBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 求购列表页2
 */
public class BuyList extends BaseActivity implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * Root of the inflated page layout; initView finds the title bar, tab bar and buttons through
     * it.
     */
    private View view;
    /**
     * Category tab bar, filled from cateList once the zxcate reply arrives.
     */
    private HorizontalListView toolsView;
    /**
     * Shows the buy rows; it sits inside the header view, not in refresh_lv's own rows.
     */
    private MyListView defult2List;
    /**
     * Outer pull-to-refresh list that calls onRefresh and onLoadMore; its own adapter has no rows.
     */
    private RefreshListView refresh_lv;
    /**
     * Title-bar left button that opens the filter popup.
     */
    private ImageButton saixuan;
    private ImageButton fabu;
    private TextView title;
    private LinearLayout ll;
    /**
     * Banner entries from the lbt reply; onPageSelected and the ad image read them by index.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * Categories with the synthetic "全部" entry at index 0; the tab bar, the popup grid and the row
     * click all read this one list.
     */
    private List<CateListBean> cateList;
    /**
     * City choices from the city reply, parsed as CateListBean and read through areaid and
     * areaname.
     */
    private List<CateListBean> cityList;
    /**
     * Type choices from the leixing reply, read through id and name.
     */
    private List<SettingBean> leixingList;
    private List<SettingBean> brandList;
    /**
     * Current buy rows: list1 replaces the list, more appends to it, and GridViewAdapter reads it
     * by position.
     */
    private List<BuyBean> artiList;
    private ToolsViewAdapter toolsViewAdapter;
    private ImageButton btn_right;//个人中心
    private View reFview;
    private LoopViewPager loopViewPager;
    private GridViewAdapter<Object, BuyBean> gridViewAdapter;
    private SxBrandGridViewAdapter sxBrandGridViewAdapter;
    private SxCityGridViewAdapter sxCityGridViewAdapter;
    private SxGridViewAdapter sxGridViewAdapter;
    private SxLeixingGridViewAdapter sxLeixingGridViewAdapter;
    private ArrayList<String> imageUris;
    /**
     * Index of the indicator dot now marked in ll, kept so onPageSelected can unmark it on the
     * next change.
     */
    private int oldPosition;
    private int currentItem;
    /**
     * Screen size in raw pixels, read once in initView; width sets the filter popup's width.
     */
    private int height;
    private int width;
    private int i = 0;
    /**
     * -1 matches no tab position, so the tab bar starts with nothing highlighted.
     */
    private int clickindex = -1;
    private ImageView guanggaowei;
    /**
     * The popup indices start at 0, so the first cell of each filter grid shows as selected on
     * first open.
     */
    private int clickIndex = 0;
    /**
     * Highlighted cells in the popup's city, type and brand grids; reset and tab clicks put the
     * city and type indices back to 0.
     */
    private int clickcityIndex = 0;
    private int clickleixingIndex = 0;
    private int clickbrandIndex = 0;
    private TextView chongzhi;
    /**
     * The three lowercase "Id" fields hold what is picked inside the filter popup. The lowercase
     * "id" fields below are what requests actually send. Only the confirm button copies the picked
     * values across.
     */
    private String cityId = "";//筛选城市ID
    private String leixingId = "";//筛选
    private String brandId = "";
    private String cityid = "";//选择后的值
    private String leixingid = "";
    private String brandid = "";

    /**
     * yes, chongzhi and edit are rebound to the newly inflated popup content on every open.
     */
    private TextView yes;
    private TextView start;
    private TextView end;
    private ImageView saixuan1;
    private EditText edit;
    /**
     * Created on the first open and kept for later opens.
     */
    private PopupWindow window1;
    /**
     * Search keyword sent with list requests; only the confirm button reads it from edit, and a
     * tab click clears it.
     */
    private String keyword = "";
    /**
     * catid2 is the category picked in the popup, and mCatid is the category applied to requests.
     * The confirm button copies catid2 into mCatid.
     */
    private String catid2 = "";
    private String mCatid = "";

    /**
     * Inflates the layout named defult71 through gRes and keeps its root in view for the lookups
     * in initView.
     */
    @Override
    protected void setContentView() {
        view = View.inflate(context, gRes.getLayoutId("defult71"), null);
        setContentView(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        // Display.getHeight and getWidth are deprecated, hence the suppression; they give the
        // default display's size in pixels.
        WindowManager wm = getWindowManager();
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        TextView txt_title = (TextView) view.findViewById(gRes.getViewId("txt_title"));
        txt_title.setText("求购");

        btn_right = (ImageButton) view.findViewById(gRes.getViewId("btn_right"));
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        // The btn_left button is stored as saixuan and is the one that opens the filter popup.
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        fabu = (ImageButton) view.findViewById(gRes.getViewId("fabu"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_defult71"), null);
        // The header is added before initRefresh_lv sets the adapter. Older ListView versions
        // reject addHeaderView once an adapter is attached.
        refresh_lv.addHeaderView(reFview);
        refresh_lv.setOnLoadListener(this);
        toolsView = (HorizontalListView) view.findViewById(gRes.getViewId("tools_view2"));
        // These views come from the header reFview, not from the page root, so they can only be
        // found after that header is inflated.
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        // The banner is set up before the empty adapter is attached; the requests in initData fill
        // both later.
        initViews(reFview);
        initRefresh_lv();
    }

    /**
     * 打开筛选
     */
    protected void showPopupw1() {
        // The popup object is reused, but its content view, adapters and listeners are rebuilt on
        // every open. Highlighted choices survive between opens only because the click indices are
        // activity fields.
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        // On a 1080 px wide screen this gives an 880 px wide panel.
        window1.setWidth(width - 200);
        // FILL_PARENT makes the panel as tall as the window it is shown in.
        window1.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable lets the search field take keyboard input and lets the back key close the
        // popup.
        window1.setFocusable(true);
        // 设置动画
        window1.setAnimationStyle(R.style.AnimBottom2);
        window1.setTouchable(true);
        // 设置背景不能null
        ColorDrawable dw2 = new ColorDrawable(0x00000000);
        window1.setBackgroundDrawable(dw2);
        // 设置屏幕透明度
        backgroundAlpha(0.4f);
        // This local view hides the activity's view field, so everything below binds to the new
        // popup content and not to the page.
        View view = View.inflate(context, gRes.getLayoutId("layout_buy_shaixuan"), null);
        edit = (EditText) view.findViewById(gRes.getViewId("edit"));
        yes = (TextView) view.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) view.findViewById(gRes.getViewId("chongzhi"));
        GridView fenlei = (GridView) view.findViewById(gRes.getViewId("fenlei"));
        GridView shenfen = (GridView) view.findViewById(gRes.getViewId("shenfen"));
        GridView leixing = (GridView) view.findViewById(gRes.getViewId("leixing"));
        GridView brand = (GridView) view.findViewById(gRes.getViewId("brand"));

        // A list that is null or empty leaves its grid with no adapter, so that grid shows no
        // cells and its click listener never fires.
        if (cateList != null && cateList.size() > 0) {
            sxGridViewAdapter = new SxGridViewAdapter(cateList, context);
            fenlei.setAdapter(sxGridViewAdapter);
        }
        if (cityList != null && cityList.size() > 0) {
            sxCityGridViewAdapter = new SxCityGridViewAdapter(cityList, context);
            shenfen.setAdapter(sxCityGridViewAdapter);
        }
        if (leixingList != null && leixingList.size() > 0) {
            sxLeixingGridViewAdapter = new SxLeixingGridViewAdapter(leixingList, context);
            leixing.setAdapter(sxLeixingGridViewAdapter);
        }

        //分类GirdView监听事件
        fenlei.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid is built on cateList, so the position indexes it directly; position 0
                // picks the synthetic "全部" entry.
                clickIndex = position;
                // The tab highlight follows the grid at once, even before the user confirms.
                clickindex = clickIndex;
                catid2 = cateList.get(position).catid;
                // 改变数据刷新gridview
                sxGridViewAdapter.notifyDataSetChanged();
            }
        });

        //城市GirdView监听事件
        shenfen.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickcityIndex = position;
                // Only the pending cityId changes here; cityid, which requests send, waits for
                // confirm.
                cityId = cityList.get(position).areaid;
                // 改变数据刷新gridview
                sxCityGridViewAdapter.notifyDataSetChanged();
            }
        });
        //类型GirdView监听事件
        leixing.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickleixingIndex = position;
                // leixingId stays pending in the same way until confirm copies it into leixingid.
                leixingId = leixingList.get(position).id;
                // 改变数据刷新
                sxLeixingGridViewAdapter.notifyDataSetChanged();
            }
        });

        // 重置
        chongzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置
                clickIndex = 0;
                clickcityIndex = 0;
                clickleixingIndex = 0;
                clickbrandIndex = 0;
                // Reset reads element 0 of cityList, leixingList and cateList. It relies on all
                // three being loaded and non-empty when the popup is open.
                cityId = cityList.get(clickcityIndex).areaid;
                leixingId = leixingList.get(clickleixingIndex).id;
                catid2 = cateList.get(clickIndex).catid;
                //刷新用于选中gridview变成默认颜色
                sxGridViewAdapter.notifyDataSetChanged();
                sxCityGridViewAdapter.notifyDataSetChanged();
                sxLeixingGridViewAdapter.notifyDataSetChanged();
                // Clearing the box does not touch the keyword field; the empty text only takes
                // effect when confirm reads it.
                edit.setText("");
            }
        });
        // 确定
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This copies the popup's pending selections into the applied fields. The tab
                    // bar and the popup's category grid are both built on cateList, so one index
                    // highlights the same category in both.
                    mCatid = catid2;
                    cityid = cityId;
                    leixingid = leixingId;
                    clickindex = clickIndex;
                    //刷新用于下次选中gridview
                    toolsViewAdapter.notifyDataSetChanged();
                    toolsView.setSelection(clickindex);
                    // The keyword is read only at confirm, so text typed and then cleared by reset
                    // before confirming is never sent.
                    keyword = edit.getText().toString();
                    // A new filter pages from its own first page.
                    page = 1;
                    if (keyword != null) {
                        listRequest(mCatid);
                    } else {
                        //加载该分类的东西
                        listRequest(mCatid);
                    }
                    // The popup is dismissed on success and on failure alike, so onDismiss always
                    // restores the window alpha set when it opened.
                    window1.dismiss();
                } catch (Exception e) {
                    window1.dismiss();
                    e.printStackTrace();
                }
            }
        });
        // The content is set only after every listener is wired, and the dismiss listener is set
        // again on each open.
        window1.setContentView(view);
        window1.setOnDismissListener(new OnDismissListener() {

            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // The popup uses refresh_lv's window and is pinned to the right edge with no offset.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
    }

    /**
     * Gives the outer list an adapter with no rows and its refresh listener; initView calls it
     * only after the header has been added.
     */
    private void initRefresh_lv() {
        // This adapter always reports zero rows. Everything visible comes from the header view
        // added in initView, and the buy entries are rendered in the MyListView inside that
        // header.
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
        // A pull-to-refresh calls onRefresh, which reloads page 1 with the applied filter.
        refresh_lv.setOnRefreshListener(this);
    }

    /**
     * 轮播调用的
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = null;
            // This swaps the ViewPager's private scroller field for a FixedSpeedScroller so that
            // page changes run at its speed. If the support library has no field of this name, the
            // exception is swallowed and the default scroll speed stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // The scroller is built on the pager's own context before reflection writes it into
            // the field.
            FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }

    }

    // 轮播高度为屏幕高度的三分之一
    private void initViews(View view) {
        imageUris = new ArrayList<String>();
        // The pager is looked up in the header view passed in, not in the page root.
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // The height is a third of the screen height, truncated to whole pixels; a 1920 px tall
        // screen gives a 640 px banner. The cast needs the pager's parent in the layout to be a
        // RelativeLayout, or a ClassCastException is thrown.
        params.height = (int) (ScreenUtils.getScreenHeight(context) / 3f);
        loopViewPager.setLayoutParams(params);
        // Two pages on each side of the current one are kept alive.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        // Page changes reach this activity's onPageSelected, which updates the title and the
        // indicator dots.
        loopViewPager.setOnPageChangeListener(this);
        setViewPagerScrollSpeed();
    }

    /**
     * This pager adapter shows one thumbnail per banner entry. The inflated page view itself is
     * the key returned from instantiateItem, which is why isViewFromObject compares by identity.
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Banner entries this adapter pages over; their count is the page count.
         */
        private List<Def1LbtBean> lbtList;
        private Context mContext;
        /**
         * Holds every page view inflated so far, in the order they were created.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context context, List<Def1LbtBean> lbtList2) {
            mContext = context;
            lbtList = lbtList2;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The URL comes from getThumb and goes through gRes.valueOf before Picasso loads it.
            String imageUrl = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageview = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // defaultbj is shown while the image loads and stays if the load fails.
            Picasso.with(context).load(gRes.valueOf(imageUrl)).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(imageview);
            mAdView.add(view);
            // The page is added to the container, and the same view is returned as its key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        // The lbt tag sends the reply to the banner branch of onfinish, which uses only its first
        // entry.
        params.put("act", "ad_app");
        params.put("itemid", "11");// 广告位id
        setRequst(params, "lbt");

    }

    // 内容请求
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void listRequest(String mCatid) {

        // This always requests page 1 with 10 rows per page. The "list1" tag selects the
        // replace-the-list branch in onfinish.
        RequestParams params = new RequestParams();
        // Rows are sorted by addtime, newest first; filter fields that were never set are sent as
        // empty strings.
        params.put("act", "list");
        params.put("mid", "6");
        params.put("page", "1");
        // The mCatid parameter hides the field of the same name; every caller passes the field
        // itself.
        params.put("catid", mCatid);
        params.put("kw", keyword);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        params.put("msgtypeid", "3");
        params.put("areaid", cityid);
        params.put("typeid", leixingid);
        params.put("brandid", brandid);
        setRequst(params, "list1");
    }

    // 内容请求
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void listMoreRequest(String mCatid, String page) {
        // The "more" tag selects the append branch in onfinish. The filter parameters match
        // listRequest, so later pages stay within the same filter.
        RequestParams params = new RequestParams();
        // Same action, mid and filters as listRequest; only the page value and the more tag
        // differ.
        params.put("act", "list");
        params.put("mid", "6");
        // page is the string form of the counter that onLoadMore has just advanced.
        params.put("page", page);
        params.put("catid", mCatid);
        params.put("pagenum", "10");
        params.put("kw", keyword);
        params.put("areaid", cityid);
        params.put("typeid", leixingid);
        params.put("brandid", brandid);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("msgtypeid", "3");
        setRequst(params, "more");
    }

    // 分类
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void cateRequest() {
        RequestParams params = new RequestParams();
        // The zxcate tag makes onfinish insert the "全部" entry and build the tab bar.
        params.put("act", "column");
        params.put("mid", "6");
        params.put("ctype", "3");
        setRequst(params, "zxcate");
    }

    // 城市
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void getCityRequest() {
        RequestParams params = new RequestParams();
        // The reply only fills cityList; nothing is redrawn until the popup is next opened.
        params.put("act", "area");
        params.put("type", "1");
        setRequst(params, "city");
    }

    // 类型
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void getleixingRequest() {
        RequestParams params = new RequestParams();
        // The reply only fills leixingList, which the popup reads when it is next opened.
        params.put("act", "setting");
        params.put("item", "6");
        params.put("type", "1");
        params.put("item_key", "type");
        setRequst(params, "leixing");
    }

    /**
     * Sends each reply by the tag given to setRequst: banner, categories, first page, next page,
     * cities or types. A tag that matches no branch still ends the refresh at the bottom.
     */
    @Override
    protected void onfinish(String json, String what) {
        // The load listener is registered again on every response, whatever its type.
        refresh_lv.setOnLoadListener(this);
        if (what.equals("lbt")) {
            // lbtList is replaced as a whole, and the ad click handler reads it again at click
            // time, so a later lbt reply changes what the ad opens.
            lbtList = JSON.parseArray(json, Def1LbtBean.class);
            // Only the first banner entry is used, for the single ad image. An empty or null list
            // throws inside this try block, where it is logged, and neither the image nor its
            // click handler is set.
            try {
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggaowei);
                guanggaowei.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty image_url means the ad opens nothing. Otherwise it opens in
                        // WebViewActivty with the entry's title.
                        if (lbtList.get(0).image_url.equals("")) {

                        } else {
                            Intent i = new Intent(context, WebViewActivty.class);
                            i.putExtra("data", lbtList.get(0).image_url);
                            i.putExtra("title", lbtList.get(0).title);
                            context.startActivity(i);
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (what.equals("zxcate")) {
            // If parseArray gives null, cateList stays null, and tab clicks and the popup's
            // category grid then have nothing to read.
            cateList = JSON.parseArray(json, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                CateListBean cate = new CateListBean();
                cate.catname = "全部";
                cate.catid = "";
                // A synthetic "全部" entry with an empty catid is inserted at index 0, so position 0
                // means no category filter. Every server category sits one index later than in the
                // raw response. If the server returns no categories, no "全部" entry is added and
                // the tab bar gets no adapter.
                cateList.add(0, cate);
                // mCatid takes the synthetic entry's catid, so the first load stays unfiltered by
                // category.
                mCatid = cateList.get(0).catid;
                // The tab adapter is built on cateList itself, so tab positions match cateList
                // indices.
                toolsViewAdapter = new ToolsViewAdapter(cateList, context);
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (what.equals("list1")) {
            // The old list is cleared before being replaced. A new adapter is then built on the
            // new list object.
            if (artiList != null) {
                artiList.clear();
            }
            artiList = JSON.parseArray(json, BuyBean.class);
            if (artiList != null && artiList.size() > 0) {
                // A new adapter is built on the new list object for every first-page load.
                gridViewAdapter = new GridViewAdapter(artiList, context);
                defult2List.setAdapter(gridViewAdapter);
                // Fewer than 10 rows, the page size sent in listRequest, means this is the last
                // page, so load-more is switched off. For example, 7 rows means nothing more to
                // fetch.
                if (artiList.size() < 10) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                // The old adapter still wraps the list cleared above, so notifying it empties the
                // visible rows; for example, 5 rows shown before a search with no matches leave 0.
                alertToast("抱歉，暂无相关数据");
                if (gridViewAdapter != null) {
                    gridViewAdapter.notifyDataSetChanged();
                }
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }
        } else if (what.equals("more")) {
            List<BuyBean> more = JSON.parseArray(json, BuyBean.class);
            // An empty body parses to null: no rows, like an empty page.
            if (more == null) {
                more = new ArrayList<BuyBean>();
            }
            // Only a full page of 10 leaves load-more enabled. Zero rows also shows the no-data
            // toast.
            if (more.size() != 10) {
                if (more.size() == 0) {
                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);
                } else {
                    refresh_lv.setCanLoadMore(false);
                }
            }
            // Rows are appended only when a first page already exists. The adapter reads artiList
            // directly, so notifyDataSetChanged shows the appended rows.
            for (BuyBean b : more) {
                if (artiList != null) {
                    artiList.add(b);
                }
            }
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            refresh_lv.onLoadMoreComplete();// 接口回调，视图更新完
        } else if (what.equals("city")) {
            // Cities reuse CateListBean; a null parse leaves the popup's city grid with no adapter
            // on the next open.
            cityList = JSON.parseArray(json, CateListBean.class);
        } else if (what.equals("leixing")) {
            // Types are parsed as SettingBean; the popup reads their id and name.
            leixingList = JSON.parseArray(json, SettingBean.class);
        }

        // This runs after every response type, including city and type lists, so any reply ends a
        // pending pull-to-refresh.
        refresh_lv.onRefreshComplete();

    }

    /**
     * Only onPageSelected acts on banner changes; the scroll callbacks do nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // lbtList and the indicator children in ll must have at least as many entries as there are
        // pager pages. oldPosition starts at 0, so the first indicator is reset on the first page
        // change.
        title.setText(lbtList.get(position).title);
        ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
        ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
        currentItem = position;
        oldPosition = position;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts paging over, so the next load-more asks for page 2.
        page = 1;
        listRequest(mCatid);
    }

    /**
     * page starts at 1 because listRequest always fetches page 1 itself. The first onLoadMore
     * therefore requests page 2.
     */
    private int page = 1;

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so after list1 at page 1 the first call asks for
        // page 2 and the next for page 3.
        page++;
        listMoreRequest(mCatid, page + "");
    }

    /**
     * Wires the title-bar buttons, the tab bar and the buy rows, using the views found in
     * initView.
     */
    @Override
    protected void setOnClickListener() {
        // 个人中心
        btn_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens Center_Index with no extras.
                Intent i = new Intent(context, Center_Index.class);
                context.startActivity(i);
            }
        });
        // 打开筛选
        saixuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupw1();
            }
        });

        // 发布
        fabu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewBuyFabu.class);
                // NewBuyFabu is started with itemid "-1", passed as a string.
                i.putExtra("itemid", "-1");
                context.startActivity(i);
            }
        });

        toolsView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a tab clears the applied city, type, brand and keyword filters and loads
                // that category from page 1. The popup's picks follow, so its grids show and its
                // confirm applies the same choice.
                page = 1;
                clickindex = position;
                clickIndex = clickindex;
                cityid = "";
                leixingid = "";
                brandid = "";
                keyword = "";
                // The tab adapter is built on cateList, so the tab position indexes that same
                // list.
                mCatid = cateList.get(position).catid;
                catid2 = mCatid;
                clickcityIndex = 0;
                cityId = "";
                clickleixingIndex = 0;
                leixingId = "";
                listRequest(mCatid);
                // Redrawing here only moves the bold label; the rows change when the list1 reply
                // arrives.
                toolsViewAdapter.notifyDataSetChanged();
            }
        });

        defult2List.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent i = new Intent(context, BuyShow.class);
                    // position indexes artiList directly because defult2List's adapter is built on
                    // that list. Any exception, such as a stale position, is ignored and nothing
                    // opens.
                    i.putExtra("id", artiList.get(position).itemid);
                    // The catid extra is always element 0 of cateList, the synthetic "全部" entry,
                    // and not the tapped row's own category.
                    i.putExtra("catid", cateList.get(0).catid);
                    context.startActivity(i);
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    protected void initData() {
        // The city and type lists are loaded up front so the filter popup has data before it is
        // first opened.
        getCityRequest();
        getleixingRequest();
        // 所有请求
        //轮播
        if (ll != null && ll.getChildCount() > 0) {

        } else {
            lbtRequest();
        }
        //分类
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        //内容
        if (artiList == null || artiList.size() <= 0) {
            // mCatid is still empty on the first load, so this fetches all categories.
            listRequest(mCatid);
        }
    }

    // ---------------------------------适配器---------------------------------
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        /**
         * These views are fields, so each getView call overwrites them with the current row's
         * views.
         */
        private TextView title;// 标题
        private TextView xiangqing;//内容
        private ImageView image;//图像
        private TextView date;//时间
        private TextView pinglun;//回复数量
        private TextView money;//价格
        private TextView qiding;//起订
        private TextView boda;
        private TextView address;//地址
        private LinearLayout ll;
        private String unit;
        private TextView yishou;
        private ImageView buy_image;

        /**
         * It is built raw on artiList, and getView reads artiList, not the base class's list, so
         * both must be the same object.
         */
        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call, so convertView is never reused.
            View view = View.inflate(context, gRes.getLayoutId("buy_list_gridview_item13"), null);

            buy_image = (ImageView) view.findViewById(gRes.getViewId("buy_image"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            xiangqing = (TextView) view.findViewById(gRes.getViewId("xiangqing"));
            date = (TextView) view.findViewById(gRes.getViewId("date"));
            pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
            // 加载图片
            Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(buy_image);
            // msg3 fills the pinglun view, and the title and introduce fields fill the next two.
            pinglun.setText(artiList.get(position).msg3);
            title.setText(artiList.get(position).title);
            xiangqing.setText(artiList.get(position).introduce);
            String date2 = artiList.get(position).addtime;
            // addtime is in seconds and is scaled to milliseconds; for example, 1500000000 becomes
            // 1500000000000. A null or non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            date.setText(DateUtils.getDateToStringdate(Long.parseLong(date2) * 1000));
            return view;
        }
    }

    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Shared paint field, reassigned to the current row's TextView paint before each use.
         */
        private TextPaint tp;

        public ToolsViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, as in the other adapters here.
            View view = View.inflate(context, gRes.getLayoutId("defult2_tools_listview_item"), null);
            LinearLayout rl = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            ViewGroup.LayoutParams lp = rl.getLayoutParams();
            // Each tab takes a quarter of the screen width minus 120 px, using integer division. A
            // 1080 px screen gives 240 px per tab.
            lp.width = (ScreenUtils.getScreenWidth(context) - 120) / 4;
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            // clickindex starts at -1, so no tab is bold until one is picked or confirmed.
            if (clickindex == position) {
                name.setTextColor(Color.BLACK);
                tp = name.getPaint();
                tp.setFakeBoldText(true);
            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);
                tp.setFakeBoldText(false);
            }
            // The label reads cateList directly, so the list given to the constructor has to be
            // cateList.
            name.setText(cateList.get(position).catname);
            return view;
        }
    }

    public class viewHolder {//内容view
        ImageView image;
        TextView time;
        TextView title;
        TextView pinglun;
        TextView author;
    }

    // 品牌
    class SxBrandGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Reads brandList for labels and highlights clickbrandIndex, which only the reset button
         * writes.
         */
        public SxBrandGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(brandList.get(position).brandname);

            // A selected cell gets the border, the visible mark icon and red text. The others get
            // the plain background, a hidden icon and grey #999999 text. The other three filter
            // adapters follow the same rule.
            if (position == clickbrandIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }
    }

    // 分类
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Built on cateList; getView reads cateList for labels and highlights clickIndex.
         */
        public SxGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).catname);
            if (position == clickIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }
    }

    // 类型
    class SxLeixingGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Built on leixingList; labels cells with name and highlights clickleixingIndex.
         */
        public SxLeixingGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(leixingList.get(position).name);
            if (position == clickleixingIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }
    }

    // 城市
    class SxCityGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        /**
         * Built on cityList; labels cells with areaname and highlights clickcityIndex.
         */
        public SxCityGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cityList.get(position).areaname);
            if (position == clickcityIndex) {
                rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return view;
        }
    }
}
