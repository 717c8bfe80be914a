/*
 * Builds an Android home-page pager whose only scrolling content is one header view. The header
 * holds a banner carousel, two ad images, a tools grid, a news list with a rotating headline, two
 * columns of goods, goods categories and a horizontal store row. initView finds and wires the
 * views, then inData sends nine tagged requests through setRequst. onfinish picks a branch by tag,
 * parses the JSON reply with fastjson, stores the list in a field and installs an adapter. The
 * click listeners from setOnclick and the inner adapters read those same fields, so each list
 * stays null until its reply has arrived. Pull-to-refresh repeats the nine requests, replies
 * tagged "more" are appended to the news list, and a Handler runnable rotates the headline every
 * three seconds.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleList;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.brand.BrandList;
import com.evrorex.tp005.buy.BuyList;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseList;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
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
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex.tp005.view.RefreshListView.ScrollViewListener;
import com.evrorex80936yz.templte.R;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Index1_1 extends BasePager implements RefreshListView.OnRefreshListener,ViewPager.OnPageChangeListener,LazyViewPager.OnPageChangeListener{
	private TextView title;
	private ImageView image;
	private ImageButton btn_right;
	private MyListView defult2List;
	private RefreshListView refresh_lv;
	private TextView remen;
	private LinearLayout lbtext;
	private MyListAdapter myListAdapter;
	private HorizontalListView dp_tj;
	private MyGridView mall_cate;
	private List<CateListBean> mallCateList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<CateListBean> cateList;
	/**
	 * Index into artiList of the headline the rotation timer last chose; the lbtext tap opens that
	 * article.
	 */
	private int lbindex=0;
	/**
	 * Stays true until the first non-empty news reply, so only one 3-second timer chain is ever
	 * posted.
	 */
	private boolean islubo = true;
	/**
	 * SxGridViewAdapter highlights the cell at this position; it starts at 0, so the first cell is
	 * highlighted.
	 */
	private int clickIndex=0;//gridview的点击位置
	/**
	 * Category id sent by zxListRequest; empty here, so the first news request carries an empty
	 * catid.
	 */
	private String mCatid="";
	private View reFview;
	/**
	 * Banner entries: two blank placeholders from initViews until a banner reply longer than 8
	 * characters replaces them.
	 */
	private List<Def1LbtBean> lbtList;
	/**
	 * Odd-indexed goods from the goods reply, shown in hot_goods1 and read back by its click
	 * listener.
	 */
	private List<MallBean> ouList;
	/**
	 * Even-indexed goods, shown in hot_goods2; with 8 goods this holds indexes 0, 2, 4 and 6 and
	 * ouList holds 1, 3, 5 and 7.
	 */
	private List<MallBean> jiList;
	private MyListView hot_goods1;
	private MyListView hot_goods2;
	private List<EnterpriseBean> storeList;
	private int currentItem;
	private LoopViewPager loopViewPager;
	/**
	 * Full column reply for the tools menu, before filtering into beans.
	 */
	private List<TongYongBean> tongYongBeans;
	/**
	 * Position last passed to inData; onRefresh sends it again.
	 */
	private int mPosition;
private TextView search;
private ImageButton saixuan;
private ImageView fbgy;
private ImageView fbqg;
private ImageView guanggao;
private List<Def1LbtBean> guanggaoList;
private ImageView guanggao2;
private ToolsViewAdapter toolsViewAdapter;
/**
 * Position in storeList of the store whose like request is pending; the like reply uses it to
 * build the preference key.
 */
private int itemid;
 /**
  * Filtered menu entries; toolsView positions and ToolsViewAdapter both index this list.
  */
 private ArrayList<TongYongBean> beans;
private MyGridView toolsView;
private ImageButton qrcode;
/**
 * Request code for the scanner activity; the result is delivered to the MainActivity that started
 * it, not to this pager.
 */
private static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * lbtRequest dereferences loopViewPager, so the views must already exist when these nine
	 * requests start.
	 */
	public Index1_1(Context context) {
		super(context);
		// Fires the same nine requests as inData. Their results arrive asynchronously in
		// onfinish.
		lbtRequest();// 请求轮播图
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		zxcateRequest();
		zxListRequest(mCatid,"");
	}
	/**
	 * Preference store named "dianzan"; a key of a store's userid plus "dianzan/dp" marks that
	 * store as already liked.
	 */
	private SharedPrefUtil prefUtil;
	/**
	 * Inflates the outer layout and the header, adds the header to refresh_lv, then sets up the
	 * carousel and the list before sending the first requests. refresh_lv, btn_right, qrcode,
	 * toolsView, image and search come from the outer layout; every other view is found in the
	 * header.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Created here, before any adapter that checks like state can run.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index"), null);
		refresh_lv = (RefreshListView)view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		
		// The header carries all the page content, since the list's own adapter has no rows.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index"), null);
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView)view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener raises alpha as the list scrolls.
		image.setAlpha(0.0f);
		
		defult2List = (MyListView)reFview.findViewById(gRes.getViewId("defult2list"));
		title = (TextView)reFview.findViewById(gRes.getViewId("title"));
		search = (TextView)view.findViewById(gRes.getViewId("search"));
		fbgy = (ImageView)reFview.findViewById(gRes.getViewId("fbgy"));
		fbqg = (ImageView)reFview.findViewById(gRes.getViewId("fbqg"));
		guanggao = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));
		
		
		text = (TextView)reFview.findViewById(gRes.getViewId("text"));
		remen = (TextView)reFview.findViewById(gRes.getViewId("remen"));
		mall_cate = (MyGridView)reFview.findViewById(gRes.getViewId("mall_cate"));
		hot_goods1 = (MyListView)reFview.findViewById(gRes.getViewId("hot_goods1"));
		hot_goods2 = (MyListView)reFview.findViewById(gRes.getViewId("hot_goods2"));
		lbtext = (LinearLayout)reFview.findViewById(gRes.getViewId("lbtext"));
		dp_tj = (HorizontalListView)reFview.findViewById(gRes.getViewId("dp_tj"));
		// lldot must be found before initViews, which clears it and adds the first dots.
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
	initViews(reFview);
		initRefresh_lv();
		// mPosition is still 0 on this first call.
		inData(mPosition);
		return view;
	}

	/**
	 * Records the position for onRefresh, then sends the nine requests; each tag used here matches
	 * one branch in onfinish.
	 */
	@Override
	public void inData(int Position) {
		this.mPosition = Position;
		lbtRequest();// 请求轮播图
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		zxcateRequest();
		zxListRequest(mCatid,"");
	}

	private TextView text;

	/**
	 * 刷新listview
	 */
	private void initRefresh_lv() {
		// An adapter with zero rows: refresh_lv only scrolls its header and supplies
		// pull-to-refresh and load-more.
		refresh_lv.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				return null;
			}
			
			@Override
			public long getItemId(int arg0) {
				return 0;
			}
			
			@Override
			public Object getItem(int arg0) {
				return null;
			}
			
			@Override
			public int getCount() {
				
				return 0;
			}
		});
		refresh_lv.setOnRefreshListener(this);//设置刷新监听
		refresh_lv.setScrollViewListener(new ScrollViewListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Alpha is the scroll offset divided by 500, so an offset of 250 gives 0.5.
				image.setAlpha(getScrollY()/500.0f);
				
			}
		});
	}
	/**
	 * Estimates the scrolled distance from the first visible child, treating every row above it as
	 * that child's height and subtracting one row. With firstVisiblePosition 1, top -200 and
	 * height 800, it returns 200 + 800 - 800 = 200. It returns 0 when the list has no children.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
	     if (c == null) {
	         return 0;
	     }
	     int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
	     int top = c.getTop();
	     return -top + firstVisiblePosition * c.getHeight()-c.getHeight() ;
	 }

	private LinearLayout lldot;
	/**
	 * Sets up the carousel with two blank entries and two dots, so the banner has pages and an
	 * indicator before its reply arrives.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// The placeholders have empty image_url, so a tap on them opens nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean Def1LbtBean = new Def1LbtBean();
		Def1LbtBean.thumb="";
		Def1LbtBean.image_url="";
		Def1LbtBean Def1LbtBean1 = new Def1LbtBean();
		Def1LbtBean1.thumb="";
		Def1LbtBean1.image_url="";
		lbtList.add(Def1LbtBean);
		lbtList.add(Def1LbtBean1);
		// 添加指示点
		lldot.removeAllViews();
		// One dot per entry, all using the unselected drawable; onPageSelected later swaps one to
		// the current drawable.
		for (Def1LbtBean infos : lbtList) {
			ImageView view1 = new ImageView(context);
			view1.setBackgroundResource(gRes.getDrawableId("btn"));
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);
			view1.setLayoutParams(layoutParams);
			lldot.addView(view1);
			lldot.setGravity(Gravity.CENTER);
		}
		
		// This first adapter gets the application context; the one installed from the banner reply
		// gets context itself.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
		
	}

	/**
	 * 轮播图
	 */
	private void lbtRequest() {
		loopViewPager.isStop=true;
		//itemid~2
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The reply comes back to onfinish under this tag and rebuilds the dots and the adapter.
		setRequst(params,"lbtindex1");
	}


	
	/**
	 * 广告位
	 */
	private void guangGaoRequest1() {
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		// Its reply fills the first ad image, guanggao.
		setRequst(params,"guangGao1");
	}
	private void guangGaoRequest2() {
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		// Its reply fills the second ad image, guanggao2.
		setRequst(params,"guangGao2");
	}
	/**
	 * 资讯列表
	 */
	private void zxListRequest(String catid, String kw) {
		// Requests the first page of five news items; ordertype and orderby each hold two values
		// separated by "|", paired in order. The page size of 5 matters: onfinish turns off
		// load-more when fewer than 5 items come back.
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", kw);
		params.put("ordertype", "top|hits");
		params.put("orderby", "desc|desc");
		params.put("pagenum", "5");
		setRequst(params,"zxlist");
	}
	/**
	 * 商品
	 */
	private void GoodsListRequest() {
		// Requests 8 goods; onfinish splits them into two columns of at most 4 each.
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("page", "1");
		params.put("ordertype", "hits");
		params.put("orderby", "desc");
		params.put("pagenum", "8");
		setRequst(params,"goodsList1");
	}
	/**
	 * 店铺
	 */
	private void storeListRequest() {
		// Requests up to 10 stores for the horizontal row.
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params,"storeList1");
	}
	/**
	 * Requests a further page of five news items under tag "more", which onfinish appends to
	 * artiList. It sorts by top and addtime, not top and hits as the first page does.
	 */
	private void listMoreRequest(String catid,String page) {
	com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
	params.put("act", "list");
	params.put("mid", "21");
	params.put("page", page);
	params.put("catid", catid);
	params.put("pagenum", "5");
	params.put("ordertype", "top|addtime");
	params.put("orderby", "desc|desc");
	setRequst(params,"more");
	}
	
	/**
	 * 通用
	 */
	private void cateRequest() {
		com.loopj.android.http.RequestParams params=new com.loopj.android.http.RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		// The reply fills the tools grid with the entries whose setting is "1".
		setRequst(params,"mainmenu");
	}
	
	/**
	 * 资讯栏目
	 */
	private void zxcateRequest() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("act", "column");
		params.put("mid", "21");
		params.put("ctype", "3");
		// The reply is kept in cateList only when it is non-empty.
		setRequst(params,"zxcate1");
	}

	/**
	 * 商品分类
	 */
	private void mallcateRequest() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		// The reply fills mall_cate, whose adapter shows at most two entries.
		setRequst(params,"mallcate1");
	}
	/**
	 * Sends a like for the given store; the reply comes back under tag aritclezc1, which records
	 * the like in prefUtil.
	 */
	private void zcRequest(String userid) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", userid);
		params.put("op", "1");
		setRequst(params,"aritclezc1");
	}

	/**
	 * Each listener reads its list field when the tap happens, so it uses the newest list from
	 * onfinish rather than the list present when the listener was set.
	 */
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast requires context to be a MainActivity; any other context throws
				// ClassCastException here.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
				
			}
		});
		//商品列表
		hot_goods2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// hot_goods2 shows jiList (see onfinish), so positions here line up with jiList.
				Intent intent = new Intent(context,MallShow.class);
				intent.putExtra("id", jiList.get(position).itemid);
				context.startActivity(intent);
				
			}
		});
		//商品列表
		hot_goods1.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// hot_goods1 shows ouList, so this lookup uses ouList.
				Intent intent = new Intent(context,MallShow.class);
				intent.putExtra("id", ouList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		//商品分类列表
		mall_cate.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only positions 0 and 1 exist here, because MallCateAdapter shows at most two
				// cells.
				Intent intent = new Intent(context,MallList.class);
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Chooses a screen by the entry's mid; any mid not listed does nothing. Each
				// launch goes through startAct and is delayed by 300 ms.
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
					startAct(QuoteList.class);//报价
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
				case 16:
					startAct(Mall.class);
					break;
				case 19:
					startAct(Category.class);
					break;
				case 21:
					startAct(ArticleList.class);
					break;
				case 22:
					startAct(InfoList.class);
					break;
						
				default:
					break;
				}
			}
		});
		
		defult2List.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// If artiList or cateList is still null or empty, the exception is swallowed and
				// nothing opens. The category id always comes from the first cateList entry,
				// whatever row was tapped.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", cateList.get(0).catid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		//滚动布局
		lbtext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the article at lbindex, the headline the timer last chose; before the news
				// reply the exception is swallowed.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(lbindex).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		fbgy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, NewSellFabu.class);
					intent.putExtra("itemid","-1");
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		fbqg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, NewBuyFabu.class);
					intent.putExtra("itemid","-1");
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
				
			}
		});
		
		dp_tj.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				// dp_tj shows storeList through MyListAdapter, so the position indexes storeList
				// directly.
				Intent intent = new Intent(context, EnterpriseShow.class);
				intent.putExtra("id", storeList.get(position).userid);
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * Current news list; GridViewAdapter, the headline timer, aphltext and the taps all read this
	 * field, and "more" replies are appended to it.
	 */
	private List<ArticleListBean> artiList ;
	/**
	 * Handles every reply by its tag. Each branch replaces its field only when parsing gives a
	 * usable list. After any tag, known or not, onRefreshComplete ends the pull-to-refresh state.
	 */
	@Override
	protected void onfinish(String result, String tag) {
		
		if(tag.equals("lbtindex1")) {
			// Replies of 8 characters or fewer are ignored, leaving the current banner and dots in
			// place.
			if (result.length()>8) {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);
			// The dots are cleared before the list is checked, so a reply that parses to an empty
			// list clears the dots but keeps the old adapter.
			lldot.removeAllViews();
			if (lbtList!=null&&lbtList.size()>0) {
				for (Def1LbtBean infos : lbtList) {
					ImageView view1 = new ImageView(context);
					view1.setBackgroundResource(gRes.getDrawableId("btn"));
					LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(10, 0, 0, 0);
					view1.setLayoutParams(layoutParams);
					lldot.addView(view1);
					lldot.setGravity(Gravity.CENTER);
				}
				// The old timer is stopped before a new adapter replaces the carousel's pages.
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context,lbtList));
			}
		}
		}else if (tag.equals("zxcate1")) {
			List<CateListBean> list = JSON.parseArray(result, CateListBean.class);
			if (list!=null&&list.size()>0) {
				cateList = list;
			}
		}else if (tag.equals("mallcate1")) {// 商品分类
			List<CateListBean> list = JSON.parseArray(result, CateListBean.class);
			if (list!=null&&list.size()>0) {
				mallCateList = list;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		}else if (tag.equals("zxlist")) {// 热门资讯
			// An empty reply keeps the list shown, which the adapter, the ticker and the taps read.
			List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
			if (list!=null&&list.size()>0) {
				artiList = list;
				if(islubo){
					// The first non-empty news reply starts the headline rotation three seconds
					// later; clearing islubo stops a later refresh from posting a second chain
					// that would double the rotation rate.
					mHandler.postDelayed(mImageTimerTask, 3000);
					islubo=false;
				}
				// A new adapter is built on every news reply; its getView reads the artiList
				// field.
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				defult2List.setAdapter(gridViewAdapter);
				// A short first page means no more pages: with 3 items, load-more is finished and
				// then turned off.
				if(artiList.size()<5){
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				}
			}else{
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);
			}
		}else if (tag.equals("more")) {//添加更多
			List<ArticleListBean> listmore = JSON.parseArray(result, ArticleListBean.class);
			// Only a full page of exactly 5 leaves load-more on; with 2 items the toast shows,
			// load-more is turned off, and the 2 items are still appended.
			if (listmore.size()==5) {
			}else{
				alertToast("抱歉，暂无相关数据");
				refresh_lv.setCanLoadMore(false);
			}
			for (ArticleListBean articleListBean : listmore) {
				artiList.add(articleListBean);
			}
			// artiList is the same list the adapter was given, so a notify is enough to show the
			// appended rows.
			gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();
		}else if (tag.equals("storeList1")) {// 店铺
			// A parse failure or an empty reply leaves storeList as it was, so the old store row
			// stays on screen.
			List<EnterpriseBean> list = null;
			try {
				list = JSON.parseArray(result, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list!=null&&list.size()>0) {
				storeList = list;
				myListAdapter = new MyListAdapter(storeList);
				dp_tj.setAdapter(myListAdapter);
			}
		}else if (tag.equals("goodsList1")) {// 商品
			List<MallBean> goodsList1 = JSON.parseArray(result, MallBean.class);
			if (goodsList1!=null&&goodsList1.size()>0) {
			// Fresh lists on every reply, so stale goods never mix with new ones.
			jiList = new ArrayList<MallBean>();
			ouList = new ArrayList<MallBean>();
			for (int i = 0; i < goodsList1.size(); i++) {
				// Even indexes go to jiList and odd to ouList. hot_goods1 gets the odd column and
				// hot_goods2 the even one, matching their click listeners.
				if (i%2==0) {
					jiList.add(goodsList1.get(i));
				}else{
					ouList.add(goodsList1.get(i));
				}
			}
			MallListAdapter jiM = new MallListAdapter(jiList);
			MallListAdapter ouM = new MallListAdapter(ouList);
			hot_goods1.setAdapter(ouM);
			hot_goods2.setAdapter(jiM);
			}
		}else if (tag.equals("aritclezc1")) {// 店铺点赞
			TongYongBean zcBean = JSON.parseObject(result, TongYongBean.class);
			// On status "1" the key is stored, so the next getView shows the liked icon and a
			// later tap only shows the "already liked" toast. On any other status only msg is
			// shown; the count the tap raised stays until the row is redrawn from agree.
			if (zcBean.status.equals("1")) {
				prefUtil.putString(storeList.get(itemid).userid+"dianzan/dp", "1");
				prefUtil.commit();
				alertToast(zcBean.msg);
			}else{
				alertToast(zcBean.msg);
			}
		}else if (tag.equals("guangGao1")) {
			try {
				final List<Def1LbtBean> list =JSON.parseArray(result, Def1LbtBean.class) ;
				// Only the first entry is used; an empty or unparsable reply throws into the
				// catch, leaving the image's default and any earlier listener.
				Picasso.with(context)
				.load(MCResource.valueOf(list.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The captured list is final, so the listener keeps this reply's entry; an
						// empty image_url makes the tap do nothing.
						if (!list.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data",list.get(0).image_url);
							intent.putExtra("title",list.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (tag.equals("guangGao2")) {
			try {
				final List<Def1LbtBean> list =JSON.parseArray(result, Def1LbtBean.class) ;
				// Same handling as guangGao1, applied to guanggao2.
				Picasso.with(context)
				.load(MCResource.valueOf(list.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!list.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data",list.get(0).image_url);
							intent.putExtra("title",list.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (tag.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(result, TongYongBean.class);
				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only entries whose setting is "1" reach the tools grid. Positions in that
					// grid therefore index beans, not tongYongBeans. A null setting throws, and
					// the catch leaves beans and the grid as they were.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}
				beans = list;
				if (beans!=null) {
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		refresh_lv.onRefreshComplete();
	}


	 /**
	 * 资讯列表
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView author;
		private ImageView image;
		private LinearLayout ll;
		private TextView pinglun;
		private TextView time;
		private TextView title;
		private ImageView zhiding;
		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		/**
		 * Inflates a new row on each call, ignoring convertView, and reads artiList directly
		 * instead of the base adapter's list. The class's type parameters are swapped when passed
		 * to MyBaseAdapter, so the instance built as <Object, ArticleListBean> holds a list of
		 * ArticleListBean.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,gRes.getLayoutId("zx_gridview_item"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));
			pinglun.setText(artiList.get(position).comment);
			// The image area is shown only when thumb is non-null and non-empty; otherwise it is
			// removed from layout.
			if (artiList.get(position).thumb!=null&&!artiList.get(position).thumb.equals("")) {
				Picasso.with(context)
				.load(MCResource.valueOf(artiList.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(image);
				ll.setVisibility(View.VISIBLE);
			}else{
				ll.setVisibility(View.GONE);
			}
			// Pinned items ("1") show the pin marker in place of the comment count.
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
			// addtime is in seconds and is multiplied by 1000 into milliseconds; "60" becomes
			// 60000. A non-numeric value throws NumberFormatException.
			time.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime)*1000));
			return view;
		}
	}
	/**
	 * 筛选分类
	 */
	class SxGridViewAdapter<T,Q> extends MyBaseAdapter<T, Q>{
		private RelativeLayout rl_bj;
		private TextView tv;
		private ImageView iv;

		public SxGridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}


		/**
		 * Labels cells from cateList, not from the list given to the base class. The cell at
		 * clickIndex gets the border, the visible marker and red text; every other cell gets the
		 * plain background and grey text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,gRes.getLayoutId("sx_gridview_item"), null);
			iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
			rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			tv = (TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(cateList.get(position).name);
			if (position==clickIndex) {
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(0xffff0000);
			}else{
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			
			return view;
		}
	}
	 /**
	 * 店铺列表
	 */
	class MyListAdapter extends BaseAdapter {

		/**
		 * Store row for dp_tj. getView inflates a new view each time and writes the position into
		 * the tags of the like button and two containers, so the click listener finds its store
		 * from the tag.
		 */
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
		public View getView(int position, View convertView, ViewGroup parent) {
			final viewHolder viewHolder;
			viewHolder = new viewHolder();
			View rootView = View.inflate(context,gRes.getLayoutId("item_index__store_list"), null);
			viewHolder.logo = (ImageView) rootView.findViewById(gRes.getViewId("storeatt_item_img"));
			viewHolder.store_img = (ImageView) rootView.findViewById(gRes.getViewId("store_img"));
			viewHolder.storeName = (TextView) rootView.findViewById(gRes.getViewId("store_name"));
			viewHolder.update = (TextView) rootView.findViewById(gRes.getViewId("update"));
			viewHolder.fans = (TextView) rootView.findViewById(gRes.getViewId("fans"));
			viewHolder.tejia = (TextView) rootView.findViewById(gRes.getViewId("tejia"));
			viewHolder.address = (TextView) rootView.findViewById(gRes.getViewId("address"));
			viewHolder.show_ll = (LinearLayout) rootView.findViewById(gRes.getViewId("store_show_ll"));
			viewHolder.img_ll = (LinearLayout) rootView.findViewById(gRes.getViewId("store_img_ll"));
			viewHolder.dianzan = (TextView) rootView.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
			viewHolder.dianzan.setTag(position);
			viewHolder.show_ll.setTag(position);
			viewHolder.img_ll.setTag(position);
			viewHolder.ll = (LinearLayout) rootView.findViewById(gRes.getViewId("ll"));
			ViewGroup.LayoutParams layoutParams = viewHolder.ll.getLayoutParams();
			// Each store card is the screen width minus 120 pixels wide; on a 1080-pixel screen
			// that is 960.
			layoutParams.width=ScreenUtils.getScreenWidth(context)-120;
			viewHolder.ll.setLayoutParams(layoutParams);
			final EnterpriseBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(context)
				.load(MCResource.valueOf(bean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.logo);
				Picasso.with(context)
				.load(MCResource.valueOf(bean.bgimg))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.store_img);
				viewHolder.storeName.setText(bean.company);
				viewHolder.fans.setText(bean.fans+"\n粉丝");
				// logintime is in seconds, converted to milliseconds before being turned into a
				// relative time.
				viewHolder.update.setText(DateUtils.getDiffTime(Long.parseLong(bean.logintime)*1000));
				viewHolder.address.setText(bean.area+"|"+bean.address);
				viewHolder.tejia.setText(bean.new_title);
				List<StoreAttImglistBean> mall_thumb = bean.mall_thumb;
				// A stored like key for this store selects the liked icon; an absent key reads as
				// "" and selects the default icon.
				if (!prefUtil.getString(mList.get(position).userid+"dianzan/dp", "").equals("")) {
					Drawable img=context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
					img.setBounds( 0 , 0 , img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(img, null, null, null);
				}else{
					Drawable img=context.getResources().getDrawable(gRes.getDrawableId("zan_pingdefult"));
					img.setBounds( 0 , 0 , img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(img, null, null, null);
				}
				viewHolder.dianzan.setText(mList.get(position).agree);
			}
			viewHolder.dianzan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag set in getView gives the position, so the right store is used even
					// though the listener object is created per row.
					int tag = (Integer) v.getTag();
					if (!prefUtil.getString(mList.get(tag).userid+"dianzan/dp", "").equals("")) {
						alertToast("您已经赞过");
					}else{
						// The shown count is raised locally before the server replies; agree "12"
						// shows "13". itemid is recorded so the reply handler knows which store to
						// mark as liked.
						int dianzanInt=Integer.parseInt(mList.get(tag).agree) + 1;
						viewHolder.dianzan.setText(""+dianzanInt);
						Drawable img=context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
						img.setBounds( 0 , 0 , img.getMinimumWidth(), img.getMinimumHeight());
						viewHolder.dianzan.setCompoundDrawables(img, null, null, null);
						zcRequest(mList.get(tag).userid);
						itemid=tag;
					}
				}
			});
			return rootView;
		}
	}
	/**
	 * One holder type shared by all three list adapters; each adapter fills only the fields it
	 * needs, and holders are never attached to their views.
	 */
	public class viewHolder {
		public ImageView thumb;
		public TextView zxzx;
		public TextView price;
		public TextView hits;
		public TextView dianzan;
		public ImageView logo;
		public ImageView store_img;
		public TextView storeName;
		public TextView fans;
		public TextView update;
		public TextView tejia;
		public TextView address;
		ImageView image;
		 public LinearLayout show_ll;
		 
		 public LinearLayout img_ll;
		 public TextView ind;
		 public RelativeLayout item;
		 public TextView yishou;
		 public HorizontalListView horizon_list;
		 public LinearLayout ll;
		 TextView title;
			 TextView time;
			 TextView author;
			 TextView pinglun;
	}
	
	 /**
	 * 商品分类
	 */
	class MallCateAdapter extends BaseAdapter {

		private List<CateListBean> mList;
		public MallCateAdapter(List<CateListBean> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			// Shows at most two categories; with 5 in the reply only the first 2 appear, and with
			// 1 only that 1.
			return (mList.size()<=2 ? mList.size() : 2);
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
			final viewHolder viewHolder;
				viewHolder = new viewHolder();
				View rootView = View.inflate(context,gRes.getLayoutId("item_index_mallcate_list"), null);
				viewHolder.thumb = (ImageView) rootView.findViewById(gRes.getViewId("thumb"));
				viewHolder.ind = (TextView) rootView.findViewById(gRes.getViewId("ind"));
				viewHolder.title = (TextView) rootView.findViewById(gRes.getViewId("title"));
				final CateListBean CateList = mList.get(position);
				if (CateList != null) {
				Picasso.with(context)
				.load(MCResource.valueOf(CateList.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.thumb);
					viewHolder.ind.setText(CateList.introduce);
					viewHolder.title.setText(CateList.catname);
			}
				
			return rootView;
		}
	}
	
	/**
	 * 商品列表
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

		/**
		 * Makes each goods tile square at half the screen width minus 4 pixels, so two columns fit
		 * side by side; a 1080-pixel screen gives 536 by 536.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final viewHolder viewHolder;
				viewHolder = new viewHolder();
				View rootView = View.inflate(context,gRes.getLayoutId("item_index__goods_list"), null);
				viewHolder.item = (RelativeLayout) rootView.findViewById(gRes.getViewId("item_rl"));
				viewHolder.thumb = (ImageView) rootView.findViewById(gRes.getViewId("thumb"));
				viewHolder.price = (TextView) rootView.findViewById(gRes.getViewId("price"));
				viewHolder.yishou = (TextView) rootView.findViewById(gRes.getViewId("yishou"));
				ViewGroup.LayoutParams layoutParams = viewHolder.thumb.getLayoutParams();
				layoutParams.height=ScreenUtils.getScreenWidth(context)/2-4;
				layoutParams.width=ScreenUtils.getScreenWidth(context)/2-4;
				viewHolder.thumb.setLayoutParams(layoutParams);
				ViewGroup.LayoutParams layoutParams1 = viewHolder.item.getLayoutParams();
				layoutParams1.height=ScreenUtils.getScreenWidth(context)/2-4;
				layoutParams1.width=ScreenUtils.getScreenWidth(context)/2-4;
				viewHolder.item.setLayoutParams(layoutParams1);
				final MallBean CateList = mList.get(position);
				if (CateList != null) {
				Picasso.with(context)
				.load(MCResource.valueOf(CateList.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(viewHolder.thumb);
					viewHolder.price.setText("¥"+CateList.price);
					// The sold label joins sales and unit with no space between them.
					viewHolder.yishou.setText("已售"+
							CateList.sales+CateList.unit);
			}
				
			return rootView;
		}
	}
		
	

	/**
	 * Sets the previous dot back to the plain drawable and marks the new one as current. If either
	 * index has no dot, getChildAt returns null and the exception is caught, leaving currentItem
	 * and oldPosition unchanged.
	 */
	@Override
	public void onPageSelected(int arg0) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(arg0).setBackgroundResource(gRes.getDrawableId("btn_cur"));
			currentItem=arg0;
			oldPosition=arg0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	
	/**
	 * Index of the dot currently marked; it starts at 0.
	 */
	private int oldPosition;

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	/**
	 * Pull-to-refresh sends the same nine requests again with the saved position.
	 */
	@Override
	public void onRefresh() {
		inData(mPosition);
	}
	
	private Animation animation;
	/**
	 * Fades the headline out; fillAfter keeps it hidden until the end callback sets the title and
	 * category of artiList at index and fades it back in. The listener is attached right after
	 * startAnimation, before the animation can end.
	 */
	protected void aphltext(final View newscontent,final  int index){
			animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
			animation.setFillAfter(true);
			newscontent.startAnimation(animation);
			
			animation.setAnimationListener(new AnimationListener() {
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
						text.setText(artiList.get(index).title);
						remen.setText(artiList.get(index).catname);
						animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
						newscontent.startAnimation(animation2);
				}
			});
	}
	private Handler mHandler = new Handler();
	// 每3秒切换一条滚动资讯，直到显示本页的 Activity 销毁
	private Runnable mImageTimerTask = new Runnable() {
		// Advances lbindex with wrap-around and animates the headline, then posts itself again
		// after 3 seconds. With 5 articles, lbindex 4 becomes 0. If a refresh shrinks the list to
		// 3 while lbindex is 4, the check 4 < 2 fails and it also wraps to 0. The chain stops once
		// lbtext is null or the Activity is destroyed, because nothing posts it again.
		@Override
		public void run() {
			if (lbtext != null && !((Activity) context).isDestroyed()) {
				if (lbindex < artiList.size() - 1) {
					lbindex++;
				} else {
					lbindex = 0;
				}
				aphltext(lbtext,lbindex);
				
				mHandler.postDelayed(this, 3000);
			}
		}
	};
//轮播图的适配器
	private class MyAdapter extends PagerAdapter{
		/**
		 * Each adapter keeps the banner list it was built with in its own lbtList field, which
		 * hides the outer field of the same name.
		 */
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;
		public MyAdapter(Context mContext,
				List<Def1LbtBean> lbtList) {
			this.mContext = mContext;
			this.lbtList = lbtList;
		}
		@Override
		public int getCount() {
			return lbtList.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String adname= lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(adname)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
			.into(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data",lbtList.get(position).image_url);
						intent.putExtra("title",lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		} 
	}

	/**
	 * Tool cells read beans, not the base adapter's list. A null or empty thumb uses the local
	 * default icon; any other thumb loads through Picasso with that icon as placeholder and error
	 * image.
	 */
	class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T, Q> {
		private TextPaint	tp;
		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout ll_bg = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("image"));
			TextView text = (TextView) view.findViewById(gRes.getViewId("name"));
			text.setTextColor(Color.parseColor("#555555"));
			String thumb = beans.get(position).thumb;
			if (thumb!=null) {
			if (thumb.equals("")) {
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}else{
				Picasso.with(context)
				.load(MCResource.valueOf(thumb))
				.placeholder(gRes.getDrawableId("mallquantu1"))
				.error(gRes.getDrawableId("mallquantu1"))
				.into(img);
			}
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			text.setText(beans.get(position).name);
			return view;
		}
	}
	/**
	 * Starts the given activity 300 ms later through a Handler on the calling thread's looper. The
	 * Intent is built with the application context, but context starts it.
	 */
	private void startAct(final Class<?> cls){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(),cls);
				context.startActivity(intent);
			}
		}, 300);
	}
}
