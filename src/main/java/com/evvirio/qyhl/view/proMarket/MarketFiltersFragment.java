/*
 * Shows a full-screen list of filter groups for a market listing, loads each group's options from
 * one server request, and reports the user's choices to the hosting activity as a SortTag. The
 * argument last picks one of three group layouts in initView. initView also sets sin1 to sin4, so
 * the request handler and setResult address the same positions. The loaded list is shared through
 * GlobalContants.marketfilter and the static cachedGroup, so a later instance with the same layout
 * reuses both the options and their current selections. OK and finish call setResult and then go
 * back; clear resets every group to its first entry.
 */
package com.evvirio.qyhl.view.proMarket;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketFiltersFragment extends Fragment implements FragmentBackHandler {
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

    private View view;

    /**
     * Titles of the groups, in the same order promarketfilter is filled; 6 entries when last is
     * "zzf" or "jypl", 7 otherwise.
     */
    String[] group;
    private String last;

    private OnFragmentInteractionListener mListener;

    /**
     * One MarketFilter per group; in each, the flagged entry is the current choice and index 0 is
     * the 全部 entry with an empty value.
     */
    private ArrayList<MarketFilter> promarketfilter;
    private MarketFilterAdapter propertyFilterAdapter;
    // group layout the list in GlobalContants.marketfilter was built for
    private static String[] cachedGroup;

    private ArrayList<Filter> sfList;   // 所在地区
    private ArrayList<Filter> pljjsjList;   // 披露截止时间
    private ArrayList<Filter> gpfsList;   // 披露方式
    private ArrayList<Filter> hyList;   // 所属行业
    private ArrayList<Filter> zzfList;   // 组织方
    private ArrayList<Filter> zrdjList;   // 参考价格
    private ArrayList<Filter> jyplList;   // 交易品类
    private String xxplfs;  //  信息披露方式
    /**
     * Starts as "" and keeps its last value whenever the 组织方 group is left out, because setResult
     * then never reads it.
     */
    private String zzf  = "";          //组织方
    private String zrdjs;          //参考价格
    private String jypl;         //交易品类
    private String szdq;         //所在地区
    private String pljjsj = "";         //披露截止时间
    private String hy;         //所属行业
    /**
     * Shown when the request starts and dismissed in both the success and the error callback.
     */
    MProgressDialog mProgressDialog;
    // positions of the groups in promarketfilter, depending on which group is left out
    private int sin3;
    private int sin4;
    private int sin1;
    private int sin2;



    public MarketFiltersFragment() {
        // Required empty public constructor
    }


    /**
     * last is stored under the key onCreate reads back; "zzf" and "jypl" each drop one group, and
     * any other value, null included, keeps all seven.
     */
    public static MarketFiltersFragment newInstance(String last) {
        MarketFiltersFragment fragment = new MarketFiltersFragment();
        Bundle args = new Bundle();
        args.putString("last", last);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments last stays null, which selects the full seven-group layout.
        if (getArguments() != null) {
            last = getArguments().getString("last");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_market_filters, container, false);
        ButterKnife.bind(this, view);
        ScreenUtil.setStatusBarHeight(v_statusbar, getActivity());
        // Must follow ButterKnife.bind, since initView sets the adapter on expandableListView.
        initView();
        return view;
    }


    /**
     * Example: for "jypl" the order is 披露方式, 参考价格, 所在地区, 披露截止时间, 组织方, 所属行业, so 所在地区 is at sin1 = 2
     * and 所属行业 at sin4 = 5; for "zzf" sin3 is set to 5 but never read, because the 组织方 group is
     * skipped.
     */
    protected void initView() {
        if ("zzf".equals(last)) {
            sin1 = 3;
            sin2 = 4;
            sin3 = 5;
            sin4 = 5;
            group = new String[]{"披露方式", "参考价格", "交易品类", "所在地区", "披露截止时间", "所属行业"};
        } else if ("jypl".equals(last)) {
            sin1 = 2;
            sin2 = 3;
            sin3 = 4;
            sin4 = 5;
            group = new String[]{"披露方式", "参考价格", "所在地区", "披露截止时间", "组织方", "所属行业"};
        } else {
            sin1 = 3;
            sin2 = 4;
            sin3 = 5;
            sin4 = 6;
            group = new String[]{"披露方式", "参考价格", "交易品类", "所在地区", "披露截止时间", "组织方", "所属行业"};
        }
        // A list loaded earlier for the same group layout is reused from GlobalContants, together
        // with its current selections, and no request is made.
        if (GlobalContants.marketfilter != null && Arrays.equals(cachedGroup, group)) {
            promarketfilter = GlobalContants.marketfilter;
        } else {
            // getDate must come first: it creates the empty list the adapter below receives, and
            // the response handler later fills that same list in place so notifyDataSetChanged can
            // show it.
            getDate();
            generateProClass();
        }
        propertyFilterAdapter = new MarketFilterAdapter(getActivity(), promarketfilter);
        expandableListView.setAdapter(propertyFilterAdapter);
    }


    /**
     * Only OK and finish call setResult; gragview and cancel leave without notifying the listener,
     * and promarketfilter is not restored, so whatever flags it holds stay for the next instance
     * that reuses it.
     */
    @OnClick({R.id.btn_ok, R.id.btn_clear,
            R.id.gragview, R.id.cancel_tv, R.id.finish_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
            case R.id.finish_tv:
                setResult();
                getActivity().onBackPressed();
                break;
            case R.id.btn_clear:
                // clear edits flags in place, so the adapter only needs a refresh; setResult
                // recomputes each of the strings below from the flags before building a SortTag.
                clear();
                propertyFilterAdapter.notifyDataSetChanged();
                xxplfs = "";
                zrdjs = "";
                jypl = "";
                szdq = "";
                pljjsj = "";
                hy = "";
                break;

            case R.id.gragview:
            case R.id.cancel_tv:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Unflags every entry and then flags index 0, the 全部 entry that generateProClass puts first in
     * each group, so get(0) always finds an entry and each group falls back to 全部.
     */
    private void clear() {
        for (MarketFilter filter : promarketfilter) {
            for (Filter filtert : filter.getFilterList()) {
                filtert.setFlag(false);
            }
            filter.getFilterList().get(0).setFlag(true);
        }
    }

    private SortTag sortTag;
    /**
     * Returns without notifying when fewer groups are loaded than titled: while the request is
     * pending, after it failed, or when a key was missing partway, e.g. 4 groups against 7 titles.
     * Otherwise each field takes the value of the first flagged entry in its group, and keeps its
     * previous value if none is flagged.
     */
    private void setResult() {
        if (promarketfilter.size() < group.length) {
            return;
        }
        sortTag = new SortTag();
        for (Filter filter : promarketfilter.get(0).getFilterList()) {
            if (filter.isFlag()) {
                xxplfs = filter.getValue();
                break;
            }
        }
        for (Filter filter : promarketfilter.get(1).getFilterList()) {
            if (filter.isFlag()) {
                zrdjs = filter.getValue();
                break;
            }
        }
        // Without the 交易品类 group, index 2 holds 所在地区, so jypl is sent as null instead of being
        // read there.
        if (!"jypl".equals(last)) {
            for (Filter filter : promarketfilter.get(2).getFilterList()) {
                if (filter.isFlag()) {
                    jypl = filter.getValue();
                    break;
                }
            }
        } else {
            jypl = null;
        }
        for (Filter filter : promarketfilter.get(sin1).getFilterList()) {
            if (filter.isFlag()) {
                szdq = filter.getValue();
                break;
            }
        }
        for (Filter filter : promarketfilter.get(sin2).getFilterList()) {
            if (filter.isFlag()) {
                pljjsj = filter.getValue();
                break;
            }
        }
        // With 组织方 left out, zzf is not read and keeps its previous value, "" for a new fragment.
        if (!"zzf".equals(last)) {
            for (Filter filter : promarketfilter.get(sin3).getFilterList()) {
                if (filter.isFlag()) {
                    zzf = filter.getValue();
                    break;
                }
            }
        }
        for (Filter filter : promarketfilter.get(sin4).getFilterList()) {
            if (filter.isFlag()) {
                hy = filter.getValue();
                break;
            }
        }
        sortTag.setXxplfs(xxplfs);
        sortTag.setZrdjs(zrdjs);
        sortTag.setJypl(jypl);
        sortTag.setSzdq(szdq);
        sortTag.setPljjsj(pljjsj);
        sortTag.setZzf(zzf);
        sortTag.setHy(hy);
        // mListener is null after onDetach, in which case the result is dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(sortTag);
        }
    }

    /**
     * Only creates empty lists; the per-group lists are filled and wrapped in MarketFilter objects
     * by generateProClass.
     */
    private void getDate() {
        promarketfilter = new ArrayList<>();
        gpfsList = new ArrayList<>();
        zrdjList = new ArrayList<>();
        jyplList = new ArrayList<>();
        hyList = new ArrayList<>();
        sfList = new ArrayList<>();
        zzfList = new ArrayList<>();
        pljjsjList = new ArrayList<>();
    }


    /**
     * On success, adds groups in a fixed order: 披露方式, 参考价格, 交易品类 unless last is "jypl", 所在地区,
     * 披露截止时间, 组织方 unless last is "zzf", 所属行业. This order must match group and sin1 to sin4,
     * because setResult reads the groups by those positions.
     */
    private void generateProClass() {
        mProgressDialog = SnackUtil.showLoading(getActivity());
        EasyHttp.post("/service/xmjs/prj/list_param").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Dismissed before parsing, so a JSONException further down still leaves the
                    // dialog closed.
                    mProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject object;
                    if (!success) {
                        // On failure the list stays empty and nothing is cached, so setResult
                        // returns early.
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        // "object" and each group key hold JSON text read with getString and
                        // parsed again; a missing key throws JSONException, which keeps the groups
                        // added so far and skips caching.
                        object = new JSONObject(jsonObject.getString("object"));
                        JSONArray arr;
                        JSONObject json;

                        // 披露方式
                        if (object.getString("PLLX").equals("[]")) {
                            // The leading 全部 entry is built with true, the same state clear
                            // restores.
                            gpfsList.add(new Filter("全部", "", true));
                        } else {
                            arr = new JSONArray(object.getString("PLLX"));
                            gpfsList.add(new Filter("全部", "", true));
                            for (int i = 0; i < arr.length(); i++) {
                                json = arr.getJSONObject(i);
                                gpfsList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                            }
                        }
                        promarketfilter.add(new MarketFilter(group[0], false, gpfsList));

                        //  参考价格
                        if (object.getString("CKJG").equals("[]")) {
                            zrdjList.add(new Filter("全部", "", true));
                        } else {
                            arr = new JSONArray(object.getString("CKJG"));
                            zrdjList.add(new Filter("全部", "", true));
                            for (int i = 0; i < arr.length(); i++) {
                                json = arr.getJSONObject(i);
                                zrdjList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                            }

                        }

                        promarketfilter.add(new MarketFilter(group[1], false, zrdjList));

                        //  交易品类
                        if (!"jypl".equals(last)) {
                            if (object.getString("JYPL").equals("[]")) {
                                jyplList.add(new Filter("全部", "", true));

                            } else {
                                arr = new JSONArray(object.getString("JYPL"));
                                jyplList.add(new Filter("全部", "", true));
                                for (int i = 0; i < arr.length(); i++) {
                                    json = arr.getJSONObject(i);
                                    jyplList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            promarketfilter.add(new MarketFilter(group[2], false, jyplList));
                        }

                        // 所在地区
                        if (object.getString("SZDQ").equals("[]")) {
                            sfList.add(new Filter("全部", "", true));
                        } else {
                            arr = new JSONArray(object.getString("SZDQ"));
                            sfList.add(new Filter("全部", "", true));
                            for (int i = 0; i < arr.length(); i++) {
                                json = arr.getJSONObject(i);
                                sfList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                            }
                        }
                        // group[sin1] is the 所在地区 title in every layout, which is why the index
                        // varies with last.
                        promarketfilter.add(new MarketFilter(group[sin1], false, sfList));

                        //  披露截止时间
                        if (object.getString("PLJSSJ").equals("[]")) {
                            pljjsjList.add(new Filter("全部", "", true));
                        } else {
                            arr = new JSONArray(object.getString("PLJSSJ"));
                            pljjsjList.add(new Filter("全部", "", true));
                            for (int i = 0; i < arr.length(); i++) {
                                json = arr.getJSONObject(i);
                                pljjsjList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                            }
                        }
                        promarketfilter.add(new MarketFilter(group[sin2], false, pljjsjList));

                        //        组织方
                        if (!"zzf".equals(last)) {
                            if (object.getString("ZZF").equals("[]")) {
                                zzfList.add(new Filter("全部", "", true));

                            } else {
                                arr = new JSONArray(object.getString("ZZF"));
                                zzfList.add(new Filter("全部", "", true));

                                for (int i = 0; i < arr.length(); i++) {
                                    json = arr.getJSONObject(i);
                                    zzfList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                            }
                            promarketfilter.add(new MarketFilter(group[sin3], false, zzfList));
                        }
                        //        所属行业
                        if (object.getString("SSHY").equals("[]")) {
                            hyList.add(new Filter("全部", "", true));
                        } else {
                            arr = new JSONArray(object.getString("SSHY"));
                            hyList.add(new Filter("全部", "", true));
                            for (int i = 0; i < arr.length(); i++) {
                                json = arr.getJSONObject(i);
                                hyList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                            }
                        }
                        promarketfilter.add(new MarketFilter(group[sin4], false, hyList));
                        // Cached only after every group has been added, together with the layout
                        // it matches, so initView reuses it only for the same layout.
                        GlobalContants.marketfilter = promarketfilter;
                        cachedGroup = group;
                        // The adapter holds this same list, so a refresh is enough to show the new
                        // groups.
                        propertyFilterAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(ApiException e) {

                // Only the dialog is closed; the list stays empty and setResult returns early.
                mProgressDialog.dismiss();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context makes attaching fail with a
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
        mListener = null;
    }

    /**
     * Answers true for every back press that FragmentBackHandler delivers, with no other action.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }


    /**
     * Receives one SortTag each time OK or finish commits the choices.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(SortTag sortTag);
    }
}
