/*
 * Thin wrappers around the mndialoglibrary toast, progress and status dialogs. Network helpers use
 * showToast to report server messages.
 */
package com.evvirio.qyhl.utils;

import android.content.Context;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;
import com.maning.mndialoglibrary.MToast;

public class SnackUtil {

    public static void showToast(Context context, String msg){

        // Only this exact login-timeout text opens the login screen, with code 2, and no toast is
        // shown for it.
        if("登录超时，请重新登录".equals(msg)){

            LoginActivity.start(context,2);
        }else{

            MToast.makeTextShort(context,msg).show();
        }

    }

    /**
     * The dialog is shown right away and can be closed by a touch outside it. The caller must keep
     * the returned dialog and dismiss it.
     */
    public static MProgressDialog showLoading(Context mContext){

        MProgressDialog mProgressDialog = new MProgressDialog.Builder(mContext)
                .isCanceledOnTouchOutside(true)
                .build();
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * Same setup as showLoading, but the dialog is not shown. The caller decides when to call
     * show.
     */
    public static MProgressDialog getLoading(Context mContext){

        MProgressDialog mProgressDialog = new MProgressDialog.Builder(mContext)
                .isCanceledOnTouchOutside(true)
                .build();
        return mProgressDialog;
    }

    public static void showStatusDialog(Context mContext,String msg){

        MStatusDialog mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(msg, mContext.getResources().getDrawable(R.mipmap.mn_icon_dialog_ok));
    }
}
