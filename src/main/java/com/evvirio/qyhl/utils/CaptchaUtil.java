/*
 * Turns a Button into a resend countdown. startTimer disables the button and starts a
 * java.util.Timer that ticks each second after a one-second delay; each tick posts message 1 to a
 * Handler and decrements num. The Handler runs updateTextView on the looper of the thread that
 * built this object. That method writes the remaining count into the button and calls stopTimer
 * once num is zero or less. stopTimer cancels the timer, restores num from count and re-enables
 * the button.
 */
package com.evvirio.qyhl.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.evvirio.qyhl.R;

import java.util.Timer;
import java.util.TimerTask;

public class CaptchaUtil {
  /**
   * Count used before any startTimer call, which replaces it with the parsed timeout.
   */
  private static int MOREN = 120;
  private static int delay = 1000;
  private static int period = 1000;
  private Button captch;
  private Context context;
  private int count = MOREN;
  private int num = count;
  private Timer mTimer = null;
  private TimerTask mTimerTask = null;
  @SuppressLint("HandlerLeak") private Handler mHander = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          updateTextView();
          break;
        default:
          break;
      }
    }
  };

  public CaptchaUtil(Button captch, Context context) {
    this.captch = captch;
    this.context = context;
    captch.setBackgroundResource(R.drawable.shape_btn_captch);
    captch.setText("发送验证码");
  }

  public void startTimer(String timeout) {
    // This must precede stopTimer, which copies count into num. A non-integer timeout throws
    // NumberFormatException here.
    count = Integer.parseInt(timeout);
    stopTimer();
    captch.setEnabled(false);
    captch.setBackgroundResource(R.drawable.shape_btn_captch_press);
    if (mTimer == null) {
      mTimer = new Timer();
    }
    if (mTimerTask == null) {
      mTimerTask = new TimerTask() {
        @Override public void run() {
          mHander.sendEmptyMessage(1);
          num--;
        }
      };
    }
    if (mTimer != null && mTimerTask != null) {
      mTimer.schedule(mTimerTask, delay, period);
    }
  }

  public void stopTimer() {
    captch.setEnabled(true);
    captch.setBackgroundResource(R.drawable.shape_btn_captch);
    if (mTimer != null) {
      mTimer.cancel();
      // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and rebuilt
      // on the next start.
      mTimer = null;
    }
    if (mTimerTask != null) {
      mTimerTask.cancel();
      mTimerTask = null;
    }
    num = count;
    captch.setText("发送验证码");
  }


  private void updateTextView() {
    // Stops once num reaches 0 or below.
    if (num <= 0) {
      stopTimer();
    } else {
      if (num < 10) {
        // Counts below 10 get a leading zero, so 5 shows as "05" in the sms_timer text.
        captch.setText(
            String.format(context.getResources().getString(R.string.sms_timer),
                "0" + String.valueOf(num)));
      } else {
        captch.setText(
            String.format(context.getResources().getString(R.string.sms_timer), num + ""));
      }
    }
  }
}
