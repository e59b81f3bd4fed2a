/*
 * Shows a screen that holds only a title bar, whose left button closes it. start adds
 * FLAG_ACTIVITY_NEW_TASK so that a Context which is not an activity can launch the screen.
 * onCreate sets the layout, binds actionBar and then fills it.
 */
package com.evvirio.qyhl.view.proMarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.widget.NormalActionBar;

/**
 * Shown for a project whose disclosure type has no detail screen: a title bar with back and the
 * text "暂无详情".
 */
public class NullViewActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.nullbar)
    NormalActionBar actionBar;

    public static void start(Context context) {
        Intent starter = new Intent(context, NullViewActivity.class);
        // Callers include adapters holding a non-activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nullview);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before this line, because actionBar stays null until it does.
        actionBar.setData("项目详情", R.mipmap.back_img, null, 0, null, this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
