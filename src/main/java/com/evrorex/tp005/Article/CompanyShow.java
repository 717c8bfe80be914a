/*
 * Shows one item from a list of CateListBean entries passed in through the intent, with a
 * horizontal tab strip for switching between them. initData reads the list and a start position,
 * builds the tab adapter and calls setData, which puts the title in a TextView and the HTML
 * content in the WebView. A tab click clears every flag, flags the chosen item, redraws the strip
 * and calls setData again. Seek bar moves rescale the text and web font sizes and save the
 * progress in the "zancai" preferences. showRequest builds a "show" request whose module id comes
 * from the overridable mid().
 */
package com.evrorex.tp005.Article;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyApplication;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.UrlType;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.CommentBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.utils.AndroidShare;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.AbScrollView;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Description:详情
 * 
 */
public class CompanyShow extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {

	protected WebView webview;
	private String op;
	private WebSettings webSettings;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private SharedPrefUtil prefUtil;
	private View v;
	protected ArticleshowBean showBean;
	private PopupWindow  windowmore;
	private int page = 1;
	private HorizontalListView toolsview;
	private List<CateListBean> toolslist;
	private ToolsViewAdapter toolsViewAdapter;
	private SeekBar seekBar1;
	private List<Def1LbtBean> lbtList;
	private List<ArticleListBean> artiList;
	private RatingBar ratingBar1;
	protected TextView address, date, title;
	private EditText edit;
	private String catid;
	private PopupWindow window;
	private List<CommentBean> commentList;
	private int itemId;
	private AbScrollView scroll;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("article_show"));
		// initView and onProgressChanged both use sp, so it holds a value only after this method
		// has run.
		sp = getSharedPreferences("zancai",
				MODE_PRIVATE);
		// showRequest reads the "appauthid" value from this store.
		prefUtil = new SharedPrefUtil(context, "dianzan");
	}

	@Override
	protected void initView() {
		@SuppressWarnings("deprecation")
		Drawable drawable = getResources()
				.getDrawable(gRes.getDrawableId("current"));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		toolsview = (HorizontalListView) findViewById(gRes.getViewId("toolsview"));
		webview = (WebView) findViewById(gRes.getViewId("webview"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		address = (TextView) findViewById(gRes.getViewId("address"));
		date = (TextView) findViewById(gRes.getViewId("date"));
		// Without this client, links tapped in the page would leave the WebView;
		// HelloWebViewClient keeps them loading inside it.
		webview.setWebViewClient(new HelloWebViewClient());
		webSettings = webview.getSettings();
		// 启用支持JavaScript
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		sp.getLong("articleprogress", 0);
	}

	protected void setData(CateListBean bean) {
		title.setText(bean.title);
		// Every "<img" becomes "<img width=100%" so pictures fit the view width, e.g. "<img
		// src=a.png>" turns into "<img width=100% src=a.png>".
		webview.loadData(bean.content.replaceAll("<img", "<img width=100%"),
				"text/html; charset=UTF-8", null);
	}

	@Override
	protected void onfinish(String result, String op) {
		Log.e("请求成功！", result);

	}

	@Override
	protected void setOnClickListener() {

		toolsview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clearing every flag before setting one keeps exactly one tab highlighted.
				for (int i = 0; i < toolslist.size(); i++) {
					toolslist.get(i).flag= false;
				}
				toolslist.get(position).flag = true;
				// The strip is redrawn before the content loads, so the highlight moves at once.
				toolsViewAdapter.notifyDataSetChanged();
				setData(toolslist.get(position));
			}
		});
	}

	@Override
	protected void initData() {
		// "id" is used as a position in toolslist; the default 0 selects the first entry.
		itemId = getIntent().getIntExtra("id", 0);
		toolslist = (List<CateListBean>) getIntent().getSerializableExtra(
				"data");
		toolsViewAdapter = new ToolsViewAdapter(toolslist, context);
		toolsview.setAdapter(toolsViewAdapter);
		// Flags are not changed here, so the first highlight comes from whatever flag values
		// arrived in the list.
		setData(toolslist.get(itemId));
	}

	/**
	 * The auth value is sent as an empty string when "appauthid" has never been stored.
	 */
	protected void showRequest(String itemid) {
		Log.e("itemid", itemid);
		RequestParams params = new RequestParams();
		params.put("act", "show");
		params.put("mid", mid());
		params.put("appauth", prefUtil.getString("appauthid", ""));
		params.put("itemid", itemid);
		setRequst(params, "show");
	}

	/** The module showRequest asks in: articles. */
	protected String mid() {
		return "21";
	}

	/**
	 * getView reads toolslist directly rather than its own data, and it inflates a new row on
	 * every call instead of reusing convertView.
	 */
	class ToolsViewAdapter<T, Q> extends MyBaseAdapter<T, Q> {

		public ToolsViewAdapter(List<T> data, Context context) {
			super(data, context);
		}

		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("tools_listview_item2"), null);
			LinearLayout linearLayout = (LinearLayout) view
					.findViewById(gRes.getViewId("rl"));
			ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
			// Four tabs share the screen width minus 80 px, e.g. a 1080 px screen gives each tab
			// (1080 - 80) / 4 = 250 px.
			layoutParams.width = (ScreenUtils.getScreenWidth(context) - 80) / 4;
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView view_bg=(ImageView) view.findViewById(gRes.getViewId("view_bg"));
			if (toolslist.get(position).flag) {
				view_bg.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, unlike GONE, keeps the marker's space, so rows stay the same height
				// whether or not they are selected.
				view_bg.setVisibility(View.INVISIBLE);
			}
			name.setText(toolslist.get(position).title);
			return view;
		}

	}


	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Returning true after loadUrl tells the WebView the navigation has been handled here.
			return true;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Progress is divided by 10 before conversion, so the title and address grow in steps of
		// ten. For progress 25, the title uses dip2px(2) + 14. The date instead divides after
		// conversion: dip2px(25) / 10 + 14.
		title.setTextSize(Dp2pxUtil.dip2px(context, progress / 10) + 14);
		date.setTextSize(Dp2pxUtil.dip2px(context, progress) / 10 + 14);
		address.setTextSize(Dp2pxUtil.dip2px(context, progress / 10) + 10);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("articleprogress", progress);
		// commit writes synchronously on every progress change, so the last position is stored as
		// soon as the callback returns.
		editor.commit();
		/** 设置网页默认字体大小 **/
		webSettings.setDefaultFontSize(Dp2pxUtil.dip2px(context,
				progress / 10) + 12);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	@Override
	public void onRefresh() {
		page = 1;
		// A refresh resets page and rebuilds the adapter from the same intent data.
		initData();

	}

	@Override
	public void onLoadMore() {
		page += 1;
	}

	/** 分享 **/
	public void share(View v) {
		if(showBean!=null){
			new AndroidShare(context, "http://"+MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.siteid)+UrlType.getUrlshare()+"/article/"+showBean.linkurl, "").show();
		}

	}

}
