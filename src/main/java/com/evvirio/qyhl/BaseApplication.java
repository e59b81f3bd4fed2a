/*
 * onCreate lets DefaultApplicationLike finish its own setup first, then stores the Application in
 * both static fields of SampleApplicationContext, then starts EasyHttp with the host as base URL,
 * and finally starts MobLink. Any code that reads those static fields or sends a request through
 * EasyHttp depends on this method having run.
 */
package com.evvirio.qyhl;

import android.app.Application;
import android.content.Intent;

import com.evvirio.qyhl.tinker.SampleApplicationContext;
import com.mob.moblink.MobLink;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.zhouyou.http.EasyHttp;

/**
 * The real application, created by Tinker through tinker/SampleApplication, which names this
 * class by string.
 */
public class BaseApplication extends DefaultApplicationLike {

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields get the same Application object, which lives as long as the process, so
        // holding it statically keeps no screen alive.
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();

        //网络请求：所有相对路径都拼在 HOST 之后
        EasyHttp.init(getApplication());
        // Must come after init; once the base URL is set, a request can name only a relative path.
        EasyHttp.getInstance().setBaseUrl(GlobalContants.HOST);

        //场景还原（深度链接）
        MobLink.init(getApplication());
    }
}
