/*
 * Builds and runs a home screen pager: a pull-to-refresh list whose header holds a looping banner,
 * an ad image, a mall category strip and two goods lists, under a menu grid and a top bar. Seven
 * requests (banner, ad, mall categories, menu, goods, about-us, company) go out through setRequst,
 * each with a tag. Each response comes back to onfinish, which parses the JSON by that tag, stores
 * the result in a field and installs a fresh adapter. The click handlers set in setOnclick read
 * those same fields by position, so a list must have arrived before its views are tapped. A
 * pull-down refresh calls inData, which repeats all seven requests.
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
 * The pager is its own refresh and page-change listener: onRefresh reloads the data, and
 * onPageSelected moves the highlighted banner dot.
 */
public class Index1_4 extends BasePager
		implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private LoopViewPager loopViewPager;
	private int lbindex = 0;
	private boolean islubo = true;
	private RefreshListView refresh_lv;
	/**
	 * Menu entries shown in toolsView, including the two entries added locally in onfinish; the
	 * menu click handler and ToolsViewAdapter index into this field by position, not into the
	 * adapter's own list.
	 */
	private ArrayList<TongYongBean> beans;
	private List<EnterpriseBean> storeList;
	private List<CateListBean> cateList;
	/**
	 * Mall categories behind lm_lv; null until a mallcate1 response with at least one entry
	 * arrives.
	 */
	private List<CateListBean> mallCateList;
	/**
	 * Lists sent to CompanyShow by the menu entries with mid 101 and 100; set only by the aboutus
	 * and company responses, so they stay null before then.
	 */
	private List<CateListBean> uscateList;
	private List<CateListBean> comcateList;
	/**
	 * Banner entries: first the two blank placeholders from initViews, then the parsed lbtindex1
	 * response.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	private List<TongYongBean> tongYongBeans;
	private List<ArticleListBean> artiList;
	private ImageView image;
	/**
	 * Container for the banner position dots that onPageSelected restyles by child index.
	 */
	private LinearLayout lldot;
	private View reFview;
	private int currentItem;
	private ImageButton btn_right;
	private ToolsViewAdapter toolsViewAdapter;
	/**
	 * Position passed to inData, kept so onRefresh can reload with the same value.
	 */
	private int mPosition;
	private int clickIndex = 0;
	private HorizontalListView lm_lv;
	private HorizontalListView goods_lv;
	private ImageView guanggao;
	private ImageButton qrcode;
	private int itemid;
	private ImageButton saixuan;
	private SharedPrefUtil prefUtil;
	/**
	 * Goods shared by both goods adapters and both goods click handlers: entries 0 to 3 belong to
	 * defult2List, the rest to goods_lv.
	 */
	private List<MallBean> mallList;
	private Animation animation;
	private TextView search;
	private MyGridView mall_cate;
	private String mCatid = "";

	/**
	 * Request code for the scanner activity; the result goes to MainActivity, since that activity
	 * starts it.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;

	/**
	 * Starts all seven loads right away; lbtRequest writes to loopViewPager, so the views from
	 * initView must already exist when this runs.
	 */
	public Index1_4(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		aboutusRequest();
		companyRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");

		// The outer layout holds the list, the top bar buttons, the fading bar image and the menu
		// grid; the banner, ad and goods views live in the list header inflated below.
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));

		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn4"), null);
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The top image starts fully transparent and fades in as the list scrolls (see
		// initRefresh_lv).
		image.setAlpha(0.0F);
		defult2List = (MyGridView) reFview.findViewById(gRes.getViewId("defult2list"));
		lm_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("lm_lv"));
		goods_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("goods_lv"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// initViews has to run before inData, because lbtRequest touches loopViewPager.
		initViews(reFview);
		initRefresh_lv();
		// Requests every section again; responses arriving after this point fill the views just
		// created.
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int mPosition) {
		this.mPosition = mPosition;
		lbtRequest();
		guangGaoRequest1();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		aboutusRequest();
		companyRequest();
	}

	private void initRefresh_lv() {
		// The adapter reports zero rows, so everything visible comes from the header view added in
		// initView.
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
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: a scroll of 120 px gives alpha 0.24 and 500 px gives 1.0. The value is
				// not clamped here, so longer scrolls pass values above 1.
				image.setAlpha(getScrollY() / 500F);// 这里的500.0也可以根据自己的需求设置滑动的距离。
			}
		});
	}

	/**
	 * 获取Scrollview滑动的距离
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		// With no child laid out yet, the distance counts as zero.
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		// Estimates the scroll distance by assuming every row is as tall as the first visible
		// child, then subtracts one row height. Example: first visible position 1, top -120,
		// height 400 gives 120 + 400 - 400 = 120. At position 0 the result is negative, which
		// gives a negative alpha.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 初始化轮播的几个图片
	 */
	private void initViews(View reFview) {
		loopViewPager = (LoopViewPager) reFview.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two blank entries give the banner pages before lbtindex1 arrives; their empty image_url
		// makes a click on them do nothing.
		lbtList = new ArrayList<Def1LbtBean>();

		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb = "";
		bean1.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean1);
		// Uses the application context; the adapter built in onfinish later uses the pager's own
		// context instead.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}

	/**
	 * 轮播连接
	 */
	private void lbtRequest() {
		loopViewPager.isStop = true;// 先停止。
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");

		// The tag given here selects the branch of onfinish that handles the response.
		setRequst(params, "lbtindex1");
	}

	/**
	 * 资讯列表请求
	 */
	private void zxListRequest(String itemid, String catid) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", "1");
		params.put("pagenum", "10");

		// Its response, tagged zxlist, puts an article grid on defult2List in place of the goods
		// adapter.
		setRequst(params, "zxlist");
	}

	/**
	 * 获取企业介绍
	 */
	private void companyRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		// Both this and aboutusRequest send the site id string resource as userid; this one also
		// sends is_show=1, and its response fills comcateList.
		params.put("userid",
				MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));

		setRequst(params, "company");
	}

	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid",
				MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));

		// The response fills uscateList, which the menu entry with mid 101 reads.
		setRequst(params, "aboutus");
	}

	/**
	 * 获取首页目录
	 */
	private void cateRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		// Only entries with setting "1" from this response reach toolsView.
		setRequst(params, "mainmenu");
	}

	/**
	 * 获取商城分类
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");

		// The response fills mallCateList and lm_lv.
		setRequst(params, "mallcate1");
	}

	/**
	 * 获取广告位
	 */
	private void guangGaoRequest1() {

		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");

		// Only the first entry of the response is used.
		setRequst(params, "guangGao1");
	}

	/**
	 * 获取特价商品等列表
	 */
	private void GoodsListRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");

		// Up to ten goods; the first four go to defult2List and the rest to goods_lv.
		setRequst(params, "goodsList1");
	}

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
				// The cast requires the hosting context to be MainActivity, which receives the
				// scan result under REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		lm_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(context, MallList.class);
				// Position arg2 indexes mallCateList directly, matching MallCateAdapter, which
				// shows every entry in order.
				intent.putExtra("mycatid", mallCateList.get(arg2).typeid);
				intent.putExtra("name", mallCateList.get(arg2).typename);
				context.startActivity(intent);
			}
		});

		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				// The entry's mid chooses the screen, and a mid not listed here does nothing.
				// Positions line up with beans because toolsViewAdapter was built from it.
				switch (beans.get(arg2).mid) {
				case 0:
					startAct(Home.class);
					break;
				case 2:
					startAct(Center_Index.class);
					break;
				case 4:// 企业
					startAct(EnterpriseList.class);
					break;
				case 5:// 供应
					startAct(SellList.class);
					break;
				case 6:// 采购
					startAct(BuyList.class);
					break;
				case 7:
					startAct(QuoteList.class);
					break;
				case 8:// 展会
					startAct(ExhibitList.class);
					break;
				case 9:// 招工
					startAct(JobList.class);
					break;
				case 13:
					startAct(BrandList.class);
					break;
				case 16:// 特价
					startAct(Mall.class);
					break;
				case 19:// 分类
					startAct(Category.class);
					break;
				case 21:// 资讯
					startAct(ArticleList.class);
					break;
				case 22:// 信息
					startAct(InfoList.class);
					break;

				// mid 100 is the local company-profile entry placed first in beans.
				case 100:
					try {
						// Clears every selection flag, then marks the first entry so CompanyShow
						// starts on id 0. A null or empty comcateList throws here and ends in the
						// toast instead.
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

				// Same steps as case 100, but with the about-us list.
				case 101:
					try {
						for (int i = 0; i < uscateList.size(); i++) {
							uscateList.get(i).flag = false;
						}
						uscateList.get(0).flag = true;
						Intent intent1 = new Intent(context, CompanyShow.class);
						intent1.putExtra("id", 0);
						intent1.putExtra("data", (Serializable) uscateList);
						context.startActivity(intent1);
					} catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					break;
				}
			}
		});

		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent1 = new Intent(context, MallShow.class);
				// defult2List shows mallList entries 0 to 3 in order, so its position maps
				// straight onto mallList.
				intent1.putExtra("id", mallList.get(arg2).itemid);
				context.startActivity(intent1);
			}
		});

		goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent1 = new Intent(context, MallShow.class);
				// goods_lv skips the first four goods, so its position is shifted by 4. Example:
				// with six goods, goods_lv item 1 opens mallList entry 5.
				intent1.putExtra("id", mallList.get(arg2 + 4).itemid);
				context.startActivity(intent1);
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 请求成功后会启动该方法，抽象类
	 */
	@Override
	protected void onfinish(String result, String tag) {
		// Tags are compared one by one; a tag with no branch reaches only onRefreshComplete.
		if (tag.equals("lbtindex1")) {
			// Responses of eight characters or fewer are ignored, and the banner keeps its current
			// pages.
			if (result.length() > 8) {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);
				// Old dots are cleared whenever a long enough response arrives, even if it parses
				// to no entries.
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					// The old adapter's timer is stopped before a new adapter replaces it.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
				}
			}

		} else if (tag.equals("guangGao1")) {

			try {
				// This local list shadows the lbtList field, so the ad never touches the banner
				// data. An empty response throws on get(0), and the catch skips setting the click
				// listener.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An entry with an empty image_url keeps the ad from opening
						// WebViewActivty.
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

		} else if (tag.equals("goodsList1")) {
			try {
				List<MallBean> list = JSON.parseArray(result, MallBean.class);
				// A null or empty list leaves mallList and both goods adapters unchanged.
				if (list != null && list.size() > 0) {
					mallList = list;
					MallListAdapter adapter = new MallListAdapter(mallList);
					defult2List.setAdapter(adapter);

					MallListAdapter1 adapter1 = new MallListAdapter1(mallList);
					goods_lv.setAdapter(adapter1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mallcate1")) {
			// Unlike most branches this one has no try/catch, so a parse failure propagates out of
			// onfinish before onRefreshComplete runs.
			List<CateListBean> list = JSON.parseArray(result, CateListBean.class);
			if (list != null && list.size() > 0) {
				mallCateList = list;
				MallCateAdapter adapter = new MallCateAdapter(mallCateList);
				lm_lv.setAdapter(adapter);
			}
		} else if (tag.equals("zxlist")) {
			artiList = JSON.parseArray(result, ArticleListBean.class);
			if (artiList != null && artiList.size() > 0) {

				// Shares defult2List with the goods adapter; whichever response arrives last
				// decides what the grid shows.
				gridViewAdapter = new GridViewAdapter(artiList, context);
				defult2List.setAdapter(gridViewAdapter);

			}
		} else if (tag.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(result, TongYongBean.class);
				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only menu entries whose setting equals "1" are kept. A null setting throws,
					// and the catch below then leaves beans and toolsView's adapter as they were.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}
				
				// Two local entries wrap the server menu: mid 100 at the front and mid 101 at the
				// end. They match the cases in the toolsView click handler and the fixed icons
				// ToolsViewAdapter gives the first and last positions. Example: three kept server
				// entries give five items, with 企业简介 at 0 and 关于我们 at 4.
				TongYongBean mm=new TongYongBean();
				mm.mid=100;
				mm.name="企业简介";
				
				TongYongBean mm1=new TongYongBean();
				mm1.mid=101;
				mm1.name="关于我们";
				list.add(0, mm);
				list.add(mm1);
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
				JSONObject object = new JSONObject(result);
				if (object != null) {
					// Only a top-level item_value string is read; a missing key throws and leaves
					// phoneString unchanged.
					phoneString = object.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("aboutus")) {
			try {

				// Stores the parsed list as is; an empty list here later makes the mid 101 entry
				// show the no-data toast.
				uscateList = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("company")) {
			try {
				comcateList = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every tag, so the pull-to-refresh indicator closes on the first response that
		// arrives.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Builds each menu cell from the beans field by position, not from the list given to the
	 * constructor; a new view is inflated on every call.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> lists, Context context) {
			super(lists, context);
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout ll_tab_bg = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			ImageView image = (ImageView) view.findViewById(gRes.getViewId("image"));
			TextView textView = (TextView) view.findViewById(gRes.getViewId("name"));
			textView.setTextColor(Color.parseColor("#555555"));
			// A null or empty thumb falls back to the default icon; otherwise Picasso loads it
			// with the same icon as placeholder and error image.
			if (beans.get(arg0).thumb != null) {
				String imgurl = beans.get(arg0).thumb;
				if (imgurl.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(imgurl))
							.placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1"))
							.into(image);
				}

			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// The first and last positions always get fixed icons, overriding any thumb, since
			// onfinish puts the two local entries there.
			if (arg0 == 0) {
				image.setImageResource(gRes.getDrawableId("companyprofile2"));

			} else if (arg0 == beans.size() - 1) {
				image.setImageResource(gRes.getDrawableId("aboutus2"));
			}
			textView.setText(beans.get(arg0).name);
			return view;
		}
	}

	/**
	 * Article cells read the artiList field by position, and a fresh view is inflated each time.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image;
		private LinearLayout ll;
		private TextView title;
		private ImageView zhiding;
		private TextView pinglun;
		private TextView time;
		private TextView body;
		private TextView author;

		public GridViewAdapter(List<T> lists, Context context) {
			super(lists, context);
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item_2"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			Picasso.with(context).load(MCResource.valueOf(artiList.get(arg0).thumb))
					.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(arg0).title);
			body.setText(artiList.get(arg0).introduce);
			return view;
		}
	}



	/**
	 * Shows at most the first four goods; positions 0 and 1 each get their own title colour, and
	 * every later position shares a third.
	 */
	class MallListAdapter extends BaseAdapter {
		List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			int number = 0;
			// Example: ten goods give a count of 4, and three goods give 3.
			if (mList.size() > 4) {
				number = 4;
			} else {

				number = mList.size();
			}
			return number;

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
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn4"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			holder.ind = (TextView) view.findViewById(gRes.getViewId("intro"));
			if (arg0 == 0) {
				holder.title.setTextColor(Color.parseColor("#10b1a9"));
			} else if (arg0 == 1) {
				holder.title.setTextColor(Color.parseColor("#cf6420"));
			} else {
				holder.title.setTextColor(Color.parseColor("#fc2522"));
			}
			MallBean bean = mList.get(arg0);
			if (bean != null) {
				Picasso.with(context).load(MCResource.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.ind.setText(bean.introduce);
				holder.title.setText(bean.title + "");
			}
			return view;

		}
	}

	class MallListAdapter1 extends BaseAdapter {
		List<MallBean> mList;

		public MallListAdapter1(List<MallBean> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			// 前4个商品由 MallListAdapter 显示，这里只显示其余的
			int number = 0;
			// Example: ten goods give 6 cells for entries 4 to 9; four or fewer give none.
			if (mList.size() > 4) {
				number = mList.size() - 4;
			}
			return number;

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
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn4_1"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));

			// Offset by 4, so cell 0 shows mallList entry 4.
			MallBean bean = mList.get(arg0 + 4);
			if (bean != null) {
				Picasso.with(context).load(MCResource.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
			}
			return view;

		}
	}

	/**
	 * Shows one thumbnail per mall category, with no cap on the count.
	 */
	class MallCateAdapter extends BaseAdapter {
		List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mList) {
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_gn4"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			CateListBean bean = mList.get(arg0);

			if (bean != null) {
				Picasso.with(context).load(MCResource.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
			}
			return view;

		}
	}

	/**
	 * Banner pages, one per entry. The adapter keeps its own reference to the list it was built
	 * with, so assigning the field later does not change an installed adapter.
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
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
		public Object instantiateItem(ViewGroup container, final int position) {

			// Each page is inflated and attached to the container here, and the view itself is
			// returned as the page key.
			String imgUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);

			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(imgUrl)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty image_url disables the click, as with the placeholder entries from
					// initViews.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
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

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The identity check works because instantiateItem returns the page view itself.
			return arg0 == arg1;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	private int oldPosition;// 记录上一次点的位置

	@Override
	public void onPageSelected(int position) {
		// 把上一个指示点恢复为普通样式，再高亮当前位置的指示点
		try {
			// A position with no matching dot makes getChildAt return null; the exception is
			// caught, and currentItem and oldPosition keep their values.
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A plain holder of view references; each getView creates a new one and fills only the few
	 * fields it needs.
	 */
	public class viewHolder {
		public TextView address;
		TextView author;
		public TextView dianzan;
		public TextView fans;
		public TextView hits;
		public HorizontalListView horizon_list;
		ImageView image;
		public LinearLayout img_ll;
		public TextView ind;
		public RelativeLayout item;
		public LinearLayout ll;
		public ImageView logo;
		TextView pinglun;
		public TextView price;
		public LinearLayout show_ll;
		public TextView storeName;
		public ImageView store_img;
		public TextView tejia;
		public ImageView thumb;
		TextView time;
		TextView title;
		public TextView update;
		public TextView yishou;
		public TextView zxzx;

	}

	@Override
	public void onRefresh() {
		// Reloads every section with the last position given to inData.
		inData(mPosition);
	}

	/**
	 * Opens the given activity after a 300 ms delay on a Handler bound to the calling thread's
	 * looper; the intent is built with the application context but started from the pager's
	 * context.
	 */
	private void startAct(final Class<?> ac) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}

	/**
	 * Grid in the list header, shared by the goods adapter and the article adapter.
	 */
	private MyGridView defult2List;
	/**
	 * Menu grid in the outer layout, filled from beans.
	 */
	private MyGridView toolsView;
	private GridViewAdapter gridViewAdapter;
	/**
	 * Holds item_value from a mainlist response; starts empty.
	 */
	private String phoneString = "";

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

}
