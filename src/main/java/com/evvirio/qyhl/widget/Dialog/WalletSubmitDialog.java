/*
 * Shows a bid wallet before a quote is submitted: the quoted amount, the available and frozen
 * sums, and a note when the balance falls short. The constructor stores the wallet object in the
 * arguments. initData reads it back, fills the views, and sets isSumbit from the balance check,
 * and for type "1" it calls getBidFee to load the fee and total. The confirm button later passes
 * the quoted amount and isSumbit to the listener, so the check made in initData decides what that
 * listener receives.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseDialogFragment;
import com.evvirio.qyhl.bean.BidWallet;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.BigDecimalUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet data comes through the constructor into the arguments, so the fragment the system
 * recreates through the no-argument constructor shows it again.
 */
@SuppressLint("ValidFragment")
public class WalletSubmitDialog extends BaseDialogFragment {
    @BindView(R.id.btnSingle)
    Button btnSingle;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.dia_price)
    TextView dia_price;

    @BindView(R.id.dia_dxprice)
    TextView dia_dxprice;

    @BindView(R.id.tv_kyje)
    TextView tv_kyje;

    @BindView(R.id.tv_djje)
    TextView tv_djje;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.dia_fwf)
    TextView dia_fwf;

    @BindView(R.id.dia_total)
    TextView dia_total;

    @BindView(R.id.lin_fwf)
    LinearLayout lin_fwf;

    /**
     * Receives the click, the quoted amount FID_BJ, and the isSumbit flag. It may be null.
     */
    private CustomDialogInterface.OnSumbitListenter btnSingleOnClickListener;

    private BidWallet bidWallet;
    private String fwf;
    /**
     * True when the available balance covers the frozen amount, or when the status is "340". It is
     * set only in initData.
     */
    private boolean isSumbit;

    public WalletSubmitDialog setSingleButton(CustomDialogInterface.OnSumbitListenter onClickListenter) {
        this.btnSingleOnClickListener = onClickListenter;
        return this;
    }

    public WalletSubmitDialog(BidWallet bidWallet) {
        Bundle args = new Bundle();
        args.putSerializable("bidWallet", bidWallet);
        setArguments(args);
    }

    public WalletSubmitDialog() {
    }

    @Override
    protected double[] getWindowSize() {
        double[] windowSize = {0.9, ViewGroup.LayoutParams.WRAP_CONTENT};
        return windowSize;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wallet_submit;
    }

    @Override
    protected void initData() {
        // BidWallet must be Serializable to travel in the arguments, and the object read back here
        // is the one the views and the fee request use.
        bidWallet = (BidWallet) getArguments().getSerializable("bidWallet");
        setCancel(false);
        setCancelOnTouchOutside(false);
        // The amount is shown formatted with a yen sign and again as converted by getZJEBIG.
        dia_price.setText("¥" + TextUtil.formatMoney(bidWallet.getFID_BJ()));
        dia_dxprice.setText(BigDecimalUtil.getZJEBIG(bidWallet.getFID_BJ()));
        tv_kyje.setText("¥" + TextUtil.formatMoney(bidWallet.getFID_KYJE()));
        // Status "340" shows the frozen amount as 0.00 and also skips the shortfall check below.
        if ("340".equals(bidWallet.getJYZT())) {
            tv_djje.setText("¥" + "0.00");
        } else {
            tv_djje.setText("¥" + TextUtil.formatMoney(bidWallet.getFID_DJZJ()));
        }

        // The message reads: wallet balance, the deposit this quote must freeze, and the contact
        // and phone for adding more. The phone is underlined. Each marker differs from the others
        // and none contains another, so every replace hits only its own slot.
        String msgTemplate = "<font color='#999999'>保证金钱包余额</font><font color='#850301'>&#&</font><font color='#999999'>元，本次报价需冻结保证金</font>" +
                "<font color='#850301'>&##&</font><font color='#999999'>元，追加保证金请联系&###&，联系电话</font>" +
                "<font color='#3F51B5'><U>&####&</U></font>";

        // All four fields must be non-null, because String.replace throws on a null replacement.
        String msg = msgTemplate
                .replace("&#&", bidWallet.getFID_KYJE())
                .replace("&##&", bidWallet.getFID_DJZJ())
                .replace("&###&", bidWallet.getFID_LXR())
                .replace("&####&", bidWallet.getFID_LXDH());
        // Html.fromHtml turns the font color and underline tags into styled text.
        tv_msg.setText(Html.fromHtml(msg));

        // Tapping anywhere on the message passes the contact phone to SystemUtil.call. The message
        // is visible only in the shortfall case.
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.call(getActivity(), bidWallet.getFID_LXDH());
            }
        });

        // parseDouble throws on a null, empty, or non-numeric value. Example: frozen 500, balance
        // 300, status not "340" gives isSumbit false and shows the note. Frozen 300, balance 500
        // gives true and hides it.
        if ((Double.parseDouble(bidWallet.getFID_DJZJ()) > Double.parseDouble(bidWallet.getFID_KYJE())
                && !"340".equals(bidWallet.getJYZT()))) {
            isSumbit = false;
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            isSumbit = true;
            tv_msg.setVisibility(View.GONE);
        }

        // Only type "1" has a fee, and a null type hides the fee row.
        if ("1".equals(bidWallet.getZTLX())) {
            lin_fwf.setVisibility(View.VISIBLE);
            getBidFee();
        } else {
            lin_fwf.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no listener of its own and only closes the dialog.
                dismiss();
            }
        });

        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is passed to the listener instead of blocking the button, and the
                // dialog closes either way. A dialog the system recreated has no listener.
                if (btnSingleOnClickListener != null) {
                    btnSingleOnClickListener.onClick(v, bidWallet.getFID_BJ(), isSumbit);
                }
                dismiss();
            }
        });


    }

    /**
     * Posts the wallet's KEYID and the quoted amount as wtje. The reply must carry success and, on
     * success, an object holding FID_QSFY.
     */
    public void getBidFee() {
        EasyHttp.post("/service/s/bid/jjdt/bidClearFee")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("id", bidWallet.getKEYID())
                .params("wtje", bidWallet.getFID_BJ())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            // A malformed reply or a missing key throws JSONException and leaves
                            // the fee and total views as they were.
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                fwf = json.getString("FID_QSFY");
                                dia_fwf.setText("¥" + TextUtil.formatMoney(fwf));
                                // The total is computed locally from FID_BJ and the returned fee;
                                // it is not read from the reply.
                                dia_total.setText("¥" + TextUtil.formatMoney(BigDecimalUtil.getZJE(bidWallet.getFID_BJ(), fwf)));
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
