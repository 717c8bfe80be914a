/*
 * Builds an app home page as a pager view: a pull-to-refresh list whose only content is one large
 * header holding a banner, two ad images, a tool-category grid, a mall-category grid, a goods
 * grid, a news list and a one-line news ticker. The constructor and inData each send up to seven
 * tagged requests through setRequst. Every reply comes back to onfinish, which picks the branch by
 * tag, parses the JSON with fastjson and puts a fresh adapter on the matching view. Click handlers
 * set in setOnclick read the same list fields that onfinish fills. A Handler task cycles the
 * ticker through artiList once the first non-empty news reply arrives.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Index117 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{

	/**
	 * Request code the scanner activity is started with; its result is delivered to MainActivity,
	 * which starts it.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private TextView text;
	private RefreshListView refresh_lv;
	private ImageButton btn_right;//用户中心
	private ImageButton qrcode;//二维码
	private List<Def1LbtBean> guanggaoList;
	private ImageView image,guanggao,guanggao2,guanggaowei;
	private LinearLayout lbtext;
	private List<Def1LbtBean> lbtList;
	private SharedPrefUtil prefUtil;

	private MyViewPagerAdapter mygoodPageradapter;
	private int mPosition;
	private int currentItem;
	private int oldPosition;

	private View reFview;//大图
	private MyGridView sy_tools_gv;//工具
	private MyGridView sy_goods_gv;//商品
	private MyGridView sy_class_gv;//商城分类
	private List<CateListBean> cateList;
	private TextView search;
	
	private MyListView sy_news_lv;//快讯
	private List<ArticleListBean> artiList;

	private List<MallBean> mallList;
	private List<CateListBean> mallCateList;

	private LoopViewPager loopViewPager;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;
	/**
	 * Index into artiList of the title the ticker shows now; the lbtext click opens the article at
	 * this same index.
	 */
	private int lbindex =0;
	/**
	 * Starts true and becomes false on the first non-empty news reply, so the ticker is posted
	 * once.
	 */
	private boolean islubo= true;
	/**
	 * Created on the thread that builds the pager, so the ticker runs on that thread's looper.
	 */
	private Handler mHandler = new Handler();
	private Animation animation;
	private ViewPager viewPager2;
	private ArrayList<GridView> array;
	/**
	 * Ticker task: each run shows the next entry of artiList and reposts itself 3000 ms later, so
	 * one post keeps it cycling for as long as lbtext is set and the activity is not destroyed.
	 * With 3 articles the index runs 0, 1, 2, 0, and so on.
	 */
	private Runnable mImageTimerTask = new Runnable() {

		@Override
		public void run() {
			if(lbtext!=null && !((Activity) context).isDestroyed()){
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



	/**
	 * cateList is still null here, so the tool-category request is always sent from the
	 * constructor.
	 */
	public Index117(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if(cateList==null||cateList.size()<=1){
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("","");
	}
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil=new SharedPrefUtil(context, "dianzan");
		// Layouts and view ids are looked up by name through gRes, so a renamed resource fails at
		// runtime, not at compile time.
		View view = View.inflate(context,gRes.getLayoutId("index14"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image=(ImageView) view.findViewById(gRes.getViewId("image"));
		btn_right=(ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton) view.findViewById(gRes.getViewId("shoucang"));

		// Every section of the page lives in this header, and the list's own adapter is empty, so
		// the whole page scrolls as one header.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index117"), null);
		refresh_lv.addHeaderView(reFview);
		sy_tools_gv = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		// guanggao is bound to the view with id guanggaowei and later shows the slot 7 ad.
		guanggao=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		search=(TextView) view.findViewById(gRes.getViewId("search"));
		//初始化viewpager
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}


	//网络请求更新UI
	@Override
	public void inData(int mPosition) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if(cateList==null||cateList.size()<=1){
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("","");
	}

	/**
	 * The adapter reports zero rows, so the list shows only the header added in initView, which
	 * runs before this setAdapter, the order older ListView versions need. Only the refresh
	 * listener is registered; no load-more listener is set here.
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
	 * Works out scroll distance from the first visible child, taking every row to have that
	 * child's height. Example: first visible position 2, height 100, top -30 gives 30 + 200 - 100
	 * = 130. Returns 0 when the list has no children yet.
	 */
	public int getScrollY() {  
		View c = refresh_lv.getChildAt(0);  
		if (c == null) {  
			return 0;  
		}  
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();  
		int top = c.getTop();  
		return -top + firstVisiblePosition * c.getHeight()-c.getHeight();  
	}  

	//配置和viewpager有关的
	private void initViews(View mainView) {
		loopViewPager = (LoopViewPager)mainView.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1=new Def1LbtBean();
		bean1.thumb="";
		bean1.image_url="";
		Def1LbtBean bean2=new Def1LbtBean();
		bean2.thumb="";
		bean2.image_url="";
		lbtList.add(bean1);
		lbtList.add(bean2);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}
	/**
	 * Shared by MallCateAdapter and MallListAdapter; each fills only the fields its row layout
	 * has, and a new holder is made on every getView call.
	 */
	public class viewHolder {
		public TextView storeName;
		public TextView dianzan;
		public ImageView thumb, store_img, goods_img,logo,cart_iv;
		public TextView price, hits, tejia, ind, update, yishou,fans,zxzx,address;
		ImageView image;
		TextView author,title,pinglun,time;


		public LinearLayout ll;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
	}
	class hoder{
		GridView gv,gv1;
	}

	//	LoopViewPager 设置
	private class MyAdapter extends PagerAdapter {

		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<>();
		private List<Def1LbtBean> lbtList;


		public MyAdapter(Context context, List<Def1LbtBean> list) {
			this.mContext = context;
			lbtList=list;

		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The thumb is passed through MCResource.valueOf before Picasso loads it; a failed
			// load shows default_gg.
			String url = lbtList.get(position).getThumb();

			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView iv = (ImageView)view.findViewById(gRes.getViewId("header_imageview"));

			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty image_url means the ad has no target, so the click does nothing;
					// otherwise the link and title go to WebViewActivty as "data" and "title".
					if(!lbtList.get(position).image_url.equals("")){
						Intent intent=new Intent(context,WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			//加载网络图片
			Picasso.with(context).load(MCResource.valueOf(url))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(iv);
			// Each page view is kept in mAdView and added to the container before it is returned,
			// as isViewFromObject compares the view with the returned object.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

	}

	/**
	 * The reply returns to onfinish under tag "lbt" and feeds the banner.
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "ad_app");
		//		广告图的位置
		params.put("itemid", "2");

		setRequst(params, "lbt");
	}
	/**
	 * Same ad request for slot 7; the "guangGao1" reply goes to the guanggao image.
	 */
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	/**
	 * Slot 8; the "guangGao2" reply goes to the guanggao2 image.
	 */
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	//资讯列表
	private void zxListRequest(String catid,String keywords) {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	//商品列表
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	//特色工具分类
	private void cateRequest() {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", 1+"");
		params.put("pagenum", "6");
		setRequst(params, "zxcate1");
	}
	//商城分类
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		//		数据类型
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	@Override
	public void setOnclick() {
		sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Tested separately because a null list would otherwise reach the catch and
					// give the same toast by another path.
					if(mallCateList==null){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent intent=new Intent(context,MallList.class);
						intent.putExtra("id",mallCateList.get(position).catid);
						intent.putExtra("name",mallCateList.get(position).catname);
						context.startActivity(intent);
					}
				}catch (Exception e){
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}


			}
		});
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(context,MallShow.class);
				intent.putExtra("id",mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});

		sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean goodsBean;

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Positions come from ToolsViewAdapter, which shows at most the first 6 entries of
				// cateList, so i indexes that list directly.
				goodsBean=cateList.get(i);
				if(goodsBean!=null){
					Intent intent=new Intent(context,MallList.class);
					intent.putExtra("mycatid", goodsBean.typeid);
					intent.putExtra("name", goodsBean.typename);
					context.startActivity(intent);
				}
			}
		});

		// The cast needs context to be a MainActivity; any other activity here raises
		// ClassCastException on click.
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 二维码扫码
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});


		//用户中心
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});

		// No header is added to sy_news_lv here, so the position indexes artiList directly.
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					intent.putExtra("id",artiList.get(position).itemid);
					intent.putExtra("catid","");
					context.startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});

		// Opens the article at lbindex, the one the ticker last chose; an index outside artiList
		// is caught and only logged.
		lbtext.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					intent.putExtra("id",artiList.get(lbindex).itemid);
					context.startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
				}

				
			}
		});

	}




	@Override
	protected void onfinish(String result, String tag) {
		if (tag.equals("lbt")) {
			// The field is assigned even when parsing gives null or an empty list, but the banner
			// only gets a new adapter for a non-empty one. The LoopViewPager's timer is stopped
			// first, before its adapter is replaced.
			lbtList = JSON.parseArray(result,Def1LbtBean.class);
			if (lbtList != null && lbtList.size() > 0) {
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
			}
		}else if(tag.equals("guangGao1")){
			try {
				// The local list shadows the field and only its first entry is used. An empty
				// array or a null parse result throws inside the try, and the image keeps its
				// default drawable. The click listener keeps this local list.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result,Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent=new Intent(context,WebViewActivty.class);
							intent.putExtra("data",lbtList.get(0).image_url);
							intent.putExtra("title",lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});

			}catch (Exception e){
				e.printStackTrace();
			}

		}else if(tag.equals("guangGao2")){
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(result,Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent=new Intent(context,WebViewActivty.class);
							intent.putExtra("data",lbtList.get(0).image_url);
							intent.putExtra("title",lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}

		}else if(tag.equals("zxcate1")){
			// Assigned even when the reply is empty or null; constructor and inData re-request
			// while it is null or has one entry. ToolsViewAdapter reads this field directly rather
			// than keeping its own copy.
			cateList = JSON.parseArray(result, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				toolsViewAdapter = new ToolsViewAdapter();
				sy_tools_gv.setAdapter(toolsViewAdapter);

			}
		}else if(tag.equals("mallcate1")){
			// MallCateAdapter keeps its own reference, so the grid and the click handler read the
			// same list until the next non-empty reply.
			mallCateList = JSON.parseArray(result, CateListBean.class);
			if (mallCateList != null && mallCateList.size() > 0) {
				MallCateAdapter adapter = new MallCateAdapter(mallCateList);
				sy_class_gv.setAdapter(adapter);

			}

		}else if(tag.equals("list1")){//资讯列表
			List<ArticleListBean> list = JSON.parseArray(result,ArticleListBean.class);
			if (list != null && list.size() > 0) {
				// artiList is replaced only together with the adapter that shows it, so after an
				// empty reply the old adapter and the ticker go on reading the list on screen.
				// islubo lets the ticker be posted only on the first non-empty article list. Later
				// refreshes only swap artiList, which the running task reads on each tick; posting
				// again would start a second self-reposting chain.
				artiList = list;
				if(islubo){
					mHandler.postDelayed(mImageTimerTask, 3000);
					islubo=false;
				}
				gridViewAdapter =new GridViewAdapter<>(artiList,context);
				sy_news_lv.setAdapter(gridViewAdapter);

			}else {
				alertToast("抱歉，暂无相关数据");
			}
		}else if(tag.equals("goodsList")){
			// mallList, which the grid's clicks read, is replaced only with a non-empty list that
			// the grid then shows; an empty or unparsable reply keeps the grid as it is.
			List<MallBean> list = null;
			try{
				list = JSON.parseArray(result,MallBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter adapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(adapter);
			}
		}

		refresh_lv.onRefreshComplete();
	}
	/**
	 * Rows are read from the artiList field by position, not from a list held by the adapter;
	 * onfinish creates the adapter right after setting artiList, so both refer to the same list
	 * then.
	 */
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{
		private ImageView image,image1;
		private TextView body,day,mouth,zhiding,title,pinglun,yuedu,time,author;
		private LinearLayout ll;
		public GridViewAdapter(List<T> mlist,Context context) {
			super(mlist,context);
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			View inflate = View.inflate(context,gRes.getLayoutId("zx_gridview_item117"), null);
			title=(TextView) inflate.findViewById(gRes.getViewId("title"));//标题
			body=(TextView)inflate.findViewById(gRes.getViewId("body"));//内容
			day=(TextView)inflate.findViewById(gRes.getViewId("day"));//日期
			mouth=(TextView)inflate.findViewById(gRes.getViewId("mouth"));//月份
			title.setText(artiList.get(i).title);
			body.setText(artiList.get(i).introduce);
			// addtime is Unix seconds as a string and is multiplied by 1000 for milliseconds; a
			// null or non-numeric value makes parseLong throw here. In a zone at UTC, "86400"
			// formats as month "01月" and day "02".
			String addtime = artiList.get(i).addtime;
			SimpleDateFormat formatter= new SimpleDateFormat("MM月");
			String m = formatter.format(new Date(Long.parseLong(addtime) * 1000));
			SimpleDateFormat formatterday= new SimpleDateFormat("dd");
			String d = formatterday.format(new Date(Long.parseLong(addtime) * 1000));
			mouth.setText(m);
			day.setText(d);

			return inflate;
		}



	}


	//特色工具
	class ToolsViewAdapter extends BaseAdapter {

		private TextPaint tp;

		@Override
		public int getCount() {
			return cateList.size()<=6?cateList.size():6;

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
			View inflate = View.inflate(context, gRes.getLayoutId("index_tools_item117"), null);
			TextView name = (TextView) inflate.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) inflate.findViewById(gRes.getViewId("img"));

			//设置图片
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb shows mallquantu1 directly; any other value is loaded by
			// Picasso, which falls back to the same image on failure.
			if(thumb!=null){
				if(thumb.equals("")){
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else{
					Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(img);
				}
			}else{
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}

			//设置文字
			name.setText(cateList.get(position).typename);

			return inflate;
		}
	}





	/**
	 * Left empty; no load-more listener is registered in initRefresh_lv.
	 */
	@Override
	public void onLoadMore() {
	}
	@Override
	public void onRefresh() {
		inData(mPosition);
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	@Override
	public void onPageSelected(int position) {

		currentItem=position;


		oldPosition=position;
	}
	/**
	 * 加文字轮播
	 * @param newscontent
	 * @param position
	 */
	protected void aphltext(final View newscontent, final int position) {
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
				// artiList is read when the fade-out ends, not when the tick fired, so a list
				// replaced in between is the one indexed.
				text.setText(artiList.get(position).title);
				animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
				newscontent.startAnimation(animation2);
			}
		});
	}

	/**
	 * Mall categories capped at 4 cells: 3 entries give 3 cells, 5 give 4.
	 */
	class MallCateAdapter extends BaseAdapter {

		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mList) {
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size()>3?4:mList.size();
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
		public View getView(int position, View view, ViewGroup arg2) {
			viewHolder viewHolder = new viewHolder();
			view = View.inflate(context, gRes.getLayoutId("item_cateclass_list117"), null);
			viewHolder.thumb = (ImageView)  view.findViewById(gRes.getViewId("image"));
			viewHolder.ind = (TextView) view.findViewById(gRes.getViewId("intro"));
			viewHolder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams layoutParams = viewHolder.thumb.getLayoutParams();
			// Square thumb side is half the screen width minus 70 dp. On a 1080 px screen where 70
			// dp is 210 px, that is 540 - 210 = 330 px.
			layoutParams.width=ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 70);
			layoutParams.height=ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 70);
			viewHolder.thumb.setLayoutParams(layoutParams);
			CateListBean bean = mList.get(position);
			if (bean!= null) {
				Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);			        
				viewHolder.ind.setText(bean.introduce);
				viewHolder.title.setText(bean.catname);
			}
			return view;
		}



	}

	/**
	 * Shows category entries from index 3 onward, at most 3 of them: 8 entries give cells for
	 * indices 3 to 5, and 5 entries give cells for 3 and 4. The list needs at least 3 entries.
	 */
	class IndexGridViewAdapter extends BaseAdapter {

		private View inflate;
		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> CateList) {
			super();
			this.mCateList = CateList;
		}

		@Override
		public int getCount() {

			return mCateList.size() - 3 >= 3 ? 3 : mCateList.size() - 3;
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
			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView title = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView ind = (TextView) inflate.findViewById(gRes.getViewId("mintro"));

			title.setText(mCateList.get(position+3).catname);
			ind.setText(mCateList.get(position+3).introduce);
			// Each thumb is resized to 200 by 200 and cropped by CircleTransform before it is
			// shown.
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position+3).thumb)).resize(200,200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(thumb);
			return inflate;
		}
	}

	/**
	 * Goods grid: one cell per MallBean, with no cap, so the grid shows as many goods as the reply
	 * returned (10 are requested).
	 */
	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
			super();
			this.mList = mList;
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
		public View getView(int position, View view, ViewGroup arg2) {
			viewHolder viewHolder = new viewHolder();
			view = View.inflate(context, gRes.getLayoutId("item_index_goods_list117"), null);
			viewHolder.thumb = (ImageView)  view.findViewById(gRes.getViewId("thumb"));
			viewHolder.cart_iv = (ImageView)  view.findViewById(gRes.getViewId("cart_iv"));
			viewHolder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			viewHolder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams layoutParams = viewHolder.thumb.getLayoutParams();
			// Square thumb side is half the screen width minus 30 dp, giving two columns that are
			// wider than the 70 dp inset used for category images.
			layoutParams.height=ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 30);
			layoutParams.width=ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 30);

			viewHolder.thumb.setLayoutParams(layoutParams);
			MallBean bean = mList.get(position);
			if (bean!= null) {
				Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);			        
				// Price is shown with a "¥" prefix and no formatting, so it appears exactly as the
				// server sent it.
				viewHolder.price.setText("¥"+bean.price);
				viewHolder.title.setText(bean.title);

			}
			return view;
		}

	}

}
