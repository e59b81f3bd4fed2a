// Stands in for com.maning.mndialoglibrary.MToast (MNDialog, not served by any registry): a short android Toast.
package com.maning.mndialoglibrary;

import android.content.Context;
import android.widget.Toast;

public class MToast {

    public static Toast makeTextShort(Context context, CharSequence msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }
}
