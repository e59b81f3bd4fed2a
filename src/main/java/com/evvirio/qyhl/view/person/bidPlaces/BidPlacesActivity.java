/*
 * Hosts three swipeable tabs of bond lists under an action bar whose left button closes the
 * screen. After the layout is bound, init gives the view pager a MemPageAdapter, which builds one
 * list fragment per tab position. The tab strip then takes its labels from that adapter's titles.
 * start is the entry point. ButterKnife must bind the views before init runs, because init uses
 * all three bound fields.
 */
package com.evvirio.qyhl.view.person.bidPlaces;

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
import com.evvirio.qyhl.view.MemberFragment;
import com.evvirio.qyhl.widget.MainViewPager;
import com.evvirio.qyhl.widget.NormalActionBar;

/**
 * Desc  报价
 */
public class BidPlacesActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.vPager)
    MainViewPager   vPager;
    @BindView(R.id.tab_bond)
    TabLayout tab_bond;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be launched from a context that is not an Activity, such as
     * an application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BidPlacesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_page);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before init, which uses them.
        ButterKnife.bind(this);

        init();
    }


    public void init() {
        // Passing this registers the activity as the bar's click listener, so bar clicks reach
        // onLeftClick and onRightClick.
        actionBar.setData("我的报价资格", R.mipmap.back_img, null, 0, null, this);
        vPager.setAdapter(new MemPageAdapter(getSupportFragmentManager()));
        // This must follow setAdapter, because the tabs are built from the adapter's page count
        // and getPageTitle.
        tab_bond.setupWithViewPager(vPager);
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
     * Maps pager positions 0, 1 and 2 to the three bond list fragments, in the same order as
     * tabTitles. getCount returns 3, so those are the positions the pager asks for and titles.
     */
    private class MemPageAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = new String[]{"套餐保证金", "项目保证金", "保证金钱包"};

        public MemPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = PackBondFragment.newInstance();
                    break;
                case 1:
                    fragment = ProBondFragment.newInstance();
                    break;
                case 2:
                    fragment = WalletBondFragment.newInstance();
                    break;
                default:
                    fragment = MemberFragment.newInstance();
                    break;
            }
            return fragment;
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

    @Override
    public void onPause() {
        super.onPause();
    }

}
