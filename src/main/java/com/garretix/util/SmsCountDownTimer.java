/*
 * Posts each countdown tick and the finish to a Handler: ticks carry what 2184 with the remaining
 * whole seconds in arg1, and the finish carries what 2457.
 */
package com.garretix.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

public class SmsCountDownTimer extends CountDownTimer
{
  private Handler handler;

  public SmsCountDownTimer(Handler handler, long paramLong1, long paramLong2)
  {
    super(paramLong1, paramLong2);
    this.handler = handler;
  }

  @Override
  public void onFinish()
  {
    Message localMessage = new Message();
    localMessage.what = 2457;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public void onTick(long paramLong)
  {
    Message localMessage = new Message();
    localMessage.what = 2184;
    // Integer division floors, so 59,900 ms remaining reports 59.
    localMessage.arg1 = ((int)(paramLong / 1000L));
    this.handler.sendMessage(localMessage);
  }
}
