/*
 * Builds the home page as a pull-to-refresh list whose adapter has no rows, so the list shows only
 * its single header: an auto-advancing banner with dot indicators, a news grid with a tip line, a
 * recommended-goods row and a category grid, plus a tab strip kept in the main layout. Loading
 * starts in inData, which fires seven tagged requests through the base class's setRequst. Each
 * reply arrives in onfinish, which dispatches on the tag, parses the JSON array with fastjson into
 * a field and rebuilds the matching adapter. Click handlers set up in setOnclick read those same
 * fields. Pulling to refresh reruns inData, and any reply ends the refresh state.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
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
import com.evrorex.tp005.utils.CircleTransform;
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
 * 首页
 */
public class Index1_9 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,ViewPager.OnPageChangeListener{

	/** 上一次选中的下标 */
	private int oldPosition;

	/**
	 * Header inflated in initView and added to refresh_lv; the banner, dots, news grid, tip text,
	 * goods row and category grid are all looked up inside it.
	 */
	private View reFview;
	
	private GridViewAdapter gridViewAdapter;
	/**
	 * Category list behind mall_cate; it stays null until the first non-empty "mallcate1" reply.
	 */
	private List<CateListBean> mallCateList;
	/**
	 * Set from every "company" reply, even when the parse gives null or an empty list; tab mid 100
	 * hands it to CompanyShow.
	 */
	private List<CateListBean> comcateList;

	/**
	 * Raw parse of the "mainmenu" reply, before it is filtered by setting; beans holds the tabs
	 * actually shown.
	 */
	private List<TongYongBean> tongYongBeans;

	private ImageButton btn_right; // 个人中心
	private ImageButton qrcode; //扫描
	private TextView search;
	/**
	 * Looked up in the main layout, not in the list header.
	 */
	private HorizontalListView toolsView; //分类
	private MyGridView sy_news_lv;
	private TextView sy_news_tv;
	private HorizontalListView defult2List; //商品推荐
	private MyGridView defult1List;
	private MyGridView mall_cate; //商城分类
	private LoopViewPager loopViewPager;
	private ImageView image;

	/** 当前位置 */
	private int mPosition;
	private int itemid;
	/** 广告轮播 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	/** 商家推荐 */
	private List<EnterpriseBean> storeList;

	/** 资讯 */
	private List<ArticleListBean> artiList;

	/** 商城 */
	private List<MallBean> mallList; // 商品推荐
	private MallListAdapter goodsListAdapter;

	private RefreshListView refresh_lv;
	private int lbindex = 0;
	private boolean islubo = true;
	/** 记录轮播条当前的下标 */
	private int currentItem;
	/** 底部小圆点 */
	private LinearLayout lldot;

	private List<CateListBean> cateList;
	private List<CateListBean> uscateList;

	/**
	 * Recreated on each "mainmenu" reply; the tab click listener calls notifyDataSetChanged on it
	 * after moving the selection flag.
	 */
	private ToolsViewAdapter toolsViewAdapter;
	/**
	 * Tabs shown in toolsView: the filtered menu entries, with the company tab first and the
	 * about-us tab last. After each reply or tap, exactly one entry has flag true, and that
	 * entry's row shows its underline.
	 */
	private ArrayList<TongYongBean> beans;

	private int clickIndex = 0;


	private String mCatid = "";
	private String phoneString = "";
	/**
	 * Passed with the scanner intent; because startActivityForResult is called on MainActivity,
	 * the result is delivered to that activity.
	 */
	private static final int REQUEST_CODE_SCAN = 0;

	private ImageButton saixuan;
	private Animation animation;
	private SharedPrefUtil prefUtil;

	/**
	 * Issues the same seven requests that inData issues; each reply is routed to onfinish by its
	 * tag.
	 */
	public Index1_9(Context context) {
		super(context);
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
		// 赞和收藏
		prefUtil = new SharedPrefUtil(context,
				"dianzan");
		// 主界面
		View view = View.inflate(context,
				gRes.getLayoutId("index_2_9"), null);
		refresh_lv = (RefreshListView) view // 主界面listview
				.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view // 个人中心
				.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang")); //扫描
		search = (TextView) view.findViewById(gRes.getViewId("search")); //搜索

		//头部
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index_gn9"), null);
		// Added before initRefresh_lv calls setAdapter. On older Android versions, addHeaderView
		// throws once an adapter is set, and the header is the only content this list shows.
		refresh_lv.addHeaderView(reFview);
		// 头部里的view
		toolsView = (HorizontalListView) view.findViewById(gRes
				.getViewId("tools"));
		image = (ImageView) view
				.findViewById(gRes.getViewId("image"));
		sy_news_lv = (MyGridView) reFview
				.findViewById(gRes.getViewId("sy_news_lv"));
		sy_news_tv = (TextView) reFview
				.findViewById(gRes.getViewId("sy_news_tv"));
		defult2List = (HorizontalListView) reFview
				.findViewById(gRes.getViewId("defult2list"));
		mall_cate = (MyGridView) reFview
				.findViewById(gRes.getViewId("mall_cate"));

		lldot = (LinearLayout) reFview.findViewById(gRes
				.getViewId("ll"));

		// Runs before inData because lbtRequest sets a field on loopViewPager, and initViews is
		// where that field is assigned.
		initViews(reFview);
		// 请求网络
		initRefresh_lv();
		// Requests are sent here as well as in the constructor; onfinish rebuilds a section on
		// every reply, so a later answer replaces an earlier one.
		inData(mPosition);
		return view;
	}

	/**
	 * 网络请求
	 */
	@Override
	public void inData(int mPosition) {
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
	 * 主界面的初始化
	 */
	private void initRefresh_lv() {
		// Adapter with zero rows. The list exists only to scroll its header and to provide the
		// pull-to-refresh gesture, so getView is never asked for a row.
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
		// onRefresh reruns inData, and onfinish calls onRefreshComplete.
		refresh_lv.setOnRefreshListener(this);
	}


	/**
	 * ListView 当前滚动的位置
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			// When no child has been laid out yet, the position is reported as 0.
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		// With child 0 at adapter position p, top t and height h, the result is -t + (p - 1) * h,
		// using h for every row. Example: p 0, t -120, h 400 gives 120 - 400 = -280; p 1, t -50, h
		// 400 gives 50.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 轮播广告栏设置
	 */
	private void initViews(View view) {
		// viewpager显示
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		// Keeps two pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		// Page changes move the highlighted dot in onPageSelected.
		loopViewPager.setOnPageChangeListener(this);

		// Two empty placeholder entries let the banner show its default image and two dots until
		// the ad reply arrives. Their empty image_url makes taps on them do nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean lbt1 = new Def1LbtBean(); // 默认广告栏
		lbt1.thumb = "";
		lbt1.image_url = "";
		Def1LbtBean lbt2 = new Def1LbtBean(); // 默认广告栏
		lbt2.thumb = "";
		lbt2.image_url = "";

		lbtList.add(lbt1);
		lbtList.add(lbt2);
		// Clears dots left by an earlier call so the dot count matches lbtList.
		lldot.removeAllViews();
		for (Def1LbtBean lbtBean : lbtList) { // 小圆点
			ImageView dot = new ImageView(context);
			dot.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Leaves a 10 px left margin between dots.
			params.setMargins(10, 0, 0, 0);
			dot.setLayoutParams(params);
			lldot.addView(dot);
			lldot.setGravity(Gravity.CENTER);
		}
		// The placeholder adapter inflates pages with the application context, while the click
		// intent still uses the pager's own context.
		loopViewPager.setAdapter(new MyAdapter(context
				.getApplicationContext(), lbtList));
	}

	/** 图片轮播条 */
	private class MyAdapter extends PagerAdapter {

		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		/**
		 * Holds the list this adapter was built with, so a later reply that reassigns the outer
		 * lbtList does not change this adapter's pages.
		 */
		private List<Def1LbtBean> lbtList;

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
			// Each page object is the inflated view itself, as instantiateItem returns it.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// thumb is the image shown, resolved through MCResource; image_url is the link opened
			// on tap.
			final String url = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imgv = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			// Shows default_gg while the image loads and if loading fails.
			Picasso.with(context).load(MCResource.valueOf(url))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imgv);
			imgv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty image_url means the banner has no link, so the tap is ignored.
					if(!(lbtList.get(position).image_url.equals(""))) {
						Intent intent = new Intent(context,
								WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position)
								.image_url);
						intent.putExtra("title", lbtList.get(position)
								.title);
						context.startActivity(intent);
					}
				}
			});
			// The view is added to the container and also returned, so isViewFromObject can match
			// it.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

	/**
	 * 设置各种数据请求 轮播 商城分类 分类 商品 资讯 关于我们 企业简介
	 */
	private void lbtRequest() { // 轮播广告
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams(); // 轮播广告
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The reply comes back through onfinish with the tag given here; every request method in
		// this block follows the same pattern.
		setRequst(params, "lbtindex1");
	}

	private void GoodsListRequest() { // 商品推荐
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	private void zxListRequest(String catid, String kw) { // 资讯
		RequestParams params = new RequestParams(); // 大家都在关注
		params.put("act", "list");
		params.put("mid", "21");
		// Asks for three articles: onfinish puts the first ones in the grid and uses the third for
		// the tip line.
		params.put("pagenum", "3");
		setRequst(params, "list1");
	}

	private void cateRequest() { // 分类
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	private void mallcateRequest() { // 商城分类
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/**
	 * Differs from aboutusRequest only by is_show=1. Both send the siteid string resource as
	 * userid, and their replies fill comcateList and uscateList.
	 */
	private void companyRequest() { // 企业简介
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance()
				.getApplicationContext().getResources()
				.getString(R.string.siteid));
		setRequst(params, "company");
	}

	private void aboutusRequest() { // 关于我们
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance()
				.getApplicationContext().getResources()
				.getString(R.string.siteid));
		setRequst(params, "aboutus");
	}


	/**
	 * 点击事件的监听
	 */
	@Override
	public void setOnclick() {
		// Started through MainActivity so the scan result returns to the activity; the cast
		// requires the pager's context to be a MainActivity.
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent (context,
						CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Center_Index.class);
				context.startActivity(intent);
			}
		});

		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MallList.class);
				// mallCateList is the list from the latest "mallcate1" response with entries. It is
				// the same list the adapter was built from, so positions match.
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});

		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears every tab flag and sets the tapped one, so only that tab is underlined
				// after notifyDataSetChanged.
				for (int i = 0; i < beans.size(); i++) {
					beans.get(i).flag = false;
				}
				beans.get(position).flag = true;
				toolsViewAdapter.notifyDataSetChanged();
				// Dispatch is by the tab's mid, not its position. A mid not listed falls to
				// default and opens nothing; each listed screen opens 300 ms later through
				// startAct.
				switch (beans.get(position).mid) {
				case 0: // 首页
					startAct(Home.class);
					break;
				case 2: // 用户中心
					startAct(Center_Index.class);
					break;
				case 4: // 企业
					startAct(EnterpriseList.class);
					break;
				case 5: // 卖货
					startAct(SellList.class);
					break;
				case 6: // 求购
					startAct(BuyList.class);
					break;
				case 7: // 报价
					startAct(QuoteList.class);
					break;
				case 8: // 展会
					startAct(ExhibitList.class);
					break;
				case 9: // 招聘
					startAct(JobList.class);
					break;
				case 13: // 品牌街
					startAct(BrandList.class);
					break;
				case 16: // 商城
					startAct(Mall.class);
					break;
				case 21: // 资讯
					startAct(ArticleList.class);
					break;
				case 22: // 信息
					startAct(InfoList.class);
					break;
				case 19: // 商品分类
					startAct(Category.class);
					break;
				case 100: // 企业简介
					// Sends the whole list to CompanyShow with the first entry flagged and id 0.
					// If comcateList is null or empty, the loop or get(0) throws and the catch
					// shows the 暂无数据 toast instead.
					try {
						for (int i = 0; i < comcateList.size(); i++) {
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;
						Intent i = new Intent(context,CompanyShow.class);
						i.putExtra("id", 0);
						i.putExtra("data", (Serializable) comcateList);
						context.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					break;
				case 101: // 关于我们
					// Same steps as the company case, using the about-us list.
					try {
						for (int i = 0; i < uscateList.size(); i++) {
							uscateList.get(i).flag = false;
						}
						uscateList.get(0).flag = true;
						Intent i = new Intent(context,CompanyShow.class);
						i.putExtra("id", 0);
						i.putExtra("data", (Serializable) uscateList);
						context.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					break;
				default:
					break;
				}
			}
		});


		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 商品推荐
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
							// Any failure to read mallList or start the activity is only logged;
							// no message is shown.
							try {
								Intent intent = new Intent(context,
										MallShow.class);
								intent.putExtra("id", mallList.get(position).itemid);
								context.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				});

		search.setOnClickListener(new View.OnClickListener() { // 搜索
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						SerchFylist.class);
				context.startActivity(intent);
			}
		});

		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 资讯
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// Grid position p maps to artiList.get(p). With three articles, the grid shows
					// indexes 0 and 1, so the tip's article at index 2 is not among them.
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		sy_news_tv.setOnClickListener(new View.OnClickListener() { // 第3條资讯
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					// Always opens the third article. With fewer than three, get(2) throws and the
					// tap is only logged.
					intent.putExtra("id", artiList.get(2).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 网络请求的回调
	 */
	@Override
	protected void onfinish(String result, String tag) {

		if (tag.equals("lbtindex1")) { // 轮播广告
			// A reply of eight characters or fewer is ignored and the current banner stays. The
			// check is on raw string length, not on the parsed count.
			if (result.length() > 8) {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					for (Def1LbtBean lbtBean : lbtList) { // 小圆点
						ImageView dot = new ImageView(context);
						dot.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(10, 0, 0, 0);
						dot.setLayoutParams(params);
						lldot.addView(dot);
						lldot.setGravity(Gravity.CENTER);
					}
					// Stops the auto-advance timer, then shows the new list with a fresh adapter
					// built on it.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}
		} else if (tag.equals("mallcate1")) { // 商城分类
			List<CateListBean> list = JSON.parseArray(result, CateListBean.class);
			// A null or empty parse leaves the previous categories and adapter in place.
			if (list != null && list.size() > 0) {
				mallCateList = list;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		} else if (tag.equals("goodsList")) {
			try {
				List<MallBean> list = JSON.parseArray(result, MallBean.class);
				// A null or empty parse keeps the previous goods; parse errors are only logged.
				if (list != null && list.size() > 0) {
					mallList = list;
					goodsListAdapter = new MallListAdapter(mallList);
					defult2List.setAdapter(goodsListAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mainmenu")) { // 分类
			try {
				tongYongBeans = JSON.parseArray(result, TongYongBean.class);
				ArrayList<TongYongBean> list = new ArrayList<>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only entries whose setting equals "1" become tabs. An entry with a null
					// setting throws, and the catch then leaves the tabs and beans unchanged.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}
				// Two synthetic tabs with mids 100 and 101 are placed around the filtered entries:
				// company at index 0 and about-us last. Example: entries whose settings are 1, 0
				// and 1 give [company, first, third, about-us].
				TongYongBean company = new TongYongBean();
				company.mid=100;
				company.name="企业简介";
				TongYongBean aboutUs = new TongYongBean();
				aboutUs.mid=101;
				aboutUs.name="关于我们";
				list.add(0,company);
				list.add(aboutUs);
				for (int i = 0; i < list.size(); i++) {
					list.get(i).flag = false;
				}
				// The company tab starts selected, so its underline shows on first display.
				list.get(0).flag = true;
				if (list != null) {
					beans = list;
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, TongYongBean>(
							beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mainlist")) {
			try {
				JSONObject json = new JSONObject(result);
				if (json != null) {
					// Reads item_value from a JSON object; a missing key or malformed reply throws
					// and is logged, and phoneString keeps its value.
					phoneString=json.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("aboutus")) { // 关于我们
			try {
				// Assigned whatever the parse returns, including null or an empty list; the tab
				// handler relies on its catch for those cases.
				uscateList = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("list1")) { // 大家都在关注的数据请求
			List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
			if (list != null && list.size() > 0) {
				artiList = list;
				gridViewAdapter = new GridViewAdapter();
				sy_news_lv.setAdapter(gridViewAdapter);
				// The tip line gets text only when there are three or more articles. With fewer,
				// the grid shows all of them and sy_news_tv keeps its earlier text.
				if (artiList.size() >= 3) { // 小提示
					SpannableString colorContent = new SpannableString("小提示："
							+ artiList.get(2).title);
					// Colours characters 0 to 4, which is the four-character 小提示： prefix, in
					// main_color; the title after it keeps the default colour.
					colorContent.setSpan(new ForegroundColorSpan(context
							.getResources().getColor(
									gRes.getColorId("main_color"))), 0, 4,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					sy_news_tv.setText(colorContent);
				}
			}
		} else if (tag.equals("company")) { // 企业简介
			try {
				comcateList = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Every response, whatever its tag, ends the pull-to-refresh state, so the first
		// request to finish closes the refresh indicator.
		refresh_lv.onRefreshComplete(); // 刷新完成请求
	}

	@Override
	public void onPageSelected(int arg0) {
		try {
			// Resets the previous page's dot and highlights the new one, then oldPosition
			// remembers the current page. If an index has no dot, getChildAt returns null, the
			// exception is caught, and oldPosition stays unchanged.
			lldot.getChildAt(oldPosition).setBackgroundResource(
					gRes.getDrawableId("btn"));
			lldot.getChildAt(arg0).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = arg0;
			oldPosition = currentItem;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads every section; onfinish ends the refresh state.
		inData(mPosition);
	}

	/** 商品列表listview的adapter */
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
			convertView = View.inflate(context, gRes
							.getLayoutId("item_index_goods_list_gn9"),
					null);
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			holder.introduce = (TextView) convertView.findViewById(gRes
					.getViewId("introduce"));
			MallBean item = mList.get(position);
			if (item != null) {
				Picasso.with(context).load(MCResource.valueOf(item.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				// Concatenating with "" turns a null introduce into the text "null" instead of
				// passing null to setText.
				holder.introduce.setText(""+item.introduce);
				// Appends ">>" to every goods title.
				holder.title.setText(item.title+">>");
			}
			return convertView;
		}

	}

	/** 商城分类数据 */
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> cateList) {
			mList = cateList;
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
			convertView = View.inflate(context, gRes
							.getLayoutId("item_index_mallcate_list_gn9"),
					null);
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.ind = (TextView) convertView.findViewById(gRes
					.getViewId("ind"));
			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			CateListBean item = mList.get(position);
			if (item != null) {
				// Crops thumbnails to a circle with CircleTransform, showing defaultbj_yuan while
				// the image loads and if loading fails.
				Picasso.with(context).load(MCResource.valueOf(item.thumb))
						.placeholder(gRes.getDrawableId("defaultbj_yuan"))
						.error(gRes.getDrawableId("defaultbj_yuan"))
						.transform(new CircleTransform())
						.into(holder.thumb);
				holder.ind.setText(item.introduce);
				holder.title.setText(item.catname);
			}
			return convertView;
		}

	}
	/**
	 * Holder shared by the goods and mall-category rows; each adapter fills only the fields its
	 * own row layout contains.
	 */
	public class viewHolder {
		// 首页商品的item
		public ImageView thumb;
		TextView title;
		public TextView tejia;
		public TextView price;
		public HorizontalListView horizon_list;
		public TextView zxzx;
		public RelativeLayout item;
		// 企业联盟的item
		TextView author;
		TextView pinglun;
		TextView time;
		// 咨询的item
		public TextView hits;
		ImageView image;
		// 表格的item
		public LinearLayout ll;
		// 快讯
		public TextView update;
		// 卖货的item
		public LinearLayout img_ll;
		public LinearLayout show_ll;
		public ImageView logo;
		public ImageView store_img;
		public TextView storeName;
		public TextView address;
		public TextView introduce;
		public TextView fans;
		public TextView ind;
		// 打赏，点赞和解决
		public TextView dianzan;
		public TextView yishou;
	}

	/**
	 * 公共分类adapter
	 * @param <T> 实体类
	 */
	class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T,Q> {
		private TextPaint tp;

		/**
		 * Receives the same beans list that onfinish stores, so getView can read beans directly.
		 */
		public ToolsViewAdapter(List<T> data, Context context) {
			super(data, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(context, gRes
							.getLayoutId("tanchuang_listview_item_9"), null);
			ImageView line=(ImageView) convertView.findViewById(gRes
					.getViewId("line"));
			TextView name = (TextView) convertView.findViewById(gRes
					.getViewId("name"));
			// Row text and underline come from the outer beans; onfinish assigns beans to the list
			// this adapter was built with, so the rows follow the tabs.
			name.setText(beans.get(position).name);
			// Only the selected tab shows its underline image; the others hide it with GONE, so it
			// takes no space.
			if (beans.get(position).flag == true) {
				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/** 大家都在关注的gridview */
	class GridViewAdapter extends BaseAdapter {
		/**
		 * These view fields are overwritten on each getView call and hold only the most recently
		 * built card.
		 */
		private ImageView image;
		private TextView title;
		private TextView body;
		private TextView author;
		private TextView time;
		private TextView pinglun;
		private ImageView zhiding;
		private LinearLayout ll;

		@Override
		public int getCount() {
			// 超过两条时最后一条由小提示显示
			if (artiList.size() > 2) {
				// Example: with three articles the grid shows two cards, and the third is shown by
				// the tip line instead.
				return artiList.size() - 1;
			} else {
				return artiList.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return artiList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(context,
							gRes.getLayoutId("zx_gridview_item_9"), null);
			image = (ImageView) convertView.findViewById(gRes.getViewId("img"));
			title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			body = (TextView) convertView.findViewById(gRes
					.getViewId("body"));
			// The first card's title gets a different colour from the rest.
			if (position == 0) {
				title.setTextColor(Color.parseColor("#ff9c01"));
			} else {
				title.setTextColor(Color.parseColor("#116004"));
			}
			// Reads artiList directly, so the grid always reflects the list from the latest
			// non-empty "list1" reply.
			Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image);
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			return convertView;
		}

	}

	/**
	 * 开启点击图标的页面
	 * @param ac
	 */
	private void startAct(Class<?> ac) {
		// Opens the screen after 300 ms, using a Handler on the calling thread's looper, which is
		// the UI thread for click handlers. The intent is built from the application context but
		// started with the pager's context.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}


	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}
}
