/*
 * Shows a wrapping row of selectable tags built from JSON text and reports taps to the host
 * activity. newInstance stores the JSON and a selected position as arguments, and onCreate reads
 * them back. onCreateView binds the views and calls initEntrust, which builds the item list and
 * installs the tag adapter. A tag tap sends its position through onButtonPressed to the listener
 * captured in onAttach, and a tap on the outer layout asks that listener to close the list;
 * onDetach clears the listener.
 */
package com.evvirio.qyhl.view.topics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.Value;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowListBox extends BaseFragment implements FragmentBackHandler {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.lin_item)
    RelativeLayout lin_item;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Display list: position 0 is the entry added in initEntrust and the decoded items follow, so
     * decoded item i sits at position i + 1.
     */
    private List<Value> zListItems;
    private String param1;
    private int param2;
    private String price;

    private View view;
    private OnFragmentInteractionListener mListener;

    public ShowListBox() {
        // Required empty public constructor
    }

    /**
     * param1 must be JSON for a list of Value. param2 is a position in the combined list, where 0
     * is the added first entry and n is the nth decoded item.
     */
    public static ShowListBox newInstance(String param1,int param2) {
        ShowListBox fragment = new ShowListBox();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.fragment_showlist_box, container, false);
        ButterKnife.bind(this, view);
        initEntrust();
        return view;
    }

    //清空已经选上的过滤条件
    private void filterClear(){
        for (Value value:zListItems){
            value.setFlag(false);
        }
    }

    private void initEntrust() {
        zListItems = new ArrayList<>();
        // A null param1 makes fromJson return null, and the addAll two lines below then throws.
        List<Value> menus=new Gson().fromJson(param1, new TypeToken<List<Value>>(){}.getType());
        zListItems.add(new Value("全部","",true));
        zListItems.addAll(menus);
        // Clears every flag, including the first entry's, which is created as true, so that
        // afterwards only position param2 is flagged.
        filterClear();
        // Throws IndexOutOfBoundsException when param2 is negative or larger than the number of
        // decoded items.
        zListItems.get(param2).setFlag(true);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Value value = zListItems.get(position);
                // Only the position is reported. No flags change here, so the highlighted tag
                // stays the one chosen by param2.
                onButtonPressed(position);

                return false;
            }
        });

        final LayoutInflater mInflater = LayoutInflater.from(getActivity());

        mFlowLayout.setAdapter(new TagAdapter<Value>(zListItems) {
            @Override
            public View getView(FlowLayout parent, int position, Value value) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_topicshow_main, mFlowLayout, false);
                textView.setText(value.getNAME());

                // Flagged items get the shape_topicfilte_unselect background and tab_text colour,
                // and the others get shape_jjfd_btn and text_gray. Padding is in pixels.
                if(value.isFlag()) {
                    textView.setBackgroundResource(R.drawable.shape_topicfilte_unselect);
                    textView.setTextColor(getActivity().getResources().getColor(R.color.tab_text));
                    textView.setPadding(30,5,30,5);
                }
                else {
                    textView.setBackgroundResource(R.drawable.shape_jjfd_btn);
                    textView.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
                    textView.setPadding(30,5,30,5);
                }
                return textView;
            }
        });
    }
    @OnClick({R.id.lin_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_item://关闭列表
                mListener.onFragmentInteraction();
                break;
        }
    }

    public void onButtonPressed(int sumbitprice) {
        if (mListener != null) {
            mListener.onFragmentInteraction(sumbitprice);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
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
        // After detach, onButtonPressed does nothing.
        mListener = null;
    }
    @Override
    public boolean onBackPressed() {
        // Reports the back press as consumed without acting on it.
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int sumbitprice);

        void onFragmentInteraction();

    }

}
