/*
 * Builds the home page as a pull-to-refresh list whose own adapter is empty, so everything shown
 * sits in one header view: a looping banner with dot indicators, two ad images, a category grid, a
 * goods grid, an article list and a rolling headline. inData sends six requests, each through
 * setRequst with a tag, and onfinish picks the branch for each reply by that tag, parses the JSON
 * with fastjson and installs new adapters. The lists cateList, mallList and artiList are shared
 * between the adapters, the click listeners and the rolling headline task, and lbindex is shared
 * by that task and the headline click. initView looks up the views that onfinish and setOnclick
 * use.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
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

/**
 * 首页
 */
public class Index137 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
		RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

	/**
	 * Headline text inside lbtext; aphltext sets it to the title of artiList at lbindex once the
	 * fade-out has finished.
	 */
	private TextView text;

	/**
	 * Filled by the "guangGao1" reply; its click listener is set only after that reply parses.
	 */
	private ImageView guanggao;//顶部广告1

	private ImageView guanggao2;//顶部广告2

	private LoopViewPager loopViewPager;//轮播图

	private LinearLayout lldot;

	/**
	 * Outer pull-to-refresh list; its adapter has no rows, so only the header reFview and the
	 * list's own refresh UI are shown.
	 */
	private RefreshListView refresh_lv;

	/**
	 * Overlay whose alpha follows the scroll distance, driven by the listener set in
	 * initRefresh_lv.
	 */
	private ImageView image;

	/**
	 * Banner data, starting with two placeholder beans; every "lbt" reply reassigns this field,
	 * but the pager adapter keeps its own reference, so an empty reply leaves the shown banner
	 * unchanged.
	 */
	private List<Def1LbtBean> lbtList;

	private SharedPrefUtil prefUtil;

	private View reFview;

	/**
	 * Article list adapter; getView reads the artiList field by position instead of the list
	 * passed to it, so the two must be the same list.
	 */
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

	private MyGridView toolsView;// 工具栏

	private ToolsViewAdapte toolsViewAdapter;

	private MallViewAdapte mallViewAdapter;

	private MyGridView sy_goods_gv;// 商品

	private MyListView sy_news_lv;// 最新
	
	private TextView search;

	/**
	 * Read by position in ToolsViewAdapte and in the category click listener.
	 */
	private List<CateListBean> cateList;// 分类数据

	private List<CateListBean> mallCateList;// 商城分类数据

	/**
	 * Shared by the article adapter, the article clicks, the rolling task and the headline click.
	 */
	private List<ArticleListBean> artiList;// 文章数据
	
	private List<MallBean> mallList;//商品数据

	private List<EnterpriseBean> storeList;//店铺数据

	private LinearLayout lbtext;// 滚动文章层布局

	private Animation animation; // 动画
	
	private ImageButton btn_right;
	
	private ImageButton qrcode;// 二维码扫描
	
	private MyListAdapter myListAdapter;

	/**
	 * Sends the same six requests that inData sends, and initView calls inData again, so each tag
	 * can be answered more than once; every onfinish branch replaces its state rather than adding
	 * to it.
	 */
	public Index137(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}
	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that builds this
	 * pager; it runs the rolling headline task.
	 */
	private Handler mHandler = new Handler();//滚动文章层
	/**
	 * Index into artiList of the headline on screen; the task advances it and the lbtext click
	 * opens the article at it.
	 */
	private int lbindex = 0;
	/**
	 * Makes sure the rolling task is posted only on the first non-empty article reply; after that
	 * the task keeps itself going by reposting.
	 */
	private boolean  islubo = true;
	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");// 首页点赞
		View view = View.inflate(context, gRes.getLayoutId("index18"),
				null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener raises the alpha as the list moves.
		image.setAlpha(0.0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));//右上角菜单
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));//二维码扫描
		search = (TextView) view.findViewById(gRes.getViewId("search"));//搜索事件
		reFview = View.inflate(context, gRes.getLayoutId("pager_index137"), null);
		// The header is added before initRefresh_lv sets the adapter, which older ListView
		// versions require for addHeaderView.
		refresh_lv.addHeaderView(reFview);
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));// 分类
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));// 商品信息
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));// 文章信息
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));//顶部广告1
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));//顶部广告2
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));//滚动文字
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));//文章层
		// Order matters: initViews uses lldot, found above, and initRefresh_lv uses refresh_lv and
		// image.
		initViews(reFview);//轮播图
		initRefresh_lv();//主界面ListView
		inData(0);//发送请求
		return view;
	}

	@Override
	public void inData(int page) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	private void initRefresh_lv() {

		// With a count of zero, getView is never called, so returning null there is never reached.
		refresh_lv.setAdapter(new BaseAdapter(){

			@Override
			public int getCount() {
				return 0;
			}

			@Override
			public Object getItem(int arg0) {
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView,	ViewGroup parent) {
				return null;
			}
			
		});
		refresh_lv.setOnRefreshListener(this);// 设置下拉刷新监听
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Alpha is the scroll distance divided by 500, so a 250 px scroll gives 0.5 and
				// 500 px gives full opacity.
				image.setAlpha((getScrollY()) / 500.0f);
				
			}
		});
	}
	
	/**
	 * Estimates the scroll offset from the first visible child, taking every row to be as tall as
	 * that child. For example, first visible position 2, top -30 and height 400 give 30 + 800 -
	 * 400 = 430. With position 0 and top 0 the result is -400, a negative value.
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

	/**
	 * Fills the banner with two placeholder beans whose thumb and image_url are empty, so the
	 * pager and two dots exist before the "lbt" reply; an empty image_url makes a page click do
	 * nothing.
	 */
	private void initViews(View reFview) {
		// 轮播图
		loopViewPager = (LoopViewPager) reFview.findViewById(gRes.getViewId("pager"));
		// Keeps two pages on each side of the current one attached.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);//设置页面监听
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean = new Def1LbtBean();//本地加载占位图
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();//本地加载占位图
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);
		// Dots are rebuilt from scratch, so their count always equals the list size.
		lldot.removeAllViews();
		for (int i = 0; i < lbtList.size(); i++) {// 按数量创建ImageView
			ImageView view = new ImageView(context);
			view.setBackgroundResource(gRes.getDrawableId("btn"));
			int width = Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
			// The 6 dp dot size is converted to pixels, but this 10 left margin is raw pixels.
			params.setMargins(10, 0, 0, 0);// 底部指示器的参数
			view.setLayoutParams(params);
			lldot.addView(view);
			lldot.setGravity(Gravity.CENTER);// 点 点居中
		}
		// The adapter gets the application context for inflating pages, while the page clicks
		// start activities through the outer context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}
	
	/**
	 * 轮播图
	 */
	private void lbtRequest() {
		// The reply comes back to onfinish under the tag "lbt".
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	
	private void guangGaoRequest1() {
		// Same ad action as the banner with another item id; the reply comes back under
		// "guangGao1".
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	
	/**
	 * 顶部广告
	 * @Title: guangGaoRequest2
	 */
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	
	/**
	 * 
	 * @Title: zxListRequest
	 */
	private void zxListRequest(String keyword, String where) {
		// Asks for ten articles; the reply tag "list1" drives the article list and the rolling
		// headline.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");// 文章
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 商品List
	 * @Title: GoodsListRequest
	 */
	private void GoodsListRequest() {
	    // Asks for ten goods; the reply tag "goodsList" fills sy_goods_gv and mallList.
	    RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");// 商品
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
	}
	/**
	 * 
	 * @Title: cateRequest
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");

		params.put("mname", "mall");
		params.put("ctype", "1");
		// A random number makes the parameters of each call differ from those of the one before.
		params.put("params", Math.random());
		setRequst(params, "zxcate1");
	}

	/**
	 * 获取商城分类
	 * @Title: mallcateRequest
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");

		params.put("mid", "16");
		params.put("ctype", "2");
		params.put("params", Math.random());
		setRequst(params, "mallcate1");
	}

	/**
	 * 获取店铺List
	 * @Title: storeListRequest
	 */
	private void storeListRequest() {
		// Asks for the first page of stores, ten per page, under the tag "storeList1".
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}

	@Override
	public void setOnclick() {
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, Center_Index.class);
				context.startActivity(i);
			}
		});
		
		// The scan screen is started for a result through a cast to MainActivity, so context must
		// be a MainActivity; the result, with request code 0, goes back to that activity.
		qrcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击跳转到扫描二维码的界面
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到搜索界面
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent2 = new Intent(context,MallShow.class);
				// The goods grid has no header, so position indexes mallList directly; mallList is
				// the list the grid's adapter was built from.
				intent2.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent2);
			}
		});
		
		// 热门分类
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// One field reused by every click; it only holds the bean picked by the latest click.
			private CateListBean goodsBean;
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid shows at most four entries of cateList, so position is always in range
				// for the list the adapter was built from.
				goodsBean = cateList.get(position);
				if (goodsBean != null) {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", goodsBean.typeid);
					intent.putExtra("name", goodsBean.typename);
					context.startActivity(intent);
				}
			}
		});

		
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // Any exception, such as artiList still null before the first article reply, is
                // printed and the click does nothing.
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
		lbtext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//滚动文章
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// Opens whichever article the rolling headline is currently showing.
					intent.putExtra("id", artiList.get(lbindex).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onfinish(String result, String tag) {

		if (tag.equals("lbt")) {

			// Assigned before the check, so the field can become null or empty while the pager
			// keeps the list it was given.
			lbtList = JSON.parseArray(result, Def1LbtBean.class);
			if (lbtList != null && lbtList.size() > 0) {
				lldot.removeAllViews();
				for (int i = 0; i < lbtList.size(); i++) {// 按数量创建ImageView
					ImageView view = new ImageView(context);
					view.setBackgroundResource(gRes.getDrawableId("btn"));
					int width = Dp2pxUtil.dip2px(context, 6);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
					params.setMargins(10, 0, 0, 0);// 底部指示器的参数
					view.setLayoutParams(params);
					lldot.addView(view);
					lldot.setGravity(Gravity.CENTER);// 点 点居中
				}
				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
			}
		} else if (tag.equals("guangGao1")) {//顶部广告1
			try {
				// This local list hides the lbtList field, so ad replies never change the banner
				// data. An empty or unparsable reply throws inside the try, and the image and its
				// click stay as they were.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener holds this reply's list, and a later reply sets a new
						// listener; an empty image_url makes the click do nothing.
						if(!lbtList.get(0).image_url.equals("")){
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
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(!lbtList.get(0).image_url.equals("")){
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
		} else if (tag.equals("zxcate1")) {
			// cateList is reassigned before the check, and ToolsViewAdapte reads the field, not a
			// copy.
			cateList = JSON.parseArray(result, CateListBean.class);

			if (cateList != null && cateList.size() > 0) {
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (tag.equals("list1")) {//滚动文章
			try {
				List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
				if (list != null && list.size() > 0) {
					// artiList is replaced only together with the adapter that shows it, so after
					// an empty reply the old adapter and the rolling task go on reading the list on
					// screen.
					artiList = list;
					//循环滚动
					if(islubo){
						// The first headline change comes 3000 ms after the first non-empty
						// article reply.
						mHandler.postDelayed(mImageTimerTask,3000);
						islubo = false;
					}
					
					gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList,
							context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(tag.equals("goodsList")) {//商品信息
			List<MallBean> list = null;
			try {
				// mallList, which the goods clicks read, is replaced only with a non-empty list
				// that the grid then shows; an empty or unparsable reply keeps the grid as it is.
				list = JSON.parseArray(result, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter mallListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(mallListAdapter);
			}
		}

		// Runs after every branch, including tags that no branch matches.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	private int currentItem;
	private int oldPosition;

	@Override
	public void onPageSelected(int position) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("dot34"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static final int	REQUEST_CODE_SCAN = 0;//二维码扫描

	@Override
	public void onRefresh() {
		// 下拉刷新
		inData(0);
	}

	/**
	 * Inflates a new row on every call, without reusing convertView, and shows at most the first
	 * four entries of mallCateList.
	 */
	class MallViewAdapte extends BaseAdapter {

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("index_mall_item136"), null);

			TextView mall_name = (TextView) view.findViewById(gRes.getViewId("name"));
			TextView mall_intro = (TextView) view.findViewById(gRes.getViewId("intro"));
			ImageView mall_img = (ImageView) view.findViewById(gRes.getViewId("img"));
			LinearLayout mall_ll = (LinearLayout) view.findViewById(gRes.getViewId("linearLayout1"));
			String thumb = mallCateList.get(position).thumb;
			
			Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId( "defaultbj"))
			.error(gRes.getDrawableId( "defaultbj")).into(mall_img);
			
			mall_name.setText(mallCateList.get(position).catname);
			mall_intro.setText(mallCateList.get(position).introduce);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the count at four: six categories give 4 rows, three give 3.
			return mallCateList.size() <= 4 ? mallCateList.size() : 4;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Category grid for cateList, capped at four cells; a null or empty thumb shows the local
	 * "mallquantu1" drawable, and any other thumb is loaded by Picasso with that drawable as
	 * placeholder and error image.
	 */
	class ToolsViewAdapte extends BaseAdapter {

		private TextPaint tp;

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
			TextView tools_name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView tools_img = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			if(thumb!=null){
				if(thumb.equals("")){
					tools_img.setImageResource(gRes.getDrawableId("mallquantu1"));
					}else{
					Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1"))
					.error(gRes.getDrawableId("mallquantu1")).into(tools_img);
				}
			}else{
				tools_img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			
			tools_name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			return cateList.size()<=4? cateList.size(): 4;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	
	/**
	 * 首页GridView条目的适配器
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		List<CateListBean> mCateList;
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			super();
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			return mCateList.size() - 3 < 3 ? mCateList.size() - 3 : 3;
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
			inflate = View.inflate(context,
					gRes.getLayoutId("item_index_goods_cate15"), null);

			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView name = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView intro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));

			// The offset of 3 matches the skipped entries in getCount.
			name.setText(mCateList.get(position + 3).catname);
			intro.setText(mCateList.get(position + 3).introduce);
			// 加载网络图片
			Picasso.with(context).load(gRes.valueOf(
					mCateList.get(position + 3).thumb))
					.resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
			
			return inflate;
		}
	}

	/**
	 * One banner page for each entry of the list passed in, not of the lbtList field, so later
	 * reassignments of the field do not change it.
	 */
	private class MyAdapter extends PagerAdapter {
		private ArrayList<View> mAdView = new ArrayList<View>();

		private Context mContext;
		private List<Def1LbtBean> lbtList;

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
			// instantiateItem returns the page view itself, so a reference comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		/**
		 * Each call inflates a new page and adds it to the container. destroyItem does nothing here:
		 * the LoopViewPager this is set on removes a destroyed page. The click uses the captured
		 * position, and an empty image_url does nothing.
		 */
		public Object instantiateItem(ViewGroup container, final int position) {

			String thumb = lbtList.get(position).getThumb();

			// 加载viewpager布局
			View inflate = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView header_imageview = (ImageView) inflate.findViewById(gRes.getViewId("header_imageview"));
			header_imageview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!lbtList.get(position).image_url.equals("")){
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});

			Picasso.with(context).load(gRes.valueOf(thumb))
			.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
			.into(header_imageview);

			mAdView.add(inflate);
			container.addView(inflate);
			return inflate;
		}
	}

	/**
	 * Holds view references; the adapters here make a new one in each getView call and do not
	 * attach it to the view, so it only groups the lookups made in that call.
	 */
	public class viewHolder {
		ImageView image;
		public TextView tejia;
		public TextView yishou;
		public TextView price;
		public TextView hits;
		public TextView storeName;
		public TextView ind;
		public TextView fans;
		public TextView update;
		public TextView zxzx;
		TextView title;
		public TextView dianzan;
		public TextView address;

		public LinearLayout ll;
		public ImageView logo;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public ImageView store_img;
		public ImageView thumb;
		public ImageView goods_img;
		TextView author;
		TextView time;
		TextView pinglun;
	}
	
	/**
	 * Store rows: company name, hit count with a text prefix, and the first mall_thumb image when
	 * one exists; a null bean leaves the inflated defaults.
	 */
	class MyListAdapter extends BaseAdapter {

		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> storeList) {
			super();
			this.mList = storeList;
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
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
			holder.tejia = (TextView) view.findViewById(gRes.getViewId("liulan"));
			holder.logo = (ImageView) view.findViewById(gRes.getViewId("image"));
			holder.storeName = (TextView) view.findViewById(gRes.getViewId("name"));
			
			EnterpriseBean entBean = mList.get(position);
			if (entBean != null) {
				holder.storeName.setText(entBean.company);
				holder.tejia.setText("浏览：" + entBean.hits + "词");
				if (entBean.mall_thumb != null && entBean.mall_thumb.size()>0) {
					Picasso.with(context).load(gRes.valueOf(entBean.mall_thumb.get(0).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(holder.logo);
				}
			}
			return view;
		}
	}
	
	/**
	 * The type parameters go to MyBaseAdapter in swapped order; the rows come from artiList, which
	 * onfinish sets together with this adapter.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private ImageView image;
		private TextView author;
		private TextView time;
		private TextView pinglun;
		private TextView yuedu;
		private TextView zhiding;
		private ImageView image1;
		private TextView title;
		private TextView body;
		private View view_line;
		private LinearLayout ll;

		public GridViewAdapter(List<T> list, Context context2) {
			super(list, context2);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item137"), null);

			image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			
			// A top article of "1" always has img1 hidden whatever its thumb; any other article
			// also hides img1 and loads a non-empty thumb into img.
			if (artiList.get(position).top.equals("1")) {
				if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
					image1.setVisibility(View.GONE);
				} else if (!artiList.get(position).thumb.equals("")) {
					image1.setVisibility(View.GONE);
				}
			} else {
				image1.setVisibility(View.GONE);
				if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
					Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(image);

				}
			}

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			author.setText(artiList.get(position).comment + "条评论");
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// addtime holds seconds and is multiplied by 1000 for milliseconds, then formatted in
			// the default time zone; a non-numeric value throws NumberFormatException, and this
			// method does not catch it.
			String format = sdf.format(new Date(Long.parseLong(addtime) * 1000));
			time.setText(format);
			
			return view;
		}
	}

	@Override
	public void onLoadMore() {
		
	}
	
	/**
	 * Fades the headline layer out with fillAfter so it stays hidden, then sets the new title and
	 * fades it back in, so the text changes only while it cannot be seen.
	 */
	protected void aphltext(final View newscontent, final int index) {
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
            public void onAnimationEnd(Animation arg0) {
                newscontent.setVisibility(View.VISIBLE);
                text.setText(artiList.get(index).title);
                animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
                newscontent.startAnimation(animation2);
            }
        });
    }
	//滚动内容
    private Runnable mImageTimerTask = new Runnable() {
            @Override
            public void run() {
                    if (lbtext!= null && !((Activity) context).isDestroyed()) {
                            if(lbindex<artiList.size()-1){
                                lbindex++; 
                            }else{
                                lbindex =0;
                            }
                            aphltext(lbtext,lbindex);
                            // Reposts itself every 3000 ms for as long as lbtext is non-null and the
                            // activity is not destroyed, and so keeps running across refreshes.
                            mHandler.postDelayed(mImageTimerTask, 3000);
                    }
            }
    };
	
	/**
	 * Goods cells for the list passed in; each call inflates a new cell and sizes its image first.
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
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list140"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			
			ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
			// The image is square, half the screen width less 15 dp: a 1080 px screen at density 3
			// gives 540 - 45 = 495 px per side.
			params.height = (ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 15));
			params.width = (ScreenUtils.getScreenWidth(context) /2-  Dp2pxUtil.dip2px(context, 15));
			holder.thumb.setLayoutParams(params);
			MallBean goodsBean = mList.get(position);
			if (goodsBean != null) {
				Picasso.with(context).load(gRes.valueOf(goodsBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				// The price gets a ¥ prefix; a null price is shown as the text "null".
				String price = "¥" + goodsBean.price;
				holder.price.setText(price);
				holder.title.setText(goodsBean.title);
			}
			return view;
		}
	}
	
}
