/*
 * Builds a home screen page whose scrolling body is a RefreshListView. The list carries one header
 * layout with a looping image banner and its dots, a tool grid, a two-item goods grid, a
 * horizontal strip of the remaining goods, a mall category strip and a horizontal news strip. Each
 * of seven request methods hands a parameter set and a tag to setRequst, and onfinish branches on
 * that same tag to parse the JSON with fastjson, store a list in a field and install a fresh
 * adapter. The constructor, inData and pull-to-refresh all fire the same seven requests. The click
 * listeners from setOnclick index into those same fields by position, so they act on whatever list
 * the latest handled response left there.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleList;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Article.CompanyShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyApplication;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.exhibit.ExhibitList;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.info.InfoList;
import com.evrorex.tp005.job.JobList;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.quote.QuoteList;
import com.evrorex.tp005.sell.SellList;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the refresh listener so a pull reloads everything, and both page-change listener
 * interfaces, so one onPageSelected moves the banner's dot highlight whichever interface
 * LoopViewPager's setOnPageChangeListener takes.
 */
public class Index1_8 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Request code for the scan activity; its result goes back to MainActivity, because the click
     * handler starts the scan through the context cast to that type.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private int lbindex = 0;
    private boolean islubo = true;
    private int clickIndex = 0;
    /**
     * News articles from the list1 response; the news strip's adapter and its click handler both
     * index into this list by position.
     */
    private List<ArticleListBean> artiList;
    /**
     * Tool grid entries: the mainmenu items whose setting is "1", with a mid 100 entry placed
     * first and a mid 101 entry placed last. ToolsViewAdapter and the tool click handler both
     * index into it.
     */
    private ArrayList<TongYongBean> beans;
    private List<CateListBean> cateList;
    /**
     * Categories from the company response, handed to CompanyShow by the mid 100 tool; null until
     * that response has been parsed.
     */
    private List<CateListBean> comcateList;
    private MyGridView defult1List;
    private HorizontalListView defult2List;
    private MallListAdapter goodsListAdapter;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private List<Def1LbtBean> guanggaoList;
    private ImageView image;
    private int itemid;
    private MallListAdapter1 jiListAdapter;
    private int mPosition;
    private List<CateListBean> mallCateList;
    /**
     * Goods from the goodsList response; positions 0 and 1 feed defult1List, and positions from 2
     * on feed defult2List.
     */
    private List<MallBean> mallList;
    private HorizontalListView mall_cate;
    private SharedPrefUtil prefUtil;
    private ImageButton saixuan;
    private List<EnterpriseBean> storeList;
    private HorizontalListView sy_news_lv;
    private List<TongYongBean> tongYongBeans;
    private MyGridView toolsView;
    private ToolsViewAdapter toolsViewAdapter;
    /**
     * Categories from the aboutus response, handed to CompanyShow by the mid 101 tool.
     */
    private List<CateListBean> uscateList;
    /**
     * Filled from the item_value key of a mainlist response.
     */
    private String phoneString = "";
    private LoopViewPager loopViewPager;
    /**
     * Banner slides; starts as two placeholders built in initViews and is reassigned whenever a
     * long enough lbtindex1 response arrives.
     */
    private List<Def1LbtBean> lbtList;
    private LinearLayout lldot;
    private ImageButton qrcode;
    private ImageButton btn_right;
    private String mCatid = "";
    private RefreshListView refresh_lv;
    private View reFview;
    private Animation animation;
    private TextView search;

    // 构造
    public Index1_8(Context context) {
        super(context);
        // lbtRequest dereferences loopViewPager, which only initViews assigns, so these calls need
        // initView to have run before this point.
        lbtRequest();
        mallcateRequest();
        cateRequest();
        GoodsListRequest();
        zxListRequest("", "");
        aboutusRequest();
        companyRequest();
    }

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The outer layout holds the title bar buttons and the list; the banner, goods, categories
        // and news sit in a separate header layout inflated next.
        View view = View.inflate(context, gRes.getLayoutId("index_2_1"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn8"), null);
        // The header is added before initRefresh_lv sets the list's adapter, and it becomes the
        // list's only visible content.
        refresh_lv.addHeaderView(reFview);
        toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        defult1List = (MyGridView) reFview.findViewById(gRes.getViewId("defult1list"));
        sy_news_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        defult2List = (HorizontalListView) reFview.findViewById(gRes.getViewId("defult2list"));
        mall_cate = (HorizontalListView) reFview.findViewById(gRes.getViewId("mall_cate"));
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // initViews must run before inData, because lbtRequest touches the pager that initViews
        // finds and sets up.
        initViews(reFview);
        initRefresh_lv();
        // Fires the same seven requests as the constructor; onfinish handles each tag identically
        // whichever call the response answers.
        inData(mPosition);
        return view;
    }

    /**
     * Installs an adapter with zero rows, so the list shows only the header view, and registers
     * this page for pull-to-refresh, which lands in onRefresh.
     */
    private void initRefresh_lv() {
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

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child,
     * then subtracts one row height. Example: first visible position 2, child top -30 and height
     * 100 give 30 + 200 - 100 = 130. With no child laid out it returns 0.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    // 请求全部数据
    @Override
    public void inData(int mPosition) {
        // Stores the position so that onRefresh can pass the same value back in later.
        this.mPosition = mPosition;
        lbtRequest();
        mallcateRequest();
        cateRequest();
        GoodsListRequest();
        zxListRequest("", "");
        aboutusRequest();
        companyRequest();
    }

    /**
     * Gives the banner two blank placeholder slides and one dot per slide, so the header has a
     * working pager before the lbtindex1 response replaces both.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Keeps two pages on each side of the current one alive.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<>();
        Def1LbtBean bean = new Def1LbtBean();
        // The blank image_url fails MyAdapter's non-empty check, so tapping a placeholder slide
        // opens nothing.
        bean.thumb = "";
        bean.image_url = "";
        Def1LbtBean bean1 = new Def1LbtBean();
        bean1.thumb = "";
        bean1.image_url = "";
        lbtList.add(bean);
        lbtList.add(bean1);
        // Clears old dots first, so repeated calls do not stack extra indicators. Each dot starts
        // with the unselected btn drawable and a 10 pixel left margin.
        lldot.removeAllViews();
        for (Def1LbtBean lbtBean : lbtList) {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(gRes.getDrawableId("btn"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);
            iv.setLayoutParams(params);
            lldot.addView(iv);
            lldot.setGravity(Gravity.CENTER);
        }
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    // 轮播图request
    private void lbtRequest() {
        // Sets the pager's isStop flag before asking for new slides; onfinish also calls
        // stopImageTimerTask before it swaps adapters.
        loopViewPager.isStop = true;
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        // The response comes back to onfinish under tag lbtindex1, which rebuilds the dots and the
        // pager adapter.
        setRequst(params, "lbtindex1");
    }

    /**
     * 商品列表
     */
    private void GoodsListRequest() {
        // Queries the list action for mid 16 with pagenum 10; the goodsList response fills
        // mallList and both goods adapters.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    /**
     * 资讯列表
     */
    private void zxListRequest(String elite, String catid) {
        // The same list query with mid 21; its list1 response feeds the news strip.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    // cate请求
    private void cateRequest() {
        // A column query with ctype 4; its mainmenu response becomes the tool grid.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("ctype", "4");
        setRequst(params, "mainmenu");
    }

    // 商城分类
    private void mallcateRequest() {
        // A column query for mid 16 with ctype 2; its mallcate1 response fills the mall category
        // strip.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mallcate1");
    }

    // 企业简介
    private void companyRequest() {
        // The same store query as aboutusRequest plus is_show 1, with the siteid string resource
        // as userid. The company response fills comcateList, which the mid 100 tool opens.
        RequestParams params = new RequestParams();
        params.put("act", "show_store");
        params.put("type", "6");
        params.put("is_show", "1");
        params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
        setRequst(params, "company");
    }

    // 关于我们
    private void aboutusRequest() {
        // Its aboutus response fills uscateList, which the mid 101 tool opens.
        RequestParams params = new RequestParams();
        params.put("act", "show_store");
        params.put("type", "6");
        params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
        setRequst(params, "aboutus");
    }

    /**
     * Groups the views found in one getView call. Each adapter creates a new holder and inflates a
     * new row on every call, ignoring convertView, so nothing is cached between calls.
     */
    public class viewHolder {
        public ImageView thumb;
        TextView title;
        public ImageView logo;
        public TextView introduce;
        public TextView price;
        public TextView tejia;
        public TextView yishou;
        public TextView zxzx;
        public TextView address;
        public TextView dianzan;
        public TextView storeName;
        public LinearLayout img_ll;
        public ImageView store_img;
        public TextView ind;
        public TextView fans;
        public TextView update;
        public LinearLayout ll;
        public LinearLayout show_ll;
        public HorizontalListView horizon_list;
        public RelativeLayout item;
        TextView author;
        ImageView image;
        TextView pinglun;
        public TextView hits;
        TextView time;
    }

    @Override
    // 监听事件
    public void setOnclick() {
        qrcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast means the host context must be a MainActivity; any other context would
                // throw ClassCastException on this click.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallList.class);
                // Passes the catid and catname of the tapped category. mallCateList is set only by
                // a non-empty mallcate1 response, the same branch that installs this strip's
                // adapter.
                intent.putExtra("id", mallCateList.get(position).catid);
                intent.putExtra("name", mallCateList.get(position).catname);
                context.startActivity(intent);
            }
        });
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses the destination by the entry's mid, not its grid position; a mid with no
                // case here makes the tap do nothing. Every screen started through startAct opens
                // 300 ms after the tap.
                switch (beans.get(position).mid) {
                    case 0:
                        startAct(Home.class);
                        break;
                    case 2:
                        startAct(Center_Index.class);
                        break;
                    case 4:
                        startAct(EnterpriseList.class);
                        break;
                    case 5:
                        startAct(SellList.class);
                        break;
                    case 6:
                        startAct(BuyList.class);
                        break;
                    case 7:
                        startAct(QuoteList.class);
                        break;
                    case 8:
                        startAct(ExhibitList.class);
                        break;
                    case 9:
                        startAct(JobList.class);
                        break;
                    case 13:
                        startAct(BrandList.class);
                        break;
                    case 19:
                        startAct(Category.class);
                        break;
                    case 16:
                        startAct(Mall.class);
                        break;
                    case 21:
                        startAct(ArticleList.class);
                        break;
                    case 22:
                        startAct(InfoList.class);
                        break;
                    case 100:
                        try {
                            // Clears every flag, marks only the first category and passes the
                            // whole list with id 0. A null or empty comcateList throws here, and
                            // the catch shows a no-data toast instead.
                            for (int i = 0; i < comcateList.size(); i++) {
                                comcateList.get(i).flag = false;
                            }
                            comcateList.get(0).flag = true;
                            Intent intent = new Intent(context, CompanyShow.class);
                            intent.putExtra("id", 0);
                            intent.putExtra("data", (Serializable) comcateList);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("暂无数据");
                        }
                        break;
                    case 101:
                        try {
                            // Same steps as case 100, but with uscateList from the aboutus
                            // response.
                            for (int i = 0; i < uscateList.size(); i++) {
                                uscateList.get(i).flag = false;
                            }
                            uscateList.get(0).flag = true;
                            Intent intent = new Intent(context, CompanyShow.class);
                            intent.putExtra("id", 0);
                            intent.putExtra("data", (Serializable) uscateList);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("暂无数据");
                        }
                        break;
                }
            }
        });
        defult1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(context, MallShow.class);
                    // The position maps straight into mallList because this grid shows the first
                    // two goods.
                    intent.putExtra("id", mallList.get(position).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(context, MallShow.class);
                    // Adds 2 because this strip starts at mallList index 2, so tapping position 0
                    // opens the third good.
                    intent.putExtra("id", mallList.get(position + 2).itemid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    // The position maps straight into artiList, the list this strip's adapter was
                    // built from; catid is sent empty.
                    intent.putExtra("id", artiList.get(position).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onfinish(String result, String tag) {
        if (tag.equals("lbtindex1")) {
            // Responses of eight characters or fewer are ignored, which keeps the current slides
            // and dots. Longer ones reassign lbtList and clear the dots before the size check, so
            // a parse with no slides leaves the old adapter running with no dots.
            if (result.length() > 8) {
                lbtList = JSON.parseArray(result, Def1LbtBean.class);
                lldot.removeAllViews();
                if (lbtList != null && lbtList.size() > 0) {
                    for (Def1LbtBean lbtBean : lbtList) {
                        ImageView iv = new ImageView(context);
                        iv.setBackgroundResource(gRes.getDrawableId("btn"));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 0, 0);
                        iv.setLayoutParams(params);
                        lldot.addView(iv);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // Stops the pager's timer before the new adapter goes in. The dot count now
                    // equals the slide count, which onPageSelected relies on when it indexes dots
                    // by page position.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context, lbtList));
                }
            }
        } else if (tag.equals("mallcate1")) {
            List<CateListBean> list = JSON.parseArray(result, CateListBean.class);
            if (list != null && list.size() > 0) {
                mallCateList = list;
                MallCateAdapter adapter = new MallCateAdapter(mallCateList);
                mall_cate.setAdapter(adapter);
            }
        } else if (tag.equals("goodsList")) {
            List<MallBean> list = null;
            try {
                // If parsing throws, or the list is empty, mallList and the adapters keep the
                // goods they show.
                list = JSON.parseArray(result, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallList = list;
                goodsListAdapter = new MallListAdapter(mallList);
                defult1List.setAdapter(goodsListAdapter);
                jiListAdapter = new MallListAdapter1(mallList);
                defult2List.setAdapter(jiListAdapter);
            }
        } else if (tag.equals("mainmenu")) {
            try {
                // A null setting throws, and the catch then skips the rest of this branch, leaving
                // beans and the grid as they were.
                tongYongBeans = JSON.parseArray(result, TongYongBean.class);
                ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
                for (int i = 0; i < tongYongBeans.size(); i++) {
                    // Only entries with setting "1" appear in the grid. A null setting throws, and
                    // the catch skips the rest of this branch, leaving beans and the grid as they
                    // were.
                    if (tongYongBeans.get(i).setting.equals("1")) {
                        list.add(tongYongBeans.get(i));
                    }
                }
                TongYongBean bean = new TongYongBean();
                bean.mid = 100;
                bean.name = "企业简介";
                TongYongBean bean1 = new TongYongBean();
                bean1.mid = 101;
                bean1.name = "关于我们";
                // Example: five items with setting "1" give a list of seven, with mid 100 at
                // position 0 and mid 101 at position 6. ToolsViewAdapter forces the icons of the
                // first and last positions for this reason.
                list.add(0, bean);
                list.add(bean1);
                if (list != null) {
                    beans = list;
                    toolsViewAdapter = new ToolsViewAdapter<TongYongBean, TongYongBean>(beans, context);
                    toolsView.setAdapter(toolsViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("mainlist")) {
            try {
                // A missing item_value key or invalid JSON throws, and the catch leaves
                // phoneString unchanged.
                JSONObject js = new JSONObject(result);
                if (js != null) {
                    phoneString = js.getString("item_value");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.equals("aboutus")) {
            try {
                // A null or empty result is stored as is, and the mid 101 tool then lands in its
                // catch and shows the no-data toast.
                uscateList = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("list1")) {
            // A null or empty parse keeps the previous articles and shows a no-data toast.
            List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
            if (list != null && list.size() > 0) {
                artiList = list;
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                sy_news_lv.setAdapter(gridViewAdapter);
            } else {
                alertToast("抱歉，暂无相关数据");
            }
        } else if (tag.equals("company")) {
            try {
                // Stored as parsed; a null or empty list makes the mid 100 tool fall into its
                // catch and show the no-data toast.
                comcateList = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every handled response, whatever its tag, so the refresh indicator is told to
        // finish as soon as the first of the seven responses is processed.
        refresh_lv.onRefreshComplete();
    }

    // viewPager适配器
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        /**
         * Holds its own reference to the slide list it was built with, so reassigning the outer
         * lbtList does not change an adapter that is already installed.
         */
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            super();
            this.mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the inflated page view itself as the key, so an identity
            // comparison matches a page to its key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each call inflates a new page, loads the thumb through Picasso with default_gg shown
            // while loading and on error, and adds the page to the container.
            String thumb = lbtList.get(position).getThumb();
            View picView = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView header_image = (ImageView) picView.findViewById(gRes.getViewId("header_imageview"));
            Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(header_image);
            header_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the web view only when image_url is non-empty, passing it as data and
                    // the slide title as title; a null image_url would throw on this check.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            container.addView(picView);
            return picView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * currentItem and oldPosition both track the last selected page; oldPosition names the dot to
     * reset on the next selection and starts at 0.
     */
    private int currentItem;
    // 定义上一个圆点位置
    private int oldPosition;

    @Override
    public void onPageSelected(int position) {
        try {
            // Resets the previously highlighted dot and highlights the new one. getChildAt returns
            // null for an index with no dot, and the resulting NullPointerException is caught, so
            // oldPosition keeps its old value.
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Renders each news item as a thumb and a title read from artiList, the same list onfinish
     * passes to this constructor, with defaultbj shown while loading and on error.
     */
    class GridViewAdapter<E, Q> extends MyBaseAdapter<Q, E> {

        private ImageView image;
        private TextView title;
        private TextView author;
        private TextView pinglun;
        private TextView time;
        private TextView body;
        private ImageView zhiding;
        private LinearLayout ll;

        public GridViewAdapter(List<Q> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item_8"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            title.setText(artiList.get(position).title);
            return view;
        }
    }

    class ToolsViewAdapter<M, Q> extends MyBaseAdapter<M, Q> {
        private TextPaint tp;

        public ToolsViewAdapter(List<M> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
            LinearLayout rl_body = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("image"));
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            name.setTextColor(Color.parseColor("#555555"));
            rl_body.setBackgroundColor(Color.parseColor("#ffffff"));
            // A null or blank thumb gets the mallquantu1 drawable; any other thumb loads through
            // Picasso with that drawable as placeholder and error image.
            String thumb = beans.get(position).thumb;
            if (thumb != null) {
                if (thumb.equals("")) {
                    imageView.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1")).into(imageView);
                }
            } else {
                imageView.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            // The first and last entries are the company-profile and about-us items added in
            // onfinish, so fixed drawables replace whatever icon was set above.
            if (position == 0) {
                imageView.setImageResource(gRes.getDrawableId("companyprofile4"));
            } else if (position == (beans.size() - 1)) {
                imageView.setImageResource(gRes.getDrawableId("aboutus4"));
            }
            name.setText(beans.get(position).name);
            return view;
        }

    }

    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // Caps the grid at two items: 10 goods show 2, and 1 good shows 1.
            if (mList.size() > 2) {
                return 2;
            } else {
                return mList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder h = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn8"), null);
            h.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            h.title = (TextView) view.findViewById(gRes.getViewId("title"));
            h.introduce = (TextView) view.findViewById(gRes.getViewId("introduce"));
            final MallBean bean = mList.get(position);
            if (bean != null) {
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(h.thumb);
                // Concatenating with an empty string turns a null field into the text "null"
                // instead of throwing.
                h.introduce.setText("" + bean.introduce);
                h.title.setText("" + bean.title);
            }
            return view;
        }
    }

    class MallListAdapter1 extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter1(List<MallBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // Shows every good after the first two: 10 goods give 8 rows, and 2 or fewer give 0.
            if (mList.size() > 2) {
                return mList.size() - 2;
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder h = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn8_1"), null);
            h.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            // Offsets by 2 to skip the goods shown in defult1List, so row 0 displays mallList
            // index 2.
            final MallBean bean = mList.get(position + 2);
            if (bean != null) {
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(h.thumb);
            }
            return view;
        }
    }

    class MallCateAdapter extends BaseAdapter {
        private List<CateListBean> mList;

        public MallCateAdapter(List<CateListBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder h = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_gn8"), null);
            h.title = (TextView) view.findViewById(gRes.getViewId("title"));
            final CateListBean bean = mList.get(position);
            if (bean != null) {
                // Shows only catname; the click handler reads catid from mallCateList, which is
                // the same list this adapter holds.
                h.title.setText(bean.catname);
            }
            return view;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reissues all seven requests, and onfinish ends the refresh state when a response
        // is handled.
        inData(mPosition);
    }

    private void startAct(final Class<?> activity) {
        // Posts the start 300 ms later through a Handler bound to the calling thread's looper. The
        // intent is built with the application context but started from the page's context.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(context.getApplicationContext(), activity);
                context.startActivity(intent);
            }
        }, 300);

    }
}
