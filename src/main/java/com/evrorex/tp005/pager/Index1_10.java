/*
 * Builds a home page whose banner carousel, function menu, mall categories, goods strip, five
 * article slots and bottom ad all sit in the header of a pull-to-refresh list. initView inflates
 * the views and seeds the carousel with placeholders. inData then sends eight tagged requests
 * through setRequst, and onfinish routes each reply by its tag into fields and adapters. The click
 * handlers set up in setOnclick read those same fields (beans, artiList, comcateList, uscateList,
 * mallCateList), so a click only does something useful after the matching reply has arrived.
 * onRefresh repeats inData, and onPageSelected keeps the dot row in step with the carousel.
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
 * One object serves as the refresh listener and as the banner page-change listener; the same
 * onPageSelected, onPageScrolled and onPageScrollStateChanged methods satisfy both the ViewPager
 * and LazyViewPager listener interfaces.
 */
public class Index1_10 extends BasePager implements RefreshListView.OnRefreshListener, ViewPager.OnPageChangeListener, LazyViewPager.OnPageChangeListener{
	
	/**
	 * Passed with the scan intent to MainActivity.startActivityForResult, so the scan result is
	 * delivered to MainActivity under request code 0, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	
	private RefreshListView refresh_lv;
	private MyGridView toolsView, mall_cate;
	private HorizontalListView defult2List;
	private HorizontalListView sy_news_lv;
	
	private ToolsViewAdapter toolsViewAdapter;
	private MallListAdapter goodsListAdapter;
	private MallListAdapter1 jiListAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	
	private Animation animation;  // 动画
	private LinearLayout lldot;
	// 设置当前页和以前的页
	private int currentItem;
	private int oldPosition;
	
	private LoopViewPager loopViewPager;// 自动翻页对象
	private ImageButton btn_right, qrcode;
	private TextView search;
	private ImageView guanggao;
	private ImageView image;
	// 数据部分
	private ArrayList<TongYongBean> beans;
	private List<TongYongBean> tongYongBeans;
	private List<Def1LbtBean> lbtList;
	/**
	 * Articles from the latest non-empty "list1" reply; the five news slots read indexes 0 to 4 of
	 * it.
	 */
	private List<ArticleListBean> artiList;
	private List<CateListBean> cateList, comcateList, uscateList;
	private List<EnterpriseBean> storeList;
	private List<MallBean> mallList;
	private List<CateListBean> mallCateList;
	private MyGridView defult1List;
	private TextView name1, name2, name3, name4, name5,
	ind1, ind2, ind3, ind4, ind5;
	private ImageView img1,img2,img3,img4,img5;
	private LinearLayout  news1,news2,news3,news4,news5;
	/**
	 * Last position given to inData; initView and onRefresh pass it back, so every reload repeats
	 * the same request set.
	 */
	private int mPosition;// 记录当前项
	private int itemid;
	private int clickIndex = 0;

	private String mCatid = "";

	private SharedPrefUtil prefUtil;
	// 电话号码
	private String phoneString = "";
	private View reFview;
	private List<Def1LbtBean> guanggaoList;

	/**
	 * Sends the same eight requests as inData; each reply arrives in onfinish under the tag it was
	 * sent with.
	 */
	public Index1_10(Context context) {
		super(context);
		lbtRequest();
		mallcateRequest();
		cateRequest();
		guangGaoRequest1();
		GoodsListRequest();
		zxListRequest("","");
		aboutusRequest();
		companyRequest();
	}

	
	

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");

		// The outer layout holds only the top bar buttons and the list. Every other section lives
		// in reFview, which becomes the list header so that it scrolls and refreshes together with
		// the list.
		View view = View.inflate(context, gRes.getLayoutId("index_2_1"),
				null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		// 扫码
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		// 搜索
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index_gn10"), null);
		refresh_lv.addHeaderView(reFview);
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));

		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		name1 = (TextView) reFview.findViewById(gRes.getViewId("name1"));
		name2 = (TextView) reFview.findViewById(gRes.getViewId("name2"));
		name3 = (TextView) reFview.findViewById(gRes.getViewId("name3"));
		name4 = (TextView) reFview.findViewById(gRes.getViewId("name4"));
		name5 = (TextView) reFview.findViewById(gRes.getViewId("name5"));

		ind1 = (TextView) reFview.findViewById(gRes.getViewId("ind1"));
		ind2 = (TextView) reFview.findViewById(gRes.getViewId("ind2"));
		ind3 = (TextView) reFview.findViewById(gRes.getViewId("ind3"));
		ind4 = (TextView) reFview.findViewById(gRes.getViewId("ind4"));
		ind5 = (TextView) reFview.findViewById(gRes.getViewId("ind5"));

		img1 = (ImageView) reFview.findViewById(gRes.getViewId("img1"));
		img2 = (ImageView) reFview.findViewById(gRes.getViewId("img2"));
		img3 = (ImageView) reFview.findViewById(gRes.getViewId("img3"));
		img4 = (ImageView) reFview.findViewById(gRes.getViewId("img4"));
		img5 = (ImageView) reFview.findViewById(gRes.getViewId("img5"));


		news1 = (LinearLayout) reFview.findViewById(gRes.getViewId("news1"));
		news2 = (LinearLayout) reFview.findViewById(gRes.getViewId("news2"));
		news3 = (LinearLayout) reFview.findViewById(gRes.getViewId("news3"));
		news4 = (LinearLayout) reFview.findViewById(gRes.getViewId("news4"));
		news5 = (LinearLayout) reFview.findViewById(gRes.getViewId("news5"));

		mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
		defult2List = (HorizontalListView) reFview.findViewById(gRes.getViewId("defult2List"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		// initViews assigns loopViewPager and fills lldot, and both lbtRequest and the "lbtindex1"
		// branch of onfinish use them, so it has to run before any request goes out.
		initViews(reFview);



		initRefresh_lv();
		// Called after the refresh listener is attached, so the replies to these requests can end
		// the refresh state through onfinish.
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		mPosition = position;
		lbtRequest();
		mallcateRequest();
		cateRequest();
		guangGaoRequest1();
		GoodsListRequest();
		zxListRequest("","");
		aboutusRequest();
		companyRequest();
	}

	/**
	 * The adapter reports zero rows, so the list shows nothing but its header; it is set so that
	 * RefreshListView can offer pull-to-refresh over the header sections.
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

	/*
	 * 滚动的距离
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight()
				- c.getHeight();
	}

	// 循环轮播

	private void initViews(View view) {
		// Seeds the carousel with two placeholder banners so the pager and its dots exist before
		// the "lbtindex1" reply replaces them.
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
		
		// The dots are rebuilt from scratch, one per banner, each with a 10 px left margin and the
		// unselected drawable; none is marked current until onPageSelected runs.
		lldot.removeAllViews();
		for (Def1LbtBean def1LbtBean : lbtList) {
			ImageView image = new ImageView(context);
			image.setBackgroundResource(gRes.getDrawableId("btn"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			image.setLayoutParams(params);
			lldot.addView(image);

			lldot.setGravity(Gravity.CENTER);
		}
		
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	private int lbindex = 0;
	private boolean islubo = true;

	/**
	 * 轮播广告图片
	 */
	 
	private void lbtRequest() {
		// Dereferences loopViewPager, which only initViews assigns. Its reply is handled under
		// "lbtindex1", where the carousel and its dots are rebuilt.
		loopViewPager.isStop = true;
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbtindex1");
	}
	
	/**
	 * 底部广告图片
	 */
	 
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		// Handled under "guangGao1": only the first returned ad is shown, in the guanggao image at
		// the bottom of the header.
		setRequst(params, "guangGao1");
	}

	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		// Handled under "goodsList"; the parsed goods feed the horizontal defult2List strip.
		setRequst(params, "goodsList");
	}

	/**
	 * Both arguments are ignored: every call asks for mid 21 with pagenum 10, and the reply is
	 * handled under "list1", which fills the five news slots.
	 */
	private void zxListRequest(String catid, String labelArticle) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	/**
	 * 一级分类
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("ctype", "4");
		// Handled under "mainmenu", where the reply becomes the function menu in toolsView.
		setRequst(params, "mainmenu");
	}

	/**
	 * 一级分类
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		// Handled under "mallcate1"; the result backs both the mall_cate grid and its click
		// handler.
		setRequst(params, "mallcate1");
	}
	
	/**
	 * 企业简介
	 */
	private void companyRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("is_show", "1");
		// Differs from aboutusRequest only by is_show=1 and its tag. Both send the siteid string
		// resource as userid.
		params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "company");
	}
	
	/**
	 * 关于我们
	 */
	private void aboutusRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "show_store");
		params.put("type", "6");
		params.put("userid", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid));
		setRequst(params, "aboutus");
	}

	@Override
	public void setOnclick() {


		// Casts context to MainActivity, so a click throws a ClassCastException if this pager was
		// built with any other Context.
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);

				context.startActivity(intent);
			}
		});

		mall_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, MallList.class);
				// mallCateList is the list the adapter was built from, set by the last "mallcate1"
				// response with entries, so positions match.
				intent.putExtra("id", mallCateList.get(position).catid);
				intent.putExtra("name", mallCateList.get(position).catname);
				context.startActivity(intent);
			}
		});

		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Dispatches on the entry's mid, not on its position, so server order does not
				// matter; a mid with no case does nothing. Menu targets open through startAct,
				// after its delay.
				switch (beans.get(position).mid) {
					case 0:
						startAct(Home.class);
						break;

					case 2:// 个人中心
						startAct(Center_Index.class);

						break;
					case 4:// 企业名录
						startAct(EnterpriseList.class);
						break;
					case 5:// 卖盘
						startAct(SellList.class);
						break;
					case 6:// 求购
						startAct(BuyList.class);
						break;
					case 7:// 供应报价
						startAct(QuoteList.class);
						break;
					case 8:// 产品展厅
						startAct(ExhibitList.class);
						break;
					case 9:// 人才中心
						startAct(JobList.class);
						break;
					case 21:// 最新资讯
						startAct(ArticleList.class);
						break;
					case 22:// 招商加盟
						startAct(InfoList.class);
						break;
					case 13:// 品牌
						startAct(BrandList.class);
						break;
					case 19:// 分类
						startAct(Category.class);
						break;
					case 16:// 商城
						startAct(Mall.class);
						break;
					case 100:// 企业简介
						try{
							// Clears every flag and then flags only the first category, and
							// CompanyShow gets id 0 along with the whole list. A null or empty
							// list, left by a missing or failed "company" reply, throws here and
							// ends in the toast instead.
							for (int i = 0; i < comcateList.size(); i++) {
								comcateList.get(i).flag = false;
							}
							comcateList.get(0).flag = true;
							Intent intent = new Intent(context, CompanyShow.class);
							intent.putExtra("id", 0);
							intent.putExtra("data",
									(Serializable) comcateList);
							context.startActivity(intent);
						}catch (Exception e) {
							e.printStackTrace();
							alertToast("暂无数据");
						}


						break;
					case 101:// 关于我们
						try{
							// Same flow as the company entry, but it uses the "aboutus" reply; a
							// null or empty list ends in the toast.
							for (int i = 0; i < uscateList.size(); i++) {
								uscateList.get(i).flag = false;
							}
							uscateList.get(0).flag = true;
							Intent intent = new Intent(context, CompanyShow.class);
							intent.putExtra("id", 0);
							intent.putExtra("data",
									(Serializable) uscateList);
							context.startActivity(intent);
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
		
		
		// Slot n opens the article at index n-1 of artiList with an empty catid. If artiList is
		// null or shorter than n, the exception is printed and nothing opens.
		news1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(0).itemid);
					intent.putExtra("catid", "");
				    context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});		
		news2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(1).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		});
		news3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(2).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}	
				
			}
		});
		news4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(3).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		});
		news5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(4).itemid);
					intent.putExtra("catid", "");
				    context.startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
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
	 * 获取数据
	 */
	@Override
	protected void onfinish(String json, String tag) {
		if (tag.equals("lbtindex1")) {// 轮播图片

			// Replies of 8 characters or fewer leave the current banners and dots unchanged.
			if (json.length() > 8) {
				// The field and the dot row are replaced before the size checks, so a parsed empty
				// or null list clears the dots while the pager keeps its old adapter.
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				lldot.removeAllViews();
				if (lbtList != null) {
					if (lbtList.size() > 0) {
						for (Def1LbtBean def1LbtBean : lbtList) {
							ImageView image = new ImageView(context);
							image.setBackgroundResource(gRes
									.getDrawableId("btn"));
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);  
							params.setMargins(10, 0, 0, 0);
							image.setLayoutParams(params);
							lldot.addView(image);
							lldot.setGravity(Gravity.CENTER);
						}

						loopViewPager.stopImageTimerTask();
						loopViewPager.setAdapter(new  MyAdapter(context,lbtList));
					}
				}
			}
		} else if (tag.equals("mallcate1")) {// 分类
			// An empty list keeps the previous adapter and the list it was built from.
			List<CateListBean> list = JSON.parseArray(json, CateListBean.class);
			if (list != null) {
				if (list.size() > 0) {
					mallCateList = list;
					MallCateAdapter adapter = new MallCateAdapter(mallCateList);
					mall_cate.setAdapter(adapter);
				}
			}
		} else if (tag.equals("goodsList")) {// 商品列表
			try {
				// If parsing throws, mallList keeps its previous value and the strip is rebuilt
				// from the old goods.
				mallList = JSON.parseArray(json, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mallList != null && mallList.size() > 0) {
				jiListAdapter = new MallListAdapter1(mallList);
				defult2List.setAdapter(jiListAdapter);
			}
		}
		else if (tag.equals("mainmenu")) {// 公共列表接口一级
			try {
				// Example: three entries with settings "1", "0", "1" give [company(100), first,
				// third, about(101)], four cells in all. A parse failure or a null setting throws,
				// and the catch leaves the previous beans and menu in place.
				tongYongBeans = JSON.parseArray(json, TongYongBean.class);
				 
				ArrayList<TongYongBean> list = new ArrayList<TongYongBean>();

				for (int i = 0; i < tongYongBeans.size(); i++) {
					// Only entries whose setting is "1" are shown; a null setting throws and the
					// catch leaves the previous menu and beans in place.
					if (tongYongBeans.get(i).setting.equals("1")) {
						list.add(tongYongBeans.get(i));
					}
				}

				TongYongBean bean = new TongYongBean();
				bean.mid = 100;
				bean.name = "企业简介";
				
				TongYongBean bean1 = new TongYongBean();
				bean1.mid = 101;
				bean1.name = "关于我们";
				// The company entry always goes first and the about entry always goes last;
				// ToolsViewAdapter relies on this order to give them their fixed icons.
				list.add(0, bean);
				list.add(bean1);
				if (list != null) {
					beans = list;
					toolsViewAdapter = new ToolsViewAdapter<TongYongBean, Object>(
							beans,context);
					toolsView.setAdapter(toolsViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}else if (tag.equals("mainlist")) {// 电话号码
			try {
				JSONObject jsonObject = new JSONObject(json);
				
				if (jsonObject != null) {
					phoneString = jsonObject.getString("item_value");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}  else if (tag.equals("aboutus")) {// 关于我们
			try {
				// A failed parse keeps the previous uscateList, which the "关于我们" menu entry hands
				// to CompanyShow.
				uscateList = JSON.parseArray(json, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (tag.equals("list1")) {// 资讯列表
			// artiList is replaced before any slot is filled, so the news click handlers use the
			// new list even if filling the slots fails partway.
			List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
			if (list != null && list.size() > 0) {
				artiList = list;
				try {
					// The first two slots stack their text one character per line: a newline is
					// inserted at every odd index of the growing buffer. For "abc", a newline goes
					// in at index 1, giving "a\nbc", then at index 3, giving "a\nb\nc", and the
					// loop stops at index 5, which is the length.
					StringBuffer sb = new StringBuffer(artiList.get(0).title.toString());
					for(int i=1;i<sb.length();i+=2){
						sb.insert(i,'\n');
					}
					StringBuffer sb1 = new StringBuffer(artiList.get(0).introduce.toString());
					for(int i=1;i<sb1.length();i+=2){
						sb1.insert(i,'\n');
					}
					name1.setText(sb);
					ind1.setText(sb1);
					Picasso.with(context).load(gRes.valueOf(artiList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img1);

				   StringBuffer sb2 = new StringBuffer(artiList.get(1).title.toString());
					for(int i=1;i<sb2.length();i+=2){
						sb2.insert(i,'\n');
					}
					StringBuffer sb3 = new StringBuffer(artiList.get(1).introduce.toString());
					for(int i=1;i<sb3.length();i+=2){
						sb3.insert(i,'\n');
					}
					name2.setText(sb2);
					ind2.setText(sb3);
					Picasso.with(context).load(gRes.valueOf(artiList.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img2);
					
					// Slots 3 to 5 take the text as it is. A reply with fewer than five articles
					// throws at the first missing index, so slots filled before that show new
					// content and the rest keep their old content.
					name3.setText(artiList.get(2).title.toString());
					ind3.setText(artiList.get(2).introduce.toString());
					Picasso.with(context).load(gRes.valueOf(artiList.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img3);
					name4.setText(artiList.get(3).title.toString());
					ind4.setText(artiList.get(3).introduce.toString());
					Picasso.with(context).load(gRes.valueOf(artiList.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img4);
					name5.setText(artiList.get(4).title.toString());
					ind5.setText(artiList.get(4).introduce.toString());
					Picasso.with(context).load(gRes.valueOf(artiList.get(4).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img5);
				} catch (Exception e) {
					e.printStackTrace();
				
				}

			}
		}else if (tag.equals("company")) {// 企业简介
			
			try {
				// A failed parse keeps the previous comcateList, which the "企业简介" menu entry hands
				// to CompanyShow.
				comcateList = JSON.parseArray(json, CateListBean.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if (tag.equals("guangGao1")) {// 底部广告
			
			try {
				// This local list hides the banner field of the same name, and only its first
				// entry is used. An empty or null reply throws before a new click listener is set,
				// so any earlier listener stays in place.
				final List<Def1LbtBean> lbtList =  JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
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
			
		}
		// Reached for every reply, so onRefreshComplete is called once for each of the eight
		// requests per load.
		refresh_lv.onRefreshComplete();
	}

	


/**
 * Pages the banners of the list it was built with; each banner reply creates a new adapter rather
 * than changing this one.
 */
private class MyAdapter extends PagerAdapter {
	private ArrayList<View> mAdView = new ArrayList<View>();
	private Context mContext;
	private List<Def1LbtBean> lbtList;
	public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
		super();
		this.mContext = mContext;
		this.lbtList = lbtList;
		
	}

	@Override
	public int getCount() {

		// Also the number of dots built in onfinish and initViews for the same list, so page
		// positions and dot indexes line up.
		return lbtList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so comparing identity is
		// enough.
		return view == object;
	}

	/**
	 * Nothing to do here: the LoopViewPager this is set on removes a page it releases.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// 轮播
		String imageUrl = lbtList.get(position).getThumb();

		View view = LayoutInflater.from(mContext).inflate(
				gRes.getLayoutId("header_viewpager"), null);
		ImageView image = (ImageView) view.findViewById(gRes
				.getViewId("header_imageview"));
		Picasso.with(context).load(gRes.valueOf(imageUrl))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(image);
		// Tapping a banner opens its image_url in WebViewActivty with the banner's title, and does
		// so only when image_url is not empty.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!lbtList.get(position).image_url.equals("")) {
					Intent intent = new Intent(context,
							WebViewActivty.class);
					intent.putExtra("data", lbtList.get(position).image_url);
					intent.putExtra("title", lbtList.get(position).title);
					context.startActivity(intent);
				}

			}
		});

		// A new page is inflated on every call and added here, and the same view is returned as
		// the page key.
		container.addView(view);

		return view;
	}

}

	/*
	 * 功能菜单适配器
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		private TextPaint tp;

		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Cells read from the outer beans field, not the adapter's own list; the two match
			// because onfinish builds this adapter from beans. A new view is inflated on every
			// call.
			View view = View.inflate(context,
					gRes.getLayoutId("tanchuang_listview_item"), null);
			LinearLayout rl = (LinearLayout) view.findViewById(gRes
					.getViewId("rl"));
			ImageView image = (ImageView) view.findViewById(gRes
					.getViewId("image"));

			TextView name = (TextView) view.findViewById(gRes
					.getViewId("name"));
			name.setTextColor(Color.parseColor("#555555"));
			rl.setBackgroundColor(Color.parseColor("#ffffff"));
			// A null or empty thumb shows the default menu icon; any other value is loaded by
			// Picasso with that icon as placeholder and error image.
			String imageUrl = beans.get(position).thumb;
			if (imageUrl != null) {
				if (imageUrl.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context)
							.load(gRes.valueOf(imageUrl))
							.placeholder(gRes.getDrawableId("mallquantu1"))
							.error(gRes.getDrawableId("mallquantu1"))
							.into(image);
				}
			} else {
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}

			// The first and last cells are the two entries added locally, so they get fixed icons
			// that override whatever was set above.
			if (position == 0) {
				image.setImageResource(gRes.getDrawableId("companyprofile5"));
			} else if (position == beans.size() - 1) {
				image.setImageResource(gRes.getDrawableId("aboutus5"));
			}
			name.setText(beans.get(position).name);

			return view;
		}

	}

	/**
	 * Each cell takes its thumbnail and title from artiList at the same position, not from the
	 * list passed to the constructor.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView title;
		private TextView author;
		private TextView body;
		private LinearLayout ll;
		private TextView pinglun;
		private ImageView image, zhiding;
		private TextView time;

		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item_8"), null);

			image = (ImageView) view.findViewById(gRes.getViewId("img"));

			title = (TextView) view.findViewById(gRes.getViewId("title"));
			
			Picasso.with(context)
			.load(gRes.valueOf(artiList.get(position).thumb))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
					.into(image);
			title.setText(artiList.get(position).title);
			
			return view;
		}

	}
	
	class MallListAdapter extends BaseAdapter{

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			// Shows at most the first two goods: 5 goods give 2 rows, 1 good gives 1 row, and an
			// empty list gives none.
			if (mList.size() > 2) {
			return 2;
			}else {
				return mList.size();
			}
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
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn8"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			holder.introduce = (TextView) view.findViewById(gRes.getViewId("introduce"));
			
			MallBean bean = mList.get(position);
			if (bean != null) {
				Picasso
						.with(context)
						.load(gRes.valueOf(bean.thumb))
						.placeholder(
								gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);

				holder.introduce.setText("" + bean.introduce);
				holder.title.setText("" + bean.title);
			}
			return view;
		}	
		
	}
	
	
	class MallListAdapter1 extends BaseAdapter{

		private List<MallBean> mList;

		public MallListAdapter1(List<MallBean> mList) {
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			// Takes the goods that MallListAdapter leaves out: 10 goods give 8 cells, with cell 0
			// showing goods index 2. Two or fewer goods give no cells.
			if (mList.size() > 2) {
			return mList.size()-2;
			}else {
				return 0;
			}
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
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list_gn8_1"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));

			// 前两项不在此列表中显示
			MallBean bean = mList.get(position + 2);
			if (bean != null) {
				
				Picasso
						.with(context)
						.load(gRes.valueOf(bean.thumb))
						.placeholder(
								gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
			}
			return view;
		}	
		
	}
	
	
	
	
	class MallCateAdapter extends BaseAdapter{

		private List<CateListBean> mList;

		public MallCateAdapter(List<CateListBean> mList) {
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
			View view = View.inflate(context, gRes.getLayoutId("item_index_mallcate_list_gn9"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.ind = (TextView) view.findViewById(gRes.getViewId("ind"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			CateListBean bean = mList.get(position);
			if (bean != null) {
				// Category thumbnails are cropped round by CircleTransform and use a round
				// placeholder and error image to match.
				Picasso
						.with(context)
						.load(gRes.valueOf(bean.thumb))
						.placeholder(
								gRes.getDrawableId("defaultbj_yuan"))
						.error(
								gRes.getDrawableId("defaultbj_yuan"))
						.transform(new CircleTransform())
						.into(holder.thumb);
				holder.ind.setText(bean.introduce);
				holder.title.setText(bean.catname);
			}
			return view;
		}	
		
	}
	
	
	/**
	 * Plain holder of view references. Each adapter fills only the fields its own layout has, and
	 * a new holder is made on every getView because every call inflates a new view.
	 */
	public class viewHolder {
		TextView title, time, author, pinglun;
		public TextView price;
		public TextView storeName;
		public LinearLayout ll;
		public ImageView logo;
		public ImageView thumb;
		public LinearLayout img_ll;
		public ImageView store_img;
		public TextView address;
		public TextView yishou;
		public TextView fans;
		public TextView ind;
		public RelativeLayout item;
		public TextView tejia;
		public TextView introduce,dianzan;
		public HorizontalListView horizon_list;
		public LinearLayout show_ll;
		public TextView hits,update;
		public TextView zxzx;
	}

	@Override
	public void onRefresh() {
		// Reloads all eight sections with the stored position; the replies arrive in onfinish,
		// which ends the refresh state.
		inData(mPosition);
	}

	/*
	 * 延迟打开页面
	 */
	private void startAct(final Class<?> claz) {
		// Opens the target after 300 ms. The Handler is bound to the calling thread's looper,
		// which for the menu click listeners is the UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(
						context.getApplicationContext(),
						claz);
				context.startActivity(intent);
			}
		}, 300);
	}


	// 页面选择
	@Override
	public void onPageSelected(int position) {
		// Positions are treated as dot indexes. If a position has no dot, getChildAt returns null,
		// the exception is caught, and oldPosition keeps its previous value. For example, moving
		// from page 0 to page 1 resets dot 0 to btn and sets dot 1 to btn_cur.
		try {
			// 把以前的圆形图片设置为没有选中的样式
			lldot.getChildAt(oldPosition).setBackgroundResource(
					gRes.getDrawableId("btn"));
			// 把当前的圆形图片设置为选中的样式
			lldot.getChildAt(position).setBackgroundResource(
					gRes.getDrawableId("btn_cur"));
			currentItem = position;
			// 将设置好的索引位置设置为以前点的位置
			oldPosition = currentItem;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}


}
