/*
 * Shows a text passed in by the caller, with a confirm and a cancel button. The constructor stores
 * the text in the arguments under "prices", and initData reads it back into dia_text. setListener
 * makes each button call its listener, if one was set through the chained setters, and then
 * dismiss. Confirm hands the same text back to its listener.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseDialogFragment;
import com.evvirio.qyhl.listener.CustomDialogInterface;

/**
 * Takes its text through a constructor, so the lint check for fragments with other constructors
 * is suppressed; the text goes into the arguments, so a recreated fragment keeps it.
 */
@SuppressLint("ValidFragment")
public class PartakeDialog extends BaseDialogFragment {

    @BindView(R.id.btnSingle)
    Button btnSingle;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.dia_text)
    TextView dia_text;

    /**
     * The confirm listener gets the click and the shown text, while the cancel listener gets only
     * the click. Either may be null.
     */
    private CustomDialogInterface.OnEditListenter btnSingleOnClickListener;
    private CustomDialogInterface.OnClickListenter btnCancelOnClickListener;


    /**
     * Holds the displayed text under the name prices, filled from the arguments in initData.
     */
    private String prices;

    public PartakeDialog setSingleButton(CustomDialogInterface.OnEditListenter onClickListenter) {
        this.btnSingleOnClickListener = onClickListenter;
        return this;
    }

    public PartakeDialog setCancelButton(CustomDialogInterface.OnClickListenter onClickListenter) {
        this.btnCancelOnClickListener = onClickListenter;
        return this;
    }

    public PartakeDialog(String prices) {
        Bundle args = new Bundle();
        args.putString("prices", prices);
        setArguments(args);
    }

    public PartakeDialog() {
    }

    @Override
    protected double[] getWindowSize() {
        double[] windowSize = {0.9, ViewGroup.LayoutParams.WRAP_CONTENT};
        return windowSize;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_normal_partake;
    }

    @Override
    protected void initData() {
        prices = getArguments().getString("prices");
        // Turns off cancelling and outside-touch cancelling, so the two buttons are what close the
        // dialog.
        setCancel(false);
        setCancelOnTouchOutside(false);
        // The text is shown as given, with no money formatting, unlike the amount dialogs.
        dia_text.setText(prices);
    }

    @Override
    protected void setListener() {

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnCancelOnClickListener != null) {
                    btnCancelOnClickListener.onClick(v);
                }
                // Runs whether or not a listener exists, so cancel always closes the dialog.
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


}
