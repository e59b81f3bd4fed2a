package com.evvirio.qyhl.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvirio.qyhl.utils.SnackUtil;

/**
 * Registered by MainActivity for android.net.conn.CONNECTIVITY_CHANGE; tells the user when the
 * network is gone.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            SnackUtil.showToast(context, "网络连接已断开，请检查网络设置");
        }
    }
}
