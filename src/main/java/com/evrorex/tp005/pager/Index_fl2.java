/*
 * Shows a category screen: it fetches a category tree and an advertisement, then lists each
 * top-level category as a row with a coloured line and a grid of its child categories. Each
 * request is sent through setRequst with a tag string, and onfinish branches on that same tag to
 * decide whether the JSON holds categories or ads. Tapping a child category opens MallList,
 * tapping the ad opens a web view, and the two header buttons open a code scanner and the personal
 * centre. inData sets the title from the page position and sends the requests again.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Index_fl2 extends BasePager
        implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener,
        ViewPager.OnPageChangeListener {
    private SharedPrefUtil prefUtil;
    private ImageButton qrcode;
    private ImageButton btn_right;
    private TextView titleText;
    private int mPosition;
    private ListView class_lv;
    private List<CateListAllBean> cateList;
    private ToolsViewAdapter toolsViewAdapter;
    private ToolsViewAdapter2 toolsViewAdapter2;
    private ImageView guanggao;
    private List<Def1LbtBean> guanggaoList;

    public Index_fl2(Context context) {
        super(context);
        // Categories are fetched only while the list is missing or holds at most one entry, so a
        // one-item list is requested again; inData repeats this check.
        if (cateList == null || cateList.size() <= 1)
            cateRequest();
    }


    private View reFview;

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("pager_index_fl2"), null);
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) view.findViewById(gRes.getViewId("search"));
        class_lv = (ListView) view.findViewById(gRes.getViewId("class_lv"));

        guanggao = (ImageView) view.findViewById(gRes.getViewId("guanggao"));
        // Must run after titleText is found, because inData writes the title into it straight
        // away.
        inData(mPosition);

        return view;

    }

    @Override
    protected void onfinish(String data, String zt) {
        // The "zxcate1" tag is the one cateRequest passes, so this branch parses the category
        // list.
        if (zt.equals("zxcate1")) {
            cateList = JSON.parseArray(data, CateListAllBean.class);
            if (cateList != null && cateList.size() > 0) {

                // one line colour per category, repeated in groups of four
                List<String> colors = new ArrayList<>();
                colors.add("#ff9f22");
                colors.add("#ff6665");
                colors.add("#8a8ff9");
                colors.add("#3bd078");
                if (strings == null) {
                    strings = new ArrayList<String>();

                }
                // The loop runs size/4 + 1 times, giving more colours than categories: 6
                // categories give ss = 1, two passes and 8 colours; 8 categories give three passes
                // and 12. This keeps strings.get(i) in range for every row, and row i gets colour
                // i % 4.
                int ss = cateList.size() / 4;
                for (int i = 0; i <= ss; i++) {
                    strings.addAll(colors);
                }
                Log.e("info", "string ===" + strings.size());

                // A new adapter is set for each category response, so the list redraws from the
                // freshly parsed cateList.
                toolsViewAdapter = new ToolsViewAdapter();
                class_lv.setAdapter(toolsViewAdapter);

            }
        } else if (zt.equals("guangGao")) {
            // Only the first ad in the parsed list is shown and made clickable.
            guanggaoList = JSON.parseArray(data, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(guanggao);

                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty image_url leaves the ad image without any action.
                        if (!guanggaoList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data", guanggaoList.get(0).image_url);
                            intent.putExtra("title", guanggaoList.get(0).title);
                            context.startActivity(intent);

                        }
                    }
                });

            }
        }

    }

    private List<String> strings;

    /**
     * Builds one list row per top-level category in cateList and reads that row's line colour from
     * strings by the same index.
     */
    class ToolsViewAdapter extends BaseAdapter {

        public ToolsViewAdapter() {

        }

        @Override
        public int getCount() {

            return cateList.size();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // Each call inflates a fresh row and does not reuse the recycled view, so every row
            // gets its own grid and adapter.
            View view_item = View.inflate(context, gRes.getLayoutId("index_class_item2"), null);

            TextView name = (TextView) view_item.findViewById(gRes.getViewId("name"));
            TextView img_line=(TextView)view_item.findViewById(gRes.getViewId("img_line"));
            MyGridView class_gv = (MyGridView) view_item.findViewById(gRes.getViewId("class_gv2"));
            img_line.setBackgroundColor(Color.parseColor(strings.get(i)));
            name.setText(cateList.get(i).typename);

            // The field is overwritten for each row. Each grid still holds its own instance, bound
            // to category index i.
            toolsViewAdapter2 = new ToolsViewAdapter2(i);

            class_gv.setAdapter(toolsViewAdapter2);

            return view_item;


        }

    }

    /**
     * Grid adapter over the child categories of the top-level category at index pos.
     */
    class ToolsViewAdapter2 extends BaseAdapter {
        private int pos;

        public ToolsViewAdapter2(int i) {
            pos = i;

        }

        @Override
        public int getCount() {

            // A category with a null child list shows an empty grid instead of failing.
            return cateList.get(pos).child == null ? 0 : cateList.get(pos).child.size();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            View view_item = View.inflate(context, gRes.getLayoutId("index_class_item2_1"), null);

            TextView name = (TextView) view_item.findViewById(gRes.getViewId("name"));

            name.setText(cateList.get(pos).child.get(i).typename);
            // A tap passes the child's typeid as "mycatid" and its typename as "name" to MallList.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception from the lookup or the activity start is printed and
                    // swallowed, so a bad tap does not crash the screen.
                    try {

                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("mycatid", cateList.get(pos).child.get(i).typeid);
                        intent.putExtra("name", cateList.get(pos).child.get(i).typename);
                        context.startActivity(intent);



                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

            return view_item;


        }

    }

    /**
     * Request code sent with the scanner launch, so MainActivity's result callback can recognise
     * the scan result.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    private void cateRequest() {

        RequestParams requestParams = new RequestParams();

        // The category request sends act=my_type, mname=mall and ctype=3, and its response comes
        // back under the "zxcate1" tag.
        requestParams.put("act", "my_type");
        requestParams.put("mname", "mall");
        requestParams.put("ctype", "3");
        setRequst(requestParams, "zxcate1");

    }

    private void guangGaoRequest() {

        RequestParams requestParams = new RequestParams();

        // The ad request's response comes back under the "guangGao" tag, which onfinish uses to
        // load the banner image.
        requestParams.put("act", "ad_app");
        requestParams.put("itemid", "30");

        setRequst(requestParams, "guangGao");

    }

    /**
     * Refresh, load-more and page-change callbacks are implemented with empty bodies, so these
     * events change nothing on this screen.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void inData(int mPosition) {
        this.mPosition = mPosition;
        // Positions 0 to 4 pick the strings anniu1 to anniu5. Any other position leaves the title
        // as it was.
        switch (mPosition) {
            case 0:
                String anniu1 = context.getResources().getString(R.string.anniu1);
                titleText.setText(anniu1);
                break;
            case 1:
                String anniu2 = context.getResources().getString(R.string.anniu2);
                titleText.setText(anniu2);

                break;
            case 2:
                String anniu3 = context.getResources().getString(R.string.anniu3);
                titleText.setText(anniu3);

                break;
            case 3:
                String anniu4 = context.getResources().getString(R.string.anniu4);
                titleText.setText(anniu4);

                break;
            case 4:
                String anniu5 = context.getResources().getString(R.string.anniu5);
                titleText.setText(anniu5);

                break;
        }
        // Unlike the category request, the ad request runs on every inData call, so the banner is
        // fetched again each time the page data is set.
        if (cateList == null || cateList.size() <= 1)
            cateRequest();
        guangGaoRequest();
    }


    @Override
    public void setOnclick() {

        // The button bound to view "shoucang" opens the scanner. The cast means this only works
        // when context is MainActivity; any other context throws ClassCastException.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        // The button bound to view "imgv" opens Center_Index.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

    }
}
