/*
 * Builds a category browser page with a banner image above it. Level-one categories arrive under
 * the "zxcate1" tag and fill a vertical list. The selected entry's children fill a horizontal
 * strip, and the selected child's typeid drives a second request, "zxcate2", whose entries become
 * rows, each with a grid of its own children that opens the mall listing. Selection is kept in
 * each bean's flag field: a handler clears one level's flags, sets one, then redraws. The adapters
 * keep no copies and read the shared cateList and cateList2 fields on every call, so replacing or
 * clearing a list changes what bound views show at their next redraw.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.brand.BrandBean;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.CateListChildBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

/**
 * Implements the page-change, refresh and load-more listeners, but all of those callbacks below
 * are empty; the page works through the overridden initView, inData, setOnclick and onfinish.
 */
public class Index_fl3 extends BasePager implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private ImageView image;
    /**
     * Tab index last passed to inData; it stays 0 until then, so initView shows the first title.
     */
    private int mPosition;
    private TextView titleText, search;
    private ImageButton qrcode;
    private ImageButton btn_right;
    private SharedPrefUtil prefUtil;
    private int lbindex = 0;
    private View reFview;

    /**
     * Request code sent with the scanner launch; because MainActivity starts the scan, the result
     * with this code goes to that activity, not to this pager.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    public Index_fl3(Context context) {
        super(context);
        // The category tree is requested again only while the list is missing or holds at most one
        // entry; the banner request is sent every time.
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        guangGaoRequest();
    }

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // 初始化布局
        View view = View.inflate(context, gRes.getLayoutId("pager_index_fl3"), null);
        /**************** 顶部 *******************/
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) view.findViewById(gRes.getViewId("search"));
        // These three lists must be found before inData runs, since its replies bind adapters to
        // these fields.
        class_lv1 = (MyListView) view.findViewById(gRes.getViewId("class_lv1"));
        class_hlv = (HorizontalListView) view.findViewById(gRes.getViewId("class_hlv"));
        class_gv2 = (MyListView) view.findViewById(gRes.getViewId("class_gv2"));
        guanggao = (ImageView) view.findViewById(gRes.getViewId("guanggao"));
        // Uses the stored mPosition, which is 0 on first inflation, so the first title is set and
        // both requests go out.
        inData(mPosition);
        return view;
    }

    @Override
    public void inData(int mPosition) {
        this.mPosition = mPosition;
        // Positions 0 to 4 pick titles anniu1 to anniu5; for example position 2 shows anniu3,
        // while any other position leaves the title text as it was.
        switch (mPosition) {
            case 0:
                titleText.setText(context.getResources().getString(R.string.anniu1));
                break;
            case 1:
                titleText.setText(context.getResources().getString(R.string.anniu2));
                break;
            case 2:
                titleText.setText(context.getResources().getString(R.string.anniu3));
                break;
            case 3:
                titleText.setText(context.getResources().getString(R.string.anniu4));
                break;
            case 4:
                titleText.setText(context.getResources().getString(R.string.anniu5));
                break;

            default:
                break;
        }
        // Every call sends both requests again, so a tab switch reloads the tree from its first
        // entry and refreshes the banner; the category request carries no tab value, so the tree
        // is the same for every position.
        cateRequest();
        guangGaoRequest();
    }

    private List<CateListAllBean> cateList;
    private List<CateListAllBean> cateList2;
    private List<CateListChildBean> cateListChildBeans;
    private CateListChildBean catechildBean;
    private ToolsViewAdapter toolsViewAdapter;
    private MyListView class_lv1;
    private HorizontalListView class_hlv;
    private ToolsViewAdapter4 toolsViewAdapter4;
    private MyListView class_gv2;
    private ToolsViewAdapter2 toolsViewAdapter2;
    private List<BrandBean> brandBeans;
    private ImageView guanggao;
    private List<Def1LbtBean> guanggaoList;

    /**
     * Asks for the top level with ctype 3; the reply reaches onfinish under the same "zxcate1"
     * tag, and each entry's child list feeds the horizontal strip.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "3");
        setRequst(params, "zxcate1");
    }

    /**
     * Asks for the ctype 4 level below the given typeid; the reply replaces cateList2 in onfinish
     * under "zxcate2".
     */
    private void cateRequest2(String cateid) {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "4");
        params.put("parentid", cateid);
        setRequst(params, "zxcate2");
    }

    /**
     * Fetches the banner entries for itemid 30; onfinish shows only the first entry returned.
     */
    private void guangGaoRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "30");
        setRequst(params, "guangGao");
    }

    @Override
    public void setOnclick() {
        // The scanner is started through a cast to MainActivity, so this pager must be built with
        // that activity as its context or the tap throws.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent1 = new Intent(context, Center_Index.class);
                context.startActivity(intent1);
            }
        });
        class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Repeats the "zxcate1" handling for the tapped row: flag only that row, empty the
                // old level-three list at once, then select its first child, if it has one, and
                // fetch that child's list.
                for (int j = 0; j < cateList.size(); j++) {
                    cateList.get(j).flag = false;
                }
                cateList.get(position).flag = true;
                if (cateList2 != null) {
                    cateList2.clear();
                    toolsViewAdapter2.notifyDataSetChanged();
                }
                if (cateList.get(position).child != null && cateList.get(position).child.size() > 0) {
                    for (int j = 0; j < cateList.get(position).child.size(); j++) {
                        cateList.get(position).child.get(j).flag = false;
                    }
                    cateList.get(position).child.get(0).flag = true;
                    cateRequest2(cateList.get(position).child.get(0).typeid);
                }

                // The top list is only redrawn, but the strip gets a new adapter because
                // ToolsViewAdapter4 reads children through the index it was built with.
                toolsViewAdapter.notifyDataSetChanged();
                toolsViewAdapter4 = new ToolsViewAdapter4(position);
                class_hlv.setAdapter(toolsViewAdapter4);
            }
        });
    }

    @Override
    protected void onfinish(String result, String tag) {
        // The tag is the one given to setRequst, which ties each reply to its request.
        if (tag.equals("zxcate1")) {
            // When the reply yields null or no entries, nothing is flagged or rebound, and the
            // adapters and taps keep reading the list they show.
            List<CateListAllBean> list = JSON.parseArray(result, CateListAllBean.class);
            if (list != null && list.size() > 0) {
                cateList = list;
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).flag = false;
                }
                // The size check above guarantees entry 0 exists; it becomes the selected
                // top-level row.
                cateList.get(0).flag = true;
                // Clearing first keeps the previous parent's level-three entries off screen while
                // the new ones load, or when the first entry has no children.
                if (cateList2 != null) {
                    cateList2.clear();
                    toolsViewAdapter2.notifyDataSetChanged();
                }
                if (cateList.get(0).child != null && cateList.get(0).child.size() > 0) {
                    for (int i = 0; i < cateList.get(0).child.size(); i++) {
                        cateList.get(0).child.get(i).flag = false;
                    }
                    cateList.get(0).child.get(0).flag = true;
                    cateRequest2(cateList.get(0).child.get(0).typeid);
                }

                // Adapters are rebuilt rather than notified so the strip's fixed index points at
                // entry 0 of the new list.
                toolsViewAdapter = new ToolsViewAdapter();
                class_lv1.setAdapter(toolsViewAdapter);
                toolsViewAdapter4 = new ToolsViewAdapter4(0);
                class_hlv.setAdapter(toolsViewAdapter4);
            }
        } else if (tag.equals("zxcate2")) {
            // The old rows are emptied before parsing, so a short or unparsable reply leaves the
            // area blank rather than showing the previous child's rows.
            if (cateList2 != null) {
                cateList2.clear();
                toolsViewAdapter2.notifyDataSetChanged();
            }
            // Replies of six characters or fewer are skipped unparsed; an empty JSON array, two
            // characters long, ends here.
            if (result.length() > 6) {
                cateList2 = JSON.parseArray(result, CateListAllBean.class);
                if (cateList2 != null && cateList2.size() > 0) {
                    for (int i = 0; i < cateList2.size(); i++) {
                        // All rows start unflagged, so each row's grid stays as the layout sets it
                        // until a row is tapped.
                        cateList2.get(i).flag = false;
                    }
                    // A new adapter is bound only when the reply has entries; otherwise the
                    // previously bound adapter stays and reads the new cateList2.
                    toolsViewAdapter2 = new ToolsViewAdapter2();
                    class_gv2.setAdapter(toolsViewAdapter2);
                }
            }
        } else if (tag.equals("guangGao")) {
            guanggaoList = JSON.parseArray(result, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                // The same default image serves as placeholder while loading and as fallback when
                // the load fails.
                Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The tap reads guanggaoList when it happens, so a later banner reply
                        // changes the target; with no link nothing opens.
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

    /**
     * Shows the children of the top-level entry at pos as tappable names, the flagged one in the
     * main color.
     */
    class ToolsViewAdapter4 extends BaseAdapter {
        private int pos = 0;

        public ToolsViewAdapter4(int pos) {
            this.pos = pos;
        }

        @Override
        public int getCount() {
            // A top-level entry without a child list gives an empty strip.
            return cateList.get(pos).child == null ? 0 : cateList.get(pos).child.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, gRes.getLayoutId("index_class_item3"), null);
            TextView name = (TextView) inflate.findViewById(gRes.getViewId("name"));
            // Every row is inflated anew on each call, so the color always follows the current
            // flag.
            if (cateList.get(pos).child.get(position).flag) {
                name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));

            } else {
                name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
            }
            name.setText(cateList.get(pos).child.get(position).typename);
            name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears every sibling flag first so exactly one child stays highlighted after
                    // the redraw.
                    for (int i = 0; i < cateList.get(pos).child.size(); i++) {
                        cateList.get(pos).child.get(i).flag = false;
                    }
                    cateList.get(pos).child.get(position).flag = true;
                    notifyDataSetChanged();
                    // Selecting a child reloads the level-three rows; onfinish empties the old
                    // rows when the reply arrives.
                    cateRequest2(cateList.get(pos).child.get(position).typeid);
                }
            });
            return inflate;
        }

    }

    /**
     * Lists the level-three entries; each row holds a grid of that entry's children, shown for the
     * flagged row.
     */
    class ToolsViewAdapter2 extends BaseAdapter {
        /**
         * Replaced on every getView call, so it holds only the adapter of the last row drawn.
         */
        private ToolsViewAdapter3 toolsViewAdapter3;

        @Override
        public int getCount() {
            return cateList2.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, gRes.getLayoutId("index_class_item3_1"), null);
            TextView name = (TextView) inflate.findViewById(gRes.getViewId("name"));
            MyGridView gv2 = (MyGridView) inflate.findViewById(gRes.getViewId("class_gv2"));
            // Only the flagged row's grid is made visible; unflagged rows keep the visibility
            // given by the item layout.
            if (cateList2.get(position).flag) {
                gv2.setVisibility(View.VISIBLE);
            }
            name.setText(cateList2.get(position).typename);
            toolsViewAdapter3 = new ToolsViewAdapter3(position);
            gv2.setAdapter(toolsViewAdapter3);
            name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flags only the tapped row and redraws, so opening one row's grid closes any
                    // other; tapping the open row again keeps it open.
                    for (int i = 0; i < cateList2.size(); i++) {
                        cateList2.get(i).flag = false;
                    }
                    cateList2.get(position).flag = true;
                    notifyDataSetChanged();
                }
            });

            return inflate;
        }

    }

    /**
     * Fills one row's grid with the children of the cateList2 entry at pos; each tap opens the
     * mall list for that child.
     */
    class ToolsViewAdapter3 extends BaseAdapter {

        private int pos;

        public ToolsViewAdapter3(int pos) {
            this.pos = pos;
        }

        @Override
        public int getCount() {
            // An entry without a child list gives an empty grid.
            return cateList2.get(pos).child == null ? 0 : cateList2.get(pos).child.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View inflate = View.inflate(context, gRes.getLayoutId("index_class_item3_2"), null);
            TextView name = (TextView) inflate.findViewById(gRes.getViewId("name"));
            name.setText(cateList2.get(pos).child.get(position).typename);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads cateList2 at tap time; any exception, such as the list having changed
                    // since the grid was drawn, is printed and the tap does nothing.
                    try {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("mycatid", cateList2.get(pos).child.get(position).typeid);
                        intent.putExtra("name", cateList2.get(pos).child.get(position).typename);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return inflate;
        }

    }

    /**
     * Draws the level-one names; taps are handled by the list listener in setOnclick, not here.
     */
    class ToolsViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cateList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, gRes.getLayoutId("index_class_item1"), null);
            TextView name = (TextView) inflate.findViewById(gRes.getViewId("name"));
            // The selected row gets a light gray background and the main color; others get white
            // and the normal text color.
            if (cateList.get(position).flag) {
                name.setBackgroundColor(Color.parseColor("#F0F0F0"));
                name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
            } else {
                name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
            }
            name.setText(cateList.get(position).typename);

            return inflate;
        }

    }

    /**
     * Shows brandBeans as image, title and intro cells; it reads that list on every call.
     */
    class BrandViewAdapter extends BaseAdapter {

        private ImageView img;
        private TextView title;
        private TextView intro;

        @Override
        public int getCount() {
            return brandBeans.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell on every call instead of reusing convertView, and writes it
            // into the inherited view field.
            view = View.inflate(context, gRes.getLayoutId("brand_list_gridview_item4"), null);
            img = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            intro = (TextView) view.findViewById(gRes.getViewId("intro"));
            BrandBean brandbean = brandBeans.get(position);
            // A null entry still returns the inflated cell, just left unfilled.
            if (brandbean != null) {
                Picasso.with(context).load(MCResource.valueOf(brandbean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img);
                title.setText(brandbean.title);
                intro.setText(brandbean.introduce);
            }
            return view;
        }
    }

    /**
     * The page-change callbacks are left empty; page position is handled through inData.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Refresh and load-more are left empty; new data comes only from the requests sent by the
     * constructor and inData.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

}
