/*
 * Shows one bidding project and keeps it current while the screen is resumed. It starts from the
 * id and serialized BidDetail in the intent and renders them through syncView. It then refreshes
 * by three routes: a full reload in getBidDetail, a poll of bidInfo every 10 seconds in
 * getSysnDetail, and websocket pushes in onTextMessage. Both light updates compare JYZT and style
 * with the held bidDetail and reload fully when they differ; otherwise they only move the current
 * price (dqj), the next price (prices) and the countdown. syncView sets submitbtnZT, which decides
 * what the submit button does. Bids go through InputBoxNormal or a dialog into submitBid.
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
import com.zhouyou.http.request.PostRequest;

import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidMoreDetailActivity extends BaseActivity implements InputBoxNormal.OnFragmentInteractionListener, WebSocket.WebSocketConnectionObserver {

	@BindView(R.id.v_statusbar)
	View                   v_statusbar;
	@BindView(R.id.header_title)
	TextView               header_title;
	@BindView(R.id.header_time)
	TextView               header_time;
	@BindView(R.id.back_left)
	RelativeLayout         back_left;
	@BindView(R.id.share_right)
	ImageView              share_right;
	@BindView(R.id.follow_right)
	ImageView              follow_right;
	@BindView(R.id.home_swipe)
	SwipeRefreshLayout     home_swipe;
	@BindView(R.id.bid_titile)
	TextView               bid_titile;
	@BindView(R.id.bid_ybm)
	TextView               bid_ybm;
	@BindView(R.id.bid_yxgm)
	TextView               bid_yxgm;
	@BindView(R.id.bid_yuan)
	TextView               bid_yuan;
	@BindView(R.id.bid_tipMsg)
	TextView               bid_tipMsg;
	@BindView(R.id.bid_bzj)
	TextView               bid_bzj;
	@BindView(R.id.bid_tc)
	TextView               bid_tc;
	@BindView(R.id.bid_qsj)
	TextView               bid_qsj;
	@BindView(R.id.bid_qsjyuan)
	TextView               bid_qsjyuan;
	@BindView(R.id.bid_yjl)
	TextView               bid_yjl;
	@BindView(R.id.submit_btn)
	Button                 submit_btn;
	@BindView(R.id.bidbanners)
	LMBanners              bidbanners;
	@BindView(R.id.bid_detailview)
	BidDetailView          detailview;
	@BindView(R.id.lin_dqj)
	LinearLayout           lin_dqj;
	@BindView(R.id.lin_mins)
	RelativeLayout         lin_mins;
	@BindView(R.id.biddet_djs)
	HandyTextView          biddet_djs;
	@BindView(R.id.bid_jgstyle)
	TextView               bid_jgstyle;
	@BindView(R.id.bid_price)
	TextView               bid_price;
	@BindView(R.id.bidjs_tipMsg)
	TextView               bidjs_tipMsg;
	@BindView(R.id.bidjs_cjje)
	TextView               bidjs_cjje;
	@BindView(R.id.lin_bzj)
	LinearLayout           lin_bzj;
	@BindView(R.id.lin_jpz)
	LinearLayout           lin_jpz;
	@BindView(R.id.lin_yjs)
	LinearLayout           lin_yjs;
	@BindView(R.id.lin_js)
	LinearLayout           lin_js;
	@BindView(R.id.lin_clock)
	LinearLayout           lin_clock;
	@BindView(R.id.header_view)
	LinearLayout           header_view;
	/**
	 * Latest snapshot of the project. getBidDetail replaces it as a whole, and the timer, poll and
	 * socket callbacks read this field, so they always use the newest copy.
	 */
	private BidDetail      bidDetail;
	CountDownTimer         countDownTimer;
	private String         keyid;
	/**
	 * Current price handed to InputBoxNormal. syncView sets it to ZGJ only when
	 * TextUtil.isNullZreo rejects neither ZGJ nor ZXJG; otherwise it uses QPJ. Poll and socket
	 * updates overwrite it.
	 */
	private String         dqj;
	/**
	 * Starts as ZDWTJ in syncView. After an update carrying a ZGJ that isNullZreo rejects, it
	 * becomes BigDecimalUtil.getZJE(dqj, JJFD).
	 */
	private String         prices;
	/**
	 * Sent as sfxsyxq by submitBid. It starts at "0", and the button-state-2 paths set it to "1"
	 * before their dialog opens.
	 */
	private String         sfxsyxq     = "0";
	/**
	 * Follow state. The follow icon calls generateNotFocus when it is true and generateFocus
	 * otherwise; it changes only after a successful server reply.
	 */
	boolean                isFOCUS;
	private boolean        isWan;
	/**
	 * True from onResume until onPause. getBidDetail re-arms the poll only while this is true, so
	 * a reply that arrives after onPause does not restart polling.
	 */
	private boolean        isActive;
	/**
	 * Button mode set by syncView: 0 opens the contact dialog, 1 opens the bid input box, 2 claims
	 * the priority purchase at the displayed price.
	 */
	private int            submitbtnZT = 0;
	/**
	 * Built by getCheckBZJ. onFragmentInteraction reads it on the BZJTYPE "3" path, and there the
	 * input box only opens after getCheckBZJ has filled it.
	 */
	private BidWallet      bidWallet;
	/**
	 * Replaced on every showAnimFragment; removeFragment removes whichever instance was created
	 * last.
	 */
	InputBoxNormal         inputBoxNormal;
	/**
	 * Created lazily once and reused. onPause disconnects it and onResume connects it again.
	 */
	WebSocketConnection    mConnection;
	private URI            mServerURI;
	public Context         mContext;
	MProgressDialog        mProgressDialog;
	/**
	 * Self-rescheduling poll. Each message runs getSysnDetail and queues the next one 10000 ms
	 * later.
	 */
	private Handler        handler     = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getSysnDetail();
			// Clearing pending messages first keeps one poll queued at most, even though init and
			// every getBidDetail success also send message 0.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 10000);
		}
	};

	/**
	 * The extras "keyid" and "detail" are read back by init. The detail must be Serializable,
	 * because init reads it with getSerializableExtra.
	 */
	public static void start(Context context, String id, BidDetail bidDetail) {
		Intent intent = new Intent(context, BidMoreDetailActivity.class);
		intent.putExtra("keyid", id);
		intent.putExtra("detail", bidDetail);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_more);
		// Views must be bound and mContext set before init, because init writes to views and
		// initLBanners measures the screen through mContext.
		ButterKnife.bind(this);
		ScreenUtil.setStatusBarHeight(v_statusbar, this);
		mContext = this;
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
		// Every resume reloads the full detail and reopens the websocket for this project's XMID;
		// socketConnect drops any previous connection first.
		getBidDetail();
		String url = GlobalUtil.getSocketURL(GlobalContants.HOST) + "more?ids=" + bidDetail.getXMID();
		socketConnect(url);
		GlobalUtil.addFootPrint(mContext, keyid, "0");
	}
	/**
	 * Renders the intent snapshot at once so the screen has content before any request returns,
	 * then starts the poll and the banner.
	 */
	public void init() {
		mProgressDialog = SnackUtil.getLoading(this);
		keyid = this.getIntent().getStringExtra("keyid");
		bidDetail = (BidDetail) this.getIntent().getSerializableExtra("detail");
		syncView(bidDetail);
		detailview.setData(bidDetail);
		handler.sendEmptyMessage(0);
		initLBanners();
		home_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getBidDetail();
			}
		});
	}
	@OnClick({
			R.id.back_left, R.id.submit_btn, R.id.follow_right, R.id.share_right
	})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_left:
				finish();
				break;
			case R.id.share_right:
				// Picks the share thumbnail: the first BDTP image when LOGO is empty, otherwise
				// HOST plus LOGO. The shared link is ZPSHAREURL plus the project ID.
				String s = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
				String shareurl;
				if (TextUtil.isNull(bidDetail.getLOGO())) {
					shareurl = GlobalUtil.getDetailimg(bidDetail.getBDTP()).get(0);
				} else {
					shareurl = GlobalContants.HOST + bidDetail.getLOGO();
				}
				UMImage image = new UMImage(this, shareurl);
				image.compressStyle = UMImage.CompressStyle.SCALE;
				UMWeb web = new UMWeb(GlobalContants.ZPSHAREURL+bidDetail.getID());
				web.setTitle(bidDetail.getBDMC());
				web.setThumb(image);
				web.setDescription(getString(R.string.share_msg));
				// Limits the share panel to four platforms; shareListener ignores every outcome.
				new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).open();
				break;
			case R.id.follow_right:
				// Following requires login; an unauthenticated tap does nothing here.
				if (GlobalUtil.returnLogin(getBaseContext(), 1)) {
					if (isFOCUS) {
						generateNotFocus();
					} else {
						generateFocus();
					}
				}
				break;
			case R.id.submit_btn:
				// Runs only when the user is logged in and authenticated. Mode 0 shows the contact
				// dialog first; the deposit-type checks below still run for every mode.
				if (GlobalUtil.returnLogin(this, 1) && GlobalUtil.checkAuthentic(this)) {
						if (submitbtnZT == 0) {
							showPartake("参与报价请联系" + bidDetail.getLXR() + "，联系电话:" + bidDetail.getLXDH());
						}

						// For deposit type "3", getCheckBZJ fetches wallet balances and then runs
						// the same mode switch itself. For other types, IsNeedWq opens
						// BidWebQYActivity instead of bidding in place.
						if ("3".equals(bidDetail.getBZJTYPE())) {
							getCheckBZJ();
						} else {
							if (!bidDetail.isIsNeedWq()) {
								switch (submitbtnZT) {
									case 1:
										submit_btn.setVisibility(View.GONE);
										showAnimFragment();
										break;
									case 2:
										sfxsyxq = "1";
										// Takes the claimed price from the displayed price label
										// through TextUtil.getTextView.
										showSumbit(TextUtil.getTextView(isWan, bid_price));
										break;
								}
							} else {
								BidWebQYActivity.start(getBaseContext(), bidDetail.getXMID(), bidDetail.getJJCC());
							}
						}
					}
				break;
		}
	}
	/**
	 * Chooses a layout by style: "wks", "jpz", "zt", "dd" or "cj", "lp", or any other value. dqj
	 * and prices are set before the branching, so every style gets them.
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
		if (!TextUtil.isNullZreo(bidDetail.getZGJ()) && !TextUtil.isNullZreo(bidDetail.getZXJG())) {
			dqj = bidDetail.getZGJ();
		} else {
			dqj = bidDetail.getQPJ();
		}
		prices = bidDetail.getZDWTJ();
		// Not-started layout: shows the start time and starting price. The button, in mode 0,
		// appears only if no deposit has been submitted.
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
			// Djs is in seconds. For example, 90 becomes 90000 ms, and TaskTime runs it for 91000
			// ms.
			TaskTime(bidDetail.getDjs() * 1000L);
			header_view.setBackgroundResource(R.color.tab_text);
			bid_jgstyle.setText("当前价:");
			lin_jpz.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.GONE);
			if (bidDetail.isIsSubmitBzj()) {
				lin_bzj.setVisibility(View.GONE);
					// && binds tighter than ||, so the tip shows when IsYXQ holds with JYZT other
					// than "350", or when JYZT is "340" or "350".
					if (bidDetail.isIsYXQ() && !"350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) || "350".equals(bidDetail.getJYZT())) {
						bid_tipMsg.setVisibility(View.VISIBLE);
					} else {
						bid_tipMsg.setVisibility(View.GONE);
					}
					// For JYZT "350", only IsYXQ holders see the button. It is grey and not
					// clickable once IsZgbjr is set; otherwise it switches to mode 2.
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
						// For other JYZT values, IsYXQ holders get no button, and "340" without
						// IsZgbjr gets none either. Every other case gets the bid button in mode
						// 1.
						if (bidDetail.isIsYXQ()) {
							submit_btn.setVisibility(View.GONE);
							return;
						} else {
							if ("340".equals(bidDetail.getJYZT()) && !bidDetail.isIsZgbjr()) {
								submit_btn.setVisibility(View.GONE);
								return;
							} else {
								submit_btn.setVisibility(View.VISIBLE);
								submit_btn.setClickable(true);
								submit_btn.setText("报  价");
								submitbtnZT = 1;
							}
						}
					}
			} else {
				// A bidder without a submitted deposit is sent to mode 0, the contact dialog.
				submit_btn.setVisibility(View.VISIBLE);
				lin_bzj.setVisibility(View.VISIBLE);
				bid_tipMsg.setVisibility(View.GONE);
				submit_btn.setText("参与报价");
				submitbtnZT = 0;
			}
		} else if ("zt".equals(bidDetail.getStyle())) {
			// Paused layout: the countdown stops and the price label shows ZGJ.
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
		} else if ("dd" .equals(bidDetail.getStyle()) || "cj" .equals(bidDetail.getStyle())) {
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
			// The formatDouble text is overwritten by the "¥" formatMoney text in both branches
			// below.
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
		} else if ("lp" .equals(bidDetail.getStyle())) {
			// "lp" hides the price, the deal amount and the last-minute rows, and shows only the
			// tip in grey.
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
			// Any other style shows the remaining-time header and the starting price.
			header_title.setText(bidDetail.getJYZT_MC());
			header_time.setText("剩余时间：");
			header_view.setBackgroundResource(R.color.tab_text);
			lin_dqj.setVisibility(View.VISIBLE);
			bid_jgstyle.setText("起始价：");
			bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
			bid_yuan.setText("元");
		}
	}
	private void showAnimFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// A fresh InputBoxNormal gets the current dqj, prices and JJFD. It reports back through
		// one of the two onFragmentInteraction methods.
		inputBoxNormal = InputBoxNormal.newInstance(dqj, prices, bidDetail.getJJFD());
		fragmentTransaction.replace(R.id.bidbox, inputBoxNormal, "inputBoxNormal");
		fragmentTransaction.commit();
	}
	public void showSumbit(String swtjg) {
		// The dialog receives the price, ZTLX and XMID; its confirm button passes the possibly
		// edited price to submitBid.
		NormalSubmitDialog normalSubmitDialog = new NormalSubmitDialog(swtjg, bidDetail.getZTLX(), bidDetail.getXMID());
		normalSubmitDialog.showDialog(getSupportFragmentManager());
		normalSubmitDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
			@Override
			public void onClick(View v, String price) {
				submitBid(price);
			}
		});
	}
	public void showWalletSumbit(final BidWallet bidWallet) {
		WalletSubmitDialog walletSubmitDialog = new WalletSubmitDialog(bidWallet);
		walletSubmitDialog.showDialog(getSupportFragmentManager());
		walletSubmitDialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
			@Override
			public void onClick(View v, String price, boolean isSum) {
				// isSum false means the wallet cannot cover the bid. The user is told to top up,
				// and nothing is submitted.
				if (isSum) {
					submitBid(price);
				} else {
					SnackUtil.showStatusDialog(mContext, "保证金余额不足，请充值后报价！");
				}
			}
		});
	}
	public void showPartake(String msg) {
		PartakeDialog partakeDialog = new PartakeDialog(msg);
		partakeDialog.showDialog(getSupportFragmentManager());
		// The button listener is empty, so this dialog only informs.
		partakeDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
			@Override
			public void onClick(View v, String price) {

			}
		});
	}

	@Override
	public void onFragmentInteraction(String sumbitprice) {
		// The price comes from the input box. Type "3" attaches it to the wallet and shows the
		// wallet dialog; other types show the plain dialog. The submit button is restored and the
		// box removed in both cases.
		if ("3".equals(bidDetail.getBZJTYPE())) {
			bidWallet.setFID_BJ(sumbitprice);
			showWalletSumbit(bidWallet);
		} else {
			showSumbit(sumbitprice);
		}
		submit_btn.setVisibility(View.VISIBLE);
		removeFragment();
	}
	public void submitBid(final String swtjg) {
		mProgressDialog.show();
		// Posts project, round, price and the sfxsyxq flag. On success it reloads the detail and
		// marks the detail view through setSure.
		EasyHttp.post("/service/s/bid/jjdt/submitWt").headers(GlobalUtil.getHeaders(getBaseContext())).params("cpdm", bidDetail.getXMID()).params("jjcc", bidDetail.getJJCC()).params("wtjg", swtjg).params("sfxsyxq", sfxsyxq).execute(new SimpleCallBack<String>() {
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
				// A failed request only closes the spinner; no message is shown.
				mProgressDialog.dismiss();
			}
		});
	}
	/**
	 * This reloads the full detail. The pull-to-refresh indicator is cleared whatever the outcome.
	 * Success rebuilds the view, restarts polling while the screen is resumed, and sets the follow
	 * icon from focus: any value other than "0" counts as followed.
	 */
	public void getBidDetail() {
		EasyHttp.post("/service/s/bid/jjdt/app_detail").headers(GlobalUtil.getHeaders(getBaseContext())).params("id", keyid).execute(new SimpleCallBack<String>() {
			@Override
			public void onSuccess(String response) {
				home_swipe.setRefreshing(false);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (!jsonObject.getBoolean("success")) {
						SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
					} else {
						// "object" holds a JSON string that contains "detail", so the reply is
						// parsed in two steps before Gson builds the BidDetail.
						JSONObject json = new JSONObject(jsonObject.getString("object"));
						bidDetail = new Gson().fromJson(json.getString("detail"), new TypeToken<BidDetail>() {
						}.getType());
						syncView(bidDetail);
						detailview.setData(bidDetail);
						detailview.setSure();
						if (isActive)
							handler.sendEmptyMessage(0);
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
	public void getCheckBZJ() {
		// Fetches the wallet for this project and round; a failed request is ignored silently.
		EasyHttp.post("/service/s/bid/jjdt/app_checkBj").headers(GlobalUtil.getHeaders(mContext)).params("cpdm", bidDetail.getXMID()).params("jjcc", bidDetail.getJJCC()).execute(new SimpleCallBack<String>() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (!jsonObject.getBoolean("success")) {
						SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
					} else {
						// Only the first element of the "object" array is used. Its FID_KYZJ value
						// is stored through setFID_KYJE.
						JSONObject json = new JSONArray(jsonObject.getString("object")).getJSONObject(0);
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
									// Strips the display formatting from the price label; for
									// example, "¥12,000.00" becomes "12000.00".
									bidWallet.setFID_BJ(bid_price.getText().toString().trim().replace(",", "").replace("¥", ""));
									showWalletSumbit(bidWallet);
									break;
							}
						} else {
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
	public void getSysnDetail() {
		// Poll request, sent without the login headers; errors are ignored and the next poll still
		// comes from the handler.
		EasyHttp.post("/service/s/bid/jjdt/bidInfo").params("cpdm", bidDetail.getXMID()).params("jjcc", bidDetail.getJJCC()).execute(new SimpleCallBack<String>() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (!jsonObject.getBoolean("success")) {
						SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
					} else {
						SocketProject socketProject = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
						}.getType());
						// A change in JYZT or style triggers a full reload. The lines below still
						// run against the old bidDetail until that reply arrives.
						if (!bidDetail.getJYZT().equals(socketProject.getJYZT()) || !bidDetail.getStyle().equals(socketProject.getStyle())) {
							getBidDetail();
						}
						bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), socketProject.getZGJ()));
						// STAMP is parsed as milliseconds. An empty or null STAMP is skipped, so it
						// never reaches parseLong.
						if ((socketProject.getStyle().equals("jpz") || !TextUtil.isNullZreo(socketProject.getSTAMP())) && !TextUtil.isNull(socketProject.getSTAMP())) {
							TaskTime(Long.parseLong(socketProject.getSTAMP()));
						}
						// When isNullZreo accepts ZGJ, the label and dqj fall back to QPJ and
						// prices is kept. Otherwise ZGJ becomes the current price, is posted on
						// EventBus as BIDBOX so an open input box can follow it, and prices is
						// recomputed.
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
			@Override
			public void onError(ApiException e) {
			}
		});
	}
	public void socketConnect(String url) {
		try {
			// One connection object is kept; an existing one is disconnected before it connects
			// again. A bad URL or a connect failure only shows a toast.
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
	@Override
	public void onOpen() {

	}
	@Override
	public void onClose(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code, String reason) {

	}
	@Override
	public void onTextMessage(String payload) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(payload);
			if (!jsonObject.getBoolean("success")) {
				SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
			} else {
				SocketProject socketProject = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
				}.getType());
				// Payloads whose cpdm differs from this project's XMID are ignored. The handling
				// otherwise matches getSysnDetail, plus setSure on each new price.
				if (socketProject.getCpdm().equals(bidDetail.getXMID())) {
					if (!bidDetail.getJYZT().equals(socketProject.getJYZT()) || !bidDetail.getStyle().equals(socketProject.getStyle())) {
						getBidDetail();
					}
					if ((socketProject.getStyle().equals("jpz") || !TextUtil.isNullZreo(socketProject.getSTAMP())) && !TextUtil.isNull(socketProject.getSTAMP())) {
						TaskTime(Long.parseLong(socketProject.getSTAMP()));
					}
					bid_yjl.setText(GlobalUtil.snsyYJL(bidDetail.getQPJ(), socketProject.getZGJ()));
					if (TextUtil.isNullZreo(socketProject.getZGJ())) {
						bid_price.setText("¥" + TextUtil.formatMoney(bidDetail.getQPJ()));
						dqj = bidDetail.getQPJ();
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
	public void cancelTimer() {
		// Keeps the reference, so a later TaskTime can still replace it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	private void TaskTime(long time) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Adds one second to the span; for example, 5000 ms runs for 6000 ms and ticks about once
		// a second before onFinish.
		countDownTimer = new CountDownTimer(time + 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if ("jpz".equals(bidDetail.getStyle())) {
					header_time.setText("剩余时间：" + DateUtil.formatDuring(millisUntilFinished));
				} else {
					// Outside "jpz", the timer cancels itself on the first tick, and
					// CountDownTimer then skips onFinish.
					countDownTimer.cancel();
				}
				// Shows the last-minute banner for JYZT 350, 340, 330 or 320 when 0 < remaining ≤
				// 60000 ms; for example, 45000 ms shows formatMin(45000).
				if ((("350".equals(bidDetail.getJYZT()) || "340".equals(bidDetail.getJYZT()) || "330".equals(bidDetail.getJYZT()) || "320".equals(bidDetail.getJYZT())) && 60000 >= millisUntilFinished && millisUntilFinished > 0)) {
					lin_mins.setVisibility(View.VISIBLE);
					biddet_djs.setText(DateUtil.formatMin(millisUntilFinished));
				} else {
					lin_mins.setVisibility(View.GONE);
				}
			}
			@Override
			public void onFinish() {
				// When time runs out, the full detail is reloaded so syncView can switch the
				// layout to the new state.
				getBidDetail();
				lin_mins.setVisibility(View.GONE);
			}
		}.start();
	}
	private void initLBanners() {
		// The banner height is 0.653 of the screen width, truncated; a 1080-pixel width gives 705.
		// Images come only from the intent snapshot's BDTP.
		bidbanners.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtil.getScreenWidth(mContext) * 0.653)));
		bidbanners.setAutoPlay(true);
		bidbanners.setVertical(false);
		bidbanners.setScrollDurtion(2000);
		bidbanners.setDurtion(6000);
		bidbanners.setCanLoop(true);
		bidbanners.setHoriZontalTransitionEffect(TransitionEffect.Accordion);//水平切换效果
		bidbanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);//设置指示器的位置
		bidbanners.setAdapter(new BannerImgAdapter(this), GlobalUtil.getDetailimg(bidDetail.getBDTP()));
	}
	@Override
	public void onFragmentInteraction() {
		submit_btn.setVisibility(View.VISIBLE);
		removeFragment();
	}
	@Override
	public void onBackPressed() {
		// BackHandlerHelper lets fragments consume back first. If one does, the input box is
		// removed instead of leaving the screen.
		if (BackHandlerHelper.handleBackPress(this)) {
			submit_btn.setVisibility(View.VISIBLE);
			removeFragment();
		} else {
			super.onBackPressed();
		}
	}
	public void removeFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		// Removes the box from the most recent showAnimFragment.
		fragmentTransaction.remove(inputBoxNormal);
		fragmentTransaction.commit();
	}
	@Override
	protected void onPause() {
		// Cleared first, so a getBidDetail reply still in flight cannot re-arm the poll.
		// mConnection exists here because onResume always runs socketConnect first.
		isActive = false;
		//取消掉handler
		handler.removeMessages(0);
		cancelTimer();
		mConnection.disconnect();
		super.onPause();
	}
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}
		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {

		}
		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {

		}
		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}
	};
	private void generateFocus() {
		// Sends the project ID, not XMID, as xmid. The icon and isFOCUS change only on success,
		// and errors are silent.
		EasyHttp.post("/service/s/bid/jjdt/focus").headers(GlobalUtil.getHeaders(getBaseContext())).params("xmid", bidDetail.getID()).execute(new SimpleCallBack<String>() {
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
	private void generateNotFocus() {
		// Unfollowing uses a different service path but the same xmid parameter. On success it
		// resets the icon and isFOCUS.
		EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj").headers(GlobalUtil.getHeaders(getBaseContext())).params("xmid", bidDetail.getID()).execute(new SimpleCallBack<String>() {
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
