/*
 * Builds a handler on the main looper whose callback accepts only messages with what 0. For those
 * it casts the payload to Task and takes the shared lock before returning true. waitForLock blocks
 * its caller until no other thread holds that same lock.
 */
package app.util.mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler {
  public static MainThreadHandler instance;
  public final Object lock = new Object();

  public static final class Task {}

  public MainThreadHandler() {
    new Handler(Looper.getMainLooper(), new Handler.Callback() {
      @Override
      public final boolean handleMessage(Message message) {
        if (message.what != 0) {
          // Returning false leaves other message codes to the handler's own handleMessage.
          return false;
        }
        MainThreadHandler mainThreadHandler = MainThreadHandler.this;
        Task task = (Task) message.obj;
        synchronized (mainThreadHandler.lock) {
          if (task == null) {
            task.getClass();
            throw null;
          }
        }
        return true;
      }
    });
  }

  public final void waitForLock() {
    synchronized (lock) {}
  }
}
