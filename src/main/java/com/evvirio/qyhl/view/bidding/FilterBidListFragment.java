/*
 * Shows a bid-list filter panel with five groups of options, each led by a "全部" option with an
 * empty value. The options are fetched once from the server and cached in
 * GlobalContants.bidlistfilter, and later panels reuse that cached list. Finish or OK copies the
 * flagged value of each group into a SortTag, passes it to the listener and then calls
 * dissTransmission. Cancel, a tap on the background view and back only call dissTransmission. A
 * listener must be set through setOnDataTransmissionListener; without one, confirming and closing
 * reach nobody.
 */
package com.evvirio.qyhl.view.bidding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.MarketFilter;
import com.evvirio.qyhl.bean.SortTag;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MarketFilterAdapter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterBidListFragment extends BaseFragment implements FragmentBackHandler {

    /**
     * Root of the inflated layout, which onCreateView returns.
     */
    private View view;
    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.gragview)
    View gragview;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.finish_tv)
    TextView finish_tv;
    @BindView(R.id.btn_clear)
    Button btn_clear;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.expandableListView)
    ListView expandableListView;

    private MarketFilterAdapter bidlistFilterAdapter;

    /**
     * These hold the last confirmed value of each group. setResult overwrites a value only when
     * that group has a flagged option, and the clear button resets all five to "".
     */
    private String zrdjs = "";//转让底价
    private String jypl = "";//交易品类
    private String szdq = "";//所在地区
    private String jjzt = "";//竞价状态
    private String zzf = "";//组织方

    private ArrayList<MarketFilter> bidlistfilter;
    private ArrayList<Filter> zrdjList;
    private ArrayList<Filter> jyplList;
    private ArrayList<Filter> szdqList;
    private ArrayList<Filter> jjztList;
    private ArrayList<Filter> zzfList;
    private SortTag sortTag;
    //  起始价（转让底价）、交易品类、所在地区、竞价状态、组织方
    String[] group = { "起始价", "交易品类", "所在地区", "竞价状态", "组织方" };

    public static FilterBidListFragment newInstance() {
        FilterBidListFragment fragment = new FilterBidListFragment();
        return fragment;
    }


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout. fragment_filter_bid_list, container, false);

        // Binding must come before the status bar sizing and initView, because both use the bound
        // fields.
        ButterKnife.bind(this, view);

        ScreenUtil.setStatusBarHeight(v_statusbar, getActivity());

        initView();

        return view;
    }


    /**
     * When a cache exists, the same list object is reused without copying, so flag changes made to
     * it also show in the cache. Otherwise empty lists are created and the request is started, and
     * the panel stays empty until the request succeeds.
     */
    protected void initView() {
        if (GlobalContants.bidlistfilter != null){
           bidlistfilter=GlobalContants.bidlistfilter;
        }else {
            // getDate must run first, because the request callback appends to the lists it
            // creates.
            getDate();
            generateProClass();
        }



        // The adapter may start with an empty list. The success callback later calls
        // notifyDataSetChanged on this same adapter, so it has to be assigned here.
        bidlistFilterAdapter = new MarketFilterAdapter(getActivity(), bidlistfilter);
        expandableListView.setAdapter(bidlistFilterAdapter);
    }


    /**
     * The background view and cancel only close the panel. Finish and OK apply the filter.
     */
    @OnClick({R.id.gragview, R.id.cancel_tv, R.id.finish_tv, R.id.btn_clear, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gragview:
            case R.id.cancel_tv:
                onBackPressed();
                break;
            case R.id.finish_tv:
            case R.id.btn_ok:
                setResult();
                break;
            case R.id.btn_clear:
                // Clearing resets every group to its leading "全部" option. The stored values are
                // also blanked, because setResult would otherwise keep a stale value for a group
                // with no flagged option.
                clear();
                bidlistFilterAdapter.notifyDataSetChanged();
                zrdjs = "";//转让底价
                jypl = "";//交易品类
                szdq = "";//所在地区
                jjzt = "";//竞价状态
                zzf = "";//组织方
                break;
            default:
                break;
        }
    }

    /**
     * Each group ends with only its first option flagged. This depends on each group having at
     * least that leading entry, which generateProClass always adds first.
     */
    private void clear() {
        for (MarketFilter list : bidlistfilter) {
            for (Filter filters : list.getFilterList()) {//MarketFilter   内 filter
                filters.setFlag(false);
            }
            list.getFilterList().get(0).setFlag(true);
        }
    }

    private void setResult() {

        sortTag = new SortTag();

        // Does nothing before the five groups have loaded, for example while the request is
        // pending or after it failed.
        if (bidlistfilter.size() < group.length) {
            return;
        }

        // The confirmed list is cached, so the next panel opens with the same selections.
        GlobalContants.bidlistfilter = bidlistfilter;

        // Takes the first flagged option. For example, flags [false, true, false] yield the second
        // option's value, and if no option is flagged, zrdjs keeps its previous value.
        for (Filter epfilter : bidlistfilter.get(0).getFilterList()) {//转让底价

            if (epfilter.isFlag()) {
                zrdjs = epfilter.getValue();
                break;
            }
        }
        for (Filter epfilter : bidlistfilter.get(1).getFilterList()) {//交易品类

            if (epfilter.isFlag()) {
                jypl = epfilter.getValue();
                break;
            }
        }
        for (Filter epfilter : bidlistfilter.get(2).getFilterList()) {//所在地区

            if (epfilter.isFlag()) {
                szdq = epfilter.getValue();
                break;
            }
        }
        for (Filter epfilter : bidlistfilter.get(3).getFilterList()) {//竞价状态

            if (epfilter.isFlag()) {
                jjzt = epfilter.getValue();
                break;
            }
        }
        for (Filter epfilter : bidlistfilter.get(4).getFilterList()) {//组织方

            if (epfilter.isFlag()) {
                zzf = epfilter.getValue();
                break;
            }
        }




        sortTag.setZrdjs(zrdjs);
        sortTag.setJypl(jypl);
        sortTag.setSzdq(szdq);
        sortTag.setJjzt(jjzt);
        sortTag.setZzf(zzf);

        // dataTransmission comes before dissTransmission, so the receiver has the filter before it
        // is told the panel is done.
        if (mListener != null) {
            mListener.dataTransmission(sortTag);
            mListener.dissTransmission();
        }

    }

    /**
     * Replaces all six lists with new empty ones.
     */
    private void getDate() {
        bidlistfilter = new ArrayList<>();
        zrdjList = new ArrayList<>();//转让底价
        jyplList = new ArrayList<>();//交易品类
        szdqList = new ArrayList<>();//所在地区
        jjztList = new ArrayList<>();//竞价状态
        zzfList = new ArrayList<>();//组织方
    }
    /**
     * Kept in a field so that both request callbacks can dismiss the dialog.
     */
    MProgressDialog mProgressDialog;
    private void generateProClass() {
        // The loading dialog is shown before the request starts, and each callback dismisses it.
        mProgressDialog = SnackUtil.showLoading(getActivity());
        EasyHttp.post("/service/s/bid/jjdt/listParam")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        try {
                            mProgressDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(msg);
                        // The reply carries a success flag. When it is false, the server's msg is
                        // shown and the lists stay empty, so setResult returns early.
                        if (!jsonObject.getBoolean("success")) {
                            SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                        } else {
                            // The object field is read as text and parsed again. With org.json
                            // this works whether the field holds a nested JSON object or a string
                            // that contains JSON.
                            JSONObject object = new JSONObject(jsonObject.getString("object"));
                            // An empty array is detected by its raw text "[]". Either way "全部"
                            // with an empty value and flag true comes first; for example, a
                            // two-item ckjglist gives three options.
                            if (object.getString("ckjglist").equals("[]")) {
                                zrdjList.add(new Filter("全部", "", true));
                            }else {
                                JSONArray arr = new JSONArray(object.getString("ckjglist"));
                                zrdjList.add(new Filter("全部", "", true));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    zrdjList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            // Groups are added in group-array order, which fixes the indices that
                            // setResult reads.
                            bidlistfilter.add(new MarketFilter(group[0], false, zrdjList));

                            if (object.getString("jyplList").equals("[]")) {
                                jyplList.add(new Filter("全部", "", true));
                            }else {
                                JSONArray arr = new JSONArray(object.getString("jyplList"));
                                jyplList.add(new Filter("全部", "", true));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    jyplList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            bidlistfilter.add(new MarketFilter(group[1], false, jyplList));

                            if (object.getString("szdqList").equals("[]")) {
                                szdqList.add(new Filter("全部", "", true));
                            }else {
                                JSONArray arr = new JSONArray(object.getString("szdqList"));
                                szdqList.add(new Filter("全部", "", true));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    szdqList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            bidlistfilter.add(new MarketFilter(group[2], false, szdqList));

                            // The jjmsList key fills jjztList, which is the bidding-state group.
                            if (object.getString("jjmsList").equals("[]")) {
                                jjztList.add(new Filter("全部", "", true));
                            }else {
                                JSONArray arr = new JSONArray(object.getString("jjmsList"));
                                jjztList.add(new Filter("全部", "", true));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    jjztList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            bidlistfilter.add(new MarketFilter(group[3], false, jjztList));

                            if (object.getString("zzfList").equals("[]")) {
                                zzfList.add(new Filter("全部", "", true));
                            }else {
                                JSONArray arr = new JSONArray(object.getString("zzfList"));
                                zzfList.add(new Filter("全部", "", true));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    zzfList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            bidlistfilter.add(new MarketFilter(group[4], false, zzfList));
                            // The cache is set only after all five groups have parsed. If a
                            // JSONException happens midway, some groups stay in bidlistfilter but
                            // the cache is not set.
                            GlobalContants.bidlistfilter=bidlistfilter;
                            bidlistFilterAdapter.notifyDataSetChanged();
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a request error only the dialog is closed, and the lists stay as they
                        // were.
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * 在Fragment中实现FragmentBackHandler接口
     */
    @Override
    public boolean onBackPressed() {
        if (mListener != null) {
            mListener.dissTransmission();
        }
        // Returning true reports the back press as handled to the back-handler library, even when
        // no listener is set.
        return true;
    }

    /**
     * 数据传递接口
     */
    public interface OnDataTransmissionListener {
        /**
         * Receives the filter built from the flagged values of all five groups.
         */
        void dataTransmission(SortTag sortTag);

        /**
         * Called whenever the panel is done: after dataTransmission on confirm, and alone on
         * cancel, background tap or back.
         */
        void dissTransmission();

    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnDataTransmissionListener(OnDataTransmissionListener l) {
        mListener = l;
    }

    /**
     * Null until set, and every call site checks it first.
     */
    OnDataTransmissionListener mListener;

}
