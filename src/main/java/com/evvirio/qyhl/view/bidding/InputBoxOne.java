/*
 * Fragment that shows a single bid amount field for a BidDetail passed through its arguments,
 * prefilled with an amount chosen in onCreate. It reports either a dismissal or the entered amount
 * to the hosting context. onAttach requires that context to implement the nested listener, and
 * onCreateView binds the views and fills the field. Clicks on the dismiss area or bid button go
 * through onClick to that listener until onDetach clears it. Back presses are consumed.
 */
package com.evvirio.qyhl.view.bidding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.utils.TextUtil;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link InputBoxOne#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InputBoxOne extends BaseFragment implements FragmentBackHandler {
    private static final String ARG_PARAM1 = "param1";

    private View view;
    @BindView(R.id.lay_diss)
    LinearLayout lay_diss;
    @BindView(R.id.bid_yuan)
    TextView bid_yuan;
    @BindView(R.id.bid_price)
    EditText bid_price;
    @BindView(R.id.bid_btn)
    Button bid_btn;

    boolean isWan;
    private BidDetail bidDetail;
    private String price;
    private String jjfd;

    private OnFragmentInteractionListener mListener;


    public InputBoxOne() {
        // Required empty public constructor
    }


    /**
     * The BidDetail travels as a Serializable argument, so the framework can rebuild the fragment
     * from its Bundle through the empty constructor.
     */
    public static InputBoxOne newInstance(BidDetail bidDetail) {
        InputBoxOne fragment = new InputBoxOne();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bidDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bidDetail = (BidDetail) getArguments().getSerializable(ARG_PARAM1);
            // Prefill choice: when QPJ equals ZXJG or ZGJ, the field starts at QPJ; otherwise it
            // starts at ZDWTJ. For example, QPJ "100" with ZXJG "100" gives "100", while QPJ
            // "100", ZXJG "90" and ZGJ "120" gives ZDWTJ.
            if (bidDetail.getQPJ().equals(bidDetail.getZXJG()) || bidDetail.getQPJ().equals(bidDetail.getZGJ())) {
                price = bidDetail.getQPJ();////控制投标的金额
            } else {
                price = bidDetail.getZDWTJ();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_input_box_one, container, false);
        // Binding must come before initView, since the annotated view fields stay null until
        // ButterKnife.bind fills them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // The price-point rule is applied to the field before the prefilled text is written into
        // it.
        TextUtil.setPricePoint(bid_price);
        bid_price.setText(TextUtil.formatEdit(isWan, price));
    }

    @OnClick({R.id.lay_diss, R.id.bid_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_diss:
                mListener.onFragmentInteraction();
                break;
            case R.id.bid_btn:
                // The submitted string is read back through TextUtil.getEdit with the same isWan
                // flag that initView used to format the field.
                onButtonPressed(TextUtil.getEdit(isWan, bid_price));
                break;
        }
    }

    public void onButtonPressed(String sumbitprice) {
        if (mListener != null) {
            mListener.onFragmentInteraction(sumbitprice);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host without the listener fail as soon as the fragment attaches,
        // instead of at the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onBackPressed() {
        // 返回不回推界面
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();

        void onFragmentInteraction(String submitPrice);
    }
}
