/*
 * Builds a scrolling home page whose list header holds a looping banner, an ad image, a toolbar
 * grid of menu entries and three product grids. Each request goes out through setRequst under a
 * tag, and onfinish dispatches on that tag to parse the JSON reply and then swap adapters or store
 * lists for later clicks. The field mallList is shared by the three product grids and their click
 * handlers, which slice it at offsets 0, 3 and 5. The field beans is shared by the toolbar adapter
 * and its click handler. Pull-to-refresh calls inData, which reissues every request, and list
 * scrolling fades the top image in.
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

public class Index1_3 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * Request code passed with the scanner launch in setOnclick; whoever handles the activity
	 * result must match on this value.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private MyGridView toolsView, goods_lv, defult1List, defult2List;
	private ImageButton qrcode, btn_right, saixuan;
	private View reFview;
	private RefreshListView refresh_lv;
	private TextView search;
	private int currentItem;
	private int lbindex = 0;
	private boolean islubo = true;
	private int clickIndex = 0;
	private Animation animation;
	private int oldPosition;
	private String mCatid = "";
	private String phoneString = "";
	private SharedPrefUtil prefUtil;
	private ToolsViewAdapter toolsViewAdapter;
	private int mPosition;
	/**
	 * Left unchanged by any shown reply; the toolbar adapter reads beans instead.
	 */
	private List<CateListBean> cateList;
	/**
	 * Set by the aboutus reply and stays null until it arrives; the toolbar click handler catches
	 * the resulting failure.
	 */
	private List<CateListBean> uscateList;
	/**
	 * Set by the company reply; null until then, handled the same way as uscateList.
	 */
	private List<CateListBean> comcateList;
	private List<TongYongBean> tongYongBeans;
	private List<EnterpriseBean> storeList;
	private List<CateListBean> mallCateList;
	private List<Def1LbtBean> lbtList, guanggaoList;
	private int itemid;
	/**
	 * Toolbar entries in grid order: a synthetic mid-100 entry first, the filtered menu columns,
	 * then a synthetic mid-101 entry last.
	 */
	private ArrayList<TongYongBean> beans;
	private LoopViewPager loopViewPager;
	/**
	 * Latest non-empty product reply; grid positions index into it with offsets 0, 3 and 5.
	 */
	private List<MallBean> mallList;
	private List<ArticleListBean> artiList;
	private ImageView image, guanggao;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

	/**
	 * Fires the same six requests as inData; replies are matched by tag, so their arrival order
	 * does not matter.
	 */
	public Index1_3(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		cateRequest();
		GoodsListRequest();
		companyRequest();
		aboutusRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// Layouts and view ids are resolved by name through gRes rather than through R constants.
		View view = View.inflate(context, gRes.getLayoutId("index_2"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn3"),
				null);
		// The whole page scrolls as one list whose only content is this header, because the list
		// adapter reports zero rows.
		refresh_lv.addHeaderView(reFview);
		// 工具栏
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts invisible; the scroll listener raises the alpha as the list scrolls.
		image.setAlpha(0.0F);
		defult1List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult1list"));
		defult2List = (MyGridView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		goods_lv = (MyGridView) reFview.findViewById(gRes
				.getViewId("goods_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		// initViews must run before inData, because lbtRequest writes to loopViewPager.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int mPosition) {
		this.mPosition = mPosition;
		lbtRequest();
		cateRequest();
		guangGaoRequest1();
		GoodsListRequest();// 商品列表
		companyRequest();
		aboutusRequest();// 关于我们

	}

	/**
	 * 初始化刷新列表
	 */
	private void initRefresh_lv() {
		// A zero-row adapter still has to be set so the ListView lays out its header views.
		refresh_lv.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return 0;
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
				return null;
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
						// The alpha grows linearly with scroll: 250 px gives 0.5, and 500 px gives
						// full opacity.
						image.setAlpha(getScrollY() / (float) 500);
					}
				});
	}

	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible child.
	 * Example: firstPosition 1, height 600 and top -200 give 600 + 200 - 600 = 200.
	 */
	public int getScrollY() {
		// 取出第一个显示的child
		View firstChild = refresh_lv.getChildAt(0);
		if (firstChild == null) {
			return 0;
		}
		// 取出第一个可以看到的item的位置
		int firstPosition = refresh_lv.getFirstVisiblePosition();
		// 取出第一个child的高度
		int itemHeight = firstChild.getHeight();
		// 计算出refreshListView已经在y轴滚动的像素
		return firstPosition * itemHeight + (-firstChild.getTop())
				- itemHeight;
	}

	/**
	 * Seeds two placeholder banners with empty thumb and url, so the pager has pages before the
	 * banner reply arrives; clicking a page with an empty url does nothing.
	 */
	private void initViews(View reFview2) {
		loopViewPager = (LoopViewPager) reFview2.findViewById(gRes.getViewId("pager"));
		// Keeps two pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);

		MyAdapter adapter = new MyAdapter(context.getApplicationContext(),
				lbtList);
		loopViewPager.setAdapter(adapter);
	}

	/**
	 * Banner pager adapter: builds one image page per Def1LbtBean when the pager asks for it, and
	 * reads the list it was given rather than the field.
	 */
	private class MyAdapter extends PagerAdapter {
		private List<Def1LbtBean> lbtList;
		private Context mContext;
		// 存储加载出来的view
		private ArrayList<View> mAdView = new ArrayList<View>();

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Each page object is the inflated view itself, as returned by instantiateItem.
			return v == obj;
		}

		// 初始化一个item
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The thumb goes through MCResource.valueOf before Picasso loads it; both the
			// placeholder and the error image are default_gg.
			String thumb = lbtList.get(position).getThumb();
			View conentView = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) conentView.findViewById(gRes.getViewId("header_imageview"));
			Picasso.with(context).load(MCResource.valueOf(thumb))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// position is captured as final, so each page opens its own entry's url and
					// title, and only when the url is non-empty.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context,
								WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					} else {
						return;
					}
				}
			});
			// Adding the view to the container and returning that same view is what lets
			// isViewFromObject match the page.
			container.addView(conentView);
			return conentView;
		}

		@Override
		public void destroyItem(ViewGroup vp, int position, Object obj) {

		}
	}

	/**
	 * Sets isStop on the pager before asking for banner ads; the reply comes back under tag
	 * lbtindex1.
	 */
	private void lbtRequest() {
		loopViewPager.isStop = true;
		RequestParams rp = new RequestParams();
		rp.put("act", "ad_app");
		rp.put("itemid", "2");
		setRequst(rp, "lbtindex1");
	}

	// 广告位
	private void guangGaoRequest1() {
		RequestParams rp = new RequestParams();
		rp.put("act", "ad_app");
		rp.put("itemid", "7");
		setRequst(rp, "guangGao1");
	}

	/**
	 * Asks for the first page of ten entries with fixed parameters; the reply under zxlist
	 * replaces the second product grid with articles.
	 */
	private void zxListRequest(String itemid, String a) {
		RequestParams rp = new RequestParams();
		rp.put("act", "list");
		rp.put("mid", "21");
		rp.put("page", "1");
		rp.put("pagenum", "10");
		setRequst(rp, "zxlist");
	}

	/**
	 * Same store query as aboutusRequest, plus is_show=1, with the site id read from resources;
	 * the reply under tag company fills comcateList.
	 */
	private void companyRequest() {
		RequestParams rp = new RequestParams();
		rp.put("act", "show_store");
		rp.put("type", "6");
		rp.put("is_show", "1");
		String siteid = MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid);
		rp.put("userid", siteid);
		setRequst(rp, "company");
	}

	// 关于我们
	private void aboutusRequest() {
		RequestParams rp = new RequestParams();
		rp.put("act", "show_store");
		rp.put("type", "6");
		String siteid = MyApplication.getInstance().getApplicationContext()
				.getResources().getString(R.string.siteid);
		rp.put("userid", siteid);
		setRequst(rp, "aboutus");
	}

	/**
	 * Column list for the toolbar; the reply under mainmenu is filtered and rebuilt into beans.
	 */
	private void cateRequest() {
		RequestParams rp = new RequestParams();
		rp.put("act", "column");
		rp.put("ctype", "4");
		setRequst(rp, "mainmenu");
	}

	/**
	 * The reply under mallcate1 only stores mallCateList.
	 */
	private void mallcateRequest() {
		RequestParams rp = new RequestParams();
		rp.put("act", "column");
		rp.put("mid", "16");
		rp.put("ctype", "2");
		setRequst(rp, "mallcate1");
	}

	/**
	 * pagenum 11 fills the three grids exactly: 11 items split into 3, 2 and 6.
	 */
	private void GoodsListRequest() {
		RequestParams rp = new RequestParams();
		rp.put("act", "list");
		rp.put("mid", "16");
		rp.put("pagenum", "11");
		setRequst(rp, "goodsList1");
	}

	/**
	 * The reply under aritclezc1 has no branch in onfinish, so it only ends the refresh.
	 */
	private void zcRequest(String itemid) {
		RequestParams rp = new RequestParams();
		rp.put("act", "clike");
		rp.put("mid", "4");
		rp.put("itemid", itemid);
		rp.put("op", "1");
		setRequst(rp, "aritclezc1");
	}

	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The cast requires context to be a MainActivity, and the scan result is delivered
				// to that activity.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);

			}
		});
		// Positions map straight to mallList items 0 to 2, matching MallListAdapter.
		defult1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// Offset 3 matches MallListAdapter2, which shows items 3 and 4.
				intent.putExtra("id", mallList.get(position + 3).itemid);
				context.startActivity(intent);
			}
		});
		goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// Offset 5 matches MallListAdapter3, which shows items 5 onward.
				intent.putExtra("id", mallList.get(position + 5).itemid);
				context.startActivity(intent);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				// The entry's mid picks the destination; 100 and 101 are the synthetic entries
				// added in the mainmenu branch, and any other unlisted mid does nothing.
				int mid = beans.get(position).mid;
				switch (mid) {
				case 0:
					startAct(Home.class);
					break;
				case 2:
					startAct(Center_Index.class);
					break;
				case 16:
					startAct(Mall.class);
					break;
				case 4:
					startAct(EnterpriseList.class);
					break;
				case 5:// 商品供应网
					startAct(SellList.class);
					break;
				case 6:// 采购网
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
				case 21:
					startAct(ArticleList.class);
					break;
				case 22:
					startAct(InfoList.class);
					break;
				case 19:
					startAct(Category.class);
					break;
				case 100:
					// Clears every flag and marks the first category selected before passing the
					// whole list; a null or empty comcateList throws, and the catch shows a toast
					// instead.
					try {
						for (int i = 0; i < comcateList.size(); i++) {
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;
						Intent intent1 = new Intent(context,
								CompanyShow.class);
						intent1.putExtra("id", 0);
						intent1.putExtra("data", (Serializable) comcateList);
						context.startActivity(intent1);

					} catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}

					break;
				case 101:
					// Same as case 100, but for the about-us categories in uscateList.
					try {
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
		// Opens the search screen; the search field itself takes no input here.
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}

	@Override
	protected void onfinish(String data, String tag) {
		if (tag.equals("lbtindex1")) {
			// Replies of eight characters or fewer are ignored, and the current banner pages stay.
			if (data.length() > 8) {
				lbtList = JSON.parseArray(data, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// The image timer is stopped before a fresh adapter replaces the placeholders
					// or the previous banners.
					loopViewPager.stopImageTimerTask();
					MyAdapter adapter = new MyAdapter(context, lbtList);
					loopViewPager.setAdapter(adapter);
				}
			}
		} else if (tag.equals("guangGao1")) {
			try {
				// This local list shadows the field, and the click listener keeps this copy. A
				// parse failure or an empty list is caught, and the previous ad stays.
				final List<Def1LbtBean> lbtList = JSON.parseArray(data,
						Def1LbtBean.class);
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context,
									WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						} else {
							return;
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("goodsList1")) {
			List<MallBean> list = null;
			try {
				// A parse failure or an empty reply leaves the previous mallList in place, so the
				// grids keep showing the last good data.
				list = JSON.parseArray(data, MallBean.class);
			} catch (Exception e) {

			}
			// Example: with 4 items, the grids get 3, 1 and 0 cells; with 11 items they get 3, 2
			// and 6.
			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter mAdapter = new MallListAdapter(mallList);
				defult1List.setAdapter(mAdapter);
				MallListAdapter2 mAdapter2 = new MallListAdapter2(mallList);
				defult2List.setAdapter(mAdapter2);
				MallListAdapter3 mAdapter3 = new MallListAdapter3(mallList);
				goods_lv.setAdapter(mAdapter3);
			}

		} else if (tag.equals("mallcate1")) {
			mallCateList = JSON.parseArray(data, CateListBean.class);
		} else if (tag.equals("zxlist")) {
			// GridViewAdapter reads this field by position rather than the list it is given, so
			// the field must be assigned before the adapter is set.
			artiList = JSON.parseArray(data, ArticleListBean.class);
			if (artiList != null && artiList.size() > 0) {
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				defult2List.setAdapter(gridViewAdapter);
			}
		} else if (tag.equals("mainmenu")) {
			try {
				tongYongBeans = JSON.parseArray(data, TongYongBean.class);
				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only menu columns whose setting is "1" reach the toolbar. A null setting
					// throws, and the catch leaves beans and the toolbar as they were.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}
				// The synthetic entries go first and last, which are the positions
				// ToolsViewAdapter gives fixed icons; the click handler recognises them by mid 100
				// and 101.
				TongYongBean tyB = new TongYongBean();
				tyB.mid = 100;
				tyB.name = "企业简介";
				TongYongBean tyB1 = new TongYongBean();
				tyB1.mid = 101;
				tyB1.name = "关于我们";
				list.add(0, tyB);
				list.add(tyB1);
				beans = list;
				if (beans != null) {
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(
							beans, context);

					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mainlist")) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				if (jsonObject != null) {
					// The string is read from item_value in the reply.
					phoneString = jsonObject.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("aboutus")) {
			try {
				uscateList = JSON.parseArray(data, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("company")) {
			try {
				comcateList = JSON.parseArray(data, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Runs after every branch, including tags that have no handling.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Per-row holder created fresh in each getView and never attached to the row; the shown
	 * adapters use only thumb, title and ind.
	 */
	public class viewHolder {
		ImageView image;
		public TextView price, hits, dianzan, fans;
		public TextView ind, storeName, tejia, update, address, yishou;
		public TextView zxzx;
		TextView time, author, title, pinglun;
		public ImageView logo, store_img, thumb;
		public RelativeLayout item;
		public HorizontalListView horizon_list;
		public LinearLayout ll, show_ll, img_ll;
	}

	/**
	 * Article grid cell: inflates a new view on each call and fills it from the artiList field at
	 * that position.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image, zhiding;
		private TextView time, body, title, pinglun, author;
		private LinearLayout ll;

		public GridViewAdapter(List<T> data, Context context) {
			super(data, context);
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
					.load(MCResource.valueOf(artiList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image);
			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			return view;
		}

	}

	/**
	 * Toolbar cell: reads beans by position. A missing or empty thumb shows mallquantu1, and the
	 * first and last cells are then overridden with fixed icons.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> data, Context context) {
			super(data, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout item= (LinearLayout)view.findViewById(gRes.getViewId("rl"));
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("image"));
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			// Each cell gets a fixed text colour and a white background.
			name.setTextColor(Color.parseColor("#555555"));
			item.setBackgroundColor(Color.parseColor("#ffffff"));
			String imgString = beans.get(position).thumb;
			if (imgString != null) {
				if (imgString.equals("")) {
					iv.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else{
					Picasso.with(context).load(MCResource.valueOf(imgString))
						.placeholder(gRes.getDrawableId("mallquantu1"))
						.error(gRes.getDrawableId("mallquantu1")).into(iv);
				}
				
			}else{
				iv.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			// This runs after the Picasso call has been queued, so for these two cells the fixed
			// icon is set on top of that request.
			if (position == 0) {
				iv.setImageResource(gRes.getDrawableId("companyprofile1"));
			} else if (position == (beans.size() - 1)) {
				iv.setImageResource(gRes.getDrawableId("aboutus1"));
			}
			name.setText(beans.get(position).name);
			return view;

		}
	}

	// 商品列表
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			// At most three cells, which are items 0 to 2.
			return mList.size() > 3 ? 3 : mList.size();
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
			convertView = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list_gn3"), null);
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			// 获取数据
			MallBean mallBean = mList.get(position);
			if (mallBean != null) {
				// 绑定数据到视图中
				Picasso.with(context)
						.load(MCResource.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.title.setText("" + mallBean.title);

			}
			return convertView;
		}
	}

	class MallListAdapter2 extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter2(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			// More than four items gives two cells, which are items 3 and 4; exactly four gives
			// one cell.
			return mList.size() > 4 ? 2 : mList.size() - 3;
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
			convertView = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list_gn3"), null);
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			// 获取数据
			MallBean mallBean = mList.get(position + 3);
			if (mallBean != null) {
				// 绑定数据到视图中
				Picasso.with(context)
						.load(MCResource.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.title.setText("" + mallBean.title);

			}
			return convertView;
		}
	}

	class MallListAdapter3 extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter3(List<MallBean> mallList) {
			this.mList = mallList;
		}

		@Override
		public int getCount() {
			// Every item after the fifth gets a cell: 11 items give 6 cells, which are items 5 to
			// 10.
			return mList.size() > 5 ? mList.size() - 5 : 0;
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
			convertView = View.inflate(context,
					gRes.getLayoutId("item_index_goods_list_gn3"), null);
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			// 获取数据
			MallBean mallBean = mList.get(position + 5);
			if (mallBean != null) {
				// 绑定数据到视图中
				Picasso.with(context)
						.load(MCResource.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.title.setText("" + mallBean.title);

			}
			return convertView;
		}
	}

	/**
	 * Category row adapter showing thumb, introduce and catname; it reads the list it was given.
	 */
	class MallCateAdapter extends BaseAdapter {
		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mallList) {
			this.mList = mallList;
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
			convertView = View.inflate(context,
					gRes.getLayoutId("item_index_mallcate_list_2"), null);
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.ind = (TextView) convertView.findViewById(gRes
					.getViewId("ind"));

			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			// 获取数据
			CateListBean mallBean = mList.get(position);
			if (mallBean != null) {
				// 绑定数据到视图中
				Picasso.with(context)
						.load(MCResource.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.ind.setText(mallBean.introduce);
				holder.title.setText(mallBean.catname);
			}
			return convertView;
		}
	}

	@Override
	public void onRefresh() {
		inData(mPosition);

	}

	/**
	 * Starts the screen after a 300 ms delay posted to a Handler on the current thread; the intent
	 * is built with the application context, but the launch goes through context.
	 */
	private void startAct(final Class<?> clazz) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Intent intent = new Intent(context.getApplicationContext(),
						clazz);
				context.startActivity(intent);

			}
		}, 300);

	}

	/**
	 * Required by the page-change interfaces; page changes trigger nothing here.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}
}
