/*
 * A vertical panel showing bid detail: basic text fields, two lists taken from the BidDetail
 * passed to setData, and quote records fetched from the server. The two-argument constructor
 * inflates the layout, binds the views and sets up three RecyclerViews with their adapters.
 * setData must run before the tab click handler, the add button or setSure, because each of them
 * reads bidDetail. setSure checks login, then posts a request whose response fills the quote list
 * and puts the total count in its title.
 */
package com.evvirio.qyhl.view.bidding;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.bean.Entrust;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.BidOfficeDoubleAdpater;
import com.evvirio.qyhl.view.adapter.ShowAdapter;
import com.evvirio.qyhl.view.adapter.ShowTabAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidDetailDoubleView extends LinearLayout {

    private Context mContext;
    private View contentView;

    ShowAdapter showAdapter;
    ShowTabAdapter showTabAdapter;
    BidOfficeDoubleAdpater bidOfficeAdpater;

    //pageNo分页页面
    private int pageNo = 1;
    /**
     * Three quote records are requested per page.
     */
    private int pageSize = 3;

    //基本
    @BindView(R.id.bid_jypl)
    TextView bid_jypl;
    @BindView(R.id.bid_sshy)
    TextView bid_sshy;
    @BindView(R.id.bid_szdq)
    TextView bid_szdq;
    @BindView(R.id.bid_zzf)
    TextView bid_zzf;
    @BindView(R.id.bid_lxr)
    TextView bid_lxr;
    @BindView(R.id.bid_lxdh)
    TextView bid_lxdh;
    @BindView(R.id.lin_jypl)
    TextView lin_jypl;
    @BindView(R.id.lin_sshy)
    TextView lin_sshy;
    @BindView(R.id.lin_szdq)
    TextView lin_szdq;
    //添加委托
    @BindView(R.id.bid_bjjl)
    RelativeLayout bid_bjjl;
    //报价记录标题
    @BindView(R.id.bid_title)
    TextView bid_title;


    /**
     * Set by setData and null until then.
     */
    private BidDetail bidDetail;

    /**
     * bListItems and dListItems are the lists from the last BidDetail. eListItems collects quote
     * records across loads.
     */
    private ArrayList<BidDetail.ShowJJCSListBean> bListItems;
    private ArrayList<BidDetail.detailTabList> dListItems;
    private ArrayList<Entrust> eListItems;

    @BindView(R.id.bid_show)
    RecyclerView srecyclerView;
    @BindView(R.id.bid_tab)
    RecyclerView trecyclerView;
    @BindView(R.id.bid_entrust)
    RecyclerView brecyclerView;


    public BidDetailDoubleView(Context context) {
        // Delegates with null attrs, so instances created in code also run init.
        this(context, null);
    }

    public BidDetailDoubleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // mContext must be set before init, because the RecyclerView setup builds its layout
        // managers and adapters from it.
        init();
    }

    public BidDetailDoubleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, and ButterKnife binds fields from that tree.
        contentView = inflate(getContext(), R.layout.foot_biddetail_double_view, this);
        ButterKnife.bind(this, contentView);
        initShow();
        initShowTab();
        initEntrust();
    }

    @OnClick({R.id.bid_bjjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bid_bjjl://添加委托
                // The entrust screen opens only when GlobalUtil.returnLogin returns true, and it
                // receives bidDetail's XMID and JJCC.
                if (GlobalUtil.returnLogin(mContext, 1)){
                    BidEntrustDoubleActivity.start(mContext,bidDetail.getXMID(),bidDetail.getJJCC(),false);
                }
                break;
        }
    }

    //初始化展示
    private void initShow() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        srecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when items change. Nested
        // scrolling is turned off so this list does not take part in a parent's nested scroll.
        srecyclerView.setHasFixedSize(true);
        showAdapter = new ShowAdapter(mContext);
        srecyclerView.setAdapter(showAdapter);
        srecyclerView.setNestedScrollingEnabled(false);
    }

    //初始化展示
    private void initShowTab() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        trecyclerView.setLayoutManager(mLayoutManager);
        trecyclerView.setHasFixedSize(true);
        showTabAdapter = new ShowTabAdapter(mContext);
        trecyclerView.setAdapter(showTabAdapter);
        trecyclerView.setNestedScrollingEnabled(false);

        showTabAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // The position indexes dListItems, so the tab adapter must hold that same list,
                // which setData gives it.
                BidDetail.detailTabList bidProject = dListItems.get(position);
                // The page URL is TABDETAILBID, then the tab value, then jjcc and xmid query
                // parameters taken from bidDetail.
                BaseWebActivity.start(mContext, bidProject.getTAB_NAME(), GlobalContants.TABDETAILBID + bidProject.getTAB()+ "&jjcc=" + bidDetail.getJJCC() + "&xmid=" + bidDetail.getXMID());
            }
        });


    }

    //报价记录
    private void  initEntrust(){
        eListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        brecyclerView.setLayoutManager(mLayoutManager);
        brecyclerView.setHasFixedSize(true);
        // The adapters start empty; each gets its list later through its
        // notifyDataSetChanged(list) method.
        bidOfficeAdpater = new BidOfficeDoubleAdpater(mContext, false);
        brecyclerView.setAdapter(bidOfficeAdpater);
        brecyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(BidDetail bidDetail) {
        this.bidDetail = bidDetail;
        bListItems = bidDetail.getShowJJCSList();
        dListItems = bidDetail.getDetailTabList();
        // Each adapter receives its list here, and GlobalUtil.addDesc is called with an icon
        // resource for each of the three label views.
        showAdapter.notifyDataSetChanged(bListItems);
        showTabAdapter.notifyDataSetChanged(dListItems);
        bid_jypl.setText(bidDetail.getJYPLMC());
        bid_sshy.setText(bidDetail.getSSHYMC());
        bid_szdq.setText(bidDetail.getSZSFMC());
        bid_zzf.setText(bidDetail.getZZFMC());
        bid_lxr.setText(bidDetail.getLXR());
        bid_lxdh.setText(bidDetail.getLXDH());
        GlobalUtil.addDesc(mContext, lin_jypl, R.mipmap.offer_icon_category);
        GlobalUtil.addDesc(mContext, lin_sshy, R.mipmap.offer_icon_industry);
        GlobalUtil.addDesc(mContext, lin_szdq, R.mipmap.offer_icon_add);
    }


    //已登录时加载报价记录
    public void setSure(){
        // When GlobalUtil.checkLogin is false, no request is made and the quote list stays as it
        // was.
        if (GlobalUtil.checkLogin(mContext)){
            generateMySure();
        }
    }

    //报价记录
    private void generateMySure() {
        // Sends the page number, the page size, and bidDetail's XMID as cpdm and JJCC as jjcc,
        // with headers from GlobalUtil.
        EasyHttp.post("/service/s/bid/jjdt/app_wtList")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("cpdm",bidDetail.getXMID())
                .params("jjcc",bidDetail.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response with success false shows its msg field as a toast and
                            // changes nothing else.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            } else {
                                // The object field holds JSON text that is parsed again here. Its
                                // wtResult holds another object field with the record array as a
                                // string, while totalCount is read from the outer object.
                                JSONObject object = new JSONObject(jsonObject.getString("object"));
                                JSONObject obj2 = object.getJSONObject("wtResult");
                                // On page 1 the list is cleared before adding, so reloading the
                                // first page replaces the records instead of repeating them.
                                if (pageNo == 1) {
                                    eListItems.clear();
                                }
                                List<Entrust> entrusts = new Gson().fromJson(obj2.getString("object"), new TypeToken<List<Entrust>>() {
                                }.getType());
                                eListItems.addAll(entrusts);
                                bidOfficeAdpater.notifyDataSetChanged(eListItems);
                                // The title shows the server's totalCount, not the number of
                                // loaded rows. For example, with pageSize 3 and totalCount 10 it
                                // reads 10 while three rows show.
                                bid_title.setText("报价记录(" + object.getString("totalCount") + ")");

                            }
                        } catch (JSONException e) {
                            // A missing key or malformed JSON ends the update here with only a
                            // printed stack trace, so the title keeps its old text.
                            e.printStackTrace();
                        }
                    }
                });
    }


}
