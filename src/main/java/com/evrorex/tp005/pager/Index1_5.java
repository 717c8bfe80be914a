/*
 * Builds a home page whose pull-to-refresh list has one header view holding an ad carousel with a
 * dot row, two banner images, a shopping-category grid and a goods grid, with a tools grid and a
 * fading top image taken from the outer layout. Each load sends a set of server requests through
 * setRequst, each with its own tag, and onfinish branches on that tag. It parses the JSON with
 * fastjson, stores the list in a field and rebinds the matching view with a new adapter. Click
 * listeners then index those fields by position to start the matching activity. Pulling the list
 * down replays inData, and scrolling fades in the top image by the list's estimated offset.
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
import android.widget.AbsListView;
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
 * Acts as its own listener for carousel page changes and for pull-to-refresh; of those callbacks
 * only onPageSelected and onRefresh do any work.
 */
public class Index1_5 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {

	/**
	 * Request code for the scanner launch; startActivityForResult returns the scan result to
	 * MainActivity with this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0;

	private RefreshListView refresh_lv; // 列表

	/**
	 * Header view inflated from pager_index_gn5 that holds the carousel, the dot row, both banners
	 * and the two goods grids.
	 */
	private View reFview;

	private ImageButton qrcode, btn_right, saixuan;
	private TextView search;

	private LoopViewPager loopViewPager;
	private ImageView guanggao, guanggao2;

	private LinearLayout lldot;

	private List<ArticleListBean> artiList;

	private MyGridView defult2List, mall_cate, toolsView;

	private List<CateListBean> mallCateList, uscateList, comcateList;
	private List<EnterpriseBean> storeList;
	private SharedPrefUtil prefUtil;

	private Animation animation;
	/**
	 * Top image whose alpha follows the list's scroll offset; initView starts it fully
	 * transparent.
	 */
	private ImageView image;

	private List<MallBean> mallList;

	/**
	 * Carousel entries: two blank placeholders until an lbtindex1 response longer than eight
	 * characters replaces them.
	 */
	private List<Def1LbtBean> lbtList, guanggaoList;

	private MallListAdapter jiListAdapter;

	private List<CateListBean> cateList;

	private List<TongYongBean> tongYongBeans;

	private int mPosition;
	/**
	 * Menu entries shown in the tools grid, with the company entry first, the filtered server
	 * entries, then the about-us entry last; both the click listener and ToolsViewAdapter index it
	 * by position.
	 */
	private ArrayList<TongYongBean> beans;
	private ToolsViewAdapter toolsViewAdapter;

	private int lbindex = 0;

	private boolean islubo = true;
	
	private int clickIndex = 0, itemid;
	private String mCatid = "";
	/**
	 * Index of the dot now drawn with btn_cur; onPageSelected resets that dot before highlighting
	 * the new one, and it starts at 0.
	 */
	private int currentItem, oldPosition;

	private String phoneString = "";

	/**
	 * Sends six of the requests as soon as the pager is built; lbtRequest reads loopViewPager,
	 * which only initViews assigns, so the views must exist before these calls run.
	 */
	public Index1_5(Context context) {
		super(context);
		lbtRequest();
		mallcateRequest();
		cateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		GoodsListRequest();
	}

	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);

		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton)view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));

		// The header is added before initRefresh_lv sets the adapter; older ListView versions
		// throw if addHeaderView comes after setAdapter.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn5"),
				null);
		refresh_lv.addHeaderView(reFview);
		// toolsView and image come from the page layout rather than the list header.
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		image.setAlpha(0.0F);
		defult2List = (MyGridView) reFview
				.findViewById(gRes.getViewId("defult2list"));

		
		mall_cate = (MyGridView) reFview
				.findViewById(gRes.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));

		guanggao = (ImageView) reFview
				.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview
				.findViewById(gRes.getViewId("guanggaowei2"));

		// Order matters: initViews creates the pager and dot row before inData's lbtRequest
		// touches loopViewPager, and initRefresh_lv attaches the adapter that makes the header
		// show.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		// The position is stored so that onRefresh can replay the same eight requests.
		mPosition = position;
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		companyRequest();
		aboutusRequest();
	}

	private void initRefresh_lv() {
		// An adapter with no rows; ListView shows header views only once an adapter is set, so the
		// whole scrolling content is reFview.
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
		refresh_lv
				.setScrollViewListener(new RefreshListView.ScrollViewListener() {

					@SuppressLint("NewApi")
					@Override
					public void onScrollChanged(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
							// Alpha grows linearly with the estimated offset: 250 px gives 0.5 and
							// 500 px gives full opacity.
							image.setAlpha(  getScrollY()/500.0F);
					}
				});

	}

	/**
	 * Estimates the scroll offset from the first visible child alone, treating every row as that
	 * child's height and subtracting one row height.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Example: first visible position 1, child top -120 and height 400 give 120 + 400 - 400 =
		// 120; at position 0 the result is below zero.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 初始化轮播图
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		// 设置需要对页面中的对象进行缓存
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two blank placeholders give the pager and the dot row two pages before the lbtindex1
		// response arrives, and their empty image_url keeps taps from opening anything.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);
		lldot.removeAllViews();
		for (Def1LbtBean nlist : lbtList) {
			// One dot per entry, 10 px left margin, drawn with btn until onPageSelected switches
			// one to btn_cur.
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(10, 0, 0, 0);
			iv.setLayoutParams(params2);
			lldot.addView(iv);
			lldot.setGravity(Gravity.CENTER);
		}
		// Built on the application context; the lbtindex1 branch of onfinish later replaces it
		// with an adapter built on context.
		loopViewPager.setAdapter(new MyAdapter(context
				.getApplicationContext(), lbtList));
	}

	/**
	 * 轮播图广告请求
	 */
	private void lbtRequest() {
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag passed to setRequst is the key onfinish branches on; lbtindex1 rebuilds the
		// carousel and dots.
		setRequst(params, "lbtindex1");
	}

	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		// The guangGao1 response fills the first banner, guanggao.
		setRequst(params, "guangGao1");

	}

	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		// The guangGao2 response fills the second banner, guanggao2.
		setRequst(params, "guangGao2");

	}

	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		// The goodsList response fills defult2List through MallListAdapter.
		setRequst(params, "goodsList");
	}

	/**
	 * 首页栏目菜单请求
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		// The mainmenu response becomes the tools grid entries in beans.
		setRequst(params, "mainmenu");
	}

	/**
	 * 购物分类接口
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		// The mallcate1 response fills the mall_cate grid through MallCateAdapter.
		setRequst(params, "mallcate1");
	}

	/**
	 * 获取公司简介信息
	 */
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		// Same request as aboutusRequest plus is_show=1; its list goes to comcateList for the
		// first tools entry.
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "company");

	}

	/**
	 * 获取关于我们信息
	 */
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		// The response fills uscateList, which the last tools entry opens.
		setRequst(params, "aboutus");

	}
	
	/**
	 * 点赞请求
	 */
	private void zcRequest(String id) {

		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", id);
		params.put("op", "1");
		// onfinish has no branch for aritclezc1, so this response only reaches
		// refresh_lv.onRefreshComplete().
		setRequst(params, "aritclezc1");
	}


	@Override
	public void setOnclick() {

		// 二维码扫描
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast requires context to be MainActivity, which receives the scan result.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);

			}
		});

		// 跳转用户中心
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});
		
		
		// 购物分类点击事件
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(context, MallList.class);
				// mallCateList is replaced only together with the grid's adapter, so the position
				// indexes the category shown.
				intent.putExtra("mycatid", mallCateList.get(position).typeid);
				intent.putExtra("name", mallCateList.get(position).typename);
				context.startActivity(intent);
			}
		});

		// 商品列表点击事件
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// mallList is replaced only together with the grid's adapter, so the position
				// indexes the goods shown.
				try {
					// Any exception here is printed and the tap does nothing.
					Intent intent = new Intent(context, MallShow.class);
					intent.putExtra("id", mallList.get(position).itemid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// 功能菜单点击事件
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatches on the entry's mid, and values without a case do nothing; 100 and 101
				// are the client-side company and about-us entries added in the mainmenu branch.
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
				case 100:
					try {

						// Clears every flag and marks entry 0, the one CompanyShow opens with id
						// 0; a null or empty list, or a failing Serializable cast, throws and
						// shows the no-data toast instead.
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
						// Same steps for the about-us list from the aboutus response.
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

		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});

	}



	private class MyAdapter extends PagerAdapter {

		private Context mContext;

		private ArrayList<View> mAdView = new ArrayList<View>();

		/**
		 * The adapter's own reference; a later lbtindex1 response reassigns the outer field and
		 * builds a new adapter, while this one keeps the list it was given.
		 */
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> list) {
			mContext = context;
			lbtList = list;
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
			final String path = lbtList.get(position).getThumb();


			View adView = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView icon = (ImageView) adView
					.findViewById(gRes.getViewId("header_imageview"));

			// default_gg shows while the image loads and when the load fails.
			Picasso.with(context).load(gRes.valueOf(path))
			.placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg")).into(icon);
			
			icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only entries with a non-empty image_url open the web view, which gets the
					// link and the entry's title.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context,
								WebViewActivty.class);
						intent.putExtra("data",
								lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);

					}
				}
			});

			// The page view itself is the key object, which isViewFromObject matches by identity.
			container.addView(adView);
			return adView;

		}

		/**
		 * This is empty: LoopViewPager's adapter removes each destroyed page from the container.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

	@Override
	protected void onfinish(String json, String tag) {
		if (tag.equals("lbtindex1")) {
			// Responses of eight characters or fewer are ignored, keeping the current pages and
			// dots.
			if (json.length() > 8) {
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					for (Def1LbtBean nlist : lbtList) {
						ImageView iv = new ImageView(context);
						iv.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params2.setMargins(10, 0, 0, 0);
						iv.setLayoutParams(params2);
						lldot.addView(iv);
						lldot.setGravity(Gravity.CENTER);
					}
					// The dot row is rebuilt to one dot per new entry first, then the running
					// image timer is stopped before the adapter is swapped.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));

				}
			}
		} else if (tag.equals("guangGao1")) {
			try {
				// This local list shadows the carousel field, so the banner never changes the
				// carousel; an empty or unparsable response throws before the image is touched and
				// leaves the banner as it was.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json,
						Def1LbtBean.class);

				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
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

		} else if (tag.equals("guangGao2")) {
			try {
				// Same steps as guangGao1, for the second banner.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json,
						Def1LbtBean.class);

				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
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
		} else if (tag.equals("mallcate1")) {
			List<CateListBean> list = JSON.parseArray(json, CateListBean.class);
			// A null or empty result keeps the previous list and adapter, so positions seen by the
			// click listener still match the cells shown.
			if (list != null && list.size() > 0) {
				mallCateList = list;
				MallCateAdapter cateAdapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(cateAdapter);
			}
		} else if (tag.equals("goodsList")) {
			try {
				List<MallBean> list = JSON.parseArray(json, MallBean.class);
				if (list != null && list.size() > 0) {
					mallList = list;
					jiListAdapter = new MallListAdapter(mallList);
					defult2List.setAdapter(jiListAdapter);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(json, TongYongBean.class);

				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only menu entries whose setting is "1" are kept. A null setting throws, and
					// the catch then leaves beans and the tools grid unchanged.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}

				// Client-side tiles: company at index 0 and about-us at the end, which
				// ToolsViewAdapter gives fixed icons and the click listener dispatches on mid 100
				// and 101. Example: six server entries with three set to "1" give five tiles,
				// company, those three, then about-us.
				TongYongBean company = new TongYongBean();
				company.mid = 100;
				company.name = "企业简介";
				TongYongBean aboutUs = new TongYongBean();
				aboutUs.mid = 101;
				aboutUs.name = "关于我们";
				list.add(0, company);
				list.add(aboutUs);
				beans = list;

				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mainlist")) {
			try {
				JSONObject object = new JSONObject(json);
				if (object != null) {
					// Keeps the item_value string of a mainlist response in phoneString.
					phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("aboutus")) {
			try {
				// Stored only and read when the about-us tile is tapped; a failed parse keeps the
				// earlier list.
				uscateList = JSON.parseArray(json, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("company")) {
			try {
				comcateList = JSON.parseArray(json, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every branch and for unknown tags too, so each of the eight responses from
		// one refresh calls it.
		refresh_lv.onRefreshComplete();
	}



	/**
	 * 商品分类列表
	 * 
	 */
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
			// A new view is inflated on every call and convertView is ignored; the holder only
			// groups the views found in it.
			viewHolder holder = new viewHolder();
			View view = View.inflate(context,
					gRes.getLayoutId("item_index_mallcate_list_gn5"), null);
			holder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			holder.ind = (TextView) view.findViewById(gRes.getViewId("ind"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			CateListBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.ind.setText(bean.introduce);
				holder.title.setText(bean.typename);

			}

			return view;
		}

	}

	/**
	 * 商品列表
	 * 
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
			View view = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list_gn5"), null);
			holder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes
					.getViewId("title"));
			holder.introduce = (TextView) view.findViewById(gRes
					.getViewId("introduce"));
			MallBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);

				
				// Appending "" turns the value into a String, so a null field shows as the text
				// null.
				holder.introduce.setText(bean.introduce + "");
				holder.title.setText(bean.title + "");
			}

			return view;
		}

	}

	/**
	 * Shared set of view references for both grid adapters; each adapter fills only the fields its
	 * item layout has.
	 */
	public class viewHolder {
		public ImageView thumb, store_img, logo;
		public TextView zxzx, address, fans, hits, title, introduce,
				storeName, ind, price, update, dianzan, tejia, yishou;
		public HorizontalListView horizon_list;

		ImageView image;
		public RelativeLayout item;
		public LinearLayout show_ll, img_ll, ll;
		TextView author, pinglun, time;

	}




	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// getChildAt gives null for an index past the dot count; the resulting exception is
		// caught, leaving oldPosition and currentItem unchanged.
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(
					gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	@Override
	public void onRefresh() {
		inData(mPosition);

	}

	private void startAct(final Class<?> activity) {
		// Posts the launch 300 ms later on the calling thread's Looper, here the click's UI
		// thread; the application context only names the component, and context does the launch.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(),
						activity);
				context.startActivity(intent);

			}
		}, 300);
	}

	/**
	 * Built in onfinish with beans itself, and getView reads beans directly, so the adapter's list
	 * and beans are the same entries.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		private TextPaint tp;

		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout item = (LinearLayout) view.findViewById(gRes
					.getViewId("ll_tab_bg"));
			ImageView image = (ImageView) view.findViewById(gRes
					.getViewId("image"));
			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			String url = beans.get(position).thumb;

			// A null or empty thumb shows mallquantu1; otherwise Picasso loads it with mallquantu1
			// as placeholder and error image.
			if (url != null) {
				if (url.equals("")) {
					image.setImageResource(gRes
							.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(gRes.valueOf(url))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(image);
				}
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// Positions 0 and last are the client-side company and about-us tiles, which get fixed
			// icons over whatever was set above.
			if (position == 0) {
				image.setImageResource(gRes
						.getDrawableId("companyprofile3"));
			} else if (position == beans.size() - 1) {
				image.setImageResource(gRes.getDrawableId("aboutus3"));
			}
			name.setText(beans.get(position).name);
			return view;
		}

	}


}
