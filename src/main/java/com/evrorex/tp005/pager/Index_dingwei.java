/*
 * Builds a home-page pager around a pull-to-refresh list. The list's header holds an ad carousel
 * with dot indicators, two banner ads, a category grid, a mall-category grid, two hot-goods
 * columns, a horizontal store strip and a five-item article list with a rotating headline. Each
 * request method sends parameters through the inherited setRequst with a string tag, and onfinish
 * parses the JSON reply for that tag, keeps it in a field and builds the matching adapter. Click
 * listeners and adapters later read those same fields by position. A Baidu location client fills
 * the city label once, and a two-wheel popup lets the user pick a province and city from a list
 * fetched on the first tap.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.Personal_Center.publish.NewSellFabu;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.City;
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
import com.evrorex.tp005.utils.LocationService;
import com.evrorex.tp005.utils.MCResource;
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

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Function:定位接口的布局
 */
public class Index_dingwei extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener ,ViewPager.OnPageChangeListener{
	/**
	 * Request code passed to startActivityForResult when the scan screen is opened from the qrcode
	 * button.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private ToolsViewAdapter toolsViewAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * Article list from the "zxlist" reply, with "more" replies appended to it; the article
	 * adapter, the headline rotation and the article taps all index into it.
	 */
	private List<ArticleListBean> artiList;
	private ImageButton qrcode;
	private RefreshListView refresh_lv;
	private View reFview;
	private LinearLayout lbtext;
	private MyListView defult2List;
	private MyGridView toolsView;
	private LoopViewPager loopViewPager;
	private LinearLayout lldot;
	private SharedPrefUtil prefUtil;
	private List<Def1LbtBean> lbtList;
	private ImageView image;
	private TextView title;
	private TextView search;
	/**
	 * Index into artiList of the headline shown in lbtext; the timer task advances it and the
	 * lbtext tap opens that article.
	 */
	private int lbindex = 0;//轮播指示
	/**
	 * Categories from the "zxcate1" reply, cut to at most eight; it stays null until that reply
	 * arrives, so inData re-requests it only while it is null or empty.
	 */
	private List<CateListBean> cateList;
	private List<EnterpriseBean> storeList;
	/**
	 * Odd-indexed goods from the "goodsList1" reply, shown in hot_goods1.
	 */
	private List<MallBean> ouList;
	/**
	 * Even-indexed goods from the "goodsList1" reply, shown in hot_goods2.
	 */
	private List<MallBean> jiList;
	private ImageView fbgy;
	private ImageView fbqg;
	private MyGridView mall_cate;
	private HorizontalListView dp_tj;
	private MyListView hot_goods1;
	private MyListView hot_goods2;
	/**
	 * Stays true until the first non-empty article reply, so the headline timer is posted only
	 * once however often the list is refreshed.
	 */
	private boolean islubo = true;//是否开启轮播机制

	private TextView locationTv;
	private RelativeLayout newdiqu;
	/**
	 * Position that SxGridViewAdapter draws as selected.
	 */
	private int clickIndex = 0;
	private ImageView guanggao;
	private ImageView guanggao2;
	private List<CateListBean> mallCateList;
	private TextView text;
	private MyListAdapter myListAdapter;
	/**
	 * Store position saved by the like tap and read back by the "aritclezc1" reply to build the
	 * preference key.
	 */
	private int zanPosition;
	private List<Def1LbtBean> guanggaoList;
	private TextView remen;
	/**
	 * Category id sent with the article list request; it stays empty, so the article request is
	 * not narrowed to one category.
	 */
	private String mCatid = "";
	private int oldPosition = 0;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	/**
	 * Province name from the popup; the Submit button shows it when the chosen city name is empty.
	 */
	private String curprovince;
	private String curcity;
	/**
	 * Area id of the chosen city; it is "" when the current province has no child cities.
	 */
	private String cityid;

	/**
	 * Page index last passed to inData; onRefresh reuses it.
	 */
	private int mPosition;

	/**
	 * Issues every request once at construction. cateRequest is unconditional here, while inData
	 * only repeats it while no categories have loaded.
	 */
	public Index_dingwei(Context context) {
		super(context);
		lbtRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();//第二个广告
		cateRequest();
		zxListRequest(mCatid,"");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Opens the preference store that holds the per-store like markers. MyListAdapter reads it
		// and the "aritclezc1" reply writes it.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_dingwei"), null);		
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));	
		locationTv = (TextView) view.findViewById(gRes.getViewId("imgv"));	
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		// Most widgets live in this header layout rather than in the page layout. Adding it as the
		// list's header lets them scroll with refresh_lv.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index"), null);//初始化refresh_lv数据的head部分
		refresh_lv.addHeaderView(reFview);		
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools")); //栏目
		image = (ImageView) view.findViewById(gRes.getViewId("image"));	
		// The image starts fully transparent; the scroll listener in initRefresh_lv raises its
		// alpha as the list scrolls.
		image.setAlpha(0f);		
		defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));//资讯列表	
		title = (TextView) reFview.findViewById(gRes.getViewId("title"));
		search = (TextView)view.findViewById(gRes.getViewId("search"));
	    fbgy = (ImageView) reFview.findViewById(gRes.getViewId("fbgy"));
	    fbqg = (ImageView) reFview.findViewById(gRes.getViewId("fbqg"));
	    guanggao = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));
	    text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		remen = (TextView) reFview.findViewById(gRes.getViewId("remen"));
	    mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
	    hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
	    hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
	    lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
	    dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// initViews must run before inData, because lbtRequest sets a flag on loopViewPager and
		// the later carousel reply swaps its adapter.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		// Location starts last, after locationTv is found, because the listener writes the city
		// into that label.
		location();
		return view;
	}
	private void location(){
		// The cast requires context to be a MainActivity. The listener must be registered and the
		// options set before start() so the first fix is delivered with address data.
		mLocationClient = new LocationClient((MainActivity)context);
		//声明LocationClient类
		mLocationClient.registerLocationListener(new MyLocationListener());
		//注册监听函数
		initLocation();
		mLocationClient.start();
	}
	@Override
	public void inData(int whichPage) {//申请数据
		// Every request below fires on each call. The replies arrive in any order, and onfinish
		// handles each one by its tag.
		mPosition=whichPage;
		lbtRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();//第二个广告
		// Categories are fetched only while none are held, so a pull-to-refresh keeps the existing
		// category grid.
		if(cateList==null||cateList.size()<=0){
			cateRequest();
		}
		zxListRequest(mCatid,"");
	}
	/**
	 * 加载
	 */
	private void initRefresh_lv() {
		// The list has no rows of its own; it shows only the header view. An adapter is still set
		// because a ListView lays out its headers only once it has an adapter.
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
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {			
			
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {		
				// Fades the image in over the first 500 px of scroll. For example, a scroll of 230
				// gives alpha 0.46, and any value of 500 or more is fully opaque.
				image.setAlpha(getScrollY() / 500f);
			}
		});
	}
	/**
	 * 在refresh_lv里面获得scroviiew滑动上去的距离
	 */
	public int getScrollY() {
		// Derives the scroll distance from the first visible child, assuming all rows share its
		// height. With no child laid out yet it returns 0.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		// Example: first visible position 2, child top -30, height 200 gives 30 + 2*200 - 200 =
		// 230. Subtracting one height lets the distance start from the row after the header.
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight()
				- c.getHeight();
	}

	private void initViews(View view) {//轮播view
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// Keeps two pages on each side alive, so neighbouring images are not reinflated on every
		// swipe.
		loopViewPager.setOffscreenPageLimit(2);//缓冲保存两张图片				
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two placeholder entries with empty thumb and url give the carousel and its dots
		// something to show before the "lbtindex1" reply replaces them. Their empty url makes taps
		// on them do nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean1);
		lbtList.add(bean2);

		//实例化指标点
		lldot.removeAllViews();
		for (Def1LbtBean item : lbtList) {
			ImageView point = new ImageView(context);
			point.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT); //new一个LayoutParams,这样可以改变属性
			params.setMargins(10, 0, 0, 0);//设置小点的边距
			point.setLayoutParams(params);
			lldot.addView(point);
			lldot.setGravity(Gravity.CENTER);
		}
		// This first adapter gets the application context; the adapter built from the server reply
		// gets the page context.
		MyAdapter adapter1=new MyAdapter(context.getApplicationContext(),lbtList);
		loopViewPager.setAdapter(adapter1);
	}

	/**
	 * 轮播广告请求网络
	 */
	private void lbtRequest() {
		// Sets the flag on the carousel before asking for its data; the reply handler also stops
		// the carousel's timer task before it swaps the adapter.
		loopViewPager.isStop=true;
		RequestParams params = new RequestParams();//轮播
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag "lbtindex1" routes the reply to the carousel branch of onfinish.
		setRequst(params, "lbtindex1");
	}

	/**
	 *定位请求
	 */
	private void locationRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "area");
		params.put("type", "2");
		// The reply fills cities and opens the province/city popup.
		setRequst(params, "address");
	}
	/**
	 * 广告语请求
	 */
	private void guangGaoRequest1(){//调用guanggao
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");//广告语
		params.put("itemid","7");
		// Ad slot "7" feeds the first banner through the "guangGao1" branch.
		setRequst(params,"guangGao1");
	}
	private void guangGaoRequest2(){//调用guanggao
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");//广告语
		params.put("itemid","8");
		// Ad slot "8" feeds the second banner through the "guangGao2" branch.
		setRequst(params,"guangGao2");
	}

	/**
	 * 资讯请求资讯列表
	 */
    private void zxListRequest(String catid,String kw){//调用资讯list
              RequestParams params = new RequestParams();
              params.put("act", "list");//资讯列表
              params.put("mid","21");
              params.put("page","1");
		      params.put("catid",catid);
		      params.put("kw",kw);
		      // ordertype and orderby pair up by position: top descending, then hits descending.
		      params.put("ordertype","top|hits");
	          params.put("orderby","desc|desc");
			  // The page size of 5 is what the "zxlist" handler compares against to decide whether
			  // more pages exist.
			  params.put("pagenum","5");
              setRequst(params,"zxlist");
   }
	/**
	 * 商品请求
	 */
	private void GoodsListRequest(){//调用商品list
		RequestParams params = new RequestParams();
		params.put("act","list");//商城列表
		params.put("mid","16");
		params.put("page","1");
		params.put("ordertype","hits");
		params.put("orderby","desc");
		params.put("pagenum","8");
		// Eight goods are requested; the reply is split by index into two columns of four.
		setRequst(params,"goodsList1");
	}
	/**
	 * 店铺列表网络申请
	 */
	private void storeListRequest(){//调用店铺list
		RequestParams params = new RequestParams();
		params.put("act","list_store");
		params.put("page","1");
		params.put("pagenum","10");
		setRequst(params,"storeList1");
	}

	/**
	 * 首页更多点击
	 */
	private void listMoreRequest(String catid,String page){
		RequestParams params = new RequestParams();//带分类栏目的请求

		params.put("act","list");
		params.put("mid", "21");
		params.put("page", page);
		params.put("catid",catid);
		params.put("pagenum","5");
		params.put("ordertype","top|addtime");
		params.put("orderby","desc|desc");
		setRequst(params, "more");

	}
	/**
	 * 栏目请求网络
	 */
	private void cateRequest(){//调用cate
		RequestParams params = new RequestParams();
		params.put("act","my_type");//商城
		params.put("mname","mall");
		params.put("ctype","1");
		// The "zxcate1" reply becomes cateList and the eight-cell tools grid.
		setRequst(params,"zxcate1");
	}
	/**
	 * 商城栏目请求网络
	 */
	private void mallcateRequest(){//调用cate
		RequestParams params = new RequestParams();
		params.put("act","column");//商城
		params.put("mid","16");
		params.put("ctype","2");//显示图片
		// ctype "2" asks for categories with images; MallCateAdapter shows only the first two.
		setRequst(params,"mallcate1");
	}
	/**
	 * 申请网络 点赞
	 */
	private void zcRequest(String itemId) {
		RequestParams params = new RequestParams();
		params.put("act","clike");
		params.put("mid","4");
		params.put("itemid",itemId);
		params.put("op","1");
		setRequst(params,"aritclezc1");
	}
	/**
	 * 点击事件
	 */
	@Override
	public void setOnclick() {
	 //二维码扫描
		qrcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent,REQUEST_CODE_SCAN);
			}
		});
		//点击定位
		locationTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The area list is fetched only once. Later taps reuse cities, and the first tap
				// goes through locationRequest, whose reply opens the popup.
				if(cities!=null&&cities.size()>0){
					showPopupw2();
				}else{
					locationRequest();
				}
			}
		});
		hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// hot_goods2 shows jiList, so the tapped position indexes the same list its
				// adapter was built from.
				intent.putExtra("id",jiList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// hot_goods1 is bound to the ouList adapter in onfinish, so the tap reads ouList.
				intent.putExtra("id",ouList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context,MallList.class);
				intent.putExtra("id",mallCateList.get(position).catid);
				intent.putExtra("name",mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});
		//详情页面跳转
		toolsView.setOnItemClickListener(new OnItemClickListener(){
			private CateListBean goodsBean;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position maps straight into cateList, which holds at most eight entries,
				// matching the adapter built from it.
				goodsBean = cateList.get(position);
				if(goodsBean!=null){
					Intent intent = new Intent(context,MallList.class);
					intent.putExtra("mycatid",goodsBean.typeid);
					intent.putExtra("name",goodsBean.typename);
					context.startActivity(intent);
				}
			}
		});
		defult2List.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Any exception, for example a tap before categories have loaded, is swallowed, so
				// the tap simply does nothing.
				try{ 
				Intent intent = new Intent(context,ArticleShow.class);
				intent.putExtra("id",artiList.get(position).itemid);
				// Every article opened from this list is given the first category's catid,
				// whatever the article's own category is.
				intent.putExtra("catid",cateList.get(0).catid);
				context.startActivity(intent);
					} catch (Exception e) {
					}
				
			}});
		lbtext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
					Intent intent = new Intent(context,ArticleShow.class);
					// Opens the article whose title lbtext currently shows, since lbindex is the
					// index the headline rotation last displayed.
					intent.putExtra("id",artiList.get(lbindex).itemid);
					context.startActivity(intent);
				}catch (Exception e){

				}
			}
		});
		fbgy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(context,NewSellFabu.class);
					// An itemid of "-1" is passed to the publish screen, as it is for fbqg below.
					intent.putExtra("itemid","-1");
					context.startActivity(intent);
				}catch (Exception e){

				}
			}
		});
		fbqg.setOnClickListener(new OnClickListener() {
			@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(context,NewBuyFabu.class);
							intent.putExtra("itemid","-1");
							context.startActivity(intent);
						}catch (Exception e){

						}
			}
		});
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
		dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context,EnterpriseShow.class);
				// Stores are opened by userid rather than by an item id.
				intent.putExtra("id",storeList.get(position).userid);
				context.startActivity(intent);
			}
		});
	}

	@Override
	protected void onfinish(String json, String urlTag) {//单独处理数据
		if(urlTag.equals("lbtindex1")){//首页轮播
			// Replies of eight characters or fewer are skipped, so the current carousel and its
			// dots stay in place.
			if(json.length()>8) {
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				lldot.removeAllViews();
				if(lbtList!=null&&lbtList.size()>0) {
					//实例化指标点
					for (Def1LbtBean item : lbtList) {
						ImageView point = new ImageView(context);
						point.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT); //new一个LayoutParams,这样可以改变属性
						params.setMargins(10, 0, 0, 0);//设置小点的边距
						point.setLayoutParams(params);
						lldot.addView(point);
						lldot.setGravity(Gravity.CENTER);
					}

					// The running timer task is stopped before the new adapter is set, and the
					// dots are rebuilt to match the new entry count.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}


			}
		}else if(urlTag.equals("zxcate1")){
			cateList = JSON.parseArray(json, CateListBean.class);//资讯栏目
			if (cateList != null && cateList.size() > 0) {
				// Trims from the end so removals do not shift the indexes still to be visited. For
				// example, 11 entries lose indexes 10, 9 and 8, leaving 0 to 7.
				if (cateList.size() > 8) {
					// 只保留前8个栏目
					for (int i = cateList.size() - 1; i > 7; i--) {
						cateList.remove(i);
					}
				}
				toolsViewAdapter = new ToolsViewAdapter<CateListBean, Object>(cateList, context);
				toolsView.setAdapter(toolsViewAdapter);
			}
		}else if(urlTag.equals("mallcate1")) {
			mallCateList = JSON.parseArray(json, CateListBean.class);//商城栏目
			if (mallCateList != null && mallCateList.size() > 0) {
				MallCateAdapter adapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(adapter);
			}
		}else if(urlTag.equals("zxlist")){
			List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);//首页资讯列表
			if(list!=null&&list.size()>0) {
				artiList = list;
				if(islubo){
					// Starts the headline rotation 3000 ms after the first non-empty list; islubo
					// stops later replies from starting a second chain.
					mHandler.postDelayed(mImageTimerTask, 3000);
					islubo = false;
				}
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				defult2List.setAdapter(gridViewAdapter);
				// Fewer than the requested 5 items (pagenum in zxListRequest) means there is no
				// further page, so load-more is switched off. An empty or unparsable response does
				// the same, and keeps the list shown, which the headline and the taps read.
				if(artiList.size()<5){
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				}
			}else{
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);}
		}else if(urlTag.equals("more")){
			List<ArticleListBean> data = JSON.parseArray(json, ArticleListBean.class);//资讯列表加载更多
			// Any page size other than 5 shows the toast and turns off load-more, yet whatever
			// items came back are still appended.
			if (data.size()!=5) {
				alertToast("抱歉，暂无相关数据");
				refresh_lv.setCanLoadMore(false);
			}
			for (ArticleListBean listdata : data) {
				artiList.add(listdata);
			}
			gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();
		}else if(urlTag.equals("storeList1")){
			// A parse failure is only printed. storeList then keeps its earlier value, and the
			// adapter is rebuilt only when it is non-empty.
			try {
				storeList = JSON.parseArray(json,EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(storeList!=null&&storeList.size()>0){
				myListAdapter = new MyListAdapter(storeList);
				dp_tj.setAdapter(myListAdapter);
			}
		}else if(urlTag.equals("goodsList1")){
			List<MallBean> data = JSON.parseArray(json,MallBean.class);
			if(data!=null&&data.size()>0){
				jiList = new ArrayList<>();
				ouList = new ArrayList<>();
				// Splits by index parity. For 8 items, indexes 0, 2, 4, 6 go to jiList and 1, 3,
				// 5, 7 go to ouList.
				for(int i=0;i<data.size();i++){
					if(i % 2 != 0){
						ouList.add(data.get(i));
					}else{
						jiList.add(data.get(i));
					}
				}
				MallListAdapter adapter = new MallListAdapter(jiList);
				MallListAdapter adapter2 = new MallListAdapter(ouList);
				hot_goods1.setAdapter(adapter2);
				hot_goods2.setAdapter(adapter);
			}
		}else if(urlTag.equals("aritclezc1")){
			TongYongBean bean = JSON.parseObject(json,TongYongBean.class);
			// Only a status of "1" stores the like marker. Any other status just shows the
			// server's message, and the icon already switched in the tap stays as drawn.
			if(bean.status.equals("1")){
				// zanPosition is the store position saved in the like click handler at the time of the
				// request. The key format userid + "dianzan/dp" must match the lookups in
				// MyListAdapter.
				prefUtil.putString(storeList.get(zanPosition).userid+"dianzan/dp","1");
				prefUtil.commit();
				alertToast(bean.msg);
			}else{
				alertToast(bean.msg);
			}
		}else if(urlTag.equals("guangGao1")){
			try{
				// Only the first entry is used. A parse failure or an empty list throws inside the
				// try, leaving the banner with its previous image and listener.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);//广告语
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Taps open a web view only when the entry carries a non-empty image_url.
						if(!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}

		}else if(urlTag.equals("guangGao2")){
			try{
				// Same handling as the first banner, but for the second ad slot and view.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);//广告语2
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}

		}else if(urlTag.equals("address")) {
			try {
				// A failed parse leaves cities unchanged and opens no popup.
				cities = JSON.parseArray(json,City.class);
				showPopupw2();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Called for every tag, so any reply arriving during a pull-to-refresh ends the refresh
		// indicator.
		refresh_lv.onRefreshComplete();
	}


	/**
	 * Fades the view out, swaps in the title and category of artiList[index] when the fade ends,
	 * then fades it back in. The text therefore changes while the view is hidden.
	 */
	protected void aphltext(final View newscontent,final int index) {//界面停留几秒后切换当前显示内容的方法
		animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
		// Fill-after keeps the faded-out state until onAnimationEnd starts the fade-in.
		animation.setFillAfter(true);   //动画停留在后一个画面
		newscontent.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			private Animation animation2;
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				newscontent.setVisibility(View.VISIBLE);
		  		text.setText(artiList.get(index).title);	
		  		remen.setText(artiList.get(index).catname);
				//重新动画实现从透明到不透明的效果（即从暗到显示）
				animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
				//将组件与动画二关联
				newscontent.startAnimation(animation2);
			}
		});
	}
	
	//底部地区弹框
	protected void showPopupw2() {
		// Builds a full-width popup anchored to the bottom of the activity's "main" view.
		// backgroundAlpha is called with 0.3 on show and with 1 on dismiss.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(gRes.getLayoutId("pop_test"), null);
			final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Making the popup focusable and giving it a background lets a touch outside or the
			// back key dismiss it, which triggers the dismiss listener.
			window.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			window.setBackgroundDrawable(dw);
			backgroundAlpha(0.3f);
			window.setAnimationStyle(R.style.mypopwindow_anim_style);
			window.showAtLocation((View) ((Activity)context).findViewById(gRes.getViewId("main")), Gravity.BOTTOM, 0, 0);
			window.setOnDismissListener(new OnDismissListener() {
	
				@Override
				public void onDismiss() {
					backgroundAlpha(1f);
				}
			});
			mViewProvince = (WheelView) layout.findViewById(gRes.getViewId("id_province"));
			mViewCity = (WheelView) layout.findViewById(gRes.getViewId("id_city"));
			Button bt1 = (Button) layout.findViewById(gRes.getViewId("btnSubmit"));
			Button bt2 = (Button) layout.findViewById(gRes.getViewId("btnCancel"));
			// Moving the province wheel rebuilds the city wheel for that province and resets the
			// city to its first entry.
			mViewProvince.addChangingListener(new OnWheelChangedListener() {
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					updateCities();//更新市
				}
			});
			mViewCity.addChangingListener(new OnWheelChangedListener() {//市选择
	
				@Override
				public void onChanged(WheelView arg0, int arg1, int newValue) {
						// pCurrent is the province index last stored by updateCities, so the city
						// index is read within that province's child list.
						curcity = cities.get(pCurrent).childs.get(newValue).areaname;//城市名
						cityid = cities.get(pCurrent).childs.get(newValue).areaid;
				}
			});
			bt1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// A province with no child cities leaves curcity as "", so the label shows the
					// province name instead.
					if (curcity.equals("")) {
						locationTv.setText(curprovince);
					} else {
						locationTv.setText(curcity);
					}
					window.dismiss();
	
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
					window.dismiss();
				}
			});
			// Fills the wheels last, after both have been found and their listeners attached.
			setUpData();
	
		}
	
		/**
		 * 设置地址数据默认
		 */
		private void setUpData() {//数组封装
			String[] ss = new String[cities.size()];
			for(int i=0;i<cities.size();i++){
				ss[i]=cities.get(i).areaname;
			}
			if (ss == null) {
				ss = new String[] { "" };
			}
			mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, ss));
			mViewProvince.setVisibleItems(7);
			mViewCity.setVisibleItems(7);
			// updateCities overwrites this from the wheel's current item right away.
			curprovince = ss[0];
			updateCities();
		}
		/**
		 * 根据省份加载城市列表
		 */
		private void updateCities() {//市选择
			// Stores the province index in pCurrent, which the city wheel listener reads. It also
			// records the province's areaid and name.
			pCurrent = mViewProvince.getCurrentItem();
			curprovince = cities.get(pCurrent).areaname;
			areaid = cities.get(pCurrent).areaid;
			String[] ss = null;
			// A province with children lists their names, and cityid becomes the first child's id.
			// Without children the wheel holds one empty entry and cityid is "".
			if(cities.get(pCurrent).childs.size()>0) {
				ss = new String[cities.get(pCurrent).childs.size()];
				for (int i = 0; i < cities.get(pCurrent).childs.size(); i++) {
					ss[i] = cities.get(pCurrent).childs.get(i).areaname;
				}
				if (ss == null) {
					ss = new String[]{""};
				}
				cityid = cities.get(pCurrent).childs.get(0).areaid;
			}else{
				ss=new String[] { "" };
				cityid = "";
			}
			mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, ss));
			// The city wheel restarts at index 0, so curcity is the first city name or "" when
			// there are none.
			mViewCity.setCurrentItem(0);
			curcity = ss[0];
	
		}
	/**
	 * 广告类
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private List<Def1LbtBean> lbtList;
		private ArrayList<View> mAdView=new ArrayList<View>();
		public MyAdapter(Context mContext,List<Def1LbtBean> lbtList){
			this.mContext=mContext;
			this.lbtList=lbtList;
		}
		@Override
		public int getCount() {
			return lbtList.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself as the page key, so identity
			// comparison matches pages to views.
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String adImage=lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView iv_ad=(ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(adImage))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(iv_ad);
			iv_ad.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Entries with an empty image_url, such as the two placeholders, ignore taps.
					if(!lbtList.get(position).image_url.equals("")){
						Intent intent = new Intent(context,WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title",lbtList.get(position).title);
						context.startActivity(intent);}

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
	 * 栏目GridView适配器
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q>{
		private TextPaint tp;

		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item"), null);
			TextView name = (TextView)view.findViewById(gRes.getViewId("name"));
			ImageView iv = (ImageView)view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(pos).thumb;
			// A null or empty thumb shows the local mallquantu1 image instead of loading from the
			// network.
			if(thumb!=null){
				if(thumb.equals("")){
					iv.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else{
					Picasso.with(context).load(MCResource.valueOf(thumb))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(iv);
				}
			}else{
				iv.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			name.setText(cateList.get(pos).typename);
			return view;
		}
	}
	/**
	 * One holder shape shared by the mall-category, goods and store adapters. Each adapter creates
	 * a fresh holder per getView and fills only the fields its layout has.
	 */
	public class viewHolder{
		TextView author, time, pinglun, title;
		ImageView image;
		public TextView ind;
		public ImageView logo, thumb, store_img;
		public RelativeLayout item;
		public LinearLayout ll, img_ll, show_ll;
		public TextView zxzx;
		public TextView storeName;
		public TextView update;
		public TextView fans;
		public TextView tejia;
		public TextView address;
		public HorizontalListView horizon_list;
		public TextView price;
		public TextView yishou;
		public TextView dianzan;
		public TextView hits;
	}
	/**
	 * 资讯列表适配器
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q>{//资讯列表
		private TextView title, author, time,pinglun;
		private ImageView image,zhiding;
		private LinearLayout ll;

		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
			View view = View.inflate(context,gRes.getLayoutId("zx_gridview_item"), null);	
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));//标题
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));//作者
			time = (TextView) view.findViewById(gRes.getViewId("time"));//时间
			pinglun = (TextView) view.findViewById(gRes.getViewId("pinglun"));//评论数

			pinglun.setText(artiList.get(pos).comment);
			// An article without a thumb hides the whole image area instead of showing a
			// placeholder.
			if(artiList.get(pos).thumb!=null&&!artiList.get(pos).thumb.equals("")) {
				
				Picasso.with(context).load(MCResource.valueOf(artiList.get(pos).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(image);
				ll.setVisibility(View.VISIBLE);
			}else{ll.setVisibility(View.GONE);
			}

			// Pinned articles ("1") show the pin marker in place of the comment count.
			if (artiList.get(pos).top.equals("1")) {
				zhiding.setVisibility(View.VISIBLE);
				pinglun.setVisibility(View.GONE);
			} else {
				zhiding.setVisibility(View.GONE);
				pinglun.setVisibility(View.VISIBLE);
			}

			title.setText(artiList.get(pos).title);	
			author.setText(artiList.get(pos).copyfrom);	
			String addtime = artiList.get(pos).addtime;
			// addtime is read as seconds and scaled to milliseconds, so "60" becomes 60000. A
			// non-numeric value makes parseLong throw.
			time.setText(DateUtils.getDateToStringdate(Long.parseLong(addtime)*1000));		
	              
			return view;
		}
	}
	/**
	 * 筛选列表GridView适配器
	 */
	class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q>{
		private ImageView iv;
		private TextView tv;
		private RelativeLayout rl_bj;
		public SxGridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup arg2) {
			View view = View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);

			iv = (ImageView)view.findViewById(gRes.getViewId("iv"));
			rl_bj = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			tv = (TextView)view.findViewById(gRes.getViewId("tv"));
			tv.setText(cateList.get(pos).name);
			
			// The selected cell gets the border background, the check icon and red text; the
			// others get the plain background and grey #999999 text.
			if(pos == clickIndex){
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else{
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
	}

	/**
	 * Mall-category adapter that shows at most two categories with thumb, intro and name.
	 */
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			// Caps the row count at 2. With 5 categories only the first two are shown and
			// tappable.
			if (mList.size() > 2) {
				return 2;
			} else {
				return mList.size();
			}
		}

		@Override
		public Object getItem(int arg0) {
			// Items and ids are simply the position; click handlers look up mallCateList
			// themselves.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.ind = (TextView) view.findViewById(gRes.getViewId("ind"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			CateListBean itemData = mList.get(arg0);
			if (itemData != null) {
				Picasso.with(context).load(MCResource.valueOf(itemData.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.ind.setText(itemData.introduce);
				holder.title.setText(itemData.catname);
			}

			return view;
		}

	}
	/**
	 * Goods adapter used for both hot-goods columns; each cell is a square half the screen wide.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> list) {
			mList = list;
		}
		@Override
		public int getCount() {
			return mList.size();
		}
		@Override
		public Object getItem(int arg0) {
			return arg0;
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context,gRes.getLayoutId("item_index__goods_list"), null);
			holder.item = (RelativeLayout) view.findViewById(gRes.getViewId("item_rl"));
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			holder.yishou = (TextView) view.findViewById(gRes.getViewId("yishou"));

			//固定图片大小，2张图片并排显示
			ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();// 获取控件大小
			// Integer division happens before the subtraction. On a 1080 px wide screen, both
			// sides become 1080/2 - 4 = 536.
			params.height = ScreenUtils.getScreenWidth(context) / 2-4;
			params.width = ScreenUtils.getScreenWidth(context) / 2-4;
			holder.thumb.setLayoutParams(params);

			ViewGroup.LayoutParams params2 = holder.item.getLayoutParams();// 获取控件大小
			params2.height = ScreenUtils.getScreenWidth(context) / 2-4;
			params2.width = ScreenUtils.getScreenWidth(context) / 2-4;
			holder.item.setLayoutParams(params2);
			//数据显示加载
			MallBean itemData = mList.get(arg0);
			if (itemData != null) {
				Picasso.with(context).load(MCResource.valueOf(itemData.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				// Price gets a ¥ prefix; the sold line joins the sales count and the unit with no
				// space.
				holder.price.setText("¥"+itemData.price);
				holder.yishou.setText("已售"+itemData.sales +itemData.unit);
			}

			return view;
		}

	}
	/**
	 * Store strip adapter. Each row shows logo, banner, name, fans, last login, area, address and
	 * a like counter backed by the shared preferences.
	 */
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
		public Object getItem(int arg0) {
			return arg0;
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			final viewHolder holder = new viewHolder();
			View view = View.inflate(context,gRes.getLayoutId("item_index__store_list"), null);	
			holder.logo = (ImageView) view.findViewById(gRes.getViewId("storeatt_item_img"));
			holder.store_img = (ImageView) view.findViewById(gRes.getViewId("store_img"));//店铺图片
			holder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));
			holder.update = (TextView) view.findViewById(gRes.getViewId("update"));
			holder.fans = (TextView)view.findViewById(gRes.getViewId("fans"));
			holder.tejia = (TextView)view.findViewById(gRes.getViewId("tejia"));
			holder.address = (TextView)view.findViewById(gRes.getViewId("address"));				
			holder.show_ll = (LinearLayout) view.findViewById(gRes.getViewId("store_show_ll"));			
			holder.img_ll = (LinearLayout) view.findViewById(gRes.getViewId("store_img_ll"));
			holder.dianzan = (TextView) view.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));
			// Each tappable part carries its row position as a tag; the like listener reads the
			// position from the tag.
			holder.dianzan.setTag(Integer.valueOf(arg0));
			holder.show_ll.setTag(Integer.valueOf(arg0));
			holder.img_ll.setTag(Integer.valueOf(arg0));
			holder.ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			ViewGroup.LayoutParams params = holder.ll.getLayoutParams();// 获取控件大小
			// The content block is set to the screen width minus 120 px.
			params.width = ScreenUtils.getScreenWidth(context)-120;
			holder.ll.setLayoutParams(params);


			EnterpriseBean itemData = mList.get(arg0);
			if (itemData != null) {
				Picasso.with(context).load(MCResource.valueOf(itemData.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.logo);

				Picasso.with(context).load(MCResource.valueOf(itemData.bgimg))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.store_img);

				holder.storeName.setText(itemData.company);
				holder.fans.setText(itemData.fans+"\n"+"粉丝");				
				// logintime is seconds and is scaled to milliseconds for getDiffTime.
				holder.update.setText(DateUtils.getDiffTime(Long.parseLong(itemData.logintime)*1000));						
				holder.address.setText(itemData.area+"|"+itemData.address);
				holder.tejia.setText(itemData.new_title);
				List<StoreAttImglistBean> mall_thumb = itemData.mall_thumb;//商品

				// A non-empty stored value under userid+"dianzan/dp" means this store was already
				// liked, which selects the filled icon.
				String dianzaned = prefUtil.getString(mList.get(arg0).userid+"dianzan/dp","");
				if(!dianzaned.equals("")){
					Drawable nav_up=context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					holder.dianzan.setCompoundDrawables(nav_up, null, null, null);
				}else{
					Drawable nav_up=context.getResources().getDrawable(gRes.getDrawableId("zan_pingdefult"));
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					holder.dianzan.setCompoundDrawables(nav_up, null, null, null);
				}
				holder.dianzan.setText(mList.get(arg0).agree);
			}
			holder.dianzan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the view tag, so mList.get(pos) is the store this
					// row was built for.
					int pos = (Integer) v.getTag();
					String dianzaned = prefUtil.getString(mList.get(pos).userid+"dianzan/dp","");
					if(!dianzaned.equals("")){
						alertToast("您已经赞过");

					}else{
						// Shows the server count plus one before the reply arrives; for example,
						// agree "12" is shown as "13". agree must parse as an int.
						holder.dianzan.setText((Integer.parseInt(mList.get(pos).agree)+1)+"");
						Drawable nav_up=context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
						holder.dianzan.setCompoundDrawables(nav_up, null, null, null);
						// Sends the like, then records the position so the "aritclezc1" reply can
						// write the marker for this store.
						zcRequest(mList.get(pos).userid);
						zanPosition = pos;
					}

				}
			});
			return view;
		}

	}
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The label changes only when a fix carries a city name. Address data for that name is
			// requested in initLocation.
			if (location != null && location.getCity() != null){
				locationTv.setText(location.getCity().toString());
			}
			// The client is stopped after the first callback, so only the first fix, when it names
			// a city, updates the label.
			mLocationClient.stop();
		}

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

	private LocationClientOption mOption,DIYoption;

	private void initLocation(){
		//可选，设置定位模式，默认高精度
		//LocationMode.Hight_Accuracy：高精度；
		//LocationMode. Battery_Saving：低功耗；
		//LocationMode. Device_Sensors：仅使用设备；
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//可选，设置返回经纬度坐标类型，默认gcj02
		//gcj02：国测局坐标；
		//bd09ll：百度经纬度坐标；
		//bd09：百度墨卡托坐标；
		option.setCoorType("bd09ll");
		//可选，设置是否需要地址信息
		option.setIsNeedAddress(true);
		//可选，设置是否开启Gps定位，默认为false
		option.setOpenGps(true);
		//可选，定位SDK内部是一个service，并放到了独立进程。
		//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
		option.setIgnoreKillProcess(false);
		//可选，设置是否收集CRASH信息，默认收集，即参数为false
		option.SetIgnoreCacheException(false);
		//可选，设置是否允许模拟Gps结果
		option.setEnableSimulateGps(false);
		//设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setLocationNotify(true);
		//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认false
		option.setIsNeedLocationDescribe(true);
		//设置是否需要POI结果，可以在BDLocation.getPoiList里得到，默认false
		option.setIsNeedLocationPoiList(true);
		// The options apply only through setLocOption. location() calls this after registering the
		// listener and before start(), so the first callback already uses them.
		mLocationClient.setLocOption(option);
	}
	/**
	 * 页面改变
	 */
	@Override
	public void onPageSelected(int position) {
		try{
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
			currentItem=position;
			oldPosition=position;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	/**
	 * Carousel page last selected; onPageSelected sets it.
	 */
	private int currentItem = 0;//当前页面
	/**
	 * Area id of the province last read by updateCities.
	 */
	private String areaid;
	private LocationClient client = null;
	private LocationService locationService;

	/**
	 * Province list with child cities from the "address" reply. It is null until then, which
	 * decides whether a label tap shows the popup or requests the list.
	 */
	private List<City> cities;
	/**
	 * Index of the province currently selected on the province wheel, shared between updateCities
	 * and the city wheel listener.
	 */
	int pCurrent=0;				
	/**
	 * Created when the page object is built; the headline task is posted on it.
	 */
	private Handler mHandler = new Handler();
	private Runnable mImageTimerTask = new Runnable() {
		public void run() {
			// Runs only while lbtext exists and the hosting Activity is not destroyed; otherwise
			// it returns without rescheduling, which ends the chain.
			if (lbtext != null && !((Activity) context).isDestroyed()) {
				// Cycles the index through artiList. With 5 articles it goes 1, 2, 3, 4, then back
				// to 0.
				if (lbindex < artiList.size() - 1) {
					lbindex++;
				} else {
					lbindex = 0;
				}
				aphltext(lbtext, lbindex);
				// This reschedules itself every 3000 ms until the activity showing the page is
				// destroyed.
				mHandler.postDelayed(mImageTimerTask, 3000);
			}
		}
	};
	private Animation animation;
	private LocationClient mLocationClient;

	@Override
	public void onRefresh() {
		// A pull-to-refresh repeats inData for the same page, reissuing every request except
		// categories that are already loaded.
		inData(mPosition);
	}
}
