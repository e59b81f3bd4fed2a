/*
 * Shows a registration screen with two tabs, personal and enterprise, each backed by a fragment in
 * a ViewPager that is linked to a TabLayout. start() opens the screen from any Context. The action
 * bar's left button closes the screen and its right button does nothing. Views are bound in
 * onCreate before initView runs, because initView needs actionBar to be non-null.
 */
package com.evvirio.qyhl.view.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.widget.NormalActionBar;

public class RegisterActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.normalbar)
    NormalActionBar actionBar;

    private Context mContext;
    private TabLayout tabLayout;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_record);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }


    public static void start(Context context) {
        // The intent carries no extras.
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    private void initView() {
        // Passes this activity as the ActionBarClickListener, so action bar taps reach onLeftClick
        // and onRightClick below.
        actionBar.setData("注册", R.mipmap.back_img, null, 0, null, this);
        tabLayout = (TabLayout) findViewById(R.id.tab_register);
        mPager = (ViewPager) findViewById(R.id.vPager_register);
        mPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));

        //将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Both fragments are created once, together with the adapter, and returned for their
     * positions. The tab count and titles come from tabTitles: position 0 is personal registration
     * and position 1 is enterprise registration.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {"个人注册", "企业注册"};
        Fragment grRegisterFragment = new GrRegisterFragment();
        Fragment jgRegisterFragment = new JgRegisterFragment();

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            // Only positions 0 and 1 occur because getCount returns 2, so the null default is
            // never returned.
            switch (position) {
                case 0:
                    fragment = grRegisterFragment;
                    break;
                case 1:
                    fragment = jgRegisterFragment;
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
            // The TabLayout reads these titles after setupWithViewPager.
            return tabTitles[position];
        }


    }

}
