/*
 * Shows the detail screen for one bidding project and drives the user's actions on it: following,
 * sharing, paying a deposit and submitting bids. The project passed in the Intent is drawn at
 * once, and getBidDetail then reloads it from the server. syncView redraws the header, price
 * panels and submit button from the project's Style and JYZT. Three sources keep the screen
 * current, and each of them can call getBidDetail: a 10-second Handler poll, WebSocket pushes, and
 * the countdown finishing. A submission starts in onClick, which picks a path from btn_flag, the
 * deposit type and the external-signing flag, and it always ends in a confirmation dialog that
 * calls submitBid. onResume and onPause start and stop the socket, timer and polling, and isPaused
 * discards detail responses that arrive after the screen has left the foreground.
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
import android.view.ViewGroup;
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
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.CustomDialogInterface;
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
import com.zhouyou.http.request.PostRequest;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives prices from the InputBoxOne fragment through OnFragmentInteractionListener, and
 * receives server pushes as WebSocket observer callbacks. Both feed the same bidDetail state that
 * syncView renders.
 */
public class BidOneDetailActivity extends BaseActivity implements InputBoxOne.OnFragmentInteractionListener, WebSocket.WebSocketConnectionObserver {

    /**
     * Mirrors the follow state of the star icon. It is set from getFocus on each detail reload and
     * by the follow and unfollow responses, and onClick reads it to choose which request to send.
     */
    boolean isFOCUS;

    @BindView(R.id.back_left)
    RelativeLayout back_left;

    @BindView(R.id.share_right)
    ImageView share_right;

    @BindView(R.id.follow_right)
    ImageView follow_right;

    @BindView(R.id.bid_yxgm)
    TextView bid_yxgm;

    @BindView(R.id.bid_ybm)
    TextView bid_ybm;

    @BindView(R.id.bid_yjl)
    TextView bid_yjl;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.biddet_djs)
    HandyTextView biddet_djs;

    @BindView(R.id.bid_yuan)
    TextView bid_yuan;

    @BindView(R.id.bid_titile)
    TextView bid_titile;

    @BindView(R.id.bid_tipMsg)
    TextView bid_tipMsg;

    @BindView(R.id.bid_bzj)
    TextView bid_bzj;

    @BindView(R.id.bid_tc)
    TextView bid_tc;

    @BindView(R.id.bid_qsj)
    TextView bid_qsj;

    @BindView(R.id.bid_qsjyuan)
    TextView bid_qsjyuan;

    @BindView(R.id.bid_qpprice)
    TextView bid_qpprice;

    @BindView(R.id.bid_price)
    TextView bid_price;

    @BindView(R.id.bid_jgstyle)
    TextView bid_jgstyle;

    @BindView(R.id.bidbanners)
    LMBanners bidbanners;

    @BindView(R.id.bid_detailview)
    BidDetailView detailview;

    @BindView(R.id.lin_clock)
    LinearLayout lin_clock;

    @BindView(R.id.lin_bzj)
    LinearLayout lin_bzj;

    @BindView(R.id.bidlin_yjl)
    LinearLayout bidlin_yjl;

    @BindView(R.id.bidjs_tipMsg)
    TextView bidjs_tipMsg;

    @BindView(R.id.lin_js)
    LinearLayout lin_js;

    @BindView(R.id.lin_dqj)
    LinearLayout lin_dqj;

    @BindView(R.id.lin_jpz)
    LinearLayout lin_jpz;

    @BindView(R.id.lin_mins)
    RelativeLayout lin_mins;

    @BindView(R.id.header_title)
    TextView header_title;

    @BindView(R.id.header_time)
    TextView header_time;

    @BindView(R.id.header_view)
    LinearLayout header_view;

    @BindView(R.id.lin_qsj)
    LinearLayout lin_qsj;

    @BindView(R.id.v_statusbar)
    View v_statusbar;

    @BindView(R.id.bidjs_style)
    TextView bidjs_style;

    @BindView(R.id.bidjs_cjje)
    TextView bidjs_cjje;

    @BindView(R.id.home_swipe)
    SwipeRefreshLayout home_swipe;

    /**
     * Set only by showAnimFragment. removeFragment removes this instance, so a removal only has
     * something to remove after the fragment has been shown at least once.
     */
    InputBoxOne inputBoxOne;

    /**
     * Holds the single running countdown. TaskTime cancels the previous timer before it creates a
     * new one, so two timers never update header_time at the same moment.
     */
    CountDownTimer countDownTimer;

    /**
     * Starts as the Intent's copy and is then replaced wholesale by each successful getBidDetail.
     * The poll and socket handlers also patch its ZDWTJ between reloads.
     */
    private BidDetail bidDetail;
    private BidWallet bidWallet;
    /**
     * Project id used for the detail, follow and footprint requests. The bid, deposit-check and
     * socket calls use bidDetail.getXMID instead.
     */
    private String keyid;
    /**
     * Passed to TextUtil.getTextView when the price is read off bid_price. It is never assigned in
     * this class, so it stays false.
     */
    private boolean isWan;
    /**
     * True between onPause and the next onResume. While it is set, getBidDetail drops any response
     * that arrives late, so a paused screen is not redrawn.
     */
    private boolean isPaused;
    MProgressDialog mProgressDialog;

    /**
     * Sent as the sfxsyxq parameter of submitBid. The btn_flag 2 paths set it to "1", and nothing
     * in this class sets it back to "0", so later submissions from the same instance also send
     * "1".
     */
    private String sfxsyxq = "0";

    /**
     * 按钮当前状态
     */
    private int btn_flag = 0;

    Context mContext;

    /**
     * socket连接对象
     */
    WebSocketConnection mConnection;
    /**
     * socket链接地址
     */
    private URI mServerURI;

    /**
     * Launches the screen with the project id and a serializable BidDetail. init casts the
     * "detail" extra back to BidDetail and uses it at once, so both extras must be present.
     */
    public static void start(Context context, String keyid, BidDetail detail) {
        Intent starter = new Intent(context, BidOneDetailActivity.class);
        starter.putExtra("keyid", keyid);
        starter.putExtra("detail", detail);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_one);
        // Binding must come before init, because init and syncView write straight into the bound
        // views.
        ButterKnife.bind(this);
        ScreenUtil.setStatusBarHeight(v_statusbar, this);
        mContext = this;
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Each resume reloads the detail. A successful reload also restarts the 10-second poll
        // that onPause stopped, because getBidDetail sends message 0 to the handler.
        getBidDetail();
        // Subscribes to pushes for this project's XMID. The id comes from the bidDetail held now:
        // the Intent copy on first resume, or the last reloaded copy on later resumes.
        socketConnect(
            GlobalUtil.getSocketURL(GlobalContants.HOST) +
                "more?ids=" + bidDetail.getXMID());
        GlobalUtil.addFootPrint(mContext, keyid, "0");
    }

    /**
     * Draws the Intent's project before any network call, so the screen is filled in while
     * getBidDetail is still running.
     */
    public void init() {
        mProgressDialog = SnackUtil.getLoading(this);
        keyid = getIntent().getStringExtra("keyid");
        bidDetail = (BidDetail) getIntent().getSerializableExtra("detail");
        syncView(bidDetail);
        detailview.setData(bidDetail);
        detailview.setSure();
        // Runs the first poll immediately. Each poll then schedules the next one 10 seconds later.
        handler.sendEmptyMessage(0);
        initLBanners();
        // Pull-to-refresh does a full reload. Both callbacks of getBidDetail stop the spinner.
        home_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBidDetail();
            }
        });
    }

    /**
     * Routes the four bound buttons. The submit path depends on btn_flag, which syncView sets: 0
     * means join, 2 means claim the priority right, and 3 means enter a price.
     */
    @OnClick({R.id.back_left, R.id.share_right, R.id.follow_right, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_left:
                finish();
                break;
            case R.id.share_right:
                String s = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);

                String shareurl = "";
                // The share thumbnail is the project LOGO with HOST prepended when one exists.
                // Otherwise it is the first image parsed from BDTP.
                if(TextUtil.isNull(bidDetail.getLOGO())){
                    shareurl = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
                }else{
                    shareurl = GlobalContants.HOST+bidDetail.getLOGO();
                }

                UMImage image = new UMImage(this,shareurl);
                image.compressStyle=UMImage.CompressStyle.SCALE;
                // The shared link is ZPSHAREURL followed by the project ID. The title is BDMC and
                // the description is a fixed string resource.
                UMWeb web = new UMWeb(GlobalContants.ZPSHAREURL + bidDetail.getID() );

                web.setTitle(bidDetail.getBDMC());
                web.setThumb(image);
                web.setDescription(getString(R.string.share_msg));
                new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                ).withMedia(web).setCallback(shareListener).open();
                break;
            case R.id.follow_right:
                // Following requires login. The request sent depends on the current isFOCUS, and
                // the icon and flag change only when the server reports success.
                if (GlobalUtil.returnLogin(getBaseContext(), 1)) {
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.submit_btn:
                // Both login and authentication must pass. With btn_flag 0 the contact dialog
                // opens, and the code below still runs, but its switch only acts on 2 and 3.
                if (GlobalUtil.returnLogin(this, 1)) {
                    if (GlobalUtil.checkAuthentic(this)) {
                        if (btn_flag == 0) {
                            showPartake("参与报价请联系" + bidDetail.getLXR() + "，联系电话:" + bidDetail.getLXDH());
                        }
                        //包含3
                        if ("3".equals(bidDetail.getBZJTYPE())) {
                            // Deposit type "3" goes through the wallet check first. Its callback
                            // repeats the same flag switch, but it uses the wallet dialog and
                            // fills in bidWallet.
                            getCheckBZJ();
                        } else {
                            //是否需要外签
                            if(!bidDetail.isIsNeedWq()){
                                // This branch applies only when no external signing is needed.
                                // When it is needed, the external signing page opens instead,
                                // whatever btn_flag holds.
                                switch (btn_flag) {
                                    case 2:
                                        // Flag 2 is the priority-right claim. It is sent with
                                        // sfxsyxq "1" and a fixed price instead of a price the
                                        // user types.
                                        sfxsyxq = "1";
                                        // For JJMS "2" the claimed price is ZDWTJ from the latest
                                        // poll or push. Otherwise it is the price currently shown
                                        // in bid_price.
                                        if ("2".equals(bidDetail.getJJMS())) {
                                            showSumbit(bidDetail.getZDWTJ());
                                        } else {
                                            showSumbit(TextUtil.getTextView(isWan,bid_price));
                                        }
                                        break;
                                    case 3:
                                        // Flag 3 hides the button while the price-entry fragment
                                        // is shown. onFragmentInteraction and onBackPressed make
                                        // the button visible again.
                                        submit_btn.setVisibility(View.GONE);
                                        showAnimFragment();
                                        break;
                                }
                            }else{
                                //外签详情页
                                BidWebQYActivity.start(getBaseContext(),
                                        bidDetail.getXMID(),
                                        bidDetail.getJJCC()
                                );
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Renders one project state. Style selects the branch, and inside "jpz" the deposit flag and
     * JYZT select further. Views a branch does not touch keep whatever visibility an earlier call
     * or the layout gave them, and btn_flag keeps its old value in branches that do not set it.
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
        // Deposit, start price and current highest price come from BZJ, QPJ and ZGJ, run through
        // formatMoney with a ¥ prefix. The bid_yjl text is computed from QPJ and ZGJ.
        bid_bzj.setText("¥" + TextUtil.formatMoney(bidDetail.getBZJ()));
        bid_tc.setText("(" + bidDetail.getTCMC() + ")");
        bid_qsj.setText(TextUtil.formatMoney(bidDetail.getQPJ()));
        bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), bidDetail.getZGJ()));
        bid_qpprice.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
        bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getZGJ()));
        // For "wks" the screen shows the start time and the deposit panel. The join button (flag
        // 0) appears only when the deposit has not been submitted yet.
        if ("wks".equals(bidDetail.getStyle())) {
            header_title.setText("即将开始");
            header_time.setText("开始时间：" + bidDetail.getZYBJKSSJ());
            header_view.setBackgroundResource(R.color.bid_textwks);
            lin_qsj.setVisibility(View.VISIBLE);
            lin_dqj.setVisibility(View.GONE);
            lin_jpz.setVisibility(View.GONE);
            lin_bzj.setVisibility(View.VISIBLE);
            if (bidDetail.isIsSubmitBzj()) {
                submit_btn.setVisibility(View.GONE);
            } else {
                submit_btn.setVisibility(View.VISIBLE);
                submit_btn.setText("参与报价");
                btn_flag = 0;
            }
        } else if ("jpz".equals(bidDetail.getStyle())) {
            // For "jpz" the header shows the JYZT name and a live countdown. What follows depends
            // on whether this user has submitted the deposit.
            header_title.setText(bidDetail.getJYZT_MC());
            // Djs is treated as seconds. For example, a Djs of 90 starts a 90000 ms countdown.
            TaskTime(bidDetail.getDjs() * 1000L);
            header_view.setBackgroundResource(R.color.tab_text);
            lin_jpz.setVisibility(View.GONE);
            if (bidDetail.isIsSubmitBzj()) {
                bidjs_tipMsg.setVisibility(View.GONE);
                lin_bzj.setVisibility(View.GONE);
                // Because && binds tighter than ||, this reads (IsYXQ and JYZT not "350") or JYZT
                // "340" or JYZT "350". That reduces to IsYXQ or JYZT "340" or "350", since JYZT
                // "350" makes the whole test true anyway.
                if (bidDetail.isIsYXQ() && !"350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) || "350".equals(bidDetail.getJYZT())) {
                    bid_tipMsg.setVisibility(View.VISIBLE);
                } else {
                    bid_tipMsg.setVisibility(View.GONE);
                }
                submit_btn.setVisibility(View.GONE);
                // JYZT "350" is the only state that shows the current-price panels. The claim
                // button can appear only here, and only for users with IsYXQ.
                if ("350".equals(bidDetail.getJYZT())) {
                    lin_qsj.setVisibility(View.GONE);
                    lin_dqj.setVisibility(View.VISIBLE);
                    lin_jpz.setVisibility(View.VISIBLE);
                    if (bidDetail.isIsYXQ()) {
                        submit_btn.setVisibility(View.VISIBLE);
                        // A user who has already claimed gets a non-clickable button. Otherwise
                        // the button is enabled and btn_flag becomes 2.
                        if (bidDetail.isIsZgbjr()) {
                            submit_btn.setBackgroundResource(R.color.status_bar);
                            submit_btn.setClickable(false);
                            submit_btn.setText("您已主张行使优先购买权");
                        } else {
                            submit_btn.setBackgroundResource(R.color.tab_text);
                            submit_btn.setClickable(true);
                            submit_btn.setText("主张行使优先购买权");
                            btn_flag = 2;
                        }
                    }
                } else if (bidDetail.isIsYXQ()) {
                    // Users with IsYXQ outside JYZT "350" see only the start price, with no
                    // button.
                    lin_qsj.setVisibility(View.VISIBLE);
                    lin_dqj.setVisibility(View.GONE);
                    submit_btn.setVisibility(View.GONE);
                    bidjs_tipMsg.setVisibility(View.GONE);
                } else if ("340".equals(bidDetail.getJYZT()) && !bidDetail.isIsZgbjr()) {
                    // JYZT "340" hides the button for users without IsZgbjr. Users with IsZgbjr
                    // fall through to the price-entry branch below.
                    lin_qsj.setVisibility(View.VISIBLE);
                    lin_dqj.setVisibility(View.GONE);
                    submit_btn.setVisibility(View.GONE);
                    bidjs_tipMsg.setVisibility(View.GONE);
                } else {
                    // This is the default for deposit holders. The button appears as flag 3 only
                    // when EnableSubmitWT is set; otherwise it stays hidden from the earlier
                    // setVisibility call.
                    bidjs_tipMsg.setVisibility(View.GONE);
                    lin_qsj.setVisibility(View.VISIBLE);
                    lin_dqj.setVisibility(View.GONE);
                    if (bidDetail.isEnableSubmitWT()) {
                        submit_btn.setVisibility(View.VISIBLE);
                        submit_btn.setClickable(true);
                        submit_btn.setText("报  价");
                        btn_flag = 3;
                    }
                    // Shows the user's own last price, but only once at least one submission
                    // exists and WDWTJG is not empty.
                    if (bidDetail.getSubmitWTCount() > 0 && !TextUtil.isNull(bidDetail.getWDWTJG())) {
                        bidjs_tipMsg.setVisibility(View.VISIBLE);
                        bidjs_tipMsg.setText("您的报价金额为：¥" + TextUtil.formatMoney(bidDetail.getWDWTJG()));
                    }
                }
            } else {
                // Without a deposit, a running project still offers the join button (flag 0) and
                // the deposit panel.
                submit_btn.setVisibility(View.VISIBLE);
                lin_jpz.setVisibility(View.GONE);
                lin_qsj.setVisibility(View.VISIBLE);
                lin_dqj.setVisibility(View.GONE);
                bid_yuan.setText("元");
                lin_bzj.setVisibility(View.VISIBLE);
                bid_tipMsg.setVisibility(View.GONE);
                submit_btn.setText("参与报价");
                btn_flag = 0;
            }
        } else if ("zt".equals(bidDetail.getStyle())) {
            // For "zt" the countdown stops and the time text is cleared. The deposit flag chooses
            // between the tip message and the join button.
            cancelTimer();
            header_title.setText(bidDetail.getJYZT_MC());
            header_time.setText("");
            header_view.setBackgroundResource(R.color.tab_text);
            if (bidDetail.isIsSubmitBzj()) {
                lin_qsj.setVisibility(View.VISIBLE);
                lin_dqj.setVisibility(View.GONE);
                bid_yuan.setText("元");
                bid_tipMsg.setVisibility(View.VISIBLE);
                submit_btn.setVisibility(View.GONE);
                lin_bzj.setVisibility(View.GONE);
                lin_jpz.setVisibility(View.GONE);
            } else {
                bid_tipMsg.setVisibility(View.GONE);
                lin_qsj.setVisibility(View.VISIBLE);
                lin_dqj.setVisibility(View.GONE);
                bid_yuan.setText("元");
                submit_btn.setText("参与报价");
                lin_jpz.setVisibility(View.GONE);
                lin_bzj.setVisibility(View.VISIBLE);
                btn_flag = 0;
            }
        } else if ("dd".equals(bidDetail.getStyle()) || "cj".equals(bidDetail.getStyle())) {
            // "dd" and "cj" both show the ended layout with the result price. They also hide the
            // last-minute panel, which the countdown might have left visible.
            cancelTimer();
            lin_qsj.setVisibility(View.GONE);
            lin_mins.setVisibility(View.GONE);
            header_title.setText("已结束");
            header_time.setText("结束时间：" + bidDetail.getSJJSSJ());
            header_view.setBackgroundResource(R.color.text_press);
            submit_btn.setVisibility(View.GONE);
            lin_dqj.setVisibility(View.GONE);
            lin_jpz.setVisibility(View.GONE);
            bid_tipMsg.setVisibility(View.GONE);
            bidjs_tipMsg.setVisibility(View.VISIBLE);
            lin_js.setVisibility(View.VISIBLE);
            // JJMS "2" labels the result as the highest price, and any other value labels it as
            // the lowest. The same rule picks ZDWTJ for claims in onClick.
            if ("2".equals(bidDetail.getJJMS())) {
                bidjs_style.setText("最高报价金额");
            } else {
                bidjs_style.setText("最低报价金额");
            }
            bidjs_cjje.setText(TextUtil.formatDouble(bidDetail.getZXJG()));
            // Both branches end with the text set to ¥ plus ZXJG through formatMoney. Only the tip
            // color differs, depending on whether this user is IsCjr.
            if (bidDetail.isIsCjr()) {
                bidjs_tipMsg.setVisibility(View.VISIBLE);
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.total_text));
                bidjs_cjje.setText("¥" + TextUtil.formatMoney(bidDetail.getZXJG()));
            } else {
                bidjs_tipMsg.setVisibility(View.VISIBLE);
                bidjs_tipMsg.setText(bidDetail.getTipMsg());
                bidjs_tipMsg.setTextColor(getResources().getColor(R.color.text_gray));
                bidjs_cjje.setText("¥" + TextUtil.formatMoney(bidDetail.getZXJG()));
            }
        } else if ("lp".equals(bidDetail.getStyle())) {
            // "lp" ends like "dd" but hides the result panel and shows only the gray tip message.
            cancelTimer();
            lin_qsj.setVisibility(View.GONE);
            lin_mins.setVisibility(View.GONE);
            bid_tipMsg.setVisibility(View.GONE);
            header_title.setText("已结束");
            header_time.setText("结束时间：" + bidDetail.getSJJSSJ());
            header_view.setBackgroundResource(R.color.text_press);
            submit_btn.setVisibility(View.GONE);
            bidjs_tipMsg.setText(bidDetail.getTipMsg());
            bidjs_tipMsg.setTextColor(getResources().getColor(R.color.text_gray));
            bidjs_tipMsg.setVisibility(View.VISIBLE);
            lin_js.setVisibility(View.GONE);
            lin_jpz.setVisibility(View.GONE);
            lin_dqj.setVisibility(View.GONE);
        } else {
            // Any other Style shows the start price as the price line. It does not change the
            // button or btn_flag.
            bid_tipMsg.setVisibility(View.GONE);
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
     * The dialog's button callback is empty, so this dialog only shows the message.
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


    /**
     * submitBid receives the price the dialog returns in its callback, which may differ from the
     * price passed in for display.
     */
    public void showSumbit(String price) {
        NormalSubmitDialog dialog = new NormalSubmitDialog(price,
                bidDetail.getZTLX(),
                bidDetail.getXMID());
        dialog.showDialog(getSupportFragmentManager());
        dialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {
                submitBid(price);
            }
        });
    }

    /**
     * Submits only when the wallet dialog reports isSum true. Any other close does nothing.
     */
    public void showWalletSumbit(BidWallet bidWallet) {
        WalletSubmitDialog dialog = new WalletSubmitDialog(bidWallet);
        dialog.showDialog(getSupportFragmentManager());
        dialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
            @Override
            public void onClick(View v, String price, boolean isSum) {
                if (isSum) {
                    submitBid(price);
                }
            }
        });
    }

    /**
     * Called with the price typed in InputBoxOne. For deposit type "3", bidWallet is already set
     * here, because flag 3 with that type only reaches showAnimFragment from the getCheckBZJ
     * callback.
     */
    @Override
    public void onFragmentInteraction(String sumbitprice) {
        if ("3".equals(bidDetail.getBZJTYPE())) {
            bidWallet.setFID_BJ(sumbitprice);
            showWalletSumbit(bidWallet);
        } else {
            showSumbit(sumbitprice);
        }
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    /**
     * Posts the price with the project's XMID, JJCC and the current sfxsyxq. The loading dialog is
     * shown first and dismissed on error or after the reply is handled.
     */
    public void submitBid(String price) {
        mProgressDialog.show();
        EasyHttp.post("/service/s/bid/jjdt/submitWt")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("cpdm", bidDetail.getXMID())
                .params("jjcc", bidDetail.getJJCC())
                .params("wtjg", price)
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
                            // A reply with success false shows the server's msg. Success reloads
                            // the detail so syncView can switch the button state and show the
                            // user's new price.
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
                });
    }

    /**
     * Reloads the full detail by keyid and re-renders everything from it. Pull-to-refresh, resume,
     * socket pushes, polls that see a state change, successful bids and the countdown finishing
     * all come through here.
     */
    public void getBidDetail() {
        EasyHttp.post("/service/s/bid/jjdt/app_detail")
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
                        // The spinner is stopped first, so it never stays on when a late response
                        // is dropped.
                        if (isPaused) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // The reply is nested: "object" is a JSON string whose "detail"
                                // field is itself JSON that Gson maps to BidDetail.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                bidDetail = new Gson().fromJson(json.getString("detail"),
                                        new TypeToken<BidDetail>() {
                                        }.getType());

                                syncView(bidDetail);
                                detailview.setData(bidDetail);
                                detailview.setSure();
                                // Restarts polling with an immediate poll. removeMessages in the
                                // handler keeps only one poll pending, however many reloads run.
                                handler.sendEmptyMessage(0);
                                // Any Focus value other than "0", including a missing one, counts
                                // as followed.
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
     * Fetches the deposit account figures needed by the wallet dialog, then continues the submit
     * flow that onClick started for deposit type "3".
     */
    public void getCheckBZJ() {
        EasyHttp.post("/service/s/bid/jjdt/app_checkBj")
                .headers(GlobalUtil.getHeaders(mContext))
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
                                // Only the first entry of the "object" array is read.
                                JSONArray array = new JSONArray(jsonObject.getString("object"));
                                JSONObject json = array.getJSONObject(0);
                                bidWallet = new BidWallet();
                                bidWallet.setFID_DJZJ(json.getString("FID_DJZJ"));
                                // The FID_KYZJ field from the server is stored through
                                // setFID_KYJE.
                                bidWallet.setFID_KYJE(json.getString("FID_KYZJ"));
                                bidWallet.setFID_LXR(bidDetail.getLXR());
                                bidWallet.setFID_LXDH(bidDetail.getLXDH());
                                bidWallet.setKEYID(bidDetail.getXMID());
                                bidWallet.setZTLX(bidDetail.getZTLX());
                                bidWallet.setJYZT(bidDetail.getJYZT());

                                // This repeats onClick's flag switch, but each path builds the
                                // wallet dialog instead of the plain one. External signing still
                                // takes priority over the flag.
                                if(!bidDetail.isIsNeedWq()){
                                    switch (btn_flag) {
                                        case 2:
                                            sfxsyxq = "1";
                                            if ("2".equals(bidDetail.getJJMS())) {
                                                bidWallet.setFID_BJ(bidDetail.getZDWTJ());
                                            } else {
                                                // The claim price is read back from the displayed
                                                // text. For example, "¥1,250.00" becomes "1250.00"
                                                // once the comma and the ¥ sign are removed.
                                                bidWallet.setFID_BJ(bid_price.getText().toString().trim().replace(",", "").replace("¥", ""));
                                            }
                                            showWalletSumbit(bidWallet);

                                            break;
                                        case 3:
                                            submit_btn.setVisibility(View.GONE);
                                            showAnimFragment();
                                            break;
                                    }
                                }else{
                                    BidWebQYActivity.start(getBaseContext(),
                                            bidDetail.getXMID(),
                                            bidDetail.getJJCC()
                                    );
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Polled every 10 s without auth headers. It triggers a full reload when the JYZT or the Style
     * differs from the local copy.
     */
    public void getSysnDetail() {
        EasyHttp.post("/service/s/bid/jjdt/bidInfo")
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
                                SocketProject project = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                                }.getType());
                                // A change in JYZT or Style needs a full reload, because both
                                // decide which syncView branch applies. Smaller changes are
                                // patched onto the current view below.
                                if (!bidDetail.getJYZT().equals(project.getJYZT()) || !bidDetail.getStyle().equals(project.getStyle())) {
                                    getBidDetail();
                                }
                                // Combines the local start price with the polled highest price.
                                bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), project.getZGJ()));
                                // Restarts the countdown when the project is running or sends a
                                // non-zero STAMP, as long as STAMP is not empty. STAMP is used as
                                // milliseconds, with no *1000, unlike getDjs. A non-numeric STAMP
                                // throws NumberFormatException, which the catch does not handle.
                                if (project.getStyle().equals("jpz") || !TextUtil.isNullZreo(project.getSTAMP())) {
                                    if (!TextUtil.isNull(project.getSTAMP())) {
                                        TaskTime(Long.parseLong(project.getSTAMP()));
                                    }
                                    header_title.setText(project.getJYZTSM());
                                }
                                // The fresh ZDWTJ is stored so that a claim under JJMS "2" uses
                                // the latest value without waiting for a reload.
                                bidDetail.setZDWTJ(project.getZDWTJ());
                                // The highest price is shown only when it is non-zero and the
                                // local JYZT is "350". If JYZT has just changed, the local copy is
                                // still the old one until the reload above finishes.
                                if(TextUtil.isNullZreo(project.getZGJ()) || !bidDetail.getJYZT().equals("350")){
                                    bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
                                }else{
                                    bid_price.setText("¥" + TextUtil.formatMoney(project.getZGJ()));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Keeps one connection object for the activity. An existing connection is disconnected before
     * it connects to the new URI, and URI and socket errors are shown as toasts.
     */
    public void socketConnect(String url) {
        try {
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(url);
            mConnection.connect(mServerURI, this);
        } catch (URISyntaxException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
        } catch (WebSocketException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
        }
    }

    /**
     * The poll loop: each message 0 runs one poll and schedules the next one 10 seconds later.
     * onPause removes the pending message to stop the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            getSysnDetail();
            // Dropping any queued message before scheduling keeps a single timer chain, even when
            // init and reloads send extra messages.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10000);
        }
    };

    /**
     * Open and close events are ignored. Updates during a gap still arrive through the 10-second
     * poll.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose(WebSocketCloseNotification webSocketCloseNotification, String s) {

    }

    /**
     * Handles a server push. It always does a full reload for this project and also patches the
     * countdown, header and price at once, so the screen changes before the reload returns.
     */
    @Override
    public void onTextMessage(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.getBoolean("success")) {
                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
            } else {
                SocketProject project = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                }.getType());
                // Pushes for other project ids are ignored.
                if (project.getCpdm().equals(bidDetail.getXMID())) {
                    getBidDetail();
                    if (project.getStyle().equals("jpz") || !TextUtil.isNullZreo(project.getSTAMP())) {
                        if (!TextUtil.isNull(project.getSTAMP())) {
                            TaskTime(Long.parseLong(project.getSTAMP()));
                        }
                        header_title.setText(project.getJYZTSM());
                    }
                    bidDetail.setZDWTJ(project.getZDWTJ());
                    bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), project.getZGJ()));
                    // A zero or empty ZGJ shows the start price. A real highest price is shown and
                    // refreshes the detail view through setSure.
                    if (TextUtil.isNullZreo(project.getZGJ())) {
                        bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
                    } else {
                        bid_price.setText("¥" + TextUtil.formatMoney(project.getZGJ()));
                        detailview.setSure();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the countdown without clearing the field. A later TaskTime cancels it again harmlessly
     * and replaces it.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Counts down the given milliseconds, updating the header each second while Style is "jpz" and
     * showing the last-minute panel near the end.
     */
    private void TaskTime(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs for one second longer than asked and ticks every second. For example,
        // 5000 ms runs about 6000 ms, with ticks near 6000, 5000 and so on, and then onFinish.
        countDownTimer = new CountDownTimer(time + 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Reads the current bidDetail. If a reload has moved Style away from "jpz", the
                // timer cancels itself on its next tick.
                if ("jpz".equals(bidDetail.getStyle())) {
                    header_time.setText("剩余时间：" + DateUtil.formatDuring(l));
                } else {
                    countDownTimer.cancel();
                }
                // The last-minute panel shows only for JYZT "320", "330", "340" or "350" with
                // between 1 ms and 60000 ms left. For example, 45000 ms shows it and 61000 ms
                // hides it.
                if (("350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) ||
                        "330".equals(bidDetail.getJYZT()) || "320".equals(bidDetail.getJYZT())) && 60000 >= l && 0 < l) {
                    lin_mins.setVisibility(View.VISIBLE);
                    biddet_djs.setText(DateUtil.formatMin(l));
                } else {
                    lin_mins.setVisibility(View.GONE);
                }
            }

            // At zero the detail is reloaded so syncView can switch to the next state, and the
            // last-minute panel is hidden.
            @Override
            public void onFinish() {
                getBidDetail();
                lin_mins.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * The banner height is 0.653 of the screen width, so a 1080-pixel-wide screen gives 705
     * pixels. Images come from the Intent copy's BDTP and are not reloaded later.
     */
    private void initLBanners() {
        bidbanners.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(mContext) * 0.653)));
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
     * Called when the input fragment closes without a price. It restores the submit button and
     * removes the fragment.
     */
    @Override
    public void onFragmentInteraction() {
        submit_btn.setVisibility(View.VISIBLE);
        removeFragment();
    }

    /**
     * The back key is first offered to the fragments. When one of them consumes it, the input box
     * closes and the button returns, instead of the activity finishing.
     */
    @Override
    public void onBackPressed() {
        // 把物理返回键、Actionbar的返回按钮交给Fragment处理
        if (BackHandlerHelper.handleBackPress(this)) {
            submit_btn.setVisibility(View.VISIBLE);
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Places a new InputBoxOne for the current bidDetail into the bidbox container, replacing any
     * earlier box.
     */
    private void showAnimFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        inputBoxOne = InputBoxOne.newInstance(bidDetail);
        // The tag "inputBoxNormal" identifies this fragment in the manager. removeFragment uses
        // the field reference instead of the tag.
        fragmentTransaction.replace(R.id.bidbox, inputBoxOne, "inputBoxNormal");
        fragmentTransaction.commit();

    }

    /**
     * Removes the box that showAnimFragment created last, with a close transition.
     */
    public void removeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.remove(inputBoxOne);
        transaction.commit();
    }

    /**
     * Stops every live-update source: further getBidDetail replies are dropped, the poll is
     * stopped, the countdown is cancelled and the socket is disconnected. onResume starts them
     * again.
     */
    @Override
    protected void onPause() {
        isPaused = true;
        handler.removeMessages(0);
        cancelTimer();
        mConnection.disconnect();
        super.onPause();
    }

    /**
     * Marks the project followed on the server by keyid. The icon and isFOCUS change only after a
     * success reply.
     */
    private void generateFocus() {
        EasyHttp.post("/service/s/bid/jjdt/focus")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", keyid)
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

    /**
     * Unfollows through a different service path, also by keyid, and resets the icon and flag on
     * success.
     */
    private void generateNotFocus() {
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid", keyid)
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

    /**
     * Every share callback is empty, so the share result does not change this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

}
