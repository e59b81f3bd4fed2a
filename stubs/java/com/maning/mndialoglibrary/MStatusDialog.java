// Stands in for com.maning.mndialoglibrary.MStatusDialog (MNDialog, not served by any registry): a
// plain Dialog showing an icon over a message, closing itself after two seconds.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MStatusDialog {

    private static final long SHOW_MILLIS = 2000;

    private final Context mContext;

    public MStatusDialog(Context context) {
        mContext = context;
    }

    public void show(String msg, Drawable imageDrawable) {
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);

        ImageView image = new ImageView(mContext);
        image.setImageDrawable(imageDrawable);
        box.addView(image);
        TextView text = new TextView(mContext);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * mContext.getResources().getDisplayMetrics().density), 0, 0);
        box.addView(text);

        final Dialog dialog = MProgressDialog.boxDialog(mContext, box);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
