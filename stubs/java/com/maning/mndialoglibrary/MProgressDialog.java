// Stands in for com.maning.mndialoglibrary.MProgressDialog (MNDialog, not served by any registry):
// a plain Dialog holding a spinner on a dark rounded box.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MProgressDialog {

    private final Dialog mDialog;

    private MProgressDialog(Builder builder) {
        FrameLayout box = new FrameLayout(builder.context);
        box.addView(new ProgressBar(builder.context));
        mDialog = boxDialog(builder.context, box);
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /** A title-less dialog on a see-through window showing box, padded, on a dark rounded background. */
    static Dialog boxDialog(Context context, ViewGroup box) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.setPadding(padding, padding, padding, padding);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static class Builder {

        private final Context context;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MProgressDialog build() {
            return new MProgressDialog(this);
        }
    }
}
