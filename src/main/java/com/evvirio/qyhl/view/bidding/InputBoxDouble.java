/*
 * Fragment for entering a bid price and a quantity. newInstance packs a base price, a minimum
 * price and a BidDetail into the arguments. onCreate reads them, takes the price step, starting
 * quantity and quantity step from the BidDetail, and registers on the default EventBus.
 * onCreateView binds the views, fills both fields, adds watchers that swap the minus icons, and
 * builds a horizontal list of ten price-step multiples. Plus and minus clicks step either field,
 * with a floor at its starting value, and the submit button passes price and quantity to the host
 * through OnFragmentInteractionListener.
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
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.BigDecimalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.view.adapter.BidJJFDAdapter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputBoxDouble extends BaseFragment implements FragmentBackHandler {
    @BindView(R.id.bid_number)
    EditText bid_number;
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

    @BindView(R.id.btn_nummins)
    ImageButton btn_nummins;

    @BindView(R.id.btn_nummaxs)
    ImageButton btn_nummaxs;

    @BindView(R.id.lay_diss)
    LinearLayout lay_diss;
    /**
     * Bundle keys shared by newInstance and onCreate: param1 holds the base price, param2 the
     * minimum price and param3 the serialized BidDetail.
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
     * Floor for the price field: the minus icon shows as disabled and a downward step snaps here
     * once the price reaches it. Each BIDBOX event recomputes it.
     */
    private String price;
    /**
     * Created in initView, so changeWtsl can only run after onCreateView.
     */
    DecimalFormat decimalFormat;
    private String priceStep;
    private String quantityStep;
    /**
     * Starting quantity from the BidDetail; it fills the quantity field and is the floor for
     * downward quantity steps.
     */
    private String entrustQuantity;
    private OnFragmentInteractionListener mListener;
    private View view;
    BidDetail bidDetail;
    /**
     * Passed as the first argument to every TextUtil.formatEdit and getEdit call here, so price
     * text is written and read under the same setting.
     */
    boolean isWan;

    public InputBoxDouble() {
    }

/**
 * @return A new instance of fragment InputBox.
 */
public static com.evvirio.qyhl.view.bidding.InputBoxDouble newInstance(String baseprice, String price, BidDetail bidDetail) {
    com.evvirio.qyhl.view.bidding.InputBoxDouble fragment = new com.evvirio.qyhl.view.bidding.InputBoxDouble();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, baseprice);
    args.putString(ARG_PARAM2, price);
    // BidDetail goes into the Bundle as a Serializable and comes back in onCreate by a cast.
    args.putSerializable(ARG_PARAM3, bidDetail);
    fragment.setArguments(args);
    return fragment;
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so BIDBOX events reach this fragment for its
    // whole lifetime, including while its view is gone.
    EventBus.getDefault().register(this);
    if (getArguments() != null) {
        basePrice = getArguments().getString(ARG_PARAM1);
        price = getArguments().getString(ARG_PARAM2);
        bidDetail = (BidDetail) getArguments().getSerializable(ARG_PARAM3);
        // Both steps stay as strings and are parsed only when used, so getData and the plus and
        // minus clicks fail if they are missing or not numeric.
        priceStep = bidDetail.getJJFD(); // 价格步长
        entrustQuantity = bidDetail.getFID_SLXX();
        quantityStep = bidDetail.getFID_SGJS(); // 数量步长
    }
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_input_box_double, container, false);
    ButterKnife.bind(this, view);
    // initView and initEntrust use the bound views, so they must run after ButterKnife.bind.
    initView();
    initEntrust();
    return view;
}

public void initView() {
    decimalFormat = new DecimalFormat("####.####"); // 保留4位小数
    // Both fields are filled before their watchers are added, so these first setText calls leave
    // the minus icons as the layout defines them.
    bid_price.setText(TextUtil.formatEdit(isWan, price));
    TextUtil.setPricePoint(bid_price);
    bid_number.setText(entrustQuantity);
    bid_number.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped when entrustQuantity is null or zero by TextUtil.isNullZreo. Otherwise, with
            // a starting quantity of 100, typing 100 or less shows the disabled minus icon and
            // typing 110 shows the normal one.
            if (!TextUtil.isNullZreo(entrustQuantity)) {
                Double qsnum = TextUtil.getParseDouble(entrustQuantity);
                Double ewtsl = TextUtil.getParseDouble(bid_number.getText().toString().trim());
                if (qsnum >= ewtsl) {
                    btn_nummins.setImageResource(R.mipmap.offer_btn_minus_disabled);
                } else {
                    btn_nummins.setImageResource(R.mipmap.offer_btn_minus_normal);
                }
            }
        }
    });
    bid_price.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Compares the price as read by TextUtil.getEdit against the price floor: with a floor
            // of 10.00, typing 10 disables the minus icon and 10.5 enables it.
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
    // listener below index.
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
            // The entry's name is the step multiple as text, so with a step of 0.5 the third entry
            // sets the price from BigDecimalUtil.getZJE(basePrice, "1.5").
            bid_price.setText(TextUtil.formatEdit(isWan, BigDecimalUtil.getZJE(basePrice, eListItems.get(position).getName())));
        }
    });
}

/**
 * One handler for the six clickable views wired by the generated binding; the step strings are
 * parsed again on every click.
 */
@OnClick({R.id.lay_diss, R.id.btn_mins, R.id.btn_maxs, R.id.btn_nummins, R.id.btn_nummaxs, R.id.bid_btn})
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.lay_diss:
            // Tapping this area sends the no-argument callback to the host.
            this.mListener.onFragmentInteraction();
            break;
        case R.id.btn_nummins:
            changeWtsl(false, Double.parseDouble(quantityStep));
            break;
        case R.id.btn_nummaxs:
            changeWtsl(true, Double.parseDouble(quantityStep));
            break;
        case R.id.btn_mins:
            changeNumber(false, Double.parseDouble(priceStep));
            break;
        case R.id.btn_maxs:
            changeNumber(true, Double.parseDouble(priceStep));
            break;
        case R.id.bid_btn:
            // Only an empty quantity is rejected here; the price text is passed on exactly as
            // TextUtil.getEdit returns it.
            if (!TextUtil.isNull(bid_number.getText().toString().trim())) {
                onButtonPressed(TextUtil.getEdit(isWan, bid_price), bid_number.getText().toString().trim());
            } else {
                // For an empty quantity a toast asks the user to enter it again, and nothing is
                // sent.
                SnackUtil.showToast(getActivity(), "您输入的申购数量无效，请重新输入！");
            }
            break;
    }
}

// Steps the quantity up or down, never below the initial entrust quantity.
private void changeWtsl(boolean maxs, double sjjfd) {
    // An empty field resets to "0" instead of stepping.
    if (VerifyUtil.isNull(bid_number)) {
        bid_number.setText("0");
    } else {
        Double num = Double.parseDouble(bid_number.getText().toString().trim());
        if (maxs == true) {
            bid_number.setText(decimalFormat.format(num + sjjfd));
        } else {
            // With a starting quantity of 100 and a step of 10, stepping down from 105 would give
            // 95, which is below the floor, so the field gets "100". Stepping down from 120 gives
            // "110", and stepping up from 120 gives "130".
            if (num <= Double.valueOf(entrustQuantity) || num - sjjfd < Double.valueOf(entrustQuantity)) {
                bid_number.setText(entrustQuantity);
            } else {
                bid_number.setText(decimalFormat.format(num - sjjfd));
            }
        }
    }
}

// Steps the price up or down, never below the minimum price.
private void changeNumber(boolean maxs, double priceStep) {
    // An empty field becomes "0.00". Going down from at or below price, or by a step that would
    // pass it, snaps to price.
    if (VerifyUtil.isNull(bid_price)) {
        bid_price.setText("0.00");
    } else {
        Double num = Double.parseDouble(TextUtil.getEdit(isWan, bid_price));
        if (maxs == true) {
            // Sums go through Double.toString and then TextUtil.formatEdit, and upward steps have
            // no ceiling.
            bid_price.setText(TextUtil.formatEdit(isWan, Double.toString(num + priceStep)));
        } else {
            // With a floor of 10.00 and a step of 0.5, stepping down from 10.2 would give 9.7, so
            // the field snaps to price. Stepping down from 11 gives 10.5.
            if (num <= Double.valueOf(price) || num - priceStep < Double.valueOf(price)) {
                bid_price.setText(TextUtil.formatEdit(isWan, price));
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
            // BigDecimalUtil.getZJE(basePrice, priceStep). Field text and icons stay as they are
            // until the next edit or click.
            basePrice = event.getMsg();
            price = BigDecimalUtil.getZJE(basePrice, priceStep);
            break;
    }
}

/**
 * Does nothing once onDetach has cleared mListener.
 */
public void onButtonPressed(String sumbitprice, String entrustQuantity) {
    if (mListener != null) {
        mListener.onFragmentInteraction(sumbitprice, entrustQuantity);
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
    // Cleared so that onButtonPressed does nothing after detach.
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
    // "0.5" gives "0.5", "1.0", "1.5" and so on up to "5.0".
    eListItems = new ArrayList<>();
    // new BigDecimal throws for a null or non-numeric step, so the view cannot be built without a
    // valid priceStep.
    BigDecimal stepDecimal = new BigDecimal(priceStep);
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
     * Receives the price text and the trimmed quantity when the submit button is pressed with a
     * quantity entered.
     */
    void onFragmentInteraction(String sumbitprice, String entrustQuantity);
}
}
