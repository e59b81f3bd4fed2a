/*
 * Shows a fixed result screen with a titled action bar whose back icon closes it.
 */
package com.evvirio.qyhl.view.person.setting;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.widget.NormalActionBar;

public class GrSucResultActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gr_suc);
        mContext = this;
        // Binding must follow setContentView so the bar exists in the layout, and must precede
        // findViewById, which dereferences actionBar.
        ButterKnife.bind(this);

        findViewById();

    }

    protected void findViewById(){
        // Passing this activity as the listener routes the back icon to onLeftClick.
        actionBar.setData("实名认证结果",R.mipmap.back_img,null,0, null, this);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
