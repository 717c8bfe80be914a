/*
 * Shows a server item list under a pull-to-refresh view whose only content is a header holding a
 * banner image, an eight-cell category grid and the item list. Every request goes through
 * setRequst with a tag, and onfinish dispatches on it: list replaces mList, more appends to it,
 * zscate fills cateList, city fills cityList and pctb, and lbt fills the banner. Filter state in
 * catid, keyword, areaid, ordertype and orderby is shared by all list requests, so the sort
 * buttons, the category panel and the area dropdown each change one part and resend page 1.
 * Load-more raises page and reuses the same filters.
 */
package com.evrorex.tp005.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.ImageLoader;
import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.City;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.ErCity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.utils.TextFormatUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortModel;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InfoList extends BaseActivity implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	private ImageButton btn_right,saixuan;
	private RefreshListView refresh_lv;
	private View reFview;
	private PinyinComparator pinyinComparator;
	/**
	 * Area entries in the same order as the rows of the right-hand area list, so a row position
	 * maps straight to an area and its areaid.
	 */
	private List<ErCity> sortList=new ArrayList<ErCity>();
	private List<SortModel> SourceDateList;
	private SortAdapter adapter;
	private CharacterParser characterParser;
	private TextView dialog;
	private SideBar sideBar;
	/**
	 * Child areas of the province chosen in the dropdown. It is the source both for the sorted
	 * names and for sortList.
	 */
	private List<ErCity> pctb;
	private TextView title;
	private MyGridView infogv;
	private MyListView infolv;
	private MyListView defult2list;
	/**
	 * Current item rows. Each list reply replaces the list, each more reply extends it, and both
	 * GridViewAdapter and infolv clicks index it by position.
	 */
	private List<InfoBean> mList;
	private List<CateListBean> mCityList;
	private LinearLayout ll;
	private int oldPosition=0;
	/**
	 * Direction last chosen by the hits button, text1; it is copied into orderby only when that
	 * button is tapped.
	 */
	private String orderby1="";
	private int currentItem;
	/**
	 * isBtn1 and isBtn2 are true when the next tap on text1 or text2 will sort ascending; each tap
	 * flips its own flag.
	 */
	private boolean isBtn1=true,isBtn2=true,isBtn3=true;
	private TextView text2;
	private TextView text1;
	private TextView text3;
	/**
	 * Sort field sent with each list request: "hits" after text1, "addtime" after text2, and empty
	 * until either is tapped.
	 */
	private String ordertype="";
	private String orderby2="";
	/**
	 * Header strip that the area dropdown makes visible while open and hides again when it closes.
	 */
	private View view;
	/**
	 * Index into cityList of the highlighted province. ClassifyListViewAdapter highlights that
	 * row, and row 0 of the area list takes that province's areaid.
	 */
	private int clickItem;
	private PopupWindow menuWindow,window1,window2;
	/**
	 * Highlighted cell in the category filter grid. It starts at 0, survives between panel
	 * openings and is reset to 0 by the reset button.
	 */
	private int clickIndex = 0;
	/**
	 * Page number of the last request: listRequest resets it to 1 and onLoadMore raises it before
	 * each more request.
	 */
	private int page=1;
    /**
     * Category sent with every list and more request. Set by a home grid tap or by confirming the
     * filter panel, and kept for later sorts.
     */
    private String catid="";
    /**
     * Category picked in the filter panel but not yet confirmed; yes copies it into catid.
     */
    private String catid2="";
    private TextView end;
    private String keyword = "";
    /**
     * Area filter, empty until an area row is picked and then kept for every later list, sort and
     * load-more request.
     */
    private String areaid="";
    /**
     * Direction actually sent, copied from orderby1 or orderby2 by whichever sort button was
     * tapped last.
     */
    private String orderby="";
	private EditText edit1;
	private TextView chongzhi;
	private TextView yes;
	private ListView fylist;
	/**
	 * Provinces from the city reply, each with its child areas; the area dropdown shows rows only
	 * once this is non-empty.
	 */
	private List<City> cityList;
	private ClassifyListViewAdapter mListViewAdapter;
	private ListView sortListView;
	private GridViewAdapter gridViewAdapter;
	private SxGridViewAdapter sxGridViewAdapter;
	private SxGridViewAdapter sxcityGridViewAdapter;
	private SxCityGridViewAdapter SxCityGridViewAdapter;
	private SxCityGridViewAdapter SxCityGridViewAdapter1;
	private ArrayList<String> imageUris;
	private ImageView guanggaowei;
	private int curYear;
	private WheelView year;
	private WheelView day;
	private WheelView month;
	private TextView date;
	private TextView start;
	private boolean isStart;
    /**
     * Banner entries from the lbt reply. The header image uses entry 0, and onPageSelected reads
     * the entry at the page position.
     */
    private List<Def1LbtBean> lbtList;
    private LoopViewPager loopViewPager;
	private SharedPrefUtil prefUtil;
    @Override

	protected void setContentView(){
		setContentView(gRes.getLayoutId("info_list91"));
		// listRequest and listMoreRequest read appauthid from prefUtil, so it has to exist before
		// any list request is sent.
		prefUtil = new SharedPrefUtil(context,"dianzan");
	}
	@Override
	protected void initView() {
		// characterParser and pinyinComparator are used by filledData and by the sort of the area
		// names.
		characterParser=CharacterParser.getInstance();
		pinyinComparator=new PinyinComparator();
		// title first refers to the title bar text. It is set here and then reassigned to the
		// header's own title view, which onPageSelected updates.
		title=((TextView) findViewById(gRes.getViewId("txt_title")));
		btn_right=((ImageButton) findViewById(gRes.getViewId("btn_right")));
		title.setText("招商");//设置标题
		refresh_lv = ((RefreshListView) findViewById(gRes.getViewId("refresh_lv")));
		saixuan=(ImageButton)findViewById(gRes.getViewId("btn_left"));
		text2 = (TextView) findViewById(gRes.getViewId("text2"));
		text1 = (TextView) findViewById(gRes.getViewId("text1"));
		text3=(TextView) findViewById(gRes.getViewId("text3"));
	    view= findViewById(gRes.getViewId("view"));
		// Pull-to-refresh calls onRefresh, which reruns all four startup requests.
		refresh_lv.setOnRefreshListener(this);
		// The header holds everything visible: banner pager, title, category grid, item list,
		// indicator row and banner image.
		reFview=View.inflate(context, gRes.getLayoutId("pager_defult91"),null);
		// The header must be added before initRefresh_lv sets the adapter, because older ListView
		// versions refuse addHeaderView once an adapter is set.
		refresh_lv.addHeaderView(reFview);
		title= (TextView) reFview.findViewById(gRes.getViewId("title"));
		infogv=(MyGridView) reFview.findViewById(gRes.getViewId("infogv"));
		infolv= (MyListView) reFview.findViewById(gRes.getViewId("info_lv"));
		ll=(LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		// The adapter is set only after the header, as the comment above requires.
		initRefresh_lv();
		initViews(reFview);
		// Load-more calls onLoadMore, which asks for the next page under the more tag.
		refresh_lv.setOnLoadListener(this);
		WindowManager manager = this.getWindowManager();
		height = manager.getDefaultDisplay().getHeight();
		// Screen size in pixels, used later for popup widths.
		width = manager.getDefaultDisplay().getWidth();
	}
	private void initRefresh_lv() {
		// This adapter always reports zero rows. All visible content (banner, category grid, item
		// list) lives in the header view, so the RefreshListView only supplies pull-to-refresh and
		// load-more around it.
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
		
	}
	
	
	
	/**
	 * Swaps ViewPager's private mScroller field for a FixedSpeedScroller so page changes run at
	 * that scroller's speed. The field name must match ViewPager's private field exactly; if it
	 * doesn't, or access fails, the exception is swallowed and the pager keeps its default speed.
	 */
	private void setViewPagerScrollSpeed() {
	    try {
	        Field mScroller = null;
	        mScroller = ViewPager.class.getDeclaredField("mScroller");
	        mScroller.setAccessible(true);
	        // Must run after loopViewPager is found, so initViews calls it as its last step.
	        FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
	        mScroller.set(loopViewPager, scroller);
	    }catch(NoSuchFieldException e){
	    } catch (IllegalArgumentException e) {
	    } catch (IllegalAccessException e) {
	    }
	}
	/**
	 * Finds the banner pager inside the header, sizes it from the screen height, and routes its
	 * page changes to this activity. It runs once from initView, after the header is inflated.
	 */
	private void initViews(View header){
		imageUris = new ArrayList<String>();
		loopViewPager = (LoopViewPager) header.findViewById(gRes.getViewId("pager"));
			RelativeLayout.LayoutParams parma = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
			// Banner height is screen height / 3.15, for example 1920 px gives 609 px.
			parma.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
			loopViewPager.setLayoutParams(parma);
		// Keeps two pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		// onPageSelected then updates the header title and the indicator children of ll for each
		// new page.
		loopViewPager.setOnPageChangeListener(this);
		setViewPagerScrollSpeed();
	}

	@Override
	public void onPageSelected(int position) {
		// Assumes lbtList has an entry and ll has an indicator child for every page position.
		// oldPosition starts at 0, so the first indicator is treated as current.
		title.setText(lbtList.get(position).title);
		ll.getChildAt(oldPosition).setBackgroundResource(
				gRes.getDrawableId("btn"));
		ll.getChildAt(position).setBackgroundResource(
				gRes.getDrawableId("btn_cur"));
		currentItem=position;
		oldPosition=position;
	}
	/**
	 * Asks for the banner with act ad_app. The reply arrives in onfinish under the lbt tag and
	 * fills lbtList and guanggaowei.
	 */
	private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","21");
        setRequst(params, "lbt");
    }
	@Override
	protected void setOnClickListener() {
		// The right title-bar button opens Center_Index.
		btn_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});
		infogv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					 dialoggo();
	               // The grid shows at most 8 cateList entries in their original order, so
	               // position maps straight to cateList. The category is kept for later sorts and
	               // load-more. dialoggo's loading dialog is closed in the "list" branch of onfinish.
	               catid=cateList.get(position).catid;
	               listRequest(catid);
				}catch(Exception e){
	                Log.e("onItemClickException",e.toString());
				}						
			}
		});
		// The row position indexes mList directly. This matches the rows because GridViewAdapter
		// also reads mList by the same position.
		infolv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					Intent intent = new Intent(context,InfoShow.class);
					intent.putExtra("id",mList.get(position).itemid);
					context.startActivity(intent);
				}catch(Exception e){
	                // Any failure while starting InfoShow, such as a stale position, is only
	                // logged.
	                Log.e("onItemClickException",e.toString());
				}						
			}
		});
		// The left title-bar button opens the category and keyword panel. text3 and btntoSx open
		// the area dropdown, chosen by the showPopupw1 overload.
		saixuan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 showPopupw1();

			}
		});
		text3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 showPopupw1(v);

			}
		});
		
		text2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// ordertype and orderby are shared by both sort buttons, so the last one
					// tapped decides the order. Each button keeps its own direction flag, and the
					// first tap sorts ascending.
					ordertype = "addtime";
			        if (isBtn2) {	
				       orderby2 = "asc";
				       isBtn2 = false;
					   // The arrow shows the direction just sent: up for asc, down for desc.
					   Drawable up1 = context.getResources().getDrawable(gRes.getDrawableId("defult1_up"));
					   // setCompoundDrawables draws nothing unless the drawable has bounds, so
					   // they are set to its minimum size.
					   up1.setBounds(0, 0, up1.getMinimumWidth(),up1.getMinimumHeight());
				       text2.setCompoundDrawables(up1, null, null, null);					
		            } else {
				       orderby2 = "desc";
				       isBtn2 = true;
				
					   Drawable down1 = context.getResources().getDrawable(gRes.getDrawableId("defult1_down"));
					   down1.setBounds(0, 0, down1.getMinimumWidth(),down1.getMinimumHeight());
				       text2.setCompoundDrawables(down1, null, null, null);
		            }
	                  // Only orderby is sent, so orderby2 keeps text2's direction even after text1
	                  // has taken over orderby.
	                  orderby = orderby2;
	                   // A sort change always restarts at page 1 through listRequest, keeping
	                   // category, keyword and area.
	                   listRequest(catid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Same toggle as text2, but it sorts by hits with its own flag isBtn1 and direction
		// orderby1.
		text1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ordertype = "hits";
			        if (isBtn1) {	
				       orderby1 = "asc";
				       isBtn1 = false;
					   Drawable up = context.getResources().getDrawable(gRes.getDrawableId("defult1_up"));
					   up.setBounds(0, 0, up.getMinimumWidth(),up.getMinimumHeight());
				       text1.setCompoundDrawables(up, null, null, null);					
		            } else {
				       orderby1 = "desc";
				       isBtn1 = true;
					   Drawable down = context.getResources().getDrawable(gRes.getDrawableId("defult1_down"));
					   down.setBounds(0, 0, down.getMinimumWidth(),down.getMinimumHeight());
				       text1.setCompoundDrawables(down, null, null, null);
		            }
	                  orderby = orderby1;
	                   listRequest(catid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	
	}

	@Override
	protected void initData() {
		page=1;
		listRequest(catid);
		cateRequest();
		getCityRequest();
		lbtRequest();
	}
     
     /**
      * The zscate reply fills cateList, which both the home grid and the filter panel read.
      */
     private void cateRequest() {
         RequestParams params = new RequestParams();
         params.put("act","column");
         params.put("mid","22");
         params.put("ctype","3");
         setRequst(params, "zscate");
     }
     
	
/**
 * Same behaviour as text1's listener; keep the two in step.
 */
public void btnCli1(View v){
		
        ordertype = "hits";
        if (isBtn1) {	
		       orderby1 = "asc";
		       isBtn1 = false;
			   Drawable up = getResources().getDrawable(gRes.getDrawableId("defult1_up"));
			   up.setBounds(0, 0, up.getMinimumWidth(),up.getMinimumHeight());
		       text1.setCompoundDrawables(up, null, null, null);					
        } else {
		       orderby1 = "desc";
		       isBtn1 = true;
			   Drawable down = getResources().getDrawable(gRes.getDrawableId("defult1_down"));
			   down.setBounds(0, 0, down.getMinimumWidth(),down.getMinimumHeight());
		       text1.setCompoundDrawables(down, null, null, null);
        }
        orderby = orderby1;
        listRequest(catid);
	
}
/**
 * Same behaviour as text2's listener; keep the two in step.
 */
public void btnCli2(View v){

	ordertype = "addtime";
    if (isBtn2) {	
       orderby2 = "asc";
       isBtn2 = false;
	   Drawable up1 = getResources().getDrawable(gRes.getDrawableId("defult1_up"));
	   up1.setBounds(0, 0, up1.getMinimumWidth(),up1.getMinimumHeight());
       text2.setCompoundDrawables(up1, null, null, null);					
    } else {
       orderby2 = "desc";
       isBtn2 = true;

	   Drawable down1 = getResources().getDrawable(gRes.getDrawableId("defult1_down"));
	   down1.setBounds(0, 0, down1.getMinimumWidth(),down1.getMinimumHeight());
       text2.setCompoundDrawables(down1, null, null, null);
    }
      orderby = orderby2;
       listRequest(catid);
		   
}


/**
 * Layout click handler that opens the area dropdown anchored to the tapped view, as text3 does.
 */
public void btntoSx(View v){

	   showPopupw1(v);
		  
}

/**
 * Asks for page 1 with 10 per page, and load-more goes on from page 1. The "list" response
 * replaces mList, and its size check against 10 depends on this pagenum.
 */
private void listRequest(String catid) {
	// Reset so a load-more after a new query continues from page 2 of that query.
	page=1;
	RequestParams params = new RequestParams();
		Log.e("ordertype",ordertype);
		Log.e("orderby",orderby);
	params.put("act","list");
	params.put("mid","22");
	params.put("msgtypeid","3");
	// Every filter is sent even when empty. keyword, areaid, orderby and ordertype all start as
	// empty strings.
	params.put("kw", keyword);
	params.put("catid", catid);
	params.put("page", "1");
	params.put("areaid", areaid);
	params.put("orderby", orderby);
	params.put("ordertype", ordertype);
	params.put("pagenum", "10");
	// appauth comes from the "dianzan" preferences and is an empty string when nothing is stored.
	params.put("appauth",prefUtil.getString("appauthid", ""));
	setRequst(params, "list");
}
/**
 * Same query as listRequest but with the current page and the more tag, so onfinish appends
 * instead of replacing. onLoadMore raises page before calling this, so two load-mores send "3".
 */
private void listMoreRequest(String catid) {
	RequestParams params = new RequestParams();
		Log.e("ordertype",ordertype);
		Log.e("orderby",orderby);
	params.put("act","list");
	params.put("mid","22");
	params.put("msgtypeid","3");
	params.put("kw", keyword);
	params.put("catid", catid);
	params.put("page", ""+page);
	params.put("areaid", areaid);
	params.put("orderby", orderby);
	params.put("ordertype", ordertype);
	params.put("pagenum", "10");
	params.put("appauth",prefUtil.getString("appauthid", ""));
	setRequst(params, "more");
}
@Override
public void backgroundAlpha(float bgAlpha)   
{   
WindowManager.LayoutParams lp = getWindow().getAttributes();   
lp.alpha = bgAlpha; //0.0-1.0   
getWindow().setAttributes(lp);   
}  
 /**
  * The city reply fills cityList and pctb, which the area dropdown needs before it can show any
  * rows.
  */
 private void getCityRequest() {
     RequestParams params = new RequestParams();
     params.put("act","area");
     params.put("type","2");
     setRequst(params, "city");
 }
 
 /**
  * Category and keyword filter panel anchored to the right edge. window2 is created once and
  * reused, but its content is inflated anew on every call. Width is screen width minus 200 px, so
  * 1080 px gives 880 px.
  */
 protected void showPopupw1(){

	 	
		// Reusing one window keeps a single panel instance, while setContentView below gives it
		// fresh content each time.
		if(window2 ==null)
	    {
	    	window2 =new PopupWindow(context);
	    }
			
		window2.setWidth(width-200);

		window2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// Focusable, together with the non-null background below, lets a tap outside or Back close
		// the panel, which triggers onDismiss.
		window2.setFocusable(true);
		window2.setAnimationStyle(R.style.AnimBottom2);
	    window2.setTouchable(true);
		ColorDrawable wrap = new ColorDrawable(Color.TRANSPARENT);
		window2.setBackgroundDrawable(wrap);
	    // Dims the activity window while the panel is open. onDismiss sets alpha back to 1.
	    backgroundAlpha(0.4f);
		
		// A new view each time, so the keyword box starts empty, but clickIndex and catid2 persist
		// between openings.
		View view=View.inflate(context, gRes.getLayoutId("layout_zx_shaixuan"), null);
		edit1=(EditText) view.findViewById(gRes.getViewId("edit"));
		yes=(TextView) view.findViewById(gRes.getViewId("yes"));
		chongzhi=(TextView) view.findViewById(gRes.getViewId("chongzhi"));
		
		GridView gv = (GridView) view.findViewById(gRes.getViewId("fenlei"));
		 // The grid only gets an adapter when categories have loaded. The click handlers below
		 // still index cateList and sxGridViewAdapter directly.
		 if(cateList != null && cateList.size() > 0){
			 sxGridViewAdapter = new SxGridViewAdapter(cateList, context);
			 gv.setAdapter(sxGridViewAdapter);
			
		 }
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// clickIndex is shared with SxGridViewAdapter, so notifyDataSetChanged moves the
				// highlight to the tapped cell.
				clickIndex = position;
				catid2=cateList.get(position).catid;
				sxGridViewAdapter.notifyDataSetChanged();
			}
		});
		chongzhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickIndex = 0;
				// Reset takes cateList's first entry, once categories have loaded, as the
				// default category.
				if(cateList != null && cateList.size() > 0)catid2=cateList.get(0).catid;
				// The null check covers the panel having been opened before categories loaded,
				// when no adapter exists.
				if(sxGridViewAdapter!=null)sxGridViewAdapter.notifyDataSetChanged();
				edit1.setText("");
			}
		});
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// Confirming copies catid2 into catid so later sort and load-more requests
					// keep this category. catid2 starts empty, so confirming without a pick sends
					// an empty catid.
					catid=catid2;
	                // trim means input of only spaces is sent as an empty keyword.
	                keyword = edit1.getText().toString().trim();

	                if (keyword!= null) {

		               // Sends page 1 with the confirmed category, the new keyword and the current
		               // area and sort.
		               listRequest(catid2);
	                } else {
	  
		               listRequest(catid2);
	                }
	                // Dismissing runs onDismiss, which restores the window alpha.
	                window2.dismiss();
				}catch(Exception e){

	                window2.dismiss();
	                e.printStackTrace();
				}
			}
		});
	    
	    window2.setContentView(view);
	    
	window2.setOnDismissListener(new OnDismissListener() {


		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	});
	// Placed at the right edge of the window that holds refresh_lv, with no offset.
	window2.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
}

 
 /**
  * Area filter dropdown, 320dp high and full width. While it is open, text3 shows the down arrow
  * and the view field is visible. onDismiss puts the up arrow back and hides that view again.
  */
 protected void showPopupw1(View v){

	 	
	 if(window1==null){
		window1 = new PopupWindow(this);
	 }
	 Drawable up = getResources().getDrawable(gRes.getDrawableId("defult1_down"));
	 up.setBounds(0, 0, up.getMinimumWidth(),up.getMinimumHeight());
	 text3.setCompoundDrawables(up,null, null, null);	

	 window1.setWidth(width);			
	 // 320dp in pixels, for example 960 px on a density 3 screen.
	 window1.setHeight(Dp2pxUtil.dip2px(context, 320));
	 window1.setFocusable(true);
	 window1.setTouchable(true);
	 // ARGB colour: alpha 0x49 (73 of 255, about 29%) over black, giving a dim backdrop behind the
	 // dropdown.
	 ColorDrawable menuColorDrawable1 = new ColorDrawable(0x49000000);
	 window1.setBackgroundDrawable(menuColorDrawable1);
	 // This is the activity field. The local view declared next shadows it, which is why onDismiss
	 // names InfoList.this.view.
	 view.setVisibility(View.VISIBLE);
	    
		View view=View.inflate(this, gRes.getLayoutId("info_address_sx"), null);
		
		// fylist is the left-hand province list and sortListView the right-hand list of that
		// province's areas.
		fylist=(ListView) view. findViewById(gRes.getViewId("listview_l"));
		sortListView=(ListView) view. findViewById(gRes.getViewId("country_lvcountry"));
		sortListView.setOnItemClickListener(new OnItemClickListener() {
			private String mareaid;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row 0 takes the area of the highlighted province (cityList at clickItem) rather
				// than an sortList entry. Every other row indexes sortList, which is built in the
				// same sorted order as the adapter's rows.
				if(position==0){
					// Row 0 takes the province's own areaid, so choosing it filters by the whole
					// province.
					mareaid	= cityList.get(clickItem).areaid;
				}else{
					mareaid= sortList.get(position).areaid;
				}
				
				areaid=mareaid;
				// Only the area changes; category, keyword and sort are kept, and the query
				// restarts at page 1.
				listRequest(catid);
				window1.dismiss();
			}
		});
	
		   // sortList is filled by walking the sorted names and collecting each pctb entry with
		   // that name, so its order follows SourceDateList. A name that appears twice in pctb
		   // adds every match.
		   if (cityList != null  && cityList.size() > 0) {
			   // The left list highlights the row at clickItem, kept from the last opening.
			   mListViewAdapter = new ClassifyListViewAdapter(cityList,0, this);
			   fylist.setAdapter(mListViewAdapter);
			   	List<String> mList2=new ArrayList<String>();
			   	for(ErCity city:pctb){
					mList2.add(city.areaname);
				}
			    // filledData gives each name a first-letter group so pinyinComparator and
			    // SortAdapter can order and group the rows.
			    SourceDateList = filledData(mList2);
				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
		    	sortList.clear();
		    	for (int i = 0; i < SourceDateList.size(); i++) {
		    		String name = SourceDateList.get(i).getName();
		    		for(int j=0;j<pctb.size();j++){
		    			if(name.equals(pctb.get(j).areaname)){
		    				sortList.add(pctb.get(j));
		    			}
		    		}
		    		}
		    	// SortAdapter gets the sorted SourceDateList, so its rows follow the same order as
		    	// sortList.
		    	adapter = new SortAdapter(this, SourceDateList);

		    	sortListView.setAdapter(adapter);
		   }
			window1.setContentView(view);
	 
		   window1.setOnDismissListener(new OnDismissListener() {
					
		
					@Override
					public void onDismiss() {
						   Drawable up = getResources().getDrawable(gRes.getDrawableId("defult1_up"));
						   up.setBounds(0, 0, up.getMinimumWidth(),up.getMinimumHeight());
						   text3.setCompoundDrawables(up,null, null, null);	
						   InfoList.this.view.setVisibility(View.GONE);
					}
				});
		   // Shown directly below v, which is text3 or the button that called btntoSx.
		   window1.showAsDropDown(v);
			fylist.setOnItemClickListener(new OnItemClickListener() {
				private List<SortModel> SourceDateList1;

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Storing the position first makes the left list's notifyDataSetChanged
					// highlight this province.
					clickItem = position;
					// Switching province updates clickItem, so the left list re-highlights, and
					// pctb, which the right-hand list and area lookup use.
					pctb=cityList.get(position).childs;
					Log.e("SourceDateList",pctb.toString());
					mListViewAdapter.notifyDataSetChanged();
					   	List<String> mList2=new ArrayList<String>();
					   	for(ErCity city:cityList.get(position).childs){
							mList2.add(city.areaname);
						}
						// Built and sorted the same way as on opening, so the new rows and the
						// rebuilt sortList stay aligned.
						SourceDateList = filledData(mList2);
						// 根据a-z进行排序源数据
						Collections.sort(SourceDateList, pinyinComparator);
					   	adapter = new SortAdapter(context, SourceDateList);
					   	Log.e("size",""+SourceDateList.size());
					   	for(int j=0;j<SourceDateList.size();j++){
					   		Log.e("SourceDateList",SourceDateList.get(j).getName());
				    	}
				    	
				    	sortListView.setAdapter(adapter);
				    	// Cleared before the rebuild so that sortList indices line up with the new
				    	// adapter's rows.
				    	sortList.clear();
				    	for (int i = 0; i < SourceDateList.size(); i++) {
				    		String name = SourceDateList.get(i).getName();
				    		for(int j=0;j<pctb.size();j++){
				    			if(name.equals(pctb.get(j).areaname)){
				    				sortList.add(pctb.get(j));
				    			}
				    		}
				    		}
				}
			});
}
	
	
	

	/**
	 * The sort letter is the first character of characterParser.getSelling for each name,
	 * uppercased. Anything outside A–Z is grouped under "#". An empty getSelling result would make
	 * substring(0, 1) throw.
	 */
	private List<SortModel> filledData(List<String> data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < data.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(data.get(i));
			String firstl = characterParser.getSelling(data.get(i))
					.substring(0, 1).toUpperCase();
			// The letter is already uppercase. The regex admits one ASCII letter only, so any
			// other first character falls into "#".
			if (firstl.matches("[A-Z]")) {
				sortModel.setSortLetters(firstl.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	@Override
	public void onRefresh() {
		initData();
	}

	
	@Override
	protected void onfinish(String jsonStr, String jsonkey) {
		
		// Fewer than 10 results, for example 7, means there is no next page, so load-more is
		// turned off; a full first page turns it on again. An empty or unparsable reply clears the
		// rows. onRefreshComplete runs in every case so the pull header always resets.
		if(jsonkey.equals("list")){
			// Closes the loading dialog that a home grid tap opens with dialoggo.
			closeDialog();
	    	// The old rows are cleared before parsing, so if parsing throws, the previous rows are
	    	// already gone.
	    	if(mList != null) mList.clear();
	    	try{
	    		mList=JSON.parseArray(jsonStr, InfoBean.class);
	        	 if(mList != null && mList.size() > 0){
	        		 // A new adapter is built for each reply, wrapping the freshly parsed mList.
	        		 gridViewAdapter = new GridViewAdapter(mList,context);
	        		 infolv.setAdapter(gridViewAdapter);
	        		 refresh_lv.setOnLoadListener(this);
	        		 if(mList.size()<10){
		        			refresh_lv.onLoadMoreComplete();
		                    refresh_lv.setCanLoadMore(false);
	        		 }
	        	}else{
	        		alertToast("抱歉，暂无相关数据");
	        		// The adapter still reads mList, so this redraws from whatever that field
	        		// holds after the failed or empty parse.
	        		if(gridViewAdapter!=null)gridViewAdapter.notifyDataSetChanged();
	        		refresh_lv.onLoadMoreComplete();
	                refresh_lv.setCanLoadMore(false);
	        	}
	        }catch(Exception e){
	        	if(mList != null && mList.size() > 0){
	                mList.clear();
	        		if(gridViewAdapter!=null)gridViewAdapter.notifyDataSetChanged();
	        	}
	        }
	        refresh_lv.onRefreshComplete();
		}else if(jsonkey.equals("zscate")){

			 cateList=JSON.parseArray(jsonStr, CateListBean.class);
			 // A new InfoAdapter is built on each category reply. It reads cateList directly and
			 // caps the grid at 8 cells.
			 InfoAdapter gvadapter = new InfoAdapter();
			 infogv.setAdapter(gvadapter);
		}else if(jsonkey.equals("city")){

			cityList=JSON.parseArray(jsonStr, City.class);
			   // Assumes the city reply has at least one province. pctb starts as the first
			   // province's children until another province is picked.
			   pctb=cityList.get(0).childs;
		}else if(jsonkey.equals("lbt")){
			lbtList=JSON.parseArray(jsonStr, Def1LbtBean.class);

			try{

				// Only the first banner entry is shown. Tapping it opens the web page only when
				// its image_url is non-empty.
				Picasso.with(context)
				.load(gRes.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg"))
				.into(guanggaowei);
				guanggaowei.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// image_url must be non-null here, since equals is called on it directly.
						if(lbtList.get(0).image_url.equals("")){

						}else{
							Intent intent = new Intent(context,WebViewActivty.class);
							intent.putExtra("data",lbtList.get(0).image_url);
							intent.putExtra("title",lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
			 

		}else if(jsonkey.equals("more")){
			
			// Only a reply of exactly 10 items keeps load-more on. Anything shorter or longer
			// shows the toast and stops further loading, but the received items are still
			// appended. mList must already hold a "list" reply before this runs. An empty body
			// parses to null and counts as an empty page.
			List<InfoBean> mListr2=JSON.parseArray(jsonStr, InfoBean.class);
			if(mListr2==null)mListr2=new ArrayList<InfoBean>();
			int length=mListr2.size();
         if(length!=10){
        		alertToast("抱歉，暂无相关数据");
                refresh_lv.setCanLoadMore(false);
			 }
			for(InfoBean bean:mListr2){
				// New rows are appended after the existing ones in reply order, so infolv
				// positions still match mList.
				mList.add(bean);
			}
			if(gridViewAdapter!=null)gridViewAdapter.notifyDataSetChanged();
			refresh_lv.onLoadMoreComplete();
		
		}else if(jsonkey.equals("shoucang")){

            // The reply's msg is shown whatever the status; a reply that parses to null shows
            // nothing.
            TongYongBean bean=JSON.parseObject(jsonStr, TongYongBean.class);
			if (bean!=null) {
				if(bean.status.equals("1")){
					alertToast(bean.msg);
				}else{

					alertToast(bean.msg);
				}
				
			}
		
		}
		
	}
	
	/**
	 * Province list for the area dropdown. The highlighted row follows the activity's clickItem,
	 * and getView also writes the checked flag back onto each City.
	 */
	public class ClassifyListViewAdapter extends BaseAdapter {
		private ImageLoader imageLoar;

		private Context context;
		private LayoutInflater inflater;
		private City bean;
		private String name;
		private String substring;
		private List<City> list;

		/**
		 * The list is kept by reference, so later changes to cityList show on the next
		 * notifyDataSetChanged.
		 */
		public ClassifyListViewAdapter(List<City> data, int mark, Context cx) {
			list = data;
			context = cx;
			inflater = (LayoutInflater) cx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the City; the click code reads cityList by position
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Recycled rows reuse their Holder from the tag, so only the text and colours are
			// rebound.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(
						gRes.getLayoutId("lv_item_classify"), null);
				holder.titlel = (TextView) convertView
						.findViewById(gRes.getViewId("titleleft"));
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}
			// bean and name are fields reused as scratch on every call, so they hold only the last
			// row drawn.
			bean = list.get(position);
			name = bean.areaname;

			holder.titlel.setText(name);
			// 当前选中的省份高亮
			if (position == clickItem) {
				holder.titlel.setTextColor(Color.RED);
				holder.titlel.setBackgroundColor(Color.parseColor("#e1e1e1"));

				bean.setIscheck(true);
			} else {
				holder.titlel.setTextColor(Color.GRAY);
				holder.titlel.setBackgroundColor(Color.WHITE);

				bean.setIscheck(false);
			}

			return convertView;
		}

		/**
		 * Replaces the single character at offset with s2, so ("abcd", "X", 1) gives "aXcd".
		 * offset must be below s1's length.
		 */
		public String Stringinsert(String s1, String s2, int offset) {
			return s1.substring(0, offset) + s2
					+ s1.substring(offset + 1, s1.length());
		}

		class Holder {
			public ImageView iv_left;
			public TextView titlel;
		}

	}


	
	/**
	 * Home category grid over the activity's cateList. It is created only in the zscate branch,
	 * after cateList has been set.
	 */
	class InfoAdapter extends BaseAdapter{
		private ImageView shoucang;
		private TextView pinglun;

		@Override
		public int getCount() {
			// Caps the home grid at 8 categories, so a list of 12 shows 8 cells.
			if(cateList.size()<=8){
				return cateList.size();
			}else{
				return 8;
			}
		}

		@Override
		public Object getItem(int position) {
			return cateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is inflated anew, which is cheap with at most 8 cells.
			View v=View.inflate(context, gRes.getLayoutId("info_gv_item"), null);
			TextView name=(TextView)v. findViewById(gRes.getViewId("name"));
			
			// Positions 0, 3, 4 and 7 get the lighter shade and the rest the darker one, fixing
			// the colour pattern for the 8 cells.
			if(position==0||position==3||position==4||position==7){
				name.setBackgroundColor(Color.parseColor("#e3494e"));
			}else{
				name.setBackgroundColor(Color.parseColor("#b8292e"));
			}

			// Positions stay below 8 and within cateList, since getCount never goes past either
			// limit.
			name.setText(cateList.get(position).catname);
			return v;
		}
		
	}
	   /**
	    * Rows are read from the activity's mList rather than the list handed to the superclass,
	    * and each row is inflated fresh with no view reuse.
	    */
	   class GridViewAdapter<T,Q>extends MyBaseAdapter<T,Q>{//适配器
	    	
			private ImageView shoucang;
			private TextView pinglun;
		public GridViewAdapter(List<T> mlist, Context context) {
				super(mlist, context);
			}

			@Override
	    	public View getView(int position, View convertView, ViewGroup parent) {
					convertView=View.inflate(context, gRes.getLayoutId("info_list_gridview_item13"), null);
				ImageView img=(ImageView) convertView.findViewById(gRes.getViewId("img"));
		    	TextView title=(TextView) convertView.findViewById(gRes.getViewId("title"));
		    	TextView n1=(TextView) convertView.findViewById(gRes.getViewId("n1"));
		    	TextView v1=(TextView) convertView.findViewById(gRes.getViewId("v1"));
		    	TextView n2=(TextView) convertView.findViewById(gRes.getViewId("n2"));
		    	TextView v2=(TextView) convertView.findViewById(gRes.getViewId("v2"));
		    	TextView address=(TextView) convertView.findViewById(gRes.getViewId("address"));
		    	TextView date=(TextView) convertView.findViewById(gRes.getViewId("date"));
		    	// pinglun is an adapter field, so it always refers to the last row drawn; each row
		    	// gets msg3 here.
		    	pinglun=(TextView)convertView. findViewById(gRes.getViewId("pinglun"));
	
		    	pinglun.setText(mList.get(position).msg3);
		    	
		 	   // bean is taken from mList at this position, the same list infolv clicks use.
		 	   InfoBean bean=mList.get(position);
		 	   	title.setText(bean.title);
		    	address.setText(bean.area);
		       
		 	   	// addtime is in seconds and is multiplied by 1000 for milliseconds, so
		 	   	// "1500000000" becomes 1500000000000. A non-numeric value throws
		 	   	// NumberFormatException.
		 	   	date.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(bean.addtime)*1000L));
		 	   	// A label and its value are only filled when the label name is non-empty;
		 	   	// otherwise the layout's defaults stay.
		 	   	if(null!=bean.n1&&!bean.n1.equals("")){
		 	   	v1.setText(bean.v1);
		 	   	n1.setText(TextFormatUtils.gettext(bean.n1)+"：");
		 	   	}
		 	   	if(null!=bean.n2&&!bean.n2.equals("")){
			 	v2.setText(bean.v2);
			 	n2.setText(TextFormatUtils.gettext(bean.n2)+"：");
			 	}
		 	   	
		 	   	// thumb is passed through gRes.valueOf before loading; defaultbj shows while
		 	   	// loading and on error.
		 	   	Picasso.with(context)
		 	   	.load(gRes.valueOf(bean.thumb))
		 	   	.placeholder(gRes.getDrawableId("defaultbj"))
		 	   	.error(gRes.getDrawableId("defaultbj"))
		 	   	.into(img);
	    	
	           return convertView;
	    	}
	    }
	   /**
	    * Casts the list it receives to CateListBean and shows areaname. The highlight follows the
	    * same clickIndex field as SxGridViewAdapter.
	    */
	   class SxCityGridViewAdapter <T,Q> extends MyBaseAdapter<T,Q> {

			private List<CateListBean> mlist;
		public SxCityGridViewAdapter(List<T> mlist, Context context) {
				super(mlist, context);
				// The cast is unchecked, so the list passed in has to hold CateListBean objects
				// for areaname to be read.
				this.mlist=(List<CateListBean>) mlist;
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view=View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
				ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
				RelativeLayout ll = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
				TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
				tv.setText(mlist.get(position).areaname);
				// Highlight follows the activity's clickIndex, the same field that the category
				// grid in the filter panel uses.
				if (position == clickIndex) {
					ll.setBackgroundResource(gRes.getDrawableId("border"));
					iv.setVisibility(View.VISIBLE);

					tv.setTextColor(Color.RED);
				} else {
					ll.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
					iv.setVisibility(View.GONE);

					tv.setTextColor(Color.parseColor("#999999"));
				}
				
				return view;
			}
			
		}
	   /**
	    * Category cells in the filter panel. The highlight follows clickIndex, which the panel's
	    * click and reset handlers set before notifyDataSetChanged.
	    */
	   class SxGridViewAdapter <T,Q> extends MyBaseAdapter<T,Q> {


		public SxGridViewAdapter(List<T> mlist, Context context) {
				super(mlist, context);
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view=View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
				ImageView iv = (ImageView) view.findViewById(gRes.getViewId("iv"));
				RelativeLayout ll = (RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
				TextView tv = (TextView) view.findViewById(gRes.getViewId("tv"));
				// Text comes from the activity's cateList, not the adapter's own list. The
				// highlighted cell is the one at clickIndex.
				tv.setText(cateList.get(position).catname);
				// Exactly one cell is highlighted at a time, as long as clickIndex is below the
				// cell count.
				if (position == clickIndex) {
					ll.setBackgroundResource(gRes.getDrawableId("border"));
					iv.setVisibility(View.VISIBLE);

					tv.setTextColor(Color.RED);
				} else {
					ll.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
					iv.setVisibility(View.GONE);

					tv.setTextColor(Color.parseColor("#999999"));
				}
				
				return view;
			}
			
		}


	/**
	 * The page listener interfaces require these callbacks; only onPageSelected does anything
	 * here.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onLoadMore() {
        // page is raised before the request, so the first load-more asks for page 2. listRequest
        // sets it back to 1.
        page++;
        listMoreRequest(catid);
	}
	

	 /**
	  * Banner pager adapter built from a list of banner beans. Each page shows the entry's thumb,
	  * and every inflated page is also kept in mAdView.
	  */
	 private class MyAdapter extends PagerAdapter{
		private Context mContext;
		private List<Def1LbtBean> lbtList;
		private ArrayList<View> mAdView = new ArrayList<View>();
		
		public MyAdapter(Context context, List<Def1LbtBean> actList) {
			this.mContext=context;
			this.lbtList=actList;
		}

		@Override
		public int getCount() {
			// The page count is the size of the list given to the constructor.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the match test.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final String url= lbtList.get(position).getThumb();
			View view=LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView img= (ImageView) view. findViewById(gRes.getViewId("header_imageview"));
			

			img.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});

			// Images are loaded through the activity's context rather than mContext.
			Picasso.with(context)
			.load(gRes.valueOf(url))
			.placeholder(gRes.getDrawableId("defaultbj"))
			.error(gRes.getDrawableId("defaultbj"))
			.into(img);
			// destroyItem does nothing, so each page added here stays both in the container and in
			// mAdView.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

}
