/*
 * Builds a mall home page as a pager. initView inflates a layout whose RefreshListView carries one
 * large header view, which holds a banner loop, two ad images, six category tiles, a paged
 * category grid, a product carousel and a grid of up to six products. Each request method passes
 * its params and a tag to setRequst, and onfinish branches on that tag to parse the JSON reply
 * with fastjson. The parsed data goes into shared lists such as mCateList, mallList, datas and
 * cateList, which the inner adapters and click handlers read. inData sends the requests again on
 * pull-to-refresh, but skips the banner and goods requests once those already hold data.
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
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.DateTimeUtil;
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

/***
 * 商城首页--16
 *
 */

public class Index_mall2 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * Request code passed with the scanner intent in setOnclick, so the activity's result callback
     * can tell that scan apart from its other results.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private Animation animation;
    private TextView describe;
    private TextView title1, title2, title3, title4, title5, title6;
    private List<EnterpriseBean> storeList;
    private int height, width;
    private TextView yes;
    private ImageView image;
    private String moduleid;
    private PopupWindow window1;
    private List<CateListBean> cateList;
    private List<MallBean> mallList;
    private List<CateListBean> mCateList;
    private List<CateListBean> mallCateList;
    /**
     * Page number for the news "more" requests. It starts at 1, so the first onLoadMore asks for
     * page 2.
     */
    private int page = 1;
    private int mPosition;
    private int itemid;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private ToolsViewAdapter toolsViewAdapter;
    private SxGridViewAdapter sxGridViewAdapter;
    private MyListAdapter myListAdapter;
    private MyViewPagerAdapter mygoodPageradapter;
    private List<ArticleListBean> artiList;
    private List<Def1LbtBean> guanggaoList;
    private ArrayList<GridView> array;
    private ViewPager viewPager2;
    private SharedPrefUtil prefUtil;
    private MyListView hot_goods1, hot_goods2, defult2List;
    private List<Def1LbtBean> lbtList;
    private ImageView goods_guanggw;
    private EditText edit;
    private MyGridView toolsView;
    private ImageView image1, image2, image3, image4, image5, image6;
    private TextView text;
    private LinearLayout ll;
    private int i = 0;
    /**
     * Grid cell that SxGridViewAdapter draws as selected. Only position 0 is highlighted unless
     * other code changes this value.
     */
    private int clickindex = 0;
    private int clickIndex = 0;
    /**
     * Index into artiList of the line that mImageTimerTask shows next. It wraps to 0 after the
     * last entry.
     */
    private int lbindex = 0;//播放记录

    private LinearLayout llPoints2;
    private ArrayList<String> imageUris;
    private LoopViewPager loopViewPager;
    /**
     * Index into datas that shoucangRequest uses to pick which product to add or remove as a
     * favourite.
     */
    private int tagpos;
    private LinearLayout lbtext;
    private TextView chongzhi;

    private MyGridView mall_cate;
    private boolean islubo = true;
    private LoopViewPager lubo_pager;
    private HorizontalListView index2_goods;

    private LinearLayout onclickll1;
    private LinearLayout onclickll2;
    private LinearLayout onclickll3;
    private LinearLayout onclickll4;
    private LinearLayout onclickll5;
    private LinearLayout onclickll6;

    private TextView start, end;
    private String catid2 = "";
    /**
     * Category id sent with every load-more request. It stays empty unless other code sets it.
     */
    private String mCatid = "";
    private MyGridView index_goods_16;
    /**
     * Copy of the latest goods list that IndexMallListAdapter reads. It is the same list object
     * for the pager's whole life and is cleared and refilled, never replaced, so the adapter set
     * in initView stays valid.
     */
    private List<MallBean> datas;
    private IndexMallListAdapter indexMallListAdapter;

    /**
     * Sends the mall column request (tag "mcate") as soon as the pager is built. Its reply fills
     * the six category tiles.
     */
    public Index_mall2(Context context) {
        super(context);
        cateRequest();

    }




    @Override
    @SuppressLint("NewApi")
    public View initView() {
        // Preferences file that holds "appauthid", the token sent by GoodsListRequest and
        // shoucangRequest.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // Casts context to MainActivity, so this pager works only inside that activity; any other
        // context throws ClassCastException here.
        WindowManager wm1 = ((MainActivity) context).getWindowManager();//获取屏幕分辨率
        height = wm1.getDefaultDisplay().getHeight();
        width = wm1.getDefaultDisplay().getWidth();
        View view = View.inflate(context, gRes.getLayoutId("index16"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        saixuan = (ImageButton) view.findViewById(gRes.getViewId("btn_left"));
        shoucang = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) view.findViewById(gRes.getViewId("search"));
        // The header view is inflated separately and added to refresh_lv, so most content scrolls
        // as one list header. Views inside it must be looked up on reFview, not on view.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index_2"), null);//悬浮头部
        refresh_lv.addHeaderView(reFview);
        toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        totop = (ImageView) view.findViewById(gRes.getViewId("totop"));
        // The top image starts fully transparent. The scroll listener in initRefresh_lv raises its
        // alpha as the list scrolls.
        image.setAlpha(0.0f);
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
        title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
        title5 = (TextView) reFview.findViewById(gRes.getViewId("title5"));
        title6 = (TextView) reFview.findViewById(gRes.getViewId("title6"));
        describe = (TextView) reFview.findViewById(gRes.getViewId("describe"));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
        onclickll5 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll5"));
        onclickll6 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll6"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        goods_guanggw = (ImageView) reFview.findViewById(gRes.getViewId("goods_guanggw"));
        goods_guang1 = (ImageView) reFview.findViewById(gRes.getViewId("goods_guang1"));
        fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
        fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
        image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
        image5 = (ImageView) reFview.findViewById(gRes.getViewId("image5"));
        image6 = (ImageView) reFview.findViewById(gRes.getViewId("image6"));
        text = (TextView) reFview.findViewById(gRes.getViewId("text"));
        // Reassigns search from the "search" view to the "lp" view, so the click listener in
        // setOnclick attaches to "lp". titleText still refers to the "search" view.
        search = (TextView) view.findViewById(gRes.getViewId("lp"));
        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
        index_goods_16 = (MyGridView) reFview.findViewById(gRes.getViewId("index_goods_16"));
        hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
        hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
        lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
        ll = (LinearLayout) reFview.findViewById(gRes.getViewId("myponts"));
        saixuan1 = (ImageView) view.findViewById(gRes.getViewId("saixuan"));
        llPoints2 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll_points2"));
        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
        // datas must exist before the adapter is attached, because IndexMallListAdapter.getCount
        // reads its size on the first layout.
        datas = new ArrayList<>();
        indexMallListAdapter = new IndexMallListAdapter();

        index_goods_16.setAdapter(indexMallListAdapter);

        // initViews installs placeholder banner pages, then initRefresh_lv wires the list. inData
        // runs last, so every view its replies touch has already been found.
        initViews(reFview);
        initRefresh_lv();

        inData(mPosition);
        return view;
    }

    @Override
    public void inData(int mPosition) {
        // Stores the position so onRefresh can call inData again with the same value.
        this.mPosition = mPosition;
        cateClassRequest();
        storeListRequest();
        // The banner is requested only while the dot container ll has no children, so a refresh
        // does not reload a banner that already has dots.
        if (ll == null || ll.getChildCount() <= 0) {
            lbtRequest();
        }
        guangGaoRequest1();
        guangGaoRequest2();
        // Goods are requested only while mallList is empty or null. After the first successful
        // reply, a refresh keeps the old goods unless a favourite reply calls GoodsListRequest.
        if (mallList == null || mallList.size() <= 0) {
            GoodsListRequest();
        }

        // Mall columns are requested again while mCateList holds at most one entry.
        if (mCateList == null || mCateList.size() <= 1) {
            cateRequest();
        }

        if (artiList != null) {
            artiList.size();
        }

    }


    //  悬浮头的出现
    private void initRefresh_lv() {
        // An adapter with zero items leaves the header view as the list's only content, so refresh
        // and scroll events act on the whole header.
        refresh_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        });
        refresh_lv.setOnRefreshListener(this);//刷新监听
        // On each scroll change, the top image's alpha is set to getScrollY()/500. At scroll 250
        // the alpha is 0.5, and by 500 it is fully opaque.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("scrollY", getScrollY() / 500f + "");
                image.setAlpha(getScrollY() / 500f);
                // The back-to-top button appears, and can be clicked, only after the list's
                // getMscrollY value passes 3400. Below that it is hidden and disabled.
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
                // Jumps to row 0 with no offset, which brings the header back to the top, and
                // hides the button until scrolling passes the threshold again.
                refresh_lv.setSelectionFromTop(0, 0);
                totop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Estimates how far the list has scrolled, treating every row as the height of the first
     * visible child.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // Example: first visible position 2, child height 300 and child top -50 give 50 + 600 -
        // 300 = 350. At position 0 with top 0 the result is -300, because one child height is
        // always subtracted.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }


    /**
     * 初始化轮播图
     */
    private void initViews(View view) {

        // Sets up the top banner loop and puts two blank entries in it, so the pager has pages
        // before the "lbt" reply replaces its adapter.
        imageUris = new ArrayList<String>();
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        lubo_pager = (LoopViewPager) view.findViewById(gRes.getViewId("lubo_pager"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // The banner is as tall as the screen height divided by 3.15. A 1920 px screen gives
        // (int)609.5 = 609 px.
        params.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        loopViewPager.setLayoutParams(params);
        // Two pages on each side stay built, and boundary caching is on, which helps the loop
        // pager move across its first and last pages.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);

        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean test1 = new Def1LbtBean();
        test1.thumb = "";
        test1.image_url = "";
        Def1LbtBean test2 = new Def1LbtBean();
        test2.thumb = "";
        test2.image_url = "";
        lbtList.add(test1);
        lbtList.add(test2);
        // Uses the application context for inflation in MyAdapter. The click intents inside
        // MyAdapter are started from the pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

    }


    /**
     * 轮播广告
     */
    private void lbtRequest() {
        // All three ad requests use act "ad_app" with different itemid values. Each has its own
        // tag so that onfinish can tell the replies apart.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "25");
        setRequst(params, "lbt");
    }

    /**
     * 广告图片1
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "26");
        setRequst(params, "guangGao1");
    }

    /**
     * 广告图片2
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "27");
        setRequst(params, "guangGao2");
    }

    private RefreshListView refresh_lv;
    private ImageView goods_guang1, fbgy, fbqg;
    private ImageButton shoucang;
    private ImageButton btn_right;
    private ImageButton saixuan;
    private ImageView saixuan1;
    private TextView search;
    private TextView titleText;
    private ImageView totop;
    private View reFview;
    private View view2;


    /**
     * 店铺列表数据
     */
    private void storeListRequest() {
        // First page of stores, ten per page. The reply is handled under tag "storeList".
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList");
    }


    /**
     * 资讯列表
     */
    private void zxListRequest(String catid, String kw) {
        // Asks for five news items in the given category and keyword. Results are sorted by the
        // top flag and then by hits, both descending.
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
        // Asks for the first 20 products sorted by hits, descending. The auth token is sent empty
        // when the user has none saved.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("ordertype", "hits");
        params.put("orderby", "desc");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        params.put("pagenum", "20");
        setRequst(params, "goodsList16");
    }


    /**
     * 加载更多的网络请求
     *
     * @param catid
     * @param page
     */
    private void listMoreRequest(String catid, String page) {
        // Five items per page is the page size that the "more" branch of onfinish checks to decide
        // whether more pages exist. These results are sorted by the top flag and then by add time.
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
        // Mall columns of ctype 2, handled under tag "mcate". The first six entries fill the
        // category tiles.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mcate");

    }

    /**
     * 商城分类
     */
    private void cateClassRequest() {
        // Category list handled under tag "zxcate". onfinish splits it into pages of four for
        // viewPager2.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate");

    }

    /**
     * Sends a like (op 1) for the given item under tag "aritclezc".
     */
    private void zcRequest(String itemid) {
        RequestParams params = new RequestParams();
        params.put("act", "clike");
        params.put("mid", "4");
        params.put("itemid", itemid);
        params.put("op", "1");
        setRequst(params, "aritclezc");

    }

    //    添加|取消收藏
    protected void shoucangRequest(boolean del) {
        // Continues when the saved token is non-empty. An empty token sends the user to Login
        // instead of sending a request.
        if (prefUtil.getString("appauthid", "") == null || !(prefUtil.getString("appauthid", "").equals(""))) {
            // The only difference between the two branches is del=1, which asks the server to
            // remove the favourite instead of adding it. Both replies come back under tag
            // "shoucang".
            if (del) {
                RequestParams params = new RequestParams();
                params.put("del", "1");
                params.put("act", "favorite");
                params.put("mid", "16");
                params.put("appauth", prefUtil.getString("appauthid", ""));
                // The product is read from datas at tagpos, so tagpos must be a valid index into
                // datas when this runs.
                params.put("itemid", datas.get(tagpos).itemid);//商品ID
                setRequst(params, "shoucang");
            } else {
                RequestParams params = new RequestParams();
                params.put("act", "favorite");
                params.put("mid", "16");
                params.put("appauth", prefUtil.getString("appauthid", ""));
                params.put("itemid", datas.get(tagpos).itemid);//商品ID
                setRequst(params, "shoucang");
            }
        } else {

            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }

    }

    @Override
    public void setOnclick() {
        // Despite its name, the shoucang button opens the shopping cart.
        shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(context, ShoppingCart.class);
                context.startActivity(intent);
            }
        });

        // Each of the six tiles opens MallList for one fixed entry of mCateList, numbered 0 to 5
        // from tile 1. A null list shows the no-data toast.
        onclickll1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the list has fewer entries than the tile's index, get throws and the catch
                // shows the same no-data toast, so a short reply never crashes a tap.
                try {
                    if(mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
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
            public void onClick(View v) {
                try {
                    if(mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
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
            public void onClick(View v) {
                try {
                    if(mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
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
        onclickll4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if(mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mCateList.get(3).catid);
                        intent.putExtra("name", mCateList.get(3).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        onclickll5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if(mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mCateList.get(4).catid);
                        intent.putExtra("name", mCateList.get(4).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        onclickll6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if(mCateList==null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mCateList.get(5).catid);
                        intent.putExtra("name", mCateList.get(5).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        // Grid positions match mallList positions, because datas is refilled from mallList on
        // every goods reply and the grid shows only its first six entries.
        index_goods_16.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        // The scanner opens with startActivityForResult through MainActivity. The scan result goes
        // to that activity, not to this pager.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        // search now refers to the "lp" view because initView reassigned it.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Handles every reply sent through setRequst and branches on the tag given to the request.
     * Whatever the tag, onRefreshComplete runs at the end, so the refresh spinner always stops.
     */
    @Override
    protected void onfinish(String result, String tag) {

        if (tag.equals("lbt")) {
            lbtList = JSON.parseArray(result, Def1LbtBean.class);
            if (lbtList != null && lbtList.size() > 0) {
                // The banner timer is stopped before the adapter is swapped, so it does not keep
                // cycling through the old pages. An empty or null reply keeps the current pages.
                loopViewPager.stopImageTimerTask();
                loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
            }

        } else if (tag.equals("guangGao1")) {
            try {
                // This local list hides the field lbtList, so the ad reply never replaces the
                // banner data. An empty list makes get(0) throw, and the catch skips both the
                // image and the click handler.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(goods_guanggw);
                goods_guanggw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the ad opens a web view only when the first entry has a link.
                        // Its title goes along as the page title.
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
                // Same steps as the first ad, but this reply goes into goods_guang1.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(goods_guang1);
                goods_guang1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            cateList = JSON.parseArray(result, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                int pagecount;
                int count = cateList.size();
                // Page count is the number of categories divided by four, rounded up. For example
                // 10 categories give 10 / 4 + 1 = 3 pages, and 8 give exactly 2.
                if (count % 4 == 0) {
                    pagecount = count / 4;
                } else {
                    pagecount = count / 4 + 1;
                }
                array = new ArrayList<GridView>();
                // A single holder is reused. Its gv is replaced on each pass, and every new
                // GridView is added to array before the next one replaces it.
                hoder ho = new hoder();
                for (int pag = 0; pag < pagecount; pag++) {
                    ho.gv = new GridView(context);
                    // Each page gets the whole cateList plus its page index. Columns are fixed at
                    // four, matching the four items per page used in the count.
                    ho.gv.setAdapter(new AppAdapter(context, cateList, pag));
                    ho.gv.setNumColumns(4);
                    ho.gv.setHorizontalSpacing(1);
                    array.add(ho.gv);
                }
                mygoodPageradapter = new MyViewPagerAdapter(context, array);
                viewPager2.setAdapter(mygoodPageradapter);
            }
        } else if (tag.equals("mcate")) {
            // The tiles need six entries. Setters run in order, so a list of four sets titles 1 to
            // 4 and then throws at title5. The describe text and all six images are then left
            // unchanged.
            mCateList = JSON.parseArray(result, CateListBean.class);
            if (mCateList != null && mCateList.size() > 0) {
                try {
                    title1.setText(mCateList.get(0).catname);
                    title2.setText(mCateList.get(1).catname);
                    title3.setText(mCateList.get(2).catname);
                    title4.setText(mCateList.get(3).catname);
                    title5.setText(mCateList.get(4).catname);
                    title6.setText(mCateList.get(5).catname);
                    // The description under the tiles comes from the fourth category, index 3, not
                    // the first.
                    describe.setText(mCateList.get(3).introduce);
                    Picasso.with(context)
                            .load(MCResource.valueOf(mCateList.get(0).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image1);
                    Picasso.with(context)
                            .load(MCResource.valueOf(mCateList.get(1).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image2);
                    Picasso.with(context)
                            .load(MCResource.valueOf(mCateList.get(2).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image3);
                    Picasso.with(context)
                            .load(MCResource.valueOf(mCateList.get(3).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image4);
                    Picasso.with(context)
                            .load(MCResource.valueOf(mCateList.get(4).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image5);
                    Picasso.with(context)
                            .load(MCResource.valueOf(mCateList.get(5).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image6);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (tag.equals("mallcate")) {
        } else if (tag.equals("more")) {
            // Adds the next page to artiList. artiList and gridViewAdapter must both be non-null
            // when a "more" reply arrives.
            List<ArticleListBean> mList = JSON.parseArray(result, ArticleListBean.class);
            // Any page size other than five is taken as the end. This shows the no-data toast and
            // turns off load-more, so onLoadMore will not fire again.
            if (mList.size() != 5) {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            for (ArticleListBean item : mList) {
                artiList.add(item);
            }
            gridViewAdapter.notifyDataSetChanged();
            // Load-more completion is signalled separately from the onRefreshComplete call at the
            // end of this method.
            refresh_lv.onLoadMoreComplete();
        } else if (tag.equals("storeList")) {
            // A parse failure is ignored and storeList keeps its previous value.
            try {
                storeList = JSON.parseArray(result, EnterpriseBean.class);
            } catch (Exception e) {
            }
            if (storeList != null && storeList.size() > 0) {
                myListAdapter = new MyListAdapter(storeList);
            }
        } else if (tag.equals("goodsList16")) {
            // datas is cleared before addAll. If mallList parses to null, addAll throws after the
            // clear, so the grid is left empty until the next successful reply.
            try {
                mallList = JSON.parseArray(result, MallBean.class);
                datas.clear();
                datas.addAll(mallList);
                // The carousel gets a new adapter around mallList itself. The grid reads the copy
                // in datas, so both show the same goods in the same order.
                lubo_pager.setAdapter(new MyLunBoAdapter(context, mallList));
                Log.i("info16", "datas==" + datas.toString());
                indexMallListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        } else if (tag.equals("shoucang")) {
            // Whatever the status, the reply's message is shown and the goods list is requested
            // again, so the favourite state comes back from the server.
            TongYongBean shoucang = JSON.parseObject(result, TongYongBean.class);
            if (shoucang != null) {
                if (shoucang.status.equals("1")) {
                    alertToast(shoucang.msg);
                    GoodsListRequest();
                } else {
                    alertToast(shoucang.msg);
                    GoodsListRequest();
                }
            }
        }

        refresh_lv.onRefreshComplete();//加载完后关闭进度条
    }

    /**
     * Holds the GridView being built in the "zxcate" loop. gv1 is never set here.
     */
    class hoder {
        GridView gv;
        GridView gv1;

    }

    // 店铺列表
    class MyListAdapter extends BaseAdapter {
        /**
         * Store rows. Each row shows the logo, the company name and a grid of the store's product
         * thumbnails. Rows are inflated fresh every time and convertView is never reused.
         */
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> mList) {

            this.mList = mList;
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
            viewHolder viewHolder = new viewHolder();
            View inflate = View.inflate(context,
                    gRes.getLayoutId("item_store_list_index16"), null);
            viewHolder.logo = (ImageView) inflate.findViewById(gRes.getViewId("storeatt_item_img"));
            viewHolder.ll = (LinearLayout) inflate.findViewById(gRes.getViewId("ll"));
            // The row's ll is as wide as the screen less 120 px.
            ViewGroup.LayoutParams ll_params = viewHolder.ll.getLayoutParams();
            ll_params.width = ScreenUtils.getScreenWidth(context) - 120;
            viewHolder.ll.setLayoutParams(ll_params);
            viewHolder.storeName = (TextView) inflate.findViewById(gRes.getViewId("store_name"));
            viewHolder.horizon_list = (MyGridView) inflate.findViewById(gRes.getViewId("horizon_list"));
            // A null store entry leaves the row with only its inflated layout. A store without
            // thumbnails gets no grid adapter.
            EnterpriseBean mData = mList.get(position);
            if (mData != null) {
                Picasso.with(context)
                        .load(MCResource.valueOf(mData.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.logo);
                // The company name goes through TextFormatUtils.gettext before display, not
                // straight from the bean.
                viewHolder.storeName.setText(TextFormatUtils.gettext(mData.company));

                List<StoreAttImglistBean> mall_thumb = mData.mall_thumb;
                if (mall_thumb != null && mall_thumb.size() > 0) {
                    MyhorListAdapter myhorListadapter = new MyhorListAdapter(mall_thumb);
                    viewHolder.horizon_list.setAdapter(myhorListadapter);
                }

            }

            return inflate;
        }
    }


    /**
     * Product rows that show a thumbnail, a price with a yuan sign and a title. getItem returns
     * the position, not the bean.
     */
    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> mList) {
            this.mList = mList;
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
            viewHolder viewHolder = new viewHolder();
            View inflate = View.inflate(context,
                    gRes.getLayoutId("item_index__goods_list2"), null);
            viewHolder.thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) inflate.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) inflate.findViewById(gRes.getViewId("title"));
            MallBean mData = mList.get(position);
            if (mData != null) {
                Picasso.with(context)
                        .load(MCResource.valueOf(mData.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + mData.price);
                // Adding an empty string turns a null title into the text "null" instead of
                // passing null to setText.
                viewHolder.title.setText(mData.title + "");
            }
            return inflate;
        }
    }

    //  sx分类
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        /**
         * Draws filter cells from the outer cateList, not from the list passed to the constructor.
         * The cell at clickIndex gets a border, a visible marker icon and red text.
         */
        public SxGridViewAdapter(List<T> list, Context c) {
            super(list, c);
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            View inflate = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
            ImageView iv = (ImageView) inflate.findViewById(gRes.getViewId("iv"));
            RelativeLayout rl = (RelativeLayout) inflate.findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) inflate.findViewById(gRes.getViewId("tv"));
            tv.setText(cateList.get(position).name);
            if (position == clickIndex) {
                rl.setBackgroundResource(gRes.getDrawableId("border"));
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(Color.RED);
            } else {
                rl.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
                iv.setVisibility(View.GONE);
                // Cells that are not selected get the plain background, a hidden marker and grey
                // text.
                tv.setTextColor(Color.parseColor("#999999"));
            }
            return inflate;
        }
    }

    // 资讯列表
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * These view fields are reassigned on every getView call, so they always refer to the cell
         * built last.
         */
        private ImageView image;
        private TextView title;
        private TextView author;
        private TextView pinglun;
        private TextView time;
        private LinearLayout ll;
        private ImageView zhiding;

        public GridViewAdapter(List<T> list, Context c) {
            super(list, c);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convertview = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
            image = (ImageView) convertview.findViewById(gRes.getViewId("img"));
            zhiding = (ImageView) convertview.findViewById(gRes.getViewId("zhiding"));
            ll = (LinearLayout) convertview.findViewById(gRes.getViewId("ll"));
            title = (TextView) convertview.findViewById(gRes.getViewId("title"));
            author = (TextView) convertview.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) convertview.findViewById(gRes.getViewId("time"));
            pinglun = (TextView) convertview.findViewById(gRes.getViewId("pinglun"));
            // Text is read from the outer artiList by position, so this adapter's count must match
            // artiList's size.
            pinglun.setText(artiList.get(position).comment);
            if (artiList.get(position).thumb.equals("") || artiList.get(position).thumb == null) {
                ll.setVisibility(View.GONE);
            } else {
                Picasso.with(context)
                        .load(MCResource.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(image);
                ll.setVisibility(View.VISIBLE);
            }
            // Items whose top flag is "1" show the pinned marker in place of the comment count.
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
            // addtime is read as Unix seconds. The age in seconds is the current time in ms minus
            // addtime times 1000, divided by 1000.
            long secondsAgo = (System.currentTimeMillis() - Long.parseLong(addtime) * 1000l) / 1000l;
            // Under 60 s shows "just now" (刚刚). Between 60 and 3600 s shows minutes via
            // DateTimeUtil. Between 3600 and 86400 s shows whole hours, so 7200 s gives "2小时前". An
            // age of exactly 60 or 3600 matches neither range and falls through to the date.
            if (secondsAgo < 60) {
                time.setText("刚刚");
            } else if (secondsAgo > 60l && secondsAgo < 3600l) {
                String times = DateTimeUtil.formatTime(secondsAgo);
                time.setText(times + "分钟前");
            } else if (secondsAgo > 3600l && secondsAgo < 3600l * 24l) {
                Long hours = secondsAgo / 3600l;
                time.setText(hours + "小时前");
            } else {
                // Older items show their add date as yyyy-MM-dd in the device's default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date = formatter.format(new Date(Long.parseLong(addtime) * 1000l));
                time.setText(date);
            }

            return convertview;
        }

    }


    // 分类列表（从第4个分类开始）
    class IndexGridViewAdapter extends BaseAdapter {
        /**
         * Category cells that skip the first three entries. With 8 categories getCount returns 5,
         * and cell 0 shows entry 3. Three or fewer give an empty grid.
         */
        List<CateListBean> mCateList;
        private View inflate;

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


        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            inflate = View.inflate(context, gRes.getLayoutId("item_index__goods_cate16"), null);
            ImageView image = (ImageView) inflate.findViewById(gRes.getViewId("image"));
            TextView title = (TextView) inflate.findViewById(gRes.getViewId("title"));
            TextView intro = (TextView) inflate.findViewById(gRes.getViewId("intro"));
            title.setText(mCateList.get(position + 3).catname);
            intro.setText(mCateList.get(position + 3).introduce);
            Picasso.with(context)
                    .load(MCResource.valueOf(mCateList.get(position + 3).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(image);


            return inflate;
        }
    }


    // 店铺商品图片横向列表
    class MyhorListAdapter extends BaseAdapter {
        /**
         * Thumbnails shown inside one store row, one image per StoreAttImglistBean.
         */
        List<StoreAttImglistBean> mall_thumb;

        public MyhorListAdapter(List<StoreAttImglistBean> mall_thumb) {
            this.mall_thumb = mall_thumb;
        }

        @Override
        public int getCount() {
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
            View inflate = View.inflate(context,
                    gRes.getLayoutId("item_img_list"), null);
            ImageView item_img = (ImageView) inflate.findViewById(gRes.getViewId("item_img"));
            Picasso.with(context)
                    .load(MCResource.valueOf(mall_thumb.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(item_img);
            return inflate;
        }
    }

    /**
     * Shows at most the first two entries of the list. A list of 5 gives 2 cells, and a list of 1
     * gives 1 cell.
     */
    class MallCateAdapter extends BaseAdapter {

        private List<CateListBean> mList;

        public MallCateAdapter(List<CateListBean> mallcatelist) {
            mList = mallcatelist;
        }

        @Override
        public int getCount() {
            return mList.size() <= 2 ? mList.size() : 2;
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
            viewHolder viewHolder = new viewHolder();
            View inflate = View.inflate(context,
                    gRes.getLayoutId("item_index_mallcate_list"), null);
            viewHolder.thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb"));
            viewHolder.ind = (TextView) inflate.findViewById(gRes.getViewId("ind"));
            viewHolder.title = (TextView) inflate.findViewById(gRes.getViewId("title"));
            CateListBean mData = mList.get(position);
            if (mData != null) {
                Picasso.with(context)
                        .load(MCResource.valueOf(mData.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.ind.setText(mData.introduce);
                viewHolder.title.setText(mData.catname);
            }
            return inflate;
        }
    }

    // 首页商品列表（最多6个）
    class IndexMallListAdapter extends BaseAdapter {

        /**
         * The front-page product grid caps at six cells. Twenty goods give 6 cells, and four give
         * 4.
         */
        @Override
        public int getCount() {
            return datas.size() < 6 ? datas.size() : 6;
        }

        @Override
        public Object getItem(int i) {
            // Returns the MallBean itself, unlike the other adapters here, which return the
            // position.
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            viewHolder viewHolder = new viewHolder();
            View inflate = View.inflate(context,
                    gRes.getLayoutId("item_index__goods_list_2"), null);
            viewHolder.thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) inflate.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) inflate.findViewById(gRes.getViewId("title"));

            if (datas.get(i) != null) {
                Picasso.with(context)
                        .load(MCResource.valueOf(datas.get(i).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + datas.get(i).price);
                viewHolder.title.setText(datas.get(i).title + "");
            }

            return inflate;
        }
    }


    // 轮播图片的适配器【ViewPager适配器】
    private class MyLunBoAdapter extends PagerAdapter {
        /**
         * Product banner pages. Views are added to the container and kept in mAdView until
         * destroyItem drops them; the pager removes them from the container.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        /**
         * Product carousel pages that show a thumbnail, the price and a sold count built from
         * sales and unit.
         */
        private Context mContext;
        private List<MallBean> lbtList;
        private ImageView thumb;

        public MyLunBoAdapter(Context context, List<MallBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;
        }

        /**
         * 图片的个数
         */
        @Override
        public int getCount() {
            return this.lbtList.size();
        }

        /**
         * 设置位置
         */
        @SuppressLint("NewApi")
        @Override

        public Object instantiateItem(ViewGroup container, final int position) {
            viewHolder viewHolder = new viewHolder();
            View inflate = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("item_lunbo__goods_list"), null); // 创建页卡页面
            // The page view's id is set to its position.
            inflate.setId(position);
            viewHolder.thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb"));
            viewHolder.rlclick = (RelativeLayout) inflate.findViewById(gRes.getViewId("rlclick"));
            viewHolder.price = (TextView) inflate.findViewById(gRes.getViewId("price"));
            viewHolder.yishou = (TextView) inflate.findViewById(gRes.getViewId("yishou"));
            MallBean mdata = lbtList.get(position);
            if (mdata != null) {
                Picasso.with(context)
                        .load(MCResource.valueOf(mdata.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.price.setText("¥" + mdata.price);
                viewHolder.yishou.setText("已售" + mdata.sales + mdata.unit);
            }
            // The position is stored as the click target's tag. The listener reads it back to find
            // which product to open in MallShow.
            viewHolder.rlclick.setTag(position);
            viewHolder.rlclick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    Intent intent = new Intent(context, MallShow.class);
                    intent.putExtra("id", lbtList.get(pos).itemid);

                    context.startActivity(intent);
                }
            });
            // Each page is added to both mAdView and the container. instantiateItem returns the
            // page view itself, which is why isViewFromObject can compare by identity.
            mAdView.add(inflate);
            container.addView(inflate);
            return inflate;


        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdView.remove(object);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) { // 这个方法用来判断是否由对象生成界面
            return (arg0 == arg1);
        }

    }


    /**
     * Tool grid cells drawn from the outer cateList. A null or empty thumb shows the mallquantu2
     * drawable directly, and otherwise Picasso loads the thumb with mallquantu2 as placeholder and
     * error image.
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
        private TextPaint tp;

        public ToolsViewAdapter(List<T> list, Context c) {
            super(list, c);
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            String thumb;
            View inflate = View.inflate(context, gRes.getLayoutId("index_tools_item"), null);
            TextView tv = (TextView) inflate.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) inflate.findViewById(gRes.getViewId("img"));
            thumb = cateList.get(position).thumb;
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu2"));
                } else {
                    Picasso.with(context)
                            .load(MCResource.valueOf(thumb))
                            .placeholder(gRes.getDrawableId("mallquantu2"))
                            .error(gRes.getDrawableId("mallquantu2"))
                            .into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu2"));
            }
            tv.setText(cateList.get(position).catname);
            return inflate;
        }
    }

    /**
     * One holder class shared by the adapters. Each adapter fills only the fields its layout has
     * and leaves the rest null.
     */
    public class viewHolder {
        public ImageView logo, thumb, addshoucang, addib, store_img;
        public LinearLayout ll;
        TextView title, author, time, pinglun;
        public TextView price, storeName, zxzx, yishou, fans, hits, dianzan, update, address, ind, tejia;
        public MyGridView horizon_list;
        ImageView image;
        public RelativeLayout rlclick;
    }

    /**
     * Top banner pages built from Def1LbtBean entries. Tapping a page opens its image_url in
     * WebViewActivty when that link is non-empty.
     */
    private class MyAdapter extends PagerAdapter {

        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> list) {
            this.mContext = context;
            lbtList = list;
        }

        /**
         * 图片的个数
         */
        @Override
        public int getCount() {
            return this.lbtList.size();
        }

        /**
         * 设置位置
         */
        @Override

        public Object instantiateItem(ViewGroup container, final int position) {
            // The thumb is read through getThumb here, while the click handler reads image_url and
            // title straight from the fields.
            String imageUrl = lbtList.get(position).getThumb();
            View page = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null); // 创建页卡页面

            ImageView imageview = (ImageView) page.findViewById(gRes.getViewId("header_imageview"));

            imageview.setTag(position);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            Picasso.with(context)
                    .load(MCResource.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg"))
                    .into(imageview);
            // The page is kept in mAdView as well as added to the container. destroyItem removes
            // it only from mAdView.
            mAdView.add(page);
            container.addView(page);
            return page;


        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            mAdView.remove(object);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) { // 这个方法用来判断是否由对象生成界面
            return (arg0 == arg1);
        }
    }

    /**
     * Stops the product carousel's timer, marks the dot for the new page and unmarks the previous
     * one. ll must have a child at both positions, or getChildAt returns null.
     */
    @Override
    public void onPageSelected(int position) {
        lubo_pager.stopImageTimerTask();
        ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
        ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
        currentItem = position;
        // currentItem and oldPosition move together, so the next selection clears exactly the dot
        // set here.
        oldPosition = position;
    }


    /**
     * Pull-to-refresh runs inData again with the stored position, so the same skip rules apply to
     * the banner and goods requests.
     */
    @Override
    public void onRefresh() {
        inData(mPosition);
    }

    /**
     * Moves to the next page before requesting it. Pages come from the "more" branch of onfinish
     * until a short page turns load-more off.
     */
    @Override
    public void onLoadMore() {
        page = page + 1;
        listMoreRequest(mCatid, page + "");
    }

    /**
     * Index of the selected page, updated on each page selection. oldPosition holds the dot that
     * must be cleared next time.
     */
    private int currentItem;// 记录当前页面
    private int oldPosition;

    private Handler mHandler = new Handler();
    /**
     * Cycles through artiList every 3000 ms. With three items lbindex goes 1, 2, 0, 1 and so on,
     * and each step plays the fade swap in aphltext.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (lbtext != null) {
                // artiList must be non-null here. An empty list sets lbindex to 0, and aphltext
                // would then read index 0.
                if (lbindex < artiList.size() - 1) {
                    lbindex = lbindex + 1;
                } else {
                    lbindex = 0;
                }
                aphltext(lbtext, lbindex);
                // Posts itself again, so the cycle continues until the callback is removed from
                // mHandler.
                mHandler.postDelayed(mImageTimerTask, 3000);
            }

        }

    };

    //切换动画：淡出后更新文字再淡入

    protected void aphltext(final View newscontent, final int i) {

        // Fades the view out with fillAfter, so it stays invisible after the fade. On animation
        // end the text changes and a fade-in starts, so the user never sees the text change
        // mid-fade.
        animation = AnimationUtils
                .loadAnimation(context, R.anim.anim1to0);
        animation.setFillAfter(true);
        newscontent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            private Animation animation2;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newscontent.setVisibility(View.VISIBLE);
                // The new text goes into the field text, not into the view that was animated. The
                // animated view should contain text for the swap to look right.
                text.setText(artiList.get(i).introduce);
                animation2 = AnimationUtils
                        .loadAnimation(context, R.anim.anim0to1);
                newscontent.startAnimation(animation2);
            }
        });
    }

    //------------------------------lubo------------------------------------
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

}
