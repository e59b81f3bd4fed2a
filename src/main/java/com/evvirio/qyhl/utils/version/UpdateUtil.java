/*
 * Asks the server whether a newer Android build exists and, if so, offers it in a dialog whose
 * update button starts DownLoadService with the download URL and an .apk file name. checkUpdate
 * reads a JSON envelope of success, msg and object, compares the server "version" with the
 * installed version code, and uses last (10 manual, 20 automatic) to decide which toasts appear.
 * The server's "autoUpgrade" value decides whether postponing is allowed or ends the process.
 * getVersionCode separately reads a package's versionCode and falls back to 0.
 */
package com.evvirio.qyhl.utils.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.widget.Dialog.DisFocusDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtil {
    /**
     * 检查更新
     *
     * @param context 上下文
     * @param last    次标志 10 --- 手动  20 --- 自动
     */
    public static void checkUpdate(final Context context, final int last) {

        EasyHttp.post("/app/version/checkAndroid")
                .headers(GlobalUtil.getHeaders(context))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If success is false, the server's msg is shown and nothing else
                            // happens.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(context, jsonObject.getString("msg"));
                            } else {
                                // "object" is read as a string holding JSON and parsed a second
                                // time, not read as a nested object.
                                final JSONObject json = new JSONObject(jsonObject.getString("object"));
                                String vCode = json.getString("version");
                                String vName = json.getString("name");
                                String description = json.getString("description");
                                final String url = json.getString("url");
                                final String filename = "mbjhlClient_" + DateUtil.getNowTime() + ".apk";
                                // Compared as text later: only "false" allows postponing, and any
                                // other value makes the update mandatory.
                                final String isupdata = json.getString("autoUpgrade");

                                int nowCode = SystemUtil.getVersionCode(context);
                                int nextcode = Integer.parseInt(vCode);
                                // The update is offered only when the server code is strictly
                                // greater, e.g. installed 12 with server "13" shows the dialog,
                                // while "12" counts as up to date.
                                if (nowCode < nextcode) {
                                    DisFocusDialog.Builder builder = new DisFocusDialog.Builder(context);
                                    builder.setTitle("版本更新");
                                    // The server marks line breaks in the description with "@".
                                    builder.setContent(description.replace("@", "\n") + "\n是否更新？(建议WIFI环境下更新)");
                                    builder.setSingleButton("马上更新",
                                            new CustomDialogInterface.OnClickListenter() {

                                                @Override
                                                public void onClick(View v) {
                                                    // The extra keys "URL" and "NAME" must match what
                                                    // DownLoadService reads.
                                                    Intent intent = new Intent(context, DownLoadService.class);
                                                    intent.putExtra("URL", url);
                                                    intent.putExtra("NAME", filename);
                                                    context.startService(intent);
                                                }
                                            });
                                    builder.setCancelButton("稍后更新",
                                            new CustomDialogInterface.OnClickListenter() {

                                                @Override
                                                public void onClick(View v) {
                                                    // An optional update only shows a reminder toast on
                                                    // automatic checks; on a mandatory one, cancelling
                                                    // ends the process with System.exit(0).
                                                    if (isupdata.equals("false")) {
                                                        if (last == 20) {
                                                            SnackUtil.showToast(context, "稍后可前往设置页面更新版本！");
                                                        }
                                                    } else {
                                                        System.exit(0);
                                                    }
                                                }
                                            });

                                    DisFocusDialog dialog = builder.create();
                                    dialog.show();
                                } else {
                                    // Only a manual check reports that no update is needed;
                                    // automatic checks stay silent.
                                    if (last == 10) {
                                        SnackUtil.showToast(context, "已是最新版本");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored, so a failed check shows nothing.
                    @Override
                    public void onError(ApiException e) {

                    }

                });


    }


    /**
     * 获取软件版本号
     */
    public static int getVersionCode(Context ctx, String packageName) {
        // Stays 0 when the package is not installed or the lookup throws, so callers cannot tell a
        // failure from a real code of 0.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageInfo packageinfo = null;
            packageinfo = ctx.getPackageManager().getPackageInfo(
                    packageName, 16);
            versionCode = packageinfo.versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }
        return versionCode;
    }

}
