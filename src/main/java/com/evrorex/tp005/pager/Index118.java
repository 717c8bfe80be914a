/*
 * Builds a home-screen page holding a looping banner, two ad images, four category tiles, a goods
 * list, an article list with a rotating headline and two featured stores, all placed in the header
 * of a pull-to-refresh list. Each data block is fetched by a small method that fills RequestParams
 * and calls setRequst with a tag. The reply comes back through onfinish, which picks a branch by
 * that tag, parses the JSON with fastjson and writes into the views that initView looked up, so
 * those views must exist before replies are handled. Parsed lists stay in fields (cateList,
 * storeList, mallList, artiList) that the click listeners and adapters read later by index. A
 * pull-to-refresh calls inData, which sends the same requests again.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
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
import android.widget.RelativeLayout;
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
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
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

/**
 * 首页
 *
 */

public class Index118 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	/**
	 * Banner pager for the lbt entries; onfinish clears its isStop flag and stops its timer task
	 * before it gives the pager a new adapter.
	 */
	private LoopViewPager loopViewPager;
	private int currentItem; // 当前图片的索引号
	/**
	 * Index of the dot last highlighted, so onPageSelected can reset that dot before marking the
	 * new one.
	 */
	private int oldPosition;
	/**
	 * Starts as two empty entries from initViews. The lbt reply overwrites it even when parsing
	 * gives null or an empty list, while the pager's adapter keeps its own reference to the list
	 * it was built with.
	 */
	private List<Def1LbtBean> lbtList;
	private LinearLayout lldot;
	private List<CateListBean> mallCateList;
	/**
	 * Category list from the zxcate1 reply; the four tiles read entries 0 to 3 when tapped. It is
	 * requested again only while it is null or holds at most one entry.
	 */
	private List<CateListBean> cateList;
	/**
	 * Articles shown in sy_news_lv; the list adapter, the news click handler and the rotating
	 * headline all index this field directly.
	 */
	private List<ArticleListBean> artiList;
	/**
	 * Goods from the goodsList reply; an item click in sy_goods_gv uses the row position as the
	 * index into this list.
	 */
	private List<MallBean> mallList;
	private MyListView sy_goods_gv;
	private MyListView sy_news_lv;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private Animation animation;
	/**
	 * Passed to inData; this class never assigns it, so it stays 0.
	 */
	private int mPosition;
	private ArrayList<GridView> array;
	private View reFview;
	private RefreshListView refresh_lv;
	private SharedPrefUtil prefUtil;
	private ImageView image;
	private TextView search;
	private LinearLayout class_ll1,class_ll2,class_ll3,class_ll4;
	private ImageButton btn_right;
	private ImageButton qrcode;
	private TextView name1,name2,name3,name4;
	private ImageView img1,img2,img3,img4;
	private TextView company_name1,company_name2,company_news1,company_news2;
	private ImageView company_logo1,company_logo2;
	private ImageView goods_img1,goods_img2,goods_img3,goods_img4;
	private LinearLayout store1,store2;
	private List<EnterpriseBean> storeList;
	private ImageView guanggao,guanggao2;
	
	/**
	 * Sends every request as soon as the page is built, before initView has looked up any view.
	 */
	public Index118(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// The category request is skipped once cateList holds two or more entries.
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("","");
		storeListRequest();
		
	}
	/**
	 * Inflates the page, finds its views, builds the banner and the refresh list, then asks for
	 * data through inData.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");

		// Layouts and view ids are resolved by name through gRes, not through R constants.
		View view = View.inflate(context,
				gRes.getLayoutId("index18_1"), null);
		
		//获取主布局中的控件
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The field btn_right is the view with id imgv and opens the personal center; qrcode is
		// the view with id shoucang and starts the scanner.
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		
		//listView添加轮播图
		reFview = View.inflate(context, gRes.getLayoutId("pager_index118"), null);
		// The header is added before initRefresh_lv sets the adapter, since older ListView
		// versions throw when a header is added after an adapter.
		refresh_lv.addHeaderView(reFview);
		// These views belong to the header layout, so they are looked up in reFview, not in the
		// main view.
		sy_goods_gv = (MyListView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		class_ll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll1"));
		class_ll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll2"));
		class_ll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll3"));
		class_ll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("class_ll4"));
		store1 = (LinearLayout) reFview.findViewById(gRes.getViewId("store1"));
		store2 = (LinearLayout) reFview.findViewById(gRes.getViewId("store2"));
		name1 = (TextView) reFview.findViewById(gRes.getViewId("name1"));
		name2 = (TextView) reFview.findViewById(gRes.getViewId("name2"));
		name3 = (TextView) reFview.findViewById(gRes.getViewId("name3"));
		name4 = (TextView) reFview.findViewById(gRes.getViewId("name4"));
		company_name1 = (TextView) reFview.findViewById(gRes.getViewId("company_name1"));
		company_name2 = (TextView) reFview.findViewById(gRes.getViewId("company_name2"));
		company_news1 = (TextView) reFview.findViewById(gRes.getViewId("company_news1"));
		company_news2 = (TextView) reFview.findViewById(gRes.getViewId("company_news2"));
		img1 = (ImageView) reFview.findViewById(gRes.getViewId("img1"));
		img2 = (ImageView) reFview.findViewById(gRes.getViewId("img2"));
		img3 = (ImageView) reFview.findViewById(gRes.getViewId("img3"));
		img4 = (ImageView) reFview.findViewById(gRes.getViewId("img4"));
		company_logo1 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo1"));
		company_logo2 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo2"));
		goods_img1 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img1"));
		goods_img2 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img2"));
		goods_img3 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img3"));
		goods_img4 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img4"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		// lbtext and text are declared further down, next to the headline timer that uses them.
		lbtext = (LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		text = (TextView) reFview.findViewById(gRes.getViewId("text"));
		
		initViews(reFview);
		// 刷新控件
		initRefresh_lv();

		// Together with the constructor, this means each request is sent twice once initView has
		// run.
		inData(mPosition);
		return view;

	}
	/**
	 * 初始化首页信息
	 *
	 */
	@Override
	public void inData(int mPosition) {
		// The mPosition argument is not used; every call sends the same set of requests.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// Refreshes keep the current tiles once at least two categories are loaded.
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("","");
		storeListRequest();
		
	}

	/**
	 * Gives the refresh list an adapter with zero rows, so all content on screen is the header
	 * view, and getView is never reached.
	 */
	private void initRefresh_lv() {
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

		// Only the refresh listener is registered here; onLoadMore is not wired up.
		refresh_lv.setOnRefreshListener(this);

	}

	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible child.
	 * Example: first visible position 1, top -30 and height 200 give 30 + 200 - 200 = 30; with
	 * position 0 and top 0 it returns -200.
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
	 * 轮播图
	 */
	private void initViews(View pager) {
		// Sizes the banner, fills it with two placeholder entries and one dot per entry, and
		// attaches the adapter; the lbt reply later replaces entries and dots.
		loopViewPager = (LoopViewPager) pager.findViewById(gRes.getViewId("pager"));
		//轮播图动态设置高度，根据不同分辨率
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)loopViewPager.getLayoutParams();
		// Height is a fixed share of the screen height, truncated to int: a 1920 px screen gives
		// 1920 / 3.15 = 609.5, so 609 px.
		param.height = (int)(ScreenUtils.getScreenHeight(context)/3.15f);
		loopViewPager.setLayoutParams(param);
		
		// Keeps two pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		// Page changes go to onPageSelected, which moves the highlighted dot.
		loopViewPager.setOnPageChangeListener(this);

		// Two entries with empty thumb and image_url fill the banner until the lbt reply arrives;
		// taps on them open nothing because the click check needs a non-empty image_url.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean index1 = new Def1LbtBean();
		index1.thumb = "";
		index1.image_url = "";
        Def1LbtBean index2 = new Def1LbtBean();
        index2.thumb = "";
		index2.image_url = "";

        lbtList.add(index1);
		lbtList.add(index2);

		// 要动态创建圆点
		for (Def1LbtBean lbt : lbtList) {
			// One dot per entry, so the dot count equals the page count that onPageSelected
			// indexes into.
			ImageView imagedot = new ImageView(context);
			// 设置圆点背景
			imagedot.setBackgroundResource(gRes.getDrawableId("btn"));
			// 创建布局参数
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Left margin of 10 px spaces the dots apart.
			params.setMargins(10, 0, 0, 0);
			imagedot.setLayoutParams(params);
			// 把指示点添加到线性布局管理器
			lldot.addView(imagedot);
			// 让所有的圆点居中显示
			lldot.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
		}
		// The adapter inflates with the application context, while its clicks and image loads use
		// the outer context field.
		loopViewPager.setAdapter(new MyAdapter(
				context.getApplicationContext(), lbtList));
	}

	//首页轮播图
	private void lbtRequest() {
		// The tag passed to setRequst selects the branch of onfinish that handles the reply; lbt
		// rebuilds the banner.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		this.setRequst(params, "lbt");
	}
	/**
	 * //首页轮播下面广告图1
	 */
	private void guangGaoRequest1() {
		// Reply goes to the guangGao1 branch, which loads the first entry into guanggao.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		this.setRequst(params, "guangGao1");
	}
	/**
	 * //首页轮播下面广告图2
	 */
	private void guangGaoRequest2() {
		// Reply goes to the guangGao2 branch, which loads the first entry into guanggao2.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		this.setRequst(params, "guangGao2");
	}
	/**
	 * //首页资讯列表
	 */
	private void zxListRequest(String catid, String keywords) {
		// catid and keywords are not put into the request, so every call sends the same
		// parameters.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		this.setRequst(params, "list1");
	}
	/**
	 * 推荐商铺
	 */
	private void storeListRequest() {
		// Asks for page 1 with up to 10 stores; the storeList1 branch reads only the first two.
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		this.setRequst(params, "storeList1");
	}
	/**
	 * 商城列表
	 */
	private void GoodsListRequest() {
		// Reply goes to the goodsList branch, which replaces mallList and its adapter when the
		// list is non-empty.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		this.setRequst(params, "goodsList");
	}
	/**
	 * 商城分类
	 */
	private void cateRequest() {
		// Asks for up to 6 categories; the tile branch in onfinish fills four tiles from them.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		params.put("pagenum", "6");
		this.setRequst(params, "zxcate1");
	}

	/**
	 * Banner pages: each page is one inflated header_viewpager view whose image loads the entry's
	 * thumb and opens its link when tapped.
	 */
	private class MyAdapter extends PagerAdapter {
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;

		}

		@Override
		public int getCount() {
			// One page per entry, matching the one dot per entry built alongside it.
			return lbtList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String path = lbtList.get(position).getThumb();

			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView header_image = (ImageView) view
					.findViewById(gRes.getViewId("header_imageview"));
			
			// position is final and captured, so each page's click reads the entry it was built
			// for.
			header_image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens WebViewActivty with the entry's image_url as data and its title only
					// when image_url is non-empty.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context,
								WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});

			// default_gg is shown while loading and if the load fails.
			Picasso.with(context).load(MCResource.valueOf(path))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(header_image);

			mAdView.add(view);
			// The page must be added to the container here, and the view itself is returned as the
			// page key, which isViewFromObject compares by identity.
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	/**
	 * Fades the headline out with anim1to0; fillAfter keeps it faded until the end callback swaps
	 * in the title at position and fades it back with anim0to1.
	 */
	protected void aphltext(final View newscontent, final int position) {
		
		animation = AnimationUtils
				.loadAnimation(context, R.anim.anim1to0);
		animation.setFillAfter(true);
		newscontent.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			Animation animation2;

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				newscontent.setVisibility(View.VISIBLE);
				// position must be a valid index of artiList at the moment the fade-out ends.
				text.setText(artiList.get(position).title);
				animation2 = AnimationUtils.loadAnimation(context,R.anim.anim0to1);
				newscontent.startAnimation(animation2);
			}

		});
	}

	/**
	 * Wires every tap on the page. The handlers read the list fields at tap time, so a tap before
	 * a reply, or on a tile or store beyond the list size, throws; most handlers catch and print
	 * this, but the goods, scanner and search handlers have no try block.
	 */
	@Override
	public void setOnclick() {
		
		// Tile n opens MallList with the typeid and typename of cateList entry n; the other three
		// tiles use entries 1 to 3 the same way.
		class_ll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				try {
					intent = new Intent(context,MallList.class);
					intent.putExtra("mycatid", cateList.get(0).typeid);
					intent.putExtra("name", cateList.get(0).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		class_ll2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				try {
					intent = new Intent(context,MallList.class);
					intent.putExtra("mycatid", cateList.get(1).typeid);
					intent.putExtra("name", cateList.get(1).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		class_ll3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				try {
					intent = new Intent(context,MallList.class);
					intent.putExtra("mycatid", cateList.get(2).typeid);
					intent.putExtra("name", cateList.get(2).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		class_ll4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				try {
					intent = new Intent(context,MallList.class);
					intent.putExtra("mycatid", cateList.get(3).typeid);
					intent.putExtra("name", cateList.get(3).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		// Store cards open EnterpriseShow with the userid of storeList entry 0 or entry 1.
		store1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				try {
					intent = new Intent(context,EnterpriseShow.class);
					intent.putExtra("id", storeList.get(0).userid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		store2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent;
				try {
					intent = new Intent(context,EnterpriseShow.class);
					intent.putExtra("id", storeList.get(1).userid);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		// MyListView has no header here, so the row position matches the index into mallList.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,MallShow.class);
				intent.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent);
			}
		});
		// Casting context to MainActivity sends the scan result to MainActivity's onActivityResult
		// with REQUEST_CODE_SCAN; any other context type throws ClassCastException.
		qrcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,CaptureActivity.class);
				
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
				
			}
		});
		// The row position is used as the index into artiList, the same list the news adapter
		// shows.
		sy_news_lv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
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
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}

	
	/**
	 * Request code passed with the scanner intent; MainActivity receives it back with the scan
	 * result.
	 */
	private final static int REQUEST_CODE_SCAN = 0;

	

	

	// 解析json数据
	@Override
	protected void onfinish(String json, String tag) {

		// Replies are routed by tag; each branch parses its own bean type. The banner is rebuilt
		// only for a non-empty list: old dots are removed, new ones added, the timer stopped and a
		// new adapter set.
		if (tag.equals("lbt")) {
			lbtList = JSON.parseArray(json, Def1LbtBean.class);
			if (lbtList != null && lbtList.size() > 0) {
				// Removing the old dots keeps the dot count equal to the new page count.
				lldot.removeAllViews();
				loopViewPager.isStop = false;

				for (Def1LbtBean lbt : lbtList) {
					ImageView imagedot = new ImageView(context);
					// 设置圆点背景
					imagedot.setBackgroundResource(gRes.getDrawableId("btn"));
					// 创建布局参数
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(10, 0, 0, 0);
					imagedot.setLayoutParams(params);
					// 把指示点添加到线性布局管理器
					lldot.addView(imagedot);
					// 让所有的圆点居中显示
					lldot.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);
				}

				loopViewPager.stopImageTimerTask();
				loopViewPager.setAdapter(new MyAdapter(context
						.getApplicationContext(), lbtList));

			}
		} else if (tag.equals("guangGao1")) {
			// The local lbtList shadows the field, so the ad list never changes the banner; an
			// empty reply makes get(0) throw, which is caught and leaves guanggao as it was.
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				// The listener captures the local list, so a tap opens the link from the reply
				// that set it.
				guanggao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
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
			
		}else if (tag.equals("guangGao2")) {
			// Same handling as guangGao1, but for guanggao2.
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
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
		}else if (tag.equals("zxcate1")) {
			// Entries past index 4 are removed. The index counts up and never steps back after a
			// removal: with 6 entries, i = 5 removes the last one and leaves 5.
			cateList = JSON.parseArray(json, CateListBean.class);
			if (cateList != null && cateList.size()>0) {
				for (int i = 0; i < cateList.size(); i++) {
					if (i>4) {
						cateList.remove(i);
					}
				}
				// Needs at least four entries. With three, get(3) throws while loading img4; the
				// catch leaves img1 to img3 loading and sets none of the names, since they come
				// after.
				try {
					Picasso.with(context).load(MCResource.valueOf(cateList.get(0).thumb))
					.placeholder(
							gRes.getDrawableId("mallquantu2"))
					.error(gRes.getDrawableId("mallquantu2"))
					.into(img1);
					Picasso.with(context).load(MCResource.valueOf(cateList.get(1).thumb))
					.placeholder(
							gRes.getDrawableId("mallquantu2"))
					.error(gRes.getDrawableId("mallquantu2"))
					.into(img2);
					Picasso.with(context).load(MCResource.valueOf(cateList.get(2).thumb))
					.placeholder(
							gRes.getDrawableId("mallquantu2"))
					.error(gRes.getDrawableId("mallquantu2"))
					.into(img3);
					Picasso.with(context).load(MCResource.valueOf(cateList.get(3).thumb))
					.placeholder(
							gRes.getDrawableId("mallquantu2"))
					.error(gRes.getDrawableId("mallquantu2"))
					.into(img4);
					
					name1.setText(cateList.get(0).typename);
					name2.setText(cateList.get(1).typename);
					name3.setText(cateList.get(2).typename);
					name4.setText(cateList.get(3).typename);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		}else if (tag.equals("list1")) {
			List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
			if (list != null && list.size()>0) {
				// artiList is replaced only together with the adapter that shows it, so after an
				// empty reply the old adapter and the text rotation go on reading the list on
				// screen. islubo makes the text rotation start only once, so later refreshes only
				// replace the article adapter.
				artiList = list;
				if (islubo) {
					mHandler.postDelayed(mImageTimerTask, 3000L);
					islubo = false;
				}
				

				// The adapter is built from artiList, but its getView reads the artiList field,
				// which is the same object at this point.
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}else{
				// An empty article list shows a toast and keeps the previous adapter and artiList.
				alertToast("抱歉，暂无相关数据");
			}
			
		}else if (tag.equals("goodsList")) {
			List<MallBean> list = null;
			try {
				// A parse failure is printed. mallList, which the goods clicks read, and the
				// adapter are replaced only when the list is non-empty, so an empty or unparsable
				// response keeps the current goods rows.
				list = JSON.parseArray(json, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (list != null && list.size()>0) {
				mallList = list;
				MallListAdapter mAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(mAdapter);
			}
		}else if (tag.equals("storeList1")) {
			try {
				// Needs two stores, each with at least two mall_thumb entries. The first get that
				// fails stops the rest; with one store, logo1 is loaded and get(1) throws.
				// storeList is replaced even then, and the store clicks read it.
				storeList = JSON.parseArray(json, EnterpriseBean.class);
				
				// Logos are resized to 200 by 200 and cut into a circle.
				Picasso.with(context).load(MCResource.valueOf(storeList.get(0).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(company_logo1);
				Picasso.with(context).load(MCResource.valueOf(storeList.get(1).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(company_logo2);
				company_name1.setText(storeList.get(0).company);
				company_name2.setText(storeList.get(1).company);
				company_news1.setText(storeList.get(0).new_title);
				company_news2.setText(storeList.get(1).new_title);
				
				Picasso.with(context).load(MCResource.valueOf(storeList.get(0).mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img1);
				Picasso.with(context).load(MCResource.valueOf(storeList.get(0).mall_thumb.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img2);
				Picasso.with(context).load(MCResource.valueOf(storeList.get(1).mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img3);
				Picasso.with(context).load(MCResource.valueOf(storeList.get(1).mall_thumb.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(goods_img4);
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every tag, so any reply ends the pull-to-refresh indicator.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * 圆点指示
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// Clears the old dot, then highlights the new one; a position with no dot gives a null
			// child, and the exception is caught and printed.
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("dotselect"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh sends the same requests as page start, skipping the category request
		// once it is loaded.
		inData(mPosition);
	}

	// 资讯列表配置器
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private ImageView image, image1;
		private TextView title, body, time, day, mouth, yuedu, toutiao, pinglun,
				zhiding, author;

		private LinearLayout ll;

		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@SuppressLint({ "SimpleDateFormat", "ViewHolder" })
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call, and convertView is ignored.
			final View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item118"), null);

			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			toutiao = (TextView) view.findViewById(gRes.getViewId("toutiao"));

			// The first row is marked with the toutiao label, and all other rows hide it and show
			// the thumbnail.
			if (position != 0 ) {
				image.setVisibility(View.VISIBLE);
				toutiao.setVisibility(View.GONE);
				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(image);
			}else{
				image.setVisibility(View.GONE);
				toutiao.setVisibility(View.VISIBLE);
			}

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText(artiList.get(position).comment + "评论");
			// addtime is read as seconds and multiplied by 1000 for Date; a non-numeric value
			// throws NumberFormatException, which is not caught here.
			long addtime = Long.parseLong(artiList.get(position).addtime);
			// Formatted as yyyy-MM-dd in the device's default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			time.setText(format.format(new Date(addtime * 1000)));
			return view;
		}

	}

	//轮播下方文字
	private LinearLayout lbtext;
	/**
	 * Headline TextView inside lbtext; aphltext replaces its text with each article title.
	 */
	private TextView text;
	/**
	 * Index of the article whose title the headline shows; it wraps to 0 after the last article.
	 */
	private int lbindex = 0;
	/**
	 * Set to false after the first non-empty article reply, so only one timer chain is started.
	 */
	private boolean islubo = true;
	/**
	 * Created with the thread that builds the page, so the headline task runs on that thread's
	 * looper.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Advances the headline every 3000 ms. With 3 articles, lbindex goes 0, 1, 2, 0. The task
	 * needs context to be an Activity, because of the cast before isDestroyed.
	 */
	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			// The task rotates the text and reschedules itself only while lbtext is non-null and the
			// activity is not destroyed; otherwise it ends after this one run.
			if (lbtext != null && !((Activity) context).isDestroyed()) {

				// If artiList shrinks between runs, an index past the new end moves back to 0 on
				// the next run.
				if (lbindex < artiList.size() - 1) {
					lbindex = lbindex + 1;
				} else {
					lbindex = 0;
				}
				aphltext(lbtext, lbindex);

				// Reschedules itself, which keeps the chain running after the first post from the
				// list1 branch.
				mHandler.postDelayed(mImageTimerTask, 3000);
			}
		}
	};

	@Override
	public void onLoadMore() {

	}
	
	class hoder {
		GridView gv;
		GridView gv1;
	}
	//分类配置器
	class IndexGridViewAdapter extends BaseAdapter {
		/**
		 * Shows the categories from index 3 on, capped at three rows.
		 */
		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			// Count is size - 3, capped at 3: 5 entries give 2 rows, 8 entries give 3, and 3
			// entries give 0.
			return mCateList.size()-3<3 ? mCateList.size()-3:3;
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
			View inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb2 = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			
			// Row n shows entry n + 3, matching the offset in getCount.
			mtitile.setText(mCateList.get(arg0+3).catname);
			mintro.setText(mCateList.get(arg0+3).introduce);
			
			Picasso.with(context)
			.load(MCResource.valueOf(mCateList.get(arg0+3).thumb))
			.resize(200, 200).transform(new CircleTransform())
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(thumb2);
			
			return inflate;
		}

	}
	//商城配置器
	class MallListAdapter extends BaseAdapter {
		/**
		 * Goods shown one per row; the list is the mallList set in the goodsList branch.
		 */
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mylist2) {
			mList = mylist2;
		}

		@Override
		public int getCount() {
			// Every goods entry gets a row; there is no cap, unlike the category adapters.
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
			// A new holder and view are made on each call, and the holder only groups the lookups
			// for this one row.
			viewHolder hoder = new viewHolder();
			View view = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list118"), null);
			hoder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			hoder.price = (TextView) view.findViewById(gRes
					.getViewId("price"));
			hoder.title = (TextView) view.findViewById(gRes
					.getViewId("title"));
			hoder.tejia = (TextView) view.findViewById(gRes
					.getViewId("intro"));
			final MallBean bean = mList.get(arg0);
			// A null entry leaves the row's views as inflated.
			if (bean != null) {
				
				Picasso.with(context).load(MCResource.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(hoder.thumb);
				// price is set as text as it came in the reply, with no formatting.
				hoder.price.setText(bean.price);
				hoder.title.setText(bean.title);
				hoder.tejia.setText(bean.introduce);
				
			}
			return view;
		}
		
	}

	/**
	 * Holder fields shared by MallListAdapter and MallCateAdapter; each adapter fills only the few
	 * fields its row layout has.
	 */
	public class viewHolder {
		public ImageView logo, thumb, cart_iv, store_img;
		public TextView storeName, address, price, hits, fans, ind,tejia, yishou,
		zxzx, update, dianzan;
		TextView author, pinglun, time, title;
		ImageView image;
		public HorizontalListView horizon_list;
		public LinearLayout ll;
		public MyGridView item_gv;
		public ImageView goods_img;



	}
	//分类项
	class MallCateAdapter extends BaseAdapter {
		/**
		 * Category rows for a list of CateListBean, showing thumb, introduce and catname.
		 */
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mList) {
			this.mList = mList;

		}

		@Override
		public int getCount() {
			// Shows at most four rows: 3 entries give 3 rows, and 10 entries give 4.
			return mList.size()>3 ? 4:mList.size();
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
			viewHolder hoder = new viewHolder();
			View view = View.inflate(context,
					gRes.getLayoutId("item_cateclass_list"), null);
			hoder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("image"));
			hoder.ind = (TextView) view.findViewById(gRes
					.getViewId("intro"));
			hoder.title= (TextView) view.findViewById(gRes
					.getViewId("title"));
			// Rows read the list as given, with no index offset, unlike IndexGridViewAdapter.
			final CateListBean bean = mList.get(position);
			if (bean != null) {
				// Thumbnails use defaultbj while loading and if the load fails.
				Picasso.with(context).load(MCResource.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(hoder.thumb);
				hoder.ind.setText(bean.introduce);
				hoder.title.setText(bean.catname);
				
			}
			return view;
		}

	}
}
