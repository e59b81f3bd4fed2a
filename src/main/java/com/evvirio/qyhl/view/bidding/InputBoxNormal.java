/*
 * Fragment for entering a single bid price. newInstance packs a base price, a minimum price and a
 * price step into the arguments, and onCreate reads them and registers on the default EventBus.
 * onCreateView binds the views, fills the price with the minimum price, watches it to switch the
 * minus icon, and builds a horizontal list of ten step multiples; tapping one sets the price from
 * the base price. Minus and plus step the price with a floor at the minimum, a BIDBOX event
 * updates the base price and the floor, and the submit button passes the price to the host.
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
import com.evvirio.qyhl.view.adapter.BidJJFDAdapter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputBoxNormal extends BaseFragment implements FragmentBackHandler {
    @BindView(R.id.bid_yuan)
    TextView bid_yuan;
    @BindView(R.id.bid_price)
    EditText bid_price;
    @BindView(R.id.bid_btn)
    Button bid_btn;
    @BindView(R.id.itemview)
    RecyclerView recyclerView;

    @BindView(R.id.btn_mins)
    ImageButton btn_mins;

    @BindView(R.id.btn_maxs)
    ImageButton btn_maxs;

    @BindView(R.id.lay_diss)
    LinearLayout lay_diss;
    /**
     * Bundle keys shared by newInstance and onCreate: param1 holds the base price, param2 the
     * minimum price and param3 the price step.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    BidJJFDAdapter bidJJFDAdapter;
    ArrayList<Filter> eListItems;
    /**
     * Base price, taken from the arguments or from the latest BIDBOX event; tapped list entries
     * are combined with it to set the price.
     */
    private String basePrice;
    /**
     * Floor for the price field, used by the watcher and by downward steps; each BIDBOX event
     * recomputes it.
     */
    private String price;
    /**
     * Step as text, parsed on every minus or plus click and in getData, so it must be numeric.
     */
    private String priceStep;
    private OnFragmentInteractionListener mListener;
    private View view;
    boolean isWan;

    public InputBoxNormal() {
    }

/**
 *
 * @return A new instance of fragment InputBox.
 */
public static InputBoxNormal newInstance(String baseprice, String price,String PriceStep) {
    InputBoxNormal fragment = new InputBoxNormal();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, baseprice);
    args.putString(ARG_PARAM2, price);
    args.putString(ARG_PARAM3, PriceStep);
    fragment.setArguments(args);
    return fragment;
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so events keep arriving while the view is
    // gone.
    EventBus.getDefault().register(this);
    if (getArguments() != null) {
        basePrice = getArguments().getString(ARG_PARAM1);
        price = getArguments().getString(ARG_PARAM2);
        priceStep=getArguments().getString(ARG_PARAM3);
    }
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_input_box_normal, container, false);
    ButterKnife.bind(this, view);
    // initView and initEntrust use the bound views, so they must run after ButterKnife.bind.
    initView();
    initEntrust();
    return view;
}

public void initView() {
    // The field is filled before its watcher is added, so this first setText leaves the minus icon
    // as the layout defines it.
    bid_price.setText(TextUtil.formatEdit(isWan, price));
    TextUtil.setPricePoint(bid_price);
    bid_price.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignored when the text is null or zero by TextUtil.isNullZreo. Otherwise, with a
            // floor of 8, typing 8 shows the disabled minus icon and typing 8.5 shows the normal
            // one.
            if (!TextUtil.isNullZreo(TextUtil.getEdit(isWan, bid_price))) {
                Double num = Double.parseDouble(TextUtil.getEdit(isWan, bid_price));
                if (num <= Double.valueOf(price)) {
                    btn_mins.setImageResource(R.mipmap.offer_btn_minus_disabled);
                } else {
                    btn_mins.setImageResource(R.mipmap.offer_btn_minus_normal);
                }
            }
        }
    });
}

/**
 * 初始化
 */
private void initEntrust() {
    // getData must run first, because it fills eListItems, which the adapter and the click
    // listener index.
    getData();
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setHasFixedSize(true);
    bidJJFDAdapter = new BidJJFDAdapter(getActivity(), eListItems);
    recyclerView.setAdapter(bidJJFDAdapter);
    //绑定recyclerView点击事件
    bidJJFDAdapter.setClickListener(new ClickListenerInterface() {
        @Override
        public void clickListener(int position) {
            // The entry's name is the step multiple as text, so with a step of 2 the first entry
            // sets the price from BigDecimalUtil.getZJE(basePrice, "2.0").
            bid_price.setText(TextUtil.formatEdit(isWan, BigDecimalUtil.getZJE(basePrice, eListItems.get(position).getName())));
        }
    });
}

/**
 * One handler for the four clickable views; the step string is parsed again on each plus or minus
 * click.
 */
@OnClick({R.id.lay_diss, R.id.btn_mins, R.id.btn_maxs, R.id.bid_btn})
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.lay_diss:
            // Tapping this area sends the no-argument callback to the host.
            this.mListener.onFragmentInteraction();
            break;
        case R.id.btn_mins:
            changeNumber(false,Double.parseDouble(priceStep));
            break;
        case R.id.btn_maxs:
            changeNumber(true,Double.parseDouble(priceStep));
            break;
        case R.id.bid_btn:
            // There is no emptiness check here; the price is sent exactly as TextUtil.getEdit
            // returns it.
            onButtonPressed(TextUtil.getEdit(isWan,bid_price));
            break;
    }
}

// Steps the price up or down, never below the minimum price.
private void changeNumber(boolean maxs,double priceStep) {
    // An empty field resets to "0.00" instead of stepping.
    if (VerifyUtil.isNull(bid_price)) {
        bid_price.setText("0.00");
    } else {
        Double num = Double.parseDouble(TextUtil.getEdit(isWan, bid_price));
        if (maxs == true) {
            bid_price.setText(TextUtil.formatEdit(isWan, Double.toString(num + priceStep)));
        } else {
            // With a floor of 8 and a step of 1, stepping down from 8.5 would give 7.5, so the
            // field snaps to price. Stepping down from 10 gives 9.0 as Double.toString output,
            // which is then passed through formatEdit.
            if (num<=Double.valueOf(price) || num - priceStep < Double.valueOf(price)) {
                bid_price.setText(TextUtil.formatEdit(isWan,price));
            } else {
                bid_price.setText(TextUtil.formatEdit(isWan, Double.toString(num - priceStep)));
            }
        }
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(MessageEvent event) {
    switch (event.what) {
        case MessageEvent.BIDBOX:
            // Only BIDBOX is handled: it replaces basePrice and recomputes the floor as
            // BigDecimalUtil.getZJE(basePrice, priceStep), without touching the field text.
            basePrice = event.getMsg();
            price = BigDecimalUtil.getZJE(basePrice, priceStep);
            break;
    }
}

/**
 * Does nothing once onDetach has cleared mListener.
 */
public void onButtonPressed(String sumbitprice) {
    if (mListener != null) {
        mListener.onFragmentInteraction(sumbitprice);
    }
}


@Override
public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement the listener, and any other host fails when the fragment
    // attaches.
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
    EventBus.getDefault().unregister(this);
}

@Override
public boolean onBackPressed() {
    // Always true, so FragmentBackHandler treats the back press as handled by this fragment.
    return true;
}

/**
 * 数据
 */
private void getData() {
    // Builds ten entries holding the step times 1 to 10, each as text and as a double: a step of
    // "2" gives "2.0", "4.0" and so on up to "20.0".
    eListItems = new ArrayList<>();
    // new BigDecimal throws for a null or non-numeric step, so the view cannot be built without a
    // valid priceStep.
    BigDecimal stepDecimal=new BigDecimal(priceStep);
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 1), stepDecimal.doubleValue() * 1));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 2), stepDecimal.doubleValue() * 2));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 3), stepDecimal.doubleValue() * 3));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 4), stepDecimal.doubleValue() * 4));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 5), stepDecimal.doubleValue() * 5));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 6), stepDecimal.doubleValue() * 6));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 7), stepDecimal.doubleValue() * 7));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 8), stepDecimal.doubleValue() * 8));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 9), stepDecimal.doubleValue() * 9));
    eListItems.add(new Filter(String.valueOf(stepDecimal.doubleValue() * 10), stepDecimal.doubleValue() * 10));
}

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity.
 */
public interface OnFragmentInteractionListener {
    /**
     * Called when the lay_diss area is tapped.
     */
    void onFragmentInteraction();
    /**
     * Receives the price text when the submit button is pressed.
     */
    void onFragmentInteraction(String sumbitprice);
}
}
