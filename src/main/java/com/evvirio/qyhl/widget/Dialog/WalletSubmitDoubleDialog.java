/*
 * Shows a confirmation dialog for a bid against a deposit wallet. initData reads the BidWallet
 * from the fragment arguments, fills the amount fields, and compares the freeze amount with the
 * available balance to set isSumbit and to show or hide a contact message. When ZTLX is "1",
 * getBidFee posts the bid to the server and fills the fee and total rows from the reply. The
 * confirm button passes the bid amount and isSumbit to the listener set through setSingleButton
 * and then dismisses, while cancel only dismisses. The listener is held only in a field, so it
 * must be set on each instance before the user clicks.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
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

@SuppressLint("ValidFragment")
public class WalletSubmitDoubleDialog extends BaseDialogFragment {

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
    @BindView(R.id.dia_num)
    TextView dia_num;
    @BindView(R.id.dia_fwf)
    TextView dia_fwf;
    @BindView(R.id.dia_total)
    TextView dia_total;
    @BindView(R.id.lin_fwf)
    LinearLayout lin_fwf;

    /**
     * True when the freeze amount fits within the available balance or the trade status is "340";
     * set in initData and read only when the confirm button is clicked.
     */
    private boolean isSumbit;

    /**
     * Fee string taken from the server reply; it stays null when ZTLX is not "1" or the request
     * fails.
     */
    private String fwf;

    private BidWallet bidWallet;


    private CustomDialogInterface.OnSumbitListenter btnSingleOnClickListener;


    /**
     * Returns this so the call can be chained onto the constructor; a null listener leaves the
     * confirm button only dismissing.
     */
    public WalletSubmitDoubleDialog setSingleButton(CustomDialogInterface.OnSumbitListenter onClickListenter) {
        btnSingleOnClickListener = onClickListenter;
        return this;
    }

    /**
     * The bid goes into the arguments, so that the fragment the system recreates through the
     * no-argument constructor shows it again.
     */
    public WalletSubmitDoubleDialog(BidWallet bidWallet) {
        Bundle args = new Bundle();
        args.putSerializable("bidWallet", bidWallet);
        setArguments(args);
    }

    public WalletSubmitDoubleDialog() {
    }

    @Override
    protected double[] getWindowSize() {
        return new double[]{0.9, WindowManager.LayoutParams.WRAP_CONTENT};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wallet_double_submit;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Reads the bid stored by the one-argument constructor; every later step, including
        // getBidFee, uses this field.
        bidWallet = (BidWallet) getArguments().getSerializable("bidWallet");
        setCancel(false);
        setCancelOnTouchOutside(false);


        dia_price.setText("¥" + TextUtil.formatMoney(bidWallet.getFID_BJ()));
        dia_dxprice.setText(BigDecimalUtil.getZJEBIG(bidWallet.getFID_BJ()));
        tv_kyje.setText("¥" + TextUtil.formatMoney(bidWallet.getFID_KYJE()));
        tv_djje.setText("¥" + TextUtil.formatMoney(bidWallet.getFID_DJZJ()));

        // Template with four placeholders, each filled by one replace below: available balance,
        // freeze amount, contact name and contact phone. The values are inserted as they are, not
        // HTML-escaped.
        final String msg = "<font color='#999999'>保证金钱包余额</font><font color='#850301'>&#&</font>" +
                "<font color='#999999'>元，本次报价需冻结保证金</font><font color='#850301'>&##&</font>" +
                "<font color='#999999'>元，追加保证金请联系&###&，联系电话</font><font color='#3F51B5'><U>&####&</U></font>";
        String html;
        html = msg.replace("&#&", bidWallet.getFID_KYJE());
        html = html.replace("&##&", bidWallet.getFID_DJZJ());
        html = html.replace("&###&", bidWallet.getFID_LXR());
        html = html.replace("&####&", bidWallet.getFID_LXDH());

        tv_msg.setText(Html.fromHtml(html));
        // The whole message is clickable and dials the same phone number that is shown underlined.
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.call(getActivity(), bidWallet.getFID_LXDH());
            }
        });
        // Both amounts are parsed as doubles, so a null or non-numeric string throws. For example,
        // available "100" and freeze "150" gives 150 > 100, so the message shows and isSumbit is
        // false unless the status is "340", which allows the bid regardless of balance.
        if ((Double.parseDouble(bidWallet.getFID_DJZJ()) > Double.parseDouble(bidWallet.getFID_KYJE()))
                && !("340".equals(bidWallet.getJYZT()))
                ) {
            isSumbit = false;
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            isSumbit = true;
            tv_msg.setVisibility(View.GONE);
        }

        dia_num.setText(bidWallet.getFID_NUM());

        // Only the "1" case requests the fee; the row becomes visible at once and its texts are
        // filled later, when the reply arrives.
        if("1".equals(bidWallet.getZTLX())){
            getBidFee();
            lin_fwf.setVisibility(View.VISIBLE);
        }else{
            lin_fwf.setVisibility(View.GONE);
        }


    }

    @Override
    protected void setListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSumbit is passed through rather than used to disable the button, so the
                // listener decides what a blocked submission does. A dialog the system recreated
                // has no listener, and the click only closes it.
                if (btnSingleOnClickListener != null) {
                    btnSingleOnClickListener.onClick(v, bidWallet.getFID_BJ(), isSumbit);
                }
                dismiss();
            }
        });
    }


    public void getBidFee() {
        // Sends the bid key and the bid amount as wtje; the response handlers run after initData
        // has returned.
        EasyHttp.post("/service/s/bid/jjdt/bidClearFee")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("id", bidWallet.getKEYID())
                .params("wtje", bidWallet.getFID_BJ())
                .execute(new SimpleCallBack<String>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A false success flag shows the server msg as a toast and leaves fee
                            // and total unchanged.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // The object field holds JSON as a string, so it is parsed a
                                // second time; the total is computed from the bid and the fee
                                // through BigDecimalUtil.getZJE.
                                JSONObject obj = new JSONObject(jsonObject.getString("object"));
                                fwf = obj.getString("FID_QSFY");
                                dia_fwf.setText("¥" + TextUtil.formatMoney(fwf));
                                dia_total.setText("¥" + TextUtil.formatMoney(BigDecimalUtil.getZJE(bidWallet.getFID_BJ(), fwf)));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, leaving the fee row as laid out.
                            e.printStackTrace();
                        }
                    }

                    // Network and API errors are ignored, so the fee row stays visible with
                    // whatever the layout holds.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


}
