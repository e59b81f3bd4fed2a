package com.evvirio.qyhl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvirio.qyhl.MainActivity;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SystemUtil;

/**
 * Shown once after an install or an update (LauncherActivity compares the version code with
 * last_version_code); records the version and goes on to the main screen.
 */
public class GuideActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefsUtil.getInstance(GuideActivity.this).putInt("last_version_code", SystemUtil.getVersionCode(GuideActivity.this));
                MainActivity.start(GuideActivity.this);
                finish();
            }
        });
    }
}
