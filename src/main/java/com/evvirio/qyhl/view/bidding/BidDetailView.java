/*
 * Shows the detail section of one bid: six text values, a list fed to ShowAdapter, a clickable tab
 * list and a short preview of entrust records with their total count. The two-argument constructor
 * runs init, which inflates foot_biddetail_view into this layout, binds the views and sets up the
 * three RecyclerViews with their adapters. setData stores the BidDetail that the tab click, the
 * bid_bjjl click and generateMySure read XMID and JJCC from, so it has to run before any of those.
 * setSure, when the user is logged in, posts the app_wtList request and fills the entrust list and
 * the count in bid_title.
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
import com.evvirio.qyhl.view.adapter.BidOfficeAdpater;
import com.evvirio.qyhl.view.adapter.ShowAdapter;
import com.evvirio.qyhl.view.adapter.ShowTabAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidDetailView extends LinearLayout{

    private Context mContext;
    /**
     * Sent as request parameters, and nothing in this class changes pageNo. Each setSure therefore
     * asks for page 1 with pageSize 3, and the pageNo == 1 branch clears eListItems before every
     * refill.
     */
    private int pageNo = 1;
    private int pageSize = 3;
    /**
     * Entrust records shown in brecyclerView. Created in initEntrust and refilled by each
     * successful setSure response.
     */
    private ArrayList<Entrust> eListItems;
    /**
     * Tab entries from the last setData. The tab click listener indexes into this list by adapter
     * position.
     */
    private ArrayList<BidDetail.detailTabList> dListItems;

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
    @BindView(R.id.bid_bjjl)
    RelativeLayout bid_bjjl;
    @BindView(R.id.bid_title)
    TextView bid_title;
    @BindView(R.id.bid_show)
    RecyclerView srecyclerView;
    @BindView(R.id.bid_entrust)
    RecyclerView brecyclerView;
    @BindView(R.id.bid_tab)
    RecyclerView  trecyclerView;
    @BindView(R.id.lin_jypl)
    TextView lin_jypl;
    @BindView(R.id.lin_sshy)
    TextView lin_sshy;
    @BindView(R.id.lin_szdq)
    TextView lin_szdq;

    private View contentView;

    private ArrayList<BidDetail.ShowJJCSListBean> bListItems;


    /**
     * Set by setData. The bid_bjjl click, the tab URLs and the request parameters all read XMID
     * and JJCC from it.
     */
    private BidDetail bidDetail;

    BidOfficeAdpater bidOfficeAdpater;
    ShowAdapter showAdapter;
    ShowTabAdapter showTabAdapter;

    /**
     * 一般用此构造函数创建view
     *
     * @param context
     * @param attrs
     */
    public BidDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before init because initShow, initShowTab and initEntrust pass mContext to their
        // layout managers and adapters.
        mContext = context;
        init();
    }
    public BidDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * 如果要代码中创建此view，用此构造函数。
     *
     * @param context
     */
    public BidDetailView(Context context) {
        // Delegates with null attributes, so views built in code also run init.
        this(context, null);
    }

    private void init() {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's children directly to this view.
        // ButterKnife then finds every @BindView id under it and throws if any is missing.
        contentView = inflate(getContext(), R.layout.foot_biddetail_view, this);
        ButterKnife.bind(this, contentView);
        initShow();
        initShowTab();
        initEntrust();
    }

    @OnClick({R.id.bid_bjjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bid_bjjl:
                // Only when returnLogin with 1 returns true is the full record screen opened, for
                // this bid's XMID and JJCC, with isWan false.
                if (GlobalUtil.returnLogin(mContext, 1)){
                    BidEntrustActivity.start(mContext,bidDetail.getXMID(),bidDetail.getJJCC(),false);
                }
                break;
        }
    }

    private void initShow(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        srecyclerView.setLayoutManager(mLayoutManager);
        srecyclerView.setHasFixedSize(true);
        showAdapter = new ShowAdapter(mContext);
        srecyclerView.setAdapter(showAdapter);
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        srecyclerView.setNestedScrollingEnabled(false);
    }

    private void initShowTab(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        trecyclerView.setLayoutManager(mLayoutManager);
        trecyclerView.setHasFixedSize(true);
        showTabAdapter = new ShowTabAdapter(mContext);
        trecyclerView.setAdapter(showTabAdapter);
        trecyclerView.setNestedScrollingEnabled(false);
        showTabAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                BidDetail.detailTabList bidProjest = dListItems.get(position);
                // Appends the tab's TAB value and the current JJCC and XMID to TABDETAILBID. For
                // example, TAB "a", JJCC "2" and XMID "7" give TABDETAILBID + "a&jjcc=2&xmid=7",
                // which opens under the title TAB_NAME.
                String url = GlobalContants.TABDETAILBID + bidProjest.getTAB() +
                        "&jjcc=" + bidDetail.getJJCC() + "&xmid=" + bidDetail.getXMID();
                BaseWebActivity.start(mContext,bidProjest.getTAB_NAME(), url);
            }
        });
    }

    private void initEntrust(){
        eListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        brecyclerView.setLayoutManager(mLayoutManager);
        brecyclerView.setHasFixedSize(true);
        // false is the same isWan value that the bid_bjjl click passes to BidEntrustActivity.
        bidOfficeAdpater = new BidOfficeAdpater(mContext,false);
        brecyclerView.setAdapter(bidOfficeAdpater);
        brecyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(BidDetail data){
        bidDetail = data;
        bListItems = data.getShowJJCSList();
        dListItems = data.getDetailTabList();

        // Both adapters take the new lists on every setData call. dListItems is kept so that tab
        // clicks map a position back to its entry.
        showAdapter.notifyDataSetChanged(bListItems);
        showTabAdapter.notifyDataSetChanged(dListItems);

        bid_jypl.setText(data.getJYPLMC());
        bid_sshy.setText(data.getSSHYMC());
        bid_szdq.setText(data.getSZSFMC());
        bid_zzf.setText(data.getZZFMC());
        bid_lxr.setText(data.getLXR());
        bid_lxdh.setText(data.getLXDH());
        // Each of the three lin_ labels gets its own mipmap icon through addDesc.
        GlobalUtil.addDesc(mContext,lin_jypl,R.mipmap.offer_icon_category);
        GlobalUtil.addDesc(mContext,lin_sshy,R.mipmap.offer_icon_industry);
        GlobalUtil.addDesc(mContext,lin_szdq,R.mipmap.offer_icon_add);
    }

    public void setSure(){
        // When checkLogin returns false nothing is requested, so the preview list and the title
        // keep their previous contents.
        if (GlobalUtil.checkLogin(mContext)){
            generateMySure();
        }
    }

    private void generateMySure(){
        // Same endpoint and parameters as BidEntrustActivity. cpdm carries XMID, and the fixed
        // pageSize of 3 loads only a short preview.
        PostRequest postRequest = EasyHttp.post("/service/s/bid/jjdt/app_wtList")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("cpdm",bidDetail.getXMID())
                .params("jjcc",bidDetail.getJJCC());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A false success flag shows msg as a toast. Otherwise object is a JSON string
                    // holding wtResult, whose own object field is a JSON array string of Entrust,
                    // plus totalCount.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean resultBoolean = jsonObject.getBoolean("success");
                    if (! resultBoolean) {
                        SnackUtil.showToast(mContext,jsonObject.getString("msg"));
                    } else {
                        JSONObject object = new JSONObject(jsonObject.getString("object"));
                        JSONObject object2 = object.getJSONObject("wtResult");
                        if (pageNo == 1) {
                            eListItems.clear();
                        }
                        Gson gson = new Gson();
                        List<Entrust> infos = gson.fromJson(object2.getString("object"), new TypeToken<List<Entrust>>(){}.getType());
                        eListItems.addAll(infos);
                        bidOfficeAdpater.notifyDataSetChanged(eListItems);
                        // The title shows the server's totalCount, not the preview size. For
                        // example, totalCount 12 with 3 records loaded shows 报价记录(12).
                        bid_title.setText("报价记录(" + object.getString("totalCount") + ")");
                    }
                } catch (JSONException e) {
                    // A missing key or malformed JSON only prints the stack trace and shows no
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

}
