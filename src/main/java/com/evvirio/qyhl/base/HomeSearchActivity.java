/*
 * Search entry screen with two tabs that decide where a query goes. The selected tab's tag is
 * copied into ztlx and also switches the input hint. The keyboard search action calls searchBtn.
 * With ztlx "2" it opens MarketListActivity with the query; with ztlx "1" it posts a
 * MessageEvent.BID carrying the query on the default EventBus. Either way the screen then closes.
 */
package com.evvirio.qyhl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.view.proMarket.MarketListActivity;

import org.greenrobot.eventbus.EventBus;

public class HomeSearchActivity extends BaseActivity {
    public static String Market = "Market", Bidroom = "Bidroom";
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.tab_search)
    TabLayout tab_search;
    /**
     * This starts at "2" to match the first tab added in onCreate, so a search before any tab
     * change goes to MarketListActivity.
     */
    public String ztlx = "2";

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        ButterKnife.bind(this);
        ScreenUtil.setStatusBarHeight(v_statusbar, this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView vieww, int actionId, KeyEvent event) {
                boolean b = false;
                // Only the IME search action is consumed. Other actions return false so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBtn();
                    b = true;
                }
                return b;
            }
        });
        search_edit.setHint("搜索项目名称或者编号");

        // The tags are strings compared with ztlx in searchBtn. A tab with any other tag would
        // make searchBtn just close the screen.
        tab_search.addTab(tab_search.newTab().setText("项目集市").setTag("2"));
        tab_search.addTab(tab_search.newTab().setText("竞价大厅").setTag("1"));
        tab_search.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getTag must not be null here; every tab added above has a tag.
                ztlx = tab.getTag().toString();
                if (tab.getTag().equals("2")) {
                    search_edit.setHint("搜索项目名称或者编号");
                } else {
                    search_edit.setHint("搜索标的名称");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // This button only closes the screen. Searching happens only through the keyboard
            // action.
            case R.id.search_btn:
                finish();
                break;
        }
    }

    public void searchBtn() {
        // The query is trimmed and may be empty; for example "  abc " becomes "abc" and a blank
        // field becomes "".
        String searchrsult = search_edit.getText().toString().trim();
        if ("2".equals(ztlx)) {
            MarketListActivity.start(this, "", searchrsult);
        } else if ("1".equals(ztlx)) {
            // Delivery depends on an EventBus subscriber for BID already being registered, since
            // no activity is started for this tab.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.BID, searchrsult));
        }
        finish();
    }


}
