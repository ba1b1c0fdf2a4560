/*
 * Shows a long toast from its own thread with the handler's context; the thread needs a looper
 * first, because a toast cannot be shown without one.
 */
package com.garretix.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, on a thread of its own, that the app has failed while the crash log is written.
 */
class CrashReporter extends Thread
{
  final CrashHandler handler;

  CrashReporter(CrashHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    Toast.makeText(handler.context, "程序异常", Toast.LENGTH_LONG).show();
    // loop() blocks to keep the toast's message queue running, so this thread does not end by
    // itself.
    Looper.loop();
  }
}
