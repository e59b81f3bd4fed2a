/*
 * Shows one bidding item and keeps it current while the screen is in the foreground. onResume
 * fetches the full detail over HTTP, and syncView maps the detail's Style and JYZT onto the
 * header, the price rows and a submit-button mode. It also opens a WebSocket, and a Handler polls
 * a lighter bidInfo endpoint every 10 seconds. Both push and poll update the live price fields dqj
 * and prices, restart the countdown, and refetch the full detail whenever JYZT or Style differ
 * from the held detail. Bids go either through the InputBoxReverse fragment or straight to a
 * confirmation dialog, and end in submitBid. onPause stops the polling, the countdown and the
 * socket.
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
 * The activity is the InputBoxReverse listener, so the price-input fragment reports back through
 * the two onFragmentInteraction methods. It is also the socket observer, so pushed messages arrive
 * in onTextMessage.
 */
public class BidMoreReverseActivity extends BaseActivity implements InputBoxReverse.OnFragmentInteractionListener, WebSocket.WebSocketConnectionObserver {

    @BindView(R.id.biddet_djs)
    HandyTextView biddet_djs;
    @BindView(R.id.back_left)
    RelativeLayout back_left;
    @BindView(R.id.share_right)
    ImageView share_right;
    @BindView(R.id.follow_right)
    ImageView follow_right;

    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_time)
    TextView header_time;
    @BindView(R.id.header_view)
    LinearLayout header_view;

    @BindView(R.id.bid_titile)
    TextView bid_titile;
    @BindView(R.id.bid_jgstyle)
    TextView bid_jgstyle;
    @BindView(R.id.bid_yuan)
    TextView bid_yuan;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.bid_detailview)
    BidDetailView detailview;
    @BindView(R.id.bidbanners)
    LMBanners bidbanners;
    @BindView(R.id.lin_dqj)
    LinearLayout lin_dqj;
    @BindView(R.id.lin_clock)
    LinearLayout lin_clock;
    @BindView(R.id.lin_mins)
    RelativeLayout lin_mins;
    @BindView(R.id.lin_jpz)
    LinearLayout lin_jpz;
    @BindView(R.id.lin_yjs)
    LinearLayout lin_yjs;
    @BindView(R.id.lin_js)
    LinearLayout lin_js;
    @BindView(R.id.bid_ybm)
    TextView bid_ybm;
    @BindView(R.id.bid_yxgm)
    TextView bid_yxgm;
    @BindView(R.id.bid_tipMsg)
    TextView bid_tipMsg;
    @BindView(R.id.bid_bzj)
    TextView bid_bzj;
    @BindView(R.id.bid_tc)
    TextView bid_tc;
    @BindView(R.id.bid_price)
    TextView bid_price;
    @BindView(R.id.bid_yjl)
    TextView bid_yjl;
    @BindView(R.id.bid_qsj)
    TextView bid_qsj;
    @BindView(R.id.bid_qsjyuan)
    TextView bid_qsjyuan;
    @BindView(R.id.lin_bzj)
    LinearLayout lin_bzj;
    @BindView(R.id.bidjs_tipMsg)
    TextView bidjs_tipMsg;
    @BindView(R.id.bidjs_style)
    TextView bidjs_style;
    @BindView(R.id.bidjs_cjje)
    TextView bidjs_cjje;
    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.home_swipe)
    SwipeRefreshLayout home_swipe;


    /**
     * Item id sent to the detail, footprint and banner calls; read from the "keyid" extra in init.
     */
    private String keyid;
    /**
     * Starts as the copy passed in the Intent. Each successful getBidDetail replaces it, and the
     * timer, socket and poll callbacks always read the latest instance.
     */
    private BidDetail bidDetail;
    private InputBoxReverse inputBoxReverse;
    private MProgressDialog mProgressDialog;
    /**
     * Current price handed to the input fragment. It is QPJ while ZGJ or ZXJG is empty or zero,
     * otherwise ZGJ. Poll and socket updates then overwrite it with the server's ZGJ.
     */
    private String dqj;
    /**
     * Second price handed to the input fragment. It comes from ZDWTJ at each syncView. After a
     * non-zero ZGJ update it is recomputed by BigDecimalUtil.getReverseZJE from dqj and JJFD.
     */
    private String prices;
    /**
     * Sent as-is with every submitBid call. The two mode-2 click paths set it to "1".
     */
    private String sfxsyxq = "0";
    /**
     * Filled by getCheckBZJ for deposit type "3". onFragmentInteraction(String) writes the bid
     * price into it, so that call needs a prior successful getCheckBZJ.
     */
    private BidWallet bidWallet;

    CountDownTimer countDownTimer;
    WebSocketConnection mConnection;
    private URI mServerURI;
    /**
     * Passed to TextUtil.getTextView when the mode-2 price is read from bid_price.
     */
    private boolean isWan;

    public Context mContext;
    // 0：参与报价，1：报价，2：主张行使优先购买权
    private int submitbtnZT = 0;
    /**
     * Follow state, set from the detail's Focus field and after each successful follow or unfollow
     * call. The follow click uses it to choose which request to send.
     */
    boolean isFOCUS;
    /**
     * True between onResume and onPause. getBidDetail checks it before restarting the polling
     * loop, so a response that lands after onPause does not resume polling.
     */
    private boolean isActive;

    //启动当前Activity方法
    public static void start(Context context, String keyid, BidDetail bidDetail) {
        Intent starter = new Intent(context, BidMoreReverseActivity.class);
        starter.putExtra("keyid", keyid);
        starter.putExtra("detail", bidDetail);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_morereverse);
        // Views must be bound before init, because syncView and initLBanners write to them
        // straight away.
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
        // The socket URL is built from the detail held at this point. On the first resume that is
        // the Intent copy, because getBidDetail above has only queued its request.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "more?ids=" + bidDetail.getXMID());
        GlobalUtil.addFootPrint(mContext, keyid, "0");
    }

    /**
     * Fills the screen from the Intent copy so something shows before the network answers. It then
     * starts the polling loop, whose first getSysnDetail runs at once.
     */
    public void init() {
        mProgressDialog = SnackUtil.getLoading(this);
        keyid = getIntent().getStringExtra("keyid");
        bidDetail = (BidDetail) getIntent().getSerializableExtra("detail");
        syncView(bidDetail);
        detailview.setData(bidDetail);
        handler.sendEmptyMessage(0);
        initLBanners();


        // Pull-to-refresh refetches only the full detail; getBidDetail turns the spinner off on
        // both success and error.
        home_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBidDetail();
            }
        });
    }

    @OnClick({R.id.back_left, R.id.share_right, R.id.follow_right, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_left:
                finish();
                break;
            case R.id.share_right:
                // The shared thumbnail is the LOGO path under HOST when LOGO is set, otherwise the
                // first BDTP image. The shared link is ZPSHAREURL followed by the detail ID.
                String s = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
                String shareurl = TextUtil.isNull(bidDetail.getLOGO()) ? GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0) : GlobalContants.HOST + bidDetail.getLOGO();
                UMImage image = new UMImage(this, shareurl);//网络图片
                image.compressStyle = UMImage.CompressStyle.SCALE;
                UMWeb web = new UMWeb(GlobalContants.ZPSHAREURL + bidDetail.getID());
                web.setTitle(bidDetail.getBDMC());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_msg));//描述
                new ShareAction(BidMoreReverseActivity.this).
                        setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                        withMedia(web)
                        .setCallback(shareListener).open();
                break;
            case R.id.follow_right:
                // Following needs a login. The flag picks the opposite action, and the icon
                // changes only after the server confirms.
                if (!GlobalUtil.returnLogin(getBaseContext(), 1))
                    return;
                if (isFOCUS)
                    generateNotFocus();
                else
                    generateFocus();
                break;
            case R.id.submit_btn:
                // Bidding needs both a login and a passed authentication check before any branch
                // below runs.
                if (!GlobalUtil.returnLogin(this, 1) || !GlobalUtil.checkAuthentic(this))
                    return;
                // In mode 0 the contact dialog opens, and the handler keeps going. The
                // deposit-type and isIsNeedWq branches below still run, while the mode switch
                // below has no case for 0.
                if (submitbtnZT == 0) {
                    showPartake("参与报价请联系" + bidDetail.getLXR() + "，联系电话:" + bidDetail.getLXDH());
                }
                // Deposit type "3" checks the wallet balance first. getCheckBZJ then repeats the
                // mode dispatch itself once the balance arrives.
                if ("3".equals(bidDetail.getBZJTYPE())) {
                    getCheckBZJ();
                } else {
                    if (!bidDetail.isIsNeedWq()) {
                        switch (submitbtnZT) {
                            case 1:
                                // Mode 1 hides the button while the input fragment is up;
                                // onFragmentInteraction and onBackPressed show it again.
                                submit_btn.setVisibility(View.GONE);
                                showAnimFragment();
                                break;
                            case 2:
                                sfxsyxq = "1";
                                // Mode 2 skips the input fragment and confirms at the displayed
                                // current price.
                                showSumbit(TextUtil.getTextView(isWan, bid_price));
                                break;
                        }
                    } else
                        BidWebQYActivity.start(getBaseContext(), bidDetail.getXMID(), bidDetail.getJJCC());
                }
                break;
        }
    }

    /**
     * Replaces whatever sits in R.id.bidbox with a new input box seeded with dqj, prices and JJFD.
     * The instance is kept so removeFragment can remove exactly this fragment later.
     */
    private void showAnimFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        inputBoxReverse = InputBoxReverse.newInstance(dqj, prices, bidDetail.getJJFD());
        fragmentTransaction.replace(R.id.bidbox, inputBoxReverse, "inputBoxReverse");
        fragmentTransaction.commit();
    }

    /**
     * Rebuilds every visible part from one detail: the Style value picks the layout branch, and
     * within "jpz" the deposit flag, JYZT, isIsYXQ and isIsZgbjr pick the button mode. It runs at
     * init and after every detail fetch, so each branch sets the visibility of what it shows.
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
        bid_bzj.setText("¥" + TextUtil.formatMoney(bidDetail.getBZJ()));
        bid_tc.setText("(" + bidDetail.getTCMC() + ")");
        bid_qsj.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
        bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), bidDetail.getZGJ()));
        // Example: with ZGJ empty or "0", dqj takes QPJ even when ZXJG is set. Both ZGJ and ZXJG
        // must be non-zero before dqj takes ZGJ.
        if (TextUtil.isNullZreo(bidDetail.getZGJ()) || TextUtil.isNullZreo(bidDetail.getZXJG()))
            dqj = bidDetail.getQPJ();
        else
            dqj = bidDetail.getZGJ();
        prices = bidDetail.getZDWTJ();
        // "wks": the start time is shown with the starting price. The button appears in mode 0
        // only while no deposit has been paid.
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
            if (bidDetail.isIsSubmitBzj()) {//已交保证金
                lin_bzj.setVisibility(View.GONE);
                // The tip shows in three cases: isIsYXQ is set and JYZT is not "350", JYZT is
                // "340", or JYZT is "350".
                if ((bidDetail.isIsYXQ() && !"350".equals(bidDetail.getJYZT())) || "340".equals(bidDetail.getJYZT()) || "350".equals(bidDetail.getJYZT())) {
                    bid_tipMsg.setVisibility(View.VISIBLE);
                } else {
                    bid_tipMsg.setVisibility(View.GONE);
                }
                // For JYZT "350" the button exists only when isIsYXQ is set. isIsZgbjr then
                // chooses between a disabled, already-claimed label and an active mode 2.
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
                    // For other JYZT values, isIsYXQ hides the button. JYZT "340" hides it unless
                    // isIsZgbjr is set. Every remaining case gets an active mode-1 button.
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
            lin_js.setVisibility(View.VISIBLE);
            if ("2".equals(bidDetail.getJJMS())) {
                bidjs_style.setText("最高报价金额");
            } else {
                bidjs_style.setText("最低报价金额");
            }
            bidjs_cjje.setText("¥" + TextUtil.formatMoney(bidDetail.getZXJG()));
            // Both branches show the same tip; isIsCjr only changes its colour.
            if (bidDetail.isIsCjr()) {
                lin_yjs.setVisibility(View.VISIBLE);
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.total_text));
            } else {
                lin_yjs.setVisibility(View.VISIBLE);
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
            lin_yjs.setVisibility(View.VISIBLE);
            lin_js.setVisibility(View.GONE);
            lin_jpz.setVisibility(View.GONE);
            lin_dqj.setVisibility(View.GONE);
            bidjs_tipMsg.setText(bidDetail.getTipMsg());
            bidjs_tipMsg.setTextColor(getResources().getColor(R.color.text_gray));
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
     * Opens the plain confirmation dialog prefilled with swtjg. The price returned by its button
     * goes to submitBid as the bid amount.
     */
    public void showSumbit(String swtjg) {
        NormalSubmitDialog normalSubmitDialog = new NormalSubmitDialog(swtjg, bidDetail.getZTLX(), bidDetail.getXMID());
        normalSubmitDialog.showDialog(getSupportFragmentManager());
        normalSubmitDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {
                submitBid(price);
            }
        });
    }

    /**
     * Wallet variant of the confirmation. The dialog reports through isSum whether the balance
     * covers the bid: true submits, false shows a top-up message and sends nothing.
     */
    public void showWalletSumbit(BidWallet bidWallet) {
        WalletSubmitDialog walletSubmitDialog = new WalletSubmitDialog(bidWallet);
        walletSubmitDialog.showDialog(getSupportFragmentManager());
        walletSubmitDialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
            @Override
            public void onClick(View v, String price, boolean isSum) {
                if (isSum)
                    submitBid(price);
                else
                    SnackUtil.showStatusDialog(mContext, "保证金余额不足，请充值后报价！");
            }
        });
    }

    /**
     * Contact-information dialog for mode 0; its button callback does nothing.
     */
    public void showPartake(String msg) {
        PartakeDialog partakeDialog = new PartakeDialog(msg);
        partakeDialog.showDialog(getSupportFragmentManager());
        partakeDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {

            }
        });
    }

    private void initLBanners() {
        // The banner height follows the screen width, so the aspect ratio holds on every device.
        // For example, a 1080 px wide screen gives (int)(1080 × 0.653) = 705 px.
        bidbanners.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(mContext) * 0.653)));
        bidbanners.setAutoPlay(true);
        bidbanners.setVertical(false);
        bidbanners.setScrollDurtion(2000);
        bidbanners.setDurtion(6000);
        bidbanners.setCanLoop(true);
        bidbanners.setHoriZontalTransitionEffect(TransitionEffect.Accordion);
        bidbanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
        // Banner images come from the same BDTP list that supplies the fallback share thumbnail.
        bidbanners.setAdapter(new BannerImgAdapter(this), GlobalUtil.getDetailimg(bidDetail.getBDTP()));
    }

    @Override
    public void onFragmentInteraction(String sumbitprice) {
        if ("3".equals(bidDetail.getBZJTYPE())) {
            bidWallet.setFID_BJ(sumbitprice);
            showWalletSumbit(bidWallet);
        } else
            showSumbit(sumbitprice);
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    /**
     * Posts one bid for item XMID in round JJCC with price swtjg and the current sfxsyxq flag. A
     * success refetches the detail so the button mode and prices follow the new state.
     */
    public void submitBid(String swtjg) {
        mProgressDialog.show();
        EasyHttp.post("/service/s/bid/jjdt/submitWt")//
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .params("wtjg", swtjg)
                .params("sfxsyxq", sfxsyxq)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                getBidDetail();
                                detailview.setSure();
                                SnackUtil.showStatusDialog(mContext, "报价成功");
                            } else
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            // The spinner is dismissed on both success and server-refusal paths,
                            // after the response has been handled.
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Full refresh. The "object" field holds a JSON string whose "detail" member Gson turns into a
     * new BidDetail. That replaces the field, then redraws the screen, then restarts polling when
     * active.
     */
    public void getBidDetail() {
        EasyHttp.post("/service/s/bid/jjdt/app_detail")//
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("id", keyid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        home_swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String response) {
                        home_swipe.setRefreshing(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                JSONObject jsonData = new JSONObject(jsonObject.getString("object"));
                                Gson gson = new Gson();
                                bidDetail = gson.fromJson(jsonData.getString("detail"),
                                        new TypeToken<BidDetail>() {
                                        }.getType());
                                syncView(bidDetail);
                                detailview.setData(bidDetail);
                                detailview.setSure();
                                // Restarting the poll here is harmless even when it is already
                                // running, because handleMessage clears pending messages before it
                                // schedules the next one.
                                if (isActive)
                                    handler.sendEmptyMessage(0);
                                // Any Focus value other than "0" counts as followed.
                                if (!"0".equals(bidDetail.getFocus())) {
                                    isFOCUS = true;
                                    follow_right.setImageResource(R.mipmap.offer_icon_follow_focus);
                                } else {
                                    isFOCUS = false;
                                    follow_right.setImageResource(R.mipmap.offer_icon_follow_normal);
                                }
                            } else
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads frozen and available funds for deposit type "3" from the first element of the "object"
     * array, plus the item's contact and state. With the wallet ready, it then runs the same mode
     * dispatch as onClick.
     */
    public void getCheckBZJ() {
        EasyHttp.post("/service/s/bid/jjdt/app_checkBj")//
                .headers(GlobalUtil.getHeaders(mContext))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                JSONArray jsonData = new JSONArray(jsonObject.getString("object"));
                                JSONObject json = jsonData.getJSONObject(0);
                                bidWallet = new BidWallet();
                                bidWallet.setFID_DJZJ(json.getString("FID_DJZJ"));
                                // The server key FID_KYZJ is stored in the wallet's FID_KYJE
                                // field.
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
                                            // The displayed price is turned back into a number by
                                            // removing thousands separators and the currency sign.
                                            // For example, "¥1,200.00" becomes "1200.00".
                                            bidWallet.setFID_BJ(bid_price.getText().toString().trim().replace(",", "").replace("¥", ""));
                                            showWalletSumbit(bidWallet);
                                            break;
                                    }
                                } else
                                    BidWebQYActivity.start(getBaseContext(), bidDetail.getXMID(), bidDetail.getJJCC());
                            } else
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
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
     * Polled every 10 seconds by the handler. It reads the live state for XMID and JJCC, refetches
     * the full detail when JYZT or Style moved, resyncs the countdown from STAMP, and updates the
     * current price.
     */
    public void getSysnDetail() {
        EasyHttp.post("/service/s/bid/jjdt/bidInfo")//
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
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                Gson gson = new Gson();
                                SocketProject socket = gson.fromJson(jsonObject.getString("object"),
                                        new TypeToken<SocketProject>() {
                                        }.getType());
                                if (!bidDetail.getJYZT().equals(socket.getJYZT())
                                        || !bidDetail.getStyle().equals(socket.getStyle())) {//现在转态与详情转态不同
                                    getBidDetail();
                                }
                                bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), socket.getZGJ()));
                                // The countdown restarts only when STAMP is non-empty and either
                                // Style is "jpz" or STAMP is non-zero. Each restart replaces the
                                // running timer, so the display follows the server clock.
                                if ((socket.getStyle().equals("jpz") || !TextUtil.isNullZreo(socket.getSTAMP())) && !TextUtil.isNull(socket.getSTAMP()))
                                    TaskTime(Long.parseLong(socket.getSTAMP()));
                                // An empty or zero ZGJ means no bid yet, so the starting price is
                                // shown and used. Otherwise ZGJ goes to the input box over
                                // EventBus and prices is recomputed from it.
                                if (TextUtil.isNullZreo(socket.getZGJ())) {
                                    bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
                                    dqj = bidDetail.getQPJ();
                                } else {
                                    bid_price.setText("¥" + TextUtil.formatMoney(socket.getZGJ()));
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.BIDBOX, socket.getZGJ()));
                                    dqj = socket.getZGJ();
                                    prices = BigDecimalUtil.getReverseZJE(dqj, bidDetail.getJJFD());
                                }
                            } else
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Keeps one connection object across resumes. An existing one is disconnected before it
     * reconnects, so only one socket feeds onTextMessage. URI and connect failures are only shown
     * as a toast.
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
            Boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {
                Gson gson = new Gson();
                SocketProject socket = gson.fromJson(jsonObject.getString("object"),
                        new TypeToken<SocketProject>() {
                        }.getType());
                if (socket.getCpdm().equals(bidDetail.getXMID())) {
                    if (!bidDetail.getJYZT().equals(socket.getJYZT())
                            || !bidDetail.getStyle().equals(socket.getStyle())) {//现在转态与详情转态不同
                        getBidDetail();
                    }
                    // STAMP is parsed as milliseconds, in "jpz" or whenever it is non-zero; an empty
                    // STAMP is skipped, so it never reaches Long.parseLong.
                    if ((socket.getStyle().equals("jpz") || !TextUtil.isNullZreo(socket.getSTAMP())) && !TextUtil.isNull(socket.getSTAMP()))
                        TaskTime(Long.parseLong(socket.getSTAMP()));

                    bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), socket.getZGJ()));
                    if (TextUtil.isNullZreo(socket.getZGJ())) {
                        bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
                        dqj = bidDetail.getQPJ();
                    } else {
                        bid_price.setText("¥" + TextUtil.formatMoney(socket.getZGJ()));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.BIDBOX, socket.getZGJ()));
                        dqj = socket.getZGJ();
                        prices = BigDecimalUtil.getReverseZJE(dqj, bidDetail.getJJFD());
                        detailview.setSure();
                    }
                }
            } else
                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before any countdown has been created.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Replaces any running countdown with one lasting time plus one second, ticking each second.
     * For example, time 5000 gives ticks from about 6000 ms down to zero, then onFinish.
     */
    private void TaskTime(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time + 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Style is read from the current detail on every tick, so the countdown stops
                // itself once a refresh leaves "jpz". A cancelled CountDownTimer does not call
                // onFinish.
                if ("jpz".equals(bidDetail.getStyle()))
                    header_time.setText("剩余时间：" + DateUtil.formatDuring(millisUntilFinished));
                else
                    countDownTimer.cancel();
                // The last-minute banner shows only for JYZT "350", "340", "330" or "320" while 0
                // < remaining ≤ 60000 ms. For example, at 45000 ms it shows
                // DateUtil.formatMin(45000); at 61000 ms it stays hidden.
                if (("350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) || "330".equals(bidDetail.getJYZT()) || "320".equals(bidDetail.getJYZT())) && 60000 >= millisUntilFinished && millisUntilFinished > 0) {
                    lin_mins.setVisibility(View.VISIBLE);
                    biddet_djs.setText(DateUtil.formatMin(millisUntilFinished));
                } else
                    lin_mins.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the full detail is refetched so the screen moves to
                // whatever state follows.
                getBidDetail();
                lin_mins.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onFragmentInteraction() {
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    @Override
    public void onBackPressed() {
        // The back press goes to the fragments first. When one of them handles it, the input box
        // is closed and the button restored instead of leaving the activity.
        if (BackHandlerHelper.handleBackPress(this)) {
            submit_btn.setVisibility(View.VISIBLE);
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Removes the fragment created by showAnimFragment, so inputBoxReverse must already have been
     * set.
     */
    public void removeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        fragmentTransaction.remove(inputBoxReverse);
        fragmentTransaction.commit();
    }

    @Override
    protected void onPause() {
        // The flag is cleared before the rest, so a detail response still in flight will not
        // restart the poll. The handler, timer and socket are then stopped; onResume starts all
        // three again.
        isActive = false;
        handler.removeMessages(0);
        cancelTimer();
        mConnection.disconnect();
        super.onPause();
    }

    /**
     * Each message runs one poll and schedules the next one 10 seconds later. Clearing message 0
     * first keeps only one pending poll, even though init and every getBidDetail success also send
     * 0.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            getSysnDetail();
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10 * 1000);     //轮询时间间隔 10秒
        }
    };
    //分享操作回调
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

    /**
     * Follows the item by its ID; the icon and flag change only when the server reports success.
     */
    private void generateFocus() {
        EasyHttp.post("/service/s/bid/jjdt/focus")//
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", bidDetail.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.focus));
                                follow_right.setImageResource(R.mipmap.offer_icon_follow_focus);
                                isFOCUS = true;
                            } else
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unfollows through a different endpoint, with the same ID parameter and the same success-only
     * update of icon and flag.
     */
    private void generateNotFocus() {
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")//
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", bidDetail.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.cancelfocus));
                                follow_right.setImageResource(R.mipmap.offer_icon_follow_normal);
                                isFOCUS = false;
                            } else
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
