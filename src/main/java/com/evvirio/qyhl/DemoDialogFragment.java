/*
 * Dialog that shows a price string and lets the user confirm or cancel. The price travels in the
 * fragment arguments and is read back in initData, where it fills both text views. Each button
 * first calls its optional listener, then closes the dialog. The confirm listener also receives
 * the price.
 */
package com.evvirio.qyhl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvirio.qyhl.base.BaseDialogFragment;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.BigDecimalUtil;

/**
 * The lint warning is suppressed because of the non-default constructor. It puts the prices in
 * the arguments, so a system re-creation through the no-arg constructor shows them again.
 */
@SuppressLint("ValidFragment")
public class DemoDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btnSingle)
    Button btnSingle;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.dia_price)
    TextView dia_price;
    @BindView(R.id.dia_dxprice)
    TextView dia_dxprice;

    /**
     * Optional callbacks set through the chainable setters; either may stay null.
     */
    private CustomDialogInterface.OnEditListenter btnSingleOnClickListener;
    private CustomDialogInterface.OnClickListenter btnCancelOnClickListener;

    private String prices;


    /**
     * Returns this so the setters can be chained after construction.
     */
    public DemoDialogFragment setSingleButton(CustomDialogInterface.OnEditListenter onClickListenter) {
        this.btnSingleOnClickListener = onClickListenter;
        return this;
    }

    public DemoDialogFragment setCancelButton(CustomDialogInterface.OnClickListenter onClickListenter) {
        this.btnCancelOnClickListener = onClickListenter;
        return this;
    }

    public DemoDialogFragment(String prices) {
        Bundle args = new Bundle();
        args.putString("prices", prices);
        setArguments(args);
    }

    public DemoDialogFragment() {
    }

    @Override
    protected double[] getWindowSize() {
        // The two window dimensions read by BaseDialogFragment: 0.9 and WRAP_CONTENT.
        return new double[]{0.9, WindowManager.LayoutParams.WRAP_CONTENT};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_offer;
    }

    @Override
    protected void initData() {
        // Read from arguments, not the constructor, so the value is also there after the system
        // recreates the fragment.
        prices = getArguments().getString("prices");
        setCancel(false);
        setCancelOnTouchOutside(false);
        dia_price.setText(prices);

        // The second view shows the same price converted by BigDecimalUtil.getZJEBIG.
        dia_dxprice.setText(BigDecimalUtil.getZJEBIG(prices));

    }

    @Override
    protected void setListener() {


        // The listener runs before dismiss, so it sees the dialog still attached.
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
                // A dialog the system recreated has no listener, and the tap only closes it.
                if (btnSingleOnClickListener != null) {
                    btnSingleOnClickListener.onClick(v, prices);
                }
                dismiss();
            }
        });
    }
}
