/*
 * Fragment for entering a bid amount with minus and plus steps, a horizontal row of quick step
 * choices and a bid button; it reports dismissal or the entered amount to its host. The current
 * price dqj, the upper limit price and the step jjfd arrive as string arguments, and onEvent can
 * later replace dqj and recompute price from a BIDBOX message. onCreateView binds the views,
 * prefills the field and builds the quick-choice list. The field's text watcher keeps the plus and
 * minus icons in step with the value. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.evvirio.qyhl.view.bidding;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.BigDecimalUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.view.adapter.BidJJFDReverseAdapter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link InputBoxReverse#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InputBoxReverse extends BaseFragment implements FragmentBackHandler {

    /**
     * Argument keys for dqj, price and jjfd, in that order, as written by newInstance and read in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    BidJJFDReverseAdapter bidJJFDAdapter;
    private String dqj;
    private String jjfd;

    private View view;

    @BindView(R.id.lay_diss)
    LinearLayout lay_diss;
    @BindView(R.id.btn_mins)
    ImageButton btn_mins;
    @BindView(R.id.btn_maxs)
    ImageButton btn_maxs;
    @BindView(R.id.bid_yuan)
    TextView bid_yuan;
    @BindView(R.id.bid_price)
    EditText bid_price;
    @BindView(R.id.bid_btn)
    Button bid_btn;
    @BindView(R.id.itemview)
    RecyclerView recyclerView;

    /**
     * Upper bound for the amount: plus never sets the field above it, and the plus icon shows as
     * disabled at or above it.
     */
    private String price;
    ArrayList<Filter> eListItems;
    boolean isWan;
    private OnFragmentInteractionListener mListener;

    public InputBoxReverse() {
        // Required empty public constructor
    }


    public static InputBoxReverse newInstance(String dqj, String price, String jjfd) {
        InputBoxReverse fragment = new InputBoxReverse();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, dqj);
        args.putString(ARG_PARAM2, price);
        args.putString(ARG_PARAM3, jjfd);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, so BIDBOX events can arrive early; onEvent
        // touches only fields, not views.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            dqj = getArguments().getString(ARG_PARAM1);
            price = getArguments().getString(ARG_PARAM2);////控制投标的金额
            jjfd = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_input_box_reverse, container, false);
        ButterKnife.bind(this, view);
        initView();
        initEntrust();
        return view;
    }

    public void initView() {
        // The text is set before the watcher is added, so this initial value does not update the
        // plus and minus icons until the first change.
        bid_price.setText(TextUtil.formatEdit(isWan, price));
        TextUtil.setPricePoint(bid_price);
        bid_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Icons update only when TextUtil.isNullZreo rejects the read value. With price
                // 100 and jjfd 5, a value of 100 shows plus disabled and minus enabled. A value of
                // 5 shows plus enabled and minus disabled, because 5 - 5 is not above zero.
                if (!TextUtil.isNullZreo(TextUtil.getEdit(isWan, bid_price))) {
                    Double num = Double.parseDouble(TextUtil.getEdit(isWan, bid_price));
                    if (num >= Double.valueOf(price)) {
                        btn_maxs.setImageResource(R.mipmap.offer_btn_plus_disabled);
                    } else {
                        btn_maxs.setImageResource(R.mipmap.offer_btn_plus_normal);
                    }
                    if ((num - Double.parseDouble(jjfd)) > 0) {
                        btn_mins.setImageResource(R.mipmap.offer_btn_minus_normal);
                    } else {
                        btn_mins.setImageResource(R.mipmap.offer_btn_minus_disabled);
                    }
                }
            }
        });
    }

    private void initEntrust() {//初始化投标信息
        // getData must fill eListItems before the adapter is created, since the adapter receives
        // that list.
        getData();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);//设置固定大小
        bidJJFDAdapter = new BidJJFDReverseAdapter(getActivity(), eListItems);
        recyclerView.setAdapter(bidJJFDAdapter);
        bidJJFDAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // A quick choice replaces the field with BigDecimalUtil.getReverseZJE of the
                // current dqj and the chosen item's name. A later BIDBOX event therefore changes
                // what the same choice produces.
                bid_price.setText(TextUtil.formatEdit(isWan, BigDecimalUtil.getReverseZJE(dqj, eListItems.get(position).getName())));
            }
        });
    }


    @OnClick({R.id.lay_diss, R.id.btn_mins, R.id.btn_maxs, R.id.bid_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_diss:
                mListener.onFragmentInteraction();
                break;
            case R.id.btn_mins:
                // Both step buttons use jjfd, parsed as a double, as the step size.
                changeNumber(false, Double.parseDouble(jjfd));
                break;
            case R.id.btn_maxs:
                changeNumber(true, Double.parseDouble(jjfd));
                break;
            case R.id.bid_btn:
                onButtonPressed(TextUtil.getEdit(isWan, bid_price));
                break;
        }
    }

    private void changeNumber(boolean isPlus, double jjfd) {//投标加上加下的按钮
        // An empty field is reset to "0.00" without stepping, whichever button was pressed.
        if (VerifyUtil.isNull(bid_price)) {
            bid_price.setText("0.00");
        } else {
            Double num = Double.parseDouble(TextUtil.getEdit(isWan, bid_price));
            if (isPlus) {
                // Plus past the limit clamps to price; a value of 98 with price 100 and jjfd 5
                // becomes 100, since a step that would pass price is clamped.
                if (num >= Double.valueOf(price) || (num + jjfd) > Double.valueOf(price)) {
                    bid_price.setText(TextUtil.formatEdit(isWan, price));
                } else {
                    bid_price.setText(TextUtil.formatEdit(isWan, Double.toString((num + jjfd))));
                }
            } else {
                // Minus changes the field only when the result stays above zero: 12 with step 5
                // becomes 7, while 5 with step 5 is left as is.
                if ((num - jjfd) > 0) {
                    bid_price.setText(TextUtil.formatEdit(isWan, Double.toString((num - jjfd))));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.what) {
            case MessageEvent.BIDBOX:
                dqj = event.getMsg();
                // price is recomputed from the new dqj and jjfd, so later plus clamps and icon
                // checks use the new limit. The field text itself is not rewritten here.
                price = BigDecimalUtil.getReverseZJE(dqj, jjfd);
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so back does not pop this fragment.
        return true;
    }

    // Builds the ten price-step multiples offered as quick choices
    private void getData() {
        // Each label is the double product turned into text: a step of "5" gives "5.0", "10.0" and
        // so on up to "50.0", and the same number is stored as the item's value.
        eListItems = new ArrayList<>();
        BigDecimal stepDecimal = new BigDecimal(jjfd);
        for (int i = 1; i < 11; i++) {
            eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * i), stepDecimal.doubleValue() * i));
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();

        void onFragmentInteraction(String uri);
    }
}
