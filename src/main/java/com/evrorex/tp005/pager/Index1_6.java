/*
 * Builds a home screen whose scrolling list has no rows of its own and shows only a header: a
 * looping banner pager with dots, a horizontal category strip and a product grid, plus a fixed
 * menu grid, search field and buttons. The constructor, inData and onRefresh each send the same
 * six tagged requests through setRequst. Replies arrive in onfinish, which picks a branch by tag,
 * parses the JSON with fastjson, replaces the matching list field and builds a new adapter from
 * it. Click listeners later read those same list fields by position, so each list must stay paired
 * with the adapter built from it. Scrolling the list fades in the header background image.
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
import com.evrorex.tp005.utils.CircleTransform;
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
 *首页制作模板
 */
//主界面
public class Index1_6 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * Outer list that holds the header view and reports pull-to-refresh and scroll events back to
	 * this class.
	 */
	private RefreshListView refresh_lv;
	private List<CateListBean> cateList;
	private List<CateListBean> mallCateList;
	/**
	 * Banner entries. Starts as two empty placeholders and is replaced by each banner reply longer
	 * than 8 characters.
	 */
	private List<Def1LbtBean> lbtList;
	/**
	 * Set by the company reply and null until it arrives. The menu click handler catches the
	 * failure that a null list causes.
	 */
	private List<CateListBean> comcateList;
	private List<CateListBean> uscateList;
	private List<ArticleListBean> artiList;
	private List<MallBean> mallList;
	private MyGridView toolsView;
	/**
	 * Menu entries shown in the tools grid, with the company entry first and the about-us entry
	 * last. Both ToolsViewAdapter and the grid click handler index this field directly.
	 */
	private ArrayList<TongYongBean> beans;
	private List<TongYongBean> tongYongBeans;
	private List<EnterpriseBean> storeList;
	private SharedPrefUtil prefUtil;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;
	private MallListAdapter jiListAdapter;
	private View reFview;
	private MyGridView defult2List;
	private HorizontalListView mall_cate;
	private LinearLayout lldot;
	private LoopViewPager loopViewPager; // 轮播图
	private int currentItem;
	private ImageButton btn_right, qrcode;
	private TextView search;
	private int lbindex = 0;
	private ImageView image; // 头的背景图
	private Animation animation;
	private boolean islubo = true;
	private int clickIndex = 0;
	/**
	 * Position passed to inData, kept so that onRefresh can repeat the same request.
	 */
	private int mPosition;
	private String mCatid = "";
	private static final int REQUEST_CODE_SCAN = 0x0000;
	private String phoneString = "";
	/**
	 * Index of the dot that is currently highlighted, reset to the plain drawable on the next page
	 * change.
	 */
	private int oldPosition;

	public Index1_6(Context context) {
		super(context);
		lbtRequest();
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

		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv")); // 最外面的
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv")); // 个人中心
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang")); // 二维码
		search = (TextView) view.findViewById(gRes.getViewId("search")); // 搜索
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn6"),
				null); // 头
		// The header is added before initRefresh_lv calls setAdapter, which is the order ListView
		// requires for header views.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools")); // 功能
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent. The scroll listener in initRefresh_lv raises the alpha as the
		// list moves.
		image.setAlpha(0.0F); // 透明度
		// 商品推荐
		defult2List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		// 行业追踪
		mall_cate = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll")); // 轮播图的小圆点
		// Must run before inData, because lbtRequest writes to loopViewPager, which initViews
		// looks up.
		initViews(reFview);
		initRefresh_lv(); // 刷新控件
		inData(mPosition); // 请求数据
		return view;
	}

	@Override
	public void inData(int mPosition) {
		this.mPosition = mPosition;
		lbtRequest();
		mallcateRequest();
		cateRequest();
		GoodsListRequest();
		aboutusRequest();
		companyRequest();
	}

	/**
	 * 刷新控件
	 */
	private void initRefresh_lv() {
		// An adapter with zero rows, so the list shows only its header and pull-to-refresh still
		// has a list to work on.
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
		refresh_lv.setOnRefreshListener(this); // 刷新
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView arg0, int arg1, int arg2,
					int arg3) {
				// Alpha is the scroll estimate divided by 500. For example, a scroll of 250 gives
				// 0.5.
				image.setAlpha(getScrollY() / 500f);
			}
		});
	}

	/**
	 * Estimates the scroll offset by treating every row as having the height of the first visible
	 * child.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Example: the first visible position is 2, top is -100 and height is 300. That gives 100
		// + 600 - 300 = 400, so the alpha becomes 0.8.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	// 轮播图
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));
		// Keeps two pages on each side alive, and boundary caching lets the looping pager reuse
		// its edge pages.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two placeholder entries with empty thumb and link give the pager and its dots two slots
		// before the banner reply arrives.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean vp1 = new Def1LbtBean();
		vp1.thumb = "";
		vp1.image_url = "";
		Def1LbtBean vp2 = new Def1LbtBean();
		vp2.thumb = "";
		vp2.image_url = "";
		lbtList.add(vp1);
		lbtList.add(vp2);
		// Clears the dots so there is exactly one dot per banner entry. onfinish rebuilds them the
		// same way.
		lldot.removeAllViews();
		for (Def1LbtBean lbtBean : lbtList) {
			ImageView point = new ImageView(context);
			point.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			point.setLayoutParams(params);
			lldot.addView(point);
			lldot.setGravity(Gravity.CENTER);

		}
		MyAdapter mAdapter = new MyAdapter(context.getApplicationContext(),
				lbtList);
		loopViewPager.setAdapter(mAdapter);

	}

	// 轮播图数据
	private void lbtRequest() {
		// 停止轮播
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag passed to setRequst is the key that onfinish matches to choose its parsing
		// branch.
		setRequst(params, "lbtindex1");
	}

	// 商品数据
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	// 菜单数据
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}

	// 行业追踪
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	// 企业简介
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		// The site id comes from a string resource. The company and about-us requests differ only
		// by is_show, and their replies fill separate lists.
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}

	// 关于我们
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	// 顶和赞踩数据
	private void zcRequest(String itemid) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemid);
		params.put("op", "1");
		// The reply uses the tag aritclezc1, which has no branch in onfinish, so it only ends the
		// refresh indicator.
		setRequst(params, "aritclezc1");
	}

	/**
	 * 事件监听
	 */
	@Override
	public void setOnclick() {
		// 二维码
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Started through MainActivity with REQUEST_CODE_SCAN so that the scan result
				// returns to that activity. This requires context to be a MainActivity.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		// 个人中心

		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});

		// 行业追踪
		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MallList.class);
				// The strip's adapter was built from this same list, so the clicked position picks
				// the matching category.
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}

		});
		// 底部功能入口
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The menu is chosen by the entry's mid rather than its position. 100 and 101 are
				// the local entries added in onfinish.
				int mid = beans.get(position).mid;
				switch (mid) {
				case 0:
					// 首页
					startAct(Home.class);
					break;
				case 2:
					// 个人中心
					startAct(Center_Index.class);
					break;
				case 4:
					// 找企业
					startAct(EnterpriseList.class);
					break;
				case 5:
					// 供应
					startAct(SellList.class);
					break;
				case 6:
					// 采购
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
					// 商城
					startAct(Mall.class);
					break;
				case 19:
					startAct(Category.class);
					break;
				case 21:
					// 文章
					startAct(ArticleList.class);
					break;
				case 22:
					// 资讯
					startAct(InfoList.class);
					break;
				case 100:
					try {
						// 企业简介
						for (int i = 0; i < comcateList.size(); i++) {
							comcateList.get(i).flag = false;
						}
						// Only the first entry is flagged, matching the id 0 extra. The list is
						// sent whole as a Serializable extra.
						comcateList.get(0).flag = true;
						Intent intent = new Intent(context,
								CompanyShow.class);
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
						// 关于我们
						for (int i = 0; i < uscateList.size(); i++) {
							uscateList.get(i).flag = false;
						}
						uscateList.get(0).flag = true;
						Intent intent1 = new Intent(context,
								CompanyShow.class);
						intent1.putExtra("id", 0);
						intent1.putExtra("data", (Serializable) uscateList);
						context.startActivity(intent1);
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
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Any failure is swallowed and nothing opens.
				try {
					Intent intent = new Intent(context, MallShow.class);
					// mallList is the list the product grid's adapter was built from, so the
					// position matches the clicked item.
					intent.putExtra("id", mallList.get(position).itemid);
					context.startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// 搜索
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 数据解析
	 */
	@Override
	protected void onfinish(String json, String tag) {
		if (tag.equals("lbtindex1")) {
			// Replies of 8 characters or fewer are skipped, so the current banner and dots stay as
			// they are.
			if (json.length() > 8) {
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				/*
				 * # 轮播图数据解析
				 */
				lldot.removeAllViews();
				// 初始化轮播图的小红点
				if (lbtList != null) {
					if (lbtList.size() > 0) {
						for (Def1LbtBean lbtBean : lbtList) {

							ImageView point = new ImageView(context);// 创建小红点
							// 在第一个轮播图页面时,第一个小红点为亮色. 默认第一张
							point.setBackgroundResource(gRes
									.getDrawableId("btn"));// 设置背景,选择器,根据Selected状态进行切换
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT); // 宽高包裹内容
							// 设置与左边组件的间距
							params.setMargins(10, 0, 0, 0);
							point.setLayoutParams(params); // 设置宽高等参数
							lldot.addView(point); // 添加到线性布局中
							lldot.setGravity(Gravity.CENTER);
						}
						// The image timer is stopped before the adapter is swapped for one built
						// on the new list.
						loopViewPager.stopImageTimerTask();
						MyAdapter mAdapter = new MyAdapter(context, lbtList);
						loopViewPager.setAdapter(mAdapter);

					}
				}

			}
		}

		else if (tag.equals("mallcate1")) {
			List<CateListBean> list = JSON.parseArray(json, CateListBean.class);
			// A null or empty reply keeps the previous category list and adapter.
			if (list != null && list.size() > 0) {
				mallCateList = list;
				MallCateAdapter mallCateAdapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(mallCateAdapter);
			}
		}

		else if (tag.equals("goodsList")) {
			List<MallBean> list = null;
			try {
				// A parse failure leaves list null, so the previous products and adapter are kept.
				list = JSON.parseArray(json, MallBean.class);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				mallList = list;
				jiListAdapter = new MallListAdapter(mallList);
				defult2List.setAdapter(jiListAdapter);
			}

		}

		else if (tag.equals("mainmenu")) {
			// 首页列表 生成底部功能
			try {
				tongYongBeans = JSON.parseArray(json,
						TongYongBean.class);
				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only menu entries whose setting is "1" are kept. A null setting or a null
					// parse result throws, and the catch below then leaves beans and the tools
					// grid's adapter as they were.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}
				// Example: a reply with three entries whose setting is "1" gives a five-entry
				// menu. The company entry is at index 0 and the about-us entry at index 4.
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
					// The adapter gets beans, and its getView also reads beans directly.
					toolsViewAdapter = new ToolsViewAdapter(beans, context);
					toolsView.setAdapter(toolsViewAdapter); // 设置适配器
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		else if (tag.equals("mainlist")) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject != null) {
					// Only item_value is kept. A missing key or bad JSON throws, is caught, and
					// leaves the old value.
					phoneString = jsonObject.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("aboutus")) {
			try {
				// A parse failure keeps the previous list. A successful parse replaces it even
				// when the reply is empty.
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

		// Runs for every tag, so the first of the six replies to arrive ends the refresh
		// indicator.
		refresh_lv.onRefreshComplete(); // 刷新完成

	}

	/**
	 * Builds one cell of the menu grid for each entry in beans.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new view on every call and ignores convertView.
			View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout child_ll = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			ImageView logo = (ImageView) view.findViewById(gRes.getViewId("image")); // 菜单
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			String img_url = beans.get(position).thumb;
			// A null or empty thumb shows the local default drawable. Otherwise Picasso loads the
			// image, with the same drawable as placeholder and error image.
			if (img_url != null) {
				if (img_url.equals("")) {
					logo.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(gRes.valueOf(img_url))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1")).into(logo);
				}
			} else {
				logo.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// The first and last cells get fixed icons because onfinish always places the company
			// and about-us entries there.
			if (position == 0) {
				logo.setImageResource(gRes.getDrawableId("companyprofile4"));
			} else if (position == beans.size() - 1) {
				logo.setImageResource(gRes.getDrawableId("aboutus4"));
			}
			name.setText(beans.get(position).name);
			return view;
		}
	}

	/**
	 * One holder class serves both list adapters. Each adapter fills only the fields it uses.
	 */
	public class viewHolder {
		public TextView ind, introduce;
		public ImageView thumb, logo;
		public LinearLayout img_ll, show_ll, ll; // 图片，展示公司，评论
		public RelativeLayout item;
		public TextView fans, update, hits, dianzan, zxzx, // 关注，更新，浏览，点赞
				address, storeName, price, tejia;
		public HorizontalListView horizon_list;
		public TextView yishou;
		public ImageView store_img;

		TextView time;
		TextView author;
		TextView title;
		TextView pinglun;
		ImageView image;
	}

	/**
	 * 文章列表适配器：图片、标题及简介
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView pinglun, time, title, body, author;
		private LinearLayout ll;
		private ImageView image, zhiding;

		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_2"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) view.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));

			Picasso.with(context)
					.load(gRes.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image);
			// The text block is forced visible on every row.
			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			return view;
		}

	}

	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {

			// Row count follows the list passed in, which onfinish builds from the same reply it
			// stores in mallList.
			return mList.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the bean.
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
					gRes.getLayoutId("item_index_goods_list_gn6"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			holder.introduce = (TextView) view.findViewById(gRes.getViewId("introduce"));

			MallBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(holder.thumb); // 图片

				// The concatenation turns a null field into the text null instead of throwing.
				holder.introduce.setText("" + bean.introduce);  // 简介
				holder.title.setText("" + bean.title); // 标题
			}

			return view;
		}

	}

	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList; // 菜单栏

		public MallCateAdapter(List<CateListBean> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			// One cell per category in the list the adapter was built from.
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
					gRes.getLayoutId("item_index_mallcate_list_gn6"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.ind = (TextView) view.findViewById(gRes.getViewId("ind"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			CateListBean bean = mList.get(position);
			if (bean != null) {
				// Category thumbnails are cropped to a circle, with a round default drawable for
				// loading and errors.
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj_yuan"))
						.error(gRes.getDrawableId("defaultbj_yuan"))
						.transform(new CircleTransform()).into(holder.thumb); // 图片

				holder.ind.setText(bean.introduce);
				holder.title.setText(bean.catname);
			}

			return view;
		}

	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh repeats the six requests with the last stored position.
		inData(mPosition);
	}

	/**
	 * 轮播图切换时更新小圆点，记录当前下标
	 */
	@Override
	public void onPageSelected(int i) {
		try {
			// Moving from page 0 to page 1 resets dot 0 to the plain drawable and highlights dot
			// 1. An index with no dot gives a null child, and the catch absorbs the failure.
			lldot.getChildAt(oldPosition).setBackgroundResource(
					gRes.getDrawableId("btn"));
			lldot.getChildAt(i).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = i;
			oldPosition = i;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * 轮播图片
	 * 
	 */
	private class MyAdapter extends PagerAdapter {
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		/**
		 * Holds the list it was given at construction, so later replacements of the outer field do
		 * not change this adapter.
		 */
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
			this.mContext = mContext;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// The page count equals the entry count, and the dots are built one per entry to
			// match.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// 轮播图路径
			String image_url = lbtList.get(position).getThumb();
			// 由LayoutInflate转换成View
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview")); // 轮播图

			// 向ImgView填入图片
			Picasso.with(context).load(gRes.valueOf(image_url))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			//轮播图点击事件
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 判断是否有轮播图链接, H5
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			// The page is added to the container and returned as its own key, which
			// isViewFromObject compares by identity.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	/**
	 * 延时跳转到指定页面
	 * 
	 * @param activity
	 *            要打开的页面
	 */
	private void startAct(final Class<?> activity) {
		// The Handler is bound to the calling thread's looper, and the activity starts 300 ms
		// after the tap.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The intent is built with the application context but started through the page's
				// own context.
				Intent intent = new Intent(context.getApplicationContext(),
						activity);
				context.startActivity(intent);
			}
		}, 300);
	}

}
