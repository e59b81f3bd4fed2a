/*
 * Hosts a two-page tabbed list of deal notices, with the first page from NoticeListFragment and
 * the second from ResultListFragment, both built with the zzf extra. The type extra chooses which
 * page opens. TYPE tracks the selected tab as an empty string for page 0 or "true" for page 1. The
 * action bar's search button passes TYPE to NoticeSearchActivity, which uses it as the result
 * filter and to pick the detail page.
 */
package com.evvirio.qyhl.view.dealNotice;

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

public class NoticeListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.vPager)
    MainViewPager vPager;
    @BindView(R.id.tab_memeber)
    TabLayout tab_memeber;
    String type ;//判断进入项目信息 类型。（cjxm：：成交项目）（其他：：结果公示）
    String TYPE = "";//搜索标记

    String zzf = "";

    /**
     * Puts both strings into the intent as extras; FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * non-activity context.
     */
    public static void start(Context context,String type,String zzf){
        Intent intent = new Intent(context,NoticeListActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("zzf",zzf);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticepage);
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        actionBar.setData("成交公告",R.mipmap.back_img,null,R.mipmap.home_icon_search_normal,null,this);
        vPager.setAdapter(new MemPageAdapter(getSupportFragmentManager()));
        tab_memeber.setupWithViewPager(vPager);
        // Keeps one page on each side alive, so with only two pages both fragments stay created
        // while switching tabs.
        vPager.setOffscreenPageLimit(1);
        tab_memeber.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the second tab (position 1) sets TYPE to "true", so a search
                // opened afterwards covers result notices.
                if(tab.getPosition() == 0){
                    TYPE = "";
                }else {
                    TYPE = "true";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        type = getIntent().getStringExtra("type");
        zzf = getIntent().getStringExtra("zzf");
        // Any type other than "cjxm", including null when the extra is absent, opens the second
        // page. TYPE is also assigned directly so it matches the opened page even when no
        // tab-selected event fires.
        if("cjxm".equals(type)){
            vPager.setCurrentItem(0);
            TYPE = "";
        }else{
            vPager.setCurrentItem(1);
            TYPE = "true";
        }
    }
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        NoticeSearchActivity.start(getBaseContext(),TYPE);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Supplies the two pages in tab order. getCount comes from tabTitles, so only positions 0 and
     * 1 are requested, and each title sits at the same index as its fragment.
     */
    private class MemPageAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {"成交项目", "结果公示"};
        public MemPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position){
                case 0:
                    fragment = NoticeListFragment.newInstance(zzf);
                    break;
                case 1:
                    fragment = ResultListFragment.newInstance(zzf);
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
}
