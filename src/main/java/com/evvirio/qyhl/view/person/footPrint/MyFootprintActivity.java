/*
 * Hosts the footprint screen, which has an action bar and a tabbed pager with two pages: projects
 * and bids. onCreate binds the views and initView connects the pager to its adapter and the tabs
 * to the pager. MemPageAdapter creates FootMarketFragment for tab 0 and FootBidFragment for tab 1.
 * The back button on the action bar finishes the activity.
 */
package com.evvirio.qyhl.view.person.footPrint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.widget.MainViewPager;
import com.evvirio.qyhl.widget.NormalActionBar;

/**
 * 足迹
 */

public class MyFootprintActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.vPager)
    MainViewPager vPager;
    @BindView(R.id.tab_foot)
    TabLayout tab_foot;
    private Context mContext;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a context that is not an activity.
     */
    public static void start(Context context){
        Intent starter = new Intent(context,MyFootprintActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_page);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // The activity passes itself as the click listener, so the bar's left icon leads to
        // onLeftClick.
        actionBar.setData("我的足迹",R.mipmap.back_img,null,0,null,this);
        vPager.setAdapter(new MemPageAdapter(getSupportFragmentManager()));
        // The pager is linked after its adapter is set, so the tabs take their titles from
        // getPageTitle.
        tab_foot.setupWithViewPager(vPager);
        vPager.setOffscreenPageLimit(0);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * getCount comes from tabTitles, so the titles and the cases in getItem must stay in step. A
     * position with no case returns null.
     */
    private class MemPageAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {"项目", "竞价"};

        public MemPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    baseFragment = FootMarketFragment.newInstance();
                    break;
                case 1:
                    baseFragment = FootBidFragment.newInstance();
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
