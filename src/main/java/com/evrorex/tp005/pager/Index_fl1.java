/*
 * Builds one home-page pager with a two-level category browser, a brand grid and a single
 * advertisement image. Requests go out through setRequst with a tag, and onfinish routes each
 * response by that tag. The top-level category list selects its first entry and fetches that
 * entry's children, the child list fills a nested list of grids, and the ad response loads the
 * banner image. Tapping a top-level category flags it, empties the child list and requests the new
 * children. The inner adapters read the shared cateList, cateList2 and brandBeans fields directly,
 * so those lists are set before their adapters are attached.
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
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.evrorex80936yz.templte.R;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

/**
 * 首页1
 */
public class Index_fl1 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private ImageView image;
    private ImageButton btn_right;
    private View reFview;
    /**
     * Index of the tab this pager serves; it is 0 until inData stores the value it is given.
     */
    private int mPosition;
    private SharedPrefUtil prefUtil;
    /**
     * Created in onfinish only after the top-level list parses non-empty, so the item-click
     * handler that calls notifyDataSetChanged on it relies on that response having arrived.
     */
    private ToolsViewAdapter toolsViewAdapter;
    private ToolsViewAdapter2 toolsViewAdapter2;
    private MyListView class_lv1;
    /**
     * Top-level categories; each bean's flag marks the one row drawn as selected.
     */
    private List<CateListBean> cateList;
    /**
     * Children of the selected top-level category, each with its own child list for the innermost
     * grid.
     */
    private List<CateListAllBean> cateList2;
    private MyGridView pinpai_gv;
    private MyListView class_gv2;
    private ImageView guanggao;
    private List<Def1LbtBean> guanggaoList;
    private List<BrandBean> brandBeans;
    /**
     * Passed to startActivityForResult for the scanner; the scan result comes back to the hosting
     * activity, not to this pager.
     */
    private final static int REQUEST_CODE_SCAN = 0x0000; // 扫码
    private ImageButton qrcode;
    private TextView titleText;
    private TextView search;

    public Index_fl1(Context context) {
        super(context);
        // The size check needs more than one entry, so a list holding exactly one category still
        // triggers a fresh request.
        if (cateList != null && cateList.size() > 1) {

        } else {
            cateRequest();
        }
        // The ad is requested on every construction and every inData call, with no check for an
        // earlier response.
        guangGaoRequest();
    }

    private int lbindex = 0;

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // Layout and view ids are looked up by name through gRes rather than through generated R
        // fields.
        View view = View.inflate(context, gRes.getLayoutId("pager_index_fl1"), null);
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        titleText = (TextView) view.findViewById(gRes.getViewId("search"));
        class_lv1 = (MyListView) view.findViewById(gRes.getViewId("class_lv1"));
        pinpai_gv = (MyGridView) view.findViewById(gRes.getViewId("pinpai_gv"));
        class_gv2 = (MyListView) view.findViewById(gRes.getViewId("class_gv2"));
        guanggao = (ImageView) view.findViewById(gRes.getViewId("guanggao"));
        // Called with mPosition, which is still 0 on the first inflate, so the first title shown
        // is anniu1.
        inData(mPosition);
        return view;
    }

    @Override
    public void inData(int position) {
        mPosition = position;
        // Positions 0 to 4 map to the strings anniu1 to anniu5; any other position leaves the
        // title text as it was.
        switch (mPosition) {
            case 0:
                String text1 = context.getResources().getString(R.string.anniu1);
                titleText.setText(text1);
                break;
            case 1:
                String text2 = context.getResources().getString(R.string.anniu2);
                titleText.setText(text2);
                break;
            case 2:
                String text3 = context.getResources().getString(R.string.anniu3);
                titleText.setText(text3);
                break;
            case 3:
                String text4 = context.getResources().getString(R.string.anniu4);
                titleText.setText(text4);
                break;
            case 4:
                String text5 = context.getResources().getString(R.string.anniu5);
                titleText.setText(text5);
                break;
        }
        // Same rule as the constructor: a list of size 0 or 1 is re-requested, a list of two or
        // more is kept.
        if (cateList != null && cateList.size() > 1) {

        } else {
            cateRequest();
        }
        guangGaoRequest();
    }

    /**
     * The tag zxcate1 is the key onfinish matches to parse the response into cateList.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    /**
     * Asks for the children of one category, given its typeid as parentid; onfinish handles the
     * reply under the tag zxcate2.
     */
    private void cateRequest2(String id) {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "4");
        params.put("parentid", id);
        setRequst(params, "zxcate2");
    }

    private void guangGaoRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "30");
        setRequst(params, "guangGao");
    }

    @Override
    public void setOnclick() {
        // The context is cast to MainActivity to start the scanner for a result, so this pager
        // must be hosted by a MainActivity or the cast throws ClassCastException.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent,
                        REQUEST_CODE_SCAN);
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
        class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Clears every flag before setting the tapped one, so exactly one row is drawn as
                // selected; tapping row 2 of three leaves flags false, false, true.
                for (int j = 0; j < cateList.size(); j++) {
                    cateList.get(j).flag = false;
                }
                cateList.get(position).flag = true;
                toolsViewAdapter.notifyDataSetChanged();
                // The old children are cleared and redrawn before the new request, so the grid
                // shows nothing rather than the previous category while the reply is pending.
                if (cateList2 != null) {
                    cateList2.clear();
                    toolsViewAdapter2.notifyDataSetChanged();
                }
                cateRequest2(cateList.get(position).typeid);
            }
        });
    }

    @Override
    protected void onfinish(String content, String tag) {
        if (tag.equals("zxcate1")) {
            cateList = JSON.parseArray(content, CateListBean.class);
            // On a non-empty reply the first category is flagged and its children are requested at
            // once, so the right-hand side fills without a tap.
            if (cateList != null && cateList.size() > 0) {
                cateRequest2(cateList.get(0).typeid);
                for (int i = 0; i < cateList.size(); i++) {
                    cateList.get(i).flag = false;
                }
                cateList.get(0).flag = true;
                toolsViewAdapter = new ToolsViewAdapter();
                class_lv1.setAdapter(toolsViewAdapter);
            }
        } else if (tag.equals("zxcate2")) {
            // Replies of six characters or fewer are not parsed, so cateList2 keeps whatever it
            // held before, including the empty list left by a tap.
            if (content.length() > 6) {
                cateList2 = JSON.parseArray(content, CateListAllBean.class);
                // A new adapter is attached only for a non-empty list; an empty parse leaves the
                // previous adapter bound to the old list object.
                if (cateList2 != null && cateList2.size() > 0) {
                    toolsViewAdapter2 = new ToolsViewAdapter2();
                    class_gv2.setAdapter(toolsViewAdapter2);
                }
            }
        } else if (tag.equals("guangGao")) {
            guanggaoList = JSON.parseArray(content, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                // Only the first ad entry is used; the default_gg drawable shows while loading and
                // if the image fails.
                Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty image_url makes the tap do nothing; otherwise the web view gets
                        // the URL as data and the ad title as title.
                        if (!guanggaoList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data", guanggaoList.get(0).image_url);
                            intent.putExtra("title", guanggaoList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } else if (tag.equals("pplist")) {
            // Same six-character cutoff as the child-category reply before brand beans are parsed.
            if (content.length() > 6) {
                brandBeans = JSON.parseArray(content, BrandBean.class);
                if (brandBeans != null && brandBeans.size() > 0) {
                    BrandViewAdapter brandViewAdapter = new BrandViewAdapter();
                    pinpai_gv.setAdapter(brandViewAdapter);
                }
            }
        }
    }

    /**
     * Draws the top-level categories, styling each row from its flag.
     */
    class ToolsViewAdapter extends BaseAdapter {
        @SuppressLint("ResourceAsColor")
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("index_class_item1"), null);
            TextView name = (TextView) view.findViewById(gRes
                    .getViewId("name"));
            // The selected row gets a light grey background with main_color text, every other row
            // white with text_color.
            if (cateList.get(position).flag) {
                name.setBackgroundColor(Color.parseColor("#F0F0F0"));
                name.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
            } else {
                name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                name.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
            }
            name.setText(cateList.get(position).typename);
            return view;
        }

        @Override
        public int getCount() {
            return cateList.size();
        }

        @Override
        public Object getItem(int position) {
            // Item and id are placeholders; the click handlers index cateList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Each row shows a child category name plus a grid of that category's own children.
     */
    class ToolsViewAdapter2 extends BaseAdapter {
        private ToolsViewAdapter3 toolsViewAdapter3;

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("index_class_item1_1"), null);
            TextView name = (TextView) view.findViewById(gRes
                    .getViewId("name"));
            TextView img_line = (TextView) view.findViewById(gRes
                    .getViewId("img_line"));
            MyGridView class_gv2 = (MyGridView) view.findViewById(gRes
                    .getViewId("class_gv2"));
            name.setText(cateList2.get(position).typename);
            // A new inner adapter is built for every row, bound to the row position so it reads
            // cateList2.get(position).child.
            toolsViewAdapter3 = new ToolsViewAdapter3(position);
            class_gv2.setAdapter(toolsViewAdapter3);
            return view;
        }

        @Override
        public int getCount() {
            return cateList2.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Draws the grandchildren of one entry of cateList2, chosen by the pos given at construction.
     */
    class ToolsViewAdapter3 extends BaseAdapter {
        private int pos;

        public ToolsViewAdapter3(int pos) {
            this.pos = pos;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = View.inflate(context,
                    gRes.getLayoutId("index_class_item2_1"), null);
            TextView name = (TextView) view.findViewById(gRes
                    .getViewId("name"));
            name.setText(cateList2.get(pos).child.get(position).typename);
            // A tap opens the mall list with the grandchild's typeid as mycatid and its typename
            // as name; any exception is caught and printed so the tap cannot crash the pager.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("mycatid",
                                cateList2.get(pos).child.get(position).typeid);
                        intent.putExtra("name", cateList2.get(pos).child.get(position).typename);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // A null child list counts as zero cells, so an entry without grandchildren shows an
            // empty grid.
            return cateList2.get(pos).child == null ? 0 : cateList2.get(pos).child.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Fills the brand grid from brandBeans; the img, title and intro fields are overwritten on
     * every getView call.
     */
    class BrandViewAdapter extends BaseAdapter {
        private ImageView img;
        private TextView title;
        private TextView intro;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            view = View.inflate(context, gRes.getLayoutId("brand_list_gridview_item4"), null);
            img = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            intro = (TextView) view.findViewById(gRes.getViewId("intro"));
            BrandBean bean = brandBeans.get(position);
            // A null bean still returns the inflated item, just without image or text filled in.
            if (bean != null) {
                Picasso.with(context).load(gRes.valueOf(bean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(img);
                title.setText(bean.title);
                intro.setText(bean.introduce);
            }
            return view;
        }

        @Override
        public int getCount() {
            return brandBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * The refresh, load-more and page-change callbacks have empty bodies, so these events cause no
     * action in this pager.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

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
