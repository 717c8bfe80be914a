/*
 * Builds a home page as a pull-to-refresh list whose rows are empty and whose header holds an
 * image carousel with dot indicators and a category grid, with a grid of tool entries in the outer
 * layout. The constructor and every inData call (from initView and from onRefresh) send five
 * requests through setRequst, each tagged with a flag string. onfinish routes each response by
 * that flag: it parses the JSON with fastjson, then either swaps an adapter or caches a list for
 * later taps, and always ends the refresh indicator. Taps open other activities: carousel pages
 * open a web view, category cells open MallList, and tool cells pick a screen from the entry's
 * mid. Entries with mid 100 and 101 open CompanyShow with the lists that the "company" and
 * "aboutus" responses cached.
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
 * 橱窗滑动
 */
public class Index1_7 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener{
	/**
	 * The carousel in the list header; lbtRequest sets its isStop flag, so it must be assigned
	 * before any request is sent.
	 */
	private LoopViewPager loopViewPager;
	private LinearLayout lldot;
	private ImageButton btn_right,qrcode,saixuan;
	/**
	 * oldPosition remembers which dot is highlighted so onPageSelected can reset it before
	 * highlighting the new one.
	 */
	private int oldPosition, currentItem;
	/**
	 * Starts as two placeholder beans from initViews and is replaced by the parsed "lbtindex1"
	 * response.
	 */
	private List<Def1LbtBean> lbtList;
	private int lbindex = 0, itemid;
	private boolean islubo = true;
	private TextView search;
	/**
	 * mallCateList is the same list given to MallCateAdapter, so a tapped grid position indexes it
	 * directly.
	 */
	private List<CateListBean> cateList, mallCateList;
	/**
	 * Filled by the "company" response and read by the mid 100 tap; it stays null until that
	 * response parses.
	 */
	private List<CateListBean> comcateList;
	private MyGridView  mall_cate;
	private List<MallBean> mallList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<ArticleListBean> artiList;
	private ToolsViewAdapter toolsViewAdapter;
	private MallListAdapter jiListAdapter;
	private MyGridView  toolsView;
	/**
	 * Tool entries shown in toolsView; both the tap handler and ToolsViewAdapter index this field
	 * by position.
	 */
	private ArrayList<TongYongBean> beans;
	private View reFview;
	private ImageView image;
	private Animation animation;
	private List<TongYongBean> tongYongBeans;
	private List<EnterpriseBean> storeList;
	
	private List<Def1LbtBean> guanggaoList;
	/**
	 * Filled by the "aboutus" response and read by the mid 101 tap.
	 */
	private List<CateListBean> uscateList;
	
	private SharedPrefUtil prefUtil;

	private RefreshListView refresh_lv;
    private int clickIndex = 0;
	private String mCatid = "";
	/**
	 * Set from the "item_value" key of a "mainlist" response.
	 */
	private String phoneString = "";
	/**
	 * The position last passed to inData, reused by onRefresh so a pull repeats the same load.
	 */
	private int mPosition;
	
	

	/**
	 * Sends the five requests at once; lbtRequest dereferences loopViewPager, so initViews must
	 * have run before this point.
	 */
	public Index1_7(Context context) {
		super(context);
		lbtRequest();
		mallcateRequest();
		cateRequest();
		aboutusRequest();
		companyRequest();
	}
	/**
	 * The carousel and category grid sit in the header view added to refresh_lv, while the tools
	 * grid and image come from the outer layout; initViews needs reFview and lldot, so those
	 * lookups come first.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context,"dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index_2_1"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index_gn7"), null);
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView ) view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		mall_cate = (MyGridView ) reFview.findViewById(gRes.getViewId("mall_cate"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}
	
	
	@Override
	public void inData(int position) {
		// Stored before the requests go out, so a later pull-to-refresh reloads with the same
		// value.
		mPosition = position;
		lbtRequest();
		mallcateRequest();
		cateRequest();
		aboutusRequest();
		companyRequest();
	}
	
	
	/**
	 * The list has no rows of its own: the count is zero, so getView is never asked for a row and
	 * the only content is the header added in initView.
	 */
	private void initRefresh_lv() {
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

	}
	
	
	/**
	 * Estimates scroll distance by assuming every row is as tall as the first visible child, minus
	 * one row height. Example: top -30, firstVisiblePosition 2, height 100 gives 30 + 200 - 100 =
	 * 130. It returns 0 when no child is laid out yet.
	 */
	public  int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	
	/**
	 * Two placeholder beans with empty thumb and image_url give the carousel two pages and two
	 * dots before the ad response arrives. Because image_url is empty, tapping them does nothing.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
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
		// One dot per bean with a 10-pixel left margin, so dot indexes match page indexes for
		// onPageSelected.
		for (Def1LbtBean def1Bean : lbtList) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(params);
			lldot.addView(imageView);
			lldot.setGravity(Gravity.CENTER);

		}
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));

	}

	/**
	 * The "lbtindex1" flag routes the response to the carousel branch of onfinish.
	 */
	private void lbtRequest() {
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbtindex1");
	}

	
	
	
	/**
	 * onfinish has no branch for the "goodsList" flag, so a response to this request only ends the
	 * refresh indicator.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	
	
	/**
	 * Its "mainmenu" response fills the tools grid.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		setRequst(params, "mainmenu");
	}
	
	
	
	/**
	 * Its "mallcate1" response fills the category grid in the header.
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}
	
	
	/**
	 * Differs from aboutusRequest only by is_show=1. Both send the siteid string resource as
	 * userid, and the two flags keep their responses in separate lists.
	 */
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}

	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	
	/**
	 * Its "aritclezc1" flag has no branch in onfinish, so a response only ends the refresh
	 * indicator.
	 */
	private void zcRequest(String itemid) {
		RequestParams params = new RequestParams();
		params.put("act", "clike");
		params.put("mid", "4");
		params.put("itemid", itemid);
		params.put("op", "1");
		setRequst(params, "aritclezc1");
	}
	
	
	/**
	 * Passed to startActivityForResult on the MainActivity cast, so the scan result goes to that
	 * activity; the context must be a MainActivity or the cast throws.
	 */
	private static final int REQUEST_CODE_SCAN = 0; 
	@Override
	public void setOnclick() {
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent,REQUEST_CODE_SCAN);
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
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(context, MallList.class);
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
				
			}
		});
		
		// The cell's mid, not its position, picks the screen; mid values not listed fall to
		// default and do nothing. Navigation goes through startAct, so it starts 300 ms after the
		// tap.
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				int mid = beans.get(position).mid;
				switch (mid) {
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
						
				case 16:
					startAct(Mall.class);
					break;
				case 19:
					startAct(Category.class);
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
				// Clears flag on every cached entry, marks the first one, and passes the whole
				// list with id 0. A null list throws NullPointerException and an empty one throws
				// on get(0); both are caught and show a toast instead.
				case 100:
					try{
						for(int i = 0; i<comcateList.size();i++){
							comcateList.get(i).flag = false;
						}
						comcateList.get(0).flag = true;
					Intent intent5 = new Intent(context, CompanyShow.class);
					intent5.putExtra("id", 0);
					intent5.putExtra("data", (Serializable)comcateList);
					context.startActivity(intent5);
					}catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					break;
				// Same as case 100 but uses the "aboutus" list.
				case 101:
					try{
						for(int i = 0; i<uscateList.size();i++){
							uscateList.get(i).flag = false;
						}
						uscateList.get(0).flag = true;
					Intent intent6 = new Intent(context, CompanyShow.class);
					intent6.putExtra("id", 0);
					intent6.putExtra("data", (Serializable)uscateList);
					context.startActivity(intent6);
					}catch (Exception e) {
						e.printStackTrace();
						alertToast("暂无数据");
					}
					break;
				default:
					break;
				}
			}
		});
		
		
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						SerchFylist.class);
				context.startActivity(intent);
			}
		});
		
		
	}

	
	@Override
	protected void onfinish(String result, String flag) {
		if (flag.equals("lbtindex1")) {
			// Bodies of eight characters or fewer are skipped, so the previous carousel pages and
			// dots stay.
			if (result.length() > 8) {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);
				lldot.removeAllViews();
				if (lbtList != null && lbtList.size() > 0) {
					
					for (Def1LbtBean def1Bean : lbtList) {
						ImageView imageView = new ImageView(context);
						imageView.setBackgroundResource(gRes.getDrawableId("btn"));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(10, 0, 0, 0);
						imageView.setLayoutParams(params);
						lldot.addView(imageView);
						lldot.setGravity(Gravity.CENTER);
					}

					// The timer is stopped before the adapter is swapped, and the dots were
					// rebuilt one per parsed bean so they match the new page count.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context, lbtList));
					
				}
			}
		} else if (flag.equals("mallcate1")) {
			List<CateListBean> list = JSON.parseArray(result, CateListBean.class);
			// The list and the adapter are replaced only when the parsed list has entries;
			// otherwise the grid and its taps keep their previous content.
			if(list != null&&list.size()>0){
				mallCateList = list;
				MallCateAdapter adapter = new MallCateAdapter(mallCateList);
				mall_cate.setAdapter(adapter);
			}
		} else if (flag.equals("mainmenu")) {
			try {
				// A response that fails to parse, or an entry with a null setting, throws inside
				// this try; the catch then leaves beans and the grid unchanged.
				tongYongBeans = JSON.parseArray(result, TongYongBean.class);
				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();
				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only entries whose setting is "1" are kept. A null setting throws, which the
					// catch below swallows, leaving the tools grid and beans unchanged.
					if(tongYongBeans.get(i).setting.equals("1")){
						list.add(tongYongBeans.get(i));
					}
				}
				
				// Synthetic entries are added at both ends: mid 100 at index 0 and mid 101 last.
				// ToolsViewAdapter gives those two positions fixed icons. Example: 3 of 5 server
				// entries have setting "1", giving 5 cells with the synthetic ones at 0 and 4.
				TongYongBean bean = new TongYongBean();
				bean.mid = 100;
				bean.name = "企业简介";
				
				TongYongBean bean1 = new TongYongBean();
				bean1.mid = 101;
				bean1.name = "关于我们";
				
				list.add(0,bean);
				list.add(bean1);
				
				if(list!=null){
					beans = list;
					toolsViewAdapter = new ToolsViewAdapter(beans, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			}catch (Exception e) {e.printStackTrace();
			}
			
		}else if(flag.equals("mainlist")){
			try {
				// A body that is not a JSON object, or has no "item_value", throws JSONException;
				// that is caught and phoneString keeps its value.
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject!=null){
					phoneString = jsonObject.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else if(flag.equals("aboutus")){
			try {
				// A parse failure is caught and uscateList keeps its previous value.
				uscateList = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(flag.equals("company")){
			try {
				// A parse failure is caught and comcateList keeps its previous value.
				comcateList = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after every flag, so each finished request ends the pull-to-refresh state.
		refresh_lv.onRefreshComplete();
	}

	
	/**
	 * Inflates a fresh row on every call. The row's data comes from the enclosing artiList by
	 * position, and Picasso shows defaultbj while loading and on error.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private ImageView image,zhiding;
		private TextView title, body,time,pinglun,author;
		private LinearLayout ll;
		
		
		public GridViewAdapter(List<T> infolist, Context context) {
			super(infolist, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View linearItem = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_2"), null);
			image = (ImageView) linearItem.findViewById(gRes.getViewId("img"));
			zhiding = (ImageView) linearItem.findViewById(gRes.getViewId("zhiding"));
			ll = (LinearLayout) linearItem.findViewById(gRes.getViewId("ll"));
			title = (TextView) linearItem.findViewById(gRes.getViewId("title"));
			body = (TextView) linearItem.findViewById(gRes.getViewId("body"));
			Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj")).into(image);
			ll.setVisibility(View.VISIBLE);
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			return linearItem;
		}
	}

	
	
	/**
	 * One page per bean; instantiateItem returns the inflated view itself, which is why
	 * isViewFromObject compares by identity.
	 */
	private class MyAdapter extends  PagerAdapter{
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;
        public MyAdapter(Context context,List<Def1LbtBean> list) {
            this.mContext = context;
            this.lbtList  = list;
        }
        @Override
        public int getCount() {
          return lbtList.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
          // The thumb goes through gRes.valueOf before Picasso loads it, with default_gg shown
          // while loading and on error.
          String imagUrl = lbtList.get(position).getThumb();
          View displayView = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
          ImageView displayImg = (ImageView) displayView.findViewById(gRes.getViewId("header_imageview"));
          Picasso.with(context).load(gRes.valueOf(imagUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(displayImg);
          displayImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a non-empty image_url opens the web view, passing the bean's title with it;
				// the placeholder beans from initViews are therefore ignored.
				if(!lbtList.get(position).image_url.equals("")){
					Intent intent = new Intent(context,WebViewActivty.class);
					intent.putExtra("data",lbtList.get(position).image_url);
					intent.putExtra("title", lbtList.get(position).title);
					context.startActivity(intent);
				}
			}
		});
          container.addView(displayView);
          return displayView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
          return view == object;
        }
    }
	
	
	 /**
	  * Each cell's icon comes from the entry's thumb: a null or empty thumb shows mallquantu1, any
	  * other is loaded by Picasso with the same fallback. The first and last positions then get
	  * fixed icons that match the synthetic entries added in onfinish.
	  */
	 class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;
		public ToolsViewAdapter(List<T> beans2, Context context) {
			super(beans2, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout layout= (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("image"));
			TextView textView = (TextView) view.findViewById(gRes.getViewId("name"));
			textView.setTextColor(Color.parseColor("#555555"));
			String thumb = beans.get(position).thumb;
			if(thumb != null){
				if(thumb.equals("")){
					imageView.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else {
					Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1")).into(imageView);
				}
			}else {
				imageView.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			if (position == 0) {
				imageView.setImageResource(gRes.getDrawableId("companyprofile4"));
			}else if (position == beans.size()-1) {
				imageView.setImageResource(gRes.getDrawableId("aboutus4"));
			}
			textView.setText(beans.get(position).name);
			return view;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Resets the old dot and highlights the new one. If either index has no dot, getChildAt
	 * returns null, the call throws, and the catch leaves currentItem and oldPosition unchanged.
	 */
	@Override
	public void onPageSelected(int position) {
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
	/**
	 * The Runnable is posted 300 ms later on a Handler made on the calling thread. The Intent is
	 * built with the application context but started through the pager's context.
	 */
	private void startAct(final Class ac){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(context.getApplicationContext(), ac);
				context.startActivity(intent);
			}
		}, 300);
	}

	 @Override
	 public void onPageScrollStateChanged(int state) {
	 }

	 /**
	  * A pull resends all five requests; each response branch replaces its data rather than
	  * appending, and onfinish ends the refresh.
	  */
	 @Override
	 public void onRefresh() {
		 inData(mPosition);
	 }
	 
	 /**
	  * getItem returns the position rather than the bean. A null bean leaves the row's views with
	  * their inflated defaults.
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
			public View getView(int position, View convertView, ViewGroup parent) {
				viewHolder holder = new viewHolder();
				View view = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_2"), null);
				holder.thumb = (ImageView) view
						.findViewById(gRes.getViewId("thumb"));
				holder.ind = (TextView) view
						.findViewById(gRes.getViewId("ind"));
				holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
				CateListBean bean = mList.get(position);
				if(bean != null){
					Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
					holder.ind.setText(bean.introduce);
					holder.title.setText(bean.catname);
				}
				return view;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
		}
	 
	 
/**
 * Same pattern as MallCateAdapter. The "" + prefix turns a null introduce or title into the text
 * "null" instead of throwing.
 */
class MallListAdapter extends  BaseAdapter {
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> infolist) {
			mList = infolist;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn6"), null);
			holder.thumb = (ImageView) view
					.findViewById(gRes.getViewId("thumb"));
			holder.title = (TextView) view
					.findViewById(gRes.getViewId("title"));
			holder.introduce = (TextView) view.findViewById(gRes.getViewId("introduce"));
			MallBean bean = mList.get(position);
			if(bean != null){
				Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				holder.introduce.setText(""+bean.introduce);
				holder.title.setText(""+bean.title);
			}
			return view;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
	}


/**
 * A shared bag of view references. Each adapter creates a new holder per getView and fills only
 * the fields its layout has, so most fields stay null.
 */
public class viewHolder{
	public ImageView thumb;
	ImageView image;
	TextView title;
	TextView pinglun,time,author;
	public TextView hits;
	public TextView price;
	public TextView ind;
	public TextView address;
	public TextView fans;
	public TextView yishou;
	public TextView storeName;
	public TextView update;
	public TextView introduce;
	public TextView dianzan;
	public TextView zxzx;
	public TextView tejia;
	public ImageView logo;
	public RelativeLayout item;
	public LinearLayout ll;
	public LinearLayout img_ll;
	public LinearLayout show_ll;
	public ImageView store_img;
	public HorizontalListView horizon_list;

}
	 
}
