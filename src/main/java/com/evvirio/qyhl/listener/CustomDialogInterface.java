/*
 * Four nested one-method callbacks that each receive the clicked View, plus some text, a state and
 * a boolean, nothing else, or three strings.
 */
package com.evvirio.qyhl.listener;

import android.view.View;

public interface CustomDialogInterface {


  interface OnEditListenter {
    void onClick(View view, String content);
  }

  interface OnSumbitListenter {
    void onClick(View view, String state, boolean sex);
  }

  interface OnClickListenter {
    void onClick(View view);
  }

  interface OnReturnListenter {
    void onClick(View view, String title, String hint, String txt);
  }


}
