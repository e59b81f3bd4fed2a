/*
 * Builds the personal-centre screen. After inflation it binds views and sets up a translucent
 * action bar whose buttons open settings and the message list. It hooks the scroll view so the
 * bar's alpha is saved in MemoryData and restored when the view is rebuilt. onResume reads the
 * login flag and profile strings from SharePrefsUtil to load the avatar and pick the displayed
 * name. One onClick method sends seven menu rows to their activities by view id.
 */
package com.evvirio.qyhl.view;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.person.MsgListActivity;
import com.evvirio.qyhl.view.person.MyBiddingActivity;
import com.evvirio.qyhl.view.person.MyFocusActivity;
import com.evvirio.qyhl.view.person.MyInfoActivity;
import com.evvirio.qyhl.view.person.SafeSettingActivity;
import com.evvirio.qyhl.view.person.SettingActivity;
import com.evvirio.qyhl.view.person.bidPlaces.BidPlacesActivity;
import com.evvirio.qyhl.view.person.footPrint.MyFootprintActivity;
import com.evvirio.qyhl.view.person.quickBid.QuickBidActivity;
import com.evvirio.qyhl.widget.CircleImageView;
import com.evvirio.qyhl.widget.GlideCircleTransform;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.TranslucentScrollView;

public class PersonFragment extends BaseFragment implements ActionBarClickListener, TranslucentScrollView.TranslucentChangedListener {


    @BindView(R.id.personbar)
    NormalActionBar actionBar;
    @BindView(R.id.pullzoom_scrollview)
    TranslucentScrollView translucentScrollView;
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.lay_header)
    LinearLayout lay_header;
    @BindView(R.id.person_name)
    TextView tv_name;

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onResume reads the login flag
     * with it.
     */
    private Context mContext;
    private View view;
    /**
     * Avatar URL, rebuilt each time setUserIMG runs.
     */
    private String userIMG;

    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_person, container, false);
        ButterKnife.bind(this, view);
        mContext = this.getActivity();
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out nothing is changed, so a name or avatar set earlier stays in the views.
        boolean isLogin = SharePrefsUtil.getInstance(mContext).getBoolean("islogin",false);
        if(isLogin){
            setUserIMG();
            // When FID_JGBZ is exactly "1", khqc is shown, with username as the fallback when
            // TextUtil.isNull judges khqc empty. Any other value, including a missing key read as
            // "", shows username.
            if ("1".equals(SharePrefsUtil.getInstance(getActivity()).getString("FID_JGBZ",""))){
                if (TextUtil.isNull(SharePrefsUtil.getInstance(getActivity()).getString("khqc",""))){
                    tv_name.setText(TextUtil.isSetNull(SharePrefsUtil.getInstance(getActivity()).getString("username","")));
                }else{
                    tv_name.setText(TextUtil.isSetNull(SharePrefsUtil.getInstance(getActivity()).getString("khqc","")));
                }
            }else {
                tv_name.setText(TextUtil.isSetNull(SharePrefsUtil.getInstance(getActivity()).getString("username","")));
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void init() {
        // this is passed as the ActionBarClickListener, whose onLeftClick opens settings and
        // onRightClick opens the message list.
        actionBar.setData("个人中心",R.mipmap.user_icon_setup,null,R.mipmap.home_icon_news_normal, null, this);
        actionBar.setNeedTranslucent();
        translucentScrollView.setTranslucentChangedListener(this);
        // The alpha saved in MemoryData lets the bar come back with the transparency it had when
        // the view was last left. onTranslucentChanged writes every change back to MemoryData.
        translucentScrollView.setTransView(actionBar, MemoryData.getInstance().getPersonActionBarAlpha());
        translucentScrollView.setPullZoomView(lay_header);
    }

    /**
     * Builds the avatar URL by appending the stored USERID to GET_PORTRAIT. If no USERID is saved,
     * the URL is the bare prefix. Glide shows avatar_default until the load finishes.
     */
    public void setUserIMG() {

        Log.i("+++++++++","userIMG" + GlobalContants.GET_PORTRAIT+ SharePrefsUtil.getInstance(getActivity()).getString("USERID",""));

        userIMG = GlobalContants.GET_PORTRAIT+ SharePrefsUtil.getInstance(getActivity()).getString("USERID","");

        GlideApp.with(mContext).load(userIMG).placeholder(R.mipmap.avatar_default).transform(new GlideCircleTransform())
                .into(img_avatar);
    }

    /**
     * ButterKnife binds this method to all seven ids. Each id has its own case below, and every
     * case only starts an activity with the hosting activity.
     */
    @OnClick({R.id.lay_bjzg, R.id.lay_wdgz, R.id.lay_wdzj, R.id.lay_bid, R.id.lay_quick, R.id.lay_safe, R.id.lay_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_bjzg:
                BidPlacesActivity.start(getActivity());
                break;
            case R.id.lay_wdgz:
                MyFocusActivity.start(getActivity());
                break;
            case R.id.lay_wdzj:
                MyFootprintActivity.start(getActivity());
                break;
            case R.id.lay_bid:
                MyBiddingActivity.start(getActivity());
                break;
            case R.id.lay_quick:
                QuickBidActivity.start(getActivity());
                break;
            case R.id.lay_safe:
                SafeSettingActivity.start(getActivity());
                break;
            case R.id.lay_info:
                MyInfoActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onLeftClick() {
        SettingActivity.start(getActivity());
    }

    @Override
    public void onRightClick() {
        MsgListActivity.start(getActivity());
    }

    /**
     * Saves each alpha change in the MemoryData singleton, which init reads back when the view is
     * created again.
     */
    @Override
    public void onTranslucentChanged(int transAlpha) {
        MemoryData.getInstance().setPersonActionBarAlpha(transAlpha);
    }


}
