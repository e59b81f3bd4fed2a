/*
 * Search screen started for a result that returns the typed query to its caller. The LAST extra
 * names the caller, Market or Bidroom. It sets the hint and also picks the result code: 101 for
 * Market, 102 for Bidroom, with the text under "result". The search_btn view instead returns
 * NOTNULL with no text.
 */
package com.evvirio.qyhl.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.utils.ScreenUtil;

public class SearchActivity extends BaseActivity {
    /**
     * This is the result code sent when search_btn closes the screen without a query.
     */
    public static int NOTNULL = 105;
    public static String LAST = "LAST", Market = "Market", Bidroom = "Bidroom";
    public String come;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.v_statusbar)
    View v_statusbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ScreenUtil.setStatusBarHeight(v_statusbar, this);
        // The caller must supply LAST, because come is dereferenced right away.
        come = getIntent().getStringExtra(LAST);
        if (come.equals(Market)) {
            search_edit.setHint("搜索项目名称或者编号");
        } else if (come.equals(Bidroom)) {
            search_edit.setHint("搜索标的名称");
        }
        // Only the IME search action runs searchBtn and is consumed; any other action returns
        // false.
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView vieww, int actionId, KeyEvent event) {
                boolean b = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBtn();
                    b = true;
                }
                return b;
            }
        });
    }

    @OnClick({R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                Intent notnull = new Intent();
                setResult(NOTNULL, notnull);
                finish();
                break;
        }
    }

    public void searchBtn() {
        String searchrsult = search_edit.getText().toString().trim();
        Intent successIntent = new Intent();
        successIntent.putExtra("result", searchrsult);
        // If come matches neither constant, no result is set and the caller gets the default
        // canceled result with no query.
        if (Market.equals(come)) {
            setResult(101, successIntent);
        }
        if (Bidroom.equals(come)) {
            setResult(102, successIntent);
        }
        finish();
    }

}
