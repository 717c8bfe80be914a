/*
 * Exhibition screen. At start it requests cities, categories, one ad and page 1 of the list; each
 * request carries a tag, and onfinish routes the JSON by that tag, in whatever order the replies
 * arrive. The category toolbar and the filter popup both write shared state that listRequest and
 * listMoreRequest read: mCatid, areaid, fromtime, totime and page. The popup keeps its pending
 * picks in catid and areaid1 and copies them to mCatid and areaid only on confirm. A separate
 * wheel popup fills the popup's start and end date fields, and the wheel listener keeps picks from
 * falling before today.
 */
package com.evrorex.tp005.exhibit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.byl.testdate.widget.NumericWheelAdapter;
import com.byl.testdate.widget.OnWheelScrollListener;
import com.byl.testdate.widget.WheelView;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.Def1ListBean;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Exhibition list screen. The list rows live in a header view of the pull-to-refresh list, and the
 * filter popup feeds area, category and date bounds into every list request.
 */
public class ExhibitList<T, Q> extends BaseActivity implements
		RefreshListView.OnRefreshListener, OnWheelScrollListener, RefreshListView.OnLoadMoreListener {
	private RefreshListView refresh_lv;
	private ImageView guanggaowei;
	private LoopViewPager loopViewPager;
	/**
	 * Header view that holds the banner, the title and the exhibition list; it is inflated once in
	 * initView.
	 */
	private View reFview;
	// 获取屏幕的高度和宽度
	private int height;
	/**
	 * Screen width in pixels. Both popups are made 200 px narrower than this.
	 */
	private int width;
	private ImageButton saixuan;
	private ImageButton btn_right;
	private MyListView defult2List;
	private HorizontalListView toolsView;
	private TextView title;
	private TextView date;
	private EditText edit;
	private int currentItem;
	private List<CateListBean> mCityList;
	private int oldPosition;
	private boolean isStart;
	/**
	 * Set only once a category reply with entries arrives. The toolbar tap and the confirm button
	 * both use it, so they need categories loaded first.
	 */
	private ToolsViewAdapter toolsViewAdapter;
	/**
	 * Categories with the added "全部" entry at index 0. The toolbar, the popup grid and both tab
	 * adapters index into this one list, so positions agree across them.
	 */
	private List<CateListBean> cateList;
	/**
	 * Areas from the "city" reply, shown in the popup's area grid; the reset button selects index
	 * 0.
	 */
	private List<CateListBean> cityList;
	private GridViewAdapter gridViewAdapter;
	/**
	 * Rows now shown. The grid adapter holds this same list, and load-more appends to it.
	 */
	private List<Def1ListBean> mList;
	private SxGridViewAdapter sxGridViewAdapter;
	private SxGridViewAdapter sxcityGridViewAdapter;
	private List<Def1ListBean> artiList;
	private SxCityGridViewAdapter SxCityGridViewAdapter1;
	private List<Def1LbtBean> lbtList;
	private SxCityGridViewAdapter SxCityGridViewAdapter;
	private int i = 0;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("defult1"));
	}

	@Override
	protected void initView() {
		// Today is stored twice. cur* stay as today and serve as the lower bound for the wheels,
		// while mcur* start as today and then track the last confirmed pick.
		Calendar c = Calendar.getInstance();
		curYear = c.get(Calendar.YEAR);
		mcurYear = c.get(Calendar.YEAR);// 获取年
		curMonth = c.get(Calendar.MONTH) + 1;//
		mcurMonth = c.get(Calendar.MONTH) + 1;// 获取月份，0表示1月份
		curDate = c.get(Calendar.DATE);//
		mcurDate = c.get(Calendar.DATE);// 获取当前天数

		// 拿到手机屏幕的高度和宽度
		WindowManager wm = this.getWindowManager();
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();
		TextView txtTitle = (TextView) findViewById(gRes
				.getViewId("txt_title"));
		txtTitle.setText("展会");
		refresh_lv = (RefreshListView) findViewById(gRes
				.getViewId("refresh_lv"));
		saixuan = (ImageButton) findViewById(gRes.getViewId("btn_left"));
		btn_right = (ImageButton) findViewById(gRes.getViewId("btn_right"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_defult12"), null);
		// The header holds all visible content; the refresh list's adapter is set afterwards in
		// initRefresh_lv.
		refresh_lv.addHeaderView(reFview);
		refresh_lv.setOnLoadListener(this);
		defult2List = (MyListView) reFview.findViewById(gRes
				.getViewId("defult2list"));
		// Looked up in the activity layout, not in the header view.
		toolsView = (HorizontalListView) findViewById(gRes
				.getViewId("tools_view2"));
		guanggaowei = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		title = (TextView) reFview.findViewById(gRes
				.getViewId("title"));
		initViews(reFview);
		initRefresh_lv();
	}

	@Override
	protected void setOnClickListener() {
		// The left title button opens the filter popup.
		saixuan.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showPopupw1();
			}
		});
		// The right title button opens Center_Index.
		btn_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent it = new Intent(context,
						Center_Index.class);
				context.startActivity(it);
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tap sets both the toolbar highlight and the popup's category highlight to
				// the same position.
				clickindex = position;
				clickIndex = clickindex;
				// Choosing a toolbar tab clears the date and area filters and starts again from
				// the first page. The popup's picks follow, so confirming it unchanged keeps this
				// tab.
				page = 1;
				fromtime = "";
				totime = "";
				areaid = "";
				// The position counts the "全部" entry at 0, so tapping the first tab sends an empty
				// catid, meaning all categories.
				mCatid = cateList.get(position).catid;
				catid = mCatid;
				// The area highlight goes back to the first cell and the pending area empties, in
				// line with areaid being cleared above.
				clickIndex1 = 0;
				areaid1 = "";
				listRequest(mCatid);
				// Redraws the toolbar so the bold highlight follows clickindex.
				toolsViewAdapter.notifyDataSetChanged();

			}
		});

		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(context,
						ExhibitShow.class);
				// Opens ExhibitShow with the tapped row's itemid as the "id" extra.
				it.putExtra("id", mList.get(position).itemid);
				context.startActivity(it);
			}
		});

	}

	/**
	 * Highlighted toolbar tab; confirm copies clickIndex into it.
	 */
	private int clickindex = -1;
	/**
	 * Category cell highlighted in the popup grid, pending until confirm.
	 */
	private int clickIndex = 0;
	/**
	 * Area cell highlighted in the popup grid, pending until confirm.
	 */
	private int clickIndex1 = 0;
	/**
	 * Pending category id from the popup; confirm copies it into mCatid.
	 */
	private String catid = "";
	/**
	 * Category id that every list and load-more request sends.
	 */
	private String mCatid = "";
	/**
	 * Last page requested; load-more asks for page + 1.
	 */
	private int page = 1;
	/**
	 * Committed area id sent with every list request; it comes from areaid1 on confirm.
	 */
	private String areaid = "";

	@Override
	protected void initData() {
		// These requests run at the same time and their replies reach onfinish in any order, so
		// the popup may open before the city or category list has arrived.
		getCityRequest();
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		cateRequest();
		// On first start mList is null, so page 1 is requested with mCatid "", which means all
		// categories.
		if (mList == null || mList.size() <= 0) {
			listRequest(mCatid);
		}
		guangGaoRequest1();
	}

	/**
	 * 下拉刷新适配器
	 */
	private void initRefresh_lv() {
		// The refresh list itself has no rows; all content is in the header added in initView, so
		// this empty adapter only lets the list run its pull and load-more callbacks.
		refresh_lv.setAdapter(new BaseAdapter() {

			public int getCount() {
				return 0;
			}

			public Object getItem(int position) {
				return null;
			}

			public long getItemId(int position) {
				return 0;
			}

			public View getView(int position, View convertView,
					ViewGroup parent) {
				return null;
			}

		});
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * 设置ViewPager自动播放的速度
	 */
	private void setViewPagerScrollSpeed() {
		// Swaps the ViewPager's private scroller for a fixed-speed one by reflection. Any failure
		// is swallowed, so the pager keeps its default scroll speed.
		try {
			// 第一步：反射获取ViewPager的mScroller属性
			Field scrollerField = ViewPager.class
					.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);// 使这个属性处于可用状态
			// 第二步：变量赋值，把我们自定义的Scroller赋给这个属性
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					loopViewPager.getContext());
			// 第三步：把这个属性赋给自定义的ViewPager
			scrollerField.set(loopViewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * 获取城市
	 */
	private void getCityRequest() {
		// The reply, tagged "city", becomes cityList for the popup's area grid.
		RequestParams params = new RequestParams();
		params.put("act", "area");
		params.put("type", "1");
		setRequst(params, "city");
	}

	/**
	 * 获取广告
	 */
	private void guangGaoRequest1() {
		// Asks for the ad with itemid "19". The reply, tagged "guangGao1", sets the banner image
		// and its tap action.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "19");
		setRequst(params, "guangGao1");
	}

	private String fromtime = "";
	private String totime = "";
	private String areaid1 = "";

	/**
	 * 获取资讯列表
	 * 
	 * @param catid 分类id
	 */
	private void listRequest(String catid) {
		// Always asks for page 1 of 10 rows, whatever page holds. The parameter shadows the catid
		// field, so callers pass mCatid. The reply is tagged "list1", which replaces the rows.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "8");
		// An empty string here is the "全部" entry's id.
		params.put("catid", catid);
		params.put("page", "1");
		params.put("pagenum", "10");
		params.put("areaid", areaid);
		params.put("fromtime", fromtime);
		params.put("totime", totime);
		setRequst(params, "list1");
	}

	/**
	 * 更多
	 */
	private void listMoreRequest(String catid, String page) {
		// Sends the same filters as listRequest, plus newest-first order by addtime. The reply is
		// tagged "more", so onfinish appends it to mList instead of replacing.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "8");
		params.put("page", page);
		params.put("catid", catid);
		params.put("pagenum", "10");
		params.put("areaid", areaid);
		params.put("fromtime", fromtime);
		params.put("totime", totime);
		params.put("ordertype", "addtime");
		params.put("orderby", "desc");
		setRequst(params, "more");
	}

	/**
	 * 获取展会的类型
	 */
	private void cateRequest() {
		// The reply, tagged "zxcate", becomes cateList and the toolbar adapter.
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "8");
		params.put("ctype", "3");
		setRequst(params, "zxcate");
	}

	/**
	 * Created on the first open and reused after that; its content view is rebuilt every time it
	 * opens.
	 */
	private PopupWindow window1;

	/**
	 * Rebuilds the popup view each time it opens, so the date fields show the layout's own text
	 * rather than the dates last confirmed. The grid highlights keep clickIndex and clickIndex1
	 * from before.
	 */
	protected <T> void showPopupw1() {
		if (window1 == null) {
			window1 = new PopupWindow(context);
		}
		// Full height, 200 px narrower than the screen, and shown against the right edge at the
		// end of this method.
		window1.setWidth(width - 200);
		window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		window1.setFocusable(true);
		window1.setAnimationStyle(R.style.AnimBottom2);// 进入退出的动画
		window1.setTouchable(true);

		// A non-null background is what lets the popup close on outside touch or back on older
		// platform versions.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		window1.setBackgroundDrawable(dw);
		View view = View.inflate(context,
				gRes.getLayoutId("layout_shaixuan"), null);
		start = (TextView) view.findViewById(gRes
				.getViewId("start"));
		yes = (TextView) view.findViewById(gRes
				.getViewId("yes"));
		chongzhi = (TextView) view.findViewById(gRes
				.getViewId("chongzhi"));
		end = (TextView) view.findViewById(gRes.getViewId("end"));
		// The end date stays disabled each time the popup opens until a date is confirmed in the
		// picker.
		end.setEnabled(false);
		GridView fenlei = (GridView) view.findViewById(gRes
				.getViewId("fenlei"));
		// Dims the screen behind the popup; the dismiss listener below restores alpha 1.
		backgroundAlpha(0.2f);
		GridView shenfen = (GridView) view.findViewById(gRes
				.getViewId("shenfen"));
		// A grid gets an adapter only if its list has already loaded; otherwise it stays empty.
		if (cateList != null && cateList.size() > 0) {
			sxGridViewAdapter = new SxGridViewAdapter(cateList, context);
			fenlei.setAdapter(sxGridViewAdapter);
		}
		if (cityList != null && cityList.size() > 0) {
			SxCityGridViewAdapter = new SxCityGridViewAdapter(cityList,
					context);
			shenfen.setAdapter(SxCityGridViewAdapter);
		}
		fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Changes only the pending pick and the highlight; the list reloads only when
				// confirmed.
				clickIndex = position;
				catid = cateList.get(position).catid;
				sxGridViewAdapter.notifyDataSetChanged();
			}
		});
		shenfen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				clickIndex1 = position;
				areaid1 = cityList.get(position).areaid;
				SxCityGridViewAdapter.notifyDataSetChanged();
			}

		});
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// true makes the picker write to the start field.
				showPopwindow(getDataPick(true));

			}
		});
		end.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The placeholder text means no start date is set yet, and the end date needs a
				// start to compare against.
				if (start.getText().toString().equals("**年**月**日")) {
					alertToast("请先选择开始时间！");
				} else {
					showPopwindow(getDataPick(false));
				}
			}

		});
		chongzhi.setOnClickListener(new View.OnClickListener() {

			// Assumes both the city and category lists loaded with at least one entry. get(0) and
			// both grid adapters are used with no null check. Index 0 of the category list is the
			// "全部" entry with an empty catid.
			public void onClick(View v) {
				clickIndex = 0;
				clickIndex1 = 0;

				areaid1 = cityList.get(0).areaid;
				catid = cateList.get(0).catid;
				SxCityGridViewAdapter.notifyDataSetChanged();
				sxGridViewAdapter.notifyDataSetChanged();
				// The placeholder text doubles as the "no date chosen" marker that the confirm
				// handler compares against.
				start.setText("**年**月**日");
				end.setText("**年**月**日");
			}

		});
		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String pattern = "yyyy-MM-dd";// 指定日期格式为四位年/两位月份/两位日期
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				try {

					// Area and category are committed before the dates are parsed, so a
					// ParseException still leaves them set but skips the list request.
					areaid = areaid1;
					mCatid = catid;
					// The placeholder maps to an empty string, which sends no date bound in the
					// request; a date is sent in seconds, as the portal keeps its times.
					if (start.getText().toString().equals("**年**月**日")) {
						fromtime = "";
					} else {
						// For "2025-3-7", the parse gives midnight of that day in the device time
						// zone, and dividing the milliseconds by 1000 gives seconds.
						Date date = format.parse(start.getText().toString());
						fromtime = "" + date.getTime() / 1000;
					}
					if (end.getText().toString().equals("**年**月**日")) {
						totime = "";
					} else {
						Date date1 = format.parse(end.getText().toString());
						totime = "" + date1.getTime() / 1000;
					}
					// Copies the popup's category choice onto the toolbar highlight so both show
					// the same tab.
					clickindex = clickIndex;
					toolsViewAdapter.notifyDataSetChanged();
					// Scrolls the toolbar so the chosen tab is in view.
					toolsView.setSelection(clickindex);
					page = 1;
					listRequest(mCatid); 
					window1.dismiss(); 

				} catch (ParseException e) {
					window1.dismiss();  
					e.printStackTrace();
				}
			}
		});
		window1.setContentView(view);
		window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
 
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		// refresh_lv serves only as the anchor that supplies a window; Gravity.RIGHT places the
		// popup at the right edge.
		window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
	}

	private WheelView year;
	private WheelView month;
	private WheelView day;
	private int curYear;
	private int curMonth;
	private int curDate;
	private PopupWindow menuWindow;
	private TextView start;
	private TextView end;
	private TextView chongzhi;
	private TextView yes;
	private int mcurYear;
	private int mcurMonth;
	private int mcurDate;

	/**
	 * Makes a new date popup each time. The set and cancel buttons dismiss it through menuWindow,
	 * and the dismiss listener then clears the field.
	 */
	private void showPopwindow(View view) {
		menuWindow = new PopupWindow(view, width - 200,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		menuWindow.setAnimationStyle(R.style.bigpicture);
		// A non-null background, as with the filter popup, so an outside tap closes it.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				menuWindow = null;
			}
		});

	}

	/**
	 * Builds the year, month and day wheels for one pick. flag true writes the start field and
	 * false the end field. The activity listens to all three wheels.
	 */
	private View getDataPick(final boolean flag) {
		View view = View.inflate(context,
				gRes.getLayoutId("datapick"), null);
		year = (WheelView) view
				.findViewById(gRes.getViewId("year"));
		// Years run from the current year to 2500, so a past year can't be picked.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				curYear, 2500);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		// Cyclic wheels wrap, so scrolling up from the first entry reaches the last one.
		year.setCyclic(true);
		year.addScrollingListener(this);
		month = (WheelView) view
				.findViewById(gRes.getViewId("month"));
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12);
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(this);
		day = (WheelView) view.findViewById(gRes
				.getViewId("day"));
		// The day wheel is sized for the last confirmed year and month before its current item is
		// set below.
		initDay(mcurYear, mcurMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(this);
		// Wheels open on the last confirmed date. The year index is taken relative to curYear, so
		// index 0 means the current year.
		year.setCurrentItem(mcurYear - curYear);
		month.setCurrentItem(mcurMonth - 1);
		day.setCurrentItem(mcurDate - 1);
		Button set = (Button) view.findViewById(gRes
				.getViewId("set"));
		Button cancel = (Button) view.findViewById(gRes
				.getViewId("cancel"));
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds an unpadded date such as "2025-3-7". The lenient "yyyy-MM-dd" parse in
				// the confirm handler still reads it.
				String startStrin = year.getCurrentItem() + curYear + "-"
						+ (month.getCurrentItem() + 1) + "-"
						+ (day.getCurrentItem() + 1);
				menuWindow.dismiss();
				// Keeps the confirmed date so the next picker opens on it.
				mcurYear = year.getCurrentItem() + curYear;
				mcurMonth = month.getCurrentItem() + 1;
				mcurDate = day.getCurrentItem() + 1;
				// Confirming either date enables the end field.
				end.setEnabled(true);
				if (flag) {
					start.setText(startStrin);
				} else {
					// Compares year, then month, then day as integers. If the stored start is
					// later than the date just picked, the two are swapped so start is never after
					// end.
					String[] s2 = startStrin.split("-");
					// s1 comes from the start field, which the end button makes sure is no longer
					// the placeholder. Example: start "2025-5-10" and a new pick of "2025-3-1".
					// The years are equal and 5 > 3, so start becomes "2025-3-1" and end becomes
					// "2025-5-10".
					String[] s1 = start.getText().toString().split("-");
					// 结束日期早于开始日期时交换两者
					if (Integer.parseInt(s1[0]) > Integer.parseInt(s2[0])) {
						end.setText(start.getText().toString());
						start.setText(startStrin);
					} else if (Integer.parseInt(s1[0]) == Integer.parseInt(s2[0])
							&& Integer.parseInt(s1[1]) > Integer
							.parseInt(s2[1])) {
						end.setText(start.getText().toString());
						start.setText(startStrin);
					} else if (Integer.parseInt(s1[0]) == Integer.parseInt(s2[0])
							&& Integer.parseInt(s1[1]) == Integer.parseInt(s2[1])
							&& Integer.parseInt(s1[2]) > Integer
							.parseInt(s2[2])) {
						end.setText(start.getText().toString());
						start.setText(startStrin);
					} else {
						end.setText(startStrin);
					}

				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow.dismiss();
			}
		});
		return view;
	}

	@Override
	public void onScrollingStarted(final WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(final WheelView wheel) {
		// Keeps the picker from showing a date before today, but only inside the current year and
		// month. For example, today is the 15th and the day wheel rests on the 10th (index 9). It
		// scrolls 15 - 9 - 1 = 5 items forward, to the 15th. A new year or month gives the day
		// wheel that month's days.
		switch (wheel.getId()) {
		// The wheels are told apart by their R.id ids, so the datapick layout must use these ids.
		case R.id.year:
			if (year.getCurrentItem() + curYear == curYear
					&& month.getCurrentItem() + 1 == curMonth
					&& day.getCurrentItem() + 1 < curDate) {
				day.scroll(curDate - day.getCurrentItem() - 1, 100);
			}
			// In the current year, a month before the current one is scrolled forward by curMonth
			// - (index + 1) items.
			if ((year.getCurrentItem() + curYear == curYear)
					&& (month.getCurrentItem() + 1 < curMonth)) {
				month.scroll(curMonth - month.getCurrentItem() - 1, 100);
			}
			// Rebuilds the day wheel for the new year and month, since February's length depends
			// on the year.
			initDay(year.getCurrentItem() + curYear, month.getCurrentItem() + 1);
			break;
		case R.id.month:
			if (year.getCurrentItem() + curYear == curYear
					&& month.getCurrentItem() + 1 == curMonth
					&& day.getCurrentItem() + 1 < curDate) {
				day.scroll(curDate - day.getCurrentItem() - 1, 100);
			}
			if ((year.getCurrentItem() + curYear == curYear)
					&& (month.getCurrentItem() + 1 < curMonth)) {
				// wheel is the month wheel here, so this scrolls the month forward to curMonth.
				wheel.scroll(curMonth - month.getCurrentItem() - 1, 100);
			}
			initDay(year.getCurrentItem() + curYear, month.getCurrentItem() + 1);
			break;
		case R.id.day:
			if (year.getCurrentItem() + curYear == curYear
					&& month.getCurrentItem() + 1 == curMonth
					&& day.getCurrentItem() + 1 < curDate) {
				day.scroll(curDate - day.getCurrentItem() - 1, 100);
			}
			break;
		}

	}

	/**
	 * 获取 每月天数
	 */
	private int getDay(int year, int month) {
		// Any year divisible by 4 counts as a leap year here. Months not listed default to 30
		// days. For example, getDay(2024, 2) returns 29 and getDay(2023, 4) returns 30.
		boolean isLeapYear = year % 4 == 0;
		int day = 30;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = isLeapYear ? 29 : 28;
			break;
		}
		return day;
	}

	/**
	 * 设置当前月份的天数
	 */

	private void initDay(int mcurYears, int mcurMonths) {
		// The day wheel runs from 1 to the month length and shows two digits, such as "07". A day
		// past the month's end moves back to its last day.
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,
				getDay(mcurYears, mcurMonths), "%02d");
		day.setAdapter(numericWheelAdapter);
		day.setCurrentItem(Math.min(day.getCurrentItem(), getDay(mcurYears, mcurMonths) - 1));
	}

	/**
	 * Adapter for the exhibition rows. It keeps the list it is given rather than a copy, and it
	 * reuses row views through Holder.
	 */
	class GridViewAdapter extends BaseAdapter {
		private List<Def1ListBean> mList;

		public GridViewAdapter(List<Def1ListBean> list, Context context) {
			this.mList = list;
		}

		public int getCount() {
			return mList.size();
		}

		/**
		 * Returns null; the row click handler reads mList by position instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context,
						gRes.getLayoutId("defult_gridview_item1"), null);
				holder.image = (ImageView) convertView.findViewById(gRes
						.getViewId("img"));
				holder.title = (TextView) convertView.findViewById(gRes
						.getViewId("title"));
				holder.city = (TextView) convertView.findViewById(gRes
						.getViewId("city"));
				holder.date = (TextView) convertView.findViewById(gRes
						.getViewId("date"));
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.title.setText(mList.get(position).title);
			holder.city.setText(mList.get(position).city);
			// A new formatter for each row. Dates show as four-digit year, two-digit month and
			// two-digit day.
			String pattern = "yyyy-MM-dd";
			String beginTime = "";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// addtime is read as seconds and multiplied by 1000 for Date's milliseconds. A
			// non-numeric value throws NumberFormatException here.
			Date date = new Date(Long.parseLong(mList.get(position).addtime) * 1000);
			beginTime = format.format(date);
			holder.date.setText(beginTime);
			Picasso.with(context)
					.load(MCResource.valueOf(mList.get(position).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj"))
					.into(holder.image);
 
			return convertView;

		}
	}

	/**
	 * Caches a row's views so a recycled row skips the findViewById lookups; getView fills image,
	 * title, city and date.
	 */
	class Holder {

		public ImageView image,imgv,imgv1;
		public TextView title,city,date,content,address,collection_tv; 
		public LinearLayout click;
		public ImageView imave;
	}

	/**
	 * 资讯工具条适配器
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {
		private TextPaint tp;

		public ToolsViewAdapter(List<T> t, Context context) {
			super(t, context);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("defult2_tools_listview_item"),
					null);
			LinearLayout rl = (LinearLayout) convertView
					.findViewById(gRes.getViewId("rl"));
			// Four tabs fit across the screen after a 120 px margin. On a 1080 px screen each is
			// (1080 - 120) / 4 = 240 px.
			rl.getLayoutParams().width = (ScreenUtils.getScreenWidth(context) - 120) / 4;
			TextView tv = (TextView) convertView.findViewById(gRes
					.getViewId("name"));

			// Only the tab at clickindex is drawn bold and black. clickindex starts at -1, so no
			// tab is highlighted until one is tapped.
			if (clickindex == position) {
				tv.setTextColor(Color.BLACK);
				tp = tv.getPaint();
				tp.setFakeBoldText(true);
			} else {
				tp = tv.getPaint();
				tv.setTextColor(Color.GRAY);
				tp.setFakeBoldText(false);
			}

			// Reads names from the activity's cateList, not the adapter's own list, so the two
			// must stay the same list.
			tv.setText(cateList.get(position).catname);
			return convertView;
		}
	}

	/**
	 * Category cells in the popup grid. The names come from cateList, and the cell at clickIndex
	 * gets a red border, red text and a visible icon.
	 */
	class SxGridViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public SxGridViewAdapter(List<T> t, Context context) {
			super(t, context);
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("sx_gridview_item"),
					null);
			ImageView iv = (ImageView) convertView.findViewById(gRes
					.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) convertView
					.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) convertView.findViewById(gRes
					.getViewId("tv"));
			tv.setText(cateList.get(position).catname);
			if (position == clickIndex) {
				rl_bj.setBackgroundResource(gRes
						.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			} else {
				rl_bj.setBackgroundResource(gRes
						.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return convertView;
		}
	}

	/**
	 * Casts the given list to CateListBean, so it must be given cityList or another list of
	 * CateListBean. The type parameters are passed to MyBaseAdapter in swapped order.
	 */
	class SxCityGridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private List<CateListBean> cityList;

		public SxCityGridViewAdapter(List<T> t, Context context) {
			super(t, context);
			this.cityList = (List<CateListBean>) t;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("sx_gridview_item"),
					null);
			ImageView iv = (ImageView) convertView.findViewById(gRes
					.getViewId("iv"));
			RelativeLayout rl_bj = (RelativeLayout) convertView
					.findViewById(gRes.getViewId("rl_bj"));
			TextView tv = (TextView) convertView.findViewById(gRes
					.getViewId("tv"));
			tv.setText(cityList.get(position).areaname);
			if (position == clickIndex1) {
				rl_bj.setBackgroundResource(gRes
						.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			} else {
				rl_bj.setBackgroundResource(gRes
						.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return convertView;
		}
	}

	public class viewHolder {
		ImageView image;
		TextView title;
		TextView pinglun;
		TextView time;

		TextView author;
	}

	@Override
	protected void onfinish(String json, String tag) {
		// The load-more listener is registered again on every response, whatever the request tag.
		refresh_lv.setOnLoadListener(this);
		// The tag names which request this reply answers; an unknown tag only ends the refresh
		// state.
		if (tag.equals("zxcate")) {
			// If the reply is empty or fails to parse, the toolbar gets no adapter and no tabs
			// appear.
			cateList = JSON.parseArray(json, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				// Puts a synthetic "全部" entry with an empty catid at index 0. Every server
				// category therefore sits one position later, and index 0 means "all".
				CateListBean bean = new CateListBean();
				bean.catname = "全部";
				bean.catid = "";
				cateList.add(0, bean);
				// mCatid becomes "", the "全部" entry's id.
				mCatid = cateList.get(0).catid;
				toolsViewAdapter = new ToolsViewAdapter<>(cateList,
						context);
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (tag.equals("list1")) {
			// Clearing the old list empties the list the current adapter still holds. When the new
			// result is empty, the notify below then shows no rows instead of the old ones.
			if (mList != null) {
				mList.clear();
			}
			// The parsed list is a new object, so when it has rows a new adapter is set instead of
			// notifying the old one.
			mList = JSON.parseArray(json, Def1ListBean.class);
			if (mList != null && mList.size() > 0) {
				// Example: 7 rows turn load-more off, while exactly 10 rows leave it as it was.
				gridViewAdapter = new GridViewAdapter(mList, context);
				defult2List.setAdapter(gridViewAdapter);
				// A page holds 10 items (pagenum). Fewer than 10 means no further page, so
				// load-more is turned off.
				if (mList.size() < 10) {
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				} 
			} else {
				alertToast("抱歉，暂无相关数据");
				if (gridViewAdapter != null) {
					gridViewAdapter.notifyDataSetChanged();
				}
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);
			}
		} else if (tag.equals("more")) {
			// Example: a page of 4 rows is appended and turns load-more off; a page of 10 keeps it
			// on.
			List<Def1ListBean> list = JSON.parseArray(json, Def1ListBean.class);
			// An empty body parses to null: no rows, like an empty page.
			if (list == null) {
				list = new ArrayList<Def1ListBean>();
			}
			// Any "more" page not holding exactly 10 items is taken as the last page. Its rows are
			// still appended below.
			if (list.size() != 10) {
				if (list.size() == 0) {
					alertToast("抱歉，暂无相关数据");
					refresh_lv.setCanLoadMore(false);
				} else {
					refresh_lv.setCanLoadMore(false);
				}

			}
			// Appends into mList, the same list the grid adapter holds, so notifying the adapter
			// shows the new rows.
			for (Def1ListBean con : list) {
				// Appends in reply order after the rows already shown; with the newest-first order
				// these are older items.
				mList.add(con);
			}
			if (gridViewAdapter != null) {
				gridViewAdapter.notifyDataSetChanged();
			}
			refresh_lv.onLoadMoreComplete();
		} else if (tag.equals("city")) {
			// If parsing fails, cityList stays null and the popup's area grid stays empty.
			cityList = JSON.parseArray(json, CateListBean.class);
		} else if (tag.equals("guangGao1")) {
			// Only the first ad is used, both for the image and for the tap.
			lbtList = JSON.parseArray(json, Def1LbtBean.class);
			// An empty or missing ad list fails inside this try. The banner then keeps its
			// placeholder and gets no click handler.
			try {
				Picasso.with(context)
						.load(MCResource.valueOf(lbtList.get(0).thumb))
								.placeholder(gRes.getDrawableId("default_gg"))
								.error(gRes.getDrawableId("default_gg"))
						.into(guanggaowei);
				guanggaowei.setOnClickListener(new View.OnClickListener() {
 
					public void onClick(View v) {
						// An empty image_url means the ad has no link, and the tap is ignored.
						if (!lbtList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,
									WebViewActivty.class);
							// WebViewActivty receives the link as "data" and the ad title as
							// "title".
							it.putExtra("data", lbtList.get(0).image_url);
							it.putExtra("title", lbtList.get(0).title);
							context.startActivity(it);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Ends the pull-to-refresh state after every response, whichever request it answers.
		refresh_lv.onRefreshComplete();
	}

	private void initViews(View view) {

	}

	@Override
	public void onRefresh() {
		// Refresh always reloads page 1 with the current category and filters. The list response
		// resets the rows.
		page = 1; 
		listRequest(mCatid);
	}

	@Override
	public void onLoadMore() { 
		// page only grows here; a toolbar tap, a refresh or the confirm button starts again from
		// page 1.
		page++;
		// The page goes out as a string; the first load-more after a refresh asks for page 2.
		listMoreRequest(mCatid, "" + page);
	}
}
