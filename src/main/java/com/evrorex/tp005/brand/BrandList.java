/*
 * Shows the brands of module "13" as a list nested in the header of a pull-to-refresh list, with
 * the advert image and banner pager above it and category tabs in the page layout. initData sends
 * requests for the advert, the filter types and areas, the categories and page 1 of brands, and
 * onfinish routes each reply by its tag into fields that the adapters read directly. The category
 * tabs, the filter panel, load-more and the favourite reload all build their requests from the
 * same fields (mCatid, keyword, cityid, leixingid, page), so a change made along one path carries
 * into the others.
 */
package com.evrorex.tp005.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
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
 * 品牌列表页面
 *
 */
public class BrandList extends BaseActivity implements
        RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * The root inflated in setContentView; initView finds the title bar, list and tabs in it
     * through the activity, and everything else in the list header.
     */
    private View view;
    private ImageButton btn_right;
    private RefreshListView refresh_lv;
    private HorizontalListView toolsView;
    /**
     * Hides the cateList declared in BaseActivity; every use in this class, including the tab and
     * panel adapters, reads this field, which the "zxcate" reply replaces.
     */
    private List<CateListBean> cateList;
    /**
     * Rebuilt on each non-empty category reply and notified when a tab is tapped.
     */
    private ToolsViewAdapter<CateListBean, Object> toolsViewAdapter;

    /**
     * Replaced by each non-empty "list1" reply, grown in place by "more" and emptied in place by
     * an empty "list1"; GridViewAdapter, the row tap and shoucangRequest all index this field.
     */
    private List<BrandBean> artiList;
    private GridViewAdapter<Object, BrandBean> gridViewAdapter;
    private MyListView defult2List;

    /**
     * These hide BaseActivity's fields of the same names; initView fills them from the default
     * display in pixels.
     */
    private int height, width;

    private ImageButton fabu;
    private View reFview;
    private ImageButton saixuan;

    /**
     * Category behind the current listing, "" for none: a tab tap sets it, confirming the panel
     * copies catid2 into it, and load-more and the favourite reload send it again.
     */
    private String mCatid = "";
    /**
     * Number of the page last asked for; set to 1 by a tab tap, the panel's confirm and a page-1
     * fetch in initData, and raised by onLoadMore before each further page.
     */
    private int page = 1;

    // 弹出筛选
    private PopupWindow window1;
    /**
     * Reset button of the filter panel, looked up again in each freshly inflated panel.
     */
    private TextView chongzhi;

    // 初始化弹出筛选
    protected void showPopupw1() {
        // One PopupWindow is kept and reused. Size, focus, animation and content are set again on
        // every opening.
        if (window1 == null) {
            window1 = new PopupWindow(context);
        }
        // The panel is the screen width less 200 px, measured in initView. On a 1080 px screen it
        // is 880 px wide, anchored to the right, so a 200 px strip on the left stays visible.
        window1.setWidth(width - 200);
        window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the keyword field receive typing inside the popup.
        window1.setFocusable(true);
        window1.setAnimationStyle(R.style.AnimBottom2);
        window1.setTouchable(true);
        // A fully transparent background, so only the inflated layout shows. A PopupWindow also
        // needs some background drawable for outside touches and the back key to dismiss it on
        // older platforms.
        ColorDrawable dw = new ColorDrawable(0x00);
        window1.setBackgroundDrawable(dw);
        // This dims the page while the panel is open. The dismiss listener below restores it to
        // 1f, so every path that closes the panel undoes the dim.
        backgroundAlpha(0.4f);
        // A fresh panel view is inflated on each opening, so the grids, their adapters and every
        // listener below are built again and the previous panel's views are dropped.
        View view = View.inflate(context, gRes.getLayoutId("layout_buy_shaixuan"),
                null);
        // These fields are rebound to the new panel, so the reset and confirm listeners act on the
        // panel now on screen.
        edit = (EditText) view.findViewById(gRes.getViewId("edit"));
        yes = (TextView) view.findViewById(gRes.getViewId("yes"));
        chongzhi = (TextView) view.findViewById(gRes.getViewId("chongzhi"));

        GridView fenleiGrid = (GridView) view.findViewById(gRes
                .getViewId("fenlei"));
        GridView shenfenGrid = (GridView) view.findViewById(gRes
                .getViewId("shenfen"));
        GridView leixingGrid = (GridView) view.findViewById(gRes
                .getViewId("leixing"));
        GridView brandGrid = (GridView) view.findViewById(gRes
                .getViewId("brand"));

        // The ids come from the remembered indices, so reopening the panel keeps the last choice.
        // The city, type and category lists must already be loaded and the indices must be in
        // range.
        cityId = cityList.get(clickcityIndex).areaid;
        leixingId = leixingList.get(clickleixingIndex).id;
        catid2 = cateList.get(clickIndex).catid;

        // A grid only gets an adapter when its list holds data. Otherwise the grid stays empty.
        if (cateList != null && cateList.size() > 0) {

            // Each grid adapter wraps the activity's list, and its getView reads the list field
            // and the matching index field rather than its own copy, so a tap only has to change
            // the index and notify.
            sxGridViewAdapter = new SxGridViewAdapter<CateListBean, Object>(
                    cateList, context);
            fenleiGrid.setAdapter(sxGridViewAdapter);
        }
        if (cityList != null && cityList.size() > 0) {
            sxCityGridViewAdapter = new SxCityGridViewAdapter<CateListBean, CateListBean>(
                    cityList, context);
            shenfenGrid.setAdapter(sxCityGridViewAdapter);
        }
        if (leixingList != null && leixingList.size() > 0) {
            sxLeixingGridViewAdapter = new SxLeixingGridViewAdapter<SettingBean, CateListBean>(
                    leixingList, context);
            leixingGrid.setAdapter(sxLeixingGridViewAdapter);
        }

        // A category tap moves the highlight and records the choice in catid2; the listing itself
        // changes only when the panel is confirmed.
        fenleiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // This index is read by SxGridViewAdapter.getView to pick the highlighted cell.
                // Redrawing the grid moves the highlight.
                clickIndex = position;
                catid2 = cateList.get(position).catid;
                sxGridViewAdapter.notifyDataSetChanged();

            }
        });

        // An area tap records areaid in cityId until confirm; the highlight follows
        // clickcityIndex.
        shenfenGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                clickcityIndex = position;
                cityId = cityList.get(position).areaid;
                sxCityGridViewAdapter.notifyDataSetChanged();

            }
        });

        // A type tap records the type id in leixingId until confirm.
        leixingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clickleixingIndex = position;
                leixingId = leixingList.get(position).id;
                sxLeixingGridViewAdapter.notifyDataSetChanged();
            }
        });

        chongzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset puts every choice back on the first entry and clears the keyword. Nothing
                // is sent until the confirm button is pressed.
                clickIndex = 0;
                clickcityIndex = 0;
                clickleixingIndex = 0;
                clickbrandIndex = 0;
                // The ids are read again from the first entries so they agree with the highlight
                // just reset; like the opening lines, this needs all three lists loaded.
                cityId = cityList.get(clickcityIndex).areaid;
                leixingId = leixingList.get(clickleixingIndex).id;
                catid2 = cateList.get(clickIndex).catid;

                // Notifying each grid redraws every cell against the reset indices.
                sxGridViewAdapter.notifyDataSetChanged();
                sxCityGridViewAdapter.notifyDataSetChanged();
                sxLeixingGridViewAdapter.notifyDataSetChanged();
                edit.setText("");
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    // An empty keyword is sent as an empty string. The brand filter is always sent
                    // as "". The filter pages from its own first page, and load-more keeps it.
                    String kw = edit.getText().toString();
                    page = 1;
                    mCatid = catid2;
                    keyword = kw;
                    cityid = cityId;
                    leixingid = leixingId;
                    if (kw != null) {
                        // The five-argument request sends the chosen category, keyword, area and
                        // type with page 1 and an empty brand; its "list1" reply replaces the grid
                        // and decides whether load-more stays on.
                        listRequest(catid2, kw, cityId, leixingId, "");
                    } else {
                        listRequest(catid2, "");
                    }
                    // The panel closes whether or not building the request throws.
                    window1.dismiss();
                } catch (Exception e) {
                    window1.dismiss();
                    e.printStackTrace();
                }
            }
        });
        // The new panel view replaces whatever the previous opening left as content.
        window1.setContentView(view);
        window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // refresh_lv only supplies the window token. Gravity.RIGHT pins the panel to the right
        // edge at full height.
        window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
    }

    /**
     * 初始化refresh_lv
     */
    private void initRefresh_lv() {

        // 设置加载数据的适配器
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
                // There are zero rows. All visible content lives in the header view added in
                // initView, so getView is not asked for any row.
                return 0;
            }
        });
        // 刷新的事件

        refresh_lv.setOnRefreshListener(this);
    }

    private int i = 0;
    /**
     * The banner pager inside the list header; initViews sizes it, wires its page changes to this
     * activity and swaps its scroller.
     */
    private LoopViewPager loopViewPager;
    private ArrayList<String> imageUris; // 图片
    /**
     * Caption in the header, set to the selected banner entry's title in onPageSelected.
     */
    private TextView title; // 头部
    /**
     * Strip of dot views in the header; onPageSelected restyles its children by banner position.
     */
    private LinearLayout ll;

    /**
     * Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller to control
     * page-change animation speed. If the field is missing or not accessible, the exception is
     * swallowed and the default scroller stays. loopViewPager must be assigned first.
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = null;
            // The field is looked up on ViewPager itself because getDeclaredField sees only a
            // class's own fields; set then needs loopViewPager to be a ViewPager instance, or
            // IllegalArgumentException is thrown and swallowed below.
            mScroller = ViewPager.class.getDeclaredField("mScroller");//mScroller is field of ViewPager
            // setAccessible lifts the private modifier for this Field object only.
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
            mScroller.set(loopViewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private void initViews(View v) {
        imageUris = new ArrayList<String>();
        // Looked up in the view passed in, which is the list header, not in the activity layout.
        loopViewPager = (LoopViewPager) v.findViewById(gRes.getViewId("pager"));


        // The cast requires the pager's parent in pager_brand1 to be a RelativeLayout. Any other
        // parent throws ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager
                .getLayoutParams(); //取控件loopViewPager当前的布局参数


        // The pager is one third of the screen height, e.g. 1920 px gives 640 px. This local
        // shadows the height field.
        int height = (int) (ScreenUtils.getScreenHeight(context) / 3.0F);// 控件的高设成屏幕高度的三分之一
        linearParams.height = height;
        // The params are set back on the pager so the new height takes effect on the next layout.
        loopViewPager.setLayoutParams(linearParams); //使设置好的布局参数应用到控件loopViewPager


        // Two pages are kept alive on each side of the current one.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);

        // This activity receives page changes, so onPageSelected keeps the caption and dots in
        // step with the pager.
        loopViewPager.setOnPageChangeListener(this);
        setViewPagerScrollSpeed();

    }

    private void lbtRequest() { // 轮播图片
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "23");
        // The tag "lbt" routes the response to the banner branch of onfinish.
        setRequst(params, "lbt");
    }

    /**
     * This always asks for page 1 with 10 items. The "list1" response replaces the whole list. The
     * 10 must match the size check in onfinish that ends load-more.
     */
    private void listRequest(String catid, String kw) { // 品牌
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "13");
        // Page 1 is sent whatever the page field holds; the favourite reload relies on this to
        // show the first page again.
        params.put("page", "1");
        params.put("catid", catid);
        // kw is the text typed in the panel, or "" on the tab and favourite paths.
        params.put("kw", kw);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        params.put("msgtypeid", "3");
        setRequst(params, "list1");
    }

    /**
     * Same as the two-argument form, plus the area, type and brand filters from the filter panel.
     */
    private void listRequest(String catid, String kw, String areaid,
                             String typeid, String brandid) { // 品牌
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "13");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", kw);
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        params.put("msgtypeid", "3");
        // initData passes the last applied cityid and leixingid here, both "" until the panel is
        // confirmed; the panel's confirm passes its own chosen ids.
        params.put("areaid", areaid);
        params.put("typeid", typeid);
        params.put("brandid", brandid);
        setRequst(params, "list1");
    }

    /**
     * The "more" response is appended to the current list. catid is carried with the keyword and
     * the area and type that the filter panel applied last.
     */
    private void listMoreRequest(String catid, String page) { // 品牌
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "13");
        params.put("page", page);
        params.put("catid", catid);
        params.put("kw", keyword);
        params.put("areaid", cityid);
        params.put("typeid", leixingid);
        params.put("pagenum", "10");
        params.put("ordertype", "addtime");
        params.put("orderby", "desc");
        params.put("msgtypeid", "3");
        setRequst(params, "more");
    }


    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "13");
        params.put("ctype", "3");
        // The reply comes back under "zxcate", where a non-empty list sets cateList, gives catid2
        // a default and builds the tabs.
        setRequst(params, "zxcate");
    }

    private void getCityRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "area");
        params.put("type", "1");
        // The reply under "city" replaces cityList, which the panel's area grid and its opening
        // lines read.
        setRequst(params, "city");
    }

    private void getleixingRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "setting");
        params.put("item", "13");
        params.put("type", "1");
        params.put("item_key", "type");
        // The reply under "leixing" replaces leixingList for the panel's type grid.
        setRequst(params, "leixing");
    }

    /**
     * Responses are dispatched by the tag given to setRequst. The pull-to-refresh header is
     * completed after every tag, including ones this method does not handle.
     */
    @Override
    protected void onfinish(String result, String tag) {
        // The load-more listener is registered again on every response.
        refresh_lv.setOnLoadListener(this);
        if (tag.equals("lbt")) {
            lbtList = JSON.parseArray(result, Def1LbtBean.class);
            try {
                // Only the first banner entry is used. An empty list or a missing field throws,
                // and the exception is caught and logged here.
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggaowei);
                // The listener reads lbtList when tapped, so it follows whichever advert reply
                // came last.
                guanggaowei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty image_url means the banner has no link, so a tap does nothing.
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context,
                                    WebViewActivty.class);
                            intent.putExtra("data", lbtList.get(0).image_url);
                            intent.putExtra("title", lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (tag.equals("zxcate")) {
            cateList = JSON.parseArray(result, CateListBean.class);
            // Tabs are rebuilt only for a non-empty reply; an empty one leaves any earlier tabs
            // and catid2 as they were.
            if (cateList != null && cateList.size() > 0) {
                // The filter category defaults to the first category once categories arrive.
                catid2 = cateList.get(0).catid;
                toolsViewAdapter = new ToolsViewAdapter<CateListBean, Object>(
                        cateList, context);
                // A new adapter redraws every tab; clickindex is kept, so the tab chosen by index
                // stays highlighted.
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (tag.equals("list1")) {// 品牌
            // A body of six characters or fewer, e.g. "[]", counts as no results.
            if (result.length() > 6) {
                // Each page-1 reply replaces artiList with a new list object, and a new
                // GridViewAdapter is bound to the nested list over it.
                artiList = JSON.parseArray(result, BrandBean.class);
                if (artiList != null && artiList.size() > 0) {
                    gridViewAdapter = new GridViewAdapter<Object, BrandBean>(
                            artiList, context);
                    defult2List.setAdapter(gridViewAdapter);
                    // Fewer than 10 items, the page size sent in the request, marks the last page
                    // and turns load-more off.
                    if (artiList.size() < 10) {
                        refresh_lv.onLoadMoreComplete();
                        refresh_lv.setCanLoadMore(false);
                    }
                } else {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                // Clearing and rebinding removes stale brands when a new query returns nothing.
                if (artiList != null && artiList.size() > 0) {
                    artiList.clear();
                    gridViewAdapter = new GridViewAdapter<Object, BrandBean>(
                            artiList, context);
                    defult2List.setAdapter(gridViewAdapter);
                }
                // Load-more is off after a short body, whether or not brands were on screen
                // before.
                refresh_lv.setCanLoadMore(false);
            }

        } else if (tag.equals("more")) {// 品牌
            List<BrandBean> more;
            more = JSON.parseArray(result, BrandBean.class);
            // An empty body parses to null: no items, like an empty page.
            if (more == null) {
                more = new ArrayList<BrandBean>();
            }
            if (result.length() > 6) {
                // For example, a body longer than six characters that holds 4 brands shows the
                // message, turns load-more off and still appends the 4 below; a full 10 leaves
                // load-more on.
                if (more.size() < 10) {
                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }

            // New items go into artiList, which GridViewAdapter reads directly, so notifying the
            // adapter is enough. If artiList is null, the items are dropped.
            for (BrandBean brandBean : more) {

                if (artiList != null) {
                    artiList.add(brandBean);
                }
            }
            // An adapter exists only once a page-1 reply has bound one.
            if (gridViewAdapter != null) {
                gridViewAdapter.notifyDataSetChanged();
            }
            // Every "more" reply ends the load-more in progress, whether the page was full or
            // short.
            refresh_lv.onLoadMoreComplete();
        } else if (tag.equals("shoucang")) {
            TongYongBean tyBean = JSON.parseObject(result, TongYongBean.class);
            // When the reply parses, status picks the message; any status other than "1", "0" and
            // "4" shows nothing.
            if (tyBean != null) {
                // Status "1" means added and "4" means removed. Both reload page 1 of the current
                // category. Status "0" only shows a message.
                if (tyBean.status.equals("1")) {
                    alertToast("收藏成功");
                    // Reloads page 1 of mCatid with no keyword; area and type are not sent on this
                    // path.
                    listRequest(mCatid, "");
                } else if (tyBean.status.equals("0")) {
                    alertToast("收藏失败");
                } else if (tyBean.status.equals("4")) {
                    alertToast("取消成功");
                    listRequest(mCatid, "");
                }
            }
        } else if (tag.equals("city")) {
            // Kept for the filter panel, whose opening and reset read entries from it.
            cityList = JSON.parseArray(result, CateListBean.class);
        } else if (tag.equals("leixing")) {
            leixingList = JSON.parseArray(result, SettingBean.class);
        } else if (tag.equals("brand")) {
            // Read by SxBrandGridViewAdapter when it draws.
            brandList = JSON.parseArray(result, SettingBean.class);
        }
        refresh_lv.onRefreshComplete();

    }

    @Override
    protected void setContentView() {
        // Inflated without a parent, kept in view, then set as the whole content; findViewById on
        // the activity searches it from here on.
        view = View.inflate(context, gRes.getLayoutId("brand1"), null);
        setContentView(view);
    }

    @Override
    protected void setOnClickListener() {
        // The right title button opens the personal centre.
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);

            }
        });
        // A tab tap starts a fresh listing of that category and drops the filters applied from the
        // panel.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                page = 1;
                // clickindex starts at -1, so no category tab is highlighted until one is tapped.
                // mCatid is kept for load-more; the panel's keyword, area and type no longer apply.
                clickindex = position;
                mCatid = cateList.get(position).catid;
                keyword = "";
                cityid = "";
                leixingid = "";

                // The two-argument request leaves out area and type, in line with the fields just
                // cleared, so load-more pages match page 1.
                listRequest(cateList.get(position).catid, "");
                // Notifying redraws the tabs so the highlight moves to the tapped one.
                toolsViewAdapter.notifyDataSetChanged();
            }
        });
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap on a position outside artiList is ignored.
                try {
                    Intent intent = new Intent(context, BrandShow.class);
                    // The brands form their own list inside the header, so position is already an
                    // index into artiList.
                    intent.putExtra("id", artiList.get(position).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {
                }

            }
        });

    }

    @Override
    protected void initData() {
        lbtRequest();

        // Each list is fetched only when missing or empty. A pull-to-refresh therefore reloads the
        // banner but not data already held. A non-empty brand list is not requested again.
        if (leixingList == null || leixingList.size() <= 0) {
            getleixingRequest();
        }

        if (cityList == null || cityList.size() <= 0) {
            getCityRequest();
        }
        // A category list with a single entry is fetched again.
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }

        if (artiList == null || artiList.size() <= 0) {
            page = 1;
            // Page 1 goes out for mCatid with the last applied keyword, area and type, all ""
            // before any filter.
            listRequest(mCatid, keyword, cityid, leixingid, "");
        }
    }

    @Override
    protected void initView() {
        WindowManager wm = this.getWindowManager();
        height = wm.getDefaultDisplay().getHeight();// 获得屏幕宽高
        // width sizes the filter panel. height is not read.
        width = wm.getDefaultDisplay().getWidth();
        ((TextView) findViewById(gRes.getViewId("txt_title"))).setText("品牌");
        // btn_right, refresh_lv, the left button, fabu and the tabs are in the activity layout;
        // guanggaowei, the nested list, title and ll are read from the header.
        btn_right = (ImageButton) findViewById(gRes.getViewId("btn_right"));
        refresh_lv = (RefreshListView) findViewById(gRes
                .getViewId("refresh_lv"));
        saixuan = (ImageButton) findViewById(gRes.getViewId("btn_left"));
        fabu = (ImageButton) findViewById(gRes.getViewId("fabu"));
        // The header is inflated without a parent; addHeaderView below gives it its place in the
        // list.
        reFview = View.inflate(context, gRes.getLayoutId("pager_brand1"), null);
        // The header holds the banner, the advert image and the brand list. On older ListView
        // versions it must be added before setAdapter, which is why initRefresh_lv runs at the end
        // of this method.
        refresh_lv.addHeaderView(reFview);
        // Registered here and again at the start of every reply in onfinish.
        refresh_lv.setOnLoadListener(this);
        guanggaowei = (ImageView) reFview.findViewById(gRes
                .getViewId("guanggaowei"));
        toolsView = (HorizontalListView) findViewById(gRes
                .getViewId("tools_view2"));
        defult2List = (MyListView) reFview.findViewById(gRes
                .getViewId("defult2list"));


        title = (TextView) reFview.findViewById(gRes.getViewId("title"));

        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // INVISIBLE keeps the button's space in the title bar while hiding it.
        saixuan.setVisibility(View.INVISIBLE);

        // Banner setup works on the inflated header, so it runs after reFview exists.
        initViews(reFview);
        initRefresh_lv();
    }

    /**
     * The horizontal category tabs. Labels come from cateList, and the tab at clickindex is shown
     * black and bold.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        private TextPaint tp;

        public ToolsViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new tab view is inflated on every call; convertView is not reused.
            View xView = View.inflate(context,
                    gRes.getLayoutId("brand_tools_listview_item1"), null);
            LinearLayout rl = (LinearLayout) xView.findViewById(gRes
                    .getViewId("rl"));
            // Each tab is (screen width - 120) / 3. On a 1080 px screen that is 320 px, so three
            // tabs fit at once.
            rl.getLayoutParams().width = (ScreenUtils
                    .getScreenWidth(context) - 120) / 3;
            ImageView img = (ImageView) xView.findViewById(gRes
                    .getViewId("img"));

            TextView name = (TextView) xView.findViewById(gRes
                    .getViewId("name"));

            if (clickindex == position) {
                name.setTextColor(Color.BLACK);

                tp = name.getPaint();
                // The Paint belongs to this TextView. Both branches set bold explicitly.
                tp.setFakeBoldText(true);
            } else {
                tp = name.getPaint();
                name.setTextColor(Color.GRAY);

                tp.setFakeBoldText(false);
            }
            // The label comes from the cateList field, not from the adapter's own list; the two
            // are the same object when onfinish builds the tabs.
            name.setText(cateList.get(position).catname);

            return xView;
        }

    }

    /**
     * -1 means no category tab is selected. The panel indices below start at 0, the first entry of
     * each list.
     */
    private int clickindex = -1;
    /**
     * Panel highlight indices; each names an entry of its list, and taps and reset keep the
     * matching id field in step.
     */
    private int clickIndex = 0;//分类
    private int clickcityIndex = 0;//地区
    private int clickleixingIndex = 0;//类型
    private int clickbrandIndex = 0;//品牌

    /**
     * Stays "" until categories load or the panel picks one.
     */
    private String catid2 = ""; // 筛选获取的catid
    /**
     * Chosen in the panel and held until confirm copies them to cityid and leixingid; null until
     * the panel first opens.
     */
    private String cityId;// 地区
    private String leixingId;// 类型
    private String brandId;// 品牌
    // 确定后的关键词、地区和类型，加载更多也带上
    private String keyword = "";
    private String cityid = "";
    private String leixingid = "";

    public class viewHolder {
        TextView title;
        TextView time;
        TextView author;
        TextView pinglun;
        ImageView image;

    }

    /**
     * Rows come from artiList itself, not from the list passed to the constructor. The activity
     * and the adapter therefore share one list.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        private ImageView img;
        private TextView title;
        private TextView body;
        private TextView num;
        private TextView address;
        private TextView date;
        private ImageView shoucang;
        private TextView pinglun;
        private LinearLayout ll;
        private View view;
        private TextView qiding;
        private TextView yishou;
        private String unit;
        private TextView money;
        private TextView netaddr;
        private ImageView image;

        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is never reused. The fields only
            // hold the most recently built row.
            view = View.inflate(context,
                    gRes.getLayoutId("brand_list_gridview_item3"), null);
            img = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            num = (TextView) view.findViewById(gRes.getViewId("num"));
            address = (TextView) view.findViewById(gRes.getViewId("address"));
            // Rows are read from artiList by position; the adapter's own list is used only for the
            // row count, and the two are the same object after a "list1" reply.
            final BrandBean brandBean = artiList.get(position);
            if (brandBean != null) {
                // The thumb goes through MCResource.valueOf before loading; the same default
                // drawable shows while loading and on failure.
                Picasso.with(context)
                        .load(MCResource.valueOf(brandBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(img);

                title.setText(brandBean.title);
                body.setText(brandBean.introduce);
                num.setText("浏览次数：" + brandBean.comment);
                address.setText("地址：" + brandBean.address);

            }
            return view;

        }

        /**
         * del adds del=1 to remove the favourite instead of adding it. The "shoucang" branch of
         * onfinish handles the result.
         */
        protected void shoucangRequest(int position, boolean del) {
            RequestParams params = new RequestParams();
            if (del) {// 为true说明取消收藏
                // del goes in first; its presence alone turns the request into a removal.
                params.put("del", "1");
            }
            params.put("act", "favorite");
            params.put("mid", "6");
            params.put("appauth", "1");
            // position must be within artiList.
            params.put("itemid", artiList.get(position).itemid);
            setRequst(params, "shoucang");
        }
    }

    /**
     * 筛选弹出的分类gridview 的adapter
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell per call, from the item layout that all the panel grids share.
            View xView = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);

            ImageView iv = (ImageView) xView
                    .findViewById(gRes.getViewId("iv"));
            RelativeLayout rl = (RelativeLayout) xView.findViewById(gRes
                    .getViewId("rl_bj"));
            TextView tv = (TextView) xView
                    .findViewById(gRes.getViewId("tv"));

            // The label is read from the cateList field at this position, so the field and the
            // list given to the adapter must agree.
            tv.setText(cateList.get(position).catname);
            // The selected cell gets the border drawable, a visible marker and red text; every
            // other cell gets the plain background, a hidden marker and gray text.
            if (position == clickIndex) {
                rl.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl.setBackgroundResource(gRes
                        .getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }

            return xView;
        }
    }

    /**
     * 筛选弹出的地区gridview 的adapter
     */
    class SxCityGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxCityGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View xView = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);

            ImageView iv = (ImageView) xView
                    .findViewById(gRes.getViewId("iv"));
            RelativeLayout rl = (RelativeLayout) xView.findViewById(gRes
                    .getViewId("rl_bj"));
            TextView tv = (TextView) xView
                    .findViewById(gRes.getViewId("tv"));

            // Labels come from cityList's areaname; clickcityIndex picks the highlighted cell.
            tv.setText(cityList.get(position).areaname);
            if (position == clickcityIndex) {
                rl.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl.setBackgroundResource(gRes
                        .getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }

            return xView;
        }
    }

    /**
     * 筛选弹出的类型gridview 的adapter
     */
    class SxLeixingGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxLeixingGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View xView = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);

            ImageView iv = (ImageView) xView
                    .findViewById(gRes.getViewId("iv"));
            RelativeLayout rl = (RelativeLayout) xView.findViewById(gRes
                    .getViewId("rl_bj"));
            TextView tv = (TextView) xView
                    .findViewById(gRes.getViewId("tv"));

            // Labels come from leixingList's name; clickleixingIndex picks the highlighted cell.
            tv.setText(leixingList.get(position).name);
            if (position == clickleixingIndex) {
                rl.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl.setBackgroundResource(gRes
                        .getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }

            return xView;
        }
    }

    /**
     * 筛选弹出的品牌gridview 的adapter
     */
    class SxBrandGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        public SxBrandGridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View xView = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);

            ImageView iv = (ImageView) xView
                    .findViewById(gRes.getViewId("iv"));
            RelativeLayout rl = (RelativeLayout) xView.findViewById(gRes
                    .getViewId("rl_bj"));
            TextView tv = (TextView) xView
                    .findViewById(gRes.getViewId("tv"));

            // Labels come from brandList's brandname; clickbrandIndex picks the highlighted cell.
            tv.setText(brandList.get(position).brandname);
            if (position == clickbrandIndex) {
                rl.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl.setBackgroundResource(gRes
                        .getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                tv.setTextColor(Color.parseColor("#999999"));
            }

            return xView;
        }
    }

    /**
     * Advert image in the header; the "lbt" reply loads the first entry's thumb into it and sets
     * its tap to open that entry's link.
     */
    private ImageView guanggaowei;
    /**
     * Last advert reply; the image's tap and onPageSelected both index it.
     */
    private List<Def1LbtBean> lbtList;

    private int currentItem;
    /**
     * The dot marked last; starting at 0, the first selection resets dot 0 before marking the new
     * one.
     */
    private int oldPosition;
    /**
     * Keyword field and confirm button of the panel, rebound on each opening.
     */
    private EditText edit;
    private TextView yes;
    private TextView start;
    private TextView end;

    /**
     * Areas for the panel as CateListBean rows, read by areaid and areaname.
     */
    private List<CateListBean> cityList;
    /**
     * Types for the panel, read by id and name; the brand list below uses the same bean, read by
     * brandname.
     */
    private List<SettingBean> leixingList;
    private List<SettingBean> brandList;
    /**
     * Recreated on each panel opening when the list behind them has entries; reset notifies all
     * three.
     */
    private SxGridViewAdapter<CateListBean, Object> sxGridViewAdapter;
    private SxCityGridViewAdapter<CateListBean, CateListBean> sxCityGridViewAdapter;
    private SxLeixingGridViewAdapter<SettingBean, CateListBean> sxLeixingGridViewAdapter;
    private SxBrandGridViewAdapter<SettingBean, CateListBean> sxBrandGridViewAdapter;

    /**
     * The dot strip in ll must have a child for every page, and lbtList must have an entry for
     * every page. The old dot is reset before the new one is marked.
     */
    @Override
    public void onPageSelected(int position) {
        title.setText(lbtList.get(position).title);
        ll.getChildAt(oldPosition).setBackgroundResource(
                gRes.getDrawableId("btn"));
        ll.getChildAt(position).setBackgroundResource(
                gRes.getDrawableId("btn_cur"));
        // currentItem and oldPosition both follow the selected page; the next selection resets
        // this dot through oldPosition.
        currentItem = position;
        oldPosition = position;
    }

    /**
     * Drag progress needs no handling; only the selected page changes the caption and dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * State changes are not acted on.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // initData starts paging over from the first page when it asks for the list again.
        initData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is raised before the request, so the first load-more asks for page 2.
        page++;
        // The raised counter goes out as text along with mCatid.
        listMoreRequest(mCatid, page + "");
    }
}
