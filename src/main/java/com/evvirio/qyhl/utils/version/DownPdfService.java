/*
 * A started service that downloads one file and opens it with an ACTION_VIEW intent typed as a
 * PDF. onStartCommand posts a custom notification under id 0, reads the "URL" and "NAME" extras,
 * and starts an EasyHttp download. The progress callback is empty, so the notification never shows
 * progress. The completion and error callbacks rely on mNotification and mNotificationManager set
 * earlier, cancel the notification, and stop the service. DownLoadService posts under the same id
 * 0 and channel id, so a notification from either service replaces or cancels the other's.
 */
package com.evvirio.qyhl.utils.version;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.MainActivity;
import com.evvirio.qyhl.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;

public class DownPdfService extends Service {

    public static final String DIR_HOME = GlobalContants.DOWNLOAD_DIR;
    /**
     * Assigned only in setUpNotification, which onStartCommand always calls first; onDestroy and
     * the download callbacks dereference it.
     */
    private NotificationManager mNotificationManager;
    private String downLoadUrl;
    private String fileName;
    private Notification mNotification;
    private Uri mUri;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the null-intent check so that onDestroy always finds mNotificationManager
        // set.
        setUpNotification();
        // A sticky restart delivers a null intent with nothing to download, so this start id is
        // stopped.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A missing extra yields null, which is passed on to EasyHttp unchanged.
        downLoadUrl = intent.getStringExtra("URL");
        fileName = intent.getStringExtra("NAME");
        downloadVersion();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i("service", "onDestroy");
        super.onDestroy();
        mNotificationManager.cancel(0);
    }

    /**
     * Same channel id as DownLoadService, so both services post into one channel.
     */
    String CHANNEL_ID = "apex_channel_01";

    //设置通知栏
    private void setUpNotification() {

        // On API 26 and later the channel is created and its id set on the notification before
        // notify.
        if (Build.VERSION.SDK_INT >= 26) {
            String id = CHANNEL_ID;
            CharSequence name = "下载";
            String description = "下载";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel
            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{100, 1000, 100000});

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_updata);
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_NO_CREATE);
            mNotification = new Notification.Builder(getBaseContext())
                    .setCustomContentView(contentView)
                    .setSmallIcon(R.mipmap.share_logo)
                    .setTicker("下载")
                    .setContentIntent(contentIntent)
                    .setChannelId(CHANNEL_ID)
                    .build();

            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            mNotificationManager.notify(0, mNotification);
        } else {
            // Below API 26 the notification fields are set directly, without a channel.
            mNotification = new Notification();
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_updata);
            mNotification.contentView = contentView;
            mNotification.icon = R.mipmap.share_logo;
            mNotification.tickerText = "下载";
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_NO_CREATE);
            mNotification.contentIntent = contentIntent;
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.notify(0, mNotification);
        }

    }

    //下载新版本
    private void downloadVersion() {
        // Saves into DIR_HOME under fileName; the callbacks below capture the service's fields.
        EasyHttp.downLoad(downLoadUrl)
                .savePath(DIR_HOME)
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String path) {

                        // Only edits the RemoteViews; the notification is cancelled a few lines
                        // later without being reposted.
                        mNotification.contentView.setTextViewText(R.id.download_progress_text, "下载完成");
                        File mApkFile = new File(path);
                        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
                        installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Grants the viewer read access to the content URI built below.
                        installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //判断版本是否在7.0以上
                            mUri = FileProvider.getUriForFile(getBaseContext(), "com.evvirio.qyhl.fileprovider", mApkFile);
                        } else {
                            mUri = Uri.fromFile(mApkFile);
                        }
                        // The PDF MIME type routes the intent to an installed PDF viewer.
                        installApkIntent.setDataAndType(mUri, "application/pdf");
                        // FLAG_ACTIVITY_NEW_TASK, added above, is required to start an activity
                        // from a Service.
                        startActivity(installApkIntent);
                        mNotificationManager.cancel(0);
                        DownPdfService.this.stopSelf();

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the notification is removed and the service stops without
                        // telling the user.
                        mNotificationManager.cancel(0);
                        DownPdfService.this.stopSelf();
                    }
                });
    }

    /**
     * 按M单位 \ KB展示大小
     *
     * @param scale 保留小数 0 = 个, 1 = 十，2 =百 ,3 = 千 ,4 = 万
     */
    public static String parseLongToKbOrMb(long num, int scale) {
        try {
            String stringNum = "-1B";

            // 10^scale multiplier for rounding to scale decimals; unknown scales round to whole
            // units.
            float scaleNum = 1;
            switch (scale) {
                case 0:
                    scaleNum = 1;
                    break;
                case 1:
                    scaleNum = 10;
                    break;
                case 2:
                    scaleNum = 100;
                    break;
                case 3:
                    scaleNum = 1000;
                    break;

                case 4:
                    scaleNum = 10000;
                    break;

                default:
                    scaleNum = 1;
                    break;
            }
            float resultMize = (float) num;
            // Steps through B, KB and MB while the value is 1024 or more, and stops at GB.
            if (resultMize < 1024) {//1024 = 1kb

                // E.g. 2048 bytes is 2 KB, and with scale 2 round(200)/100 gives 2.0, so the
                // result is "2.0KB".
                resultMize = (float) Math.round(resultMize * scaleNum) / scaleNum;
                stringNum = resultMize + "B";

            } else {
                resultMize /= 1024;
                if (resultMize < 1024) {//1024 = 1kb
                    resultMize = (float) Math.round(resultMize * scaleNum) / scaleNum;
                    stringNum = resultMize + "KB";
                } else {
                    resultMize /= 1024;
                    if (resultMize < 1024) {//1024 = 1M
                        resultMize = (float) Math.round(resultMize * scaleNum) / scaleNum;
                        stringNum = resultMize + "MB";
                    } else {

                        resultMize /= 1024;
                        resultMize = (float) Math.round(resultMize * scaleNum) / scaleNum;
                        stringNum = resultMize + "GB";
                    }
                }
            }


            return stringNum;


        } catch (Exception e) {
            // Any exception yields "-1B".
            e.printStackTrace();
            try {
                return "-1B";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "-1B";
    }

}
