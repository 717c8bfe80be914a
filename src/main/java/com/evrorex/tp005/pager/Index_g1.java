/*
 * Builds a scrolling home page whose content is one header view inside a pull-to-refresh list,
 * filled from several server requests. Each request method hands parameters and a tag to
 * setRequst, and onfinish branches on tags with the same names to parse the JSON reply with
 * fastjson into beans and attach an adapter to one section: the banner pager with dot indicators,
 * two ad images, a category grid, a mall-category grid, two product columns, a horizontal store
 * strip and a short article list. inData re-issues the requests and is also what pull-to-refresh
 * calls. The first article reply starts a Handler loop that cross-fades article titles, and store
 * likes are remembered per store in shared preferences. The click handlers from setOnclick index
 * into the same lists onfinish filled, so a row position maps to the bean its adapter showed.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Index_g1 extends BasePager implements
        RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Header view holding every visible section; the list itself has no rows, so this header is
     * what scrolls and what pull-to-refresh drags.
     */
    private View reFview;
    private LoopViewPager loopViewPager;
    private LinearLayout lldot;
    /**
     * Index into artiList of the headline the ticker shows; mImageTimerTask advances it and wraps
     * it to 0.
     */
    private int lbindex = 0;
    /**
     * Starts true and is cleared by the first non-empty article reply, so later refreshes do not
     * post a second ticker loop onto mHandler.
     */
    private boolean islubo = true;
    private MyListView defult2List;
    /**
     * Position SxGridViewAdapter draws as selected.
     */
    private int clickIndex = 0;
    /**
     * Article list shared by the article adapter, the headline ticker and the article click
     * handler; the "zxlist" reply replaces it and the "more" reply appends to it.
     */
    private List<ArticleListBean> artiList;
    private TextView text, remen;
    private TextView title;
    private Animation animation;
    /**
     * Kept so the "more" branch of onfinish can call notifyDataSetChanged after appending to
     * artiList.
     */
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    /**
     * Last page reported by onPageSelected.
     */
    private int currentItem = 0;
    /**
     * Page whose dot currently has the highlighted background, so onPageSelected can reset it
     * before highlighting the new one.
     */
    private int oldPosition = 0;
    private List<EnterpriseBean> storeList;
    private MyListAdapter myListAdapter;
    private ToolsViewAdapter<CateListBean, Object> toolsViewAdapter;
    private List<CateListBean> cateList;//行业库列表
    /**
     * Passed as the catid of every first-page article request from the constructor and inData.
     */
    private String mCatid = "";
    /**
     * Created in initView on the "dianzan" preference file; a store counts as liked when the key
     * userid + "dianzan/dp" holds a non-empty value.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Position in storeList of the store whose like request was sent last; the "aritclezc1" reply
     * uses it to pick the preference key to write.
     */
    private int zanPosition;
    private List<Def1LbtBean> guanggaoList;
    private List<Def1LbtBean> lbtList;
    private HorizontalListView dp_tj;
    private ImageView guanggao, guanggao2, qrcode, btn_right;
    private ImageView image;
    private ImageButton saixuan;
    private TextView search;
    private MyGridView mall_cate;
    private List<CateListBean> mallCateList;
    private MyListView hot_goods1;
    private MyListView hot_goods2;
    /**
     * Products at even indices (0, 2, 4, ...) of the goods reply; shown in hot_goods2 and read by
     * its click handler.
     */
    private List<MallBean> jiList;
    /**
     * Products at odd indices (1, 3, 5, ...) of the goods reply; shown in hot_goods1 and read by
     * its click handler.
     */
    private List<MallBean> ouList;
    private ImageView fbgy;
    private ImageView fbqg;
    /**
     * Request code used when starting the scanner activity for a result.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private MyGridView toolsView;
    private RefreshListView refresh_lv;
    /**
     * Handler on the thread that creates this page; it runs the headline ticker every 3000 ms.
     */
    private Handler mHandler = new Handler();

    /**
     * Position last given to inData; onRefresh passes it back so a pull-to-refresh reloads the
     * same position.
     */
    private int mPosition;

    /**
     * Issues the same requests as inData, except that the category request is sent unconditionally
     * here; lbtRequest reads loopViewPager, so that field must already be assigned when it runs.
     */
    public Index_g1(Context context) {
        super(context);
        lbtRequest();
        GoodsListRequest();
        storeListRequest();
        mallcateRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        zxListRequest(mCatid, "");
    }

    //初始化View
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // Must exist before any store row is drawn, because MyListAdapter reads the like state
        // from it for each row.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The outer layout holds the list, the tool grid, search box and the two title-bar icons;
        // every other section lives in the header inflated next.
        View view = View.inflate(context, gRes.getLayoutId("index_g1"), null);
        refresh_lv = (RefreshListView) view
                .findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageView) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageView) view.findViewById(gRes.getViewId("shoucang"));

        // Section views below are looked up in reFview, not in view, because they belong to the
        // header layout.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index_g1"),
                null);
        // The header is added before initRefresh_lv sets the adapter; on older Android versions
        // addHeaderView after setAdapter throws, so this order matters.
        refresh_lv.addHeaderView(reFview);

        toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
        title = (TextView) reFview.findViewById(gRes.getViewId("title"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
        fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        text = (TextView) reFview.findViewById(gRes.getViewId("text"));
        remen = (TextView) reFview.findViewById(gRes.getViewId("remen"));
        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
        hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
        hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
        dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // initViews must run before inData, since lbtRequest inside inData sets a flag on
        // loopViewPager.
        initViews(reFview);
        initRefresh_lv();
        // The first load uses mPosition, which is still 0 unless inData ran earlier.
        inData(mPosition);
        return view;
    }

    @Override
    public void inData(int position) {
        // Stored so onRefresh can repeat the same load.
        this.mPosition = position;
        lbtRequest();
        GoodsListRequest();
        storeListRequest();
        mallcateRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        // Categories are fetched only while none are held, so a refresh keeps the list already
        // trimmed to three by onfinish.
        if (cateList == null || cateList.size() <= 0) {
            cateRequest();
        }
        // Always reloads page 1 of the articles, which replaces artiList and rebuilds its adapter
        // in onfinish.
        zxListRequest(mCatid, "");
    }

    private void initRefresh_lv() {
        // An adapter with zero rows, so the list shows only the header added in initView while
        // still taking a header and offering pull-to-refresh.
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

        // onRefresh on this page runs when the user pulls down; onfinish calls onRefreshComplete
        // after each reply.
        refresh_lv.setOnRefreshListener(this); //刷新事件
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @Override
            @SuppressLint("NewApi")
            public void onScrollChanged(AbsListView view, int firstVisibleItem,
                                        int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 返回y坐标
     *
     * @return
     */
    public int getScrollY() {
        // Approximates how far the list has scrolled from the rows on screen: the first visible
        // child's offset plus one child height per earlier position, minus one height for the
        // header at position 0; with no children it returns 0.
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // Example: first visible position 3, child height 100, child top -40 gives 40 + 300 - 100
        // = 240; the result is exact only when every earlier row has the height of the first
        // visible child.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    /**
     * 初始化相关View
     */
    private void initViews(View view) {
        // The banner pager lives in the header passed in, not in the outer layout.
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Keeps two pages on each side of the current one attached, so neighbouring banners are
        // ready while swiping.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        // This page receives selection callbacks and moves the highlighted dot in onPageSelected.
        loopViewPager.setOnPageChangeListener(this);
    }


    /**
     * 首页轮播图信息获取
     */
    private void lbtRequest() {
        // Sets the pager's isStop flag before the banner request goes out; the "lbtindex1" branch
        // of onfinish later stops the timer task and installs a new adapter.
        loopViewPager.isStop = true;
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbtindex1");
    }

    /**
     * @Description 首页标题广告获取
     */
    private void guangGaoRequest1() {
        // The reply arrives under tag "guangGao1", and onfinish uses only the first entry for the
        // upper ad image.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    /**
     * Same request as guangGao1 with a different itemid; the reply under "guangGao2" feeds the
     * second ad image.
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }


    /**
     * 资讯列表获取
     *
     * @param catid
     */
    private void zxListRequest(String catid, String kw) {
        // Requests the first page of articles under tag "zxlist", whose reply replaces artiList.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", "1");
        params.put("catid", catid);
        params.put("kw", kw);
        // ordertype and orderby are paired by position: "top" with the first "desc", "hits" with
        // the second.
        params.put("ordertype", "top|hits");
        params.put("orderby", "desc|desc");
        // Five per page; onfinish turns off load-more when fewer than five come back.
        params.put("pagenum", "5");
        setRequst(params, "zxlist");
    }

    /**
     * 首页商城信息获取
     */
    private void GoodsListRequest() {
        // Eight products under tag "goodsList1"; onfinish splits them by index parity into two
        // columns.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "8");
        setRequst(params, "goodsList1");
    }

    /**
     * 首页店铺信息获取
     */
    private void storeListRequest() {
        // Page 1 of up to ten stores under tag "storeList1", shown in the horizontal dp_tj strip.
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList1");
    }


    /**
     * 资讯更多
     *
     * @param catid
     * @param page
     */
    private void listMoreRequest(String catid, String page) {
        // Fetches a further page of five articles under tag "more", whose reply is appended to
        // artiList instead of replacing it.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("page", page);
        params.put("catid", catid);
        params.put("pagenum", "5");
        // Sorted by "top" then "addtime", both descending.
        params.put("ordertype", "top|addtime");
        params.put("orderby", "desc|desc");
        setRequst(params, "more");
    }

    /**
     * 首页资讯栏目分类获取
     */
    private void cateRequest() {
        // The reply, tagged "zxcate1", fills cateList for the tool grid, trimmed to three entries
        // when more than four arrive.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    /**
     * 商城栏目分类获取
     */
    private void mallcateRequest() {
        // The reply, tagged "mallcate1", fills mallCateList; MallCateAdapter shows at most two of
        // its entries.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mallcate1");
    }


    /**
     * 店铺点赞
     */
    private void zcRequest(String itemid) {
        // Sends a like for the store given by itemid; the "aritclezc1" reply stores the liked
        // state only when its status is "1".
        RequestParams params = new RequestParams();
        params.put("act", "clike");
        params.put("mid", "4");
        params.put("itemid", itemid);
        params.put("op", "1");
        setRequst(params, "aritclezc1");
    }

    @Override
    public void setOnclick() {
        // Starts the scanner for a result; the cast requires this page's context to be a
        // MainActivity.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        // hot_goods2 was given the even-index list in onfinish, so its positions index jiList.
        hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent in = new Intent(context, MallShow.class);
                in.putExtra("id", jiList.get(position).itemid);
                context.startActivity(in);
            }

        });
        // hot_goods1 was given the odd-index list in onfinish, so its positions index ouList.
        hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent in = new Intent(context, MallShow.class);
                in.putExtra("id", ouList.get(position).itemid);
                context.startActivity(in);
            }
        });
        // Passes the category's catid as "id" and its name; only the first two categories are
        // shown, so position is at most 1.
        mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent in = new Intent(context, MallList.class);
                in.putExtra("id", mallCateList.get(position).catid);
                in.putExtra("name", mallCateList.get(position).catname);
                context.startActivity(in);
            }

        });
        // Tool-grid rows are drawn from cateList, so position indexes the trimmed cateList; these
        // rows send "mycatid" with typeid, unlike the mall-category grid, which sends "id" with
        // catid.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean goodsBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A null entry in the parsed list is skipped and no screen opens.
                goodsBean = cateList.get(position);
                if (goodsBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", goodsBean.typeid);
                    intent.putExtra("name", goodsBean.typename);
                    context.startActivity(intent);
                }
            }
        });

        // Opens an article by its itemid, sending the catid of the first category in cateList
        // alongside it.
        defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Any exception, such as an empty cateList making get(0) throw, is swallowed and
                // the tap does nothing.
                try {
                    Intent in = new Intent(context, ArticleShow.class);
                    in.putExtra("id", artiList.get(position).itemid);
                    in.putExtra("catid", cateList.get(0).catid);
                    context.startActivity(in);

                } catch (Exception e) {

                }
            }
        });

        // Opens NewSellFabu with itemid "-1"; a failure to start it is swallowed.
        fbgy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent in = new Intent(context, NewSellFabu.class);
                    in.putExtra("itemid", "-1");
                    context.startActivity(in);
                } catch (Exception e) {

                }
            }
        });
        // Same as fbgy but opens NewBuyFabu.
        fbqg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent in = new Intent(context, NewBuyFabu.class);
                    in.putExtra("itemid", "-1");
                    context.startActivity(in);
                } catch (Exception e) {

                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, SerchFylist.class);
                context.startActivity(in);
            }
        });
        //店铺推荐跳转
        dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // storeList is the list handed to MyListAdapter, so a tapped position maps to the same
            // store; the store's userid goes out as "id".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent in = new Intent(context, EnterpriseShow.class);
                in.putExtra("id", storeList.get(position).userid);
                context.startActivity(in);
            }
        });
    }

    /**
     * 接口数据解析
     */
    @Override
    protected void onfinish(String result, String itype) {
        // Each branch handles the reply whose tag matches itype; any tag still ends at
        // onRefreshComplete at the bottom.
        if (itype.equals("lbtindex1")) {
            // Replies of eight characters or fewer are ignored, leaving the previous banners and
            // dots in place.
            if (result.length() > 8) {
                lbtList = JSON.parseArray(result, Def1LbtBean.class);
                // Old dots are cleared before one new dot is added per banner, so dot count and
                // page count stay equal.
                lldot.removeAllViews();

                if (lbtList != null && lbtList.size() > 0) {
                    for (Def1LbtBean bb : lbtList) {
                        ImageView imageView1 = new ImageView(context);
                        // Every dot starts with the plain "btn" background; onPageSelected swaps
                        // in "btn_cur" for the current page.
                        imageView1.setBackgroundResource(gRes.getDrawableId("btn"));
                        // 设置宽高
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 10-pixel left margin spaces the dots apart.
                        params.setMargins(10, 0, 0, 0);
                        imageView1.setLayoutParams(params);
                        lldot.addView(imageView1);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // 使滚动循环遍历的任务停止，将引导点放入到LinearLayout（lldot）
                    loopViewPager.stopImageTimerTask();
                    // A fresh adapter is built on each banner reply instead of updating the old
                    // one.
                    MyAdapter adapter = new MyAdapter(context, lbtList);
                    loopViewPager.setAdapter(adapter);
                }
            }
        } else if (itype.equals("zxcate1")) {
            // fastjson can return null, so the size check below also guards the null case.
            cateList = JSON.parseArray(result, CateListBean.class);
            if (cateList != null && cateList.size() > 0) {
                // Only lists of five or more are trimmed, and then down to indices 0 to 2: with
                // six entries the loop removes indices 5, 4 and 3, leaving three, while a list of
                // exactly four is kept whole.
                if (cateList.size() > 4) {
                    for (int i = cateList.size() - 1; i > 2; i--) {
                        cateList.remove(i);
                    }
                }
                // ToolsViewAdapter draws its rows from cateList, so cateList must be the list
                // handed in here.
                toolsViewAdapter = new ToolsViewAdapter<CateListBean, Object>(cateList, context);
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (itype.equals("mallcate1")) {
            //商城分类获取
            mallCateList = JSON.parseArray(result, CateListBean.class);
            // An empty or null reply leaves the previous mall-category adapter in place.
            if (mallCateList != null && mallCateList.size() > 0) {
                MallCateAdapter adapter = new MallCateAdapter(mallCateList);
                mall_cate.setAdapter(adapter);
            }
        } else if (itype.equals("zxlist")) {
            // A non-empty reply replaces artiList; an empty or null one keeps the old list but
            // turns off load-more.
            List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
            if (list != null && list.size() > 0) {
                artiList = list;
                // Only the first non-empty reply posts the ticker, which then reposts itself, so
                // later replies do not stack a second loop.
                if (islubo) {
                    mHandler.postDelayed(mImageTimerTask, 3000);
                    islubo = false;
                }

                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList,
                        context);
                defult2List.setAdapter(gridViewAdapter);

                // Fewer than the five requested means the server has no more pages, so load-more
                // is ended and switched off.
                if (artiList.size() < 5) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }

            } else {
                //没有数据
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }
        } else if (itype.equals("more")) {

            // Appends the extra page; the list is assumed non-null here, unlike the other
            // branches.
            List<ArticleListBean> object = JSON.parseArray(result,
                    ArticleListBean.class);
            // Any page of a size other than five shows the "no more data" toast and disables
            // load-more, though the rows that did arrive are still appended.
            if (object.size() != 5) {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
            }
            for (ArticleListBean gds : object) {
                artiList.add(gds);

            }
            // Refreshes the existing adapter, since it reads artiList directly.
            gridViewAdapter.notifyDataSetChanged();
            refresh_lv.onLoadMoreComplete();
        } else if (itype.equals("storeList1")) {
            try {
                // A parse failure is printed and storeList keeps its previous value, which the
                // size check below then uses.
                storeList = JSON.parseArray(result, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeList != null && storeList.size() > 0) {
                myListAdapter = new MyListAdapter(storeList);
                dp_tj.setAdapter(myListAdapter);
            }
        } else if (itype.equals("goodsList1")) {
            // Example with eight products: indices 0, 2, 4, 6 go to jiList and 1, 3, 5, 7 to
            // ouList, four in each column.
            List<MallBean> list = JSON.parseArray(result, MallBean.class);
            if (list != null && list.size() > 0) {
                jiList = new ArrayList<MallBean>();
                ouList = new ArrayList<MallBean>();
                for (int i = 0; i < list.size(); i++) {
                    if (i % 2 != 0) {
                        ouList.add(list.get(i));
                    } else {
                        jiList.add(list.get(i));
                    }
                }
                MallListAdapter adapter1 = new MallListAdapter(jiList);
                MallListAdapter adapter2 = new MallListAdapter(ouList);
                // hot_goods1 gets the odd-index list and hot_goods2 the even-index list; the click
                // handlers in setOnclick follow the same pairing.
                hot_goods1.setAdapter(adapter2);
                hot_goods2.setAdapter(adapter1);
            }
        } else if (itype.equals("aritclezc1")) {
            // The server message is shown as a toast on success and failure alike.
            TongYongBean tongYong = JSON.parseObject(result, TongYongBean.class);
            if (tongYong.status.equals("1")) {
                // zanPosition holds the store's position in storeList, set at click time, not an id.
                // The key userid + "dianzan/dp" must match the key read in MyListAdapter, or the
                // liked state will not show.
                prefUtil.putString(storeList.get(zanPosition).userid + "dianzan/dp", "1");
                // commit persists the key, so MyListAdapter shows the store as liked after a
                // redraw or restart.
                prefUtil.commit();
                alertToast(tongYong.msg);
            } else {
                alertToast(tongYong.msg);
            }
            //标题广告获取
        } else if (itype.equals("guangGao1")) {
            // An empty list or a null field throws inside this block; the exception is printed and
            // the ad keeps its placeholder.
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(result,
                        Def1LbtBean.class);
                // Only the first ad entry is used; its thumb is loaded with default_gg as
                // placeholder and error image.
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                // The listener captures this reply's list, so a later reply installs a new
                // listener with its own list.
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty image_url makes the tap do nothing; otherwise the URL and title
                        // go to the web view.
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent in = new Intent(context, WebViewActivty.class);
                            in.putExtra("data", lbtList.get(0).image_url);
                            in.putExtra("title", lbtList.get(0).title);
                            context.startActivity(in);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            //标题广告获取
        } else if (itype.equals("guangGao2")) {
            // Same handling as guangGao1, applied to the second ad view.
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(result,
                        Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent in = new Intent(context, WebViewActivty.class);
                            in.putExtra("data", lbtList.get(0).image_url);
                            in.putExtra("title", lbtList.get(0).title);
                            context.startActivity(in);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after every branch, so the pull-to-refresh spinner ends when any reply arrives.
        refresh_lv.onRefreshComplete();
    }


    /**
     * PagerAdapter
     *
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Banner pager adapter: one page per banner entry, each an image loaded from its thumb
         * that opens its link on tap.
         */
        private Context mContext;
        private List<Def1LbtBean> lbtList;
        /**
         * Filled by nothing in this class; pages are tracked only through the container.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context ctx, List<Def1LbtBean> lbtList) {
            this.mContext = ctx;
            this.lbtList = lbtList;
        }

        /**
         * Page count equals banner count, the same count used for the dots in onfinish.
         */
        @Override
        public int getCount() {

            return lbtList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Uses the getter for the image URL, while the click handler reads image_url and title
            // fields directly.
            String imgUrl = lbtList.get(position).getThumb();

            View layout = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"),
                    null);
            ImageView imageView = (ImageView) layout.findViewById(gRes.getViewId("header_imageview"));
            // default_gg shows while loading and on failure.
            Picasso.with(context).load(gRes.valueOf(imgUrl))
                    .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                    .into(imageView);
            // position is captured per page, so each page opens the link of its own banner entry.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty image_url leaves the tap with no effect.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent in = new Intent(context, WebViewActivty.class);
                        in.putExtra("data", lbtList.get(position).image_url);
                        in.putExtra("title", lbtList.get(position).title);
                        context.startActivity(in);
                    }
                }
            });
            // The inflated page is added to the container and also returned as its key, which
            // isViewFromObject relies on.
            container.addView(layout);
            return layout;
        }

        /**
         * Has an empty body, so views that leave the offscreen window are not removed by this
         * adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }


    }

    /**
     * 循环播放监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Moves the highlight: the previous dot gets "btn" and the new one "btn_cur".
     */
    @Override
    public void onPageSelected(int position) {
        try {
            // If a position has no matching dot, getChildAt returns null and the resulting
            // exception is printed, leaving currentItem and oldPosition unchanged.
            lldot.getChildAt(oldPosition).setBackgroundResource(
                    gRes.getDrawableId("btn"));
            lldot.getChildAt(position).setBackgroundResource(
                    gRes.getDrawableId("btn_cur"));
            // Both are updated only after both backgrounds were set without error.
            this.currentItem = position;
            oldPosition = position;
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 循环播放监听
     */
    @Override
    public void onPageScrollStateChanged(int state) {


    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads all sections through the same path as the first load.
        inData(mPosition);
    }


    /**
     * 动画图片
     */
    protected void aphltext(final View newscontent, final int i) {

        // Fades the view out with anim1to0; fill-after keeps it faded until the fade-in starts on
        // animation end.
        animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
        animation.setFillAfter(true);


        // The animation starts before its listener is set, which still gets the end callback
        // because the animation has not finished yet.
        newscontent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            private Animation alphaanimation;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Text is swapped while the view is invisible, then anim0to1 fades it back in.
                newscontent.setVisibility(View.VISIBLE);
                // Only text is animated; remen changes at the same moment without a fade, and i
                // must be a valid index into artiList.
                text.setText(artiList.get(i).title);
                remen.setText(artiList.get(i).catname);
                alphaanimation = AnimationUtils.loadAnimation(context,
                        R.anim.anim0to1);
                newscontent.startAnimation(alphaanimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }


    /**
     * The headline ticker: every 3 s the next article's title and category fade in, wrapping
     * to the first, until the activity showing the page is destroyed.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // Requires the context to be an Activity; once it is destroyed the task stops
            // reposting itself and the loop ends.
            if (!((Activity) context).isDestroyed()) {
                // Example with five articles: lbindex goes 0, 1, 2, 3, 4 and back to 0; if a newer
                // reply shrinks the list, for instance lbindex 7 with five articles, the test 7 <
                // 4 fails and it resets to 0.
                lbindex = lbindex < artiList.size() - 1 ? lbindex + 1 : 0;
                aphltext(text, lbindex);
                // Reposting inside run keeps the 3000 ms loop going.
                mHandler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * 标题栏目字体标准
     */
    class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        /**
         * Declared but not used in getView.
         */
        private TextPaint tp;

        /**
         * alist must be the same list as cateList, because getView reads cateList rather than the
         * list passed in.
         */
        public ToolsViewAdapter(List<T> alist, Context context) {
            super(alist, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call; convertView from the list is not reused.
            convertView = View.inflate(context,
                    gRes.getLayoutId("index_tools_item_g1"), null);
            TextView name = (TextView) convertView
                    .findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) convertView
                    .findViewById(gRes.getViewId("img"));
            // A null or empty thumb shows the mallquantu1 image directly; otherwise Picasso loads
            // the URL with mallquantu1 as placeholder and error image.
            String url = cateList.get(position).thumb;
            if (url != null) {

                if (url.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(gRes.valueOf(url))
                            .placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1"))
                            .into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            // Shows typename, the same field the tool-grid click handler sends as "name".
            name.setText(cateList.get(position).typename);

            return convertView;
        }
    }

    /**
     * One holder type shared by MyListAdapter, MallCateAdapter and MallListAdapter; each adapter
     * fills only the fields its layout has and builds a new holder per call.
     */
    public class viewHolder {
        public LinearLayout show_ll;
        public TextView storeName;//店铺名称
        public TextView update;//更新时间
        public TextView fans;//粉丝
        public TextView tejia;//特价
        public TextView address;//地址
        public ImageView logo;//店铺logo
        public LinearLayout img_ll;//店铺banner
        public ImageView store_img;
        public HorizontalListView horizon_list;
        public RelativeLayout item;
        public TextView dianzan;
        public LinearLayout ll;
        public LinearLayout linBgaG;
        TextView time, title, author, pinglun;
        ImageView image;
        public TextView price;//商城商品的价格
        public TextView ind;//商城商品简介
        public TextView yishou;//已售数量
        public TextView hits;//资讯总阅览量
        public TextView zxzx;//咨询详细的点赞内容
        public ImageView thumb;//图片缩略图
    }

    /**
     * 店铺推荐适配器
     */
    class MyListAdapter extends BaseAdapter {
        /**
         * The store list shown in the dp_tj strip; it is storeList from the "storeList1" reply.
         */
        private List<EnterpriseBean> mList;

        /**
         * mList is used for count, display and likes, and must be non-null.
         */
        public MyListAdapter(List<EnterpriseBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * Returns the position itself rather than the bean.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a fresh holder and row on each call, ignoring convertView.
         */
        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final viewHolder viewHolder = new viewHolder();
            convertView = View.inflate(context,
                    gRes.getLayoutId("item_index__store_list_g1"), null);
            viewHolder.logo = (ImageView) convertView.findViewById(gRes.getViewId("storeatt_item_img"));
            viewHolder.store_img = (ImageView) convertView.findViewById(gRes.getViewId("store_img"));
            viewHolder.storeName = (TextView) convertView.findViewById(gRes.getViewId("store_name"));
            viewHolder.update = (TextView) convertView.findViewById(gRes.getViewId("update"));
            viewHolder.fans = (TextView) convertView.findViewById(gRes.getViewId("fans"));
            viewHolder.tejia = (TextView) convertView.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) convertView.findViewById(gRes.getViewId("address"));
            viewHolder.show_ll = (LinearLayout) convertView.findViewById(gRes.getViewId("store_show_ll"));
            viewHolder.img_ll = (LinearLayout) convertView.findViewById(gRes.getViewId("store_img_ll"));
            viewHolder.linBgaG = (LinearLayout) convertView.findViewById(gRes.getViewId("lin_bga_g"));
            viewHolder.dianzan = (TextView) convertView.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
            // The position is stored as a tag so the like handler can read which store was tapped.
            viewHolder.dianzan.setTag(position);
            viewHolder.show_ll.setTag(position);
            viewHolder.img_ll.setTag(position);
            viewHolder.ll = (LinearLayout) convertView.findViewById(gRes.getViewId("ll"));
            ViewGroup.LayoutParams params = viewHolder.ll.getLayoutParams();
            // Each row is the screen width less 120 pixels wide, so part of the next store shows
            // in the horizontal strip.
            params.width = ScreenUtils.getScreenWidth(context) - 120;
            viewHolder.ll.setLayoutParams(params);
            EnterpriseBean storeAttBeans = mList.get(position);
            if (storeAttBeans != null) {
                Picasso.with(context).load(gRes.valueOf(storeAttBeans.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.logo);
                Picasso.with(context).load(gRes.valueOf(storeAttBeans.bgimg))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.store_img);
                viewHolder.storeName.setText(storeAttBeans.company);
                viewHolder.fans.setText(storeAttBeans.fans + "\n粉丝");
                // logintime is seconds and is multiplied by 1000 for milliseconds; a non-numeric
                // value makes parseLong throw.
                viewHolder.update.setText(DateUtils.getDiffTime(Long.parseLong(storeAttBeans.logintime) * 1000));
                viewHolder.address.setText(storeAttBeans.area + "|" + storeAttBeans.address);
                viewHolder.tejia.setText(storeAttBeans.new_title);
                List<StoreAttImglistBean> thumlist = storeAttBeans.mall_thumb;
                // A non-empty preference under userid + "dianzan/dp" means already liked, shown
                // with dp_zan_sel; otherwise zan_pingdefult.
                if (!prefUtil.getString(mList.get(position).userid + "dianzan/dp", "").equals("")) {
                    Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("zan_pingdefult"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
                }
                viewHolder.dianzan.setText(mList.get(position).agree);
                // Even rows get a green tint and odd rows an orange one.
                if (position % 2 == 0) {
                    viewHolder.ll.setBackgroundColor(Color.parseColor("#EBFFE9"));
                } else {
                    viewHolder.ll.setBackgroundColor(Color.parseColor("#FFF7EC"));
                }
            }
            // Looks up the store through the view tag, checks the preference and, if not yet
            // liked, shows the new count and icon at once before sending the request.
            viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    //赞
                    int storePosition = (int) v.getTag();
                    // A store already marked liked only gets a toast; no request is sent.
                    if (!prefUtil.getString(mList.get(storePosition).userid + "dianzan/dp", "").equals("")) {
                        alertToast("您已经赞过");
                    } else {
                        // Shows agree + 1 before the server answers, for example "12" becomes 13;
                        // agree must parse as an int or this throws.
                        viewHolder.dianzan.setText(Integer.parseInt(mList.get(storePosition).agree) + 1 + "");
                        Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
                        // The preference is not written here; the "aritclezc1" reply writes it
                        // only when the server reports status "1".
                        zcRequest(mList.get(storePosition).userid);

                        // Recorded for the "aritclezc1" branch of onfinish, which reads storeList
                        // at this index when the reply arrives.
                        zanPosition = storePosition;
                    }
                }

            });
            return convertView;
        }

    }

    /**
     * 商城栏目
     */
    class MallCateAdapter extends BaseAdapter {
        /**
         * The mall-category list from the "mallcate1" reply.
         */
        private List<CateListBean> mList;

        public MallCateAdapter(List<CateListBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // Caps the grid at two entries: a list of five shows two, a list of one shows one.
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

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder and row per call; only thumb, ind and title are filled.
            final viewHolder viewHolder = new viewHolder();
            convertView = View.inflate(context,
                    gRes.getLayoutId("item_index_mallcate_list"), null);
            viewHolder.thumb = (ImageView) convertView.findViewById(gRes.getViewId("thumb"));
            viewHolder.ind = (TextView) convertView.findViewById(gRes.getViewId("ind"));
            viewHolder.title = (TextView) convertView.findViewById(gRes.getViewId("title"));

            // A null entry leaves the row's views empty.
            CateListBean goodsBean = mList.get(position);
            if (goodsBean != null) {
                Picasso.with(context).load(gRes.valueOf(goodsBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                viewHolder.ind.setText(goodsBean.introduce);
                viewHolder.title.setText(goodsBean.catname);
            }
            return convertView;
        }
    }


    /**
     * 商城列表适配器
     */
    class MallListAdapter extends BaseAdapter {
        /**
         * One of the two parity lists, jiList or ouList, from the goods reply.
         */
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

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final viewHolder viewHolder = new viewHolder();
            convertView = View.inflate(context,
                    gRes.getLayoutId("item_index__goods_list"), null);
            viewHolder.item = (RelativeLayout) convertView.findViewById(gRes.getViewId("item_rl"));
            viewHolder.thumb = (ImageView) convertView.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) convertView.findViewById(gRes.getViewId("price"));
            viewHolder.yishou = (TextView) convertView.findViewById(gRes.getViewId("yishou"));
            ViewGroup.LayoutParams linearParams = viewHolder.thumb.getLayoutParams();
            // Sizes the image square at half the screen width less 4 pixels; for a 1080-pixel
            // screen that is 536 by 536.
            linearParams.height = ScreenUtils.getScreenWidth(context) / 2 - 4;
            linearParams.width = ScreenUtils.getScreenWidth(context) / 2 - 4;
            viewHolder.thumb.setLayoutParams(linearParams);

            // The row container is given the same square size as the image.
            ViewGroup.LayoutParams rlParams = viewHolder.item.getLayoutParams();
            rlParams.height = ScreenUtils.getScreenWidth(context) / 2 - 4;
            rlParams.width = ScreenUtils.getScreenWidth(context) / 2 - 4;
            viewHolder.item.setLayoutParams(rlParams);

            MallBean goodsBean = mList.get(position);
            if (goodsBean != null) {
                Picasso.with(context).load(gRes.valueOf(goodsBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                // Price is prefixed with the yen sign; sales are shown followed by the unit text.
                viewHolder.price.setText("¥" + goodsBean.price);
                viewHolder.yishou.setText("已售" + goodsBean.sales + goodsBean.unit);
            }
            return convertView;
        }

    }

    /**
     * 资讯适配器
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * These fields are shared by all rows of the adapter and overwritten on each getView call,
         * so they only refer to the row being built.
         */
        private TextView time;
        private TextView title;
        private TextView author;
        private TextView pinglun;
        private ImageView image;
        private ImageView zhiding;
        private LinearLayout ll;

        /**
         * alist must be artiList, because getView reads artiList rather than the list passed in.
         */
        public GridViewAdapter(List<T> alist, Context context) {
            super(alist, context);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            convertView = View.inflate(context,
                    gRes.getLayoutId("zx_gridview_item"), null);

            image = (ImageView) convertView.findViewById(gRes
                    .getViewId("img"));
            zhiding = (ImageView) convertView.findViewById(gRes
                    .getViewId("zhiding"));
            ll = (LinearLayout) convertView.findViewById(gRes
                    .getViewId("ll"));
            title = (TextView) convertView.findViewById(gRes
                    .getViewId("title"));
            author = (TextView) convertView.findViewById(gRes
                    .getViewId("copyfrom"));
            time = (TextView) convertView.findViewById(gRes
                    .getViewId("time"));
            pinglun = (TextView) convertView.findViewById(gRes
                    .getViewId("pinglun"));
            // comment is shown as the comment count, hidden below for pinned articles.
            pinglun.setText(artiList.get(position).comment);
            // A null or empty thumb hides the image block; otherwise it is shown and loaded with
            // defaultbj as placeholder.
            if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(image);
            }

            // top equal to "1" shows the pinned badge instead of the comment count; a null top
            // makes equals throw.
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
            // addtime is seconds and is multiplied by 1000 before formatting; a non-numeric value
            // makes parseLong throw.
            time.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime) * 1000));
            return convertView;
        }

    }

    /**
     * 筛选适配器
     */
    class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

        /**
         * alist is not read by getView, which takes its rows from cateList.
         */
        public SxGridViewAdapter(List<T> alist, Context context) {
            super(alist, context);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call; convertView is not reused.
            convertView = View.inflate(context,
                    gRes.getLayoutId("sx_gridview_item"), null);

            ImageView iv = (ImageView) convertView
                    .findViewById(gRes.getViewId("iv"));
            RelativeLayout rl_bj = (RelativeLayout) convertView
                    .findViewById(gRes.getViewId("rl_bj"));
            TextView tv = (TextView) convertView.findViewById(gRes
                    .getViewId("tv"));

            // Labels each row with the category's name field.
            tv.setText(cateList.get(position).name);
            // The row at clickIndex gets the "border" background, a visible icon and red text; all
            // other rows get "shaixuan_drawpict", no icon and grey text.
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
            return convertView;
        }

    }

}
