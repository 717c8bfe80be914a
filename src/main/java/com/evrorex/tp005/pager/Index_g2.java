/*
 * Builds a home screen in which a pull-to-refresh list with an empty adapter carries all content
 * in one header view: a banner carousel with dots, a category grid, two ad images, a news list
 * with a fading headline ticker, store cards with likes, and hot goods split into two columns.
 * Each request method hands parameters and a case code to setRequst, and onfinish branches on that
 * code, parses the reply with fastjson and stores the list in a field before binding an adapter.
 * Click handlers and adapters later index those same fields by position. Pull-to-refresh calls
 * inData, which sends the requests again, and every reply ends the refresh spinner.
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
import com.evrorex.tp005.utils.CircleTransform;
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

/**
 * Listens for both LazyViewPager and ViewPager page changes with one set of callbacks, and
 * registers itself as the carousel's listener in initViews.
 */
public class Index_g2 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private ImageView image;
	private LoopViewPager loopViewPager;
	// 轮播图集合
	private List<Def1LbtBean> lbtList;
	private RefreshListView refresh_lv;
	private View reFview;
	private TextView title;
	private MyListView defult2List;
	private SharedPrefUtil prefUtil;
	/**
	 * Holds at most 8 categories after the "zxcate1" trim. ToolsViewAdapter.getView, the toolsView
	 * click and the news row click all read this field directly, not a copy.
	 */
	private List<CateListBean> cateList;
	private ToolsViewAdapter toolsViewAdapter;
	private MyGridView toolsView,mall_cate;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * Set by a non-empty "zxlist" reply and grown by "more" replies. GridViewAdapter, the headline
	 * ticker and the lbtext click all read this one list by index.
	 */
	private List<ArticleListBean> artiList;
	private TextView search;
	private ImageView btn_right;
	private ImageView qrcode;
	/**
	 * Passed to startActivityForResult so the scan result that comes back to the host activity can
	 * be told apart from other results.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private MyListAdapter myListAdapter;
	private HorizontalListView dp_tj;
	private ImageView fbgy,fbqg,guanggao,guanggao2;
	private TextView text,remen;
	/**
	 * Filled from a "goodsList1" reply by index parity: with 8 goods, jiList gets indices 0, 2, 4,
	 * 6 and ouList gets 1, 3, 5, 7.
	 */
	private List<MallBean> jiList,ouList;
	private LinearLayout lldot,lbtext;
	private List<CateListBean> mallCateList;
	private MyListView hot_goods1,hot_goods2;
	/**
	 * The storeList index of the most recent like tap; the "aritclezc1" reply uses it to pick
	 * which store to mark as liked.
	 */
	private int zanPosition;
	private ImageView image_g2_1,image_g2_2,image_g2_3;
	private List<EnterpriseBean> storeList;
	private ImageButton saixuan;
	private Animation animation;
	/**
	 * Index into artiList of the headline the ticker shows now; the lbtext click opens the article
	 * at this index.
	 */
	private int lbindex=0;
	/**
	 * Starts true and is cleared when the first non-empty news reply posts the ticker, so later
	 * refreshes do not start a second ticker chain.
	 */
	private boolean islubo=true;
	/**
	 * The position SxGridViewAdapter draws as selected.
	 */
	private int clickIndex=0;
	private int currentItem = 0; // 当前图片的索引号
	private int mPosition;
	@SuppressWarnings("unused")
	private int oldPosition = 0;
	/**
	 * Empty until changed, so the news request is sent with an empty catid.
	 */
	private String mCatid="";
	/**
	 * Sends the same requests as inData, except that here categories are requested
	 * unconditionally. lbtRequest writes loopViewPager.isStop, so the carousel must already be
	 * found by initViews when this runs.
	 */
	public Index_g2(Context context) {
		super(context);
		lbtRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		zxListRequest(mCatid,"");
	}
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Like marks live in the "dianzan" preferences, keyed by store userid + "dianzan/dp"; the
		// adapter and the reply handler must use this same file and key.
		prefUtil=new SharedPrefUtil(context, "dianzan");
		View view1 = View.inflate(context, gRes.getLayoutId("index_g2"), null);
		refresh_lv = (RefreshListView) view1.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageView) view1.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageView) view1.findViewById(gRes.getViewId("shoucang"));
		
		// All scrolling content lives in this header, so the outer list only supplies
		// pull-to-refresh and load-more.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_g2"), null);
		
		// The header is added before initRefresh_lv sets the adapter; on older Android versions
		// ListView requires headers to be added before setAdapter.
		refresh_lv.addHeaderView(reFview);
		// toolsView, image and search are looked up in the outer layout, not in the header like
		// the other widgets.
		toolsView = (MyGridView) view1.findViewById(gRes.getViewId("tools"));
		image= (ImageView) view1.findViewById(gRes.getViewId("image"));
		defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
		title= (TextView) reFview.findViewById(gRes.getViewId("title"));
		search= (TextView) view1.findViewById(gRes.getViewId("search"));
		fbgy= (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
		fbqg= (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
		guanggao= (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2= (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		text= (TextView) reFview.findViewById(gRes.getViewId("text"));
		remen= (TextView) reFview.findViewById(gRes.getViewId("remen"));
		mall_cate= (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
		hot_goods1= (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
		hot_goods2= (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
		lbtext= (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		dp_tj= (HorizontalListView)reFview.findViewById(gRes.getViewId("dp_tj"));
		image_g2_1= (ImageView) reFview.findViewById(gRes.getViewId("image_g2_1"));
		image_g2_2= (ImageView) reFview.findViewById(gRes.getViewId("image_g2_2"));
		image_g2_3= (ImageView) reFview.findViewById(gRes.getViewId("image_g2_3"));
		
		lldot= (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// Order matters: initViews must find the carousel before inData runs, because lbtRequest
		// writes loopViewPager.isStop.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view1;
	}
	@Override
	public void inData(int position) {
		// Saved so onRefresh can call inData again with the same position.
		mPosition = position;
		lbtRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// A refresh reuses the cached categories and requests them only when none have arrived
		// yet.
		if(cateList==null||cateList.size()<=0){
			cateRequest();	
		}
		zxListRequest(mCatid,"");
	}
	private void initRefresh_lv() {
		// 列表本身为空，页面内容都放在头部视图中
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
		// Pull-to-refresh ends up in onRefresh.
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view,
					int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}
	/**
	 * Estimates the scroll offset from the first attached child, assuming every row has its
	 * height. For example, first visible position 2, row height 100 and top -30 give 2*100 + 30 -
	 * 100 = 130. It returns 0 when no child is attached.
	 */
	public int getScrollY () { 
        View c = refresh_lv.getChildAt(0);  
        if(c == null)   
        return 0;  
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();  
        int top = c.getTop();  
        int height = c.getHeight();  
           
        return firstVisiblePosition * height - top - c.getHeight();
	} 
	private void initViews(View view) {
		loopViewPager= (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// Keeps two pages on each side of the current one loaded, and turns on the looping pager's
		// boundary caching.
		loopViewPager.setOffscreenPageLimit(2);// 预加载界面数
		loopViewPager.setBoundaryCaching(true);// 预加载界面
		loopViewPager.setOnPageChangeListener(this);
	}
	/**
	 * 首页轮播图        
	 */
	private void lbtRequest() {
		// Marks the carousel as stopped before new banners arrive; the "lbtindex1" handler also
		// stops the timer before it sets the new adapter.
		loopViewPager.isStop=true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The reply reaches onfinish with caseCode "lbtindex1".
		setRequst(params, "lbtindex1");
	}
	/**
	 * 首页广告位
	 */
	private  void guangGaoRequest1(){
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	/**
	 * Differs from guangGao1 only in itemid and case code; its reply fills guanggao2.
	 */
	private  void guangGaoRequest2(){
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	/**
	 * 资讯列表请求
	 */
	private void zxListRequest(String catid, String kw) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", kw);
		// The two pipe-separated values line up by position: "top" goes with the first "desc" and
		// "hits" with the second.
		params.put("ordertype", "top|hits");
		params.put("orderby", "desc|desc");
		// The page size of 5 is what onfinish checks: a "zxlist" reply under 5 turns off
		// load-more, and a "more" reply of any size other than 5 does too.
		params.put("pagenum", "5");
		setRequst(params, "zxlist");
	}
	private void GoodsListRequest(){
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "8");
		setRequst(params, "goodsList1");
	}
	private void storeListRequest(){
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}
	/**
	 * Loads further pages of the same module and page size as zxListRequest, but orders by addtime
	 * instead of hits; replies come under "more" and are appended to artiList.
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
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}
	/**
	 * Sends the like for one store userid; the reply is handled as "aritclezc1" together with
	 * zanPosition.
	 */
	private void zcRequest(String itemid) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemid);
		params.put("op", "1");
		setRequst(params, "aritclezc1");
	}
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the context to be a MainActivity, which receives the scan
				// result with REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// hot_goods2 is bound to the jiList adapter in onfinish, so its positions index
				// jiList.
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", jiList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, MallShow.class);
				// hot_goods1 shows ouList, the odd-index goods.
				intent.putExtra("id", ouList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, MallList.class);
				// MallCateAdapter shows at most two cells, so position stays inside mallCateList.
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// cateList is the trimmed list that the grid shows, so position matches. The
				// category goes out as "mycatid" (typeid), unlike mall_cate, which sends "id".
				goodsBean = cateList.get(position);
				if (goodsBean != null) {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", goodsBean.typeid);
					intent.putExtra("name", goodsBean.typename);
					context.startActivity(intent);
				}
				
			}
		});
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// If artiList is null or cateList is empty, the exception is caught and nothing
				// opens.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					// The catid extra always comes from the first category, whatever row is
					// tapped.
					intent.putExtra("catid", cateList.get(0).catid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		lbtext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// Opens the headline the ticker shows now; before any news has loaded, the
					// caught exception makes the tap do nothing.
					intent.putExtra("id", artiList.get(lbindex).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		fbgy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, NewSellFabu.class);
					intent.putExtra("itemid", "-1");
					context.startActivity(intent);
				} catch (Exception e) { }
			}
		});
		fbqg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, NewBuyFabu.class);
					intent.putExtra("itemid", "-1");
					context.startActivity(intent);
				} catch (Exception e) { }
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		
		dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent=new Intent(context, EnterpriseShow.class);
				// The store screen gets the store's userid under "id".
				intent.putExtra("id", storeList.get(position).userid);
				context.startActivity(intent);
			}
		}); 
		
	}
	@Override
	protected void onfinish(String json, String caseCode) {
		// Each case code matches one request method; a code that matches no branch still falls
		// through to onRefreshComplete at the end.
		if (caseCode.equals("lbtindex1")) {
			// Replies of 8 characters or fewer leave the current banners and dots unchanged.
			if (json.length()>8) {
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				// Dots are rebuilt from scratch, one per banner, so onPageSelected can index lldot
				// children by page position.
				lldot.removeAllViews();
				if (lbtList!=null&&lbtList.size()>0) {
					for (Def1LbtBean lbtBean : lbtList) {
						ImageView dotView = new ImageView(context);
						dotView.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(10, 0, 0, 0);
						dotView.setLayoutParams(params);
						lldot.addView(dotView);
						lldot.setGravity(Gravity.CENTER);
					}
					// The timer is stopped before the new adapter is set on the carousel.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
		}else if (caseCode.equals("zxcate1")) {
			cateList=JSON.parseArray(json, CateListBean.class);
			if (cateList!=null&&cateList.size()>0) {
				// The loop removes from the end, so remaining indices do not shift; with 11
				// categories it removes 10, 9 and 8, leaving 0 to 7.
				if (cateList.size()>8) {
					// 只保留前8个分类
					for (int i = cateList.size() - 1; i > 7; i--) {
						cateList.remove(i);
					}
				}
				// ToolsViewAdapter's getView reads the outer cateList field, so the list passed
				// here must be that same field.
				toolsViewAdapter = new ToolsViewAdapter(cateList, context);
				toolsView.setAdapter(toolsViewAdapter);
			}
		}else if (caseCode.equals("mallcate1")) {
			List<CateListBean> list=JSON.parseArray(json, CateListBean.class);
			if (list!=null&&list.size()>0) {
				// Only a non-empty reply replaces the shown mall categories.
				mallCateList=list;
				MallCateAdapter mallcateAdapter=new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(mallcateAdapter);
			}
		}else if (caseCode.equals("zxlist")) {
			List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
			if (list != null && list.size() > 0) {
				// The ticker, the headline tap and the news rows read artiList, so an empty reply
				// leaves it as shown.
				artiList = list;
				if (islubo) {
					mHandler.postDelayed(mImageTimerTask, 3000);
					islubo=false;
				}
				// The raw GridViewAdapter's getView reads artiList directly, not the list held by
				// the adapter.
				gridViewAdapter = new GridViewAdapter(artiList, context);
				defult2List.setAdapter(gridViewAdapter);
				// A first page with fewer than 5 items is also the last, so load-more is turned
				// off at once.
				if (artiList.size()<5) {
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				}
			}else {
				// An empty or null reply ends any load-more in progress and turns load-more off,
				// keeping the old list.
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);
			}
		}else if (caseCode.equals("more")) {
			List<ArticleListBean>  list=JSON.parseArray(json, ArticleListBean.class);
			// Any page size other than 5 is taken as the end: for 3 items, a toast shows and
			// load-more is turned off, and the 3 are still appended.
			if (list.size()!=5) {
				alertToast("抱歉，暂无相关数据");
				refresh_lv.setCanLoadMore(false);
			}
			// Appending to the shared list lets the same adapter and the ticker see the new items;
			// notifyDataSetChanged redraws without a new adapter.
			for (ArticleListBean bean : list) {
				artiList.add(bean);
			}
			gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();
		}else if (caseCode.equals("storeList1")) {
			List<EnterpriseBean> list = null;
			// A parse failure is caught and leaves list null, so the stores shown before stay.
			try {
				 list = JSON.parseArray(json, EnterpriseBean.class);
			} catch (Exception e) { e.printStackTrace(); }
			if (list != null) {
				if (list.size() > 0) {
					storeList = list;
					myListAdapter = new MyListAdapter(storeList);
					dp_tj.setAdapter(myListAdapter);
				}
			}
		}else if (caseCode.equals("goodsList1")) {
			// Goods alternate between the two lists: with 5 goods, jiList gets 0, 2, 4 and ouList
			// gets 1, 3.
			List<MallBean>  goodsList=JSON.parseArray(json, MallBean.class);
			if (goodsList!=null&&goodsList.size()>0) {
				jiList=new ArrayList<MallBean>();
				ouList=new ArrayList<MallBean>();
				for (int i = 0; i < goodsList.size(); i++) {
					if (i%2==0) {
						jiList.add(goodsList.get(i));
					}else{
						ouList.add(goodsList.get(i));
					}
				}
				MallListAdapter malllist1=new MallListAdapter(jiList);
				MallListAdapter malllist2=new MallListAdapter(ouList);
				// The lists are crossed on purpose: hot_goods1 shows ouList and hot_goods2 shows
				// jiList, as the click handlers in setOnclick expect.
				hot_goods1.setAdapter(malllist2);
				hot_goods2.setAdapter(malllist1);
			}
		}else if (caseCode.equals("aritclezc1")) {
			// A status of "1" means success; in both branches the server message is shown.
			TongYongBean dianzan=JSON.parseObject(json, TongYongBean.class);
			if (dianzan.status.equals("1")) {
				// zanPosition is the storeList index saved by the like click. The key userid +
				// "dianzan/dp" must match the one read in MyListAdapter. The mark is stored only
				// when status is "1".
				prefUtil.putString(storeList.get(zanPosition).userid+"dianzan/dp", "1");
				prefUtil.commit();
				alertToast(dianzan.msg);
			}else{
				alertToast(dianzan.msg);
			}
		}else if (caseCode.equals("guangGao1")){
			try {
				// This local list shadows the field and is captured by the click listener, so each
				// ad keeps its own data. An empty reply throws on get(0), the exception is caught,
				// and the old image and listener stay.
				final List<Def1LbtBean>  lbtList=JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty image_url makes the ad tap do nothing.
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) { e.printStackTrace(); }
		}else if (caseCode.equals("guangGao2")){
			try {
				 final List<Def1LbtBean>  lbtList=JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data",lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) { e.printStackTrace(); }
		}
		// Runs after every branch, so any reply stops the pull-to-refresh spinner.
		refresh_lv.onRefreshComplete();
	}
	/**
	 * 轮播图适配器
	 *
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private List<Def1LbtBean> lbtList;
		private ArrayList<View> mAdView = new ArrayList<View>();
		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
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
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page inflates a new header_viewpager view and loads its thumb with a default
			// image for loading and for errors.
			String url = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg")).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured as final, so a tap opens the WebView for that page's
					// own link and title, and an empty link does nothing.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
					
				}
			});
			// The page view is added to the container and returned as its key, which
			// isViewFromObject checks by identity.
			container.addView(view);
			return view;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}
	}
	
	@Override
	public void onRefresh() {
		// Sends every home request again; categories are fetched only if none are cached.
		inData(mPosition);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	/**
	 * Draws one category cell per position from the outer cateList, whatever list was passed to
	 * the constructor.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;
		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new view on each call instead of reusing convertView.
			View view1 = View.inflate(context, gRes.getLayoutId("index_tools_item"), null);
			TextView textView = (TextView) view1.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view1.findViewById(gRes.getViewId("img"));
			String url = cateList.get(position).thumb;
			// A null or empty thumb shows the local mallquantu1 image; otherwise Picasso loads the
			// URL through CircleTransform, with the same image as placeholder and on error.
			if (url!=null) {
				if (url.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else{
					Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("mallquantu1"))
									.error(gRes.getDrawableId("mallquantu1")).transform(new CircleTransform()).into(img);
				}	
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			textView.setText(cateList.get(position).typename);
			return view1;
		}
	}
	/**
	 * The type parameters are swapped against MyBaseAdapter: the field type
	 * GridViewAdapter<Object, ArticleListBean> means MyBaseAdapter<ArticleListBean, Object>.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		/**
		 * These view fields are overwritten on each getView, so they refer only to the row built
		 * last.
		 */
		private ImageView image,zhiding;
		private TextView title,pinglun;
		private LinearLayout ll;
		private TextView author;
		private TextView time;
		
		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom")); 
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
			pinglun.setText(artiList.get(position).comment);
			// A news item with no thumbnail hides the whole image block.
			if (artiList.get(position).thumb==null||artiList.get(position).thumb.equals("")) {
				ll.setVisibility(View.GONE);
			}else{
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(image);
			ll.setVisibility(View.VISIBLE);
			}
			// Pinned items (top "1") show the pin icon instead of the comment count; top must not
			// be null, since equals is called on it.
			if (artiList.get(position).top.equals("1")) {
				zhiding.setVisibility(View.VISIBLE);
				pinglun.setVisibility(View.GONE);
			}else{
				zhiding.setVisibility(View.GONE);
				pinglun.setVisibility(View.VISIBLE);
			}
			title.setText(artiList.get(position).title);
			author.setText(artiList.get(position).copyfrom);
			String addtime = artiList.get(position).addtime;
			// addtime is in seconds and is turned into milliseconds: "120" becomes 120000. A value
			// that is not a number throws NumberFormatException.
			time.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime)*1000));
			return view;
		}

	}
	/**
	 * Draws category cells with the one at clickIndex highlighted by a border, a visible icon and
	 * red text, and the rest in grey; labels come from the outer cateList's name.
	 */
	class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		public SxGridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl = (RelativeLayout) view. findViewById(gRes.getViewId("rl_bj"));
			TextView textView = (TextView) view.findViewById(gRes.getViewId("tv"));
			textView.setText(cateList.get(position).name);
			if (position == clickIndex) {
				rl.setBackgroundResource(gRes.getDrawableId("border"));
				imageView.setVisibility(View.VISIBLE);
				textView.setTextColor(Color.RED);
			} else {
				rl.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				imageView.setVisibility(View.GONE);
				textView.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageSelected(int position) {
		try {
			// Resets the previous dot and highlights the new one. If a position has no dot, the
			// exception is caught and currentItem and oldPosition keep their old values.
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Binds storeList to the horizontal store cards, with like state read from prefUtil; getItem
	 * returns the position itself.
	 */
	class MyListAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;
		public MyListAdapter(List<EnterpriseBean> list) {
			this.mList = list;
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
		public View getView(int position,View view,ViewGroup parent) {
			final  viewHolder viewHolder=new viewHolder();
			view  = View.inflate(context,gRes.getLayoutId("item_index__store_list_g2"), null);
			viewHolder.logo = (ImageView) view.findViewById(gRes.getViewId("storeatt_item_img"));
			viewHolder.store_img = (ImageView) view.findViewById(gRes.getViewId("store_img"));
			viewHolder.store_img1 = (ImageView) view.findViewById(gRes.getViewId("store_img1"));
			viewHolder.storeName=(TextView) view.findViewById(gRes.getViewId("store_name"));
			viewHolder.update=(TextView) view.findViewById(gRes.getViewId("update"));
			viewHolder.fans=(TextView) view.findViewById(gRes.getViewId("fans"));
			viewHolder.tejia=(TextView) view.findViewById(gRes.getViewId("tejia"));
			viewHolder.address=(TextView) view.findViewById(gRes.getViewId("address"));
			viewHolder.show_ll= (LinearLayout) view.findViewById(gRes.getViewId("store_show_ll"));
			viewHolder.img_ll= (LinearLayout) view.findViewById(gRes.getViewId("store_img_ll"));
			viewHolder.dianzan= (TextView) view.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
			// The row position is stored in the tag so the click handler can read which store was
			// tapped.
			viewHolder.dianzan.setTag(position);
			viewHolder.show_ll.setTag(position);
			viewHolder.img_ll.setTag(position);
			
			viewHolder.ll= (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			ViewGroup.LayoutParams lp=viewHolder.ll.getLayoutParams();
			// Each card is the screen width minus 120 pixels wide: 1080 gives 960.
			lp.width= ScreenUtils.getScreenWidth(context)-120;
			viewHolder.ll.setLayoutParams(lp);
			
			EnterpriseBean bean = mList.get(position);
			if (bean!=null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);
				Picasso.with(context).load(gRes.valueOf(bean.bgimg)).placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder.store_img);
				Picasso.with(context).load(gRes.valueOf(bean.bgimg)).placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder.store_img1);
				viewHolder.storeName.setText(bean.company);
				viewHolder.fans.setText(bean.fans+"\n粉丝");
				String date=bean.logintime;
				// logintime is in seconds and is multiplied by 1000 before DateUtils.getDiffTime
				// formats it.
				String datetostr = DateUtils.getDiffTime(Long.parseLong(date)*1000);
				viewHolder.update.setText(datetostr);
				viewHolder.address.setText(bean.area+"|"+bean.address);
				viewHolder.tejia.setText(bean.new_title);
				final List<StoreAttImglistBean> thumblist=bean.mall_thumb;
				//赞商家的点赞的判断ing
				if (!prefUtil.getString(mList.get(position).userid+"dianzan/dp", "").equals("")) {
					Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null); //设置左图标
				}else{
					Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("zan_pingdefult"));
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null); //设置左图标
				}
				viewHolder.dianzan.setText(mList.get(position).agree);
			}
			viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On a first tap the count is raised by one on screen only ("12" shows "13"),
					// the icon switches and the like request goes out. The preference mark is
					// written later, when onfinish gets status "1", so until that reply arrives
					// this check still finds no mark.
					int pos=(Integer) v.getTag();
					if (prefUtil.getString(mList.get(pos).userid+"dianzan/dp", "").equals("")) {
						viewHolder.dianzan.setText(Integer.parseInt(mList.get(pos).agree)+1+"");
						Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null); //设置左图标
						zcRequest(mList.get(pos).userid);
						zanPosition=pos;
					}else{
						alertToast("您已经赞过");
					}
				}
			});
			
			return view;
		}
	}
	/**
	 * One holder type serves all three list adapters; each fills only the fields it uses and makes
	 * a new holder on every getView.
	 */
	public class viewHolder {
		public  ImageView logo,store_img1,store_img;
		public  TextView storeName,update,fans,address,tejia,dianzan;
		public  LinearLayout show_ll,img_ll,ll;
		public RelativeLayout item;
		public  TextView price, yishou, hits, zxzx;
		ImageView image;
		public ImageView thumb;
		TextView title,author,time,pinglun;
		public TextView ind;
		public HorizontalListView horizon_list;
	}
	
	
	/**
	 * Draws hot goods as square cells half the screen wide minus 4 pixels: 1080 gives 536 for both
	 * width and height.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> list) {
			this.mList = list;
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
		public View getView(int position,View view,ViewGroup parent) {
			final  viewHolder viewHolder=new viewHolder();
			view  = View.inflate(context,gRes.getLayoutId("item_index__goods_list"), null);
			viewHolder.item = (RelativeLayout) view.findViewById(gRes.getViewId("item_rl"));
			viewHolder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			
			viewHolder.price= (TextView) view.findViewById(gRes.getViewId("price"));
			viewHolder.yishou= (TextView) view.findViewById(gRes.getViewId("yishou"));
			ViewGroup.LayoutParams param=viewHolder.thumb.getLayoutParams();
			param.height= ScreenUtils.getScreenWidth(context)/2-4;
			param.width= ScreenUtils.getScreenWidth(context)/2-4;
			viewHolder.thumb.setLayoutParams(param);
			
			ViewGroup.LayoutParams param1=viewHolder.item.getLayoutParams();
			param1.height= ScreenUtils.getScreenWidth(context)/2-4;
			param1.width= ScreenUtils.getScreenWidth(context)/2-4;
			viewHolder.item.setLayoutParams(param1);
			
			MallBean bean = mList.get(position);
			if (bean!=null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				// Price gets a yuan prefix; sold count and unit are joined after a fixed label
				// with no space.
				viewHolder.price.setText("¥"+bean.price);
				 viewHolder.yishou.setText("已售"+bean.sales+bean.unit);
			}
			return view;
		}
	}
	
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;
		public MallCateAdapter(List<CateListBean> list) {
			this.mList = list;
		}
		@Override
		public int getCount() {
			// Shows at most two categories: 5 in the list give 2 cells, and 1 gives 1.
			return mList.size()<=2?mList.size():2;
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
		public View getView(int position,View view,ViewGroup parent) {
			final  viewHolder viewHolder=new viewHolder();
			view  = View.inflate(context,gRes.getLayoutId("item_index_mallcate_list"), null);
			viewHolder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			viewHolder.ind= (TextView) view.findViewById(gRes.getViewId("ind"));
			viewHolder.title= (TextView) view.findViewById(gRes.getViewId("title"));
			CateListBean bean = mList.get(position);
			if (bean!=null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);
				viewHolder.ind.setText(bean.introduce);
				viewHolder.title.setText(bean.catname);
			}
			return view;
		}
	}
	/**
	 * Fades the view out with anim1to0 (fillAfter keeps it faded), and only when that ends swaps
	 * in the title and category of artiList[i] and fades back in with anim0to1.
	 */
	protected void aphltext(final View newscontent, final int i) {
			animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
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
					
					text.setText(artiList.get(i).title);
					remen.setText(artiList.get(i).catname);
					animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
					newscontent.startAnimation(animation2);
				}
			});
	}
	/**
	 * The ticker runs on this Handler's thread, the thread that built the pager.
	 */
	private Handler mHandler=new Handler();
	/**
	 * The ticker loops lbindex over artiList and reposts itself every 3000 ms. With 5 articles,
	 * index 4 wraps to 0. Because the bound reads artiList.size() on each tick, items appended by
	 * "more" join the rotation. It stops once the host activity is destroyed.
	 */
	private Runnable mImageTimerTask=new Runnable() {
		@Override
		public void run() {
			// The context must be an Activity. The chain stops reposting once lbtext is null or
			// the activity is destroyed; isDestroyed needs API 17.
			if (lbtext!=null&&!((Activity) context).isDestroyed()) {
				// A reply that makes artiList shorter than lbindex still wraps to 0 on the next
				// tick.
				if(lbindex<artiList.size()-1){
					lbindex++;
				}else{
					lbindex=0;
				}
				aphltext(lbtext, lbindex);// 启用渐变动画,并设置下一张动画
				mHandler.postDelayed(mImageTimerTask, 3000);
				}
		}
	};
	
}
