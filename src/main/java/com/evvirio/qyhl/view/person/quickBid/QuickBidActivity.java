/*
 * Hosts the quick-quote screen: an action bar with a back button above a two-tab pager. The first
 * tab shows QucikFoucsFragment and the second QucikNowFragment. The TabLayout takes its titles
 * from the pager adapter's getPageTitle.
 */
package com.evvirio.qyhl.view.person.quickBid;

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

public class QuickBidActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.vPager)
    MainViewPager vPager;
    @BindView(R.id.tab_quick)
    TabLayout tab_quick;

    public static void start(Context context) {
        Intent starter = new Intent(context, QuickBidActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickbid);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Sets the title and back icon, with no right-hand text or icon, and routes action bar
        // clicks to this activity.
        actionBar.setData("快速报价", R.mipmap.back_img, null, 0, null, this);
        vPager.setAdapter(new MemPageAdapter(getSupportFragmentManager()));
        // Must follow setAdapter so the tabs are built from the adapter's two titles.
        tab_quick.setupWithViewPager(vPager);
        vPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onLeftClick() {
        // The back button closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private class MemPageAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = new String[] {"我的关注", "报价中"};

        public MemPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 and 1 return null. getCount's 2 keeps the pager from asking for
            // them.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = QucikFoucsFragment.newInstance();
                    break;
                case 1:
                    fragment = QucikNowFragment.newInstance();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Matches both the cases in getItem and the length of tabTitles.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles, whose two entries line up with the positions in getItem.
            return tabTitles[position];
        }
    }
}
