/*
 * Shows one bidding item's detail screen and keeps it current from three sources: a full detail
 * fetch (on resume, pull-to-refresh, successful bids and countdown end), a 10-second poll of bid
 * info, and WebSocket pushes. Every full fetch replaces bidDetail and re-renders through syncView,
 * which also sets submitbtnZT, dqj and prices. The poll and the socket compare each update with
 * bidDetail: they refetch when status or style changed, and otherwise patch the price and
 * countdown in place. The submit button leads either to a contact dialog, an external page, the
 * InputBoxNormal price fragment, or a confirmation dialog that posts the bid. The "3" deposit type
 * first goes through getCheckBZJ, which builds the bidWallet later used by the wallet dialog. init
 * must run before onResume, because onResume builds the socket URL from the bidDetail passed in
 * the intent.
 */
package com.evvirio.qyhl.view.bidding;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.bean.BidWallet;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.BigDecimalUtil;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.BannerImgAdapter;
import com.evvirio.qyhl.widget.Dialog.NormalSubmitDialog;
import com.evvirio.qyhl.widget.Dialog.PartakeDialog;
import com.evvirio.qyhl.widget.Dialog.WalletSubmitDialog;
import com.evvirio.qyhl.widget.HandyTextView;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多模式
 */

public class BidMoreVmodelActivity extends BaseActivity implements InputBoxNormal.OnFragmentInteractionListener, WebSocket.WebSocketConnectionObserver {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so none of them can be used before
     * that call.
     */
    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.back_left)
    RelativeLayout back_left;
    @BindView(R.id.share_right)
    ImageView share_right;
    @BindView(R.id.follow_right)
    ImageView follow_right;
    @BindView(R.id.home_swipe)
    SwipeRefreshLayout home_swipe;
    @BindView(R.id.bid_tipMsg)
    TextView bid_tipMsg;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_time)
    TextView header_time;
    @BindView(R.id.lin_mins)
    RelativeLayout lin_mins;
    @BindView(R.id.biddet_djs)
    HandyTextView biddet_djs;
    @BindView(R.id.bid_ybm)
    TextView bid_ybm;
    @BindView(R.id.bid_yxgm)
    TextView bid_yxgm;
    @BindView(R.id.bid_titile)
    TextView bid_titile;
    @BindView(R.id.bid_jgstyle)
    TextView bid_jgstyle;
    @BindView(R.id.bid_price)
    TextView bid_price;
    @BindView(R.id.bid_yuan)
    TextView bid_yuan;
    @BindView(R.id.lin_bzj)
    LinearLayout lin_bzj;
    @BindView(R.id.bid_bzj)
    TextView bid_bzj;
    @BindView(R.id.bid_tc)
    TextView bid_tc;
    @BindView(R.id.bid_qsj)
    TextView bid_qsj;
    @BindView(R.id.bid_qsjyuan)
    TextView bid_qsjyuan;
    @BindView(R.id.bidbanners)
    LMBanners bidbanners;
    @BindView(R.id.bid_detailview)
    BidDetailView detailview;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.lin_jpz)
    LinearLayout lin_jpz;
    @BindView(R.id.lin_js)
    LinearLayout lin_js;
    @BindView(R.id.bidjs_cjje)
    TextView bidjs_cjje;
    @BindView(R.id.header_view)
    LinearLayout header_view;
    @BindView(R.id.lin_yjs)
    LinearLayout lin_yjs;
    @BindView(R.id.bidjs_tipMsg)
    TextView bidjs_tipMsg;
    @BindView(R.id.lin_clock)
    LinearLayout lin_clock;
    @BindView(R.id.lin_dqj)
    LinearLayout lin_dqj;
    /**
     * Passed with bid_price to TextUtil.getTextView when the state-2 click reads the displayed
     * price.
     */
    private boolean isWan;
    /**
     * Intent extra "keyid"; sent as the id parameter of the detail request and recorded by
     * addFootPrint on each resume.
     */
    private String keyid;

    public Context mContext;
    /**
     * Shown when a bid is posted and dismissed when the submit response or error arrives.
     */
    MProgressDialog mProgressDialog;
    /**
     * Starts as the intent's "detail" extra and is replaced wholesale by each successful
     * getBidDetail; the poll, socket and timer all read the latest instance.
     */
    private BidDetail bidDetail;
    /**
     * Sent as sfxsyxq with every bid; starts "0", and both state-2 paths set it to "1" before
     * opening the bid dialog.
     */
    private String sfxsyxq = "0";
    /**
     * Holds the fragment made by the latest showAnimFragment; removeFragment removes exactly this
     * instance.
     */
    InputBoxNormal inputBoxNormal;
    /**
     * Built by a successful getCheckBZJ. For the "3" deposit type, that same response is what
     * opens the input fragment, so the field is set before onFragmentInteraction writes FID_BJ
     * into it.
     */
    private BidWallet bidWallet;
    /**
     * Current price handed to InputBoxNormal: ZGJ when set, else V7_QPJ, refreshed by syncView,
     * the poll and the socket.
     */
    private String dqj;
    /**
     * Second InputBoxNormal argument; syncView sets it from ZDWTJ, and price updates recompute it
     * with BigDecimalUtil.getZJE from dqj and JJFD.
     */
    private String prices;
    /**
     * At most one live countdown: TaskTime cancels the previous timer before replacing it.
     */
    CountDownTimer countDownTimer;
    /**
     * Follow state; set from the detail's Focus field and flipped by the follow requests, and it
     * decides which of the two requests the follow icon sends.
     */
    boolean isFOCUS;
    /**
     * Only syncView assigns this; branches that just hide the button leave the earlier value in
     * place.
     */
    private int submitbtnZT = 0;//0参与报价 1报价 2优先购买权
    /**
     * True between onResume and onPause; getBidDetail ignores responses that arrive while it is
     * false.
     */
    private boolean isActive;


    /**
     * detail must be a Serializable BidDetail, since init casts getSerializableExtra back to it
     * and onResume dereferences it at once.
     */
    public static void start(Context context, String keyid, BidDetail detail) {
        Intent starter = new Intent(context, BidMoreVmodelActivity.class);
        starter.putExtra("keyid", keyid);
        starter.putExtra("detail", detail);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_morevmodel);

        // Binding must come before init, which writes to the bound views.
        ButterKnife.bind(this);
        ScreenUtil.setStatusBarHeight(v_statusbar, this);
        // Set before init because initLBanners measures the screen through mContext.
        mContext = this;
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        getBidDetail();
        // getBidDetail is asynchronous, so this URL uses the bidDetail already held; for XMID "A1"
        // it ends in "more?ids=A1".
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "more?ids=" + bidDetail.getXMID());//开启socket
        GlobalUtil.addFootPrint(mContext, keyid, "0");
    }

    /**
     * Renders the detail from the intent right away so the screen is filled before the first fetch
     * returns. It then starts the poll and sets up the banners and pull-to-refresh.
     */
    public void init() {
        mProgressDialog = SnackUtil.getLoading(this);
        keyid = getIntent().getStringExtra("keyid");
        bidDetail = (BidDetail) getIntent().getSerializableExtra("detail");
        syncView(bidDetail);
        detailview.setData(bidDetail);
        // Message 0 runs getSysnDetail immediately; handleMessage then schedules the next run 10 s
        // later.
        handler.sendEmptyMessage(0);
        initLBanners();
        home_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getBidDetail clears the refresh spinner in both its success and error callbacks.
                getBidDetail();
            }
        });

    }

    @OnClick({R.id.back_left, R.id.submit_btn, R.id.share_right, R.id.follow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_left:
                finish();
                break;
            case R.id.share_right:
                String thumburl;
                String firstImage = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
                // Thumbnail falls back to the first BDTP image when LOGO is empty; otherwise HOST
                // is prefixed to the LOGO path.
                if (TextUtil.isNull(bidDetail.getLOGO())) {
                    thumburl = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
                } else {
                    thumburl = GlobalContants.HOST + bidDetail.getLOGO();
                }

                UMImage image = new UMImage(BidMoreVmodelActivity.this, thumburl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                // The shared link is keyed by ID, while bids and the socket use XMID.
                UMWeb web = new UMWeb(GlobalContants.ZPSHAREURL + bidDetail.getID());
                web.setTitle(bidDetail.getBDMC());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_msg));//描述
                // The share panel lists QQ, QZone, WeChat and WeChat Moments; shareListener
                // ignores every outcome.
                new ShareAction(BidMoreVmodelActivity.this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)

                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.follow_right:
                // The toggle runs only when GlobalUtil.returnLogin returns true; isFOCUS picks
                // unfollow or follow.
                if (GlobalUtil.returnLogin(getBaseContext(), 1)) {
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.submit_btn:
                // Either check returning false ends the click with no further action.
                if (!GlobalUtil.returnLogin(this, 1)) {
                    return;
                }
                if (!GlobalUtil.checkAuthentic(this)) {
                    return;
                }
                // State 0 shows the contact dialog with LXR and LXDH; there is no return here, so
                // the deposit-type checks below still run.
                if (submitbtnZT == 0) {
                    showPartake("参与报价请联系" + bidDetail.getLXR() + "，联系电话:" + bidDetail.getLXDH());
                }

                // For type "3", getCheckBZJ repeats the IsNeedWq and submitbtnZT dispatch once
                // wallet data arrives. Other types with IsNeedWq open BidWebQYActivity before any
                // bid UI.
                if ("3".equals(bidDetail.getBZJTYPE())) {// 电子保证金
                    getCheckBZJ();
                    return;
                } else {
                    if (bidDetail.isIsNeedWq()) {
                        BidWebQYActivity.start(getBaseContext(), bidDetail.getXMID(), bidDetail.getJJCC());
                        return;
                    }
                }

                // Reached only for non-"3" types without IsNeedWq. State 1 hides the button and
                // opens the price fragment; state 2 submits the displayed price with sfxsyxq "1";
                // state 0 adds nothing here.
                switch (submitbtnZT) {
                    case 1:
                        submit_btn.setVisibility(View.GONE);
                        showAnimFragment();
                        break;
                    case 2:
                        sfxsyxq = "1";
                        showSumbit(TextUtil.getTextView(isWan, bid_price));
                        break;
                }
                break;

        }
    }

    private void showAnimFragment() {
        // Each call builds a fresh InputBoxNormal from dqj, prices and JJFD and replaces whatever
        // sits in R.id.bidbox. The fragment reports back through the two onFragmentInteraction
        // methods or the back key, all of which show the button again and call removeFragment.
        FragmentManager fragmentManager = BidMoreVmodelActivity.this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        inputBoxNormal = InputBoxNormal.newInstance(dqj, prices, bidDetail.getJJFD());
        transaction.replace(R.id.bidbox, inputBoxNormal, "inputBoxNormal");
        transaction.commit();
    }

    /**
     * 获取详情数据页面渲染
     */
    private void syncView(BidDetail bidDetail) {
        // Runs on every fetch. It branches on style: "wks", "jpz", "zt", "dd"/"cj", "lp", then any
        // other value. A view that one branch shows stays that way until a later branch sets it
        // again, so each branch must set every view it depends on.
        bid_titile.setText(bidDetail.getBDMC());
        bid_tipMsg.setText(bidDetail.getTipMsg());
        if (bidDetail.isIsSubmitBzj()) {
            bid_ybm.setVisibility(View.VISIBLE);
        } else {
            bid_ybm.setVisibility(View.GONE);
        }
        if (bidDetail.isIsYXQ()) {
            bid_yxgm.setVisibility(View.VISIBLE);
        } else {
            bid_yxgm.setVisibility(View.GONE);
        }
        bid_yuan.setVisibility(View.GONE);
        bid_bzj.setText("¥" + TextUtil.formatMoney(bidDetail.getBZJ()));
        bid_tc.setText("(" + bidDetail.getTCMC() + ")");
        bid_qsj.setText("¥" + TextUtil.formatMoney(bidDetail.getV7_QPJ()));

        // Example: ZGJ "1200" and ZXJG "1300" give dqj "1200"; if isNullZreo flags either of them,
        // dqj falls back to V7_QPJ.
        if (TextUtil.isNullZreo(bidDetail.getZGJ()) || TextUtil.isNullZreo(bidDetail.getZXJG())) {//无最高价或成交价时取起始价
            dqj = bidDetail.getV7_QPJ();
        } else {
            dqj = bidDetail.getZGJ();
        }
        prices = bidDetail.getZDWTJ();

        if ("wks".equals(bidDetail.getStyle())) { //未开始
            header_title.setText("即将开始");
            header_time.setText("开始时间：" + bidDetail.getZYBJKSSJ());
            header_view.setBackgroundResource(R.color.bid_textwks);
            bid_jgstyle.setText("起始价");
            bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getV7_QPJ()));
            bid_yuan.setText("");
            lin_bzj.setVisibility(View.VISIBLE);
            // Users with IsSubmitBzj see no button before the start; everyone else gets the
            // contact-dialog button (state 0).
            if (bidDetail.isIsSubmitBzj()) {
                submit_btn.setVisibility(View.GONE); // 按钮状态
            } else {
                submit_btn.setVisibility(View.VISIBLE); // 按钮状态
                submit_btn.setText("参与报价");
                submitbtnZT = 0;
            }

        } else if ("jpz".equals(bidDetail.getStyle())) { //竞拍中
            header_title.setText(bidDetail.getJYZT_MC());
            // Djs is in seconds: Djs 90 starts a 90000 ms countdown, which TaskTime runs for 91 s.
            TaskTime(bidDetail.getDjs() * 1000L);
            header_view.setBackgroundResource(R.color.tab_text);
            bid_jgstyle.setText("当前价:");
            lin_jpz.setVisibility(View.VISIBLE); // 按钮状态

            submit_btn.setVisibility(View.GONE); // 按钮状态
            if (bidDetail.isIsSubmitBzj()) {
                lin_bzj.setVisibility(View.GONE);
                // The condition reduces to IsYXQ, or JYZT "340", or JYZT "350". Example: IsYXQ
                // false with JYZT "330" hides the tip.
                if ((bidDetail.isIsYXQ() && !"350".equals(bidDetail.getJYZT())) || "340".equals(bidDetail.getJYZT()) || "350".equals(bidDetail.getJYZT())) {
                    bid_tipMsg.setVisibility(View.VISIBLE);
                } else {
                    bid_tipMsg.setVisibility(View.GONE);
                }
                // With JYZT "350", the button appears only for IsYXQ users. IsZgbjr users get a
                // disabled notice without a new submitbtnZT; the rest get the clickable state-2
                // button.
                if ("350".equals(bidDetail.getJYZT())) {
                    //主标行使完成报价标志
                    if (bidDetail.isIsYXQ()) {
                        submit_btn.setVisibility(View.VISIBLE);
                        if (bidDetail.isIsZgbjr()) {
                            submit_btn.setBackgroundResource(R.color.status_bar);
                            submit_btn.setClickable(false);
                            submit_btn.setText("您已主张行使优先购买权");
                        } else {
                            submit_btn.setBackgroundResource(R.color.tab_text);
                            submit_btn.setClickable(true);
                            submit_btn.setText("主张行使优先购买权");
                            submitbtnZT = 2;
                        }
                    }
                } else {
                    if (bidDetail.isIsYXQ()) {  //优先购买权
                        submit_btn.setVisibility(View.GONE);
                    } else {
                        // The state-1 bid button is hidden only when JYZT is "340" and the user is
                        // not IsZgbjr. Only this branch and the state-2 branch call
                        // setClickable(true).
                        if (!"340".equals(bidDetail.getJYZT()) || bidDetail.isIsZgbjr()) {
                            submit_btn.setVisibility(View.VISIBLE);
                            submit_btn.setClickable(true);
                            submit_btn.setText("报  价");
                            submitbtnZT = 1;
                        } else {
                            submit_btn.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                // Without a submitted deposit, bidding in progress still only offers the
                // contact-dialog button (state 0).
                submit_btn.setVisibility(View.VISIBLE);
                lin_bzj.setVisibility(View.VISIBLE);
                bid_tipMsg.setVisibility(View.GONE);
                submit_btn.setText("参与报价");
                submitbtnZT = 0;
            }

        } else if ("zt".equals(bidDetail.getStyle())) { // 暂停
            // Pausing stops the countdown; the price shown is ZGJ and the header time is cleared.
            cancelTimer();
            header_title.setText(bidDetail.getJYZT_MC());
            lin_jpz.setVisibility(View.VISIBLE);
            bid_jgstyle.setText("当前价");
            bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getZGJ()));
            bid_yuan.setText("元");
            bid_tipMsg.setVisibility(View.GONE);
            header_time.setText("");
            header_view.setBackgroundResource(R.color.tab_text);

            if (bidDetail.isIsSubmitBzj()) {
                submit_btn.setVisibility(View.GONE);
                lin_bzj.setVisibility(View.GONE);
            } else {
                submit_btn.setText("参与报价");
                lin_bzj.setVisibility(View.VISIBLE);
                submitbtnZT = 0;
            }
        } else if ("dd".equals(bidDetail.getStyle()) || "cj".equals(bidDetail.getStyle())) { // 已结束，显示成交结果
            // Ended with a result: bidding sections are hidden and ZXJG is shown as the final
            // amount. IsCjr changes only the tip colour, total_text versus text_gray.
            cancelTimer();
            lin_mins.setVisibility(View.GONE);
            bid_tipMsg.setVisibility(View.GONE);
            header_title.setText("已结束");
            header_time.setText("结束时间：" + bidDetail.getSJJSSJ());
            header_view.setBackgroundResource(R.color.text_press);
            submit_btn.setVisibility(View.GONE);
            lin_dqj.setVisibility(View.GONE);
            lin_jpz.setVisibility(View.GONE);
            lin_yjs.setVisibility(View.VISIBLE);
            lin_js.setVisibility(View.VISIBLE);
            bidjs_cjje.setText(TextUtil.formatDouble(bidDetail.getZXJG()));
            if (bidDetail.isIsCjr()) {
                lin_yjs.setVisibility(View.VISIBLE);
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.total_text));
                bidjs_cjje.setText("¥" + TextUtil.formatMoney(bidDetail.getZXJG()));
            } else {
                lin_yjs.setVisibility(View.VISIBLE);
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.text_gray));
                bidjs_cjje.setText("¥" + TextUtil.formatMoney(bidDetail.getZXJG()));
            }
        } else if ("lp".equals(bidDetail.getStyle())) { // 已结束，无成交金额
            // Ended without a result amount: same header as the "dd"/"cj" case, but lin_js stays
            // hidden.
            cancelTimer();
            lin_mins.setVisibility(View.GONE);
            bid_tipMsg.setVisibility(View.GONE);
            header_title.setText("已结束");
            header_time.setText("结束时间：" + bidDetail.getSJJSSJ());
            header_view.setBackgroundResource(R.color.text_press);
            submit_btn.setVisibility(View.GONE);
            bidjs_tipMsg.setText(bidDetail.getTipMsg());
            bidjs_tipMsg.setTextColor(getResources().getColor(R.color.text_gray));
            lin_yjs.setVisibility(View.VISIBLE);
            lin_js.setVisibility(View.GONE);
            lin_jpz.setVisibility(View.GONE);
            lin_dqj.setVisibility(View.GONE);
        } else {
            // Any other style shows the starting price V7_QPJ under the status name.
            header_title.setText(bidDetail.getJYZT_MC());
            header_time.setText("剩余时间：");
            header_view.setBackgroundResource(R.color.tab_text);
            lin_dqj.setVisibility(View.VISIBLE);
            bid_jgstyle.setText("起始价：");
            bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getV7_QPJ()));
            bid_yuan.setText("元");
        }

    }

    // 弹出报价对话框
    public void showSumbit(String swtjg) {

        // The text the user confirms in the dialog is posted as wtjg through submitBid, along with
        // ZTLX and XMID.
        NormalSubmitDialog normalSubmitDialog = new NormalSubmitDialog(swtjg, bidDetail.getZTLX(), bidDetail.getXMID());
        normalSubmitDialog.showDialog(getSupportFragmentManager());
        normalSubmitDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String msg) {
                submitBid(msg);
            }
        });
    }

    // 弹出钱包提交报价
    public void showWalletSumbit(BidWallet bidWallet) {
        WalletSubmitDialog walletSubmitDialog = new WalletSubmitDialog(bidWallet);
        walletSubmitDialog.showDialog(getSupportFragmentManager());
        walletSubmitDialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
            @Override
            public void onClick(View v, String strs, boolean issubmit) {
                // issubmit false means the dialog refused the bid, so a low-deposit message is
                // shown instead of a request.
                if (issubmit) {
                    submitBid(strs);
                } else {
                    SnackUtil.showStatusDialog(mContext, "保证金余额不足，请充值后报价！");
                }
            }
        });
    }

    // 弹出参与报价联系人对话框
    public void showPartake(String submitMsg) {
        // Informational only: the confirm listener does nothing.
        PartakeDialog partakeDialog = new PartakeDialog(submitMsg);
        partakeDialog.showDialog(getSupportFragmentManager());
        partakeDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String strs) {

            }
        });
    }

    @Override
    public void onFragmentInteraction(String sumbitprice) {
        if ("3".equals(bidDetail.getBZJTYPE())) {// 电子保证金
            bidWallet.setFID_BJ(sumbitprice);
            showWalletSumbit(bidWallet);
        } else {
            showSumbit(sumbitprice);
        }
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    public void submitBid(String swtjg) {
        // Posts cpdm=XMID, jjcc=JJCC, wtjg and sfxsyxq. On success it refetches the detail so the
        // new bid state is rendered; a server failure shows its msg.
        mProgressDialog.show();
        EasyHttp.post("/service/s/bid/jjdt/submitWt")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .params("wtjg", swtjg)
                .params("sfxsyxq", sfxsyxq)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                getBidDetail();
                                detailview.setSure();
                                SnackUtil.showStatusDialog(mContext, "报价成功");
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * 新获取详情接口
     */
    public void getBidDetail() {
        // Posts id=keyid. The spinner stops before the isActive check, so pull-to-refresh always
        // ends even when the result is dropped. The object field holds a JSON string whose detail
        // member is parsed with Gson into a new BidDetail.
        EasyHttp.post("/service/s/bid/jjdt/app_detail")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("id", keyid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        home_swipe.setRefreshing(false);
                        if (!isActive) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                JSONObject objectstr = new JSONObject(jsonObject.getString("object"));
                                bidDetail = new Gson().fromJson(objectstr.getString("detail"), new TypeToken<BidDetail>() {
                                }.getType());

                                // Rendering must follow the assignment because syncView and the
                                // timer read the bidDetail field.
                                syncView(bidDetail);

                                detailview.setData(bidDetail);
                                detailview.setSure();

                                // Restarts the poll right away; handleMessage removes the pending
                                // message first, so repeated fetches never start more than one
                                // poll loop.
                                handler.sendEmptyMessage(0);

                                // Any Focus value other than "0" counts as followed.
                                if (!"0".equals(bidDetail.getFocus())) {
                                    isFOCUS = true;
                                    follow_right.setImageResource(R.mipmap.offer_icon_follow_focus);
                                } else {
                                    isFOCUS = false;
                                    follow_right.setImageResource(R.mipmap.offer_icon_follow_normal);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        home_swipe.setRefreshing(false);
                    }
                });
    }

    /**
     * 点击报价校验保证金
     */
    public void getCheckBZJ() {
        // Posts cpdm and jjcc, then reads the first element of the array carried as a string in
        // object. Note the response key FID_KYZJ is stored as FID_KYJE. Errors are ignored, so a
        // failed check leaves the button with no visible result.
        EasyHttp.post("/service/s/bid/jjdt/app_checkBj")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                JSONArray arrayobj = new JSONArray(jsonObject.getString("object"));
                                JSONObject json = arrayobj.getJSONObject(0);
                                bidWallet = new BidWallet();
                                bidWallet.setFID_DJZJ(json.getString("FID_DJZJ"));
                                bidWallet.setFID_KYJE(json.getString("FID_KYZJ"));
                                bidWallet.setFID_LXR(bidDetail.getLXR());
                                bidWallet.setFID_LXDH(bidDetail.getLXDH());
                                bidWallet.setKEYID(bidDetail.getXMID());
                                bidWallet.setZTLX(bidDetail.getZTLX());
                                bidWallet.setJYZT(bidDetail.getJYZT());

                                if (!bidDetail.isIsNeedWq()) {
                                    switch (submitbtnZT) {
                                        case 1:
                                            submit_btn.setVisibility(View.GONE);
                                            showAnimFragment();
                                            break;
                                        case 2:
                                            sfxsyxq = "1";
                                            // The price comes from the displayed text: "¥1,200.00"
                                            // becomes "1200.00" after the commas and the ¥ sign
                                            // are removed.
                                            bidWallet.setFID_BJ(bid_price.getText().toString().trim().replace(",", "").replace("¥", ""));
                                            showWalletSumbit(bidWallet);
                                            break;
                                    }
                                } else {
                                    // IsNeedWq takes priority over the bid state and opens
                                    // BidWebQYActivity instead.
                                    BidWebQYActivity.start(getBaseContext(), bidDetail.getXMID(), bidDetail.getJJCC());
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });

    }

    /**
     * 每10秒同步一次服务器数据
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getSysnDetail(); //服务器时间校对
            // Without this removal, every extra sendEmptyMessage(0) from getBidDetail would start
            // a second 10 s loop.
            handler.removeMessages(0);
            // The poll keeps running only while message 0 is queued. onPause removes it, and the
            // getBidDetail of the next onResume starts it again.
            handler.sendEmptyMessageDelayed(0, 10000);
        }

    };

    public void getSysnDetail() {
        // Same update logic as onTextMessage, pulled every 10 s instead of pushed, with no
        // product-code filter and no setSure. Request errors are ignored, so the next poll is the
        // retry.
        EasyHttp.post("/service/s/bid/jjdt/bidInfo")
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SocketProject socketProject = (SocketProject) new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                                }.getType());

                                // Comparison is against the held bidDetail; while a refetch is
                                // still pending, each further mismatched poll asks again.
                                if (!bidDetail.getJYZT().equals(socketProject.getJYZT()) || !bidDetail.getStyle().equals(socketProject.getStyle())) {
                                    getBidDetail();
                                }

                                // STAMP is passed straight to TaskTime, so it is treated as
                                // milliseconds, unlike Djs: STAMP "45000" gives a 46 s countdown.
                                if (socketProject.getStyle().equals("jpz") || !TextUtil.isNullZreo(socketProject.getSTAMP())) {
                                    if (!TextUtil.isNull(socketProject.getSTAMP())) {
                                        TaskTime(Long.parseLong(socketProject.getSTAMP()));
                                    }
                                    // When BigDecimalUtil.getContrast reports a difference between
                                    // the held and the new ZDWTJ, the full detail is refetched.
                                    if (BigDecimalUtil.getContrast(bidDetail.getZDWTJ(), socketProject.getZDWTJ())) {
                                        getBidDetail();
                                    }
                                }

                                if (TextUtil.isNullZreo(socketProject.getZGJ())) {
                                    bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getV7_QPJ()));
                                    dqj = bidDetail.getV7_QPJ();
                                } else {
                                    bid_price.setText("¥" + TextUtil.formatMoney(socketProject.getZGJ()));
                                    // Any EventBus subscriber to BIDBOX, such as an open input
                                    // box, receives the new ZGJ as a string.
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.BIDBOX, socketProject.getZGJ()));
                                    dqj = socketProject.getZGJ();
                                    prices = BigDecimalUtil.getZJE(dqj, bidDetail.getJJFD());
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void onFragmentInteraction() {
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    @Override
    public void onBackPressed() {
        // 交给 BackHandlerHelper 处理
        if (BackHandlerHelper.handleBackPress(this)) {
            submit_btn.setVisibility(View.VISIBLE);
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }

    public void removeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // Removes the instance stored by the latest showAnimFragment.
        transaction.remove(inputBoxNormal);
        transaction.commit();
    }

    // socket 推送
    WebSocketConnection mConnection;
    private URI mServerURI;

    public void socketConnect(String mServerURIstr) {
        // A reused connection is disconnected before reconnecting, so each resume has one live
        // socket. URI or connect errors only show a toast.
        try {
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(mServerURIstr);
            mConnection.connect(mServerURI, this);
        } catch (URISyntaxException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
        } catch (WebSocketException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {

    }

    @Override
    public void onTextMessage(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (!jsonObject.getBoolean("success")) {
                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
            } else {
                SocketProject socketProject = (SocketProject) new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                }.getType());

                if (socketProject.getCpdm().equals(bidDetail.getXMID())) {
                    if (!bidDetail.getJYZT().equals(socketProject.getJYZT()) || !bidDetail.getStyle().equals(socketProject.getStyle())) {
                        getBidDetail();
                    }

                    if (socketProject.getStyle().equals("jpz") || !TextUtil.isNullZreo(socketProject.getSTAMP())) {
                        if (!TextUtil.isNull(socketProject.getSTAMP())) {
                            TaskTime(Long.parseLong(socketProject.getSTAMP()));
                        }
                        if (BigDecimalUtil.getContrast(bidDetail.getZDWTJ(), socketProject.getZDWTJ())) {
                            getBidDetail();
                        }
                    }

                    if (TextUtil.isNullZreo(socketProject.getZGJ())) {
                        bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getV7_QPJ()));
                        dqj = bidDetail.getV7_QPJ();
                    } else {
                        bid_price.setText("¥" + TextUtil.formatMoney(socketProject.getZGJ()));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.BIDBOX, socketProject.getZGJ()));
                        dqj = socketProject.getZGJ();
                        prices = BigDecimalUtil.getZJE(dqj, bidDetail.getJJFD());
                        detailview.setSure();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onPause() {
        // isActive is cleared first so a detail response arriving later is dropped. The poll,
        // countdown and socket then stop until the next onResume.
        isActive = false;
        handler.removeMessages(0);
        cancelTimer();
        mConnection.disconnect();
        super.onPause();
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void TaskTime(long time) {
        // Cancelling first keeps a single timer, since the poll and the socket can call this every
        // few seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down time + 1000 ms in 1 s ticks; for example, time 90000 runs for 91 s before
        // onFinish.
        countDownTimer = new CountDownTimer(time + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks update the header only while the held style is "jpz"; otherwise the timer
                // cancels itself, and the panel logic below still runs for that tick.
                if ("jpz".equals(bidDetail.getStyle())) {
                    header_time.setText("剩余时间：" + DateUtil.formatDuring(millisUntilFinished));
                } else {
                    countDownTimer.cancel();
                }


                // 最后一分钟显示倒计时
                if ("350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) || "330".equals(bidDetail.getJYZT()) || "320".equals(bidDetail.getJYZT())) {
                    // The last-minute panel shows only for JYZT "350", "340", "330" or "320" with
                    // 0 < remaining ≤ 60000 ms: 45000 shows it, 61000 hides it.
                    if (60000L >= millisUntilFinished && millisUntilFinished > 0) {
                        lin_mins.setVisibility(View.VISIBLE);
                        biddet_djs.setText(DateUtil.formatMin(millisUntilFinished));
                    } else {
                        lin_mins.setVisibility(View.GONE);
                    }
                } else {
                    lin_mins.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                // The countdown reaching zero refetches the detail so the screen moves to its next
                // state.
                getBidDetail();
                lin_mins.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Every share callback is empty, so success, errors and cancels show nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

    };

    private void initLBanners() {
        // The banner height is 0.653 of the screen width: 1080 px gives 705. Images come only from
        // the initial detail's BDTP, since only init calls this.
        int imgHeight = (int) (ScreenUtil.getScreenWidth(mContext) * 0.653);
        bidbanners.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight));
        bidbanners.setAutoPlay(true);
        bidbanners.setVertical(false);
        bidbanners.setScrollDurtion(2000);
        bidbanners.setDurtion(6000);
        bidbanners.setCanLoop(true);
        bidbanners.setHoriZontalTransitionEffect(TransitionEffect.Accordion);
        bidbanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
        bidbanners.setAdapter(new BannerImgAdapter(this), GlobalUtil.getDetailimg(bidDetail.getBDTP()));
    }

    /**
     * 关注
     */
    private void generateFocus() {
        // Posts xmid=ID; only a success response changes the icon and isFOCUS, and request errors
        // leave both unchanged.
        EasyHttp.post("/service/s/bid/jjdt/focus")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", bidDetail.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.focus));
                                follow_right.setImageResource(R.mipmap.offer_icon_follow_focus);
                                isFOCUS = true;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });


    }

    /**
     * 取消关注
     */
    private void generateNotFocus() {
        // Unfollow uses a different endpoint with the same xmid=ID parameter; on success the icon
        // and isFOCUS go back to the not-followed state.
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", bidDetail.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.cancelfocus));
                                follow_right.setImageResource(R.mipmap.offer_icon_follow_normal);
                                isFOCUS = false;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

}
