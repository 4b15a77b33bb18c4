package solreza.backend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import compat.ReceiverCompat

fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) {
  // From API 33 registration goes through ReceiverCompat; older versions use the plain call.
  if (Build.VERSION.SDK_INT >= 33) {
    ReceiverCompat.registerReceiver(this, receiver, filter)
  } else {
    registerReceiver(receiver, filter)
  }
}
