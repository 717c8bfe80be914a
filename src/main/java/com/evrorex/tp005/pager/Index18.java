/*
 * Builds a scrolling home page and fills it from eight keyed server requests. The constructor and
 * inData send the requests through setRequst, each with a flag string. onfinish dispatches each
 * reply by that flag, parses it as JSON and swaps in the list and adapter for one section.
 * initView inflates the outer layout and adds a second layout as the header of a RefreshListView
 * whose own adapter has no rows, so all content sections live in that header. Pull-to-refresh
 * reruns inData, load-more fetches further article pages, and a Handler task rotates article
 * introductions through a fading ticker every 3000 ms.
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
import android.widget.AbsListView;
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
import com.evrorex.tp005.base.MyViewPagerAdapter;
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
 * Listens to its own RefreshListView for refresh and load-more, and to the banner pager for page
 * changes. onPageSelected stores the selected page in currentItem and oldPosition.
 */
public class Index18 extends BasePager implements

RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener
{
	/**
	 * Starts as two placeholder beans from initViews. The lbt reply reassigns it even when that
	 * reply is empty, but the banner adapter is replaced only for a non-empty reply.
	 */
	private List<Def1LbtBean> lbtList;
	private List<Def1LbtBean> guanggaoList;
	private List<CateListBean> mallCateList;
	private LinearLayout lbtext;
	private LoopViewPager loopViewPager;
	private MyGridView index2_goods;
	private MyGridView mall_cate;
	private ImageView imgv;
	private ImageView image;
	private ImageView image1,image2,image3;
	/**
	 * Passed to inData by initView and onRefresh. inData does not read its argument.
	 */
	private int mPosition;
	private int oldPosition;
	private ToolsViewAdapter toolsViewAdapter;
	private List<CateListBean> cateList;
	private ViewPager viewPager2;
	private View view2;
	private ImageView guanggao;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private TextView title1,title2,title3;
	private TextView text;
	private List<MallBean> mallList;
	private MyListAdapter myListAdapter;
	private List<CateListBean> mCateList;
	private ImageButton qrcode;
	private TextView intro1, intro2, intro3;
	private LinearLayout onclickll1, onclickll2, onclickll3;
	private TextView titleText;
	private ImageView guanggaowei, guanggao2;
	private int currentItem;
	private TextView search;
	private ImageButton btn_right;
	private MyGridView toolsView;
	private MyListView  defult2List;
	private MyListView sy_stores_lv;
	private RefreshListView refresh_lv;
	private View reFview;
	private MyViewPagerAdapter mygoodPageradapter;
	/**
	 * Index into artiList of the introduction the ticker shows. The timer task advances it.
	 */
	private int lbindex=0;
	private Animation animation;
	/**
	 * Lets the first non-empty list1 reply start the ticker and then turns false. Later refreshes
	 * therefore do not post a second copy of the timer task.
	 */
	private boolean islubo=true;
	private ArrayList<GridView> array;
	/**
	 * Shared by GridViewAdapter, the ticker, the article click handler and load-more, which
	 * appends pages to it.
	 */
	private List<ArticleListBean> artiList;
	private List<EnterpriseBean> storeList;
	/**
	 * Last article page asked for. onLoadMore increments it before each request, and a non-empty
	 * list1 reply resets it to 1.
	 */
	private int page=1;
	private SharedPrefUtil prefUtil;
	// 请求相机
	private static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * Sends every section request as soon as the pager is built, before any view exists. Replies
	 * reach onfinish later, so onfinish needs the views from initView by then.
	 */
	public Index18(Context context) {
		super(context);	
		GoodsListRequest();
		cateClassRequest();
		lbtRequest();//轮播图请求
		guangGaoRequest1();//广告位1请求
		guangGaoRequest2();//广告位2请求	
		cateRequest();
		zxListRequest("", "");
		storeListRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Opens the preferences file named dianzan.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view= View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));	
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent. The scroll listener in initRefresh_lv raises its alpha as the
		// list scrolls.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		reFview=View.inflate(context, gRes.getLayoutId("pager_index18"), null);
		// Added before initRefresh_lv sets the adapter. On older Android releases, ListView
		// rejects headers added after setAdapter.
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools"));
		defult2List = (MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
		sy_stores_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_stores_lv"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		imgv = (ImageView) reFview.findViewById(gRes.getViewId("imgv"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		text=(TextView) reFview.findViewById(gRes.getViewId("text"));
		mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
		index2_goods = (MyGridView) reFview.findViewById(gRes.getViewId("index2_goods"));
		lbtext=(LinearLayout) reFview.findViewById(gRes.getViewId("lbtext"));
		// Order matters here: initViews gives the banner its placeholder adapter, initRefresh_lv
		// wires refresh and scroll, and inData then sends the requests.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		GoodsListRequest();
		cateClassRequest();
		lbtRequest();//轮播图请求
		guangGaoRequest1();//广告位1请求
		guangGaoRequest2();//广告位2请求
		cateRequest();
		zxListRequest("", "");
		storeListRequest();
	
		
	}

	/**
	 * Gives the list an adapter with a count of 0, so the list holds only its header. Listeners
	 * are attached after setAdapter.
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
		refresh_lv.setOnRefreshListener(this);//设置刷新监听
		refresh_lv.setOnLoadListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int scrollY = getScrollY();
			  // Alpha grows linearly with scroll. For example, scrollY 250 gives 250/500 = 0.5 and
			  // scrollY 500 gives 1.
			  image.setAlpha(scrollY/500f);
				
			}
		});
	   
	}
	/**
	 * Estimates the scroll offset by treating every row above as tall as the first visible child.
	 * Example: first visible position 2, child height 300 and top -100 give 100 + 600 - 300 = 400.
	 * An empty list returns 0.
	 */
	public int getScrollY() {
	    View c = refresh_lv.getChildAt(0);
	    if (c == null) {
	      return 0;
	    }
	    int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
	    int top = c.getTop();
	    return - top + firstVisiblePosition * c.getHeight() - c.getHeight();
	  }
	  
	private void initViews(View view) {
		// 初始化ViewPager

		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		// Banner height is screen height divided by 3.15, truncated by the cast. A 1920 px screen
		// gives 609 px.
		layoutParams.height=(int) (ScreenUtils.getScreenHeight(context)/3.15f);
		loopViewPager.setLayoutParams(layoutParams);
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two beans with empty thumb and image_url give the pager pages before the lbt reply
		// arrives. Their click handler opens nothing because image_url is empty.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1=new Def1LbtBean();
		bean1.thumb="";
		bean1.image_url="";
		
		Def1LbtBean bean2=new Def1LbtBean();
		bean2.thumb="";
		bean2.image_url="";
		lbtList.add(bean1);
		lbtList.add(bean2);

		// Uses the application context for inflating pages. Clicks still start activities through
		// the pager's own context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
		
	}
	/**
	 * Pager adapter that inflates a fresh header_viewpager page for each position and loads the
	 * bean's thumb into it. mAdView collects every page it creates. destroyItem removes nothing,
	 * so created pages stay attached to the container.
	 */
	private class MyAdapter extends PagerAdapter{
		private List<Def1LbtBean> lbtList;
		private Context mContext;
		private ArrayList<View> mAdView;
		
		public MyAdapter(Context context,List<Def1LbtBean> lbtList){
			this.mAdView = new ArrayList<View>();
			this.mContext = context;
			this.lbtList = lbtList;
		}
		
		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the page view itself, as instantiateItem returns it.
			return arg0==arg1;
		}
		
	
		@Override
		public Object instantiateItem(ViewGroup collection, final int position) {

			String imageUrl = lbtList.get(position).getThumb();
			
			View view=LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView photo = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			photo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// An empty image_url marks a banner with no link. Otherwise the link and title
					// go to WebViewActivty as the data and title extras.
					if (!lbtList.get(position).image_url
							.equals("")) {

						Intent intent = new Intent(context,
								WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra( "title",lbtList.get(position).title);
						context.startActivity(intent);

					}
				}
			});
			// default_gg shows while the image loads and also replaces it on a load error.
			Picasso.with(context).load(gRes.valueOf(imageUrl)).
					placeholder(gRes.getDrawableId("default_gg")).
					error(gRes.getDrawableId("default_gg")).
					into(photo);
			
			mAdView.add(view);
			collection.addView(view);
			return view;
		}
		@Override
		   public void destroyItem(ViewGroup container, int position, Object object) {		   
		   }
	}

	// 轮播图列表请求
		private  void lbtRequest() {
			// Banner request. The lbt flag routes the reply to the banner branch of onfinish.
			RequestParams params = new RequestParams();
			params.put("act", "ad_app");
			params.put("itemid", "2");
			setRequst(params, "lbt");
		}
		// 轮播图中部广告位1
		private  void guangGaoRequest1() {
			// Request for the first ad image. Its reply goes to the guangGao1 branch, which uses
			// only the first entry.
			RequestParams params = new RequestParams();
			params.put("act", "ad_app");
			params.put("itemid", "7");
			setRequst(params, "guangGao1");
		}
		// 轮播图中部广告位2
		private  void guangGaoRequest2() {
			// Request for the second ad image, routed by the guangGao2 flag and handled like the
			// first.
			RequestParams params = new RequestParams();
			params.put("act", "ad_app");
			params.put("itemid", "8");
			setRequst(params, "guangGao2");
		}
		
		//商家列表
		private void storeListRequest() {
			// Asks for page 1 with 3 stores per page. The storeList1 reply fills sy_stores_lv.
			RequestParams params = new RequestParams();
			params.put("act", "list_store");
			params.put("page", "1");
			params.put("pagenum", "3");
			setRequst(params, "storeList1");
		}	
		/**
		 * First article page of 10 for mid 21. ordertype and orderby carry matching pipe-separated
		 * lists. Callers pass empty catid and keyword.
		 */
		private void zxListRequest(String catid,String keyword) {
			RequestParams params = new RequestParams();
			params.put("act", "list");
			params.put("mid", "21");
			params.put("page", "1");
			params.put("catid", catid);
			params.put("kw", keyword);
			params.put("ordertype", "top|hits");
			params.put("orderby", "desc|desc");
			params.put("pagenum", "10");
			setRequst(params, "list1");
		}
		/**
		 * First 10 goods ordered by hits descending. The goodsList reply fills the index2_goods
		 * grid.
		 */
		private void GoodsListRequest() {
			RequestParams params = new RequestParams();
			params.put("act", "list");
			params.put("mid", "16");
			params.put("page", "1");
			params.put("ordertype", "hits");
			params.put("orderby", "desc");
			params.put("pagenum", "10");
			setRequst(params, "goodsList");
		}
		/**
		 * Same query as zxListRequest but for any page and without the kw parameter. The more flag
		 * makes onfinish append to artiList instead of replacing it.
		 */
		private void listMoreRequest(String catid,String page) {
			RequestParams params = new RequestParams();
			params.put("act", "list");
			params.put("mid", "21");
			params.put("page", page);
			params.put("catid", catid);
			params.put("pagenum", "10");
			params.put("ordertype", "top|hits");
			params.put("orderby", "desc|desc");
			setRequst(params, "more");
		}
		/**
		 * Category columns for mid 16. The mcate reply fills the two featured entries when it has
		 * at least 3 entries.
		 */
		private void cateRequest() {
			RequestParams params = new RequestParams();
			params.put("act", "column");
			params.put("mid", "16");
			params.put("ctype", "2");
			setRequst(params, "mcate");
		}
		/**
		 * Type list whose zxcate reply fills the tools grid, capped at 8 entries.
		 */
		private void cateClassRequest(){
				RequestParams params = new RequestParams();
				params.put("act", "my_type");
				params.put("mname", "mall");
				params.put("ctype", "1");
				setRequst(params, "zxcate");
		   }
	// 处理点击事件
		@Override
		public void setOnclick() {
		
			// Opens MallList for the first mcate category. A null list shows a toast. A list with
			// no entries throws inside the try, and the catch shows the same toast.
			onclickll1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if (mCateList == null) {
							alertToast("抱歉，暂无相关数据");
						} else {
							Intent intent = new Intent(context,
									MallList.class);
							intent.putExtra("id", mCateList.get(0).catid);
							intent.putExtra("name", mCateList.get(0).catname);
							context.startActivity(intent);
						}
					} catch (Exception e) {
						// Catches the index error from a short mCateList as well as failures from
						// starting the activity.
						e.printStackTrace();
						alertToast("抱歉，暂无相关数据");
					}
				}
			});
			// Same as the first panel but reads entry 1, so it needs at least two mcate entries.
			onclickll2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if (mCateList == null) {
							alertToast("抱歉，暂无相关数据");
						} else {
							Intent intent = new Intent(context,
									MallList.class);
							intent.putExtra("id", mCateList.get(1).catid);
							intent.putExtra("name", mCateList.get(1).catname);
							context.startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
						alertToast("抱歉，暂无相关数据");
					}
				}
			});
			index2_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(context,MallShow.class);
					// Positions line up with mallList because the grid's adapter was built from
					// that same list in the goodsList branch.
					intent.putExtra("id",mallList.get(position).itemid);
					context.startActivity(intent);
				}
			});
			
			// 扫描二维码
			qrcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The cast requires the context to be MainActivity. The scan result comes back
					// to that activity's onActivityResult with REQUEST_CODE_SCAN.
					Intent intent = new Intent(context, CaptureActivity.class);
					
					((MainActivity) context).startActivityForResult(intent,
							REQUEST_CODE_SCAN);
				
				}
			});
			//个人中心
			btn_right.setOnClickListener(new View.OnClickListener() {
					  
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, Center_Index.class);
					context.startActivity(intent);
					
				}
			});
			defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					Intent intent = new Intent(context, ArticleShow.class);
					try {
					
					// The id comes from the clicked article. The catid always comes from the first
					// tools category, so a null or empty cateList throws, the catch swallows it
					// and nothing opens.
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", cateList.get(0).catid);
					context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}			
				}

			});
			toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private CateListBean goodsBean;

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Reads the same cateList the tools adapter shows. It passes typeid as the
					// mycatid extra, unlike the panels, which pass catid as id.
					goodsBean = cateList.get(position);
					if (goodsBean != null) {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("mycatid", goodsBean.typeid);
						intent.putExtra("name", goodsBean.typename);
						context.startActivity(intent);
					}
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
		 * Dispatches a reply by the flag its request was sent with. Each branch replaces only its
		 * own section's list and adapter. Unknown flags fall through to the final
		 * onRefreshComplete.
		 */
		@Override
		protected void onfinish(String respones, String flag) {
			
			if(flag.equals("lbt")) {
				lbtList = JSON.parseArray(respones, Def1LbtBean.class);
				// The running adapter holds its own list reference, so an empty or null reply
				// leaves the old banner pages showing.
				if (lbtList != null && lbtList.size() > 0)
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
			}else if(flag.equals("guangGao1")){
				try {
					// This local list hides the lbtList field. Only its first entry is used, and
					// an empty reply throws into the catch, leaving the image as it was.
					final List<Def1LbtBean> lbtList = JSON.parseArray(respones, Def1LbtBean.class);
					Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).
									   placeholder(gRes.getDrawableId("default_gg")).
									   error(gRes.getDrawableId("default_gg")).
									   into(guanggao);
					// The listener captures this reply's list, so each new reply installs a
					// listener bound to its own data.
					guanggao.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								if (!lbtList.get(0).image_url
										.equals("")) {
	
									Intent intent = new Intent(context,
											WebViewActivty.class);
									intent.putExtra("data", lbtList.get(0).image_url);
									intent.putExtra( "title",lbtList.get(0).title);
									context.startActivity(intent);
	
								}
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(flag.equals("guangGao2")){
				try {
					// Mirrors the guangGao1 branch for the second ad image and its own captured
					// list.
					final List<Def1LbtBean> lbtList = JSON.parseArray(respones, Def1LbtBean.class);
					Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).
									   placeholder(gRes.getDrawableId("default_gg")).
									   error(gRes.getDrawableId("default_gg")).
									   into(guanggao2);
					guanggao2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								if (!lbtList.get(0).image_url
										.equals("")) {
	
									Intent intent = new Intent(context,
											WebViewActivty.class);
									intent.putExtra("data", lbtList.get(0).image_url);
									intent.putExtra( "title",lbtList.get(0).title);
									context.startActivity(intent);
	
								}
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (flag.equals("zxcate")) {
				List<CateListBean> list = JSON.parseArray(respones, CateListBean.class);
				if (list != null && list.size() > 0) {
					// cateList, which the tools' cells and clicks read, is replaced only together
					// with their adapter, so an empty reply keeps the tools on screen.
					cateList = list;
					// 最多保留8个分类
					if (cateList.size() > 8) {
						// Trims from the end down to index 7. For example, 11 entries removes
						// indices 10, 9 and 8, leaving the first 8.
						for (int i = cateList.size() - 1; i > 7; i--) {
							cateList.remove(i);
						}

					}
					// ToolsViewAdapter counts through the list passed here but reads cells from
					// the cateList field. Both are the same object at this point.
					toolsViewAdapter = new ToolsViewAdapter<CateListBean, CateListBean>(
							cateList, context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			}else if (flag.equals("mcate")) {
				// Stored even when shorter than 3, so the panel clicks read it, and their catch
				// handles a missing index. setData reads only entries 0 and 1 but runs only for 3
				// or more.
				mCateList = JSON.parseArray(respones, CateListBean.class);
				if (mCateList != null && mCateList.size() >= 3)
					setData(mCateList);
			}else if(flag.equals("storeList1")){
				List<EnterpriseBean> list = null;
				try {
					// A parse failure leaves list null, so the store section keeps its old rows.
					list = JSON.parseArray(respones, EnterpriseBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// storeList, which the store rows' clicks read, is replaced only together with
				// their adapter.
				if(list!=null&&list.size()>0){
						storeList = list;
						myListAdapter = new MyListAdapter(storeList);
						sy_stores_lv.setAdapter(myListAdapter);
					}
			}else if (flag.equals("list1")) {
				

				List<ArticleListBean> list = JSON.parseArray(respones, ArticleListBean.class);
				// An empty or unparsable first page shows the toast and stops load-more. artiList
				// is replaced only together with the adapter that shows it, so the old adapter and
				// the ticker go on reading the list on screen.
				if (list == null || list.size() <= 0) {
					alertToast("抱歉，暂无相关数据");
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				} else {
					artiList = list;
					if(islubo){
						// The first task run comes 3000 ms after the first non-empty article list.
						// After that, the task reposts itself.
						mHandler.postDelayed(mImageTimerTask, 3000);
						islubo=false;
					}
					
					// Built on artiList, which is also the list that load-more appends to and the
					// ticker reads.
					gridViewAdapter = new GridViewAdapter<Object,ArticleListBean>(artiList, context);
					defult2List.setAdapter(gridViewAdapter);
					// A new first page: load-more goes on from page 2 again. The first list asks
					// for 10 items, as each further page does. Fewer than 10 means no further
					// page, so load-more is switched off straight away.
					page = 1;
					refresh_lv.setCanLoadMore(true);
					if (artiList.size() < 10) {
						refresh_lv.onLoadMoreComplete();
						refresh_lv.setCanLoadMore(false);
					}

				}
			}else if (flag.equals("more")) {
				List<ArticleListBean> artiList3 = JSON.parseArray(respones, ArticleListBean.class);
				// A page of exactly 10 items means more may follow. Any other size stops load-more
				// and still appends what arrived.
				if (artiList3.size() != 10) {
					alertToast("抱歉，暂无相关数据");
					refresh_lv.setCanLoadMore(false);
				}
				for (ArticleListBean m: artiList3) {
					// Appends into the list the current gridViewAdapter reads, so
					// notifyDataSetChanged is enough to show the new rows.
					artiList.add(m);

				}
				gridViewAdapter.notifyDataSetChanged();
				refresh_lv.onLoadMoreComplete();
				
			}else if (flag.equals("goodsList")) {
				List<MallBean> list = null;
				try {
					// A parse failure is swallowed and leaves list null, so the goods grid keeps
					// its old content.
					list = JSON.parseArray(respones, MallBean.class);
				} catch (Exception e) {

				}
				// mallList, which the goods clicks read, is replaced only together with the
				// grid's adapter.
				if (list != null && list.size() > 0) {
					mallList = list;
					MallListAdapter mallListAdapter = new MallListAdapter(mallList);
					index2_goods.setAdapter(mallListAdapter);
				}
			}
			// Runs after every branch. After a refresh, the first of the eight replies to arrive
			// ends the refresh indicator.
			refresh_lv.onRefreshComplete();
		}
		class hoder{
			GridView gv,gv1;
			
		}
		/**
		 * Fills the two featured panels from entries 0 and 1. Images are resized to 200 by 200 and
		 * passed through CircleTransform. Any failure, such as a missing entry, is caught and
		 * printed.
		 */
		private void setData(List<CateListBean> mCateList2) {
			try {
				title1.setText(mCateList2.get(0).catname);
				title2.setText(mCateList2.get(1).catname);
				intro1.setText(mCateList2.get(0).introduce);
				intro2.setText(mCateList2.get(1).introduce);
				Picasso.with(context).load(gRes.valueOf(mCateList2.get(0).thumb)).
				resize(200, 200).
				transform(new CircleTransform()).
				placeholder(gRes.getDrawableId("defaultbj")).
				error(gRes.getDrawableId("defaultbj")).
				into(image1);
				
				Picasso.with(context).load(gRes.valueOf(mCateList2.get(1).thumb)).
				resize(200, 200).
				transform(new CircleTransform()).
				placeholder(gRes.getDrawableId("defaultbj")).
				error(gRes.getDrawableId("defaultbj")).
				into(image2);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		//设置点
		private void setpoint(final int poin) {
			// Replaces viewPager2's page listener with one whose callbacks do nothing. The poin
			// argument is not read.
			viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				private int previousPosition;
				private int currentPosition;

				@Override
				public void onPageScrolled(int i, float v, int i2) {
				}

				@Override
				public void onPageSelected(int position) {
					
						
					
				}

				@Override
				public void onPageScrollStateChanged(int i) {
				
				}
			});
		}

		@Override
		public void onPageSelected(int arg0) {
			// Records the selected banner page. The banner pager's listener was set to this object
			// in initViews.
			currentItem=arg0;
			oldPosition =arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		/**
		 * Field bag shared by the adapters. Each getView that uses it creates a new one, fills
		 * only the fields that row needs and does not attach it to the row view.
		 */
		public class viewHolder {
			public ImageView logo;
			public ImageView thumb;
			public ImageView goods_img;
			public ImageView store_img;
			TextView title,author,time,pinglun;
			public TextView storeName;
			public TextView price;
			public TextView tejia;
			public TextView yishou;
			ImageView image;
			public TextView ind;
			public LinearLayout ll;
			public HorizontalListView horizon_list;
			public TextView fans;
			public TextView zxzx;
			public TextView update;
			public TextView dianzan;
			public TextView hits;
			public TextView address;
		}
		/**
		 * Shows the categories after the first three, at most three of them. It expects at least 3
		 * entries.
		 */
		class IndexGridViewAdapter extends BaseAdapter {
			private View inflate;
			List<CateListBean> mCateList;

			public IndexGridViewAdapter(List<CateListBean> mCateList) {
				this.mCateList = mCateList;
			}

			@Override
			public int getCount() {
				// Count is min(size - 3, 3). For example, 5 entries gives 2 and 8 entries gives 3.
				return (mCateList.size() - 3 < 3 ? mCateList.size() - 3 : 3);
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
				ImageView imageView = (ImageView) inflate
						.findViewById(gRes.getViewId("thumb2"));
				TextView mtitle = (TextView) inflate.findViewById(gRes
						.getViewId("mtitile"));
				TextView mintro = (TextView) inflate.findViewById(gRes
						.getViewId("mintro"));
				// The + 3 offset maps grid position 0 to list entry 3.
				mtitle.setText(mCateList.get(position + 3).catname);
				mintro.setText(mCateList.get(position + 3).introduce);
				Picasso.with(context)
						.load(gRes.valueOf(mCateList.get(position + 3).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(imageView);
				return inflate;
			}

		}

		/**
		 * Goods grid adapter that inflates a new item_index_goods_list18 row on each call and
		 * ignores convertView.
		 */
		class MallListAdapter extends BaseAdapter {
			private List<MallBean> mList;

			public MallListAdapter(List<MallBean> mList) {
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
				View view = View.inflate(context,
						gRes.getLayoutId("item_index_goods_list18"), null);
				holder.thumb=(ImageView) view.findViewById(gRes.getViewId("thumb"));
				holder.price=(TextView) view.findViewById(gRes.getViewId("price"));
				holder.title=(TextView) view.findViewById(gRes.getViewId("title"));
				MallBean goodsBean = mList.get(position);
				if (goodsBean != null) {
					Picasso.with(context)
							.load(gRes.valueOf(goodsBean.thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
							.into(holder.thumb);
					// The price is prefixed with a yuan sign. The + "" on the title turns a null
					// title into the text null.
					holder.price.setText("¥" + goodsBean.price);
					holder.title.setText(goodsBean.title + "");
				}
				return view;
			}
		}

		/**
		 * Tools cell adapter. Its count comes from the list handed to MyBaseAdapter, but getView
		 * reads the cateList field of the enclosing pager.
		 */
		class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
			private TextPaint tp;

			public ToolsViewAdapter(List<T> list, Context context) {
				super(list, context);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = View.inflate(context,
						gRes.getLayoutId("index_tools_item18"), null);
				LinearLayout ll_tab = (LinearLayout) view.findViewById(gRes
						.getViewId("ll_tab_bg"));
				TextView name = (TextView) view.findViewById(gRes
						.getViewId("name"));
				ImageView img = (ImageView) view.findViewById(gRes
						.getViewId("img"));
				String thumb = cateList.get(position).thumb;
				// A null or empty thumb uses the mallquantu4 drawable directly. Otherwise Picasso
				// loads the thumb with that drawable as placeholder and error image.
				if (thumb != null) {
					if (thumb.equals("")) {
						img.setImageResource(gRes.getDrawableId("mallquantu4"));
					} else {
						Picasso.with(context).load(gRes.valueOf(thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4"))
								.into(img);
					}
				} else {
					img.setImageResource(gRes.getDrawableId("mallquantu4"));
				}
				name.setText(cateList.get(position).typename);
				return view;
			}

		}
		  /**
		   * Article row adapter. Its type parameters are passed to MyBaseAdapter in swapped order,
		   * and rows are read from the artiList field rather than from the list passed in.
		   */
		  class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

				public GridViewAdapter(List<T> list, Context context) {
					super(list, context);
				}

				/**
				 * These views are overwritten by every getView call, so they hold only the row
				 * built last.
				 */
				private ImageView image1,image;
				private TextView zhiding; 
				private LinearLayout ll;
				TextView title,body,author,time,pinglun;

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					
					View view = View.inflate(context,
							gRes.getLayoutId("zx_gridview_item13"), null);
					image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));
					image=(ImageView) view.findViewById(gRes.getViewId("img"));
					zhiding =(TextView) view.findViewById(gRes.getViewId("zhiding"));
					ll =(LinearLayout) view.findViewById(gRes.getViewId("ll"));
					title=(TextView) view.findViewById(gRes.getViewId("title"));
					body =(TextView) view.findViewById(gRes.getViewId("body"));
					author=(TextView) view.findViewById(gRes.getViewId("copyfrom"));
					time=(TextView) view.findViewById(gRes.getViewId("time"));
					
					// Top value 1 marks a pinned article: the zhiding tag shows and the ll image
					// block hides. image1 is hidden in every branch.
					if (artiList.get(position).top.equals("1")) {
						
						zhiding.setVisibility(View.VISIBLE);
						ll.setVisibility(View.GONE);
						if (artiList.get(position).thumb==null||artiList.get(position).thumb.equals("")) {
						image1.setVisibility(View.GONE);
							
						}else{
							image1.setVisibility(View.GONE);
						}
						
					} else {
						zhiding.setVisibility(View.GONE);
						image1.setVisibility(View.GONE);
						ll.setVisibility(View.VISIBLE);
						// An unpinned article without a thumb hides the ll image block. With a
						// thumb, the image loads and the block stays visible.
						if (artiList.get(position).thumb==null||artiList.get(position).thumb.equals("")) {
							ll.setVisibility(View.GONE);
						}else{
							Picasso.with(context)
							.load(gRes.valueOf(artiList.get(position).thumb))
							.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(image);	
							ll.setVisibility(View.VISIBLE);
						}
					}
					title.setText(artiList.get(position).title);
					body.setText(artiList.get(position).introduce);
					author.setText(artiList.get(position).copyfrom);
					String addtime = artiList.get(position).addtime;
					// SimpleDateFormat is created per row and formats in the device's default time
					// zone.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
					// addtime is read as seconds and scaled to milliseconds for Date. For example,
					// 60 becomes 60000 ms. A non-numeric value throws NumberFormatException.
					String time1 = sdf.format(new Date(Long.parseLong(addtime) * 1000L));
					time.setText(time1);
					
					return view;
				}

			}
		  /**
		   * Store list adapter that alternates between two row layouts by position.
		   */
		  class MyListAdapter extends BaseAdapter {
			  private List<EnterpriseBean> mList;
			  public MyListAdapter(List<EnterpriseBean> list) {
				  this.mList = list;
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
				public View getView(final int position, View convertView, ViewGroup parent) {
					viewHolder holder = new viewHolder();
					View view = null;
					// Even positions use item_index_store_list18_1 and odd positions
					// item_index_store_list18, so rows 0, 1, 2 get layouts _1, plain, _1.
					if(position%2==0){
						view = View.inflate(context,
								gRes.getLayoutId("item_index_store_list18_1"), null);
						
					}else{
						view = View.inflate(context,
								gRes.getLayoutId("item_index_store_list18"), null);
					}	
					holder.logo = (ImageView) view.findViewById(gRes.getViewId("logo"));
					holder.goods_img = (ImageView) view
							.findViewById(gRes.getViewId("goods_img"));
					holder.storeName = (TextView) view.findViewById(gRes.getViewId("name"));
					EnterpriseBean storeBean = mList.get(position);
					if (storeBean != null) {
						Picasso
								.with(context)
								.load(gRes.valueOf(storeBean.thumb))
								.placeholder(
										gRes.getDrawableId("defaultbj"))
								.error(gRes.getDrawableId("defaultbj"))
								.into(holder.logo);

						// Shows only the first product image, and only when the store has any.
						if (storeBean.mall_thumb != null
								&& storeBean.mall_thumb.size() > 0) {
									Picasso
									.with(context)
									.load(gRes.valueOf(storeBean.mall_thumb.get(0).thumb))
									.placeholder(
											gRes.getDrawableId("defaultbj"))
									.error(gRes.getDrawableId("defaultbj"))
									.into(holder.goods_img);
								
						}						
						holder.storeName.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, EnterpriseShow.class);
								// Reads the storeList field at click time, which holds the same
								// list as mList while this adapter is installed.
								intent.putExtra("id",storeList.get(position).userid);
								context.startActivity(intent);
								
							}
						});
						
					}
					return view;
				}

			}
		
		   @Override
		public void onRefresh() {
			 // Reruns all requests. The list1 reply then resets page and re-enables load-more.
			 inData(mPosition);
			
		}
		   @Override
			public void onLoadMore() {
			   	// Increments page before asking, so the first load-more requests page 2. A failed
			   	// request still leaves page advanced.
			   	page++;
				listMoreRequest("",page+"");	
			}
		   
		   /**
		    * Bound to the Looper of the thread that constructs the pager, so the ticker task runs
		    * on that thread.
		    */
		   private Handler mHandler = new Handler();
		   private Runnable mImageTimerTask = new Runnable() {
				
				
				@Override
				public void run() {
					// Advances lbindex through artiList and wraps to 0. With 4 articles the
					// sequence is 0,1,2,3,0. The task reposts itself, so it keeps running every
					// 3000 ms once started, until the activity is destroyed. Articles appended by
					// load-more join the cycle.
					if (lbtext == null || ((Activity) context).isDestroyed())
						return;
					// With artiList of size 1, lbindex stays 0, and the ticker replays the same
					// introduction.
					if(lbindex<artiList.size()-1){
						lbindex++;
					}else{
						lbindex=0;
					}
					aphltext(lbtext,lbindex);					
					// Reposts only after a run that was not stopped by the check above.
					mHandler.postDelayed(mImageTimerTask, 3000);
				}
			};
			
			
			/**
			 * Plays anim1to0 on the ticker row, then, when it ends, sets the text to article i's
			 * introduction and plays anim0to1. The text changes only between the two animations.
			 */
			protected void aphltext(final View newscontent,final int i) {
				
				
				 // A new Animation and listener are made on each call, replacing the previous one
				 // in the animation field.
				 animation = AnimationUtils.loadAnimation(context, R.anim.anim1to0);
				animation.setFillAfter(true);  //完成后保持状态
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
						// Makes the row visible before the second animation starts.
						newscontent.setVisibility(View.VISIBLE);
						// Reads artiList when the first animation ends, not when it was scheduled,
						// so it uses the current list with index i.
						text.setText(artiList.get(i).introduce);
						animation2 = AnimationUtils.loadAnimation(context, R.anim.anim0to1);
						newscontent.startAnimation(animation2);
						
					}
					
				});
			}
}
