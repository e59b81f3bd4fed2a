/*
 * Shows one lot of a bidding project as a live card and lets a logged-in, verified user follow it,
 * share it, and submit a price and quantity through an input fragment. Data reaches the screen
 * three ways. getBidDetail reloads everything and redraws through syncView. A 10-second Handler
 * poll (getSysnDetail) and WebSocket pushes (onTextMessage) patch the price, premium text and
 * countdown in place, and fall back to a full reload when the status code or style changes. The
 * fields dqj, prices and submitbtnZT carry state from these updates into the submit flow, which
 * runs InputBoxDouble → onFragmentInteraction → confirm dialog → submitBid. onResume starts the
 * reload and the socket; onPause stops the poll, the timer and the socket.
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
import com.evvirio.qyhl.widget.Dialog.NormalSubmitDoubleDialog;
import com.evvirio.qyhl.widget.Dialog.PartakeDialog;
import com.evvirio.qyhl.widget.Dialog.WalletSubmitDoubleDialog;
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
import com.zhouyou.http.request.PostRequest;

import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the InputBoxDouble listener, which receives either the entered price and quantity or
 * a plain close request, and the WebSocket observer, which receives pushed price updates for this
 * lot.
 */
public class BidMoreDoubleActivity extends BaseActivity implements InputBoxDouble.OnFragmentInteractionListener,
        WebSocket.WebSocketConnectionObserver {

    @BindView(R.id.back_left)
    RelativeLayout back_left;
    @BindView(R.id.share_right)
    ImageView share_right;
    @BindView(R.id.follow_right)
    ImageView follow_right;
    @BindView(R.id.home_swipe)
    SwipeRefreshLayout home_swipe;
    /**
     * 拍品卡片样式
     */
    @BindView(R.id.header_view)
    LinearLayout header_view;
    @BindView(R.id.header_time)
    TextView header_time;
    @BindView(R.id.header_title)
    TextView header_title;

    @BindView(R.id.bid_titile)
    TextView bid_titile;

    /**
     * 进行中当前价单元视图
     */
    @BindView(R.id.lin_jpz)
    LinearLayout lin_jpz;
    @BindView(R.id.bid_tipMsg)
    TextView bid_tipMsg;
    @BindView(R.id.bid_ybm)
    TextView bid_ybm;
    @BindView(R.id.bid_yxgm)
    TextView bid_yxgm;

    @BindView(R.id.bid_jgstyle)
    TextView bid_jgstyle;
    @BindView(R.id.bid_price)
    TextView bid_price;
    @BindView(R.id.bid_yuan)
    TextView bid_yuan;
    @BindView(R.id.bid_bzj)
    TextView bid_bzj;
    @BindView(R.id.bid_tc)
    TextView bid_tc;
    @BindView(R.id.bid_qsj)
    TextView bid_qsj;
    @BindView(R.id.bid_qsjyuan)
    TextView bid_qsjyuan;
    @BindView(R.id.bid_yjl)
    TextView bid_yjl;

    /**
     * 等待开始/其他状态起始价视图
     */
    @BindView(R.id.lin_dqj)
    LinearLayout lin_dqj;


    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.lin_clock)
    LinearLayout lin_clock;
    @BindView(R.id.lin_mins)
    RelativeLayout lin_mins;
    @BindView(R.id.biddet_djs)
    HandyTextView biddet_djs;
    /**
     * 到达最高价/成交
     */
    @BindView(R.id.lin_yjs)
    LinearLayout lin_yjs;
    @BindView(R.id.bidjs_tipMsg)
    TextView bidjs_tipMsg;
    @BindView(R.id.lin_bzj)
    LinearLayout lin_bzj;
    /**
     * banner
     */
    @BindView(R.id.bidbanners)
    LMBanners bidbanners;

    /**
     * 流拍/结束
     */
    @BindView(R.id.lin_js)
    LinearLayout lin_js;
    @BindView(R.id.bidjs_cjje)
    TextView bidjs_cjje;

    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.bid_detailview)
    BidDetailDoubleView detailview;

    /**
     * Set to this Activity in onCreate and used as the context for status dialogs and the deposit
     * request headers.
     */
    public Context mContext;
    /**
     * Starts as the Serializable extra and is replaced by every successful reload; every callback
     * reads it, so it must be non-null before init runs.
     */
    private BidDetail bidDetail;
    /**
     * Id of the detail record; used by each reload and by the footprint call in onResume.
     */
    private String keyid;

    /**
     * Mirrors the follow icon; set from getFocus on each reload and flipped only after a follow or
     * unfollow request succeeds.
     */
    boolean isFOCUS;

    /**
     * Built by getCheckBZJ; onFragmentInteraction writes the price and quantity into it for
     * deposit type "3". That branch is reached only after getCheckBZJ has opened the fragment, so
     * the wallet exists by then.
     */
    private BidWallet bidWallet;

    /**
     * Created on the first socketConnect and reused afterwards; each later call disconnects it
     * before connecting again.
     */
    WebSocketConnection mConnection;
    private URI mServerURI;
    /**
     * Sent with every submitBid call; getCheckBZJ sets it to "1" in the priority-purchase branch
     * (submitbtnZT 2).
     */
    private String sfxsyxq = "0";//是否行使优先购买权
    /**
     * Current price handed to InputBoxDouble. syncView sets it to ZGJ only when neither ZGJ nor
     * ZXJG is empty or zero, otherwise to QPJ; the poll and the socket then overwrite it with the
     * live ZGJ.
     */
    private String dqj;
    /**
     * Starts from ZDWTJ in syncView and is recomputed with BigDecimalUtil.getZJE from dqj and JJFD
     * whenever a poll or push carries a non-zero ZGJ.
     */
    private String prices;
    private String wtsl;
    /**
     * Only one countdown is live at a time because TaskTime cancels the previous one before
     * creating a new one.
     */
    CountDownTimer countDownTimer;
    /**
     * The fragment instance most recently created by showAnimFragment; removeFragment removes
     * exactly this instance.
     */
    InputBoxDouble inputBoxDouble;
    /**
     * 0：参与报价按钮
     * 1：报价按钮
     * 2：优先按钮
     */
    private int submitbtnZT = 0;
    private boolean isWan;
    /**
     * True between onResume and onPause; a reload that finishes after pause sees false and does
     * not restart the poll chain.
     */
    private boolean isActive;
    /**
     * Both extras are read back in init, and fields of the detail are used before any network
     * reply arrives, so callers must pass a non-null detail.
     */
    public static void start(Context context, String keyid, BidDetail bidDetail) {
        Intent starter = new Intent(context, BidMoreDoubleActivity.class);
        starter.putExtra("keyid", keyid);
        starter.putExtra("detail", bidDetail);
        context.startActivity(starter);
    }

    /**
     * Views are bound before init runs, because init and syncView write to the bound views
     * immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_moredouble);
        ButterKnife.bind(this);
        ScreenUtil.setStatusBarHeight(v_statusbar, this);
        mContext = this;
        init();
    }

    /**
     * Each resume reloads the detail, reopens the socket that onPause closed, and records a
     * footprint of type "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        getBidDetail();
        // The socket path is built from HOST through getSocketURL plus the XMID of the detail held
        // at that moment; on the first resume that is the detail from the intent.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST)+"more?ids="+bidDetail.getXMID());
        //足迹
        GlobalUtil.addFootPrint(mContext,keyid,"0");
    }

    /**
     * Draws the card from the intent's detail first, so the screen is filled before any network
     * reply, then starts the poll and the banner and wires pull-to-refresh.
     */
    public void init() {
        mProgressDialog = SnackUtil.getLoading(this);
        keyid = getIntent().getStringExtra("keyid");
        bidDetail = (BidDetail) getIntent().getSerializableExtra("detail");
        syncView(bidDetail);
        detailview.setData(bidDetail);
        /**
         * 每10s同步一次报价信息
         */
        handler.sendEmptyMessage(0);
        // The banner images come from the BDTP of the detail held at this moment and are not
        // rebuilt on later reloads.
        initLBanners();
        home_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is a full reload; both callbacks of getBidDetail stop the spinner.
                getBidDetail();
            }
        });
    }

    /**
     * Each branch switches on the clicked view's id.
     */
    @OnClick({R.id.back_left, R.id.submit_btn, R.id.share_right, R.id.follow_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_left:
                finish();
                break;
            case R.id.share_right:
                // get(0) requires that BDTP yields at least one image.
                String detailImg = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
                String shareurl;
                // The thumbnail is the first detail image when LOGO is empty, otherwise HOST
                // followed by the LOGO path. The shared link uses ZPSHAREURL plus the detail ID,
                // not XMID.
                if (TextUtil.isNull(bidDetail.getLOGO())) {
                    shareurl = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
                } else {
                    shareurl = GlobalContants.HOST + bidDetail.getLOGO();
                }
                UMImage image = new UMImage(this, shareurl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                UMWeb web = new UMWeb(GlobalContants.ZPSHAREURL + bidDetail.getID());
                web.setTitle(bidDetail.getBDMC());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_msg));//描述
                // Offers four SHARE_MEDIA targets; shareListener ignores every outcome.
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).open();

                break;
            case R.id.follow_right:
                // Requires login; the request chosen depends on isFOCUS, and the icon changes only
                // after the server reports success.
                if (GlobalUtil.returnLogin(getBaseContext(), 1)) {
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.submit_btn:
                // Requires login and authentication. When submitbtnZT is 0 the contact dialog
                // opens with LXR and LXDH, and execution continues into the deposit check below.
                // Deposit type "3" hands every decision to getCheckBZJ. For other types, a lot
                // needing an external signing opens BidWebQYActivity; otherwise only state 1 opens
                // the input fragment, and states 0 and 2 do nothing more here.
                if (GlobalUtil.returnLogin(this, 1)) {
                    if (GlobalUtil.checkAuthentic(this)) {
                        if (submitbtnZT == 0) {
                            showPartake("参与报价请联系" + bidDetail.getLXR() + "，联系电话:" + bidDetail.getLXDH());
                        }
                        if ("3".equals(bidDetail.getBZJTYPE())) {
                            getCheckBZJ();
                        } else {
                            if (!bidDetail.isIsNeedWq()) {
                                switch (submitbtnZT) {
                                    case 1:
                                        // The button stays hidden while the input fragment is
                                        // shown; onFragmentInteraction, its no-argument form or a
                                        // handled back press shows it again.
                                        submit_btn.setVisibility(View.GONE);
                                        showAnimFragment();
                                        break;
                                }
                            } else {
                                //跳到外签页面
                                BidWebQYActivity.start(getBaseContext(),bidDetail.getXMID(),bidDetail.getJJCC());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * A new InputBoxDouble is built on each call from the current dqj and prices. replace() into
     * R.id.bidbox keeps at most one input box in the container.
     */
    private void showAnimFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        inputBoxDouble = InputBoxDouble.newInstance(dqj, prices, bidDetail);
        fragmentTransaction.replace(R.id.bidbox, inputBoxDouble, "inputBoxDouble");
        fragmentTransaction.commit();
    }

    /**
     * Redraws the card from a BidDetail. Shared texts and dqj and prices are set first, then a
     * branch chosen by getStyle() sets the header, the price block, the countdown and the submit
     * button. Styles not matched by name fall through to the start-price layout at the end.
     */
    private void syncView(BidDetail bidDetail) {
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
        // Every amount shown is passed through TextUtil.formatMoney and prefixed with "¥".
        bid_bzj.setText("¥" + TextUtil.formatMoney(bidDetail.getBZJ()));
        bid_tc.setText("(" + bidDetail.getTCMC() + ")");
        bid_qsj.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
        // The poll and the socket recompute this text from QPJ and the live ZGJ.
        bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), bidDetail.getZGJ()));

        // For example, ZGJ "1200" with ZXJG "1200" gives dqj "1200", while ZGJ "1200" with an
        // empty ZXJG gives dqj equal to QPJ.
        if (!TextUtil.isNullZreo(bidDetail.getZGJ()) && !TextUtil.isNullZreo(bidDetail.getZXJG())) {
            dqj = bidDetail.getZGJ();
        } else {
            dqj = bidDetail.getQPJ();
        }
        wtsl = bidDetail.getFID_SLXX();
        prices = bidDetail.getZDWTJ();
        // Shows the start time ZYBJKSSJ and QPJ as the start price. Once a deposit is submitted
        // the button hides; otherwise it becomes the contact button (state 0).
        if ("wks".equals(bidDetail.getStyle())) {
            header_title.setText("即将开始");
            header_time.setText("开始时间：" + bidDetail.getZYBJKSSJ());
            header_view.setBackgroundResource(R.color.bid_textwks);

            bid_jgstyle.setText("起始价");
            bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
            bid_yuan.setText("");
            lin_bzj.setVisibility(View.VISIBLE);
            if (bidDetail.isIsSubmitBzj()) {
                submit_btn.setVisibility(View.GONE);
            } else {
                submit_btn.setVisibility(View.VISIBLE);
                submit_btn.setText("参与报价");
                submitbtnZT = 0;

            }
        } else if ("jpz".equals(bidDetail.getStyle())) {
            header_title.setText(bidDetail.getJYZT_MC());
            TaskTime(bidDetail.getDjs() * 1000L);
            header_view.setBackgroundResource(R.color.tab_text);
            bid_jgstyle.setText("当前价:");
            lin_jpz.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.GONE);
            if (bidDetail.isIsSubmitBzj()) {
                lin_bzj.setVisibility(View.GONE);
                // && binds tighter than ||, so the tip shows when (IsYXQ and JYZT is not "350"),
                // or when JYZT is "340" or "350". For example, JYZT "350" with IsYXQ false still
                // shows it.
                if (bidDetail.isIsYXQ() && !"350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) || "350".equals(bidDetail.getJYZT())) {
                    bid_tipMsg.setVisibility(View.VISIBLE);
                } else {
                    bid_tipMsg.setVisibility(View.GONE);
                }
                // At JYZT "350" only IsYXQ users see the button. For IsZgbjr users it is a
                // non-clickable notice; otherwise it becomes the priority button (state 2).
                if ("350".equals(bidDetail.getJYZT())) {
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
                    // Outside "350", IsYXQ users get no button, and at "340" a user who is not
                    // IsZgbjr gets none either; every other case becomes the bid button (state 1)
                    // and is made clickable again.
                    if (bidDetail.isIsYXQ()) {
                        submit_btn.setVisibility(View.GONE);
                    } else {
                        if ("340".equals(bidDetail.getJYZT()) && !bidDetail.isIsZgbjr()) {
                            submit_btn.setVisibility(View.GONE);
                        } else {
                            submit_btn.setVisibility(View.VISIBLE);
                            submit_btn.setClickable(true);
                            submit_btn.setText("报  价");
                            submitbtnZT = 1;
                        }
                    }
                }
            } else {
                submit_btn.setVisibility(View.VISIBLE);
                lin_bzj.setVisibility(View.VISIBLE);
                bid_tipMsg.setVisibility(View.GONE);
                submit_btn.setText("参与报价");
                submitbtnZT = 0;
            }

        } else if ("zt".equals(bidDetail.getStyle())) {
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
        } else if ("dd".equals(bidDetail.getStyle()) || "cj".equals(bidDetail.getStyle())) {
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
            lin_js.setVisibility(View.GONE);

            if (bidDetail.isIsCjr()) {
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.total_text));
            } else {
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.text_gray));
            }
        } else if ("lp".equals(bidDetail.getStyle())) {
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
            header_title.setText(bidDetail.getJYZT_MC());
            header_time.setText("剩余时间：");
            header_view.setBackgroundResource(R.color.tab_text);
            lin_dqj.setVisibility(View.VISIBLE);
            bid_jgstyle.setText("起始价：");
            bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
            bid_yuan.setText("元");

        }

    }

    /**
     * 确认报价
     *
     * @param swtjg
     * @param num
     */
    public void showSumbit(String swtjg, String num) {
        // The dialog gets the price, quantity, ZTLX and XMID. Its callback submits the price it
        // returns together with the original quantity.
        NormalSubmitDoubleDialog normalSubmitDialog = new NormalSubmitDoubleDialog(swtjg, num, bidDetail.getZTLX(), bidDetail.getXMID());
        normalSubmitDialog.showDialog(getSupportFragmentManager());
        normalSubmitDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {
                //提交报价
                submitBid(price, num);
            }
        });
    }

    /**
     * 保证金
     *
     * @param bidWallet
     */
    public void showWalletSumbit(BidWallet bidWallet) {
        // When the dialog reports isSum true, the price and the wallet's FID_NUM are submitted;
        // when false, only the insufficient-balance dialog is shown and no request is sent.
        WalletSubmitDoubleDialog walletSubmitDialog = new WalletSubmitDoubleDialog(bidWallet);
        walletSubmitDialog.showDialog(getSupportFragmentManager());
        walletSubmitDialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
            @Override
            public void onClick(View v, String price, boolean isSum) {
                if (isSum) {
                    //提交报价
                    submitBid(price, bidWallet.getFID_NUM());
                } else {
                    SnackUtil.showStatusDialog(mContext, "保证金余额不足，请充值后报价！");
                }
            }
        });
    }

    /**
     * 参与报价
     */
    public void showPartake(String msg) {
        // Only informational: the button listener does nothing.
        PartakeDialog partakeDialog = new PartakeDialog(msg);
        partakeDialog.showDialog(getSupportFragmentManager());
        partakeDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {

            }
        });
    }

    /**
     * Deposit type "3" stores the entered values on bidWallet and opens the wallet dialog; other
     * types open the normal confirm dialog. In both cases the button is restored and the input
     * fragment removed.
     */
    @Override
    public void onFragmentInteraction(String sumbitprice, String swtsl) {
        if ("3".equals(bidDetail.getBZJTYPE())) {
            bidWallet.setFID_BJ(sumbitprice);
            bidWallet.setFID_NUM(swtsl);
            showWalletSumbit(bidWallet);
        } else {
            showSumbit(sumbitprice, swtsl);
        }
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    /**
     * Sends XMID as cpdm, JJCC, the price, the quantity and sfxsyxq. The progress dialog is
     * dismissed in onError and after a parsed reply.
     */
    public void submitBid(String swtjg, String swtsl) {
        mProgressDialog.show();
        EasyHttp.post("/service/s/bid/jjdt/submitWt").headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .params("wtjg", swtjg)
                .params("wtsl", swtsl).params("sfxsyxq", sfxsyxq)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // The reload redraws the card and the button state that follow the
                                // new bid; setSure then refreshes the detail view.
                                getBidDetail();
                                detailview.setSure();
                                SnackUtil.showStatusDialog(mContext, "报价成功");
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Reloads the full detail by keyid. On success it redraws the card and the detail view,
     * restarts the 10 s sync while the screen is resumed, and sets the follow icon: any focus
     * value other than "0" counts as followed. The refresh spinner is stopped on both success and
     * error.
     */
    public void getBidDetail() {
        EasyHttp.post("/service/s/bid/jjdt/app_detail").headers(GlobalUtil.getHeaders(getBaseContext())).
                params("id", keyid).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                home_swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                home_swipe.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                    } else {
                        // "object" holds a JSON string whose "detail" member is parsed with Gson
                        // and replaces the held detail.
                        JSONObject json = new JSONObject(jsonObject.getString("object"));
                        bidDetail = new Gson().fromJson(json.getString("detail"), new TypeToken<BidDetail>() {
                        }.getType());
                        syncView(bidDetail);
                        detailview.setData(bidDetail);
                        detailview.setSure();
                        // Sending message 0 also polls at once; handleMessage clears any queued
                        // message 0, so repeated reloads never start parallel poll chains.
                        if (isActive) {
                            handler.sendEmptyMessage(0);
                        }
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
        });
    }

    /**
     * 保证金
     */
    public void getCheckBZJ() {
        // Fetches the wallet balances for XMID and JJCC and then takes the same next step as the
        // click handler does for other deposit types. Errors are ignored, so a failed request
        // leaves the screen unchanged.
        EasyHttp.post("/service/s/bid/jjdt/app_checkBj").headers(GlobalUtil.getHeaders(mContext))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("object"));
                                // Only the first array element is read; an empty array throws
                                // JSONException, which is caught below, so no dialog opens.
                                JSONObject json = jsonArray.getJSONObject(0);
                                bidWallet = new BidWallet();
                                bidWallet.setFID_DJZJ(json.getString("FID_DJZJ"));
                                // The server field FID_KYZJ is stored as FID_KYJE.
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
                                        // The priority branch skips the input fragment and submits
                                        // the price currently shown. For example, "¥1,200.00"
                                        // becomes "1200.00" once the comma and the ¥ are removed.
                                        case 2:
                                            sfxsyxq = "1";
                                            bidWallet.setFID_BJ(bid_price.getText().toString().trim().replace(",", "").replace("¥", ""));
                                            showWalletSumbit(bidWallet);

                                            break;
                                    }
                                } else {
                                    //跳到外签页面
                                    BidWebQYActivity.start(getBaseContext(),bidDetail.getXMID(),bidDetail.getJJCC());
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 每10s更新 成交价等属性
     */
    public void getSysnDetail() {
        // Polls without auth headers, sending only XMID and JJCC. A change in JYZT or style
        // triggers a full reload, but the fields below are still patched at once from the held
        // detail's QPJ.
        EasyHttp.post("/service/s/bid/jjdt/bidInfo").params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SocketProject socketProject = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                                }.getType());
                                /**
                                 * 10s 同步数据
                                 */
                                if (!bidDetail.getJYZT().equals(socketProject.getJYZT()) || !bidDetail.getStyle().equals(socketProject.getStyle())) {
                                    getBidDetail();
                                }
                                bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), socketProject.getZGJ()));
                                // For example, style "jpz" with STAMP "0" calls TaskTime(0), whose
                                // 1000 ms timer finishes almost at once and reloads; style "zt"
                                // with STAMP "0" leaves the timer untouched.
                                if ((socketProject.getStyle().equals("jpz") || !TextUtil.isNullZreo(socketProject.getSTAMP())) && !TextUtil.isNull(socketProject.getSTAMP()))
                                    TaskTime(Long.parseLong(socketProject.getSTAMP()));
                                // A zero or empty ZGJ falls back to QPJ and leaves prices
                                // unchanged. A real ZGJ is also posted on EventBus as BIDBOX so an
                                // open input box can follow it.
                                if (TextUtil.isNullZreo(socketProject.getZGJ())) {
                                    bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
                                    dqj = bidDetail.getQPJ();
                                } else {
                                    bid_price.setText("¥" + TextUtil.formatMoney(socketProject.getZGJ()));
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.BIDBOX, socketProject.getZGJ()));
                                    dqj = socketProject.getZGJ();
                                    prices = BigDecimalUtil.getZJE(dqj, bidDetail.getJJFD());
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Every message 0 polls once, clears queued duplicates and re-arms itself 10000 ms later. For
     * example, init sends one at t=0 and a reload sends another at t=2 s: the t=10 s message is
     * removed, so the next poll runs at t=12 s.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getSysnDetail();
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10000);
        }
    };
    /**
     * Created in init by SnackUtil.getLoading and shown only by submitBid.
     */
    MProgressDialog mProgressDialog;

    /**
     * The URI and socket exceptions are both shown as a toast holding the exception text; no retry
     * follows.
     */
    public void socketConnect(String webSocket) {

        try {
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(webSocket);
            mConnection.connect(mServerURI, this);

        } catch (URISyntaxException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
        } catch (WebSocketException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());

        }
    }

    /**
     * Open and close are ignored; after a close the socket is reopened only by the next onResume.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {
    }

    /**
     * Pushes are parsed like the poll reply. Only those whose cpdm equals the held XMID are
     * applied; the rest are dropped.
     */
    @Override
    public void onTextMessage(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (!jsonObject.getBoolean("success")) {
                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
            } else {
                SocketProject socketProject = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                }.getType());
                if (socketProject.getCpdm().equals(bidDetail.getXMID())) {

                    /**
                     * 状态变化时重新获取详情
                     */
                    if (!bidDetail.getJYZT().equals(socketProject.getJYZT()) || !bidDetail.getStyle().equals(socketProject.getStyle())) {
                        getBidDetail();
                    }
                    // The countdown restarts when the style is "jpz" or when STAMP is non-empty
                    // and non-zero; an empty STAMP is skipped. STAMP is parsed as milliseconds and
                    // passed to TaskTime unchanged.
                    if ((socketProject.getStyle().equals("jpz") || !TextUtil.isNullZreo(socketProject.getSTAMP())) && !TextUtil.isNull(socketProject.getSTAMP()))
                        TaskTime(Long.parseLong(socketProject.getSTAMP()));
                    // The premium text uses the held QPJ and the pushed ZGJ, the same pair the
                    // poll uses.
                    bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), socketProject.getZGJ()));
                    if (TextUtil.isNullZreo(socketProject.getZGJ())) {
                        bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
                        dqj = bidDetail.getQPJ();
                    } else {
                        bid_price.setText("¥" + TextUtil.formatMoney(socketProject.getZGJ()));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.BIDBOX, socketProject.getZGJ()));
                        dqj = socketProject.getZGJ();
                        prices = BigDecimalUtil.getZJE(dqj, bidDetail.getJJFD());
                        // Only the socket path refreshes the detail view after a non-zero price;
                        // the poll path does not.
                        detailview.setSure();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no timer has been started.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * time is in milliseconds; the extra 1000 ms makes the first tick report about time+1000. For
     * example, 60000 gives a 61000 ms timer, so the last-minute panel first appears on the tick
     * after that.
     */
    private void TaskTime(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only style "jpz" keeps ticking. For any other style the first tick cancels the
                // timer, after which onFinish never runs, although the panel logic below still
                // runs for that tick.
                if ("jpz".equals(bidDetail.getStyle())) {
                    header_time.setText("剩余时间：" + DateUtil.formatDuring(millisUntilFinished));
                } else {
                    countDownTimer.cancel();
                }
                // The minute panel shows only for JYZT 350, 340, 330 or 320 while the remaining
                // time is in (0, 60000] ms.
                if (("350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT())
                        || "330".equals(bidDetail.getJYZT()) || "320".equals(bidDetail.getJYZT()))
                        && 60000 >= millisUntilFinished && millisUntilFinished > 0) {
                    lin_mins.setVisibility(View.VISIBLE);
                    biddet_djs.setText(DateUtil.formatMin(millisUntilFinished));
                } else {
                    lin_mins.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                // The reload at the end moves the card into whatever state the server reports
                // next.
                getBidDetail();
                lin_mins.setVisibility(View.GONE);

            }
        };
        countDownTimer.start();
    }

    /**
     * The height is 0.653 of the screen width; for example, 1080 px gives (int) 705.24 = 705 px.
     * Pages loop automatically, each shown for 6000 ms with a 2000 ms slide.
     */
    private void initLBanners() {
        bidbanners.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(mContext) * 0.653)));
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
     * Closing the input box without a price only restores the button and removes the fragment.
     */
    @Override
    public void onFragmentInteraction() {
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    /**
     * When a fragment consumes the back press, the button is restored and the input box removed;
     * otherwise the Activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        if (BackHandlerHelper.handleBackPress(this)) {
            submit_btn.setVisibility(View.VISIBLE);
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Removes the instance stored in inputBoxDouble with a close transition.
     */
    public void removeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        fragmentTransaction.remove(inputBoxDouble);
        fragmentTransaction.commit();
    }

    /**
     * isActive is cleared first, so a reload that lands later cannot re-arm the poll. The queued
     * poll, the countdown and the socket are then stopped. mConnection is non-null here because
     * onResume always calls socketConnect.
     */
    @Override
    protected void onPause() {
        isActive = false;
        handler.removeMessages(0);
        cancelTimer();
        mConnection.disconnect();
        super.onPause();
    }

    /**
     * All four share callbacks are empty, so a share's result is not reported to the user.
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

    /***
     * 关注
     */
    private void generateFocus() {
        // Sends the detail ID, not XMID, as xmid; on success it toasts, switches the icon and sets
        // isFOCUS. Errors are ignored.
        EasyHttp.post("/service/s/bid/jjdt/focus").headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", bidDetail.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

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
                });
    }

    /****
     * 取消关注
     */
    private void generateNotFocus() {
        // Uses a different service path but the same xmid parameter as generateFocus; on success
        // it clears isFOCUS and restores the normal icon.
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj").headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", bidDetail.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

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
                });
    }
}
