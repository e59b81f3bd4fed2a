/*
 * Shows a confirmation dialog with an amount, the amount in its other written form and, when ztlx
 * is "1", a fee fetched from the server together with the total. Values arrive through the
 * fragment arguments. initData fills the views from them and, when ztlx is "1", starts getBidFee,
 * whose callback writes the fee and the total once the response arrives. setListener wires the two
 * buttons so that each calls its optional listener and then dismisses the dialog.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
 * Has a constructor that takes arguments, which needs the lint suppression; it puts them in the
 * fragment's arguments, so the system rebuilds the fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class NormalSubmitDialog extends BaseDialogFragment {

    @BindView(R.id.btnSingle)
    Button btnSingle;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.dia_price)
    TextView dia_price;
    @BindView(R.id.dia_fwf)
    TextView dia_fwf;
    @BindView(R.id.dia_total)
    TextView dia_total;
    @BindView(R.id.dia_dxprice)
    TextView dia_dxprice;
    @BindView(R.id.lin_fwf)
    LinearLayout lin_fwf;

    private CustomDialogInterface.OnEditListenter btnSingleOnClickListener;
    private CustomDialogInterface.OnClickListenter btnCancelOnClickListener;
    private String prices;
    private String ztlx;
    private String keyid;
    /**
     * The fee stays "0" until getBidFee succeeds, and a failed or skipped request leaves it at
     * "0".
     */
    private String fwf = "0";


    public NormalSubmitDialog setSingleButton(CustomDialogInterface.OnEditListenter listenter) {
        btnSingleOnClickListener = listenter;
        return this;
    }

    public NormalSubmitDialog setCancelButton(CustomDialogInterface.OnClickListenter listenter) {
        btnCancelOnClickListener = listenter;
        return this;
    }

    public NormalSubmitDialog(String prices, String ztlx, String keyid) {
        Bundle args = new Bundle();
        args.putString("prices", prices);
        args.putString("ztlx", ztlx);
        args.putString("keyid", keyid);
        setArguments(args);
    }

    public NormalSubmitDialog() {
    }

    @Override
    protected double[] getWindowSize() {
        // The array is returned to BaseDialogFragment. Its second entry is the LayoutParams
        // WRAP_CONTENT constant, not a number like the first.
        double[] doubles = {0.9, WindowManager.LayoutParams.WRAP_CONTENT};
        return doubles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_normal_submit;
    }

    @Override
    protected void initData() {
        // getArguments() is null for a fragment made with the no-argument constructor and never
        // given arguments, so that path needs setArguments first.
        prices = getArguments().getString("prices");
        ztlx = getArguments().getString("ztlx");
        keyid = getArguments().getString("keyid");
        setCancel(false);
        setCancelOnTouchOutside(false);
        // Both price fields are filled from the same prices string.
        dia_price.setText("¥" + TextUtil.formatMoney(prices));
        dia_dxprice.setText(BigDecimalUtil.getZJEBIG(prices));
        // Putting the constant first in equals means a null ztlx simply hides the fee row.
        if ("1".equals(ztlx)) {
            lin_fwf.setVisibility(View.VISIBLE);
            getBidFee();
        } else {
            // Without the request, dia_fwf and dia_total are never filled in.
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
                dismiss();
            }
        });
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the original price, not the total including the fee. A dialog the system
                // recreated has no listener, and the click only closes it.
                if (btnSingleOnClickListener != null) {
                    btnSingleOnClickListener.onClick(v, prices);
                }
                dismiss();
            }
        });
    }

    public void getBidFee() {
        // Posts the record id and the amount as wtje. Because onError does nothing, the fee and
        // total stay blank if the request fails.
        EasyHttp.post("/service/s/bid/jjdt/bidClearFee")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("id", keyid).params("wtje", prices)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The object field holds JSON as a string, so it is parsed a
                                // second time. Its FID_QSFY entry is taken as the fee.
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("object"));
                                fwf = jsonObject1.getString("FID_QSFY");
                                dia_fwf.setText("¥" + TextUtil.formatMoney(fwf));
                                // The total is computed by BigDecimalUtil.getZJE from the price
                                // and the fee.
                                dia_total.setText("¥" + TextUtil.formatMoney(BigDecimalUtil.getZJE(prices, fwf)));
                            } else {
                                // When the success flag is false, the server's msg is shown as a
                                // toast and the fee and total stay unset.
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key only logs the stack trace, and fwf
                            // keeps its previous value.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
