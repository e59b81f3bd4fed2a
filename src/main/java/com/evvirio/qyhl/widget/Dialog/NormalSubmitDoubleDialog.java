/*
 * Shows a confirmation dialog for an amount and a count, and when the type is "1" it also shows a
 * fee fetched from the server and the total. The constructor stores four strings in the arguments.
 * initData reads them back and fills the bound views, so it relies on those views being bound
 * already. setListener wires both buttons to the listeners given through the chained setters and
 * then dismisses. getBidFee runs only from initData, and its success callback writes the fee and
 * total views.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseDialogFragment;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.BigDecimalUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog takes its data through a constructor, which the lint check forbids; the constructor
 * puts it in the arguments, so a recreated instance keeps these values.
 */
@SuppressLint("ValidFragment")
public class NormalSubmitDoubleDialog extends BaseDialogFragment {

    @BindView(R.id.btnSingle)
    Button btnSingle;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.dia_price)
    TextView dia_price;

    @BindView(R.id.dia_dxprice)
    TextView dia_dxprice;

    @BindView(R.id.dia_num)
    TextView dia_num;

    @BindView(R.id.dia_fwf)
    TextView dia_fwf;

    @BindView(R.id.dia_total)
    TextView dia_total;

    @BindView(R.id.lin_fwf)
    LinearLayout lin_fwf;

    /**
     * The confirm listener receives the click and the amount string, while the cancel listener
     * receives only the click. Either one may be left null.
     */
    private CustomDialogInterface.OnEditListenter btnSingleOnClickListener;
    private CustomDialogInterface.OnClickListenter btnCancelOnClickListener;


    /**
     * fwf is set only by a successful fee reply. number is read from the "num" key.
     */
    private String prices, fwf, number, ztlx, keyid;

    /**
     * Returns this so the setters can be chained on a freshly built dialog.
     */
    public NormalSubmitDoubleDialog setSingleButton(CustomDialogInterface.OnEditListenter onClickListenter) {
        this.btnSingleOnClickListener = onClickListenter;
        return this;
    }

    public NormalSubmitDoubleDialog setCancelButton(CustomDialogInterface.OnClickListenter onClickListenter) {
        this.btnCancelOnClickListener = onClickListenter;
        return this;
    }

    public NormalSubmitDoubleDialog(String prices, String num, String ztlx, String keyid) {
        Bundle args = new Bundle();
        args.putString("prices", prices);
        args.putString("num", num);
        args.putString("ztlx", ztlx);
        args.putString("keyid", keyid);
        setArguments(args);
    }

    public NormalSubmitDoubleDialog() {
    }

    @Override
    protected double[] getWindowSize() {
        // Pairs a width fraction of 0.9 with the WRAP_CONTENT constant for the height.
        double[] windowSize = {0.9, ViewGroup.LayoutParams.WRAP_CONTENT};
        return windowSize;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_normal_double_submit;
    }

    @Override
    protected void initData() {
        prices = getArguments().getString("prices");
        number = getArguments().getString("num");
        ztlx = getArguments().getString("ztlx");
        keyid = getArguments().getString("keyid");
        // Turns off cancelling and cancelling on an outside touch, which leaves the two buttons as
        // the way to close the dialog.
        setCancel(false);
        setCancelOnTouchOutside(false);
        // The amount is shown twice: formatted with a yen sign, and converted by getZJEBIG.
        dia_price.setText("¥" + TextUtil.formatMoney(prices));
        dia_dxprice.setText(BigDecimalUtil.getZJEBIG(prices));
        dia_num.setText(number);
        // Calling equals on the literal sends a null type to the else branch, which hides the fee
        // row.
        if ("1".equals(ztlx)) {
            lin_fwf.setVisibility(View.VISIBLE);
            // The fee and total views keep whatever they held until this request succeeds.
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
                if (btnCancelOnClickListener != null) {
                    btnCancelOnClickListener.onClick(v);
                }
                // Runs after the listener, so the listener still sees the dialog attached. It runs
                // even without a listener, so cancel always closes the dialog.
                dismiss();
            }
        });

        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog the system recreated has no listener, and the click only closes it.
                if (btnSingleOnClickListener != null) {
                    btnSingleOnClickListener.onClick(v, prices);
                }
                dismiss();
            }
        });


    }

    /**
     * Posts the record id and the amount as wtje. The reply must carry a boolean success and, on
     * success, an object holding FID_QSFY.
     */
    public void getBidFee() {
        EasyHttp.post("/service/s/bid/jjdt/bidClearFee")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("id", keyid)
                .params("wtje", prices)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            // A malformed reply or a missing key throws JSONException, which
                            // leaves the fee and total views unchanged.
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // object is read as a string and parsed again. getString also
                                // turns a nested object into its text, so either form parses.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                fwf = json.getString("FID_QSFY");
                                dia_fwf.setText("¥" + TextUtil.formatMoney(fwf));
                                // The total is computed locally from the original amount string
                                // and the returned fee; it is not taken from the reply.
                                dia_total.setText("¥" + TextUtil.formatMoney(BigDecimalUtil.getZJE(prices, fwf)));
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
