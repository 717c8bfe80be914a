/*
 * Drives a shop home page shown inside a pager. initView inflates the page and a header view and
 * wires the list, scroll and back-to-top behaviour, then calls inData. inData sends several
 * requests through setRequst, each with a tag string. onfinish receives each response with its
 * tag, parses the JSON and fills the banner, ad slots, category tiles and pages, store row,
 * product carousel and product grid. Fields such as mCateList, mallList, datas and storeList are
 * written there and read later by the click handlers in setOnclick and by the inner adapters. Any
 * of them can still be null or short when a view is tapped before its response arrives.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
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
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.base.AppAdapter;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.Attr;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.DateTimeUtil;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One onPageSelected, onPageScrolled and onPageScrollStateChanged set serves both page-change
 * interfaces. lubo_pager registers this object, so its page changes move the dots in ll.
 * RefreshListView's refresh and load-more callbacks land in onRefresh and onLoadMore.
 */
public class Index_mall1 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    private LoopViewPager loopViewPager;// 自动轮播条显示的ViewPager
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private RefreshListView refresh_lv;
    private MyListView defult2List;
    private MyGridView index_goods_16;
    private MyGridView index2_gridview;
    private MyGridView toolsView;
    private MyGridView mall_cate;
    private ToolsViewAdapter toolsViewAdapter;
    private int width;
    private LinearLayout ll;
    // 顶部图片
    private ImageView image;
    private int height;
    // 头导航文
    private TextView titleText;
    private TextView title1, title2, title3;
    private TextView intro1, intro2, intro3;
    private HorizontalListView index2_goods;
    // 店铺推荐
    private List<EnterpriseBean> storeList;
    private MyListAdapter myListAdapter;

    private MyListView hot_goods1;
    private MyListView hot_goods2;

    // 文章展示
    private LinearLayout lbtext;
    private EditText edit;
    private List<Def1LbtBean> lbtList;
    private List<Def1LbtBean> guanggaoList;
    private ImageView goods_guanggw, guanggao, guanggao2;
    private Animation animation;
    private PopupWindow window1;
    private HorizontalListView dp_tj;
    private int i = 0;
    private ImageView image1, image2, image3;
    // 标题
    private TextView title;
    private List<CateListBean> cateList;
    private List<ArticleListBean> artiList;
    /**
     * Kept apart from clickIndex below: only clickIndex is read, by SxGridViewAdapter to pick the
     * highlighted cell.
     */
    private int clickindex = 0;
    /**
     * Index into artiList of the article whose introduction the rotating text strip shows;
     * mImageTimerTask advances it and wraps it back to 0.
     */
    private int lbindex = 0;
    private List<CateListBean> mallCateList;
    // 轮播图
    private LoopViewPager lubo_pager;
    private List<MallBean> mallList;
    private boolean islubo = true;
    private TextView chongzhi, end, start, yes;
    // 点击栏目
    private LinearLayout onclickll1, onclickll2, onclickll3;
    // 分类圆点
    private LinearLayout llPoints2;
    /**
     * Built empty in initViews; nothing in this class fills it.
     */
    private ArrayList<String> imageUris;
    // 圆点滚动
    private int oldPosition;
    private int currentItem;
    // 扫描二维码页面回传数据
    private static final int REQUEST_CODE_SCAN = 0;
    private ImageButton btn_right;
    private ImageButton saixuan;
    private ImageButton shoucang;
    private SxGridViewAdapter sxGridViewAdapter;
    private MyViewPagerAdapter mygoodPageradapter;
    /**
     * One GridView per page of categories, handed to MyViewPagerAdapter for viewPager2; rebuilt on
     * every zxcate response.
     */
    private ArrayList<GridView> array;
    private int clickIndex = 0;
    private IndexMallListAdapter indexMallListAdapter;
    private List<CateListBean> mCateList;
    private int mPosition;
    private String catid2 = "";
    /**
     * Category id sent by onLoadMore as catid for the next page of articles.
     */
    private String mCatid = "";
    /**
     * Page counter for load-more; it starts at 1 and onLoadMore increments it before sending, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    private String moduleid;
    private int itemid;
    /**
     * At most the first four items of mallList. IndexMallListAdapter reads this list directly, so
     * it is cleared and refilled in place and then notifyDataSetChanged is called; replacing the
     * object would leave the adapter showing nothing new.
     */
    private List<MallBean> datas;
    private ViewPager viewPager2;
    /**
     * Position of the product whose favourite icon was tapped; the click handler sets it just
     * before shoucangRequest reads datas.get(tagpos).
     */
    private int tagpos;
    private View view2;
    /**
     * Preferences file named dianzan. Its appauthid entry, read with an empty default, is empty
     * when no login is stored; that decides whether favourite actions go to Login instead.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * pager; mImageTimerTask runs through it.
     */
    private Handler mHandler = new Handler();
    // 文字轮播定时任务
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // Once lbtext is null the task stops rescheduling itself, which ends the rotation.
            if (lbtext != null) {
                if (lbindex < artiList.size() - 1) {
                    lbindex++;
                } else {
                    lbindex = 0;
                }
                aphltext(lbtext, lbindex);
                mHandler.postDelayed(mImageTimerTask, 3000);
            }
        }
    };
    private View reFview;
    private ImageView fbgy;
    private ImageView fbqg;
    private TextView text;
    private TextView guanggaotitle;
    private ImageView totop;
    private TextView search;
    private ImageView saixuan1;

    /**
     * 构造
     *
     * @param context context
     */
    public Index_mall1(Context context) {
        // BasePager receives the context; initView and inData are not called here.
        super(context);
        // Requests the shop categories as soon as the pager exists. inData sends the same request
        // again on every load and refresh, and whichever mcate response arrives last sets
        // mCateList.
        cateRequest();
    }

    /**
     * The page root comes from index16, and pager_index16 is inflated as the list header.
     * Title-bar controls are therefore found in view, while almost everything else is found in
     * reFview. datas and its adapter are created before inData runs, so the goods response has a
     * list to fill. The root view is returned to BasePager.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        WindowManager wm = ((MainActivity) context).getWindowManager();
        // 得到屏幕高宽
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // 初始化
        View view = View.inflate(context, gRes.getLayoutId("index16"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        shoucang = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) view.findViewById(gRes.getViewId("search"));
        // 头布局
        reFview = View.inflate(context, gRes.getLayoutId("pager_index16"), null);
        // 设置刷新
        refresh_lv.addHeaderView(reFview);
        toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        totop = (ImageView) view.findViewById(gRes.getViewId("totop"));
        // The title-bar image starts fully transparent; the scroll listener raises its alpha as
        // the list scrolls.
        image.setAlpha(0f);
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
        intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
        intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
        intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
        goods_guanggw = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw"));
        fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
        fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));

        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        text = (TextView) reFview.findViewById(gRes.getViewId("text"));
        // Reassigns search: the click listener in setOnclick attaches to the view with id lp, not
        // to the earlier search view.
        search = (TextView) view.findViewById(gRes .getViewId("lp"));
        guanggaotitle = (TextView) reFview .findViewById(gRes.getViewId("guanggaotitle"));

        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
        index_goods_16 = (MyGridView) reFview .findViewById(gRes.getViewId("index_goods_16"));
        dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("index2_goods"));
        index2_gridview = (MyGridView) reFview.findViewById(gRes.getViewId("index2_gridview"));
        hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
        hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
        lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("myponts"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        // 底部控件
        llPoints2 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll_points2"));
        datas = new ArrayList<MallBean>();
        indexMallListAdapter = new IndexMallListAdapter();
        index_goods_16.setAdapter(indexMallListAdapter);
        // Installs a two-page placeholder banner so the pager has content before the lbt response
        // replaces it.
        initViews(reFview);
        initRefresh_lv();
        // mPosition is still its default of 0 on the first call.
        inData(mPosition);
        return view;
    }

    /**
     * Stores the position and sends all seven home-page requests. The responses come back through
     * onfinish in whatever order they arrive. onRefresh calls this method again, so a
     * pull-to-refresh reloads every section.
     */
    @Override
    public void inData(int mPosition) {
        this.mPosition = mPosition;
        cateClassRequest();
        storeListRequest();
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        GoodsListRequest();
        cateRequest();
    }

    private void initRefresh_lv() {

        // An adapter with zero rows, so the list shows only its header. All visible content lives
        // in reFview, and the ListView provides scrolling plus pull-to-refresh.
        refresh_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                return null;
            }
        });

        // 设置刷新
        refresh_lv.setOnRefreshListener(this);
        // 滚动时顶部图片透明度随之改变
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView absListView, int i, int i1, int i2) {
                // The alpha follows getScrollY() / 500f. With the example in getScrollY, a result
                // of 200 gives an alpha of 0.4.
                Log.e("scrollY", "" + getScrollY() / 500f);
                image.setAlpha(getScrollY() / 500f);
                // The back-to-top button uses RefreshListView's own getMscrollY measure, not
                // getScrollY below. It is shown and enabled only past 3400 and is hidden and
                // disabled otherwise.
                if (refresh_lv.getMscrollY() > 3400) {
                    totop.setVisibility(View.VISIBLE);
                    totop.setEnabled(true);
                } else {
                    totop.setVisibility(View.GONE);
                    totop.setEnabled(false);
                }

            }
        });

        totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to row 0 at offset 0 with no animation. The button is hidden at
                // once, and the next scroll callback sets its state again.
                refresh_lv.setSelectionFromTop(0, 0);
                totop.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Estimates a scroll offset from the first visible child, treating every row as being as tall
     * as that child. Example: child top -200, height 800, first visible position 1 gives bottom
     * 600, so the result is -600 + 800 = 200. With no children it returns 0.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int bottom = c.getTop() + c.getHeight();

        return -bottom + firstVisiblePosition * c.getHeight();
    }

    /**
     * 初始化轮播图
     */
    private void initViews(View view) {

        imageUris = new ArrayList<String>();
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        lubo_pager = (LoopViewPager) view.findViewById(gRes.getViewId("lubo_pager"));
        // 设置viewpager预加载
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        lbtList = new ArrayList<Def1LbtBean>();

        Def1LbtBean bean0 = new Def1LbtBean();
        bean0.thumb = "";
        bean0.image_url = "";
        Def1LbtBean bean1 = new Def1LbtBean();
        bean1.thumb = "";
        bean1.image_url = "";

        lbtList.add(bean0);
        lbtList.add(bean1);
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

    }

    /**
     * 自动轮播请求数据
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "25");
        setRequst(params, "lbt");
    }

    /**
     * 广告请求数据
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "26");

        setRequst(params, "guangGao1");

    }

    /**
     * 广告请求数据
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "27");

        setRequst(params, "guangGao2");

    }

    /**
     * 店铺推荐
     */
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList");
    }

    /**
     * 热门资讯数据
     */
    private void zxListRequest(String catid, String kw) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", kw);
        params.put("ordertype", "top|hits");
        params.put("orderby", "desc|desc");
        params.put("pagenum", "5");
        setRequst(params, "list1");
    }

    /**
     * 商品列表
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        params.put("pagenum", "8");
        setRequst(params, "goodsList16");
    }

    /**
     * 热门资讯数据
     */
    private void listMoreRequest(String catid, String page) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", page);
        params.put("catid", catid);
        params.put("pagenum", "5");
        params.put("ordertype", "top|addtime");
        params.put("orderby", "desc|desc");
        setRequst(params, "more");
    }

    /**
     * 商城分类
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mcate");
    }

    /**
     * 分类请求
     */
    private void cateClassRequest() {

        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate");
    }

    /**
     * 点赞
     */
    private void zcRequest(String itemid) {
        RequestParams params = new RequestParams();
        params.put("act", "clike");
        params.put("mid", "4");
        params.put("itemid", itemid);
        params.put("op", "1");
        setRequst(params, "aritclezc");
    }

    /**
     * 收藏商品
     */
    protected void shoucangRequest(boolean dele) {
        // getString is given an empty default, so a missing key and an empty stored value both
        // count as logged out.
        if (prefUtil.getString("appauthid", "") != null && prefUtil.getString("appauthid", "").equals("")) {
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        } else {
            RequestParams params = new RequestParams();
            if (dele) {
                params.put("del", "1");
            }
            params.put("act", "favorite");
            params.put("mid", "16");
            params.put("appauth", prefUtil.getString("appauthid", ""));
            params.put("itemid", datas.get(tagpos).itemid);
            setRequst(params, "shoucang");
        }
    }

    @Override
    public void setOnclick() {
        // 购物车
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingCart.class);
                context.startActivity(intent);

            }
        });

        // Tiles one to three open MallList for mCateList entries 0, 1 and 2. A null list shows a
        // toast, and a list too short for the index throws inside the try, which shows the same
        // toast.
        onclickll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {

                    if (mCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mCateList.get(0).catid);
                        intent.putExtra("name", mCateList.get(0).catname);
                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }
        });

        onclickll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (mCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mCateList.get(1).catid);
                        intent.putExtra("name", mCateList.get(1).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }
        });

        onclickll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (mCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mCateList.get(2).catid);
                        intent.putExtra("name", mCateList.get(2).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }
        });

        // Grid cells start at category 3, because the first three categories are shown in the
        // tiles; cell 0 opens mCateList.get(3), matching IndexGridViewAdapter's offset.
        index2_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(context, MallList.class);
                intent.putExtra("id", mCateList.get(position + 3).catid);
                intent.putExtra("name", mCateList.get(position + 3).catname);
                context.startActivity(intent);

            }
        });

        // The grid shows datas, but this handler indexes mallList. datas holds mallList's first
        // items in the same order, so positions 0 to 3 point to the same product.
        index_goods_16.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);

            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through MainActivity, so the scan result is delivered to the activity
                // with REQUEST_CODE_SCAN rather than to this pager.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });

        // Positions in dp_tj index storeList directly; it is the same list MyListAdapter was built
        // from.
        dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(context, EnterpriseShow.class);
                intent.putExtra("id", storeList.get(position).userid);
                context.startActivity(intent);
            }
        });
        // 搜索
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);

            }
        });

    }

    /**
     * 加载数据
     */
    @Override
    protected void onfinish(String content, String tag) {

        if (tag.equals("lbt")) {
            // Replaces the field list. The adapter is swapped only when at least one banner is
            // returned, so an empty response keeps the current pages. The loop timer is stopped
            // before the swap.
            lbtList = JSON.parseArray(content, Def1LbtBean.class);
            if (lbtList != null && lbtList.size() > 0) {
                loopViewPager.stopImageTimerTask();
                loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
            }
        } else if (tag.equals("guangGao1")) {
            try {
                // A local list that shadows the field; only its first entry is used. An empty or
                // unparsable response throws inside the try, and the slot keeps its previous image
                // and listener.
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(goods_guanggw);
                goods_guanggw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ad opens WebViewActivty only when it has a non-empty link, passing
                        // the link as data and the ad title as title.
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data", lbtList.get(0).image_url);
                            intent.putExtra("title", lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("guangGao2")) {

            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggaotitle.setText(lbtList.get(0).title);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context, WebViewActivty.class);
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
            cateList = JSON.parseArray(content, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                // Pages of four, rounded up: 9 categories give 3 pages, the last holding one.
                int pagecount = (int) Math.ceil(cateList.size() / 4.0);
                array = new ArrayList<GridView>();
                // A single holder is reused: its gv is replaced on each pass, and each grid is
                // added to array before the next one overwrites the reference.
                hoder holder = new hoder();
                for (int j = 0; j < pagecount; j++) {
                    holder.gv = new GridView(context);
                    // AppAdapter receives the page index j along with the whole category list.
                    holder.gv.setAdapter(new AppAdapter(context, cateList, j));
                    holder.gv.setNumColumns(4);
                    holder.gv.setHorizontalSpacing(1);
                    array.add(holder.gv);
                }
                mygoodPageradapter = new MyViewPagerAdapter(context, array);
                viewPager2.setAdapter(mygoodPageradapter);
                /**
                 * 设置圆点及viewpager滚动监听
                 */
                setpoint(pagecount);
            }
        } else if (tag.equals("mcate")) {
            // mCateList is assigned even when it has fewer than three entries. The tiles and the
            // grid are filled only from three entries up, so a shorter list leaves the old tiles
            // in place while the tile clicks see the new list.
            mCateList = JSON.parseArray(content, CateListBean.class);
            if (mCateList != null && mCateList.size() >= 3) {
                setData(mCateList);
                IndexGridViewAdapter adapter = new IndexGridViewAdapter(mCateList);
                index2_gridview.setAdapter(adapter);
            }

        } else if (tag.equals("mallcate")) {
            // 不处理
        } else if (tag.equals("more")) {
            List<ArticleListBean> lis = JSON.parseArray(content, ArticleListBean.class);
            // A page shorter or longer than the requested five ends load-more and shows a toast;
            // the items received are still appended. Example: three items arrive, so they are
            // added and load-more is switched off.
            if (lis.size() != 5) {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            for (ArticleListBean info1 : lis) {
                artiList.add(info1);
            }

            // gridViewAdapter reads artiList directly, so appending to that list and then
            // notifying is enough to show the new rows.
            gridViewAdapter.notifyDataSetChanged();
            refresh_lv.onLoadMoreComplete();
        } else if (tag.equals("storeList")) {
            // 店铺推荐
            try {
                // A parse failure is swallowed and storeList keeps its previous value, so the row
                // is rebuilt from the old data if that was non-empty.
                storeList = JSON.parseArray(content, EnterpriseBean.class);
            } catch (Exception e) {

            }
            if (storeList != null && storeList.size() > 0) {
                myListAdapter = new MyListAdapter(storeList);
                dp_tj.setAdapter(myListAdapter);

            }
        } else if (tag.equals("goodsList16")) {
            // 热卖推荐
            try {
                mallList = JSON.parseArray(content, MallBean.class);
                // One dot per product in ll, each 6 dp square with 8 px margins; the old dots are
                // cleared first so the count matches the new list.
                ll.removeAllViews();
                for (MallBean bean : mallList) {
                    ImageView view_ps = new ImageView(context);
                    view_ps.setBackgroundResource(gRes.getDrawableId("btn"));
                    view_ps.setPadding(10, 0, 10, 0);
                    int w = Dp2pxUtil.dip2px(context, 6);
                    int h = Dp2pxUtil.dip2px(context, 6);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, h);
                    p.setMargins(8, 8, 8, 8);
                    view_ps.setLayoutParams(p);
                    ll.addView(view_ps);
                    ll.setGravity(Gravity.CENTER);
                }
                lubo_pager.stopImageTimerTask();
                // An offscreen limit of size minus one keeps every carousel page alive; with eight
                // products the limit is 7.
                lubo_pager.setOffscreenPageLimit(mallList.size() - 1);
                lubo_pager.setBoundaryCaching(true);
                // Page changes in the carousel now call onPageSelected here, which moves the
                // highlighted dot in ll.
                lubo_pager.setOnPageChangeListener(this);
                lubo_pager.setAdapter(new MyLunBoAdapter(context, mallList));
                // Refilled in place with the first four products. Eight products give items 0 to
                // 3; three products give all three.
                datas.clear();
                if (mallList.size() > 4) {
                    datas.add(mallList.get(0));
                    datas.add(mallList.get(1));
                    datas.add(mallList.get(2));
                    datas.add(mallList.get(3));
                } else {
                    datas.addAll(mallList);
                }
                Log.i("info16", "datas==" + datas.toString());
                indexMallListAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        } else if (tag.equals("shoucang")) {
            // Both status values show the server's message and reload the goods list, so the
            // favourite icons are redrawn from server data either way.
            TongYongBean bean = JSON.parseObject(content, TongYongBean.class);
            if (bean != null) {
                if (bean.status.equals("1")) {
                    alertToast(bean.msg);
                    GoodsListRequest();
                } else {
                    alertToast(bean.msg);
                    GoodsListRequest();
                }
            }
        }
        refresh_lv.onRefreshComplete();
    }

    /**
     * 加载
     *
     * @param data
     */
    private void setData(List<CateListBean> data) {
        title1.setText(data.get(0).catname);
        title2.setText(data.get(1).catname);
        title3.setText(data.get(2).catname);
        intro1.setText(data.get(0).introduce);
        intro2.setText(data.get(1).introduce);
        intro3.setText(data.get(2).introduce);
        Picasso.with(context).load(MCResource.valueOf(data.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                .error(gRes.getDrawableId("defaultbj")).into(image1);

        Picasso.with(context).load(MCResource.valueOf(data.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                .error(gRes.getDrawableId("defaultbj")).into(image2);

        Picasso.with(context).load(MCResource.valueOf(data.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                .error(gRes.getDrawableId("defaultbj")).into(image3);
    }

    /**
     * 点数
     *
     * @param count
     */
    private void setpoint(int count) {

        llPoints2.removeAllViews();
        for (int i = 0; i < count; i++) {
            // view2 ends up holding the last dot created.
            view2 = new View(context);
            int w = Dp2pxUtil.dip2px(context, 6);
            int h = Dp2pxUtil.dip2px(context, 6);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, h);
            p.leftMargin = 18;
            view2.setLayoutParams(p);
            view2.setEnabled(false);
            llPoints2.addView(view2);
            if (i == 0) {
                llPoints2.getChildAt(i).setBackgroundResource(gRes.getDrawableId("btn_cur"));
            } else {
                llPoints2.getChildAt(i).setBackgroundResource(gRes.getDrawableId("btn"));
            }
        }

        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int oldPosition = 0;
            private int currentItem;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                llPoints2.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
                llPoints2.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
                currentItem = position;
                oldPosition = currentItem;

            }
        });
    }

    /**
     * Called for lubo_pager page changes. It stops the loop pager's timer on every selection, then
     * moves the lit dot in ll. If ll has fewer children than the pager has pages, getChildAt
     * returns null and the resulting exception is caught and logged.
     */
    @Override
    public void onPageSelected(int position) {
        lubo_pager.stopImageTimerTask();

        try {
            ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
            currentItem = position;
            oldPosition = currentItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        inData(mPosition);
    }

    @Override
    public void onLoadMore() {
        page++;
        listMoreRequest(mCatid, "" + page);
    }

    /**
     * 文字淡出后换成下一条内容再淡入
     */
    protected void aphltext(final View newscontent, final int index) {
        animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
        animation.setFillAfter(true);
        newscontent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            private Animation animation2;

            @Override
            public void onAnimationEnd(Animation animation) {
                newscontent.setVisibility(View.VISIBLE);
                text.setText(artiList.get(index).introduce);
                animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
                newscontent.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Each page instantiated is added to the container and held in mAdView until destroyItem
     * drops it; the pager removes it from the container.
     */
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;

        }

        @Override
        public int getCount() {
            // One page per entry, with no extra wrap pages added here.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            String imaUrl = lbtList.get(position).getThumb();

            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            // The position is stored as a tag, but the click handler uses the final position
            // captured in the closure.
            img.setTag(position);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Banners with an empty link do not react to taps; this covers the placeholder
                    // entries made in initViews.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });

            // Uses default_gg both while the image loads and when loading fails.
            Picasso.with(context).load(MCResource.valueOf(imaUrl)).placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg")).into(img);

            mAdView.add(view);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdView.remove(object);
        }
    }

    // 热卖推荐

    private class MyLunBoAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<MallBean> lbtList;
        private ImageView thumb;

        public MyLunBoAdapter(Context context, List<MallBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;

        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressLint("NewApi")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            viewHolder holder = new viewHolder();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("item_lunbo__goods_list"), null);
            // The page view's id is set to its position.
            view.setId(position);
            holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.rlclick = (RelativeLayout) view.findViewById(gRes.getViewId("rlclick"));
            holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            holder.yishou = (TextView) view.findViewById(gRes.getViewId("yishou"));
            MallBean bean = lbtList.get(position);
            // A null entry leaves the page unfilled, but its tap handler is still installed.
            if (bean != null) {
                // 写值
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                holder.price.setText("¥" + bean.price);
                holder.yishou.setText("已售" + bean.sales + bean.unit);
            }
            // The position is stored in the tag and read back on click to choose
            // lbtList.get(tag).itemid.
            holder.rlclick.setTag(position);
            holder.rlclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int tag = (Integer) arg0.getTag();
                    Intent intent = new Intent(context, MallShow.class);
                    intent.putExtra("id", lbtList.get(tag).itemid);
                    context.startActivity(intent);

                }
            });
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdView.remove(object);
        }
    }

    // 店铺推荐数据适配
    class MyListAdapter extends BaseAdapter {
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> list) {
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

        public View getView(final int position, View view, ViewGroup parent) {
            viewHolder holder = new viewHolder();
            view = View.inflate(context, gRes.getLayoutId("item_store_list_index16"), null);
            holder.logo = (ImageView) view.findViewById(gRes.getViewId("storeatt_item_img"));
            holder.ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            ViewGroup.LayoutParams lp = holder.ll.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth(context) - 120;
            holder.ll.setLayoutParams(lp);
            holder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));
            holder.horizon_list = (MyGridView) view.findViewById(gRes.getViewId("horizon_list"));
            // 对view赋值
            EnterpriseBean bean = mList.get(position);
            if (bean != null) {
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(holder.logo);
                holder.storeName.setText(TextFormatUtils.gettext(bean.company));
                List<StoreAttImglistBean> mall_thumb = bean.mall_thumb;
                // Pads the thumbnail list to three entries with empty thumbs: null gets three new
                // entries, size 1 gets two, and size 2 gets one. Longer lists are left as they
                // are, and MyhorListAdapter cuts them to three.
                if (mall_thumb == null) {
                    mall_thumb = new ArrayList<StoreAttImglistBean>();
                    StoreAttImglistBean bq2 = new StoreAttImglistBean();
                    bq2.thumb = "";
                    StoreAttImglistBean bq3 = new StoreAttImglistBean();
                    bq3.thumb = "";
                    StoreAttImglistBean bq4 = new StoreAttImglistBean();
                    bq4.thumb = "";
                    mall_thumb.add(bq2);
                    mall_thumb.add(bq3);
                    mall_thumb.add(bq4);
                } else if (mall_thumb.size() == 1) {
                    StoreAttImglistBean bq2 = new StoreAttImglistBean();
                    bq2.thumb = "";
                    StoreAttImglistBean bq3 = new StoreAttImglistBean();
                    bq3.thumb = "";
                    mall_thumb.add(bq2);
                    mall_thumb.add(bq3);
                } else if (mall_thumb.size() == 2) {
                    StoreAttImglistBean bq2 = new StoreAttImglistBean();
                    bq2.thumb = "";
                    mall_thumb.add(bq2);
                }
                Log.e("info", "size====" + mall_thumb.size());
                MyhorListAdapter adapter = new MyhorListAdapter(mall_thumb);
                holder.horizon_list.setAdapter(adapter);
            }
            return view;
        }
    }

    /**
     * Thumbnail cells inside a store row, at most three; five thumbnails give three cells.
     */
    class MyhorListAdapter extends BaseAdapter {

        List<StoreAttImglistBean> mall_thumb;

        public MyhorListAdapter(List<StoreAttImglistBean> mall_thumb) {
            this.mall_thumb = mall_thumb;
        }

        @Override
        public int getCount() {
            if (mall_thumb.size() > 3) {
                return 3;
            }
            return mall_thumb.size();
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
            View view = View.inflate(context, gRes.getLayoutId("item_img_list"), null);
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("item_img"));
            // Empty thumbs added as padding get the same defaultbj placeholder and error image as
            // the others.
            Picasso.with(context).load(MCResource.valueOf(mall_thumb.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img);
            return view;
        }

    }

    /**
     * Categories after the first three, which are shown in the tiles. Seven categories give four
     * cells showing entries 3 to 6, and three or fewer give none.
     */
    class IndexGridViewAdapter extends BaseAdapter {
        List<CateListBean> mCateList;
        private View inflate;

        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }

        @Override
        public int getCount() {
            return mCateList.size() > 3 ? mCateList.size() - 3 : 0;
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
            // Each call inflates a new view, and the inflate field holds the last one.
            inflate = View.inflate(context, gRes.getLayoutId("item_index__goods_cate16"), null);
            ImageView image = (ImageView) inflate.findViewById(gRes.getViewId("image"));
            TextView title = (TextView) inflate.findViewById(gRes.getViewId("title"));
            TextView intro = (TextView) inflate.findViewById(gRes.getViewId("intro"));
            title.setText(mCateList.get(position + 3).catname);
            intro.setText(mCateList.get(position + 3).introduce);
            Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            return inflate;
        }

    }

    /**
     * 更多热门资讯
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        private ImageView image;
        private LinearLayout ll;
        private TextView title;
        private TextView author;
        private TextView time;
        private TextView pinglun;
        private ImageView zhiding;

        /**
         * 构造
         *
         * @param data
         * @param context
         */
        public GridViewAdapter(List<T> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // 初始化View
            view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
            // 获取view
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
            pinglun.setText(artiList.get(position).comment);
            // 赋值
            if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                ll.setVisibility(View.GONE);
            } else {
                Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
                ll.setVisibility(View.VISIBLE);
            }
            // Pinned articles, where top is "1", show the pin icon in place of the comment count.
            if (artiList.get(position).top.equals("1")) {
                zhiding.setVisibility(View.VISIBLE);
                pinglun.setVisibility(View.GONE);
            } else {
                zhiding.setVisibility(View.GONE);
                pinglun.setVisibility(View.VISIBLE);
            }
            title.setText(artiList.get(position).title);
            author.setText(artiList.get(position).copyfrom);
            String addtime = artiList.get(position).addtime;
            // secondsAgo is the elapsed time in seconds, with addtime given in Unix seconds. Under 60 s
            // shows "刚刚", under an hour shows minutes, under a day shows whole hours (7200 s gives
            // "2小时前"), and older items show the date.
            long secondsAgo = (System.currentTimeMillis() - (Long.parseLong(addtime) * 1000)) / 1000;
            if (secondsAgo < 60) {
                time.setText("刚刚");
            } else if (secondsAgo > 60 && secondsAgo < 3600) {
                String tm = DateTimeUtil.formatTime(secondsAgo);
                time.setText(tm + "分钟前");
            } else if (secondsAgo > 3600 && secondsAgo < 24 * 3600) {
                time.setText((secondsAgo / 3600) + "小时前");
            } else {
                // Items older than a day show only the calendar date of addtime, formatted with
                // the device's default time zone.
                SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
                String time1 = fm.format(new Date(Long.parseLong(addtime) * 1000));
                time.setText(time1);
            }
            return view;
        }
    }

    /**
     * 筛选
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        public SxGridViewAdapter(List<T> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).name);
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

    /**
     * Category cards capped at two entries, each showing a thumbnail, the introduction and the
     * category name.
     */
    class MallCateAdapter extends BaseAdapter {
        private List<CateListBean> mList;

        public MallCateAdapter(List<CateListBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            if (mList.size() > 2) {
                return 2;
            }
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

        public View getView(final int position, View view, ViewGroup parent) {
            viewHolder holder = new viewHolder();
            view = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list"), null);
            holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.ind = (TextView) view.findViewById(gRes.getViewId("ind"));
            holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

            // 对view赋值
            CateListBean bean = mList.get(position);
            if (bean != null) {
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                holder.ind.setText(bean.introduce);
                holder.title.setText(bean.catname);
            }
            return view;
        }
    }

    // 商品列表适配
    class IndexMallListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            viewHolder holder = new viewHolder();
            view = View.inflate(context, gRes.getLayoutId("item_index__goods_list16"), null);
            holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
            holder.addib = (ImageView) view.findViewById(gRes.getViewId("mall_add_goods_ib"));
            holder.addshoucang = (ImageView) view.findViewById(gRes.getViewId("mall_shoucang_goods"));
            holder.addib.setTag(position);
            holder.addshoucang.setTag(position);
            if (datas.get(position) != null) {
                Picasso.with(context).load(MCResource.valueOf(datas.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                holder.price.setText("¥" + datas.get(position).price);
                if (datas.get(position).favorite == 1) {
                    holder.addshoucang.setImageResource(gRes.getDrawableId("center_spgz"));
                } else {
                    holder.addshoucang.setImageResource(gRes.getDrawableId("sp_icon_xin"));
                }
                holder.title.setText("" + datas.get(position).title);
                holder.addib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Attr a1 = datas.get(position).attr1;
                        Attr a2 = datas.get(position).attr2;
                        Attr a3 = datas.get(position).attr3;
                        // Passes the product's fields together with the names and ids of its three
                        // attributes to addcart. a1, a2 and a3 are dereferenced, so each attribute
                        // must be present.
                        addcart(datas.get(position).itemid, datas.get(position).title, datas.get(position).price,
                                datas.get(position).thumb, datas.get(position).a1, datas.get(position).a2,
                                datas.get(position).a3, datas.get(position).p1, datas.get(position).p2,
                                datas.get(position).p3, datas.get(position).n1, datas.get(position).n2,
                                datas.get(position).n3, a1.name, a2.name, a3.name, a1.id, a2.id, a3.id);
                    }
                });

                holder.addshoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // Records the tapped position before shoucangRequest, which reads
                        // datas.get(tagpos) to choose the item.
                        tagpos = (Integer) view1.getTag();
                        if (prefUtil.getString("appauthid", "") != null && prefUtil.getString("appauthid", "").equals("")) {
                            Intent intent = new Intent(context, Login.class);
                            context.startActivity(intent);
                        } else {
                            // An item already marked favourite is sent with the delete flag, so
                            // each tap toggles the state on the server.
                            if (datas.get(position).favorite == 1) {
                                shoucangRequest(true);
                            } else {
                                shoucangRequest(false);
                            }
                        }

                    }
                });
            }
            return view;
        }

    }

    /**
     * Tool cells labelled and illustrated from the outer cateList, not from the list given to the
     * constructor.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        private TextPaint tp;

        /**
         * 构造
         *
         * @param data
         * @param context
         */
        public ToolsViewAdapter(List<T> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // 初始化View

            view = View.inflate(context, gRes.getLayoutId("index_tools_item"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));

            String thumb = cateList.get(position).thumb;
            // A null or empty thumb shows mallquantu1 directly without starting a Picasso load;
            // otherwise the same drawable is used as placeholder and error image.
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
                            .error(gRes.getDrawableId("mallquantu1")).into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu1"));
            }

            name.setText(cateList.get(position).catname);
            return view;
        }
    }

    /**
     * One holder class shared by the adapters above. Each adapter fills only the fields its layout
     * has, and the others stay null.
     */
    public class viewHolder {
        public TextView yishou;
        TextView title;
        public ImageView logo;
        public MyGridView horizon_list;
        public TextView storeName;
        public ImageView thumb;
        public LinearLayout ll;
        public TextView price;
        public TextView ind;
        public TextView dianzan;
        TextView pinglun;
        public ImageView store_img;

        public ImageView addshoucang;
        public ImageView addib;
        public TextView fans;
        public TextView zxzx;
        public TextView address;
        public TextView tejia;
        public TextView update;
        public TextView hits;

        TextView author;
        TextView time;
        public RelativeLayout rlclick;
        ImageView image;

    }

    class hoder {
        GridView gv;
        GridView gv1;
    }

}
